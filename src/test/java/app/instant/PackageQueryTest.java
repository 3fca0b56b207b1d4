/*
 * Tests PackageQuery against Robolectric's package manager: answers about the app itself,
 * instant-app detection for another caller found through the calling uid, and the exception thrown
 * for an unknown package.
 */
package app.instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

@RunWith(RobolectricTestRunner.class)
public class PackageQueryTest {
   private final Context app = RuntimeEnvironment.getApplication();
   private final PackageQuery query = new PackageQuery(app);

   @Test
   public void answersForThisInstalledApp() throws Exception {
      String self = app.getPackageName();
      // For the app itself: it is not an instant app, CAMERA is denied for itself, and INTERNET is
      // granted when checked by package name.
      assertFalse(query.isCallerInstantApp());
      assertEquals(PackageManager.PERMISSION_DENIED, query.checkSelfPermission(Manifest.permission.CAMERA));
      assertEquals(PackageManager.PERMISSION_GRANTED, query.checkPackagePermission(Manifest.permission.INTERNET, self));
      assertEquals(self, query.getPackageInfo(self, 0).packageName);
      // The first element of getAppLabelAndIcon must equal the label that getAppLabel gives.
      assertEquals(query.getAppLabel(self), query.getAppLabelAndIcon(self).first);
      // isPackageOfUid accepts the package that owns the uid and rejects another name.
      assertTrue(query.isPackageOfUid(Process.myUid(), self));
      assertFalse(query.isPackageOfUid(Process.myUid(), "com.other"));
   }

   @Test
   public void anotherCallerIsLookedUpByItsUid() {
      PackageInfo other = new PackageInfo();
      other.packageName = "com.other";
      other.applicationInfo = new ApplicationInfo();
      other.applicationInfo.packageName = other.packageName;
      // This private flag is what isCallerInstantApp must detect once the caller resolves to this
      // package.
      other.applicationInfo.privateFlags = ApplicationInfo.PRIVATE_FLAG_INSTANT;
      shadowOf(app.getPackageManager()).installPackage(other);
      shadowOf(app.getPackageManager()).setNameForUid(4321, other.packageName);
      // Calling uid 4321 resolves to com.other, an instant app, so the answer becomes true.
      ShadowBinder.setCallingUid(4321);
      assertTrue(query.isCallerInstantApp());
      // When the uid has no name the answer falls back to false instead of throwing.
      shadowOf(app.getPackageManager()).setNameForUid(4321, null);
      assertFalse(query.isCallerInstantApp());
   }

   @Test(expected = PackageManager.NameNotFoundException.class)
   public void labelOfAMissingPackageThrows() throws Exception {
      query.getAppLabel("com.missing");
   }
}
