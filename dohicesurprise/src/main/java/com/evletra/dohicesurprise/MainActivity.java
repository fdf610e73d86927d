package com.evletra.dohicesurprise;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.evletra.dohicesurprise.Advertisement.Admob;
import com.evletra.dohicesurprise.Device.DataBaseSystem;
import com.evletra.dohicesurprise.Device.GeneralVariable;
import com.evletra.dohicesurprise.Device.ListViewAdapter;

/**
 * The start: runs the app's setup, then lists every stored video, highest ID first.
 */
public class MainActivity extends AppCompatActivity {

    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBaseSystem.setAppInfoToDataBase(this);
        // After the setup, which loads the stored Admob ID on later starts.
        Admob.init(this);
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
