package selector.youtube.com.ethique;

public class YoutubeConfig {
    // the app's Google API key: put the real one here
    private static final String API_KEY_YOUTUBE_PLAY = "YOUR_API_KEY";

    public static String getApiKeyYoutubePlay() {
        return API_KEY_YOUTUBE_PLAY;
    }
}
