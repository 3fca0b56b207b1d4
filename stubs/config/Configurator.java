// Stand-in for the Firebase encoders' configurator: registers a set of encoders on a config.
package config;

public interface Configurator {
   void configure(EncoderConfig<?> config);
}
