/*
 * Feeds the video list view from the database, reading the count and each row's video through
 * DataBaseSystem on every call so the list follows the table's current contents. Rows reuse
 * inflated views through a cellView holder. Tapping a row opens the YouTube player for that video
 * and records its position in GeneralVariable.
 */
package com.evletra.geniezdohice.Device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeIntents;
import com.evletra.geniezdohice.R;

public class ListViewAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater layoutInflater;
    public View x;
    public TextView cellText;


    public ListViewAdapter(Context _context)
    {
        this.context= _context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // The table is queried each time the list asks, with one database open per call.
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
        final cellView cell;

        // A view is inflated only when none is recycled; the holder stored as its tag avoids
        // repeated findViewById calls.
        if(convertView == null)
        {
            cell = new cellView();
            convertView = layoutInflater.inflate(R.layout.cell,null);
            cell._cellView = convertView.findViewById(R.id.cellView);
            cell.tv = convertView.findViewById(R.id.cellText);
            convertView.setTag(cell);

        }else
        {
            cell = (cellView) convertView.getTag();
        }


        final videoInfo _videoInfo  = DataBaseSystem.video(context,position);

        // The listener is replaced on every bind, so a recycled view launches the video for its
        // current position rather than an earlier one.
        cell._cellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name field is passed as the video ID, with fullscreen and finish-on-end both
                // true.
                context.startActivity(YouTubeIntents.createPlayVideoIntentWithOptions(context,_videoInfo.name,true,true));
                GeneralVariable.videoPosition = position;
            }
        });


        ImageLoader.load(context,cell._cellView,_videoInfo,cell.tv,_videoInfo.tag);




        return convertView;
    }


    static class cellView
    {
        public ImageView _cellView;
        public TextView tv;
    }
}
