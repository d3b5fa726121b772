// Stand-in for the YouTube Android Player API: a black box that shows the player's state,
// "playing ID" or "paused ID".
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private TextView screen;
    private String videoId;
    private boolean playing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setMinHeight(400);
        show();
        return screen;
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Reports success at once on the calling thread, with a new player each time. The real
        // fragment initializes asynchronously and can report failure.
        listener.onInitializationSuccess(this, new Player(), false);
    }

    private void show() {
        if (screen != null && videoId != null) screen.setText((playing ? "playing " : "paused ") + videoId);
    }

    private class Player implements YouTubePlayer {
        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
        }

        @Override
        public void loadVideo(String id) {
            videoId = id;
            playing = true;
            show();
        }

        @Override
        public void play() {
            playing = true;
            show();
        }

        @Override
        public void pause() {
            playing = false;
            show();
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public int getDurationMillis() {
            // Always 0 here, while the real player gives the length of the loaded video.
            return 0;
        }
    }
}
