package size;

/** Told when the square canvas changes size (no square screen sets one). */
public interface SizeChangedListener {
}
