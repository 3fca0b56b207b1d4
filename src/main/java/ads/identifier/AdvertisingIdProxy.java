/*
 * Client side of the advertising-id service over a binder. Each method builds a request parcel
 * headed by the interface token and sends it with a fixed transaction code through the base class.
 * It then reads one value from the reply and recycles the reply. The codes are 1 to get the id, 2
 * to set ad-tracking limitation and 6 to query it.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends RemoteProxyBase implements AdvertisingIdService {

    public AdvertisingIdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");

    }

    // The argument is ignored; the request always carries true
    @Override
    public final boolean setAdTrackingLimited(boolean disableRemarketing) throws RemoteException {

        Parcel data = obtainParcel();
        ParcelHelper.writeBoolean(data, true);

        Parcel answer = transact(2, data);
        boolean result = ParcelHelper.readBoolean(answer);
        answer.recycle();
        return result;
    }

    @Override
    public final String getId() throws RemoteException {

        Parcel data = obtainParcel();
        Parcel answer = transact(1, data);
        String adId = answer.readString();
        answer.recycle();
        return adId;
    }

    @Override
    public final boolean isAdTrackingLimited() throws RemoteException {

        Parcel data = obtainParcel();
        Parcel answer = transact(6, data);
        boolean result = ParcelHelper.readBoolean(answer);
        answer.recycle();
        return result;
    }
}
