package bgfragment;

import android.graphics.Color;
import android.view.View;

import com.sg.jalbelio.view.SquareBgFragment;

/** Puts the page's slider back: blur 20 in blur mode, otherwise hue 50 (no shift). */
public class ResetClickListener implements View.OnClickListener {
    public final SquareBgFragment fragment;

    public ResetClickListener(SquareBgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean blur = "Blur".equals(fragment.seekBarFunc.getText().toString());
        fragment.seekBar.setProgress(blur ? 20 : 50);
        fragment.resetIcon.setColorFilter(Color.GRAY);
        fragment.resetIcon.setClickable(false);
    }
}
