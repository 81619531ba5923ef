package d2;

/**
 * Listener type that FrameBorderLayer.setOnFrameBorderItemsClickedListener takes.
 */
public interface CameraCallbacks {
}
