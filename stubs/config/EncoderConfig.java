// Stand-in for the Firebase encoders' config: where a type's object encoder is registered.
package config;

import encoders.ObjectEncoder;

public interface EncoderConfig<T extends EncoderConfig<T>> {
   <U> T registerEncoder(Class<U> type, ObjectEncoder<? super U> encoder);
}
