/*
 * Stores strings, and objects serialized to JSON with Gson, in SharedPreferences behind the
 * BaseStorage interface; objects are turned back with Gson on read. Writes, removals and clear all
 * use apply(), which commits asynchronously.
 */
package zendesk.chat;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zendesk.util.StringUtils;

import javax.inject.Inject;

/**
 * {@link BaseStorage} implementation using {@link SharedPreferences}
 */
class SharedPreferencesStorage implements BaseStorage {

    private final SharedPreferences sharedPreferences;
    private final Gson gson;

    @Inject
    SharedPreferencesStorage(SharedPreferences sharedPreferences, Gson gson) {
        this.sharedPreferences = sharedPreferences;
        this.gson = gson;
    }

    @Override
    public void put(String key, String value) {
        // A null or empty key is ignored and nothing is written.
        if (StringUtils.hasLength(key)) {
            sharedPreferences.edit().putString(key, value).apply();
        }
    }

    @Override
    public void put(String key, Object value) {
        if (StringUtils.hasLength(key)) {
            // A null object is passed on as a null string rather than serialized.
            String content = null;
            if (value != null) {
                content = gson.toJson(value);
            }
            this.put(key, content);
        }
        // empty keys are not stored
    }

    @Override
    public String get(String key) {
        // Returns null when the key is absent.
        return sharedPreferences.getString(key, null);
    }

    @Override
    public <E> E get(String key, Class<E> type) {
        // A missing key gives null from get(key), and Gson's fromJson returns null for a null
        // string, so the result is null.
        return gson.fromJson(this.get(key), type);
    }

    @Override
    public void remove(String key) {
        if (StringUtils.hasLength(key)) {
            sharedPreferences.edit().remove(key).apply();
        }
    }

    @Override
    public void clear() {
        sharedPreferences.edit().clear().apply();
    }
}
