/*
 * Robolectric tests of the main screen MainActivity against YoutubeApiServer, a local HTTP server
 * that answers from stubs/playlists.json. The server's URL reaches YoutubeConnector through the
 * "youtube.url" property, set once for the class. Each test builds the activity and idles the main
 * looper until the loading dialog closes. The tests then check the list shown, drawer navigation
 * to theme playlists, taps that open MainActivity2, the settings toast, back handling, and that
 * destroy stops the activity listening to the database.
 */
package selector.youtube.com.ethique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import youtubeapi.YoutubeApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DrawerLayout drawer;

    @BeforeClass
    public static void server() throws Exception {
        // This must be set before any activity is built, because a connector reads the property in
        // its constructor.
        System.setProperty("youtube.url", YoutubeApiServer.start("stubs/playlists.json"));
    }

    /** Runs the main thread until the "Loading Videos..." dialog of the latest load is gone. */
    static void waitForLoad() throws InterruptedException {
        // The load finishes on another thread, so the looper is idled repeatedly, at least once.
        // After 20 seconds the loop gives up and leaves the rest to the test's assertions. A
        // dialog must already have been shown, or getLatestDialog gives nothing to test.
        long end = System.currentTimeMillis() + 20000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (ShadowDialog.getLatestDialog().isShowing() && System.currentTimeMillis() < end);
    }

    @Before
    public void start() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        drawer = activity.findViewById(R.id.drawer_layout);
        waitForLoad();
    }

    private List<String> shownIds() {
        ListView list = activity.findViewById(R.id.listprincipale);
        List<String> ids = new ArrayList<>();
        // The adapter holds VideoItems, so each row's id is read back through the ListView.
        for (int i = 0; i < list.getCount(); i++) ids.add(((VideoItem) list.getItemAtPosition(i)).getId());
        return ids;
    }

    @Test
    public void startShowsPlaylistZeroReversedWithoutRepeats() {
        assertEquals(Arrays.asList("qzvGK-G8_KQ", "PWXLU6dp-cY", "03vhrbfq25g"), shownIds());
        // The closed dialog is still the latest one, so its message can still be read.
        assertEquals("Loading Videos...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    private void openDrawer() {
        // Opens the drawer without animation, and idling lets the layout apply the change.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Draws frames for a second: the drawer moves only as the screen is drawn. */
    private void settle() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private void choose(int item) throws InterruptedException {
        openDrawer();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Choosing an item starts a new load. waitForLoad then waits for the new dialog, and
        // settle lets the drawer finish closing.
        nav.getMenu().performIdentifierAction(item, 0);
        waitForLoad();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerLoadsThemePlaylistAndTitleFromOneIndex() throws Exception {
        choose(R.id.metasploit);
        assertEquals("METASPLOIT", activity.getTitle());
        assertEquals(Arrays.asList("hY4bQpFSYms", "gnW41mdsN-Q"), shownIds());
        // the stand-in server holds no such playlist and answers 404
        choose(R.id.linux);
        assertEquals("Linux", activity.getTitle());
        // A failed request leaves an empty list, not the items of the playlist shown before.
        assertEquals(0, shownIds().size());
    }

    @Test
    public void tapOpensPlayerWithIdAndCount() {
        ListView list = activity.findViewById(R.id.listprincipale);
        // Tapping the same row twice sends cpt 1 and then 2, so the activity keeps counting taps
        // from one click to the next.
        for (int cpt = 1; cpt <= 2; cpt++) {
            shadowOf(list).performItemClick(1);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity2.class.getName(), intent.getComponent().getClassName());
            assertEquals("PWXLU6dp-cY", intent.getStringExtra("id"));
            assertEquals(cpt, intent.getIntExtra("cpt", 0));
        }
    }

    @Test
    public void settingsShowsToast() {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
        assertEquals("okokokok", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesDrawerThenLeavesAndDestroyStopsListening() {
        // The first back press only closes the open drawer. The second, with the drawer closed,
        // finishes the activity.
        openDrawer();
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        SharedPreferences pref = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
        DatabaseReference waitFirst = FirebaseDatabase.getInstance().getReference("pub").child("waitFirst");
        // 41 reaches the preferences while the activity listens. 42 is written after destroy and
        // must not arrive, which shows the listener was removed.
        waitFirst.setValue(41);
        controller.pause().stop().destroy();
        waitFirst.setValue(42);
        assertEquals(41, pref.getInt("waitFirst", 0));
    }
}
