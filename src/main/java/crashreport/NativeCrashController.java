/*
 * Forwards native crash queries and session opening to a NativeCrashComponent that becomes
 * available later through a Deferred. The constructor registers a handler that stores the
 * delivered component in an AtomicReference. The query methods read that reference and fall back
 * to empty results while it is still null. Opening a session works differently: it registers its
 * own handler, so the call reaches the component once it is delivered instead of being answered
 * from the reference.
 */
package crashreport;

import session.SessionData;
import session.SessionMetadata;
import deferred.Deferred;
import deferred.DeferredValue;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Implementation of {@link NativeCrashComponent} which defers its work to the
 * {@link NativeCrashComponent} component once it is available at runtime.
 */
public final class NativeCrashController implements NativeCrashComponent {
    /**
     * Shared placeholder that getCrashFiles returns before the component arrives; every getter on
     * it returns null, so callers must cope with null files.
     */
    public static final CrashFiles EMPTY_FILES = new NullCrashFiles();

    public final Deferred<NativeCrashComponent> deferredComponent;

    /**
     * Starts null and is written only by onNativeComponentAvailable; the atomic reference
     * publishes the component from the delivery callback to readers on other threads.
     */
    public final AtomicReference<NativeCrashComponent> nativeComponent =
            new AtomicReference<>(null);

    public NativeCrashController(final Deferred<NativeCrashComponent> deferredComponent) {
        this.deferredComponent = deferredComponent;
        // Registered in the constructor so the reference is filled as soon as the deferred value
        // is delivered; until then every query method takes its fallback branch.
        deferredComponent.whenAvailable(
                new Deferred.DeferredHandler<NativeCrashComponent>() {
                    @Override
                    public void handle(DeferredValue<NativeCrashComponent> handle) {
                        onNativeComponentAvailable(handle);
                    }
                });
    }

    private void onNativeComponentAvailable(DeferredValue<NativeCrashComponent> handle) {
        CrashLogger.get().info("Crashlytics native component now available.");
        nativeComponent.set(handle.get());
    }

    @Override
    public CrashFiles getCrashFiles(String sessionId) {
        // Reading the reference once into a local keeps the null check and the call on the same
        // instance.
        final NativeCrashComponent delegate = nativeComponent.get();
        return delegate == null ? EMPTY_FILES : delegate.getCrashFiles(sessionId);
    }

    @Override
    public boolean hasCrashData() {
        final NativeCrashComponent delegate = nativeComponent.get();
        // Reports false rather than failing while the component is missing; hasCrashDataForSession
        // below does the same.
        return delegate != null && delegate.hasCrashData();
    }

    @Override
    public boolean hasCrashDataForSession(String sessionId) {
        final NativeCrashComponent delegate = nativeComponent.get();
        return delegate != null && delegate.hasCrashDataForSession(sessionId);
    }

    @Override
    public void openSession(
            final String sessionId,
            final String generator,
            final long startedAtSeconds,
            final SessionMetadata metadata) {

        CrashLogger.get().debug("Deferring native open session: " + sessionId);

        // Unlike the queries, this call is not dropped when the component is absent: the handler
        // captures the arguments and opens the session on the delivered component, read from the
        // handle rather than from nativeComponent.
        deferredComponent.whenAvailable(
                new Deferred.DeferredHandler<NativeCrashComponent>() {
                    @Override
                    public void handle(DeferredValue<NativeCrashComponent> handle) {
                        handle.get().openSession(sessionId, generator, startedAtSeconds, metadata);
                    }
                });
    }

    /**
     * Empty instance of {@link CrashFiles}, used as a placeholder before the
     * {@link NativeCrashComponent} is actually available.
     */
    public static final class NullCrashFiles implements CrashFiles {
        /**
         * This getter and every one below return null, because no native crash files exist before
         * the component is available.
         */
        @Override
        public File getMinidumpFile() {
            return null;
        }

        @Override
        public File getBinaryImagesFile() {
            return null;
        }

        @Override
        public File getMetadataFile() {
            return null;
        }

        @Override
        public SessionData.Provider getSessionProvider() {
            return null;
        }

        @Override
        public File getAppFile() {
            return null;
        }

        @Override
        public File getDeviceFile() {
            return null;
        }

        @Override
        public File getOsFile() {
            return null;
        }
    }
}
