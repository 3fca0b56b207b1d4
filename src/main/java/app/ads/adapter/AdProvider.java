/*
 * Mediation adapter that turns load and show requests into SDK ad objects and starts each load on
 * the main thread. The constructor builds one SdkSettings from the app key and shares it with a
 * BiddingSignalProvider and with every ad it creates. Interstitial and native ads go into
 * loadedAds under their link's name only after their load callback fires. Banners load into the
 * given container with no callback.
 */
package app.ads.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import app.ads.bidding.BiddingSignalProvider;
import formats.BannerAd;
import formats.InterstitialAd;
import formats.NativeAd;
import keys.AppKey;
import mediation.AdNetworkAdapter;
import mediation.BannerListener;
import mediation.InterstitialLoadListener;
import mediation.MainThread;
import mediation.NativeLoadListener;
import mediation.NetworkFactory;
import mediation.NetworkParams;

import resource.AdLoadListener;
import resource.Link;

import sdk.SdkSettings;

public class AdProvider extends AdNetworkAdapter {

	public SdkSettings settings;

	public AdProvider(NetworkFactory<NetworkParams> factory, String appKey) {
		super(factory);
		this.settings = new SdkSettings(new AppKey(appKey));
		this.signalProvider = new BiddingSignalProvider(settings);
	}

	@Override
	public void loadInterstitial(final Context context, final Link link, InterstitialLoadListener listener) {
		// The ad is built on the caller's thread with the inherited config; only load() is posted
		// to the main thread.
		final InterstitialAd ad = new InterstitialAd(context, settings, link, config, listener);
		MainThread.post(new Runnable() {
			@Override
			public void run() {
				ad.load(new AdLoadListener() {
					@Override
					public void onAdLoaded() {
						// Keeps the loaded ad under its link's name
						loadedAds.put(link.getName(), ad);
					}
				});
			}
		});
	}

	@Override
	public void showBanner(final Context context, final RelativeLayout container, final Link link, final int width, final int height, BannerListener listener) {
		final BannerAd banner = new BannerAd(context, container, settings, link, width, height, config, listener);
		MainThread.post(new Runnable() {
			@Override
			public void run() {
				// No load listener is passed, so a banner is never put into loadedAds.
				banner.load(null);
			}
		});
	}

	@Override
	public void loadNative(final Context context, final Link link, NativeLoadListener listener) {
		final NativeAd ad = new NativeAd(context, settings, link, config, listener);
		MainThread.post(new Runnable() {
			@Override
			public void run() {
				ad.load(new AdLoadListener() {
					@Override
					public void onAdLoaded() {
						loadedAds.put(link.getName(), ad);
					}
				});
			}
		});
	}
}
