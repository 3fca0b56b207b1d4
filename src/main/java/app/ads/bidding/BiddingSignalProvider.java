/*
 * Builds a bidding query signal for one ad unit. It takes an AdRequest from the injected factory,
 * wraps the ad and failure callbacks in a QueryInfoCallback tagged with the unit id, and passes
 * that to QueryInfo.generate with the format mapped from the AdType. The result comes back through
 * that callback, not as a return value. generateForFormat first looks up the unit id for the type
 * and then follows the same path.
 */
package app.ads.bidding;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import resource.AdType;

import querying.QueryCallbackWrapper;
import querying.QueryGenerator;
import querying.QueryFailureCallback;

import adcallback.AdCallback;

import ads3.AdRequestFactory;

import ads.query.QueryInfoCallback;

public class BiddingSignalProvider extends QueryGenerator {

    public AdRequestFactory requestFactory;

    public BiddingSignalProvider(AdRequestFactory requestFactory) {
        this.requestFactory = requestFactory;
    }

    @Override
    public void generate(final Context context,
                            final String adUnitId,
                            final AdType adType,
                            final AdCallback adCallback,
                            final QueryFailureCallback failureCallback) {

            AdRequest adRequest = requestFactory.buildRequest();

            // The wrapper carries both the ad callback and the failure callback, so either outcome
            // reaches the caller together with the unit id.
            QueryInfoCallback callback =
                    new QueryInfoCallback(adUnitId, new QueryCallbackWrapper<>(adCallback, failureCallback));

            QueryInfo.generate(context, toAdFormat(adType), adRequest, callback);
    }

    @Override
    public void generateForFormat(final Context context,
                                     final AdType adType,
                                     final AdCallback adCallback,
                                     final QueryFailureCallback failureCallback) {
        // The unit id comes from unitIdFor for this type; after that the request proceeds exactly
        // as in generate.
        String adUnitId = unitIdFor(adType);
        generate(context, adUnitId, adType, adCallback, failureCallback);
    }

    /**
     * Only BANNER, INTERSTITIAL and REWARDED have their own format; any other AdType value becomes
     * AdFormat.UNKNOWN, and a null adType throws NullPointerException at the switch.
     */
    public AdFormat toAdFormat(AdType adType) {
        AdFormat adFormat;
        switch (adType) {
            case BANNER:
                adFormat = AdFormat.BANNER;
                break;

            case INTERSTITIAL:
                adFormat = AdFormat.INTERSTITIAL;
                break;

            case REWARDED:
                adFormat = AdFormat.REWARDED;
                break;

            default:
                adFormat = AdFormat.UNKNOWN;
                break;
        }
        return adFormat;
    }
}
