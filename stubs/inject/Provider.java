// Stand-in for the Firebase inject Provider: hands out a value on demand.
package inject;

public interface Provider<T> {
   T get();
}
