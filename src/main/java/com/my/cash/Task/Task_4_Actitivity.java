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

public class Task_4_Actitivity extends AppCompatActivity {


    private Button btnnexttask4;
    private ProgressBar progressBar4;
    private TextView textViewp4;
    private InterstitialAd mInterstitialAd;
    private CountDownTimer timer, redirect;
    private Toolbar toolbartask4;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_4__actitivity);

        btnnexttask4 = findViewById(R.id.btntask4);
        btnnexttask4.setEnabled(false);
        progressBar4 = findViewById(R.id.progressbartask4);
        textViewp4 = (TextView) findViewById(R.id.progressbartv4);
        toolbartask4 = (Toolbar) findViewById(R.id.toolbartask4);
        setSupportActionBar(toolbartask4);
        setTitle("Task 4");

        mAdView = findViewById(R.id.adView3);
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
                        Toast.makeText(Task_4_Actitivity.this, "Click on this ad and wait 2 mintes you'll automatic redirect to next task", Toast.LENGTH_SHORT).show();
                        progressBar4.setVisibility(View.GONE);
                        textViewp4.setVisibility(View.GONE);

                    }

                }.start();

            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                btnnexttask4.setEnabled(true);
                progressBar4.setVisibility(View.GONE);
                textViewp4.setVisibility(View.GONE);
                Toast.makeText(Task_4_Actitivity.this, "Interstitial failed to Load", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onAdLeftApplication() {

                progressBar4.setVisibility(View.GONE);
                textViewp4.setVisibility(View.GONE);
                if (redirect != null) {
                    redirect.cancel();
                }
                redirect = new CountDownTimer(120000, 1000) {

                    public void onTick(long millisUntilFinished) {


                    }

                    public void onFinish() {

                        Intent intent = new Intent(Task_4_Actitivity.this, Task_5_Actitivity.class);
                        startActivity(intent);

                    }

                }.start();
            }

            @Override
            public void onAdClosed() {
                btnnexttask4.setEnabled(true);
                progressBar4.setVisibility(View.GONE);
                textViewp4.setVisibility(View.GONE);

            }

            @Override
            public void onAdOpened() {
            }
        });




        btnnexttask4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(Task_4_Actitivity.this, "Ops! Task failed please click on interstitial ad and wait 2 Minutes you will automatic redirect to next task ", Toast.LENGTH_SHORT).show();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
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
