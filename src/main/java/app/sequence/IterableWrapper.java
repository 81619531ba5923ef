/*
 * Wraps a source as an Iterable whose iterator depends on mode: 0 iterates a TransformingSequence,
 * 1 walks the array in the holder's field b through SkippingIndexIterator, which pairs each
 * element with its index, and any other mode passes the source to the same iterator type used for
 * that array.
 */
package app.sequence;

import androidx.core.view.l1_2;

import java.util.Iterator;

import app.marker.Marker;
import kotlinx.serialization.internal.y_2;

public final class IterableWrapper implements Iterable, Marker {
  public final Object source;
  public final int mode;

  public IterableWrapper(Object source, int mode) {
    this.mode = mode;
    this.source = source;
  }

  @Override
  public final Iterator iterator() {
    switch (mode) {
      case 0:
        TransformingSequence sequence = (TransformingSequence)source;
        return new kotlin.text.d_2(sequence);
      case 1:
        androidx.activity.d_2 holder = (androidx.activity.d_2)source;
        Object[] values = (Object[]) holder.b;
        values.getClass();
        l1_2 iterator = new l1_2(values);
        return new SkippingIndexIterator(iterator);
    }
    y_2 list = (y_2) source;
    return new l1_2(list);
  }
}
