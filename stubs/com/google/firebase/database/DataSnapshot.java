// Stand-in for the Firebase Realtime Database (not served): the value read at a path.
package com.google.firebase.database;

import org.json.JSONObject;

/**
 * A parsed JSON value (object, string, number, boolean, or null for an absent value).
 */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    /**
     * The named child of an object; an absent child, or any child of a non-object, is null.
     */
    public DataSnapshot child(String name) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    /**
     * The value as the given type; null when absent, ClassCastException when of another type.
     */
    public <T> T getValue(Class<T> type) {
        // This stub only casts, so a whole number parsed as Integer throws when read as
        // Long.class, where the real snapshot converts it; objects are not mapped to classes
        // either.
        return type.cast(value);
    }
}
