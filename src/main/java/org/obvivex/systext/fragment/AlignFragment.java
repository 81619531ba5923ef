/*
 * Hosts the alignment and style panel: buttons and two seek bars that edit the text in a
 * TextFixedView and ask it to redraw. onCreateView inflates the layout, looks up every control,
 * attaches listeners, then calls initData so the controls show the view's current alignment, case,
 * underline, bold, italic and spacing. Each listener follows the same path: update the buttons'
 * selected states, push the new value into mTextFixedView, then call startDraw. setTextView must
 * be called before onCreateView for initData to copy state, and any listener does nothing to the
 * text while mTextFixedView is null.
 */
package org.obvivex.systext.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import display.DisplayUtil;

import org.obvivex.systext.R;
import org.obvivex.systext.draw.TextDrawer;
import org.obvivex.systext.edit.TextFixedView;

public class AlignFragment extends Fragment {

    /**
     * Each button's selected state is the only record this fragment keeps of which option is on;
     * the align, case and underline groups act as radio groups, while bold and italic toggle on
     * their own.
     */
    ImageButton boldBtn;
    ImageButton doubleBtn;
    ImageButton italicBtn;
    ImageButton leftBtn;
    ImageButton lowerBtn;
    ImageButton upperBtn;
    /**
     * Taken from the inflated view and used only for the px/dp conversions of the two spacing
     * values.
     */
    private Context mContext;
    ImageButton centerBtn;
    ImageButton defaultBtn;
    ImageButton dotBtn;
    ImageButton singleBtn;
    ImageButton rightBtn;
    /**
     * Target of every edit; stays null until setTextView is called.
     */
    private TextFixedView mTextFixedView;
    private IndicatorSeekBar wordSeekBar;
    private IndicatorSeekBar lineSeekBar;


    /**
     * Turns off the case option: deselects only the tapped button, since the other two in its
     * group are already off, and sets the case to NONE, which initTextCase shows as no button
     * selected.
     */
    private void cancelCaseMode(ImageView view) {
        view.setSelected(false);
        if (mTextFixedView == null) {
            return;
        }
        mTextFixedView.setTextCase(TextDrawer.CASE.NONE);
        startDraw();
    }

    /**
     * Same pattern as cancelCaseMode, but for underlines; NONE leaves all three underline buttons
     * unselected in initTextUnderline.
     */
    private void cancelUnderLineMode(ImageView view) {
        view.setSelected(false);
        if (mTextFixedView == null) {
            return;
        }
        mTextFixedView.setTextUnderlinesStyle(TextDrawer.UNDERLINES_STYLE.NONE);
        startDraw();
    }
    /**
     * Left starts selected so the group always shows a choice before initData runs. Unlike the
     * case and underline groups, tapping the selected alignment does nothing, so alignment can
     * never be turned off.
     */
    private void initAlignClickListener(View view) {
        leftBtn = (ImageButton) view.findViewById(R.id.rb_btn_left);
        leftBtn.setSelected(true);
        centerBtn = (ImageButton) view.findViewById(R.id.rb_btn_center);
        rightBtn = (ImageButton) view.findViewById(R.id.rb_btn_right);
        leftBtn.setOnClickListener(v -> {
            // The guard skips a redundant redraw; button states change even when mTextFixedView is
            // null, so the panel can drift from the view until initData runs again.
            if (!leftBtn.isSelected()) {
                leftBtn.setSelected(true);
                centerBtn.setSelected(false);
                rightBtn.setSelected(false);
                if (mTextFixedView != null) {
                    mTextFixedView.setTextAlign(TextDrawer.TEXTALIGN.LEFT);
                    startDraw();
                }
            }
        });
        centerBtn.setOnClickListener(v -> {
            if (!centerBtn.isSelected()) {
                leftBtn.setSelected(false);
                centerBtn.setSelected(true);
                rightBtn.setSelected(false);
                if (mTextFixedView != null) {
                    mTextFixedView.setTextAlign(TextDrawer.TEXTALIGN.CENTER);
                    startDraw();
                }
            }
        });
        rightBtn.setOnClickListener(v -> {
            if (!rightBtn.isSelected()) {
                leftBtn.setSelected(false);
                centerBtn.setSelected(false);
                rightBtn.setSelected(true);
                if (mTextFixedView != null) {
                    mTextFixedView.setTextAlign(TextDrawer.TEXTALIGN.RIGHT);
                    startDraw();
                }
            }
        });
    }




    private void initCaseClickListener(View view) {
        upperBtn = (ImageButton) view.findViewById(R.id.rb_btn_upper);
        defaultBtn = (ImageButton) view.findViewById(R.id.rb_btn_default);
        lowerBtn = (ImageButton) view.findViewById(R.id.rb_btn_lower);
        // Case buttons toggle: tapping the selected one clears the case (for example, UPPER
        // selected, tap upper, case becomes NONE and no button is lit); tapping another moves the
        // selection and applies that case.
        upperBtn.setOnClickListener(v -> {
            if (upperBtn.isSelected()) {
                cancelCaseMode(upperBtn);
                return;
            }
            upperBtn.setSelected(true);
            defaultBtn.setSelected(false);
            lowerBtn.setSelected(false);
            if (mTextFixedView == null) {
                return;
            }
            mTextFixedView.setTextCase(TextDrawer.CASE.UPPER);
            startDraw();
        });

        defaultBtn.setOnClickListener(v -> {
            if (defaultBtn.isSelected()) {
                cancelCaseMode(defaultBtn);
                return;
            }
            upperBtn.setSelected(false);
            defaultBtn.setSelected(true);
            lowerBtn.setSelected(false);
            if (mTextFixedView == null) {
                return;
            }
            mTextFixedView.setTextCase(TextDrawer.CASE.DEFAULT);
            startDraw();
        });
        lowerBtn.setOnClickListener(v -> {
            if (lowerBtn.isSelected()) {
                cancelCaseMode(lowerBtn);
                return;
            }
            upperBtn.setSelected(false);
            defaultBtn.setSelected(false);
            lowerBtn.setSelected(true);
            if (mTextFixedView == null) {
                return;
            }
            mTextFixedView.setTextCase(TextDrawer.CASE.LOWER);
            startDraw();
        });
    }

    private void initData() {
        // Needs both the view and its drawer, because the getters read below are assumed to depend
        // on the drawer; otherwise the controls keep the defaults set in the init listeners.
        if (mTextFixedView != null && mTextFixedView.getTextDrawer()!= null) {

            initTextAlign();
            initTextCase();
            initTextUnderline();
            boldBtn.setSelected(mTextFixedView.getTextBold());
            italicBtn.setSelected(mTextFixedView.getTextItalic());

            // Offsets are stored in pixels but the seek bars count in dp, so each value is
            // converted before it is shown.
            int LineSpaceOffset = mTextFixedView.getLineSpaceOffset();
            int TextSpaceOffset = mTextFixedView.getTextSpaceOffset();
            lineSeekBar.setProgress(DisplayUtil.pxToDp(mContext, LineSpaceOffset));
            wordSeekBar.setProgress(DisplayUtil.pxToDp(mContext, TextSpaceOffset));

        }


    }

    private void initSeekBar() {
        wordSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // seekParams.progress is used as a dp value and is stored as px.
                if (mTextFixedView != null) {
                    mTextFixedView.setTextSpaceOffset(DisplayUtil.dpToPx(mContext, seekParams.progress));
                    startDraw();

                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        lineSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (mTextFixedView != null) {
                    // Same dp-to-px step as the word bar, applied to the gap between lines.
                    mTextFixedView.setLineSpaceOffset(DisplayUtil.dpToPx(mContext, seekParams.progress));
                    startDraw();
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
    }

    /**
     * Clears all three first so that exactly one button matches the view's alignment; any other
     * value falls to default and leaves none selected.
     */
    private void initTextAlign(){
        leftBtn.setSelected(false);
        rightBtn.setSelected(false);
        centerBtn.setSelected(false);
        switch (mTextFixedView.getTextAlign()){
            case LEFT:
                leftBtn.setSelected(true);
                break;
            case RIGHT:
                rightBtn.setSelected(true);
                break;
            case CENTER:
                centerBtn.setSelected(true);
                break;
            default:
                break;
        }

    }

    /**
     * No case is listed for NONE, so after cancelCaseMode all three case buttons stay off.
     */
    private void initTextCase(){
        upperBtn.setSelected(false);
        lowerBtn.setSelected(false);
        defaultBtn.setSelected(false);
        switch (mTextFixedView.getTextCase()){
            case UPPER:
                upperBtn.setSelected(true);
                break;
            case LOWER:
                lowerBtn.setSelected(true);
                break;
            case DEFAULT:
                defaultBtn.setSelected(true);
                break;
        }

    }
    private void initTextStyleClickListener(View view) {
        boldBtn = (ImageButton) view.findViewById(R.id.rb_btn_bold);
        italicBtn = (ImageButton) view.findViewById(R.id.rb_btn_italic);

        // This null check runs before the toggle, so without a view the bold and italic buttons do
        // not change state, unlike the radio groups.
        boldBtn.setOnClickListener(v -> {
            if (mTextFixedView == null) {
                return;
            }
            if (boldBtn.isSelected()) {
                boldBtn.setSelected(false);
                mTextFixedView.setTextBold(false);
                startDraw();
            } else {
                boldBtn.setSelected(true);
                mTextFixedView.setTextBold(true);
                startDraw();
            }
        });
        italicBtn.setOnClickListener(v -> {

            if (mTextFixedView == null) {
                return;
            }
            if (italicBtn.isSelected()) {
                italicBtn.setSelected(false);
                mTextFixedView.setTextItalic(0f);
                startDraw();
            } else {
                italicBtn.setSelected(true);
                // Italic is sent as a float, with -0.25f for on and 0f for off, while
                // getTextItalic is read back as a boolean in initData.
                mTextFixedView.setTextItalic(-0.25f);
                startDraw();
            }

        });
    }

    /**
     * Maps the view's underline style onto the buttons: DASHED lights the button with the dot id,
     * and NONE or any unlisted style leaves all three off.
     */
    private void initTextUnderline() {
        singleBtn.setSelected(false);
        doubleBtn.setSelected(false);
        dotBtn.setSelected(false);
        switch (mTextFixedView.getTextUnderlinesStyle()){
            case SINGLE:
                singleBtn.setSelected(true);
                break;
            case DOUBLE:
                doubleBtn.setSelected(true);
                break;
            case DASHED:
                dotBtn.setSelected(true);
                break;
        }
    }

    /**
     * Built like the case group: tapping the selected style calls cancelUnderLineMode, and tapping
     * another selects it alone and applies it.
     */
    private void initUnderLineClickListener(View view) {
        singleBtn = (ImageButton) view.findViewById(R.id.rb_btn_single);

        doubleBtn = (ImageButton) view.findViewById(R.id.rb_btn_double);

        dotBtn = (ImageButton) view.findViewById(R.id.rb_btn_dot);

        singleBtn.setOnClickListener(v -> {
            if (singleBtn.isSelected()) {
                cancelUnderLineMode(singleBtn);
                return;
            }
            singleBtn.setSelected(true);
            doubleBtn.setSelected(false);
            dotBtn.setSelected(false);
            if (mTextFixedView == null) {
                return;
            }
            mTextFixedView.setTextUnderlinesStyle(TextDrawer.UNDERLINES_STYLE.SINGLE);
            startDraw();
        });
        doubleBtn.setOnClickListener(v -> {
            if (doubleBtn.isSelected()) {
                cancelUnderLineMode(doubleBtn);
                return;
            }
            singleBtn.setSelected(false);
            doubleBtn.setSelected(true);
            dotBtn.setSelected(false);
            if (mTextFixedView == null) {
                return;
            }
            mTextFixedView.setTextUnderlinesStyle(TextDrawer.UNDERLINES_STYLE.DOUBLE);
            startDraw();
        });
        dotBtn.setOnClickListener(v -> {
            if (dotBtn.isSelected()) {
                cancelUnderLineMode(dotBtn);
                return;
            }
            singleBtn.setSelected(false);
            doubleBtn.setSelected(false);
            dotBtn.setSelected(true);
            if (mTextFixedView == null) {
                return;
            }
            mTextFixedView.setTextUnderlinesStyle(TextDrawer.UNDERLINES_STYLE.DASHED);
            startDraw();
        });
    }

    /**
     * Callers check mTextFixedView for null first, because this dereferences it. The flag is set
     * before invalidate() so the redraw that follows sees it.
     */
    private void startDraw() {
        mTextFixedView.setOnDraw(true);
        mTextFixedView.invalidate();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Gives view-model factories an empty set of extras instead of the Fragment's default.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container.
        View view = layoutInflater.inflate(R.layout.fragment_align_style, viewGroup, false);
        mContext = view.getContext();
        initAlignClickListener(view);
        initCaseClickListener(view);
        initUnderLineClickListener(view);
        initTextStyleClickListener(view);
        // The seek bars are looked up here, after the button groups, and must be set before
        // initSeekBar and initData, which use them without a null check.
        wordSeekBar = (IndicatorSeekBar) view.findViewById(R.id.align_seek_bar_word);
        lineSeekBar = (IndicatorSeekBar) view.findViewById(R.id.align_seek_bar_line);
        initSeekBar();
        // Runs last so every button and seek bar field is set before state is copied from
        // mTextFixedView.
        initData();
        return view;
    }

    public void setTextView(TextFixedView textFixedView) {
        // Only stores the reference; if called after onCreateView, the controls are not refreshed
        // until the view is created again.
        this.mTextFixedView = textFixedView;
    }
}
