/*
 * Two static helpers. One extracts an 11-character video id from a YouTube link, and the other
 * saves a VideoItem as JSON in the calling activity's private preferences, keyed by the item's id.
 */
package selector.youtube.com.ethique;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ManageStoreList {

    public ManageStoreList() {
    }

    public static String getYoutubeID(String youUrl){

        // An empty or null link gives "".
        if (TextUtils.isEmpty(youUrl)){
            return "";
        }
        String expression = "^.*((youtu.be\\/)|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*";

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(youUrl);
        String id = "";
        if(matcher.matches()){
            String groupIndex1 = matcher.group(7);
            if(groupIndex1!= null && groupIndex1.length()==11){
                id = groupIndex1;
            }


        }

     // The fallback takes the text after the first youtu.be/ and cuts it at ?, with no length
     // check.
     if(TextUtils.isEmpty(id) && youUrl.contains("youtu.be/")){
             String[] split = youUrl.split("youtu.be/", -1);
               id = split[1];
               if(id.contains("?")){
                   id = id.split("\\?", -1)[0];
               }
     }

        return id ;

        }

    public static void storeVideo(VideoItem videoItem, Activity activity){
        Gson gson = new Gson();
        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        // Only the first write for an id is kept, and later items with the same id are not stored.
        if(!sharedPref.contains(videoItem.getId()) ){
            String value = gson.toJson(videoItem);
            sharedPref.edit().putString(videoItem.getId(),value).apply();
        }
    }
}
