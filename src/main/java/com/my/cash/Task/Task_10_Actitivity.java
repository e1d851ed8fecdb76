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
import com.google.android.gms.ads.InterstitialAd;
import com.my.cash.R;
import com.my.redeem.paytmActivity;

public class Task_10_Actitivity extends AppCompatActivity {

    private Button btnnexttask10;
    private Button btnclicktask10;
    private ProgressBar progressBar10;
    private Toolbar toolbartask10;
    private TextView textViewp10;
    private InterstitialAd mInterstitialAd;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_10__actitivity);


        btnnexttask10 = (Button) findViewById(R.id.btntask10);
        btnclicktask10 = (Button)findViewById(R.id.btnbhim);
        btnclicktask10.setEnabled(false);
        textViewp10 = (TextView) findViewById(R.id.progressbartv10);
        progressBar10 = findViewById(R.id.progressbartask10);
        btnnexttask10.setEnabled(false);

        toolbartask10 = (Toolbar) findViewById(R.id.toolbartask10);
        setSupportActionBar(toolbartask10);
        setTitle("Task 10");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded()
                {
                    timer = new CountDownTimer(3000,1000){
                        public void onTick(long millisUntilFinished){

                        }
                        public void onFinish(){

                            mInterstitialAd.show();
                            btnnexttask10.setEnabled(true);
                            textViewp10.setVisibility(View.GONE);
                            progressBar10.setVisibility(View.GONE);


                        }

                    }.start();

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                    progressBar10.setVisibility(View.GONE);
                    textViewp10.setVisibility(View.GONE);
                    btnnexttask10.setEnabled(true);
                    btnclicktask10.setEnabled(true);
                    Toast.makeText(Task_10_Actitivity.this, "Interstitial failed to Load", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onAdLeftApplication() {


                }

                @Override
                public void onAdClosed() {

                    textViewp10.setVisibility(View.GONE);
                    progressBar10.setVisibility(View.GONE);

                }

                @Override
                public void onAdOpened() {
                }
            });





        btnnexttask10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent= new Intent(Task_10_Actitivity.this, paytmActivity.class);
                startActivity(intent);


            }
        });

        btnclicktask10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
