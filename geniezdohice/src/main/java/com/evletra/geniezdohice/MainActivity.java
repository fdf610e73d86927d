package com.evletra.geniezdohice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.evletra.geniezdohice.Device.GeneralVariable;
import com.evletra.geniezdohice.Device.ListViewAdapter;

/**
 * The start: runs the app's setup, then lists every stored video, highest ID first.
 */
public class MainActivity extends AppCompatActivity {

    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.evletra.geniezdohice.Device.System.initialization(this);
        setContentView(R.layout.activity_main);
        listView = findViewById(R.id.listView);
        listView.setAdapter(new ListViewAdapter(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back at the video played last.
        listView.setSelection(GeneralVariable.videoPosition);
    }
}
