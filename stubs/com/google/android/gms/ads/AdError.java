// Stand-in for Google Mobile Ads' AdError: a message.
package com.google.android.gms.ads;

public class AdError {
   public final String message;

   public AdError(String message) {
      this.message = message;
   }

   public String getMessage() {
      return message;
   }
}
