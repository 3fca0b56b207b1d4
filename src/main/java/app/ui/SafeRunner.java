/*
 * Runs a Runnable and turns any Exception into an optional fallback call, a log line and a printed
 * stack trace. Errors, and anything thrown by the fallback itself, are not caught.
 */
package app.ui;

public class SafeRunner {

    public static void runSafely(Runnable risky, Runnable fallback, String tag) {
        runWithFallback(false, risky, fallback, tag);
    }

    public static void runOrLog(Runnable risky, String tag) {
        // With tag Save Json, the log line reads Error Save Json --- followed by the exception
        // message.
        runSafely(risky, null, "Error " + tag);
    }

    public static void runWithFallback(boolean hasRisk, Runnable riskyAction, Runnable fallbackAction, String tag) {
        try {
            GameUtils.runIfNotNull(riskyAction);
        } catch (Exception e) {
            GameUtils.runIfNotNull(fallbackAction);
            if (tag != null) {
                GameUtils.log(tag + " --- " + e.getMessage());
            }
            e.printStackTrace();
        }
    }
}
