/*
 * Collects a sequence into a list, returning EmptyList.INSTANCE for no elements, a singleton list
 * for exactly one, and an ArrayList only for two or more.
 */
package app.sequence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public class SequenceUtils {
  public static List toList(Sequence sequence) {

    Iterator iterator = sequence.iterator();


    if (! iterator.hasNext())
      return EmptyList.INSTANCE;
    Object first = iterator.next();
    if (! iterator.hasNext())
      return Collections.singletonList(first);
    ArrayList list = new ArrayList();
    list.add(first);
    while (iterator.hasNext()) {
      list.add(iterator.next());
    }
    return list;
  }
}
