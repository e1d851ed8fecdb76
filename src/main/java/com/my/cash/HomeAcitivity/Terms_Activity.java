/*
 * Displays the terms text from the "Terms" child of the "Application" node, together with an
 * interstitial ad. onCreate starts loading the ad and attempts an immediate show. It then
 * registers a live listener that sets the text and calls show on every snapshot of "Application".
 * onDestroy removes that stored listener so updates stop with the activity.
 */
package com.my.cash.HomeAcitivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.my.cash.R;

public class Terms_Activity extends AppCompatActivity {
    TextView textView;
    private DatabaseReference mUserDatabase;
    private ValueEventListener mUserListener;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_);
        textView=(TextView)findViewById(R.id.termscondition);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The load was just requested asynchronously, so this usually fails; the callback below
        // repeats the show attempt after data arrives.
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
        mUserDatabase = FirebaseDatabase.getInstance().getReference().child("Application");
        mUserListener = mUserDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Any change under "Application" reruns this, refreshing the terms and
                // re-attempting the ad.
                String terms=dataSnapshot.child("Terms").getValue().toString();
                textView.setText(terms);
                mInterstitialAd.show();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the registration saved from addValueEventListener.
        mUserDatabase.removeEventListener(mUserListener);
    }
}
