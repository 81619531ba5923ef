package store;

import java.util.HashMap;

import app.style.AppStateHolder;

/**
 * Puts the values the square editor and its fit bar hand each other (the photo, the picked
 * background, canvas scale and position, blur) into the shared editor state.
 */
public final class BgBitmapStore {
    public static void put(Object value, String key) {
        if (AppStateHolder.config.properties == null) {
            AppStateHolder.config.properties = new HashMap();
        }
        AppStateHolder.config.properties.put(key, value);
    }

    public static void save(Object value, String key) {
        put(value, key);
    }
}
