package com.my.cash.Task;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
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
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.my.cash.R;

public class Task_2_Actitivity extends AppCompatActivity {
    private Button btnnexttask2;
    private ProgressBar progressBar2;
    private TextView textViewp2;
    private InterstitialAd mInterstitialAd;
    private CountDownTimer timer;
    private Toolbar toolbartask2;
    private AdView mAdView;
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_2__actitivity);
        btnnexttask2 = (Button) findViewById(R.id.btntask2);
        progressBar2 = findViewById(R.id.progressbartask2);
        textViewp2 = (TextView) findViewById(R.id.progressbartv2);
        btnnexttask2.setEnabled(false);


        toolbartask2 = (Toolbar) findViewById(R.id.toolbartask2);
        setSupportActionBar(toolbartask2);
        setTitle("Task 2");
        mAdView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }


        btnnexttask2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Task_2_Actitivity.this, Task_3_Actitivity.class);
                startActivity(intent);


            }
        });
        final String id = Settings.Secure.getString(
                Task_2_Actitivity.this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        DatabaseReference myRef = FirebaseDatabase.getInstance().getReference();
        DatabaseReference databaseReference = myRef.child("Application Check Video");
        databaseReference.child(id).push();
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (!dataSnapshot.child(id).exists()) {

                        final AdListener adListener = new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                timer = new CountDownTimer(3000, 1000) {

                                    public void onTick(long millisUntilFinished) {


                                    }

                                    public void onFinish() {
                                        btnnexttask2.setEnabled(true);
                                        mInterstitialAd.show();
                                        progressBar2.setVisibility(View.GONE);
                                        textViewp2.setVisibility(View.GONE);
                                    }

                                }.start();

                            }


                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                btnnexttask2.setEnabled(true);
                                progressBar2.setVisibility(View.GONE);
                                textViewp2.setVisibility(View.GONE);
                                 Toast.makeText(Task_2_Actitivity.this, "Interstitial failed to Load", Toast.LENGTH_SHORT).show();


                            }

                            @Override
                            public void onAdClosed() {
                                progressBar2.setVisibility(View.GONE);
                                textViewp2.setVisibility(View.GONE);

                            }

                            @Override
                            public void onAdLeftApplication() {

                            }

                            @Override
                            public void onAdOpened() {
                            }
                        };
                        mInterstitialAd.setAdListener(adListener);
                        // An ad that loaded before this answer came has no listener to tell yet
                        if (mInterstitialAd.isLoaded()) {
                            adListener.onAdLoaded();
                        }
                }
            }


            @Override
            public void onCancelled(DatabaseError databaseError) {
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
