// Stand-in for the YouTube Android Player API: no video is decoded.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    /**
     * Only DEFAULT exists here, while the real player API also has MINIMAL and CHROMELESS.
     */
    enum PlayerStyle { DEFAULT }

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    void setPlayerStyle(PlayerStyle style);

    void setFullscreen(boolean fullscreen);

    void setShowFullscreenButton(boolean show);

    void loadVideo(String videoId);

    void play();

    void pause();

    boolean isPlaying();

    int getDurationMillis();
}
