// Stand-in for the Firebase encoders' value context: the one value being written.
package encoders;

import java.io.IOException;

public interface ValueEncoderContext {
   void addString(String value) throws IOException;

   void addBoolean(boolean value) throws IOException;
}
