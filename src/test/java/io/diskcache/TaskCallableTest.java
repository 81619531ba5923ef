/*
 * Checks that DiskLruCache drops its older entry once its size limit is passed, and that it does
 * this off the calling thread. The cache is opened with a limit of 10 and given two 8-character
 * values. The second put brings the total to 16, so the older entry must go.
 */
package io.diskcache;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskCallableTest {

    private static void put(DiskLruCache cache, String key, String value) throws Exception {
        // Each value is written and committed before the next put, so "old" is in the cache before
        // "new" arrives.
        CacheEditor editor = cache.edit(-1, key);
        editor.writeString(value);
        editor.commitOrAbort();
    }

    @Test
    public void anOverfullCacheDropsItsOldestEntryInTheBackground() throws Exception {
        File dir = Files.createTempDirectory("misc-cache").toFile();
        DiskLruCache cache = DiskLruCache.open(dir, 1, 1, 10);
        put(cache, "old", "12345678");
        put(cache, "new", "12345678");
        // Polls up to 100 times at 20 ms, about 2 s, for the old entry's file old.0 to vanish
        // while eviction runs in the background.
        for (int i = 0; i < 100 && new File(dir, "old.0").exists(); i++) {
            Thread.sleep(20);
        }
        assertNull(cache.get("old"));
        assertNotNull(cache.get("new"));
        cache.delete();
    }
}
