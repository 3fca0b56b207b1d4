/*
 * Abstract base for a buffer-in, buffer-out processor that tracks formats in two stages. a records
 * a pending input format d and the output e from the subclass's c; zzc promotes them to b and c,
 * drops pending output and runs hook e. Output travels through g: d(size) exposes the reused
 * buffer f there, and zzb hands it out once and resets it to jl.a. zzd marks input ended, and zzh
 * is true only when that is set and g is back to jl.a.
 */
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import s5.eb1;
import s5.xb1;

public abstract class ll implements jl {
   public eb1 d;
   public ByteBuffer f;
   public boolean h;
   public ByteBuffer g;
   public eb1 e;
   public eb1 b;
   public eb1 c;

   public ll() {
      this.f = jl.a;
      this.g = this.f;
      eb1 notSet = eb1.e;
      this.d = notSet;
      this.e = notSet;
      this.b = notSet;
      this.c = notSet;
   }

   public final eb1 a(eb1 format) throws xb1 {
      this.d = format;
      this.e = this.c(format);
      eb1 result;
      // eb1.e serves as the unset value; an inactive processor reports it instead of its computed
      // output.
      if (this.zzg()) {
         result = this.e;
      } else {
         result = eb1.e;
      }

      return result;
   }

   public final ByteBuffer d(int size) {
      // Reallocates only when too small, as a direct native-order buffer; otherwise the existing
      // one is cleared and reused.
      if (this.f.capacity() < size) {
         this.f = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
      } else {
         this.f.clear();
      }

      this.g = this.f;
      return this.f;
   }

   public final boolean h() {
      boolean remaining;
      if (this.g.hasRemaining()) {
         remaining = true;
      } else {
         remaining = false;
      }

      return remaining;
   }

   public final void zzc() {
      this.g = jl.a;
      this.h = false;
      this.b = this.d;
      this.c = this.e;
      this.e();
   }

   public ByteBuffer zzb() {
      ByteBuffer output = this.g;
      this.g = jl.a;
      return output;
   }

   public boolean zzg() {
      boolean active;
      if (this.e != eb1.e) {
         active = true;
      } else {
         active = false;
      }

      return active;
   }

   public boolean zzh() {
      boolean ended;
      if (this.h && this.g == jl.a) {
         ended = true;
      } else {
         ended = false;
      }

      return ended;
   }

   public final void zzd() {
      this.h = true;
      this.f();
   }

   public final void zzf() {
      this.zzc();
      this.f = jl.a;
      eb1 notSet = eb1.e;
      this.d = notSet;
      this.e = notSet;
      this.b = notSet;
      this.c = notSet;
      this.g();
   }

   public abstract eb1 c(eb1 format) throws xb1;

   public void e() {
   }

   public void f() {
   }

   public void g() {
   }
}
