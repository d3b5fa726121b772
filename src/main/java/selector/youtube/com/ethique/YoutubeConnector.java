/*
 * Fetches one page of a playlist's entries from the YouTube Data API and turns each entry into a
 * VideoItem holding the video id, title and description. The client is built once per connector
 * and named after the app_name string. It has no request initializer, so requests authenticate
 * only with the key from YoutubeConfig.
 */
package selector.youtube.com.ethique;

import android.content.Context;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemSnippet;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Reads playlists through the YouTube Data API. The system property "youtube.url" replaces the
 * API's root URL.
 */
public class YoutubeConnector {
    private final YouTube youtube;

    public YoutubeConnector(Context context) {
        youtube = new YouTube.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), null)
                .setApplicationName(context.getString(R.string.app_name))
                .setRootUrl(System.getProperty("youtube.url", YouTube.DEFAULT_ROOT_URL))
                .build();
    }

    public List<VideoItem> getplaylist(String playlistId) throws IOException {
        // Asks only for the snippet part and for at most 50 entries, and follows no page token.
        // execute blocks until the reply arrives and throws IOException on an HTTP error, so
        // callers must run this off the main thread.
        List<PlaylistItem> items = youtube.playlistItems().list(Collections.singletonList("snippet"))
                .setPlaylistId(playlistId)
                .setMaxResults(50L)
                .setKey(YoutubeConfig.getApiKeyYoutubePlay())
                .execute().getItems();
        LinkedList<VideoItem> videoItems = new LinkedList<>();
        for (PlaylistItem item : items) {
            PlaylistItemSnippet snippet = item.getSnippet();
            // Takes the id of the video from resourceId rather than the playlist entry's own id,
            // so items can be played and compared by video.
            videoItems.add(new VideoItem(snippet.getResourceId().getVideoId(), snippet.getTitle(),
                    snippet.getDescription()));
        }
        return videoItems;
    }
}
