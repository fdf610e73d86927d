/*
 * Builds a video list from the local database. The row count comes from DataBaseSystem.videoCount
 * and each row's data from DataBaseSystem.video at the same position, so both read the database on
 * every call. Each row shows a thumbnail and a caption through ImageLoader. Tapping the thumbnail
 * opens the video in the YouTube app, passing _videoInfo.name as the video id, and records the
 * position in GeneralVariable.videoPosition.
 */
package com.evletra.dohrainbow.Device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeIntents;
import com.evletra.dohrainbow.R;

public class ListViewAdapter extends BaseAdapter {
    public Context context;
    public View x;
    public LayoutInflater layoutInflater;
    public TextView cellText;

    public ListViewAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return DataBaseSystem.videoCount(context);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        cellView myCell;
        // A recycled row carries its view holder in its tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView == null) {
            myCell = new cellView();
            convertView = layoutInflater.inflate(R.layout.cell, null);
            myCell._cellView = convertView.findViewById(R.id.cellView);
            myCell.tv = convertView.findViewById(R.id.cellText);
            convertView.setTag(myCell);
        } else {
            myCell = (cellView) convertView.getTag();
        }
        final videoInfo _videoInfo = DataBaseSystem.video(context, position);
        // The listener is replaced on every bind, so a recycled row always opens the video for its
        // current position.
        myCell._cellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(YouTubeIntents.createPlayVideoIntentWithOptions(context, _videoInfo.name, true, true));
                GeneralVariable.videoPosition = position;

            }
        });
        ImageLoader.load(context, myCell._cellView, _videoInfo, myCell.tv, _videoInfo.tag);
        return convertView;
    }

    static class cellView {
        public ImageView _cellView;
        public TextView tv;
    }
}
