// Stand-in for the Firebase encoders' object encoder: adds an object's fields to the context.
package encoders;

import java.io.IOException;

public interface ObjectEncoder<T> {
   void encode(T object, ObjectEncoderContext context) throws IOException;
}
