/*
 * Three remote operations on the advertising id, implemented by the binder proxy and by local
 * stubs.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {

    String getId() throws RemoteException;

    boolean setAdTrackingLimited(boolean tracking) throws RemoteException;

    boolean isAdTrackingLimited() throws RemoteException;
}
