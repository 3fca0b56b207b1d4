// Stand-in for the engine's Android input (libGDX AndroidInput); platform.Input holds it.
package q2;

import android.content.Context;

public class d_2 extends platform.Input {
   public d_2(Context context) {
      super(context);
   }
}
