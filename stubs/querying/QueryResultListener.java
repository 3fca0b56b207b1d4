// Stand-in for the ad SDK's query-info result listener (invented name): the query of an ad unit, or an error.
package querying;

public interface QueryResultListener<T> {
   void onSuccess(String adUnit, String query, T info);

   void onFailure(String error);
}
