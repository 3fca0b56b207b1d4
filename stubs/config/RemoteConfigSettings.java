// Stand-in for Firebase Remote Config's settings and their builder, under the names the code uses.
package config;

public class RemoteConfigSettings {
   public final long fetchIntervalSeconds;

   RemoteConfigSettings(long fetchIntervalSeconds) {
      this.fetchIntervalSeconds = fetchIntervalSeconds;
   }

   public static class SettingsBuilder {
      long fetchInterval;

      public SettingsBuilder setFetchIntervalSeconds(long seconds) {
         fetchInterval = seconds;
         return this;
      }

      public RemoteConfigSettings build() {
         return new RemoteConfigSettings(fetchInterval);
      }
   }
}
