// Stand-in for the Firebase Realtime Database client: a path in the in-memory tree.
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        String child = path;
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) child += "/" + key;
        }
        return new DatabaseReference(database, child);
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(database, "");
    }

    public void setValue(Object value) {
        database.set(path, value);
    }

    // the listener hears the current value at once, then each change
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        database.deliver(listener, path);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }
}
