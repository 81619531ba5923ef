/*
 * Holds an ArrayMap store and an AtomicReference alongside DEFAULT_CONFIG, a shared Glide LoadPath
 * whose three types are all Object.
 */
package app.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class ServiceRegistry {
    /**
     * Built once at class load: it has a single DecodePath with no decoders and a UnitTranscoder,
     * which hands the resource back unchanged.
     */
    public static final LoadPath DEFAULT_CONFIG = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.EMPTY_LIST, new UnitTranscoder(), null)), null);
    public final ArrayMap store = new ArrayMap();
    public final AtomicReference reference = new AtomicReference();
}
