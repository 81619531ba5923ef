/*
 * Pairs a Class with a Glide Encoder; both fields are final and set once by the constructor.
 */
package app.registry;

import com.bumptech.glide.load.Encoder;

public final class ClassBinding {
    public final Class type;
    public final Encoder factory;

    public ClassBinding(Class type, Encoder factory) {
        this.type = type;
        this.factory = factory;
    }
}
