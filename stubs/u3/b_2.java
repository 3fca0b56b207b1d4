// Stand-in for the engine's animation state (Spine AnimationState): the animation set on each track.
package u3;

import com.badlogic.gdx.utils.IntMap;

public class b_2 {
   public final c_2 data;
   public final IntMap<String> tracks = new IntMap<>();

   public b_2(c_2 data) {
      this.data = data;
   }

   /**
    * Returns nothing; Spine's setAnimation returns the new TrackEntry.
    */
   public void setAnimation(int track, String name, boolean loop) {
      if (!data.data.animations.contains(name, false)) throw new IllegalArgumentException("Animation not found: " + name);
      tracks.put(track, name);
   }
}
