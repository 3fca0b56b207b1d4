// Stand-in for the engine's runtime exception under a readable name, handed on to gdx's GdxRuntimeException.
package util;

import com.badlogic.gdx.utils.GdxRuntimeException;

public class FrameworkException extends GdxRuntimeException {
   public FrameworkException(String message) {
      super(message);
   }
}
