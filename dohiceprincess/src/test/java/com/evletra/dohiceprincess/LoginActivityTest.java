/*
 * Robolectric tests that run the splash, list and offline screens against a local web-service stub
 * started for each test. setUp points GeneralVariable's service URLs at the stub and resets the
 * static fields the app shares between screens. AsyncTasks are queued on a paused executor, so no
 * server request or download happens until settle runs them. splash, list, stored and title wrap
 * the recurring steps of starting the splash, showing the list, reading the database and reading a
 * row's title.
 */
package com.evletra.dohiceprincess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evletra.dohiceprincess.Advertisement.Admob;
import com.evletra.dohiceprincess.Device.DataBase;
import com.evletra.dohiceprincess.Device.DataBaseSystem;
import com.evletra.dohiceprincess.Device.GeneralVariable;
import com.evletra.dohiceprincess.Device.HardWare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.List;

import webservices.WebServicesServer;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Background work from every AsyncTask waits here until settle calls runAll.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private WebServicesServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the stub pick a free port, which port() reports back for the URLs below.
        server = new WebServicesServer(0, new File("../stubs/webservices/data.txt"));
        String url = "http://localhost:" + server.port() + "/webservices/";
        // Each URL ends in "appID=" because Request appends GeneralVariable.appID to it.
        GeneralVariable.UserIDWebService = url + "fileDownload.asmx/getUserID?appID=";
        GeneralVariable.AdmobIDWebService = url + "KZ.asmx/getAdmobID?appID=";
        GeneralVariable.updateWebService = url + "KZ.asmx/getKZupdate?appID=";
        // The offline test expects to read "X" from the database, so with no server answer this
        // value is what first-run setup stores.
        GeneralVariable.userID = GeneralVariable.admobID = "X";
        GeneralVariable.videoPosition = 0;
        // Admob's counters are static and reset here, so resume counts do not carry over from
        // another test.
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
        // This loops because a finished task's onPostExecute can queue new tasks, such as the
        // thumbnail downloads started by getView. It stops only when idling the main looper leaves
        // nothing queued.
        do {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.hasQueuedTasks());
    }

    private void offline() {
        // With no active network, HardWare.isDeviceConnectedToInternet returns false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Starts the splash, lets the server answer and the 2.5 s pass; returns what it started. */
    private Intent splash() {
        // setup runs the splash through resume, settle lets the server answers be stored, and
        // idleFor then moves the clock past the delay. getNextStartedActivity returns null if
        // nothing was started.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return shadowOf(login.get()).getNextStartedActivity();
    }

    private String stored(String key) {
        // A new helper opens the same file the app uses and is closed again after one read.
        DataBase dataBase = new DataBase(context);
        String value = dataBase.getValueFromAppInfoTable(key);
        dataBase.close();
        return value;
    }

    private ListView list(ActivityController<MainActivity> main) {
        // Settling first lets the downloads for the visible rows finish before their views are
        // read.
        settle();
        return (ListView) main.get().findViewById(R.id.listView);
    }

    private static String title(ListView listView, int row) {
        // getChildAt indexes only the visible children, so the adapter row is offset by the first
        // visible position.
        return ((TextView) listView.getChildAt(row - listView.getFirstVisiblePosition()).findViewById(R.id.cellText)).getText().toString();
    }

    @Test
    public void onlineSplashOpensTheListAndStoresTheServersIDs() {
        Intent next = splash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ListView listView = list(Robolectric.buildActivity(MainActivity.class, next).setup());
        // The offline test also finds 60 rows without asking the server, so these rows come from
        // first-run setup.
        assertEquals(60, listView.getAdapter().getCount());
        assertEquals("DohIce Princess 1", title(listView, 0));
        // The stub records each ID it issues for an appID, and a single-element list means exactly
        // one ID was issued and stored.
        assertEquals(List.of(stored("USER_ID")), server.issuedUserIDs("KZ2y33"));
        assertEquals("ca-app-pub-0000000000000000/1000000001", stored("ADMOB_ID"));
        assertEquals(HardWare.getCurrentDateFromDevice(context), stored("LastUpdateOfAdmob"));
        assertTrue(context.getCacheDir().isDirectory());
    }

    @Test
    public void offlineSplashOpensWifiActivityAndAsksTheServerNothing() {
        offline();
        Intent next = splash();
        assertEquals(WifiActivity.class.getName(), next.getComponent().getClassName());
        Activity wifi = Robolectric.buildActivity(WifiActivity.class, next).setup().get();
        TextView text = (TextView) ((ViewGroup) wifi.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().contains("offline"));
        assertTrue(server.requests().isEmpty());
        assertEquals("X", stored("USER_ID"));
        assertEquals(60, DataBaseSystem.videoCount(context));
    }

    @Test
    public void privacyPolicyOpensThePageOnlineOrWifiActivityOfflineAndKeepsTheSplash() {
        // The second pass switches to offline, and it stays offline for the rest of the test.
        for (boolean online : new boolean[]{true, false}) {
            if (!online)
                offline();
            ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
            login.get().findViewById(R.id.loginPrivacyPolicyTextView).performClick();
            Intent opened = shadowOf(login.get()).getNextStartedActivity();
            if (online)
                assertEquals("http://appmaker.example/privacypolicy.html", opened.getDataString());
            else
                assertEquals(WifiActivity.class.getName(), opened.getComponent().getClassName());
            // Leaving the splash must cancel the delayed start, so neither an activity nor finish
            // follows after 2.5 s.
            login.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            assertNull(shadowOf(login.get()).getNextStartedActivity());
            assertFalse(login.get().isFinishing());
        }
    }

    @Test
    public void leavingTheSplashEarlyOpensNothingAndComingBackFromThePolicyOpensTheListOnce() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // Stopping before the delay ends starts nothing at all.
        login.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(login.get()).getNextStartedActivity());
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(R.id.loginPrivacyPolicyTextView).performClick();
        // The policy intent is drained here, so the next read sees only what the delay starts.
        shadowOf(login.get()).getNextStartedActivity();
        // Coming back restarts the delay, and the second null shows that the list opens exactly
        // once.
        login.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(MainActivity.class.getName(), shadowOf(login.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(login.get()).getNextStartedActivity());
    }

    @Test
    public void tappingACellPlaysItsVideoAndTheListComesBackToIt() {
        // Setup is called directly to fill the 60 rows without going through the splash or the
        // server.
        DataBaseSystem.setAppInfoToDataBase(context);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ListView listView = list(main);
        listView.getChildAt(1).findViewById(R.id.cellView).performClick();
        Intent played = shadowOf(main.get()).getNextStartedActivity();
        // Row 1's name is passed as the YouTube video id, so it appears as the watch address.
        assertEquals("https://www.youtube.com/watch?v=Cgrrmc_etn0", played.getDataString());
        assertEquals(1, GeneralVariable.videoPosition);
        // The list is scrolled away first, so the resume must be what puts position 1 back at the
        // top.
        listView.setSelection(30);
        list(main.pause().resume());
        assertEquals(1, listView.getFirstVisiblePosition());
    }

    @Test
    public void everyFifthResumeOfTheListShowsTheLoadedInterstitial() {
        DataBaseSystem.setAppInfoToDataBase(context);
        GeneralVariable.admobID = "ca-app-pub-test/1";
        Admob.init(context);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // setup is the first resume, and this loop makes resumes two to five, checking before each
        // one that nothing has been shown yet.
        for (int resume = 2; resume <= 5; resume++) {
            settle();
            assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
            main.pause().resume();
        }
        assertEquals("shown ca-app-pub-test/1", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }

    @Test
    public void aLaterStartOnANewDateAddsTheServersNewVideosOnce() {
        // The second start adds the stub's new videos. With 60 stored, only IDs of 60 and above
        // pass the check, which gives 62 rows, and the highest ID comes first.
        splash();
        splash();
        assertEquals(62, DataBaseSystem.videoCount(context));
        assertEquals("DohIce Princess 62", DataBaseSystem.video(context, 0).tag);
        assertEquals("DohIce Princess 61", DataBaseSystem.video(context, 1).tag);
        assertEquals("DohIce Princess 1", DataBaseSystem.video(context, 2).tag);
        assertEquals(HardWare.getCurrentDateFromDevice(context), stored("LastUpdateOfVideos"));
        // The third start sends no request at all, and the count stays at 62.
        int asked = server.requests().size();
        splash();
        assertEquals(asked, server.requests().size());
        assertEquals(62, DataBaseSystem.videoCount(context));
        // Robolectric's CloseGuard holds each cursor that is not closed yet.
        assertEquals(0, ShadowCloseGuard.getErrors().stream().filter(error -> String.valueOf(error).contains("AbstractCursor")).count());
    }

    @Test
    public void aThumbnailIsDownloadedThenShownFromTheCacheAndAFailedOneLeavesNoFile() {
        // Two starts give 62 rows, and the two new rows lead the list.
        splash();
        Intent next = splash();
        ListView listView = list(Robolectric.buildActivity(MainActivity.class, next).setup());
        assertEquals("DohIce Princess 62", title(listView, 0));
        // Row 0's download fails, so it leaves no cache file and no drawable, yet its title is
        // still shown.
        assertFalse(new File(context.getCacheDir(), "kz2y33-new-2").exists());
        assertNull(((ImageView) listView.getChildAt(0).findViewById(R.id.cellView)).getDrawable());
        assertEquals("DohIce Princess 61", title(listView, 1));
        // Row 1's thumbnail is stored under its name in the cache dir.
        assertTrue(new File(context.getCacheDir(), "kz2y33-new-1").length() > 0);
        assertNotNull(((ImageView) listView.getChildAt(1).findViewById(R.id.cellView)).getDrawable());
        // Binding row 1 again with no recycled view hits the cache, so no task is queued and the
        // image and title are set at once.
        View cell = listView.getAdapter().getView(1, null, listView);
        assertFalse(background.hasQueuedTasks());
        assertNotNull(((ImageView) cell.findViewById(R.id.cellView)).getDrawable());
        assertEquals("DohIce Princess 61", ((TextView) cell.findViewById(R.id.cellText)).getText().toString());
    }
}
