// Stand-in for the Firebase encoders' object context: the named fields of the object being written.
package encoders;

import java.io.IOException;

public interface ObjectEncoderContext {
   ObjectEncoderContext add(String name, Object value) throws IOException;
}
