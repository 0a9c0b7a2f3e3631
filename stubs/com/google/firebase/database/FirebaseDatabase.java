/*
 * Stand-in for the Firebase Realtime Database client (not served by Maven Central): a small
 * working replacement that reads the database tree from a plain JSON file on this machine,
 * stubs/com/google/firebase/database/firebase-db.json, or the file named by the system property
 * "firebase.db". Only the members the app calls.
 */
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }

    /** The whole tree, read afresh on each listen, so edits to the file show on the next read. */
    JsonElement read() throws Exception {
        String file = System.getProperty("firebase.db", "stubs/com/google/firebase/database/firebase-db.json");
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }
}
