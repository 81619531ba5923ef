package snaplisten;

/**
 * Size changes of org.obvivex.syssnap.KeyboardLayout as the soft keyboard opens or closes:
 * isShowing is true when it opened, height is the room left above the keyboard and delta the
 * keyboard's height.
 */
public interface AnimationEndListener {
    void onMeltavikChanged(boolean isShowing, int width, int height, int delta);
}
