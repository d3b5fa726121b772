/*
 * Shows a navigation drawer of eleven themes above a list of videos. Choosing a theme uses one
 * fixed index to fetch both a playlist id and a title from ListVideoId. MyLoader then fetches the
 * playlist's items off the UI thread through YoutubeConnector and replaces the list's contents in
 * place. Tapping an item opens MainActivity2 with the video id and a running tap count. A
 * HandlerFirebase is created here to keep "pref" in sync, and its listeners are removed in
 * onDestroy.
 */
package selector.youtube.com.ethique;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.util.LinkedList;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{
    /**
     * Static, so the tap count survives re-creation of this activity and keeps rising for the
     * whole process. MainActivity2 shows ads only when the count it receives is odd.
     */
    private static int cpt = 0 ;
    private YoutubeConnector youtubeConnector;
    private YoutubeAdapter2 adapter;
    private ListView listView;
    private LinkedList<VideoItem> listVideoItem;//list of videos to show in the lsit view
    private SharedPreferences preferences;
   HandlerFirebase handlerFirebase ;







    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);



        listView = findViewById(R.id.listprincipale);
        listVideoItem = new LinkedList<>();
        // The adapter holds the same listVideoItem object that MyLoader clears and refills, so
        // notifyDataSetChanged is enough to refresh the view.
        adapter = new YoutubeAdapter2(MainActivity.this, R.layout.video_item2, listVideoItem);

        //connecter a youtube
        youtubeConnector = new YoutubeConnector(MainActivity.this);

         //lister
        listView.setAdapter(adapter);
        // Loads the first theme's playlist at start, but the title is not set here.
        searchOnYoutube(ListVideoId.getIDList(0));

        //selecting a vdie item
        selectVideoItem(listView);

        preferences =getSharedPreferences("pref", Context.MODE_MULTI_PROCESS) ;
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

       // The listeners registered here update "pref" asynchronously until onDestroy. Values
       // arriving later are read by the next MainActivity2 that starts.
       handlerFirebase = new HandlerFirebase(MainActivity.this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the three listeners that this activity's HandlerFirebase added, so they stop
        // writing to "pref".
        handlerFirebase.removeListeners();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientation cases do nothing, so only the call to super has any effect.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                break;
        }
    }

    /**
     * Each tap on an item with a non-null id increments the static counter and opens MainActivity2
     * with the video id and the new count. Items whose id is null are ignored and do not advance
     * the counter. The first tap sends cpt 1, the second sends 2, and so on.
     */
    private void  selectVideoItem(ListView listView) {
       listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
                  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
              VideoItem videoItem = (VideoItem) adapterView.getItemAtPosition(i);
              if(videoItem.getId()!=null){
                   String id = videoItem.getId() ;
                  cpt++;
                  Intent intent = new Intent(MainActivity.this , MainActivity2.class);
                  intent.putExtra("id",id);
                  intent.putExtra("cpt",cpt);
                  startActivity(intent);

              }
          }
          });
    }





    /**
     * Starts a new MyLoader on every call, and a load already running is not cancelled. The load
     * that finishes last therefore decides the list contents.
     */
    private void searchOnYoutube(final String title) {
        new MyLoader(MainActivity.this, title ,youtubeConnector).execute();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and only leaves the activity when the drawer is already
        // shut.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Toast.makeText(MainActivity.this,"okokokok", Toast.LENGTH_LONG).show();
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Each drawer item maps to one index used for both the playlist id and the title, from
        // fondamenaux at 0 to linux at 10. An unmatched id just closes the drawer, and the method
        // returns true on every path.
        if (id == R.id.fondamenaux) {
            searchOnYoutube(ListVideoId.getIDList(0));
            setTitle(ListVideoId.getThemes(0));

        } else if (id == R.id.metasploit) {
            searchOnYoutube(ListVideoId.getIDList(1));
            setTitle(ListVideoId.getThemes(1));

        } else if (id == R.id.vweb) {
            searchOnYoutube(ListVideoId.getIDList(2));
            setTitle(ListVideoId.getThemes(2));

        } else if (id == R.id.module1) {
            searchOnYoutube(ListVideoId.getIDList(3));
            setTitle(ListVideoId.getThemes(3));
        } else if (id == R.id.module2) {
            searchOnYoutube(ListVideoId.getIDList(4));
            setTitle(ListVideoId.getThemes(4));
        } else if (id == R.id.module3) {
            searchOnYoutube(ListVideoId.getIDList(5));
            setTitle(ListVideoId.getThemes(5));
     } else if (id == R.id.module4) {
              searchOnYoutube(ListVideoId.getIDList(6));
              setTitle(ListVideoId.getThemes(6));
        }
        else if (id == R.id.divers) {
        searchOnYoutube(ListVideoId.getIDList(7));
            setTitle(ListVideoId.getThemes(7));
        }
        else if (id == R.id.cisco_icnd) {
               searchOnYoutube(ListVideoId.getIDList(8));
                setTitle(ListVideoId.getThemes(8));
        }
        else if (id == R.id.cisco_ccnp) {
                searchOnYoutube(ListVideoId.getIDList(9));
                setTitle(ListVideoId.getThemes(9));
        }
       else if (id == R.id.linux) {
                searchOnYoutube(ListVideoId.getIDList(10));
                setTitle(ListVideoId.getThemes(10));
        }




        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }


        /**
         * Fetches a playlist off the UI thread, then replaces the shared list on the UI thread.
         * doInBackground stores its result in theNewListVideos, and onPostExecute reads it
         * afterwards, which AsyncTask's ordering guarantees.
         */
        private class MyLoader extends AsyncTask<String, String, String> {//le calcul dans un thread diffirent
        private ProgressDialog dialog;
        private String query;
        private YoutubeConnector connector;
        private MainActivity mainActivity ;
        private LinkedList<VideoItem> theNewListVideos;

        public MyLoader(MainActivity activity, String query , YoutubeConnector connector) {
            this.mainActivity = activity;
            // The dialog is built with the activity context and shown in onPreExecute, before the
            // background work starts.
            this.dialog = new ProgressDialog(mainActivity);
            this.query = query;
            this.connector =connector;
            theNewListVideos= new LinkedList<>();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.dialog.setMessage("Loading Videos...");
            this.dialog.show();
        }

        @Override
        protected void onPostExecute(String success) {
            super.onPostExecute(success);
            if (dialog.isShowing())
                dialog.dismiss();
            // The list is cleared even when the fetch failed. In that case theNewListVideos is
            // still the empty list from the constructor, and the view shows nothing.
            listVideoItem.clear();

            // addFirst reverses the fetched order, so items A, B, C end up as C, B, A. contains
            // relies on VideoItem equality, so for the input A, B, A the result is B, A, and a
            // repeated item is added only on its first occurrence.
            for(VideoItem videoItem : theNewListVideos){
                if(!listVideoItem.contains(videoItem)){
                    listVideoItem.addFirst(videoItem);
                }

            }
            adapter.notifyDataSetChanged();
           // Scrolls to the top, where the last fetched item now sits.
           listView.smoothScrollToPosition(0);

        }


        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // On IOException the stack trace is printed and the field keeps its empty list.
                // The return value is always null, and onPostExecute does not use it.
                this.theNewListVideos = (LinkedList<VideoItem>) this.connector.getplaylist(query);
            } catch (IOException e) {
                e.printStackTrace();
            }


            return null;
        }
    }


 }
