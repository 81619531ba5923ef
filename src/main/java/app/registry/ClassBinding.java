package app.registry;

import handlers.TypeHandler;

/**
 * Pairs a type with its TypeHandler. Both fields are final.
 */
public final class ClassBinding {
    public final Class type;
    public final TypeHandler factory;

    public ClassBinding(Class type, TypeHandler factory) {
        this.type = type;
        this.factory = factory;
    }
}
