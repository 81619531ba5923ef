package snaplisten;

import android.widget.TextView;

/** Gestures on a snap text of org.obvivex.syssnap.DragSnapView. */
public interface SnapListener {
    void longPressSnap();

    void doubleTapSnap(TextView snapView);
}
