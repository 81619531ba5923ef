package d2;

/**
 * Listener type that FrameBorderGridLayer.setOnFrameBorderItemsClickedListener takes.
 */
public interface MaterialUrlPicker {
}
