/*
 * Mirrors a few remote Firebase Realtime Database values into the shared preferences file "pref",
 * and writes values under one fixed node. The constructor resolves that node and registers three
 * value listeners on root/pub/pubvideo, root/pub/waitFirst and root/pub/waitSecond. Each listener
 * is stored with the node it watches so that removeListeners can detach them, and owners call
 * removeListeners in onDestroy. Activities later read the copied values back from "pref".
 */
package selector.youtube.com.ethique;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandlerFirebase {
private final FirebaseDatabase firebaseDatabase ;
private final DatabaseReference ref;
private Activity activity;
/**
 * Keyed by the listener that addValueEventListener returns, so each registration is paired with
 * the node it was added to.
 */
private final Map<ValueEventListener, DatabaseReference> listeners = new HashMap<>();

 public HandlerFirebase(Activity activity){
     this.activity = activity;
    firebaseDatabase = FirebaseDatabase.getInstance();
    ref = firebaseDatabase.getReference("FORMATION HACKING ETHIQUE ET SECURITE EN INFORMAQUE PAR VIDEO");
// Each new instance registers its own three listeners, until removeListeners.
listenEvents("pub","pubvideo");
listenEvents("pub" , "waitFirst");
listenEvents("pub" , "waitSecond");

}
    public void setvalue(List<VideoItem> videoItems){

        // Replaces whatever the child listV holds with the whole list.
        ref.child("listV").setValue(videoItems);
    }
    public void setvalue(String key , String value){

        ref.child(key).setValue(value);
    }
    public void setvalue(VideoItem videoItem){

        // Uses the item's id as the child key, so writing a second item with the same id
        // overwrites the first.
        ref.child(videoItem.getId()).setValue(videoItem);
    }

    public FirebaseDatabase getFirebaseDatabase(){
    return this.firebaseDatabase;
}

    public DatabaseReference getDatabaseReference(){
    return this.ref;
}
public void listenEvents(final String chaine,final String type){
    // Starts from the database root, not from ref, so the watched path is chaine/type at the top
    // level.
    DatabaseReference node = ref.getRoot().child(chaine).child(type);
    listeners.put(node.addValueEventListener(new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Context.MODE_MULTI_PROCESS).edit();
                // Types starting with "wait" are numbers and are stored as ints under the bare
                // type key, such as waitFirst. Every other type is a string stored under chaine +
                // type, so "pub" + "pubvideo" becomes "pubpubvideo".
                if ( type.startsWith("wait")){
                    // Firebase returns integer values as Long, and intValue keeps only the low 32
                    // bits. A missing node yields null and leaves the preference unchanged.
                    Long l = (Long) dataSnapshot.getValue();
                    if (l == null) return;
                    editor.putInt(type , l.intValue()).apply();
                }else{
            String s = (String) dataSnapshot.getValue();
            if(s == null ) return;
            editor.putString(chaine + type,s).apply();
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {}
    }), node);
}
public void removeListeners(){
    for (Map.Entry<ValueEventListener, DatabaseReference> e : listeners.entrySet()) e.getValue().removeEventListener(e.getKey());
}



}
