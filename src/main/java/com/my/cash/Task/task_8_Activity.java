/*
 * Task 8 screen, reached from Task 7 and leading to Task_9_Actitivity. Its next button starts
 * locked while a banner and an interstitial load. The interstitial listener either starts a
 * 3-second countdown that shows the ad and unlocks the button, or on a failed load unlocks it
 * directly with a toast. onDestroy cancels the countdown if one exists.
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

public class task_8_Activity extends AppCompatActivity {


    private InterstitialAd mInterstitialAd;
    /**
     * Created in onAdLoaded and read in onDestroy; stays null if the interstitial never loads.
     */
    private CountDownTimer timer;
    private AdView mAdView;



private Toolbar toolbartask8;

    private Button btnnexttask8, btnclicktask8;
    private ProgressBar progressBar8;
    private TextView textViewp8;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_8_);

        btnnexttask8 = (Button) findViewById(R.id.btntask8);
        // Enabled by the onAdLoaded timer, or by a failed load.
        btnnexttask8.setEnabled(false);
        progressBar8 = (ProgressBar) findViewById(R.id.progressbartask8);
        textViewp8=(TextView)findViewById(R.id.progressbartv8);


        toolbartask8=(Toolbar)findViewById(R.id.toolbartask8);
        setSupportActionBar(toolbartask8);
        setTitle("Task 8");
        mAdView = (AdView) findViewById(R.id.adView7);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Returns without waiting; the listener below learns whether the ad loaded or failed.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        // Shows at once only if the ad already counts as loaded; otherwise the countdown shows it
        // later.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

                // Show the interstitial a few seconds after it loads, then unlock the next button
                timer = new CountDownTimer(3000, 1000) {
                    // Each 1000 ms tick is ignored; onFinish runs after the full 3000 ms.
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        // Unlike Task 7, no toast accompanies the ad; the button unlocks in the
                        // same step that shows it.
                        mInterstitialAd.show();
                        btnnexttask8.setEnabled(true);
                        progressBar8.setVisibility(View.GONE);
                        textViewp8.setVisibility(View.GONE);

                    }
                }.start();

            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Failure skips the 3 s wait and unlocks immediately, so the next screen stays
                // reachable without an ad; errorCode is ignored.
                btnnexttask8.setEnabled(true);
                progressBar8.setVisibility(View.GONE);
                textViewp8.setVisibility(View.GONE);
                Toast.makeText(task_8_Activity.this, "Interstitial failed to Load", Toast.LENGTH_SHORT).show();

            }

            // Empty: leaving the app through the ad starts no redirect timer.
            @Override
            public void onAdLeftApplication() {



            }

            @Override
            public void onAdClosed() {

                // Closing the ad hides the loading views but does not unlock the button.
                progressBar8.setVisibility(View.GONE);
                textViewp8.setVisibility(View.GONE);

            }

            @Override
            public void onAdOpened() {

            }
        });




        btnnexttask8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens task 9 while this screen remains on the back stack.
                Intent intent = new Intent(task_8_Activity.this, Task_9_Actitivity.class);
                startActivity(intent);

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Prevents a pending countdown from showing the ad or touching views after the screen
            // is destroyed.
            timer.cancel();
        }
    }
}
