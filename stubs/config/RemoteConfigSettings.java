// Stand-in for Firebase Remote Config's settings and their builder, under the names the code uses; nothing here reads them.
package config;

public class RemoteConfigSettings {

   public static class SettingsBuilder {
      public SettingsBuilder setFetchIntervalSeconds(long seconds) {
         return this;
      }

      public RemoteConfigSettings build() {
         return new RemoteConfigSettings();
      }
   }
}
