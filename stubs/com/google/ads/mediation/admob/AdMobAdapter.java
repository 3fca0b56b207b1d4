// Stand-in for Google Mobile Ads' AdMob mediation adapter (named only as the key of network extras).
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
