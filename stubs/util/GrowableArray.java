// Stand-in for the engine's array (libGDX Array) under a readable name, handed on to gdx's Array.
package util;

public class GrowableArray<T> extends com.badlogic.gdx.utils.Array<T> {
   public GrowableArray(int capacity) {
      super(capacity);
   }
}
