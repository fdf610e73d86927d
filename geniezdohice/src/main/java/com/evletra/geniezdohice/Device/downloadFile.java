/*
 * Loads one video thumbnail without blocking the main thread. doInBackground fetches it on a
 * worker thread, and AsyncTask then runs onPostExecute on the main thread to update the two views.
 * The Boolean passed between them is true only when the whole body was written and the rename into
 * the cache file succeeded. A non-200 status, an I/O error or a failed rename all give false.
 */
package com.evletra.geniezdohice.Device;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches videoInfo.path in the background into the cache dir under videoInfo.name, then shows it
 * and the title. A failed download leaves no file and still shows the title.
 */
public class downloadFile extends AsyncTask<Void, Void, Boolean> {
    private final Context context;
    private final videoInfo _videoInfo;
    private final ImageView imageView;
    private final TextView textView;
    private final String tag;
    private final File file;

    public downloadFile(Context context, videoInfo _videoInfo, ImageView imageView, TextView textView, String tag) {
        this.context = context;
        this._videoInfo = _videoInfo;
        this.imageView = imageView;
        this.textView = textView;
        this.tag = tag;
        // Built once in the constructor so the background and main-thread phases use the same
        // cache path.
        file = new File(context.getCacheDir(), _videoInfo.name);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Written under another name first, so a broken download never stands as the cache file.
        File partFile = new File(context.getCacheDir(), _videoInfo.name + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(_videoInfo.path).openConnection();
            // Each timeout is 10000 ms; a stall raises SocketTimeoutException, which is an
            // IOException, so the task returns false.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return false;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partFile)) {
                byte[] buffer = new byte[8192];
                // Writes only the n bytes each read returned; -1 marks the end of the body.
                for (int n; (n = in.read(buffer)) != -1; )
                    out.write(buffer, 0, n);
            }
            return partFile.renameTo(file);
        } catch (IOException e) {
            return false;
        } finally {
            // Runs after every return. After a successful rename the part file is gone and delete
            // does nothing; otherwise it removes the partial bytes.
            partFile.delete();
        }
    }

    @Override
    protected void onPostExecute(Boolean downloaded) {
        // When false, the image view is not touched and only the title is set.
        if (downloaded)
            imageView.setImageURI(Uri.parse(file.getAbsolutePath()));
        textView.setText(tag);
    }
}
