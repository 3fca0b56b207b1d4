// Stand-in: the engine's image actor under its readable name (also spelled widget, n3 and stage.actors Actor); all of it is in n3.d_2.
package widgets;

public class Actor extends n3.d_2 {
   public Actor() { }

   public Actor(u2.i_2 region) { super(region); }
}
