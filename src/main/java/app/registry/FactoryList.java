/*
 * Finds a Glide ResourceEncoder for a class by scanning TypeFactory entries in insertion order
 * under the object's lock.
 */
package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;

public class FactoryList {
    public final ArrayList entries = new ArrayList();

    public final synchronized ResourceEncoder findFactory(Class cls) {
        ArrayList arrayList;
        int size;
        arrayList = this.entries;
        size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TypeFactory typeFactory = (TypeFactory) arrayList.get(i);
            // The first entry whose type is cls or a supertype of cls wins, so an Object entry
            // added early shadows every later one; with no match the result is null.
            if (typeFactory.type.isAssignableFrom(cls)) {
                return typeFactory.factory;
            }
        }
        return null;
    }
}
