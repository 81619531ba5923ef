package app.registry;

import handlers.Converter;

/**
 * Binds a Converter to the input type it accepts (keyType) and the type it yields (valueType).
 */
public final class FactoryEntry {
    public final Class keyType;
    public final Class valueType;
    public final Converter factory;

    public FactoryEntry(Class keyType, Class valueType, Converter factory) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.factory = factory;
    }
}
