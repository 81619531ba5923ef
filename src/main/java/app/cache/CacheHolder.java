/*
 * Bundles a ResourceLoader with an empty raw HashMap created for each instance; both fields are
 * final, but the map's contents stay mutable.
 */
package app.cache;

import android.content.Context;

import java.util.HashMap;

import i6.ResourceLoader;

public final class CacheHolder {

    public final HashMap map;

    public final ResourceLoader resourceLoader;

    public CacheHolder(Context context, ResourceLoader resourceLoader) {
        super();
        map = new HashMap<>();
        this.resourceLoader = resourceLoader;
    }
}
