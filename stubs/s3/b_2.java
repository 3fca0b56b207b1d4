// Stand-in for the engine's viewport (a libGDX stretch viewport): world size stretched over the screen.
package s3;

public class b_2 {
   public final float worldWidth, worldHeight;
   public int screenWidth, screenHeight;

   public b_2(float worldWidth, float worldHeight) {
      this.worldWidth = worldWidth;
      this.worldHeight = worldHeight;
      screenWidth = (int) worldWidth;
      screenHeight = (int) worldHeight;
   }

   // Update on resize: the new screen size in pixels.
   public void n(int width, int height) {
      screenWidth = width;
      screenHeight = height;
   }

   // Screen pixels (y down) to world units (y up), in place.
   public i3.o_2 unproject(i3.o_2 p) {
      // Uses no camera or screen offset, unlike libGDX's Viewport.unproject.
      return p.h(p.a * worldWidth / screenWidth, (screenHeight - p.b) * worldHeight / screenHeight);
   }

   // World units (y up) to screen pixels (y down), in place.
   public i3.o_2 project(i3.o_2 p) {
      return p.h(p.a * screenWidth / worldWidth, screenHeight - p.b * screenHeight / worldHeight);
   }
}
