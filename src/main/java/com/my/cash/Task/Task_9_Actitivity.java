/*
 * Task 9 screen: it locks its next button, loads a banner plus an interstitial, and waits on the
 * interstitial listener. A successful load starts a 3-second countdown whose finish shows the ad
 * and unlocks the button with no toast. A failed load unlocks the button right away and shows a
 * toast. The button opens Task_10_Actitivity, and onDestroy cancels a countdown that is still
 * pending.
 */
package com.my.cash.Task;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.my.cash.R;

public class Task_9_Actitivity extends AppCompatActivity {



    private InterstitialAd mInterstitialAd;
    /**
     * Holds the countdown started by onAdLoaded so onDestroy can cancel it; null until the
     * interstitial has loaded.
     */
    private CountDownTimer timer;
    private AdView mAdView;



private Toolbar toolbartask9;

    private Button btnnexttask9, btnclicktask9;
    private ProgressBar progressBar9;
    private TextView textViewp9;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_9__actitivity);

        btnnexttask9 = (Button) findViewById(R.id.btntask9);
        // The onAdLoaded timer enables this, or a failed load does.
        btnnexttask9.setEnabled(false);
        progressBar9 = (ProgressBar) findViewById(R.id.progressbartask9);
        textViewp9=(TextView)findViewById(R.id.progressbartv9);


        toolbartask9=(Toolbar)findViewById(R.id.toolbartask9);
        setSupportActionBar(toolbartask9);
        setTitle("Task 9");
        mAdView = (AdView) findViewById(R.id.adView8);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Loading is asynchronous: success or failure is reported later through the listener
        // attached below.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        // Runs show only when isLoaded already returns true right after the request; otherwise
        // showing waits for the countdown.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

                // Show the interstitial a few seconds after it loads, then unlock the next button
                timer = new CountDownTimer(3000, 1000) {
                    // Fires about once a second but does nothing; the 3000 ms total is what
                    // matters.
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        // Showing the ad and unlocking the button happen in the same step, so the
                        // button is usable as the ad appears.
                        mInterstitialAd.show();
                        btnnexttask9.setEnabled(true);
                        progressBar9.setVisibility(View.GONE);
                        textViewp9.setVisibility(View.GONE);

                    }
                }.start();

            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                // No countdown on failure: the button unlocks at once, whatever errorCode holds.
                btnnexttask9.setEnabled(true);
                progressBar9.setVisibility(View.GONE);
                textViewp9.setVisibility(View.GONE);
                Toast.makeText(Task_9_Actitivity.this, "Interstitial failed to Load", Toast.LENGTH_SHORT).show();

            }

            // Nothing happens when the user leaves through the ad; no timer redirects to task 10.
            @Override
            public void onAdLeftApplication() {



            }

            @Override
            public void onAdClosed() {

                // Closing the ad only hides the loading views. The button state is left to the
                // load timer or a failed load.
                progressBar9.setVisibility(View.GONE);
                textViewp9.setVisibility(View.GONE);

            }

            @Override
            public void onAdOpened() {

            }
        });




        btnnexttask9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts task 10 on top of this screen, which stays open underneath because finish
                // is never called here.
                Intent intent = new Intent(Task_9_Actitivity.this,Task_10_Actitivity.class);
                startActivity(intent);

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a countdown that outlives the screen from calling show or changing
        // views that are gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
