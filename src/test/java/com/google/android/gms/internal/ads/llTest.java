/*
 * Checks the ll audio processor base through Halver, a subclass that halves 16-bit samples,
 * covering configure, queue, output, end of stream, flush and reset, and refusal of any other
 * encoding.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.ByteBuffer;

import s5.eb1;
import s5.xb1;

public class llTest {
   /** Halves 16-bit samples; takes only that encoding (2). */
   static class Halver extends ll {
      /**
       * Counts calls to e; the full sequence in the first test expects exactly 2.
       */
      int flushes;

      @Override
      public eb1 c(eb1 format) throws xb1 {
         // Any encoding value other than 2 throws xb1 carrying that format, which the second test
         // relies on.
         if (format.c != 2) {
            throw new xb1(format);
         }
         return format;
      }

      @Override
      public void e() {
         flushes++;
      }

      void queue(ByteBuffer input) {
         // The buffer from d is sized to the input; each sample is halved by integer division,
         // which truncates toward zero, so -41 becomes -20.
         ByteBuffer out = d(input.remaining());
         while (input.hasRemaining()) {
            out.putShort((short) (input.getShort() / 2));
         }
         // Flipping makes the written samples readable when zzb hands the buffer out.
         out.flip();
      }
   }

   @Test
   public void configureQueueFlushEndAndReset() throws xb1 {
      Halver processor = new Halver();
      eb1 format = new eb1(44100, 2, 2);
      assertSame(format, processor.a(format));
      assertTrue(processor.zzg());
      processor.zzc();
      assertSame(format, processor.c);
      ByteBuffer input = ByteBuffer.allocate(4).order(java.nio.ByteOrder.nativeOrder());
      // Two samples, 100 and -40, are expected back as 50 and -20.
      input.putShort((short) 100).putShort((short) -40).flip();
      processor.queue(input);
      assertTrue(processor.h());
      ByteBuffer out = processor.zzb();
      assertEquals(50, out.getShort());
      assertEquals(-20, out.getShort());
      // Once the output has been taken, zzb must return jl.a.
      assertSame(jl.a, processor.zzb());
      assertFalse(processor.zzh());
      processor.zzd();
      assertTrue(processor.zzh());
      processor.zzf();
      assertFalse(processor.zzg());
      assertSame(eb1.e, processor.c);
      assertEquals(2, processor.flushes);
   }

   @Test(expected = xb1.class)
   public void refusesAnUnhandledFormat() throws xb1 {
      new Halver().a(new eb1(44100, 2, 4));
   }
}
