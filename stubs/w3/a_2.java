// Stand-in: the engine's skeleton actor under its obfuscated name; all of it is in skeletal.Skeleton.
package w3;

public class a_2 extends skeletal.Skeleton {
   public a_2(u3.q_2 renderer, u3.n_2 skeleton, u3.b_2 state) { super(renderer, skeleton, state); }
}
