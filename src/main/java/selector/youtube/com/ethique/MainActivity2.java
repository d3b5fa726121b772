/*
 * Plays one video, given by the "id" intent extra, in a YouTube player fragment and interrupts it
 * with rewarded video ads on a timer. onCreate reads the ad delays from "pref", where
 * HandlerFirebase writes them. It then starts a background thread that wakes after waitFirst
 * minutes and then every waitSecond minutes, and begins loading an ad. Each wake-up posts playADS
 * to the UI thread, which pauses the player, hides the layout and shows the ad only when all its
 * conditions hold. Closing the ad restores the view, resumes playback and loads the next ad.
 */
package selector.youtube.com.ethique;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

public class MainActivity2 extends AppCompatActivity implements YouTubePlayer.OnInitializedListener ,
        SearchView.OnQueryTextListener , RewardedVideoAdListener {
    /**
     * False while the activity is paused, so timed ads are skipped in the background. It is set
     * true again on resume and by playPaused.
     */
    private boolean isok;
    private HandlerFirebase firebase;
    private YouTubePlayerSupportFragment fragmentYoutube;
    private Thread thread;


    private YouTubePlayer myyouTubePlayer; // this object to receive the state of the player
    private LinearLayout root;
    private SharedPreferences preferences;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Set true by onRewardedVideoAdLoaded and false on a load failure, and playADS requires it.
     */
    private boolean adloaded ; 

    int waitFirst ;
    int waitSecond ;
    int nbminutes;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
       fragmentYoutube  = (YouTubePlayerSupportFragment) getSupportFragmentManager().findFragmentById(R.id.youtube_fragment);
        fragmentYoutube.initialize(YoutubeConfig.getApiKeyYoutubePlay(), this);

root = findViewById(R.id.root);
        isok = true;
        // This instance adds its own three listeners, so the values read just below may still be
        // those from an earlier sync.
        firebase = new HandlerFirebase(MainActivity2.this);
        preferences =getSharedPreferences("pref", Context.MODE_MULTI_PROCESS) ;

        // Must run before runThread, because the timer thread copies waitFirst when the thread is
        // constructed.
        waitFirst = getWaitFirst();
        waitSecond = getWaitSecond();
isok = true;
    adloaded = false;
    nbminutes = 4;
        runThread();
      loadRewardedVideoAd();


    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void initplus(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

    }


    //search
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        //search
        MenuItem item =menu.findItem(R.id.action_search);
        SearchView searchView  =item.getActionView().findViewById(R.id.action_search);
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(this);
        return true ;
    }


    /**
     * Null when the intent carries no "id" extra.
     */
    String getVideoId(){
        return getIntent().getStringExtra("id");
    }
private void playPaused(){
    isok= true;
    if( myyouTubePlayer!= null && !myyouTubePlayer.isPlaying()){
    myyouTubePlayer.play();
}}

private void pausePlay(){
        isok = false;
    if( myyouTubePlayer!= null && myyouTubePlayer.isPlaying()){
        myyouTubePlayer.pause();
    }}
    private int getWaitSecond(){
        // Defaults to 5 minutes when no value has been synced, while getWaitFirst defaults to 3.
        return preferences.getInt("waitSecond", 5) ;
    }
    private int getWaitFirst(){

        return preferences.getInt("waitFirst", 3) ;
        }
@Override
protected void onResume() {
        super.onResume();
    isok = true;
    playPaused();

}

    @Override
    protected void onPause() {
        super.onPause();
        isok = false;
      pausePlay();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting the sleeping thread makes it return, which ends the ad timer. The Firebase
        // listeners are detached afterwards.
        thread.interrupt();
        firebase.removeListeners();
    }
    int getCpt(){
       // Defaults to 12 when no extra is set, and an even count means playADS never shows an ad.
       return getIntent().getIntExtra("cpt", 12) ;
        }
    @Override
    public boolean onQueryTextSubmit(String query) {
// todo search by query
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // todo  search by query
        return false ;
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
                                        boolean wasRestored) {
        // A restored player is not kept in myyouTubePlayer. While that field is null, the pause
        // and resume helpers skip the player.
        if (!wasRestored) {
           myyouTubePlayer = player;
            myyouTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            myyouTubePlayer.setFullscreen(true); // lance la video en plein camera


            myyouTubePlayer.setShowFullscreenButton(false); // hide the  fullscreen button


            //start buffering
            myyouTubePlayer.loadVideo(getVideoId());

            myyouTubePlayer.play();

            //store the time
            nbminutes = myyouTubePlayer.getDurationMillis() /60000 % 60 ;


    }}

// shows an ad after waitFirst minutes, then every waitSecond minutes more
private void runThread(){ if(thread!= null ){thread.stop(); } thread = new Thread(new Runnable() {
    // Copied from waitFirst when the Runnable is created and replaced by waitSecond after each
    // sleep. With the defaults, the first ad attempt comes after 180000 ms and later ones every
    // 300000 ms.
    private int minutes =waitFirst ;
    @Override
    public void run() {
        while(true) {
            try {
                Thread.sleep(minutes * 60000);

            runOnUiThread(() -> {
             playADS();
            });



            } catch (InterruptedException e) {
                // An interrupt that arrives during sleep ends the loop and the thread.
                return;
            }
           minutes = waitSecond  ;
}}});

        thread.start();
}

final void playADS(){
     // Only odd counts pass, so the first, third and fifth taps from MainActivity can show ads and
     // the second cannot.
     boolean ok = getCpt() %2==1;
     // This key is written by HandlerFirebase as "pub" + "pubvideo". It defaults to "nok", which
     // blocks ads.
     String testpub = preferences.getString("pubpubvideo" , "nok");
         if (testpub.equals("ok") &&ok && isok && adloaded) {
         pausePlay();
         // The layout is hidden while the ad shows and made visible again in
         // onRewardedVideoAdClosed.
         root.setVisibility(View.GONE);
        mRewardedVideoAd.show();

       }
}
    /**
     * Fetches the shared rewarded ad instance, sets this activity as its listener and requests a
     * new ad. adloaded turns true only when the load callback fires.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        mRewardedVideoAd.loadAd(getString(R.string.pubvideo), new AdRequest.Builder().build());
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
adloaded = true;
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
    root.setVisibility(View.VISIBLE);
    playPaused();
    // Starts loading the next ad so that a later timer tick has one to show.
    loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
      adloaded = false;
    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
