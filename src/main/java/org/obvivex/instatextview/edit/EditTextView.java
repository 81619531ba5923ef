/*
 * Inflates the edit layout into this frame, wires the tool buttons and style tabs to their
 * listeners, and hands one text view (textFixedView) to the font grid, background grid, stroke,
 * shadow and colour views so they all edit the same text. editText loads a TextRenderer and opens
 * the keyboard. The keyboard, font and style buttons each swap which panel is visible, and
 * selectButton keeps only the tapped button highlighted. Setting INVISIBLE closes the keyboard and
 * the caret, and setting VISIBLE clears laidOut.
 */
package org.obvivex.instatextview.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.text.ui.AlignTabClickListener;
import app.text.ui.ColorTabClickListener;
import app.text.ui.EditModeClickListener;
import app.text.ui.EditToggleClickListener;
import app.text.ui.StyleTabClickListener;
import app.textbg.TextBackgroundAdapter;
import app.textview.TextRenderer;

import org.obvivex.instatextview.R;
import org.obvivex.instatextview.textview.BasicColorView;
import org.obvivex.instatextview.textview.BasicShadowView;
import org.obvivex.instatextview.textview.BasicStokeView;
import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.instatextview.textview.TypefaceAdapter;

/**
 * The text edit panel: the text being typed (textFixedView) above a tool bar with the keyboard, the
 * fonts, the style panels (stroke and spacing, colours and background, alignment and shadow) and
 * done.
 */
public class EditTextView extends FrameLayout {
    /** Read by EditModeClickListener when it enters the style panels. */
    public static final int MODE_STYLE = 2;

    public InstaTextView instaTextView;
    /**
     * First nonzero height measured by onSizeChanged; later resizes, such as the keyboard
     * shrinking the view, never overwrite it.
     */
    public int height;
    public View contentArea;
    public View keyboardSpace;
    public View keyboardPanel;
    public GridView fontPanel;
    public View stylePanel;
    public View styleButton;
    public View keyboardButton;
    public View fontButton;
    public View doneButton;
    public TextFixedView3 textFixedView;
    public InputMethodManager inputManager;
    /** Set while the panel is open with the keyboard, so keyboard layouts resize it. */
    public boolean keyboardWatch;
    /**
     * Recorded the same way as height: only the first nonzero measured height.
     */
    public int fullHeight;
    public View alignPanel;
    public View strokePanel;
    public View colorPanel;
    public BasicShadowView shadowView;
    public BasicStokeView stokeView;
    public BasicColorView colorView;
    public GridView bgGrid;
    public TypefaceAdapter typefaceAdapter;
    /** True once the style panels are shown: the next done click finishes the edit. */
    public boolean stylesShown;
    /**
     * Cleared each time the panel is made VISIBLE.
     */
    public boolean laidOut;

    public EditTextView(Context context) {
        super(context);
        initView();
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InstaTextView getInstaTextView() {
        return instaTextView;
    }

    public void setInstaTextView(InstaTextView instaTextView) {
        this.instaTextView = instaTextView;
    }

    public void initView() {
        // Inflated with attachToRoot false and then added explicitly, so root is the layout's own
        // top view rather than this frame.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.text_edit_text_view, this, false);
        addView(root);
        inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        contentArea = root.findViewById(R.id.edit_content);
        keyboardSpace = root.findViewById(R.id.keyboard_space);
        textFixedView = (TextFixedView3) root.findViewById(R.id.text_fixed_view);
        keyboardPanel = root.findViewById(R.id.keyboard_panel);
        fontPanel = (GridView) root.findViewById(R.id.font_grid);
        stylePanel = root.findViewById(R.id.style_panel);
        keyboardButton = root.findViewById(R.id.btn_keyboard);
        fontButton = root.findViewById(R.id.btn_font);
        styleButton = root.findViewById(R.id.btn_style);
        doneButton = root.findViewById(R.id.btn_done);
        strokePanel = root.findViewById(R.id.stroke_view);
        colorPanel = root.findViewById(R.id.color_panel);
        alignPanel = root.findViewById(R.id.shadow_view);
        // strokePanel and stokeView are one view, as are alignPanel (found by the shadow_view id)
        // and shadowView, so a layout change to either id breaks these casts.
        stokeView = (BasicStokeView) strokePanel;
        shadowView = (BasicShadowView) alignPanel;
        colorView = (BasicColorView) root.findViewById(R.id.color_view);
        bgGrid = (GridView) root.findViewById(R.id.bg_grid);

        LinearLayout strokeTab = (LinearLayout) root.findViewById(R.id.tab_stroke);
        LinearLayout colorTab = (LinearLayout) root.findViewById(R.id.tab_color);
        LinearLayout alignTab = (LinearLayout) root.findViewById(R.id.tab_align);
        // Each tab listener receives all three tabs, and the stroke tab starts selected to match
        // the panel shown first.
        strokeTab.setOnClickListener(new StyleTabClickListener(this, strokeTab, colorTab, alignTab));
        colorTab.setOnClickListener(new ColorTabClickListener(this, strokeTab, colorTab, alignTab));
        alignTab.setOnClickListener(new AlignTabClickListener(this, strokeTab, colorTab, alignTab));
        strokeTab.setSelected(true);

        styleButton.setOnClickListener(new EditModeClickListener(this));
        doneButton.setOnClickListener(new EditToggleClickListener(this));
        // Routed through showKeyboard so returning to the keyboard also resets stylesShown and
        // restores the caret.
        keyboardButton.setOnClickListener(v -> showKeyboard());
        fontButton.setOnClickListener(v -> {
            // The soft keyboard is dismissed before the font grid becomes the only visible panel,
            // and hideKeyboard also clears keyboardWatch.
            hideKeyboard();
            keyboardPanel.setVisibility(View.INVISIBLE);
            stylePanel.setVisibility(View.INVISIBLE);
            fontPanel.setVisibility(View.VISIBLE);
            selectButton(fontButton);
        });
        // The adapter serves as both the grid's data source and its item click handler, and it
        // applies the chosen typeface to textFixedView.
        typefaceAdapter = new TypefaceAdapter(getContext(), textFixedView);
        fontPanel.setAdapter(typefaceAdapter);
        fontPanel.setOnItemClickListener(typefaceAdapter);
        TextBackgroundAdapter bgAdapter = new TextBackgroundAdapter(getContext(), textFixedView);
        bgGrid.setAdapter(bgAdapter);
        bgGrid.setOnItemClickListener(bgAdapter);
        stokeView.setTextFixedView(textFixedView);
        shadowView.setTextFixedView(textFixedView);
        colorView.setColorListener(textFixedView);
    }

    /**
     * Buttons are compared by reference: passing any other view clears all three highlights.
     */
    private void selectButton(View button) {
        keyboardButton.setSelected(button == keyboardButton);
        fontButton.setSelected(button == fontButton);
        styleButton.setSelected(button == styleButton);
    }

    /** Opens the panel on text: the keyboard first, style panels closed. */
    public void editText(TextRenderer text) {
        setVisibility(View.VISIBLE);
        textFixedView.setTextDrawer(text);
        stokeView.setTextFixedView(textFixedView);
        shadowView.setTextFixedView(textFixedView);
        // The highlighted font entry is taken from text.lineCount, and notifyDataSetChanged
        // redraws the grid so the highlight shows.
        typefaceAdapter.selectedIndex = text.lineCount;
        typefaceAdapter.notifyDataSetChanged();
        showKeyboard();
    }

    public void showKeyboard() {
        stylesShown = false;
        keyboardPanel.setVisibility(View.VISIBLE);
        fontPanel.setVisibility(View.INVISIBLE);
        stylePanel.setVisibility(View.INVISIBLE);
        selectButton(keyboardButton);
        textFixedView.setShowCaretFlag(true);
        // Focus must come before showSoftInput, because the input method only opens for a view
        // that has focus.
        textFixedView.requestFocus();
        keyboardWatch = true;
        // getSystemService can return null, so both keyboard calls are guarded.
        if (inputManager != null) {
            inputManager.showSoftInput(textFixedView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideKeyboard() {
        keyboardWatch = false;
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(textFixedView.getWindowToken(), 0);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, a first layout at h=1800 stores 1800, and a keyboard resize to h=1000
        // leaves it unchanged.
        if (this.height == 0)
            this.height = h;
        if (fullHeight == 0)
            fullHeight = h;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Always returning true consumes every touch on the panel, so nothing beneath it receives
        // taps while editing.
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // GONE takes neither branch, so it leaves both the keyboard and the caret as they are.
        if (visibility == View.VISIBLE) {
            laidOut = false;
        } else if (visibility == View.INVISIBLE) {
            hideKeyboard();
            textFixedView.setShowCaretFlag(false);
        }
    }
}
