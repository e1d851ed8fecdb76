/*
 * Shows the signed-in user's profile and referral totals and lets the user submit a redemption
 * request once enough referrals have built up. onCreate loads a rewarded video that shows itself
 * as soon as it loads, then registers live listeners under the user's node. The child count of
 * RefferUser drives the rupee wallet text and unlocks the redeem layout above nine. The child
 * count of Total Joining fills the joining text, and a per-device node decides whether the
 * refer-code link is visible. Redeeming copies the user's data to a payout node keyed by their
 * number, deletes RefferUser and returns home. Every path reads the current user's uid directly.
 */
package com.my.cash.HomeAcitivity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.my.cash.HomeActivity;
import com.my.cash.R;

import java.util.HashMap;

public class Profile_Activity extends AppCompatActivity implements RewardedVideoAdListener {

  /**
   * enablereffer is bound to the joindate view but acts as the link that opens RefferCode.
   */
  TextView name,wallet,reffercode,totaljoining,email,number,enablereffer;
    private DatabaseReference mUserDatabase;

    /**
     * Tap target for redeeming; it stays disabled until walletidentify sees more than nine
     * referral entries.
     */
    private LinearLayout linearLayout;
    private RewardedVideoAd mRewardedVideoAd;
    private DatabaseReference reffercodecheck;
    /**
     * Both are assigned only inside the redeem click handler.
     */
    private  DatabaseReference paytmcash,sendingdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_);
        name=(TextView)findViewById(R.id.username);
        wallet=(TextView)findViewById(R.id.userwallet);
        reffercode=(TextView)findViewById(R.id.reffercode);
        totaljoining=(TextView)findViewById(R.id.joining);
        linearLayout=(LinearLayout) findViewById(R.id.lvt);
        // A disabled view does not perform clicks, so the redeem listener set later cannot fire
        // until this is switched on.
        linearLayout.setEnabled(false);
        email=(TextView)findViewById(R.id.useremail);
        number=(TextView)findViewById(R.id.usernumber);
        enablereffer=(TextView)findViewById(R.id.joindate);//is for enable textview

        // Stays hidden until checkingreffercode learns whether this device has already entered a
        // code.
        enablereffer.setVisibility(View.INVISIBLE);/// intially set invisible
        mRewardedVideoAd =MobileAds.getRewardedVideoAdInstance(Profile_Activity.this);
        // The listener is set before loadAd so onRewardedVideoAdLoaded is in place to show the ad
        // the moment it arrives.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
        // These calls only register asynchronous listeners and click handlers, so their callbacks
        // can arrive in any order.
        walletdatacheck();
        totaljoiningcheck();
        checkingreffercode();
        walletidentify();

        FirebaseUser current_user= FirebaseAuth.getInstance().getCurrentUser();
        String current_uid=current_user.getUid();
        mUserDatabase = FirebaseDatabase.getInstance().getReference().child("Application New Users").child("User id").child(current_uid).child("Users Data");
        // keepSynced keeps this path cached locally, so later reads of Users Data, such as the one
        // at redeem time, can be answered from the cache.
        mUserDatabase.keepSynced(true);
        mUserDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                  // Runs again whenever any field under Users Data changes, keeping all four text
                  // views current.
                  String  name1=dataSnapshot.child("Name").getValue().toString();
                  String  useremail=dataSnapshot.child("Email Id").getValue().toString();
                  String  usernumber=dataSnapshot.child("Paytm Number").getValue().toString();
                    String code=dataSnapshot.child("Reffercode").getValue().toString();
                    name.setText(name1);
                    email.setText(useremail);
                    number.setText(usernumber);
                    reffercode.setText(code);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Counts the direct children of RefferUser, one per device that entered this user's code,
     * since RefferCode writes under the device id. For example, 10 children give "₹10", enable
     * redeem and show the toast, while 9 give "₹9" and change nothing else. Once enabled, a later
     * drop in the count does not disable the layout again.
     */
    private void walletidentify() {
        final DatabaseReference databaseReference= FirebaseDatabase.getInstance().getReference();
        String uid= FirebaseAuth.getInstance().getCurrentUser().getUid();
        databaseReference.child("Application New Users").child("User id").child(uid).child("RefferUser").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.e(dataSnapshot.getKey(), "" +dataSnapshot.getChildrenCount());
                wallet.setText("\u20B9"+dataSnapshot.getChildrenCount());
                long x = dataSnapshot.getChildrenCount() ;

                // More than nine means at least ten referral entries are needed to unlock redeem.
                if(x>9){
                  linearLayout.setEnabled(true);
                  Toast.makeText(Profile_Activity.this, "You are ready to redeem pls click on your balance", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Keyed by ANDROID_ID, the same id RefferCode writes under after a successful code entry. The
     * link therefore shows only on a device with no such entry, and because the listener is live
     * it hides as soon as that write lands.
     */
    private void checkingreffercode() {

        DatabaseReference databaseReference= FirebaseDatabase.getInstance().getReference();
        String deviceid= Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        databaseReference.child("Application Reffer Code Used").child(deviceid).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()){
                    enablereffer.setVisibility(View.INVISIBLE);//if data already exist
                }else{ enablereffer.setVisibility(View.VISIBLE);}
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Shows the number of children under Total Joining. removedata does not clear this node, so
     * the count keeps growing across redemptions while the wallet resets.
     */
    private void totaljoiningcheck() {

        String uid= FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseDatabase.getInstance().getReference().child("Application New Users").child("User id").child(uid).child("Total Joining").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                Log.e(dataSnapshot.getKey(), "" +dataSnapshot.getChildrenCount());
                totaljoining.setText(""+dataSnapshot.getChildrenCount());

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Listens on the same RefferUser path as walletidentify and writes the same wallet text. It
     * also wires the refer-code link and the redeem tap.
     */
    private void walletdatacheck() {
        final DatabaseReference databaseReference= FirebaseDatabase.getInstance().getReference();
        final String uid= FirebaseAuth.getInstance().getCurrentUser().getUid();
        databaseReference.child("Application New Users").child("User id").child(uid).child("RefferUser").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.e(dataSnapshot.getKey(), "" +dataSnapshot.getChildrenCount());
                wallet.setText("\u20B9"+dataSnapshot.getChildrenCount());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        enablereffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Activity.this,RefferCode.class);
                startActivity(intent);
            }
        });

            // Reads Users Data once per tap rather than live, so a single tap leads to a single
            // payout write and navigation.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paytmcash=FirebaseDatabase.getInstance().getReference().child("Application New Users").child("User id").child(uid).child("Users Data");
                    paytmcash.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            String  name1=dataSnapshot.child("Name").getValue().toString();
                            String  useremail=dataSnapshot.child("Email Id").getValue().toString();
                            String  usernumber=dataSnapshot.child("Paytm Number").getValue().toString();
                            String code=dataSnapshot.child("Reffercode").getValue().toString();

                            // The payout record is keyed by the Paytm number, so setValue replaces
                            // any earlier record for the same number instead of adding another.
                            sendingdata=FirebaseDatabase.getInstance().getReference().child("Paytm User reffered 6 rs pay").child(usernumber);
                            HashMap hashMap=new HashMap();
                            hashMap.put("Name",name1);
                            hashMap.put("Number",usernumber);
                            hashMap.put("emailid",useremail);
                            hashMap.put("reffercode",code);
                            sendingdata.setValue(hashMap);
                            Toast.makeText(Profile_Activity.this, "Thanks for redeem you've receive your payment in 24 hours", Toast.LENGTH_SHORT).show();
                            // Deleting RefferUser makes both live listeners see zero children and
                            // show "₹0". Neither this delete nor the payout write is awaited
                            // before the screen moves on.
                            removedata();

                            // finish drops this screen so Back from home does not return to the
                            // profile.
                            Intent intent=new Intent(Profile_Activity.this,HomeActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });

                }
            });

    }

    /**
     * Removes every referral entry for the current user, which resets the balance the wallet text
     * is derived from.
     */
    private void removedata() {
        String uid= FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseDatabase.getInstance().getReference().child("Application New Users").child("User id").child(uid).child("RefferUser").removeValue();
    }


    @Override
    public void onRewardedVideoAdLoaded() {
        // Shows the video as soon as it loads; the other callbacks do nothing, so a failed load
        // just leaves no ad.
        mRewardedVideoAd.show();
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }
}
