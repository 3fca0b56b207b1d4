/*
 * Builds interstitial, banner and large ads that all share one AdRequestFactory, and starts each
 * load on the main thread. Interstitial and large ads are stored in the inherited adMap under the
 * link's name, but only after their load callback reports success. Banners get no load callback,
 * so they never enter adMap. The fields listener, generator and adMap come from AdAdapterBase.
 */
package ads2;

import android.content.Context;
import android.widget.RelativeLayout;

import adcore.AdAdapterBase;
import adcore.AdError;
import adcore.BannerListener;
import adcore.ErrorHandler;
import adcore.InterstitialListener;
import adcore.LargeAdListener;
import adcore.MainThread;

import adformat.BannerAd;
import adformat.InterstitialAd;
import adformat.LargeAd;

import adinfo.AdUnitInfo;

import ads.query.QueryInfoGenerator;

import ads3.AdRequestFactory;

import resource.AdLoadCallback;
import resource.Link;

public class AdNetworkAdapter extends AdAdapterBase {

    public AdRequestFactory requestFactory;

    /**
     * Builds one AdRequestFactory for the ad unit id. The same factory is passed to every ad this
     * adapter creates and to the QueryInfoGenerator held in the inherited generator field.
     */
    public AdNetworkAdapter(ErrorHandler<AdError> listener, String adUnitId) {
        super(listener);
        requestFactory = new AdRequestFactory(new AdUnitInfo(adUnitId));
        generator = new QueryInfoGenerator(requestFactory);
    }

    @Override
    public void loadInterstitialAd(Context context, Link link, InterstitialListener callback) {
        InterstitialAd interstitialAd = new InterstitialAd(context, requestFactory, link, listener, callback);
        // The ad object is built on the calling thread, and only its load is posted to the main
        // thread.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                interstitialAd.load(new AdLoadCallback() {
                    @Override
                    public void onAdLoaded() {
                        // A map entry appears only once the load succeeds. Until then, or if the
                        // load never succeeds, nothing is stored under this link name.
                        adMap.put(link.getName(), interstitialAd);
                    }
                });
            }
        });
    }

    @Override
    public void loadBannerAd(Context context, RelativeLayout container, Link link, int screenWidth, int screenHeight, BannerListener callback) {
        BannerAd bannerAd = new BannerAd(context, container, requestFactory, link, screenWidth, screenHeight, listener, callback);
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                // The banner loads with a null callback, so nothing here records it in adMap.
                bannerAd.load(null);
            }
        });
    }

    @Override
    public void loadLargeAd(Context context, Link link, LargeAdListener callback) {
        LargeAd largeAd = new LargeAd(context, requestFactory, link, listener, callback);
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                largeAd.load(new AdLoadCallback() {
                    @Override
                    public void onAdLoaded() {
                        adMap.put(link.getName(), largeAd);
                    }
                });
            }
        });
    }
}
