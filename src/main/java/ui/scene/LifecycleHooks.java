/*
 * Two empty static methods; calling either does nothing.
 */
package ui.scene;

public class LifecycleHooks {
    public static void noOpStart() {
    }

    public static void noOpStop() {
    }
}
