// Stand-in for the ad SDK's signal failure callback (invented name).
package querying;

public interface QueryFailureCallback {
   void onFailure(String error);
}
