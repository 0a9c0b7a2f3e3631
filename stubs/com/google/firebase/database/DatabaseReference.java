/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a path in the tree.
 * A value listener gets the node's snapshot once, on the main thread, or onCancelled when the
 * data file can't be read.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;

import java.util.Arrays;

public class DatabaseReference {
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
        new Handler(Looper.getMainLooper()).post(() -> {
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
}
