/*
 * Creates rewarded, interstitial and banner ad loaders for a placement link and starts each load
 * on the UI thread. Every loader gets the query info cached under the link's name. Rewarded and
 * interstitial loaders are recorded in the inherited loadedAds under the link name when their load
 * callback fires. Banners load with no callback and are never recorded. The constructor gives the
 * signals collector this same cache instance, so both work on one store.
 */
package ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.query.QueryInfo;

import adcore.AdSource;
import adcore.AdUnitInfo;
import adcore.BannerAdListener;
import adcore.BaseAdFactory;
import adcore.InterstitialAdListener;
import adcore.RewardedAdListener;
import adcore.UiThread;

import resource.Link;
import resource.LoadCallback;

import query.QueryInfoCache;

import scarads.BannerAd;
import scarads.InterstitialAd;
import scarads.RewardedAd;

import signal.SignalsCollector;

public class AdFactory extends BaseAdFactory {
   /**
    * Keyed by link name, and shared with the signals collector built in the constructor.
    */
   public QueryInfoCache<QueryInfo> queryInfoCache = new QueryInfoCache();

   public AdFactory(AdSource<AdUnitInfo> factory) {
      super(factory);
      this.signalCollector = new SignalsCollector(this.queryInfoCache);
   }

   @Override
   public void loadRewardedAd(final Context context, final Link link, final RewardedAdListener listener) {
      // The query info is read here, on the calling thread, when the loader is built, not later
      // when the posted load runs.
      final RewardedAd loader = new RewardedAd(context, this.queryInfoCache.get(link.getName()), link, this.callbackHandler, listener);
      UiThread.post(new Runnable() {
         @Override
         public void run() {
            loader.load(new LoadCallback() {
               @Override
               public void onAdLoaded() {
                  loadedAds.put(link.getName(), loader);
               }
            });
         }
      });
   }

   @Override
   public void loadInterstitialAd(final Context context, final Link link, final InterstitialAdListener listener) {
      final InterstitialAd loader = new InterstitialAd(context, this.queryInfoCache.get(link.getName()), link, this.callbackHandler, listener);
      UiThread.post(new Runnable() {
         @Override
         public void run() {
            loader.load(new LoadCallback() {
               @Override
               public void onAdLoaded() {
                  loadedAds.put(link.getName(), loader);
               }
            });
         }
      });
   }

   @Override
   public void loadBannerAd(Context context, RelativeLayout container, final Link link, final int width, final int height, BannerAdListener listener) {
      final BannerAd bannerAd = new BannerAd(context, this.queryInfoCache.get(link.getName()), container, link, width, height, this.callbackHandler, listener);
      UiThread.post(new Runnable() {
         @Override
         public void run() {
            // With a null callback, a loaded banner is never added to loadedAds.
            bannerAd.load(null);
         }
      });
   }

}
