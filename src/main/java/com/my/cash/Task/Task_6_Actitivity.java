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

/**
 * Task 6 screen. Its next button stays locked until an interstitial has loaded and its 3-second
 * timer has run out, or the interstitial has failed to load. The button then opens Task 7.
 */
public class Task_6_Actitivity extends AppCompatActivity {



    private InterstitialAd mInterstitialAd;
    private CountDownTimer timer, redirect;
    private AdView mAdView;



private Toolbar toolbartask6;

    private Button btnnexttask6, btnclicktask6;
    private ProgressBar progressBar6;
    private TextView textViewp6;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_6__actitivity);

        btnnexttask6 = (Button) findViewById(R.id.btntask6);
        // Locked from the start. The onAdLoaded timer enables it, or a failed load does.
        btnnexttask6.setEnabled(false);
        progressBar6 = (ProgressBar) findViewById(R.id.progressbartask6);
        textViewp6=(TextView)findViewById(R.id.progressbartv6);


        toolbartask6=(Toolbar)findViewById(R.id.toolbartask6);
        setSupportActionBar(toolbartask6);
        setTitle("Task 6");
        mAdView = (AdView) findViewById(R.id.adView5);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

        // Every outcome (loaded then shown, failed, closed) hides the progress bar and its text,
        // so the loading views never outlive the ad request.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

                // Show the interstitial a few seconds after it loads, then unlock the next button
                timer = new CountDownTimer(3000, 1000) {
                    // Ticks are ignored. Only onFinish acts, once, 3000 ms after the ad loads.
                    public void onTick(long millisUntilFinished) {

                    }

                    // Show, toast, unlock and hiding the loading views all happen together here,
                    // so the button becomes usable at the same moment the ad is shown.
                    public void onFinish() {
                        mInterstitialAd.show();
                        Toast.makeText(Task_6_Actitivity.this, "Please Cut this ad", Toast.LENGTH_SHORT).show();
                        btnnexttask6.setEnabled(true);
                        progressBar6.setVisibility(View.GONE);
                        textViewp6.setVisibility(View.GONE);

                    }
                }.start();

            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                btnnexttask6.setEnabled(true);
                progressBar6.setVisibility(View.GONE);
                textViewp6.setVisibility(View.GONE);
                Toast.makeText(Task_6_Actitivity.this, "Interstitial failed to Load", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onAdLeftApplication() {

                // Move on to the next task 90 seconds after the user left through the ad
                if (redirect != null) {
                    redirect.cancel();
                }
                redirect = new CountDownTimer(90000, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }

                    // Runs 90000 ms (90 s) after the user leaves through the ad, and opens Task 7
                    // without the button, unless the button or closing this screen cancelled it.
                    public void onFinish() {
                        Intent intent = new Intent(Task_6_Actitivity.this, Task_7_Actitivity.class);
                        startActivity(intent);

                    }
                }.start();

            }

            @Override
            public void onAdClosed() {

                // Only the loading views are hidden on close. Enabling the button is left to the
                // onAdLoaded timer or a failed load.
                progressBar6.setVisibility(View.GONE);
                textViewp6.setVisibility(View.GONE);

            }

            @Override
            public void onAdOpened() {

            }
        });




        btnnexttask6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No finish() call here, so Back from Task 7 returns to this screen.
                if (redirect != null) {
                    redirect.cancel();
                }
                Intent intent = new Intent(Task_6_Actitivity.this,Task_7_Actitivity.class);
                startActivity(intent);

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (redirect != null) {
            redirect.cancel();
        }
    }
}
