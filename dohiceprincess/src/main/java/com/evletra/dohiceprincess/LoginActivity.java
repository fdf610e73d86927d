/*
 * Full-screen splash screen. On every resume it runs Device.System.initialization, then after 2.5
 * seconds opens MainActivity, first starting ads, when online, or WifiActivity when offline.
 * Tapping the privacy text clears moveOn and opens the policy page or WifiActivity instead. The
 * pending run then does nothing, and onStop keeps the splash alive. onStop always cancels pending
 * runs and finishes the activity only while moveOn is still set.
 */
package com.evletra.dohiceprincess;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evletra.dohiceprincess.Advertisement.Admob;
import com.evletra.dohiceprincess.Device.HardWare;

public class LoginActivity extends AppCompatActivity {

    public Context context;
    public TextView PrivacyPolicyTextView;
    // Cleared when the user leaves for the privacy policy, so the splash neither moves on nor finishes
    public boolean moveOn;
    public final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.getSupportActionBar().hide();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Fully qualified so it is not confused with java.lang.System. It runs on every resume,
        // not only at creation.
        com.evletra.dohiceprincess.Device.System.initialization(this);

        // Reset on each resume, so coming back from the policy page arms the timed move again.
        moveOn = true;
        PrivacyPolicyTextView = findViewById(R.id.loginPrivacyPolicyTextView);
        PrivacyPolicyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveOn = false;
                if (HardWare.isDeviceConnectedToInternet(context)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://appmaker.example/privacypolicy.html"));
                    startActivity(browserIntent);

                } else {
                    Intent intent = new Intent(context, WifiActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Assigned after the listener is attached but before either callback can run, since both
        // fire later on the main thread.
        context = this;
        // A new delayed run is posted on each resume and removed once stopped. Each run checks
        // moveOn when it fires, not when it was posted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (moveOn) {
                    if (HardWare.isDeviceConnectedToInternet(context)) {
                        // Ads start only on the online path, just before MainActivity opens.
                        Admob.init(context);
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, WifiActivity.class);
                        startActivity(intent);
                    }
                }
            }
        }, 2500);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the pending run so it cannot start an activity after this one is hidden.
        handler.removeCallbacksAndMessages(null);
        if (moveOn)
            finish();
    }

}
