/*
 * One empty static method; calling it does nothing.
 */
package ui.scene;

public class ScreenHooks {
    public static void noOp() {
    }
}
