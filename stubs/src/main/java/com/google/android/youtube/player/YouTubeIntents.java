/*
 * Stand-in for the YouTube Android Player API's YouTubeIntents: a view intent for the video's
 * watch address, carrying both flags as extras.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class YouTubeIntents {
    public static Intent createPlayVideoIntentWithOptions(Context context, String videoId, boolean fullscreen, boolean finishOnEnd) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId))
                .putExtra("fullscreen", fullscreen)
                .putExtra("finishOnEnd", finishOnEnd);
    }
}
