// Stand-in for the engine's application listener (libGDX ApplicationAdapter): empty callbacks.
package engine;

public class AppAdapter {
   public void create() {
   }

   public void resize(int width, int height) {
   }

   public void render() {
   }

   public void pause() {
   }

   public void resume() {
   }

   public void dispose() {
   }
}
