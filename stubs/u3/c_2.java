// Stand-in for the engine's animation state data (Spine AnimationStateData).
package u3;

public class c_2 {
   public final o_2 data;

   public c_2(o_2 data) {
      this.data = data;
   }
}
