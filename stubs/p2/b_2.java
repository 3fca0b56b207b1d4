// Stand-in for the engine's sound (libGDX Sound): counts plays and keeps the last volume; no sound comes out.
package p2;

public class b_2 {
   public final String name;
   public int plays;
   public float volume;

   public b_2(String name) {
      this.name = name;
   }

   // Plays at a volume; returns the play's id.
   public long o(float volume) {
      this.volume = volume;
      // Ids here count up from 0 and are never -1, which is libGDX's failure value.
      return plays++;
   }
}
