// Stand-in for Google Mobile Ads' AdFormat (the values the code names).
package com.google.android.gms.ads;

public enum AdFormat {
   BANNER, INTERSTITIAL, REWARDED, UNKNOWN
}
