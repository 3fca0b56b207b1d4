/*
 * For one session, it gives the files a native crash left and the session data provider;
 * implementations decide where the files live.
 */
package crashreport;

import java.io.File;

import session.SessionData;

/** The files a native crash left for one session. */
public interface CrashFiles {
    File getMinidumpFile();

    File getBinaryImagesFile();

    File getMetadataFile();

    SessionData.Provider getSessionProvider();

    File getAppFile();

    File getDeviceFile();

    File getOsFile();
}
