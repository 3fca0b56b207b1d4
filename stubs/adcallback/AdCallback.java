// Stand-in for the ad SDK's signal success callback (invented name): the query made for an ad unit.
package adcallback;

public interface AdCallback {
   void onSuccess(String adUnit, String query);
}
