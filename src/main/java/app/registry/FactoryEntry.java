/*
 * Records a key type, a value type and the Glide ResourceDecoder for that pair;
 * FactoryRegistry.findFactories matches on keyType and collects valueType.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

public final class FactoryEntry {
    public final Class keyType;
    public final Class valueType;
    public final ResourceDecoder factory;

    public FactoryEntry(Class keyType, Class valueType, ResourceDecoder factory) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.factory = factory;
    }
}
