/*
 * Binder stub base that registers itself as the local interface for a descriptor and routes
 * incoming transactions to T1, which subclasses override.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class b_2 extends Binder implements IInterface {
   public b_2(String descriptor) {
      this.attachInterface(this, descriptor);
   }

   public boolean T1(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      throw null;
   }

   public final IBinder asBinder() {
      return this;
   }

   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // System codes above LAST_CALL_TRANSACTION go to Binder's default handling first and reach
      // T1 only if unhandled; user codes must carry the matching descriptor token.
      if (code > IBinder.LAST_CALL_TRANSACTION) {
         if (super.onTransact(code, data, reply, flags)) {
            return true;
         }
      } else {
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      return this.T1(code, data, reply, flags);
   }
}
