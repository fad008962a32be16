/*
 * Stand-in for Firebase (Realtime Database), which no registry here serves: one in-memory tree per
 * process instead of the server. Only the members this app calls.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /**
     * The node mapped through Gson, null where nothing is stored.
     */
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : new Gson().fromJson(value, valueType);
    }
}
