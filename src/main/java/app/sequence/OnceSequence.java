package app.sequence;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import util.Logger;

/**
 * Sequence that hands out the iterator of the wrapped sequence only once; later calls fail.
 */
public final class OnceSequence implements Sequence {
  public final AtomicReference source;

  public OnceSequence(Sequence sequence) {
    source = new AtomicReference(sequence);
  }

  @Override
  public final Iterator iterator() {
    // getAndSet swaps in null atomically, so even under concurrent calls exactly one caller gets
    // the wrapped iterator.
    Sequence andSet = (Sequence) source.getAndSet(null);
    if (andSet != null) {
      return andSet.iterator();
    }
    // Every later call logs and throws instead of returning an iterator.
    Logger.error("This sequence can be consumed only once.");
    throw new IllegalStateException("This sequence can be consumed only once.");
  }
}
