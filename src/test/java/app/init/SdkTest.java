/*
 * Tests Sdk startup: initialization happens only once, keeps the application context rather than
 * the context passed in, and refuses a null context with a fixed message.
 */
package app.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

   @Test
   public void activatesOnceWithTheApplicationContext() {
      // A fresh SdkCore clears static state left by earlier tests, so isInitialized starts out
      // false.
      Sdk.core = new SdkCore();
      Context app = RuntimeEnvironment.getApplication();
      // A context that is its own application context; if it were used, the same-instance checks
      // against app below would fail.
      Context other = new ContextWrapper(app) {
         @Override
         public Context getApplicationContext() {
            return this;
         }
      };
      assertFalse(Sdk.isInitialized());
      Sdk.initialize(new ContextWrapper(app));
      // This second call must change nothing: Config and ScreenBounds still hold app from the
      // first call.
      Sdk.initialize(other);
      assertTrue(Sdk.isInitialized());
      assertEquals("1.4.9-Unity3d", Sdk.getVersion());
      assertSame(app, y8.Config.instance().context);
      assertSame(app, b9.ScreenBounds.context);
   }

   @Test
   public void refusesANullContext() {
      try {
         // Calls SdkCore directly; the return inside the catch and the throw after it ensure both
         // that the exception happens and that its message matches.
         new SdkCore().initialize(null);
      } catch (IllegalArgumentException e) {
         assertEquals("Application Context cannot be null", e.getMessage());
         return;
      }
      throw new AssertionError("no exception");
   }
}
