// Stand-in for the engine's input (libGDX Input): input processor, caught keys, key state, vibrate, text input.
package platform;

import com.badlogic.gdx.InputProcessor;

public class Input {
   public interface TextListener {
      void input(String text);

      void canceled();
   }

   // The stage (l3.h_2) implements gdx's real com.badlogic.gdx.InputProcessor and receives touches here.
   public InputProcessor processor;

   public void a(InputProcessor processor) {
      this.processor = processor;
   }
}
