package mirror;

/**
 * Told which mirror layout the mirror bar's buttons chose: 0 plain mirror, 1 left/right, 2
 * top/bottom, 3 thin left/right, 4 three, 5 four, 6 inverted top/bottom.
 */
public interface AtTopClickListener {
    void onMirrorStyleChanged(int mode);
}
