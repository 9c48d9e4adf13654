// Stand-in for the Firebase Realtime Database (not served): a path in the tree, read once with
// GET <firebase.database.url>/<path>.json (the REST convention).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A path under the root; reads run on a background thread and report on the main looper.
 */
public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        // This stub does not check names; the real child() throws on characters such as '.', '#',
        // '$', '[' or ']'.
        return new DatabaseReference(path.isEmpty() ? name : path + "/" + name);
    }

    /**
     * Reads the value at this path once and hands it to the listener as a snapshot, or reports
     * onCancelled when the address is unset or the read fails.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final String base = System.getProperty("firebase.database.url");
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (base == null) {
                        throw new IllegalStateException("firebase.database.url is not set");
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(base + "/" + path + ".json").openConnection();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            body.write(buffer, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    final DataSnapshot snapshot = new DataSnapshot(new JSONTokener(body.toString("UTF-8")).nextValue());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDataChange(snapshot);
                        }
                    });
                } catch (Exception e) {
                    // In this stub any failure, including a network one, reports onCancelled; the
                    // real client waits while offline and cancels only on errors such as a denied
                    // permission.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCancelled(new DatabaseError());
                        }
                    });
                }
            }
        }).start();
    }
}
