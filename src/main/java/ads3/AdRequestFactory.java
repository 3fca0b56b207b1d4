package ads3;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import adconfig.AdConfig;

/**
 * Factory for creating AdRequest instances with the configured request agent
 * and AdMob network extras.
 */
public class AdRequestFactory {

    public AdConfig config;

    public AdRequestFactory(AdConfig config) {
        this.config = config;
    }

    /**
     * Builds a basic AdRequest with default configuration.
     *
     * @return AdRequest instance with applied configuration.
     */
    public AdRequest buildRequest() {
        return createRequestBuilder().build();
    }

    /**
     * Builds an AdRequest with the given ad string set.
     *
     * @param input Ad string to set on the request.
     * @return AdRequest instance with the ad string set.
     */
    public AdRequest buildRequestWithAdString(String input) {
        // The ad string is set on top of the common agent and extras settings.
        return createRequestBuilder()
                .setAdString(input)
                .build();
    }

    /**
     * Creates a new AdRequest.Builder instance with common settings applied.
     *
     * @return Configured AdRequest.Builder instance.
     */
    public AdRequest.Builder createRequestBuilder() {
        // A fresh builder on every call keeps settings from one request out of the next. The
        // config is read at call time, so a replaced config applies to later requests.
        return new AdRequest.Builder()
                .setRequestAgent(config.requestAgent())
                .addNetworkExtrasBundle(AdMobAdapter.class, config.networkExtras());
    }

}
