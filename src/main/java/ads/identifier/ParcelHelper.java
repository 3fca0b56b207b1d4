/*
 * Packs booleans into parcels as ints for the stub's transactions 2 and 6.
 */
package ads.identifier;

import android.os.Parcel;

/**
 * Booleans in a parcel, as an int: 1 for true, 0 for false.
 */
public final class ParcelHelper {

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel parcel) {
        // Any nonzero int reads as true, not only 1.
        return parcel.readInt() != 0;
    }
}
