/*
 * Lets a device enter another user's referral code and credits that user. On submit it reads the
 * whole "Users reffercode" map once. If the trimmed text is an allowed key present there, it
 * resolves the owner's uid from that entry and pushes this device's ANDROID_ID under the owner's
 * RefferUser and Total Joining nodes. It also pushes the id under the per-device "Application
 * Reffer Code Used" node, which Profile_Activity watches to hide its entry link. It then clears
 * the task and opens the home screen; otherwise it shows a toast and restores the button.
 */
package com.my.cash.HomeAcitivity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.my.cash.HomeActivity;
import com.my.cash.R;

public class RefferCode extends AppCompatActivity {
    private EditText editText;
    private Button button;
    private DatabaseReference mUserDatabase;
    ProgressBar progressBar;
    private DatabaseReference totaljoining;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reffer_code);
        editText=(EditText)findViewById(R.id.reffercodeedittext);
        button=(Button)findViewById(R.id.submit);
        progressBar=(ProgressBar)findViewById(R.id.progressbarreffercode);
        // Hidden until a lookup is in progress; the button and progress bar swap visibility while
        // a request is outstanding.
        progressBar.setVisibility(View.INVISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the button stops repeat taps while the lookup runs; both callbacks
                // restore it.
                button.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                final  String edit=editText.getText().toString().trim();
                DatabaseReference databaseReference= FirebaseDatabase.getInstance().getReference();
               final DatabaseReference  reffercodeuse=databaseReference.child("Application New Users").child("Users reffercode");
               final String androidid =Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                final DatabaseReference sendingdata=databaseReference.child("Application Reffer Code Used").child(androidid);

                reffercodeuse.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        // Database keys cannot contain . # $ [ ] or /, and child() rejects such
                        // paths. The pattern is tested first, and && short-circuits, so
                        // child(edit) only sees allowed text. The + also rejects empty input. For
                        // example, "AB12" can match an entry, while "a.b" or "" goes straight to
                        // the toast.
                        if(edit.matches("[^.#$\\[\\]/]+") && dataSnapshot.child(edit).exists()){

                            String namereffer=dataSnapshot.child(edit).child("Uid").getValue().toString();

                            // The path ends in this device id, so however often this runs, the
                            // owner's RefferUser gains at most one direct child per device. That
                            // makes Profile_Activity's count the number of distinct devices.
                            mUserDatabase=FirebaseDatabase.getInstance().getReference().child("Application New Users").child("User id").child(namereffer).child("RefferUser").child(androidid);
                            mUserDatabase.push().setValue(androidid);
                            sendingdata.push().setValue(androidid);
                            totaljoining=FirebaseDatabase.getInstance().getReference().child("Application New Users").child("User id").child(namereffer).child("Total Joining").child(androidid);
                            totaljoining.push().setValue(androidid);
                            Toast.makeText(RefferCode.this, "Thanks your friend receive 1 rs", Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent(RefferCode.this,HomeActivity.class);
                             // Clearing the task means Back from home cannot return to this form.
                             intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();

                        }else{
                            Toast.makeText(RefferCode.this, "Please enter valid reffer code", Toast.LENGTH_SHORT).show();

                        }
                        // Runs after both branches, so a failed code leaves the form ready for
                        // another try.
                        button.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // On a cancelled read nothing is written; only the controls are reset.
                        button.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }
}
