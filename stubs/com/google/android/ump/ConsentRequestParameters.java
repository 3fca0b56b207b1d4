// Stand-in for Google UMP's ConsentRequestParameters and its Builder.
package com.google.android.ump;

public class ConsentRequestParameters {
   public final boolean tagForUnderAgeOfConsent;

   ConsentRequestParameters(boolean tagForUnderAgeOfConsent) {
      this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
   }

   public static class Builder {
      boolean underAge;

      public Builder setTagForUnderAgeOfConsent(boolean value) {
         underAge = value;
         return this;
      }

      public ConsentRequestParameters build() {
         return new ConsentRequestParameters(underAge);
      }
   }
}
