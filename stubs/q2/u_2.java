// Stand-in for the engine's default Android input, made by AndroidApplication.r; platform.Input holds it.
package q2;

import android.content.Context;

public class u_2 extends d_2 {
   /**
    * The config is ignored here, unlike AndroidInput, which reads its settings.
    */
   public u_2(Context context, b_2 config) {
      super(context);
   }
}
