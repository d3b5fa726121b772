// Stand-in for Google Mobile Ads: the stand-in gives no reward.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
