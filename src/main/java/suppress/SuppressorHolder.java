/*
 * Creates one shared PlatformThrowableSuppressor when the class initializes.
 */
package suppress;

public abstract class SuppressorHolder {
    public static final platform.PlatformThrowableSuppressor suppressor = new platform.PlatformThrowableSuppressor();
}
