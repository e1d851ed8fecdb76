package com.my.cash.Task;

import android.content.DialogInterface;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.my.cash.R;

public class Task1_Activity extends AppCompatActivity {

    private Button btnnexttask1;
    private ProgressBar progressBar;
   private DatabaseReference mUserDatabase;
    private ValueEventListener mUserListener;
    private FirebaseUser mCurrentUser;
    private Toolbar toolbartask;
    private TextView textViewp1;
    private TextView textViewtask1;
    private InterstitialAd mInterstitialAd;
    private CountDownTimer timer;
    private AdView mAdView;
    int amount = 2;

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task1_);
        textViewtask1 = (TextView) findViewById(R.id.textViewNametask1);
        btnnexttask1 = (Button) findViewById(R.id.btnnexttask1);
        toolbartask = (Toolbar) findViewById(R.id.toolbartask1);
        progressBar = findViewById(R.id.progressbartask1);
        textViewp1 = (TextView) findViewById(R.id.progressbartv1);

        btnnexttask1.setEnabled(false);
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        FirebaseUser user = mAuth.getCurrentUser();
        String uid = user.getUid();
         setSupportActionBar(toolbartask);
        setTitle("Task 1");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        final  android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(Task1_Activity.this).create();
        alertDialog.setTitle("OPPS!");
        alertDialog.setMessage("You have already completed today task please try again tomorrow after 10 AM");
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });


        // A device already listed under the task check gets the alert instead of the task
        final String id = Settings.Secure.getString(
                Task1_Activity.this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        DatabaseReference myRef = FirebaseDatabase.getInstance().getReference();

        DatabaseReference databaseReference = myRef.child("Application User Task check");
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.child(id).exists()) {
                    progressBar.setVisibility(View.GONE);
                    textViewp1.setVisibility(View.GONE);
                    btnnexttask1.setVisibility(View.GONE);
                    alertDialog.show();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }

        });
       mUserDatabase = FirebaseDatabase.getInstance().getReference().child("Application");
        mUserListener = mUserDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String message = dataSnapshot.child("Alert").getValue().toString();
                alertDialog.setMessage(message);


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });


        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                timer = new CountDownTimer(4000, 1000) {

                    public void onTick(long millisUntilFinished) {


                    }

                    public void onFinish() {

                        mInterstitialAd.show();
                        btnnexttask1.setEnabled(true);
                        progressBar.setVisibility(View.GONE);
                        textViewp1.setVisibility(View.GONE);
                    }

                }.start();
            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                btnnexttask1.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                textViewp1.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                progressBar.setVisibility(View.GONE);
                textViewp1.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
                progressBar.setVisibility(View.GONE);
                textViewp1.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
            }
        });

            btnnexttask1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(Task1_Activity.this, Task_2_Actitivity.class);
                    startActivity(intent);


                }
            });
        }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUserDatabase.removeEventListener(mUserListener);
        if (timer != null) {
            timer.cancel();
        }
    }
}
