package com.bramerel.suit.square.activity;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;

/**
 * Robolectric 4.18 lists an asset folder with the paths of all files below it
 * ("g01/s1.png"); a device lists its direct entries ("g01"). The editors read their material
 * groups folder by folder, so this keeps only the first segment of each path.
 */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class AssetDirShadow extends ShadowArscAssetManager10 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] all = ShadowArscAssetManager10.nativeList(ptr, path);
        if (all == null) {
            return null;
        }
        Set<String> entries = new LinkedHashSet<>();
        for (String name : all) {
            int slash = name.indexOf('/');
            entries.add(slash < 0 ? name : name.substring(0, slash));
        }
        return entries.toArray(new String[0]);
    }
}
