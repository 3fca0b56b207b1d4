/*
 * Checks that Singleton.INSTANCE is an n6.g_2 and that the h_2 annotation on onResume is readable
 * through reflection with value ON_RESUME; without runtime retention getAnnotation would return
 * null and value() would throw.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.d_2;
import androidx.lifecycle.h_2;

import org.junit.Test;

public class SingletonTest {
   @h_2(d_2.a_2.ON_RESUME)
   public void onResume() {
   }

   @Test
   public void sharedInstanceAndLifecycleMarkerReadAtRunTime() throws Exception {
      assertTrue(Singleton.INSTANCE instanceof n6.g_2);
      h_2 marker = getClass().getMethod("onResume").getAnnotation(h_2.class);
      assertEquals(d_2.a_2.ON_RESUME, marker.value());
   }
}
