/*
 * Keeps FactoryEntry lists in named buckets, and keys records the order in which each name was
 * first requested. bucketFor creates or returns a bucket, and findFactories walks the buckets in
 * that key order to collect the value types reachable from a given type. Both methods hold the
 * registry's lock.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FactoryRegistry {
    public final ArrayList keys = new ArrayList();
    public final HashMap buckets = new HashMap();

    public final synchronized List bucketFor(String str) {
        ArrayList arrayList = this.keys;
        // A name enters keys only once, so repeated calls keep its first position.
        if (!arrayList.contains(str)) {
            arrayList.add(str);
        }
        List list = (List) this.buckets.get(str);
        if (list != null) {
            // The live stored list is returned, so entries a caller adds to it are seen by later
            // findFactories calls.
            return list;
        }
        ArrayList arrayList2 = new ArrayList();
        this.buckets.put(str, arrayList2);
        return arrayList2;
    }

    public final synchronized ArrayList findFactories(Class type, Class returnType) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        ArrayList arrayList2 = this.keys;
        int size = arrayList2.size();
        for (int i = 0; i < size; i++) {
            String item = (String) arrayList2.get(i);
            List list = (List) this.buckets.get(item);
            // A name with no bucket is skipped.
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    FactoryEntry factoryEntry = (FactoryEntry) it.next();
                    if (factoryEntry.keyType.isAssignableFrom(type)) {
                        Class cls = factoryEntry.valueType;
                        // valueType is kept only if it fits returnType and is not already listed;
                        // for example, two entries that both yield Bitmap give one Bitmap, at its
                        // first position.
                        if (returnType.isAssignableFrom(cls) && !arrayList.contains(cls)) {
                            arrayList.add(cls);
                        }
                    }
                }
            }
        }
        return arrayList;
    }
}
