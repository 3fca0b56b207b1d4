// Stand-in for the ad SDK's signal storage (invented name): query info by placement name.
package query;

import java.util.concurrent.ConcurrentHashMap;

public class QueryInfoCache<T> extends ConcurrentHashMap<String, T> {
}
