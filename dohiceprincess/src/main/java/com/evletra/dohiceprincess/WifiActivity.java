package com.evletra.dohiceprincess;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Says the device is offline and to connect and open the app again.
 */
public class WifiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi);
    }
}
