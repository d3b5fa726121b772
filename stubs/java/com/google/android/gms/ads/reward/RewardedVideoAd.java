// Stand-in for Google Mobile Ads: every load succeeds at once; a shown ad opens and starts, then
// completes and closes on the main thread after it has played for AD_MILLIS.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    public static final long AD_MILLIS = 1000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        listener.onRewardedVideoAdLoaded();
    }

    public void show() {
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        main.postDelayed(() -> {
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoAdClosed();
        }, AD_MILLIS);
    }
}
