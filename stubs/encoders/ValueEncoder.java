// Stand-in for the Firebase encoders' value encoder: writes an object as one plain value.
package encoders;

import java.io.IOException;

public interface ValueEncoder<T> {
   void encode(T object, ValueEncoderContext context) throws IOException;
}
