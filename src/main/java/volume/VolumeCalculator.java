/*
 * Divides current by max and caps at 1; non-positive inputs give 0, so 15 of 10 gives 1.
 */
package volume;

/** Turns a stream's volume and its maximum into a fraction from 0 to 1. */
public class VolumeCalculator {
    public float computeFraction(int current, int max) {
        if (current <= 0 || max <= 0) {
            return 0f;
        }
        return Math.min(1f, (float) current / max);
    }
}
