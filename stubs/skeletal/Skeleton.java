// Stand-in for the engine's skeleton actor (skeletal.Skeleton; w3.a_2 is its obfuscated name): an actor holding its skeleton (skin set) and animation state; draws nothing.
package skeletal;

public class Skeleton extends scene.Node {
   private final u3.n_2 skeleton;
   private final u3.b_2 state;

   public Skeleton(u3.q_2 renderer, u3.n_2 skeleton, u3.b_2 state) {
      // The renderer is dropped; spine-libgdx's SkeletonActor keeps it to draw with.
      this.skeleton = skeleton;
      this.state = state;
   }

   public u3.b_2 getAnimationState() { return state; }
   public u3.n_2 getSkinSet() { return skeleton; }
}
