/*
 * Produces ad query info for an ad unit. It builds an AdRequest from the injected factory, maps
 * the app's AdType to the SDK's AdFormat, and hands both to QueryInfo.generate. The callback it
 * passes is a QueryInfoCallback that wraps the caller's success and failure callbacks. The
 * format-only entry point looks the ad unit up through getAdUnitId and then follows the same path.
 */
package ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import ads3.AdRequestFactory;

import adcallback.AdCallback;

import querying.QueryCallbackWrapper;
import querying.QueryFailureCallback;
import querying.QueryGenerator;

import resource.AdType;

/**
 * Ad query provider
 */

public class QueryInfoGenerator extends QueryGenerator {

    public AdRequestFactory requestFactory;

    public QueryInfoGenerator(AdRequestFactory factory) {
        this.requestFactory = factory;
    }

    @Override
    public void generateQueryInfo(Context context, String adUnit, AdType format,
                                  AdCallback cb, QueryFailureCallback failCb) {
        AdRequest request = requestFactory.buildRequest();
        QueryInfoCallback callback =
                new QueryInfoCallback(adUnit, new QueryCallbackWrapper<>(cb, failCb));
        QueryInfo.generate(context, toAdFormat(format), request, callback);
    }

    @Override
    public void generateQueryInfoForFormat(Context context, AdType format,
                                           AdCallback cb, QueryFailureCallback failCb) {
        String adUnit = getAdUnitId(format);
        generateQueryInfo(context, adUnit, format, cb, failCb);
    }

    /**
     * Any AdType other than BANNER or REWARDED falls back to INTERSTITIAL.
     */
    public AdFormat toAdFormat(AdType fmt) {
        switch (fmt) {
            case BANNER: return AdFormat.BANNER;
            case REWARDED: return AdFormat.REWARDED;
            default: return AdFormat.INTERSTITIAL;
        }
    }
}
