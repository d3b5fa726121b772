// Stand-in for the Firebase Realtime Database client: one in-memory tree for the whole process.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    /**
     * Needs no FirebaseApp here, whereas the real getInstance throws when the default app has not
     * been initialized.
     */
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private final Map<String, Object> tree = new HashMap<>();
    private final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, "").child(path);
    }

    synchronized Object get(String path) {
        Object node = tree;
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    void set(String path, Object value) {
        Map<ValueEventListener, String> toCall;
        synchronized (this) {
            String[] keys = path.substring(1).split("/");
            Map<String, Object> node = tree;
            for (int i = 0; i < keys.length - 1; i++) {
                Object child = node.get(keys[i]);
                if (!(child instanceof Map)) node.put(keys[i], child = new HashMap<String, Object>());
                node = (Map<String, Object>) child;
            }
            Object data = toData(new Gson().toJsonTree(value));
            if (data == null) node.remove(keys[keys.length - 1]);
            else node.put(keys[keys.length - 1], data);
            toCall = new LinkedHashMap<>(listeners);
        }
        // those at, above or below the path hear of the change
        toCall.forEach((listener, at) -> {
            // Listeners run synchronously inside setValue on the caller's thread, whereas the real
            // client delivers events later on the main thread.
            if ((at + "/").startsWith(path + "/") || (path + "/").startsWith(at + "/")) deliver(listener, at);
        });
    }

    synchronized void listen(String path, ValueEventListener listener) {
        listeners.put(listener, path);
    }

    synchronized void unlisten(ValueEventListener listener) {
        listeners.remove(listener);
    }

    void deliver(ValueEventListener listener, String path) {
        listener.onDataChange(new DataSnapshot(get(path)));
    }

    // stored as the database keeps it: maps, lists, strings, booleans, Long or Double
    private static Object toData(JsonElement json) {
        if (json.isJsonObject()) {
            Map<String, Object> map = new HashMap<>();
            json.getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), toData(e.getValue())));
            return map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            json.getAsJsonArray().forEach(e -> list.add(toData(e)));
            return list;
        }
        if (json.isJsonNull()) return null;
        if (json.getAsJsonPrimitive().isBoolean()) return json.getAsBoolean();
        if (json.getAsJsonPrimitive().isString()) return json.getAsString();
        double d = json.getAsDouble();
        return d == Math.rint(d) ? (Object) (long) d : (Object) d;
    }
}
