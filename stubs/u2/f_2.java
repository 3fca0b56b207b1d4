// Stand-in for the engine's SpriteBatch: a batch of the given size that draws nothing.
package u2;

public class f_2 extends a_2 {
   /**
    * The size is ignored; libGDX's SpriteBatch throws above 8191.
    */
   public f_2(int size) {
   }
}
