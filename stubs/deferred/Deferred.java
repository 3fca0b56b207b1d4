// Stand-in for the Firebase component runtime's deferred component: handlers wait until the component is provided.
package deferred;

import java.util.ArrayList;
import java.util.List;

public final class Deferred<T> implements DeferredValue<T> {
   public interface DeferredHandler<T> {
      void handle(DeferredValue<T> value);
   }

   private final List<DeferredHandler<T>> waiting = new ArrayList<>();
   private T value;

   /** Runs the handler now if the component is here, else once it is provided. */
   public void whenAvailable(DeferredHandler<T> handler) {
      synchronized (this) {
         if (value == null) {
            waiting.add(handler);
            return;
         }
      }
      handler.handle(this);
   }

   /** The runtime's side: the component arrives, and every waiting handler runs in turn. */
   public void provide(T component) {
      List<DeferredHandler<T>> ready;
      synchronized (this) {
         // A second call replaces the component here; Firebase's runtime throws
         // IllegalStateException when a deferred component is set twice.
         value = component;
         ready = new ArrayList<>(waiting);
         waiting.clear();
      }
      for (DeferredHandler<T> handler : ready) {
         handler.handle(this);
      }
   }

   @Override
   public synchronized T get() {
      return value;
   }
}
