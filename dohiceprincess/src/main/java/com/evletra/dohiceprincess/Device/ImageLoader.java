package com.evletra.dohiceprincess.Device;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class ImageLoader {
    /*
    * ***************************** load function *************************************
    * this function will check if already their is file with name X it will use that
    * otherwise will download new file and save it .
    * */


    public static void load(Context _context, ImageView cellView, videoInfo _videoInfo, TextView tv, String tag) {
        // Any exception is swallowed, and the cell keeps whatever image and text it had.
        try {
            File cacheDir = _context.getCacheDir();
            // The cache file is named after the video name, so videos with the same name share one
            // file.
            File file = new File(cacheDir, _videoInfo.name);
            if (!file.exists()) {
                downloadFile downloader = new downloadFile(_context, _videoInfo, cellView, tv, tag);
                // On this path the image and tag are set by downloadFile, which receives the
                // views.
                downloader.execute();
            } else {
                String picturePath = cacheDir.getAbsolutePath() + "/" + _videoInfo.name;
                cellView.setImageURI(Uri.parse(picturePath));
                tv.setText(tag);
            }
        } catch (Exception e) {
        }
    }
}
