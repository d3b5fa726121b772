/*
 * Robolectric tests of the player screen MainActivity2, each started with a video id and a count
 * "cpt" in its intent. Remote settings are written under the database's "pub" node before each
 * test, and the activity reads them from there. The player fragment shows its state as the text
 * "playing ID" or "paused ID", which player reads back. The rewarded ad closes itself on the main
 * looper after AD_MILLIS, so tests move time forward by idling that looper.
 */
package selector.youtube.com.ethique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    private static final String ID = "03vhrbfq25g";

    private static void pub(String key, Object value) {
        FirebaseDatabase.getInstance().getReference("pub").child(key).setValue(value);
    }

    @Before
    public void remoteSettings() {
        // These are baseline values for every test. The database tree is shared by the whole
        // process, so a test changes single values only after this has run.
        pub("waitFirst", 3);
        pub("waitSecond", 5);
        pub("pubvideo", "ok");
    }

    private static ActivityController<MainActivity2> start(int cpt) {
        Intent intent = new Intent().putExtra("id", ID).putExtra("cpt", cpt);
        return Robolectric.buildActivity(MainActivity2.class, intent).setup();
    }

    /**
     * The fragment's view is a TextView whose text reports the player's state.
     */
    private static String player(MainActivity2 activity) {
        return ((TextView) activity.getSupportFragmentManager().findFragmentById(R.id.youtube_fragment).getView())
                .getText().toString();
    }

    @Test
    public void playsVideoPausesAndResumesWithSearchInActionBarAndDestroyEndsAdTimer() throws Exception {
        ActivityController<MainActivity2> controller = start(1);
        assertEquals("playing " + ID, player(controller.get()));
        controller.pause();
        assertEquals("paused " + ID, player(controller.get()));
        controller.resume();
        assertEquals("playing " + ID, player(controller.get()));
        SearchView search = controller.get().findViewById(R.id.action_search);
        assertTrue(search.isSubmitButtonEnabled());
        // The ad timer thread is read from the private field "thread". After destroy it must end
        // within five seconds.
        Thread ads = ReflectionHelpers.getField(controller.get(), "thread");
        controller.pause().stop().destroy();
        ads.join(5000);
        assertFalse(ads.isAlive());
    }

    @Test
    public void timedAdHidesRootThenVideoPlaysOn() throws Exception {
        pub("waitFirst", 0);
        MainActivity2 activity = start(1).get();
        View root = activity.findViewById(R.id.root);
        long end = System.currentTimeMillis() + 10000;
        // With waitFirst at 0 the ad is started from the activity's timer thread, so the main
        // looper is idled in a loop until the root view hides, for at most ten seconds.
        while (root.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.GONE, root.getVisibility());
        // The video is paused while the ad shows.
        assertEquals("paused " + ID, player(activity));
        // Once AD_MILLIS of looper time has passed, the ad completes and closes, the root view
        // shows again and the video plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardedVideoAd.AD_MILLIS));
        assertEquals(View.VISIBLE, root.getVisibility());
        assertEquals("playing " + ID, player(activity));
    }

    private static boolean adShows(MainActivity2 activity) {
        activity.playADS();
        return activity.findViewById(R.id.root).getVisibility() == View.GONE;
    }

    @Test
    public void adNeedsOddCountRemoteOkFrontAndLoadedAd() {
        // An ad shows with cpt 1 but not with cpt 2. Each later case breaks one more condition:
        // the activity being paused, the ad having failed to load, and pubvideo not being "ok".
        assertTrue(adShows(start(1).get()));
        assertFalse(adShows(start(2).get()));
        ActivityController<MainActivity2> paused = start(1).pause();
        assertFalse(adShows(paused.get()));
        MainActivity2 notLoaded = start(1).get();
        // The ad load during setup reports success at once, so this call overrides that success
        // with a failure.
        notLoaded.onRewardedVideoAdFailedToLoad(0);
        assertFalse(adShows(notLoaded));
        // This is written before the activity starts, and remoteSettings sets it back to "ok" for
        // the next test.
        pub("pubvideo", "nok");
        assertFalse(adShows(start(1).get()));
    }
}
