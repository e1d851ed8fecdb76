/*
 * Redeem screen with two paths. A listener on the signed-in user's Users Data node keeps the Paytm
 * number on screen current. The redeem button reads that node once and copies name, number and
 * email under Application User Task check, keyed by this device's ANDROID_ID. It then toasts,
 * starts HomeActivity and finishes. Both paths expect a signed-in user when the screen is created,
 * and expect the Name, Paytm Number and Email Id children to be present, since
 * getValue().toString() is called on each.
 */
package com.my.redeem;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.my.cash.HomeActivity;
import com.my.cash.R;

import java.util.HashMap;

/** Redeems the day's ten tasks: records the device under the task check that Task 1 reads. */
public class paytmActivity extends AppCompatActivity {
    TextView number;
    Button redeem;
    /**
     * Application New Users / User id / <uid> / Users Data; both the display listener and the
     * redeem read use this one reference.
     */
    private DatabaseReference mUserDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytm);
        number = (TextView) findViewById(R.id.paytmnumber);
        redeem = (Button) findViewById(R.id.redeem);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Read once at creation and captured by the click handler, so the redeem record is keyed
        // by the device rather than by the account uid.
        final String androidid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        mUserDatabase = FirebaseDatabase.getInstance().getReference().child("Application New Users").child("User id").child(uid).child("Users Data");
        // addValueEventListener fires once with the current data and again on each later change,
        // so an edited Paytm number shows without reopening the screen.
        mUserDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                number.setText(dataSnapshot.child("Paytm Number").getValue().toString());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single read at click time, so the record holds the values as they are when
                // redeem is pressed, not when the screen opened.
                mUserDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("Name", dataSnapshot.child("Name").getValue().toString());
                        hashMap.put("Number", dataSnapshot.child("Paytm Number").getValue().toString());
                        hashMap.put("emailid", dataSnapshot.child("Email Id").getValue().toString());
                        // setValue replaces whatever is already under this device's key, so
                        // redeeming again overwrites the earlier record rather than adding a
                        // second one.
                        FirebaseDatabase.getInstance().getReference().child("Application User Task check").child(androidid).setValue(hashMap);
                        Toast.makeText(paytmActivity.this, "Thanks for redeem you've receive your payment in 24 hours", Toast.LENGTH_SHORT).show();
                        // Home is started fresh and this screen finished, so Back from home does
                        // not return to the redeem screen.
                        Intent intent = new Intent(paytmActivity.this, HomeActivity.class);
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
}
