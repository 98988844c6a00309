/*
 * Drives the start screen (You_Cam_StartActivity) and the exit screen (Start) under Robolectric
 * against a local HTTP server, and checks what their more-apps grids show online, offline and
 * after late or malformed replies. The server listens on the port of R.string.server_url and is
 * fed from a TSV file. setUp resets the static list, grids and database handle that the screens
 * share across instances, and creates the Tbl_App table that serves as the offline cache. The
 * helpers seed and read that table, render grid titles through the adapter, and pump the main
 * looper until Volley replies are delivered.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lorlevik.youbeautymakeup.instaselfiemakeover.ads.Start;
import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_StartActivity;
import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_StartFrag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import com.android.volley.RequestQueue;

import stubserver.MoreAppsServer;
import unnamed.MoreAppsFragment;
import unnamed.ServerConfig;
import unnamed.VolleySingleton;

/** The more-apps grids of the start and exit screens against the server stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    /**
     * Store page prefix; every expected link is built on it, including the rate target, which is
     * this prefix plus the app's own package name.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private static final String GLOW = STORE + "com.samplestudio.glowcamera";
    private static final String HAIR = STORE + "com.samplestudio.haircolor";
    // a link with an escaped character
    private static final String GLOW_REFERRED = GLOW + "&referrer=utm_source%3Dselfie";

    private Application app;
    /**
     * Relative paths such as images/glow_logo.png are appended to it directly, both in cache() and
     * in the logo URL that an online refresh is expected to store.
     */
    private String serverUrl;
    /**
     * Started for each test and stopped in tearDown, so every test gets a fresh server and click
     * counts.
     */
    private MoreAppsServer server;
    /**
     * This is the test's own handle on the same named database the screens open.
     */
    private SQLiteDatabase db;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        serverUrl = app.getString(R.string.server_url);
        // Only the port is taken from the resource URL, so requests the screens build from that
        // URL reach this server.
        server = MoreAppsServer.start(Uri.parse(serverUrl).getPort(), Paths.get("stubs/server/apps.tsv"));
        // These statics outlive an activity, so without the reset a grid or list from an earlier
        // test could satisfy a waitFor before the new screen has done anything.
        You_Cam_StartActivity.apps = new ArrayList<>();
        You_Cam_StartActivity.database = null;
        You_Cam_StartFrag.recyclerView = null;
        MoreAppsFragment.recyclerView = null;
        db = app.openOrCreateDatabase("Recommandation", Context.MODE_PRIVATE, null);
        // The table is created before any activity is built so cache() can insert rows; IF NOT
        // EXISTS makes a repeat harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS Tbl_App(s_id INTEGER PRIMARY KEY AUTOINCREMENT, app_name varchar NOT NULL, package_name varchar NOT NULL, app_account varchar NOT NULL , app_logo varchar NOT NULL , app_banner varchar NOT NULL)");
    }

    @After
    public void tearDown() {
        server.stop();
        db.close();
        // The screens may have stored their own open handle in the static; it is closed here so it
        // does not stay open into the next test.
        if (You_Cam_StartActivity.database != null) You_Cam_StartActivity.database.close();
    }

    @Test
    public void onlineStartRewritesTheTableAndGridWithTheStudiosOtherApps() {
        // This row must be gone after an online start, which proves the table is rewritten and not
        // appended to.
        cache("Old App", STORE + "com.example.oldapp");
        You_Cam_StartActivity activity = Robolectric.buildActivity(You_Cam_StartActivity.class).setup().get();
        // The whole list, of all categories, less the other account and this app.
        final List<String> studio = asList("Glow Camera", "Hair Color Studio", "Nail Art Salon", "Puzzle Garden");
        waitFor(() -> studio.equals(shown(You_Cam_StartFrag.recyclerView)));
        // The rows are in server order and Old App is gone; the logo is stored as the server URL
        // plus the relative image path.
        assertEquals(studio, column("app_name"));
        assertEquals(serverUrl + "images/glow_logo.png", column("app_logo").get(0));

        tapFirstTile(activity, You_Cam_StartFrag.recyclerView, GLOW);

        activity.findViewById(R.id.privacy).performClick();
        assertEquals("https://privacy.example/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineStartShowsTheTableAndBackOpensTheExitScreenWithTheSameGrid() {
        // Connectivity is reported as down before the screen is built, so the start screen takes
        // its offline path and reads the table.
        goOffline();
        cache("Glow Camera", GLOW_REFERRED);
        cache("Hair Color Studio", HAIR);
        You_Cam_StartActivity activity = Robolectric.buildActivity(You_Cam_StartActivity.class).setup().get();
        List<String> cached = asList("Glow Camera", "Hair Color Studio");
        // This is asserted right after setup, without polling, so the cached rows are already
        // bound by the time setup returns.
        assertEquals(cached, shown(You_Cam_StartFrag.recyclerView));
        // The escaped link must reach the started intent unchanged, and the server must count the
        // click under that exact string.
        tapFirstTile(activity, You_Cam_StartFrag.recyclerView, GLOW_REFERRED);

        activity.onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Start.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The intent the start screen fired is replayed, so Start is built exactly as it would be
        // launched.
        Start start = openStart(next);
        assertEquals(cached, shown(MoreAppsFragment.recyclerView));
        tapFirstTile(start, MoreAppsFragment.recyclerView, GLOW_REFERRED);

        start.findViewById(R.id.back).performClick();
        assertEquals(You_Cam_StartActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void emptyTableMakesEachScreenPostTheHomeCategory() {
        goOffline();
        Robolectric.buildActivity(You_Cam_StartActivity.class).setup();
        // The start screen shows the whole "result"; the exit screen keeps the studio's other apps.
        final List<String> home = asList("Glow Camera", "Hair Color Studio", "Other Labs Photo", "Selfie Makeup", "Nail Art Salon");
        waitFor(() -> home.equals(shown(You_Cam_StartFrag.recyclerView)));

        // The start screen's list is cleared so the exit screen cannot reuse it and must make its
        // own request.
        You_Cam_StartActivity.apps = new ArrayList<>();
        openStart(null);
        // Unlike the five titles above, the exit screen drops the other account's app and this app
        // itself.
        final List<String> studio = asList("Glow Camera", "Hair Color Studio", "Nail Art Salon");
        waitFor(() -> studio.equals(shown(MoreAppsFragment.recyclerView)));
    }

    @Test
    public void repliesThatComeAfterTheScreenHasGoneSetNoGrid() {
        goOffline();
        // Volley's private queue is reached by reflection so the test can pause delivery and count
        // finished requests.
        RequestQueue queue = ReflectionHelpers.getField(VolleySingleton.getInstance(app), "requestQueue");
        // A one-element array lets the listener lambda update the count.
        final int[] finished = {0};
        RequestQueue.RequestEventListener count = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) finished[0]++;
        };
        queue.addRequestEventListener(count);
        try {
            // Each screen posts the home category; the user leaves before the reply is delivered.
            queue.stop();
            ActivityController<You_Cam_StartActivity> startScreen = Robolectric.buildActivity(You_Cam_StartActivity.class).setup();
            // The grid reference is kept before destroy nulls the static, so the late reply can be
            // checked against it.
            RecyclerView grid = You_Cam_StartFrag.recyclerView;
            ActivityController<Start> exitScreen = Robolectric.buildActivity(Start.class).setup();
            waitFor(() -> MoreAppsFragment.recyclerView != null);
            startScreen.pause().stop().destroy();
            exitScreen.pause().stop().destroy();
            assertNull(You_Cam_StartFrag.recyclerView);
            assertNull(MoreAppsFragment.recyclerView);
            // Restarting the queue releases both held requests; two finished events mean both
            // replies were handled.
            queue.start();
            waitFor(() -> finished[0] == 2);
            // The retained grid still has no adapter, so the late reply did not bind to a
            // destroyed screen.
            assertNull(grid.getAdapter());
        } finally {
            // This runs even if an assertion failed while the queue was stopped, so the
            // singleton's queue is not left stopped for later tests.
            queue.start();
            queue.removeRequestEventListener(count);
        }
    }

    @Test
    public void replyWithoutTheAppArrayLeavesTheGridAsItWas() {
        // The app-list URL is pointed at the clicks endpoint, whose reply has no app array.
        ServerConfig.appListUrl = serverUrl + "clicks";
        cache("Old App", STORE + "com.example.oldapp");
        Robolectric.buildActivity(You_Cam_StartActivity.class).setup();
        // The reply is handled once the table has been emptied.
        waitFor(() -> column("app_name").isEmpty());
        // The grid keeps the rows it read before the reply, even though the table is now empty.
        assertEquals(asList("Old App"), shown(You_Cam_StartFrag.recyclerView));
    }

    @Test
    public void exitDialogRatesLeavesOrGoesBackToTheStartScreen() {
        cache("Glow Camera", GLOW);
        // The shared static is given an open handle on the same database before the exit screen
        // opens; tearDown closes it.
        You_Cam_StartActivity.database = app.openOrCreateDatabase("Recommandation", Context.MODE_PRIVATE, null);

        Start start = openStart(null);
        // Each exitDialog call presses back again to bring up a fresh dialog.
        exitDialog(start).findViewById(R.id.rate).performClick();
        assertEquals(STORE + app.getPackageName(), shadowOf(start).getNextStartedActivity().getDataString());
        assertFalse(start.isFinishing());
        exitDialog(start).findViewById(R.id.yes).performClick();
        assertTrue(start.isFinishing());
        // Yes finishes the screen without starting any activity.
        assertNull(shadowOf(start).getNextStartedActivity());

        // A new Start instance is needed because the previous one is finishing.
        start = openStart(null);
        exitDialog(start).findViewById(R.id.no).performClick();
        assertEquals(You_Cam_StartActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    private void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow reports Wi-Fi in the DISCONNECTED state, so the screens see no network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    private void cache(String name, String link) {
        // Bound arguments keep the escaped link intact; every row shares the same account, logo
        // and banner.
        db.execSQL("INSERT INTO Tbl_App(app_name,package_name,app_account,app_logo,app_banner) VALUES(?,?,?,?,?)",
                new Object[]{name, link, "Sample Studio", serverUrl + "images/glow_logo.png", serverUrl + "images/glow_banner.png"});
    }

    private List<String> column(String name) {
        List<String> values = new ArrayList<>();
        // The column name is concatenated into the SQL; ordering by s_id returns rows in insertion
        // order.
        Cursor c = db.rawQuery("SELECT " + name + " FROM Tbl_App ORDER BY s_id", null);
        while (c.moveToNext()) values.add(c.getString(0));
        c.close();
        return values;
    }

    private Start openStart(Intent intent) {
        // A null intent builds Start with its default launch intent; setup runs create, start and
        // resume.
        Start start = Robolectric.buildActivity(Start.class, intent).setup().get();
        // The exit screen's grid is set asynchronously, so its static is polled until it is set.
        waitFor(() -> MoreAppsFragment.recyclerView != null);
        return start;
    }

    private Dialog exitDialog(Activity activity) {
        // On Start, back shows the exit dialog instead of leaving; the latest dialog must be the
        // one showing.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Taps the grid's first tile: it opens the app's link and the server counts the click. */
    private void tapFirstTile(Activity activity, final RecyclerView grid, final String link) {
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // The count is taken before the click, so the +1 check holds regardless of clicks made
        // earlier in the test.
        final int clicks = server.clickCount(link);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
        // The click is reported to the server in the background, so the count is polled.
        waitFor(() -> server.clickCount(link) == clicks + 1);
    }

    /** The titles the grid's adapter shows, bound the way the grid binds them. */
    private static List<String> shown(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        RecyclerView.Adapter adapter = grid == null ? null : grid.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Fresh view holders are created and bound instead of reading laid-out children, so
            // every item is read even when the grid has no layout. A null grid or adapter yields
            // an empty list.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.title1)).getText().toString());
        }
        return titles;
    }

    /** Runs the main looper (Volley delivers there) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // The deadline is 20 seconds of wall-clock time. Each round advances the main looper by 50
        // ms of shadow time, then sleeps 20 ms of real time so the server and Volley network
        // threads can progress.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
