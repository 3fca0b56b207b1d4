/*
 * Client-side proxy that sends calls over an IBinder under a fixed interface descriptor. G starts
 * a request parcel with the descriptor token; callers write their arguments and pass the parcel to
 * L, N or T1, each of which recycles it.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements IInterface {
   public final IBinder a;
   public final String b;

   public a_2(IBinder binder, String descriptor) {
      this.a = binder;
      this.b = descriptor;
   }

   public final IBinder asBinder() {
      return this.a;
   }

   public final Parcel G() {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(this.b);
      return data;
   }

   /**
    * The caller owns the returned reply and must recycle it; on a RuntimeException, including one
    * rethrown by readException, the reply is recycled here first.
    */
   public final Parcel L(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.a.transact(code, data, reply, 0);
         reply.readException();
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }

      return reply;
   }

   public final void N(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.a.transact(code, data, reply, 0);
         reply.readException();
      } finally {
         data.recycle();
         reply.recycle();
      }

   }

   public final void T1(int code, Parcel data) throws RemoteException {
      try {
         // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is used and the call does not wait.
         this.a.transact(code, data, null, 1);
      } finally {
         data.recycle();
      }
   }
}
