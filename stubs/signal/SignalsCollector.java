// Stand-in for the ad SDK's signal collector, cached-query variant (invented name): keeps each placement's query info.
package signal;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import ads.query.QueryInfoCallback;
import adcallback.AdCallback;
import query.QueryInfoCache;
import querying.QueryCallbackWrapper;
import querying.QueryFailureCallback;
import querying.QueryGenerator;
import resource.AdType;

public class SignalsCollector extends QueryGenerator {
   public final QueryInfoCache<QueryInfo> cache;

   public SignalsCollector(QueryInfoCache<QueryInfo> cache) {
      this.cache = cache;
   }

   @Override
   public void generateQueryInfo(Context context, String placement, AdType format, AdCallback cb, QueryFailureCallback failCb) {
      QueryInfo.generate(context, AdFormat.valueOf(format.name()), new AdRequest.Builder().build(),
            new QueryInfoCallback(placement, new QueryCallbackWrapper<QueryInfo>(cb, failCb) {
               @Override
               public void onSuccess(String unit, String query, QueryInfo info) {
                  cache.put(unit, info);
                  super.onSuccess(unit, query, info);
               }
            }));
   }
}
