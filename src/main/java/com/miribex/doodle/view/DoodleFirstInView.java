/*
 * Inflates the first-run tips layout into itself and hides itself on any tap; isShowing reports
 * whether it is still visible.
 */
package com.miribex.doodle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.miribex.doodle.R;

/** The tips shown over the doodle on its first run; a tap closes them. */
public class DoodleFirstInView extends FrameLayout {

    public DoodleFirstInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this frame makes the tips its children, so hiding the frame hides them all.
        LayoutInflater.from(context).inflate(R.layout.doodle_view_first_in_tips, this, true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the view takes up no layout space.
        setVisibility(GONE);
    }
}
