package volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

/**
 * Observer for monitoring changes in system volume and dispatching updates through a listener.
 * <p>
 * Extends ContentObserver to detect system-wide volume changes (via Settings.System).
 * Compares new volume fraction with previous value to avoid redundant notifications.
 */
public final class VolumeObserver extends ContentObserver {

    public final Context context;
    public final AudioManager audioManager;
    public final VolumeCalculator volumeCalculator;
    public final VolumeListener listener;

    /**
     * The last fraction dispatched to the listener. It is 0f until startObserving reads the real
     * value.
     */
    public float lastVolume;

    public VolumeObserver(
            Handler handler,
            Context context,
            VolumeCalculator volumeCalculator,
            VolumeListener listener
    ) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.volumeCalculator = volumeCalculator;
        this.listener = listener;
    }

    /**
     * Returns the current volume fraction based on stream and max volume levels.
     */
    public final float currentVolumeFraction() {
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return volumeCalculator.computeFraction(current, max);
    }

    /**
     * Checks whether the volume has changed from the last recorded value.
     */
    public final boolean hasVolumeChanged(float newVolume) {
        // Exact float comparison, so any difference counts as a change.
        return newVolume != lastVolume;
    }

    /**
     * Dispatches the current volume fraction to the listener.
     */
    public final void notifyVolumeChanged() {
        listener.onVolumeChanged(lastVolume);
    }

    /**
     * Starts observing system setting changes and initializes volume state.
     */
    public void startObserving() {
        // The initial value is read and dispatched before registering, so the listener gets a
        // starting value even if no setting ever changes.
        lastVolume = currentVolumeFraction();
        notifyVolumeChanged();

        // Descendant notifications are on, so any change under Settings.System triggers onChange,
        // not only volume changes.
        context.getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, this
        );
    }

    /**
     * Stops observing volume changes.
     */
    public void stopObserving() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    /**
     * Callback triggered on detected system setting changes.
     * Compares new volume fraction with the last value and notifies if changed.
     */
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Recomputed and compared so that unrelated setting changes don't reach the listener.
        float currentVolume = currentVolumeFraction();
        if (hasVolumeChanged(currentVolume)) {
            // Must be assigned before notifying, because notifyVolumeChanged sends lastVolume.
            lastVolume = currentVolume;
            notifyVolumeChanged();
        }
    }
}
