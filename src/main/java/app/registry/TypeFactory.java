package app.registry;

import handlers.ResourceHandler;

/**
 * Binds a ResourceHandler to a type, which is matched against subtypes too.
 */
public final class TypeFactory {
    public final Class type;
    public final ResourceHandler factory;

    public TypeFactory(Class type, ResourceHandler factory) {
        this.type = type;
        this.factory = factory;
    }
}
