// Stand-in for the ad SDK's bundled media player's audio-processor interface (obfuscated name).
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import s5.eb1;
import s5.xb1;

public interface jl {
   /** The empty buffer: no output. */
   ByteBuffer a = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

   eb1 a(eb1 format) throws xb1;

   ByteBuffer zzb();

   void zzc();

   void zzd();

   void zzf();

   boolean zzg();

   boolean zzh();
}
