/*
 * Shared plumbing for binder proxies. obtainParcel starts each request with the interface token,
 * and transact sends it and hands back the reply, which the caller reads and then recycles.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxyBase implements IInterface {

    public final IBinder binder;
    public final String descriptor;

    public RemoteProxyBase(IBinder binder, String nameSpace) {
        this.binder = binder;
        descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    public final Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        // The token goes first so the receiving side can check that the request targets this
        // interface.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    // Sends the call and returns the reply; the request parcel is always recycled
    public final Parcel transact(int transactionId, Parcel data) throws RemoteException {
        Parcel result = Parcel.obtain();
        try {
            binder.transact(transactionId, data, result, 0);
            // Rethrows any exception the remote side wrote into the reply before the caller reads
            // its results.
            result.readException();
        } catch (RuntimeException e) {
            result.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return result;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
