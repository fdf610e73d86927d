package com.evletra.dohiceprincess;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.evletra.dohiceprincess.Advertisement.Admob;
import com.evletra.dohiceprincess.Device.GeneralVariable;
import com.evletra.dohiceprincess.Device.ListViewAdapter;

/**
 * The list of every stored video, highest ID first. LoginActivity has run the setup and Admob.init.
 */
public class MainActivity extends AppCompatActivity {

    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        listView = findViewById(R.id.listView);
        listView.setAdapter(new ListViewAdapter(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back at the video played last; each resume counts towards the interstitial.
        listView.setSelection(GeneralVariable.videoPosition);
        Admob.Show();
    }
}
