// Stand-in for the engine's music (libGDX Music): keeps play state, looping and volume; no sound comes out.
package p2;

public class a_2 {
   public final String name;
   public boolean playing, looping;
   public float volume = 1;

   public a_2(String name) {
      this.name = name;
   }

   public void play() {
      playing = true;
   }

   public void stop() {
      playing = false;
   }

   public boolean isPlaying() {
      return playing;
   }

   public void setVolume(float volume) {
      this.volume = volume;
   }

   // Sets looping.
   public void i(boolean looping) {
      this.looping = looping;
   }
}
