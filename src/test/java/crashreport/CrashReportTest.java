/*
 * Checks two classes that wait on a Deferred dependency. NativeCrashController gives empty answers
 * and holds openSession calls until the native component is provided, then replays them and
 * forwards later calls. RolloutsRegistrar registers a subscriber only after the analytics
 * connector arrives, and only when metadata was given; otherwise it logs a warning. Component
 * records each opened session as "id generator seconds" so order and arguments can be compared as
 * strings.
 */
package crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import analytics.AnalyticsConnector;
import deferred.Deferred;
import metadata.UserMetadata;
import session.SessionMetadata;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
   /** The native component as the runtime hands it in; it notes the sessions it opens. */
   static class Component implements NativeCrashComponent {
      final List<String> opened = new ArrayList<>();
      /**
       * One shared NullCrashFiles object, so the test can check by identity that the controller
       * hands back the component's own files.
       */
      final CrashFiles files = new NativeCrashController.NullCrashFiles();

      public CrashFiles getCrashFiles(String sessionId) {
         return files;
      }

      public boolean hasCrashData() {
         return true;
      }

      public boolean hasCrashDataForSession(String sessionId) {
         // Only "s1" has data, so "s2" checks the negative answer.
         return "s1".equals(sessionId);
      }

      public void openSession(String sessionId, String generator, long startedAtSeconds, SessionMetadata metadata) {
         opened.add(sessionId + " " + generator + " " + startedAtSeconds);
      }
   }

   @Test
   public void answersEmptyUntilTheComponentArrivesAndOpensDeferredSessions() {
      Deferred<NativeCrashComponent> deferred = new Deferred<>();
      NativeCrashController controller = new NativeCrashController(deferred);
      Component component = new Component();

      // Before the component arrives the controller answers with EMPTY_FILES, whose minidump file
      // is null, and both data queries answer false.
      assertSame(NativeCrashController.EMPTY_FILES, controller.getCrashFiles("s1"));
      assertNull(controller.getCrashFiles("s1").getMinidumpFile());
      assertFalse(controller.hasCrashData());
      assertFalse(controller.hasCrashDataForSession("s1"));
      controller.openSession("s1", "gen", 10L, new SessionMetadata());
      // Opening a session before the component arrives reaches no component yet.
      assertTrue(component.opened.isEmpty());

      deferred.provide(component);
      // Providing the component replays the held session with its original arguments.
      assertEquals(List.of("s1 gen 10"), component.opened);
      assertSame(component.files, controller.getCrashFiles("s1"));
      assertTrue(controller.hasCrashData());
      assertTrue(controller.hasCrashDataForSession("s1"));
      assertFalse(controller.hasCrashDataForSession("s2"));

      // Once the component is there, calls go straight through and are appended in order.
      controller.openSession("s2", "gen", 20L, new SessionMetadata());
      assertEquals(List.of("s1 gen 10", "s2 gen 20"), component.opened);
   }

   @Test
   public void registersTheRolloutsListenerOnceRemoteConfigArrives() {
      Deferred<AnalyticsConnector> deferred = new Deferred<>();
      Map<String, RolloutsSubscriber> registered = new HashMap<>();
      UserMetadata metadata = new UserMetadata();

      new RolloutsRegistrar(deferred).subscribeToRollouts(metadata);
      assertTrue(registered.isEmpty());
      // registered::put serves as the connector, so the registration lands in the map under its
      // key; "firebase" must map to a subscriber holding the same metadata object.
      deferred.provide(registered::put);

      assertEquals(1, registered.size());
      assertSame(metadata, registered.get("firebase").userMetadata);
   }

   @Test
   public void rolloutsWithoutMetadataOnlyWarn() {
      Deferred<AnalyticsConnector> deferred = new Deferred<>();
      Map<String, RolloutsSubscriber> registered = new HashMap<>();

      // With null metadata nothing is registered after the connector arrives; only a warning is
      // logged under CrashLogger.TAG.
      new RolloutsRegistrar(deferred).subscribeToRollouts(null);
      deferred.provide(registered::put);

      assertTrue(registered.isEmpty());
      assertTrue(ShadowLog.getLogsForTag(CrashLogger.TAG).stream().anyMatch(log -> log.type == Log.WARN));
   }
}
