// Stand-in for AdMob's RewardItem. The stand-in's videos give no reward, so none is made.
package com.google.android.gms.ads.reward;

/**
 * Lacks AdMob's getType and getAmount.
 */
public interface RewardItem {
}
