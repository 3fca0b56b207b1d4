// Stand-in for Google Mobile Ads' RewardItem (type only).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
