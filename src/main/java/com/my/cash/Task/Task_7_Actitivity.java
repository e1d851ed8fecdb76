/*
 * Task 7 screen in the chain of task screens. On creation it loads a banner and an interstitial
 * and locks the next button. When the interstitial loads, a 3-second timer shows it, toasts a hint
 * and unlocks the button, while a failed load unlocks it at once. The button then opens
 * task_8_Activity, and onDestroy cancels the timer if one was started.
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

public class Task_7_Actitivity extends AppCompatActivity {


    private InterstitialAd mInterstitialAd;
    /**
     * Assigned only inside onAdLoaded, so it is null when the load fails or is still pending,
     * which is why onDestroy checks it.
     */
    private CountDownTimer timer;
    private AdView mAdView;



private Toolbar toolbartask7;

    private Button btnnexttask7, btnclicktask7;
    private ProgressBar progressBar7;
    private TextView textViewp7;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_7__actitivity);

        btnnexttask7 = (Button) findViewById(R.id.btntask7);
        // Disabled until the onAdLoaded timer fires or the load fails.
        btnnexttask7.setEnabled(false);
        progressBar7 = (ProgressBar) findViewById(R.id.progressbartask7);
        textViewp7=(TextView)findViewById(R.id.progressbartv7);


        toolbartask7=(Toolbar)findViewById(R.id.toolbartask7);
        setSupportActionBar(toolbartask7);
        setTitle("Task 7");
        mAdView = (AdView) findViewById(R.id.adView6);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The call returns before any ad arrives; the outcome reaches the listener set below.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        // This shows only if isLoaded is already true here; otherwise the onAdLoaded timer does
        // the showing.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

                // Show the interstitial a few seconds after it loads, then unlock the next button
                timer = new CountDownTimer(3000, 1000) {
                    // Called every 1000 ms and left empty; only onFinish, 3000 ms after start,
                    // acts.
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        mInterstitialAd.show();
                        Toast.makeText(Task_7_Actitivity.this, "Please Cut this ad", Toast.LENGTH_SHORT).show();
                        btnnexttask7.setEnabled(true);
                        progressBar7.setVisibility(View.GONE);
                        textViewp7.setVisibility(View.GONE);

                    }
                }.start();

            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load unlocks the button immediately rather than after 3 s, so the step
                // can be passed with no interstitial; errorCode is unused.
                btnnexttask7.setEnabled(true);
                progressBar7.setVisibility(View.GONE);
                textViewp7.setVisibility(View.GONE);
                Toast.makeText(Task_7_Actitivity.this, "Interstitial failed to Load", Toast.LENGTH_SHORT).show();

            }

            // Empty, so leaving through the ad starts no redirect here, unlike Task_6_Actitivity.
            @Override
            public void onAdLeftApplication() {



            }

            @Override
            public void onAdClosed() {

                progressBar7.setVisibility(View.GONE);
                textViewp7.setVisibility(View.GONE);

            }

            @Override
            public void onAdOpened() {

            }
        });




        btnnexttask7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This screen is not finished, so it stays on the back stack beneath task 8.
                Intent intent = new Intent(Task_7_Actitivity.this,task_8_Activity.class);
                startActivity(intent);

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown still running so its onFinish cannot show the ad or touch the views
        // after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
