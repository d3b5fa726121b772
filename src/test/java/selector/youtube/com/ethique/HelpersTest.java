/*
 * Robolectric tests for three helpers. HandlerFirebase copies settings from the database's "pub"
 * node into the "pref" preferences and writes values below its own reference. ManageStoreList
 * parses video ids and stores each video once. ListVideoId cycles words, names themes and edits a
 * shared id list. The in-memory FirebaseDatabase calls its listeners synchronously, so every write
 * can be checked as soon as setValue returns.
 */
package selector.youtube.com.ethique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Returns the current value at once, because adding a listener delivers the value
     * synchronously and fills value[0] before the return. The listener stays registered
     * afterwards.
     */
    private static Object read(DatabaseReference ref) {
        Object[] value = new Object[1];
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        return value[0];
    }

    @Test
    public void handlerFirebaseCopiesPubSettingsAndWritesBelowItsChild() {
        HandlerFirebase handler = new HandlerFirebase(activity);
        DatabaseReference pub = FirebaseDatabase.getInstance().getReference("pub");
        pub.child("waitFirst").setValue(7);
        pub.child("pubvideo").setValue("ok");
        SharedPreferences pref = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // waitFirst is copied as an int under its own key, but pubvideo is stored under "pub" plus
        // the key, which gives "pubpubvideo".
        assertEquals(7, pref.getInt("waitFirst", -1));
        assertEquals("ok", pref.getString("pubpubvideo", null));
        // Deleting the remote values leaves the copies in the preferences unchanged, so a removed
        // setting keeps the last value it had.
        pub.child("waitFirst").setValue(null);
        pub.child("pubvideo").setValue(null);
        assertEquals(7, pref.getInt("waitFirst", -1));
        assertEquals("ok", pref.getString("pubpubvideo", null));

        DatabaseReference ref = handler.getDatabaseReference();
        handler.setvalue("key", "value");
        // A VideoItem is written under its id as a map of its fields, and a list is written under
        // the fixed child "listV".
        handler.setvalue(new VideoItem("abcdefghijk", "title", "description"));
        handler.setvalue(Arrays.asList(new VideoItem("listed", "t", "d")));
        assertEquals("value", read(ref.child("key")));
        assertEquals("title", ((Map<?, ?>) read(ref.child("abcdefghijk"))).get("title"));
        assertEquals("listed", ((Map<?, ?>) ((List<?>) read(ref.child("listV"))).get(0)).get("id"));
    }

    @Test
    public void manageStoreListFindsIdsAndNeverOverwrites() {
        // A watch URL yields its v parameter without the trailing "&t=5" only when that parameter
        // is 11 characters long. A youtu.be path is cut at "?" whatever its length. A URL with no
        // id gives the empty string.
        assertEquals("abcdefghijk", ManageStoreList.getYoutubeID("https://www.youtube.com/watch?v=abcdefghijk&t=5"));
        assertEquals("abc", ManageStoreList.getYoutubeID("https://youtu.be/abc?t=5"));
        assertEquals("", ManageStoreList.getYoutubeID("https://www.youtube.com/watch?v=short"));
        assertEquals("", ManageStoreList.getYoutubeID(""));
        assertEquals("", ManageStoreList.getYoutubeID("https://youtu.be/"));
        assertEquals("", ManageStoreList.getYoutubeID("https://youtu.be/?"));

        // Storing a second video with the same id keeps the first JSON, saved in the activity's
        // own preferences under the id.
        ManageStoreList.storeVideo(new VideoItem("abcdefghijk", "first", "d"), activity);
        ManageStoreList.storeVideo(new VideoItem("abcdefghijk", "second", "d"), activity);
        String stored = activity.getPreferences(Context.MODE_PRIVATE).getString("abcdefghijk", "");
        assertEquals("{\"id\":\"abcdefghijk\",\"title\":\"first\",\"description\":\"d\"}", stored);
    }

    @Test
    public void listVideoIdRoundRobinThemesAndRemovals() {
        // Eleven calls return eleven different words, and the twelfth call returns the first word
        // again.
        String first = ListVideoId.getWord();
        Set<String> words = new HashSet<>(Arrays.asList(first));
        for (int i = 0; i < 10; i++) words.add(ListVideoId.getWord());
        assertEquals(11, words.size());
        assertEquals(first, ListVideoId.getWord());

        // Theme indices run from 0 to 10, and 11 throws.
        assertEquals("LES FONDAMENTAUX", ListVideoId.getThemes(0));
        assertEquals("Linux", ListVideoId.getThemes(10));
        assertThrows(IndexOutOfBoundsException.class, () -> ListVideoId.getThemes(11));

        // The three calls change the list given to setVideoIds itself. [a,b,a] minus the first "a"
        // is [b,a]; adding c gives [b,a,c]; removing position 1 leaves [b,c]. So removeById drops
        // only the first match.
        LinkedList<String> ids = new LinkedList<>(Arrays.asList("a", "b", "a"));
        ListVideoId.setVideoIds(ids);
        ListVideoId.removeById("a");
        ListVideoId.addId("c");
        ListVideoId.removeByPos(1);
        assertEquals(Arrays.asList("b", "c"), ids);
    }
}
