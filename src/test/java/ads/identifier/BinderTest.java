/*
 * Tests binder plumbing. The first test routes advertising-id calls through a plain Binder, so
 * AdvertisingIdStub.asInterface must build a proxy that marshals each call. The second checks that
 * every call made through an a_2 reaches the b_2's T1 under its code, in order. The third expects
 * mismatched interface token strings to end in SecurityException.
 */
package ads.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.a_2;
import com.google.android.gms.internal.base.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BinderTest {

   @Test
   public void advertisingIdCallsCrossTheBinder() throws RemoteException {
      // Distinct fixed answers make every proxied result checkable: id-42, false and true.
      final AdvertisingIdStub service = new AdvertisingIdStub() {
         public String getId() {
            return "id-42";
         }

         public boolean setAdTrackingLimited(boolean hint) {
            return false;
         }

         public boolean isAdTrackingLimited() {
            return true;
         }
      };
      // As another process sees it: a binder with no local object.
      Binder remote = new Binder() {
         @Override
         protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Forwarding onTransact sends each parcel the proxy writes through the stub's
            // unmarshalling code, as a cross-process call would.
            return service.onTransact(code, data, reply, flags);
         }
      };
      // asInterface maps null to null, returns a local stub unchanged, and wraps a binder with no
      // attached local interface in AdvertisingIdProxy.
      assertNull(AdvertisingIdStub.asInterface(null));
      assertSame(service, AdvertisingIdStub.asInterface(service));
      AdvertisingIdService proxy = AdvertisingIdStub.asInterface(remote);
      assertTrue(proxy instanceof AdvertisingIdProxy);
      assertEquals("id-42", proxy.getId());
      // The stub ignores the hint, so passing true still returns false, which shows the answer
      // comes from the stub.
      assertFalse(proxy.setAdTrackingLimited(true));
      assertTrue(proxy.isAdTrackingLimited());
   }

   @Test
   public void proxyBaseSendsEachCallUnderItsCode() throws RemoteException {
      final List<Integer> codes = new ArrayList<>();
      // Each T1 call records its code and reads one int; only when a reply parcel exists does it
      // write a no-exception marker followed by the doubled int.
      b_2 stub = new b_2("test.IDoubler") {
         @Override
         public boolean T1(int code, Parcel data, Parcel reply, int flags) {
            codes.add(code);
            int value = data.readInt();
            if (reply != null) {
               reply.writeNoException();
               reply.writeInt(value * 2);
            }
            return true;
         }
      };
      a_2 proxy = new a_2(stub, "test.IDoubler");
      Parcel data = proxy.G();
      data.writeInt(21);
      // Code 5 with 21 must come back as 42, the first int the test reads from the returned reply.
      Parcel reply = proxy.L(5, data);
      assertEquals(42, reply.readInt());
      reply.recycle();
      data = proxy.G();
      data.writeInt(1);
      // Codes 7 and 9 also carry data; the list check below proves that each call reached T1
      // exactly once and in order.
      proxy.N(7, data);
      data = proxy.G();
      data.writeInt(1);
      proxy.T1(9, data);
      assertEquals(Arrays.asList(5, 7, 9), codes);
   }

   @Test(expected = SecurityException.class)
   public void stubRefusesAnotherInterfaceToken() throws RemoteException {
      b_2 stub = new b_2("test.IDoubler") {
         @Override
         public boolean T1(int code, Parcel data, Parcel reply, int flags) {
            return true;
         }
      };
      // Same stub, but the a_2 gets a different token string, so the call must throw
      // SecurityException.
      a_2 proxy = new a_2(stub, "test.IOther");
      proxy.N(1, proxy.G());
   }
}
