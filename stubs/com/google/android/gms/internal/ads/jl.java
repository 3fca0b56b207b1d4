// Stand-in for the ad SDK's bundled media player's audio-processor interface (obfuscated name): its empty buffer.
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface jl {
   /** The empty buffer: no output. */
   ByteBuffer a = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
}
