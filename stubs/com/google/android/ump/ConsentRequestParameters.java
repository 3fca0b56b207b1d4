// Stand-in for Google UMP's ConsentRequestParameters and its Builder; the consent stand-in reads none of it.
package com.google.android.ump;

public class ConsentRequestParameters {

   public static class Builder {
      /**
       * Ignored here; real UMP sends the flag.
       */
      public Builder setTagForUnderAgeOfConsent(boolean value) {
         return this;
      }

      public ConsentRequestParameters build() {
         return new ConsentRequestParameters();
      }
   }
}
