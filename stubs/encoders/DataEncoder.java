// Stand-in for the Firebase encoders' data encoder: writes an object as text.
package encoders;

import java.io.IOException;
import java.io.Writer;

public interface DataEncoder {
   void encode(Object object, Writer writer) throws IOException;

   String encodeToString(Object object);
}
