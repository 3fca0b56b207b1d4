// Stand-in: the engine's image actor under its readable name; all of it is in n3.d_2.
package widgets;

public class Actor extends n3.d_2 {
   public Actor() { }

   public Actor(u2.i_2 region) { super(region); }
}
