package selector.youtube.com.ethique;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import youtubeapi.YoutubeApiServer;

/**
 * Starts the app as a phone would, with Robolectric as the host and the YouTube Data API stand-in
 * as its server: prints the titles of the list and saves the screen as target/screen.png.
 * Run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        System.setProperty("youtube.url", YoutubeApiServer.start("stubs/playlists.json"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityTest.waitForLoad();
        ListView list = activity.findViewById(R.id.listprincipale);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(((VideoItem) list.getItemAtPosition(i)).getTitle());
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
