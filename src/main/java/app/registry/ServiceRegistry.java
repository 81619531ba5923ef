package app.registry;

import collection.ArrayStore;

import conversion.ConversionPath;
import conversion.ConversionStep;

import converters.DefaultConverter;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class ServiceRegistry {
    /**
     * A shared fallback path that uses Object.class throughout and holds a single DefaultConverter
     * step. It is built once, when the class loads.
     */
    public static final ConversionPath DEFAULT_CONFIG = new ConversionPath(Object.class, Object.class, Object.class, Collections.singletonList(new ConversionStep(Object.class, Object.class, Object.class, Collections.EMPTY_LIST, new DefaultConverter(), null)), null);
    public final ArrayStore store = new ArrayStore();
    public final AtomicReference reference = new AtomicReference();
}
