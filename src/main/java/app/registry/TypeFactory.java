/*
 * Pairs a Class with its Glide ResourceEncoder; FactoryList returns the encoder when this type is
 * assignable from the queried class.
 */
package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

public final class TypeFactory {
    public final Class type;
    public final ResourceEncoder factory;

    public TypeFactory(Class type, ResourceEncoder factory) {
        this.type = type;
        this.factory = factory;
    }
}
