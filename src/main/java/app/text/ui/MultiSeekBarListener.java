/*
 * Seek bar listener whose kind picks both the target's type and the effect. Kind 0 sets the edit
 * view's background alpha. Kind 1 either blurs the fragment's background or shifts its hue,
 * depending on the fragment's label, and enables the reset icon when a drag starts. Other kinds do
 * nothing.
 */
package app.text.ui;

import android.widget.SeekBar;

import com.sg.jalbelio.view.SquareBgFragment;

import org.obvivex.instatextview.edit.EditTextView;

/**
 * One listener serves several seek bars. kind decides the type target is cast to: 0 is an edit view,
 * 1 a background fragment, and any other value a shadow view.
 */
public final class MultiSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Object target;
    public final int kind;

    public MultiSeekBarListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 0: {
                EditTextView editView = (EditTextView) target;
                // Alpha runs opposite to progress: progress 0 is fully opaque 255, and 55 gives
                // 200.
                int bgAlpha = 255 - progress;
                editView.textFixedView.setBgAlpha(bgAlpha);
                editView.textFixedView.invalidate();
                break;
            }
            default:
                // (An online shadow panel's text alpha was kind 2; no code of the app reaches it.)
                break;
            case 1: {
                SquareBgFragment fragment = (SquareBgFragment) target;
                try {
                    String func = fragment.seekBarFunc.getText().toString();
                    // The label text chooses the effect: exactly "Blur" applies blur at this
                    // progress, and any other text sets hue instead.
                    if ("Blur".equals(func)) {
                        SquareBgFragment.applyBackground(fragment, progress, false);
                    } else {
                        // Maps progress onto a hue shift centred on zero: 0 gives -180, 50 gives 0
                        // and 100 gives 180.
                        fragment.canvasView.setHueValue(progress * 360.0f / 100.0f - 180.0f);
                        fragment.canvasView.updateBackgroundTint();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (kind) {
            case 0:
                break;
            case 1:
                SquareBgFragment fragment = (SquareBgFragment) target;
                // The reset icon is tinted and made clickable as soon as a drag starts, before any
                // progress change is handled.
                fragment.resetIcon.setColorFilter(-1);
                fragment.resetIcon.setClickable(true);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void updateFirst(SeekBar seekBar) {}

    private void updateSecond(SeekBar seekBar) {}

    private void updateThird(SeekBar seekBar) {}

    private void updateFourth(SeekBar seekBar) {}

    private void updateFifth(SeekBar seekBar) {}
}
