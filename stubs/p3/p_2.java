// Stand-in for the engine's pool (libGDX Pool), handed on to gdx's Pool; e() makes a new object.
package p3;

import com.badlogic.gdx.utils.Pool;

public abstract class p_2<T> extends Pool<T> {
   public p_2(int initial, int max) {
      super(initial, max);
   }

   public abstract T e();

   @Override
   protected T newObject() {
      return e();
   }

   // Obtains.
   public T f() {
      return obtain();
   }

   // Frees.
   public void b(T object) {
      free(object);
   }

   // Number of free objects.
   public int d() {
      return getFree();
   }
}
