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

public class Task_5_Actitivity extends AppCompatActivity {


    private Button btnnexttask5;
    private Button btnclicktask5;
    private ProgressBar progressBar5;
    private TextView textViewp5;
    private InterstitialAd mInterstitialAd;
    private CountDownTimer timer, redirect;
    private Toolbar toolbartask5;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_5__actitivity);

        btnnexttask5 = findViewById(R.id.btntask5);
        btnnexttask5.setEnabled(false);
        progressBar5 = findViewById(R.id.progressbartask5);
        textViewp5 = (TextView) findViewById(R.id.progressbartv5);
        toolbartask5 = (Toolbar) findViewById(R.id.toolbartask5);
        setSupportActionBar(toolbartask5);
        setTitle("Task 5");

        mAdView = findViewById(R.id.adView4);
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
                        btnnexttask5.setEnabled(true);
                        progressBar5.setVisibility(View.GONE);
                        textViewp5.setVisibility(View.GONE);

                    }

                }.start();

            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                btnnexttask5.setEnabled(true);
                progressBar5.setVisibility(View.GONE);
                textViewp5.setVisibility(View.GONE);
                Toast.makeText(Task_5_Actitivity.this, "Interstitial failed to Load", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdLeftApplication() {
                if (redirect != null) {
                    redirect.cancel();
                }
                redirect = new CountDownTimer(90000, 1000) {

                    public void onTick(long millisUntilFinished) {


                    }

                    public void onFinish() {
                        Intent intent = new Intent(Task_5_Actitivity.this, Task_6_Actitivity.class);
                        startActivity(intent);
                    }

                }.start();

            }

            @Override
            public void onAdClosed() {
                progressBar5.setVisibility(View.GONE);
                textViewp5.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
            }
        });




        btnnexttask5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    if (redirect != null) {
                        redirect.cancel();
                    }
                    Intent intent = new Intent(Task_5_Actitivity.this, Task_6_Actitivity.class);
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
