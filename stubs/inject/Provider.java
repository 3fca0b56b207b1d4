// Stand-in for the Firebase inject Provider, the same thing as deferred.DeferredValue (which holds get()).
package inject;

import deferred.DeferredValue;

public interface Provider<T> extends DeferredValue<T> {
}
