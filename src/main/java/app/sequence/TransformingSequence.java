package app.sequence;

import java.util.Iterator;

import app.base.Function;
import app.functions.CharTransformer;
import app.functions.Transformer;

/**
 * Lazily built sequence: mode 0 starts from a seed producer and derives each next value with a
 * transformer; mode 1 iterates over a char sequence.
 */
public final class TransformingSequence implements Sequence {
  public final Object input;
  public final Function transformer;
  public final int mode;

  /**
   * Mode 0 yields the seed and then repeatedly transformed values until one is null.
   */
  public TransformingSequence(kotlin.text.h_2 input, Transformer transformer) {
    this.mode = 0;
    // getClass fails fast on null: on the transformer in mode 0 and on the input in mode 1.
    transformer.getClass();
    this.input = input;
    this.transformer = transformer;
    return;
  }
  public TransformingSequence(CharSequence input, CharTransformer transformer) {
    this.mode = 1;
    input.getClass();
    this.input = input;
    this.transformer = transformer;
    return;
  }
  @Override
  public final Iterator iterator() {
    // Each call builds a new iterator, so the sequence can be walked more than once.
    switch (this.mode) {
        case 0:
      return new GeneratorIterator(this);
    }
    return new kotlin.text.d_2(this);
  }
}
