/*
 * Robolectric tests that start MainActivity against a local WebServicesServer stub and check the
 * video list, the stored ids, the daily update, how often the interstitial shows, tap-to-play and
 * thumbnail caching. setUp points the GeneralVariable web service URLs at the stub and resets
 * shared static state. It also routes AsyncTask work to a paused executor, so settle() decides
 * when background work runs. A test may call start() several times on the same app database, so
 * each later start sees what the earlier ones stored.
 */
package com.evletra.dohrainbow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evletra.dohrainbow.Advertisement.Admob;
import com.evletra.dohrainbow.Device.DataBase;
import com.evletra.dohrainbow.Device.DataBaseSystem;
import com.evletra.dohrainbow.Device.GeneralVariable;
import com.evletra.dohrainbow.Device.HardWare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.List;

import webservices.WebServicesServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Tasks submitted here wait until runAll. Because setUp makes it the AsyncTask executor, no
     * background work runs until settle.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private WebServicesServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port, which port() reads back. The data file path is
        // relative to the test's working directory.
        server = new WebServicesServer(0, new File("../stubs/webservices/data.txt"));
        String url = "http://localhost:" + server.port() + "/webservices/";
        GeneralVariable.UserIDWebService = url + "fileDownload.asmx/getUserID?appID=";
        GeneralVariable.AdmobIDWebService = url + "KZ.asmx/getAdmobID?appID=";
        GeneralVariable.updateWebService = url + "KZ.asmx/getKZupdate?appID=";
        // Static fields outlive a single test in the same JVM, so they are reset here. Tests
        // expect "X" for ids that have not been fetched.
        GeneralVariable.userID = GeneralVariable.admobID = "X";
        GeneralVariable.videoPosition = 0;
        Admob.threshold = 0;
        Admob.adLoaded = false;
        ShadowPausedAsyncTask.overrideExecutor(background);
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the background work and what it posts to the main thread, until both are done. */
    private void settle() {
        // This is a loop because main-thread callbacks can queue new background tasks. It stops
        // only when one idle pass leaves nothing queued.
        do {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.hasQueuedTasks());
    }

    private void setOnline(boolean online) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see the device as offline. Otherwise it sees a
        // connected Wi-Fi network.
        shadowOf(connectivityManager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Starts the app from its launcher and lets the server's answers arrive. */
    private ActivityController<MainActivity> start() {
        // setup() takes the activity through create, start, resume and visible, and settle then
        // delivers the server replies.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return main;
    }

    private static ListView list(ActivityController<MainActivity> main) {
        return (ListView) main.get().findViewById(R.id.listView);
    }

    private String stored(String key) {
        DataBase dataBase = new DataBase(context);
        String value = dataBase.getValueFromAppInfoTable(key);
        dataBase.close();
        return value;
    }

    private static String title(ListView listView, int row) {
        // getChildAt counts only the visible children, so the adapter row is shifted by the first
        // visible position. For example, row 3 with first visible position 2 is child 1.
        return ((TextView) listView.getChildAt(row - listView.getFirstVisiblePosition()).findViewById(R.id.cellText)).getText().toString();
    }

    @Test
    public void firstStartOnlineListsTheBundledVideosAndStoresTheServersIDs() {
        ListView listView = list(start());
        assertEquals(60, listView.getAdapter().getCount());
        assertEquals("DohRainbow 1", title(listView, 0));
        // This passes only if the server issued exactly one user id for "YOUR_APP_ID" and that id
        // is the stored one.
        assertEquals(List.of(stored("USER_ID")), server.issuedUserIDs("YOUR_APP_ID"));
        assertEquals("ca-app-pub-0000000000000000/2000000002", stored("ADMOB_ID"));
    }

    @Test
    public void firstStartOfflineSeedsTheVideosAndTheNextStartOnlineFetchesTheIDs() {
        setOnline(false);
        start();
        assertEquals(60, DataBaseSystem.videoCount(context));
        assertEquals("X", stored("USER_ID"));
        assertEquals("X", stored("ADMOB_ID"));
        // An offline first start keeps both ids at "X" and sends nothing to the server.
        assertTrue(server.requests().isEmpty());
        setOnline(true);
        start();
        assertEquals(List.of(stored("USER_ID")), server.issuedUserIDs("YOUR_APP_ID"));
        assertEquals("ca-app-pub-0000000000000000/2000000002", stored("ADMOB_ID"));
    }

    @Test
    public void aLaterStartUsesTheStoredIDsAndEveryFifthResumeShowsTheInterstitial() {
        start();
        // The globals are cleared so the next asserts pass only if the second start reloads them
        // from the database.
        GeneralVariable.userID = GeneralVariable.admobID = "X";
        ActivityController<MainActivity> main = start();
        assertEquals(stored("USER_ID"), GeneralVariable.userID);
        assertEquals("ca-app-pub-0000000000000000/2000000002", GeneralVariable.admobID);
        // start() counts as resume 1, and the loop runs resumes 2 to 5. The log stays empty before
        // each of them, and the ad is logged only after the fifth.
        for (int resume = 2; resume <= 5; resume++) {
            assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
            main.pause().resume();
            settle();
        }
        assertEquals("shown ca-app-pub-0000000000000000/2000000002", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }

    @Test
    public void aLaterStartOnANewDateAddsTheServersNewVideosOnce() {
        // The second start fetches the update and adds two rows, which sort ahead of the bundled
        // ones. The third start, on the same date, must not request the update again.
        start();
        ListView listView = list(start());
        assertEquals(62, listView.getAdapter().getCount());
        assertEquals("New video 62", DataBaseSystem.video(context, 0).tag);
        assertEquals("New video 61", DataBaseSystem.video(context, 1).tag);
        assertEquals("DohRainbow 1", DataBaseSystem.video(context, 2).tag);
        assertEquals(HardWare.getCurrentDateFromDevice(context), stored("LastUpdateOfVideos"));
        start();
        assertEquals(1, server.requests().stream().filter(path -> path.endsWith("/getKZupdate")).count());
        assertEquals(62, DataBaseSystem.videoCount(context));
        // Robolectric's CloseGuard holds each cursor that is not closed yet.
        assertEquals(0, ShadowCloseGuard.getErrors().stream().filter(error -> String.valueOf(error).contains("AbstractCursor")).count());
    }

    @Test
    public void tappingACellPlaysItsVideoAndTheListComesBackToIt() {
        ActivityController<MainActivity> main = start();
        ListView listView = list(main);
        // Tapping row 1 starts a view intent for that video's YouTube URL and records 1 as
        // videoPosition.
        listView.getChildAt(1).findViewById(R.id.cellView).performClick();
        Intent played = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("https://www.youtube.com/watch?v=DsmFwElqlIc", played.getDataString());
        assertEquals(1, GeneralVariable.videoPosition);
        // After the list is scrolled to 30, a pause and resume must bring it back to the recorded
        // position 1.
        listView.setSelection(30);
        main.pause().resume();
        settle();
        assertEquals(1, listView.getFirstVisiblePosition());
    }

    @Test
    public void aThumbnailIsDownloadedThenShownFromTheCacheAndAFailedOneLeavesNoFile() {
        // By the third start both update rows exist. The new-2 thumbnail fails to download and
        // leaves no cache file and no image. The new-1 thumbnail is cached.
        start();
        start();
        ListView listView = list(start());
        assertEquals("New video 62", title(listView, 0));
        assertFalse(new File(context.getCacheDir(), "new-2").exists());
        assertNull(((ImageView) listView.getChildAt(0).findViewById(R.id.cellView)).getDrawable());
        assertEquals("New video 61", title(listView, 1));
        assertTrue(new File(context.getCacheDir(), "new-1").length() > 0);
        assertNotNull(((ImageView) listView.getChildAt(1).findViewById(R.id.cellView)).getDrawable());
        // A fresh view for row 1 queues no download, which shows the image came from the cache.
        View cell = listView.getAdapter().getView(1, null, listView);
        assertFalse(background.hasQueuedTasks());
        assertNotNull(((ImageView) cell.findViewById(R.id.cellView)).getDrawable());
        assertEquals("New video 61", ((TextView) cell.findViewById(R.id.cellText)).getText().toString());
    }
}
