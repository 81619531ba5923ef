package start;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.TreeSet;

/**
 * The device's asset listing, for the start and the tests (src/test/resources/robolectric.properties):
 * Robolectric reads the assets from the zip that aapt packs (target/resources.ap_), and that zip holds
 * no folder entries, so Robolectric lists each file below a folder by its path ("f01/b.png"). A device
 * lists the names right under the folder ("f01").
 */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class DeviceAssets extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        TreeSet<String> names = new TreeSet<>();
        for (String name : ShadowArscAssetManager14.nativeList(ptr, path)) names.add(name.split("/")[0]);
        return names.toArray(new String[0]);
    }
}
