/*
 * Tests VolumeObserver, which reports the music stream's volume to a listener as a fraction of the
 * stream maximum. startObserving reports the current fraction at once. A later change is reported
 * after the settings URI is notified and the main looper runs. Nothing is reported for an
 * unchanged level or after stopObserving.
 */
package volume;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolumeObserverTest {
   private final Context context = RuntimeEnvironment.getApplication();
   private final AudioManager audio = context.getSystemService(AudioManager.class);
   /**
    * Read from Robolectric's AudioManager, so the expected fractions are computed from it, such as
    * 5f / max, rather than fixed.
    */
   private final int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

   /** The volume is stored in the system settings, whose observers the system tells. */
   private void setVolume(int volume) {
      // Notifying the volume_music setting by hand plays the system's part. Idling the main looper
      // then delivers the change, because the observer's Handler runs on that looper.
      audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
      context.getContentResolver().notifyChange(Uri.withAppendedPath(Settings.System.CONTENT_URI, "volume_music"), null);
      shadowOf(Looper.getMainLooper()).idle();
   }

   @Test
   public void tellsTheListenerTheFractionWhenTheVolumeChanges() {
      List<Float> heard = new ArrayList<>();
      audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
      VolumeObserver observer = new VolumeObserver(new Handler(Looper.getMainLooper()), context,
            new VolumeCalculator(), heard::add);

      observer.startObserving();
      // Starting reports the current level immediately: 5 of max.
      assertEquals(List.of(5f / max), heard);
      setVolume(max);
      // Setting max gives exactly 1.
      assertEquals(List.of(5f / max, 1f), heard);
   }

   @Test
   public void anUnchangedVolumeAndAStoppedObserverTellNothing() {
      List<Float> heard = new ArrayList<>();
      audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
      VolumeObserver observer = new VolumeObserver(new Handler(Looper.getMainLooper()), context,
            new VolumeCalculator(), heard::add);

      observer.startObserving();
      // The volume was already 0, so the notice carries no new level and nothing is heard.
      setVolume(0);
      assertEquals(List.of(0f), heard);
      observer.stopObserving();
      // After stopObserving, even a real change reaches no listener.
      setVolume(max);
      assertEquals(List.of(0f), heard);
   }
}
