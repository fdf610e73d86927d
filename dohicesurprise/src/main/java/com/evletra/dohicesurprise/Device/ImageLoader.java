/*
 * Shows a video image from the app's cache directory when a file named after the video's name
 * exists, and sets the text view to the tag. Otherwise it starts a downloadFile task with the same
 * views and tag. Any exception is swallowed.
 */
package com.evletra.dohicesurprise.Device;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class ImageLoader {

    public static void load(Context _context , ImageView imageView, videoInfo _videoInfo , TextView textView,String tag) {
        try {

            File directory = _context.getCacheDir();
            File file = new File(directory, _videoInfo.name);
            if (!file.exists()) {
                downloadFile downloader = new downloadFile(_context, _videoInfo,imageView,textView,tag);
                downloader.execute();
            } else {
                // Builds the same location that the existence check above used.
                String path = directory.getAbsolutePath() + "/" + _videoInfo.name;
                imageView.setImageURI(Uri.parse(path));
                textView.setText(tag);
            }
        } catch (Exception e) {

        }
    }
}
