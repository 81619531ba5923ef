/*
 * Iterates a mode 0 TransformingSequence: the first value comes from invoking owner.input, each
 * later one from the transformer applied to the previous value, and a null value ends iteration.
 * state is -2 before the first value, -1 when the next must be computed, 1 when nextValue is ready
 * and 0 once finished.
 */
package app.sequence;

import java.util.Iterator;

import app.functions.Transformer;
import app.marker.Marker;
import com.squareup.picasso.NavigationBarPaddingListener;

public final class GeneratorIterator implements Iterator, Marker {
  public int state = -2;
  public Object nextValue;
  public final TransformingSequence owner;

  public GeneratorIterator(TransformingSequence owner) {
    this.owner = owner;
  }

  public final void advance() {
    nextValue = (state == -2)
      ? ((kotlin.text.h_2)owner.input).invoke()
      : ((Transformer)owner.transformer).invoke(nextValue);
    state = (nextValue == null) ? 0 : 1;
  }

  @Override
  public boolean hasNext() {
    if (state < 0) {
      advance();
    }
    return state == 1;
  }

  @Override
  public Object next() {
    if (state < 0) {
      advance();
    }
    if (state == 0) {
      NavigationBarPaddingListener.c();
      return null;
    }
    Object result = nextValue;
    // State -1 makes the next hasNext or next derive the following value from this one.
    state = -1;
    return result;
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
