package crashreport;

/** Short name of {@link CrashLogger}. */
public class g_2 extends CrashLogger {
}
