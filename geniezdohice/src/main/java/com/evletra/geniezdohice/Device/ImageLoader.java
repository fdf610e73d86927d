/*
 * Fills a cell's image and text for one video from a cache-directory file named after the video's
 * name field, or starts a downloadFile task when that file is absent. Exceptions are swallowed,
 * leaving the views unchanged.
 */
package com.evletra.geniezdohice.Device;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class ImageLoader {


    public static void load(Context _context, ImageView imageView, videoInfo _videoInfo, TextView textView, String tag)
    {
        try {
            File cacheDir = _context.getCacheDir();
            File file = new File(cacheDir, _videoInfo.name);
            if (!file.exists()) {

                downloadFile downloader = new downloadFile(_context, _videoInfo,imageView,textView,tag);
                // The views and tag are handed to the task, so on this path nothing is set here.
                downloader.execute();

            }else
            {
                // The path of file.
                String path = cacheDir.getAbsolutePath()+"/"+_videoInfo.name;
                imageView.setImageURI(Uri.parse(path));
                textView.setText(tag);

            }

        }catch(Exception ex)
        {

        }

    }

}
