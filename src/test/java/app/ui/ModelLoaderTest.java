/*
 * Boots an AndroidApplication under Robolectric with an adapter whose create() builds a
 * ThreadBridge from Runnable::run. It then loads the packaged "skeleton" model through
 * ModelLoader. The test sets a looping animation on track 0 and the "default" skin, reads both
 * back, and checks that the animation state and the skin set share one data object.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import assets.ThreadBridge;

import com.badlogic.gdx.backends.android.AndroidApplication;

import engine.AppAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelLoaderTest {
   @Test
   public void buildsTheDronePagesSkeletonActorFromThePackagedModel() {
      AndroidApplication host = Robolectric.buildActivity(AndroidApplication.class).setup().get();
      host.D(new AppAdapter() {
         @Override
         public void create() {
            new ThreadBridge(Runnable::run);
         }
      }, new q2.b_2());
      w3.a_2 model = ModelLoader.loadModel("skeleton");
      model.getAnimationState().setAnimation(0, "animation", true);
      model.getSkinSet().setSkin("default");
      assertEquals("animation", model.getAnimationState().tracks.get(0));
      assertEquals("default", model.getSkinSet().skin);
      // The skin set's data and the data reached through the animation state must be the same
      // object, so both views come from one load.
      assertSame(model.getSkinSet().data, model.getAnimationState().data.data);
   }
}
