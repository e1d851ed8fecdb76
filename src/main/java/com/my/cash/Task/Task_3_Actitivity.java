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

public class Task_3_Actitivity extends AppCompatActivity {


    private Button btnnexttask3;
    private Button btnclicktask3;
    private ProgressBar progressBar3;
    private TextView textViewp3;
    private InterstitialAd mInterstitialAd;
    private CountDownTimer timer;
    private Toolbar toolbartask3;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_3__actitivity);

        btnnexttask3 = findViewById(R.id.btntask3);
        progressBar3 = findViewById(R.id.progressbartask3);
        textViewp3 = (TextView) findViewById(R.id.progressbartv3);
        btnnexttask3.setEnabled(false);
        toolbartask3 = (Toolbar) findViewById(R.id.toolbartask3);
        setSupportActionBar(toolbartask3);
        setTitle("Task 3");

        mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                timer = new CountDownTimer(3000, 1000) {

                    public void onTick(long millisUntilFinished) {


                    }

                    public void onFinish() {

                        mInterstitialAd.show();
                        btnnexttask3.setEnabled(true);
                        progressBar3.setVisibility(View.GONE);
                        textViewp3.setVisibility(View.GONE);

                    }

                }.start();

            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                btnnexttask3.setEnabled(true);
                progressBar3.setVisibility(View.GONE);
                textViewp3.setVisibility(View.GONE);
                Toast.makeText(Task_3_Actitivity.this, "Interstitial failed to Load", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                progressBar3.setVisibility(View.GONE);
                textViewp3.setVisibility(View.GONE);

            }

            @Override
            public void onAdOpened() {
            }
        });



        btnnexttask3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Task_3_Actitivity.this, Task_4_Actitivity.class);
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
    }
}
