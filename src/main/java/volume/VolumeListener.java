/*
 * Single-method callback that carries the volume as a float fraction.
 */
package volume;

/** Told the volume fraction when observing starts and whenever it changes. */
public interface VolumeListener {
    void onVolumeChanged(float volume);
}
