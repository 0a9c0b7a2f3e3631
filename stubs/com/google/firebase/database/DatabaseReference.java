/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a path in the tree.
 * A value listener gets the node's snapshot once, on the main thread, or onCancelled when the
 * data file can't be read; a listener removed before then gets nothing.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {
    private static final Set<ValueEventListener> PENDING = new HashSet<>();
    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = pathString;
        return new DatabaseReference(childPath);
    }

    /** The data is local already; nothing to keep in sync. */
    public void keepSynced(boolean keepSynced) {
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        PENDING.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!PENDING.remove(listener)) {
                return;
            }
            DataSnapshot snapshot;
            try {
                JsonElement node = FirebaseDatabase.getInstance().read();
                for (String key : path) {
                    node = DataSnapshot.childOf(node, key);
                }
                snapshot = new DataSnapshot(path.length == 0 ? null : path[path.length - 1], node);
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError(e.toString()));
                return;
            }
            listener.onDataChange(snapshot);
        });
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        addValueEventListener(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        PENDING.remove(listener);
    }
}
