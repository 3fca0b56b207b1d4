// Stand-in for Firebase Remote Config's settings and their builder; nothing here reads them.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

   public static class Builder {
      public Builder setMinimumFetchIntervalInSeconds(long seconds) {
         // The interval is dropped here; Firebase's builder keeps it for the settings it builds.
         return this;
      }

      public FirebaseRemoteConfigSettings build() {
         return new FirebaseRemoteConfigSettings();
      }
   }
}
