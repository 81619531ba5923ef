/*
 * Applies seek bar progress to the stroke panel's text view as a spacing offset, picking the kind
 * of offset by the mode fixed at construction. Each progress change sets the new offset and
 * redraws the text view at once, while touch start and stop do nothing.
 */
package org.obvivex.instatextview.textview;

import android.widget.SeekBar;

import display.DisplayUtil;

public final class StrokeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final BasicStokeView view;

    public StrokeSeekBarListener(BasicStokeView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // mode 0 adjusts letter spacing, any other mode line spacing
        if (mode == 0) {
            // Progress is taken as dp, so progress 10 becomes 10 dp converted to pixels for the
            // screen density, and progress 0 removes the extra spacing.
            view.textView.setTextSpaceOffset(DisplayUtil.dpToPx(view.getContext(), progress));
            // Redraws the text view so the new offset shows without waiting for another change.
            view.textView.invalidate();
        } else {
            view.textView.setLineSpaceOffset(DisplayUtil.dpToPx(view.getContext(), progress));
            view.textView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private void startTrackingTextSpace(SeekBar seekBar) {

    }

    private void stopTrackingTextSpace(SeekBar seekBar) {

    }

    private void startTrackingLineSpace(SeekBar seekBar) {

    }

    private void stopTrackingLineSpace(SeekBar seekBar) {

    }
}
