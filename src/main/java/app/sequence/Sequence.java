package app.sequence;

import java.util.Iterator;

/** Values handed out lazily, one iterator at a time. */
public interface Sequence {
    Iterator iterator();
}
