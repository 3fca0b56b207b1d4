// Stand-in for the Firebase component runtime's provider: the component once it is there.
package deferred;

public interface DeferredValue<T> {
   T get();
}
