package app.sequence;

import java.util.Iterator;

import app.collections.IndexedValue;
import app.collections.OverflowHelper;
import app.marker.Marker;

/**
 * Mode 0 drops the first count elements of a DropSequence; mode 1 pairs each element with its
 * running index, starting at 0.
 */
public final class SkippingIndexIterator implements Iterator, Marker {
  public final int mode;

  // Mode 0: elements still to drop; mode 1: index of the next element
  public int remaining;
  public final Iterator iterator;

  public SkippingIndexIterator(DropSequence sequence) {
    this.mode = 0;
    this.iterator = sequence.source.iterator();
    this.remaining = sequence.count;
  }

  public SkippingIndexIterator(Iterator iterator) {
    this.mode = 1;
    this.iterator = iterator;
  }

  @Override
  public final boolean hasNext() {
    switch (mode) {
      case 0:
        // Drop while we have elements to drop and they do have a next element.
        while (remaining > 0 && iterator.hasNext()) {
          iterator.next();
          remaining--;
        }
        return iterator.hasNext();
    }
    return iterator.hasNext();
  }

  @Override
  public final Object next() {
    switch (mode) {
      case 0:
        // Drop while we have elements to drop and they do have a next element.
        while (remaining > 0 && iterator.hasNext()) {
          iterator.next();
          remaining--;
        }
        return iterator.next();
    }

    // remaining turns negative after passing Integer.MAX_VALUE. That is reported as an overflow
    // before the element is consumed.
    int index = remaining++;
    if (index < 0) {
      OverflowHelper.throwIndexOverflow();
      throw null;
    }
    Object value = iterator.next();

    return new IndexedValue(index, value);
  }

  @Override
  public final void remove() {
    switch (mode) {
      case 0:
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
