// Stand-in for the ad SDK's signal listener (invented name): hands a result to the success or the failure callback.
package querying;

import adcallback.AdCallback;

public class QueryCallbackWrapper<T> implements QueryResultListener<T> {
   public final AdCallback callback;
   public final QueryFailureCallback failure;

   public QueryCallbackWrapper(AdCallback callback, QueryFailureCallback failure) {
      this.callback = callback;
      this.failure = failure;
   }

   @Override
   public void onSuccess(String adUnit, String query, T info) {
      callback.onSuccess(adUnit, query);
   }

   @Override
   public void onFailure(String error) {
      failure.onFailure(error);
   }
}
