/*
 * Turns incoming binder transactions into calls on the abstract service methods that a subclass
 * supplies. For each code, T1 reads any argument from data, calls the method, writes the
 * no-exception header and then the result to reply. The codes 1, 2 and 6 and the boolean layout in
 * ParcelHelper must match what the calling side sends.
 */
package ads.identifier;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.b_2;

/**
 * Service side of the advertising-id interface: answers the proxy's transactions 1, 2 and 6 from
 * the service's own methods.
 */
public abstract class BaseStub extends b_2 implements AdvertisingIdService {

    public BaseStub() {
        super("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public boolean T1(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                String id = getId();
                // The no-exception header goes in before the result, so the reader can check the
                // status before it reads the value.
                reply.writeNoException();
                reply.writeString(id);
                return true;
            case 2:
                boolean limited = setAdTrackingLimited(ParcelHelper.readBoolean(data));
                reply.writeNoException();
                ParcelHelper.writeBoolean(reply, limited);
                return true;
            case 6:
                boolean trackingLimited = isAdTrackingLimited();
                reply.writeNoException();
                ParcelHelper.writeBoolean(reply, trackingLimited);
                return true;
            default:
                // Any other code returns false, and this stub writes no reply for it.
                return false;
        }
    }
}
