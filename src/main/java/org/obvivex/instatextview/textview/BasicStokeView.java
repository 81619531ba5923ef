/*
 * Builds the underline and spacing panel from a layout and shows a bound text's settings on it.
 * init inflates the layout, finds the controls and gives each underline button a listener built
 * with this panel. The two spacing bars get their listeners only in setTextFixedView, once they
 * show the bound text's values.
 */
package org.obvivex.instatextview.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import org.obvivex.instatextview.R;
import org.obvivex.instatextview.edit.TextFixedView3;
import org.obvivex.instatextview.text.TextDrawer;

/**
 * The underline and spacing panel: single, double and dashed underline (each a toggle), letter
 * spacing and line spacing in dp.
 */
public class BasicStokeView extends FrameLayout {
    /**
     * Bound text; null until setTextFixedView runs.
     */
    public TextFixedView3 textView;
    public View underlineButton;
    public View doubleUnderlineButton;
    public View dashedUnderlineButton;
    public SeekBar textSpaceBar;
    public SeekBar lineSpaceBar;

    public BasicStokeView(Context context) {
        super(context);
        init();
    }

    public BasicStokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.text_basic_view_stoke, this, false);
        addView(root);
        underlineButton = root.findViewById(R.id.btn_underline_single);
        doubleUnderlineButton = root.findViewById(R.id.btn_underline_double);
        dashedUnderlineButton = root.findViewById(R.id.btn_underline_dashed);
        textSpaceBar = (SeekBar) root.findViewById(R.id.seek_text_space);
        lineSpaceBar = (SeekBar) root.findViewById(R.id.seek_line_space);
        underlineButton.setOnClickListener(new UnderlineClickListener(this));
        doubleUnderlineButton.setOnClickListener(new DoubleUnderlineClickListener(this));
        dashedUnderlineButton.setOnClickListener(new DashedUnderlineClickListener(this));
    }

    /** Binds the panel to the edited text and shows its current settings. */
    public void setTextFixedView(TextFixedView3 textView) {
        this.textView = textView;
        // Without a drawer only the reference is stored; on a first binding the spacing bars then
        // stay without listeners.
        if (textView.getTextDrawer() == null) {
            return;
        }
        // Listeners are set after the bars show the text's values, so showing them changes nothing.
        textSpaceBar.setOnSeekBarChangeListener(null);
        lineSpaceBar.setOnSeekBarChangeListener(null);
        // The text keeps spacing in pixels and the bars work in dp: at density 3 an offset of 30
        // px shows as progress 10, and Math.round picks the nearest step.
        float density = getResources().getDisplayMetrics().density;
        textSpaceBar.setProgress(Math.round(textView.getTextSpaceOffset() / density));
        lineSpaceBar.setProgress(Math.round(textView.getLineSpaceOffset() / density));
        textSpaceBar.setOnSeekBarChangeListener(new StrokeSeekBarListener(this, 0));
        lineSpaceBar.setOnSeekBarChangeListener(new StrokeSeekBarListener(this, 1));
        // POINT_DASHED and NONE have no button here, so both leave all three deselected.
        TextDrawer.UNDERLINES_STYLE style = textView.getTextUnderlinesStyle();
        underlineButton.setSelected(style == TextDrawer.UNDERLINES_STYLE.SINGLE);
        doubleUnderlineButton.setSelected(style == TextDrawer.UNDERLINES_STYLE.DOUBLE);
        dashedUnderlineButton.setSelected(style == TextDrawer.UNDERLINES_STYLE.DASHED);
    }

    /**
     * Deselects all three underline buttons without changing the bound text.
     */
    public void clearUnderlineSelection() {
        underlineButton.setSelected(false);
        doubleUnderlineButton.setSelected(false);
        dashedUnderlineButton.setSelected(false);
    }
}
