// Stand-in for AdMob's RewardedVideoAd (an ad service, not served by any registry here): loads
// like an interstitial and tells its listener; show() tells it the video opened.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the id and never fails, unlike AdMob.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        }, 1000);
    }

    /**
     * Only reports opening; AdMob also reports start, reward and close.
     */
    public void show() {
        if (loaded && listener != null) {
            loaded = false;
            listener.onRewardedVideoAdOpened();
        }
    }
}
