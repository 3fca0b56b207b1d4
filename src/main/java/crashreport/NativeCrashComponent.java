/*
 * Declarations only: files for each session, two checks for crash data (in all or for one
 * session), and openSession with its metadata.
 */
package crashreport;

import session.SessionMetadata;

/**
 * The native crash component: its crash files per session, whether crash data exists, and the
 * opening of a native session.
 */
public interface NativeCrashComponent {
    CrashFiles getCrashFiles(String sessionId);

    boolean hasCrashData();

    boolean hasCrashDataForSession(String sessionId);

    void openSession(String sessionId, String generator, long startedAtSeconds, SessionMetadata metadata);
}
