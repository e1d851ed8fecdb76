// Stand-in for AdMob's InterstitialAd (an ad service, not served by any registry here): a load
// completes about a second later on the main thread, or fails with a network error when the
// device is offline, and show() puts up a plain placeholder ad that the user can click
// (onAdLeftApplication) or close (onAdClosed).
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class InterstitialAd {
    private final Context context;
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * Ignores the id; AdMob's InterstitialAd keeps it and throws on loadAd when none was set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        final boolean online = network != null && network.isConnected();
        // A fixed one-second delay and a connectivity check, where AdMob fetches the ad over the
        // network.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!online) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                    return;
                }
                loaded = true;
                listener.onAdLoaded();
            }
        }, 1000);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // A dialog rather than AdMob's full-screen ad: Visit stands for a click, Close for
        // closing.
        AlertDialog ad = new AlertDialog.Builder(context)
                .setTitle("Ad")
                .setMessage("Advertisement")
                .setPositiveButton("Visit", null)
                .setNegativeButton("Close", null)
                .create();
        ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onAdClosed();
            }
        });
        ad.show();
        ad.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdLeftApplication();
            }
        });
        listener.onAdOpened();
    }
}
