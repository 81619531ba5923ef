/*
 * Adds nothing to TextDecoration, so subclasses still implement computeBounds.
 */
package app.textview;

public abstract class PlainDecoration extends TextDecoration {
}
