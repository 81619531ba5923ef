package org.obvivex.systext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.obvivex.systext.adapters.TextFontIconAdapter;
import org.obvivex.systext.adapters.ViewPagerAdapter;
import org.obvivex.systext.data.TypefaceDataManager;
import org.obvivex.systext.data.bean.TextItemRes;
import org.obvivex.systext.draw.TextDrawer;
import org.obvivex.systext.edit.TextFixedView;

/**
 * The text panel of an editor, inflated into the editor's text root: an input line, the
 * TextFixedView preview and the tabs (font, then the colour, border, shadow, background and align
 * pages of ViewPagerAdapter). Done puts the text on the TextStickerView as a sticker (or replaces
 * the sticker being edited); cancel and the back key close the panel without it.
 */
public class EditTextUtil implements Observer {
    private final FrameLayout rootView;
    private final TextStickerView showTextView;
    private final View panel;
    private final EditText editInput;
    private final TextFixedView textFixedView;
    private final RecyclerView fontList;
    private final ViewPager2 pager;
    private final LinearLayout tabs;
    private TextStickerView.TextDrawerSticker editingSticker;
    private OnEditingListener onEditingListener;

    public interface OnEditingListener {
        void clickSticker();

        void startEditing();

        void findshEditing();
    }

    /** tag names the calling editor (as InstaTextView.setAppName); the panel does not need it. */
    public EditTextUtil(FrameLayout rootView, TextStickerView showTextView, String tag) {
        this.rootView = rootView;
        this.showTextView = showTextView;
        showTextView.editTextUtil = this;
        Context context = rootView.getContext();
        panel = LayoutInflater.from(context).inflate(R.layout.systext_edit_text_view, rootView, false);
        rootView.addView(panel);
        panel.setVisibility(View.GONE);
        editInput = (EditText) panel.findViewById(R.id.systext_edit_input);
        textFixedView = (TextFixedView) panel.findViewById(R.id.systext_text_fixed_view);
        fontList = (RecyclerView) panel.findViewById(R.id.systext_font_list);
        fontList.setLayoutManager(new GridLayoutManager(context, 4));
        pager = (ViewPager2) panel.findViewById(R.id.systext_pager);
        tabs = (LinearLayout) panel.findViewById(R.id.systext_tabs);
        panel.findViewById(R.id.systext_done).setOnClickListener(v -> finishEditing(true));
        panel.findViewById(R.id.systext_cancel).setOnClickListener(v -> finishEditing(false));
        editInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                textFixedView.setText(s.toString());
            }
        });
        initTabs(context);
    }

    private void initTabs(Context context) {
        String[] names = context.getResources().getStringArray(R.array.systext_tab_names);
        addTab(context, context.getString(R.string.systext_tab_font), -1);
        for (int i = 0; i < names.length; i++) {
            addTab(context, names[i], i);
        }
    }

    private void addTab(Context context, String name, final int page) {
        TextView tab = new TextView(context);
        tab.setText(name);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(Color.WHITE);
        final int index = tabs.getChildCount();
        tab.setOnClickListener(v -> {
            selectTab(index);
            if (page >= 0) {
                pager.setCurrentItem(page, false);
            }
        });
        // Each tab takes its label's width and a share of the rest, so every label reads on one line.
        tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    /** Tab 0 shows the fonts; the others show their page. */
    private void selectTab(int index) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setBackgroundColor(i == index ? Color.parseColor("#FF6F00") : Color.TRANSPARENT);
        }
        fontList.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        pager.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The font icons of TypefaceDataManager: its local fonts, then its online ones, and the Reload
     * item after them when the online list failed. The text's font (its typeface index) is marked.
     */
    private void fillFonts(Object status) {
        TypefaceDataManager fonts = TypefaceDataManager.getInstance(fontList.getContext());
        List<TextItemRes> items = new ArrayList<TextItemRes>();
        // The lists are copied under their locks, since a load may fill them on another thread.
        synchronized (fonts.getLocalGroupData()) {
            items.addAll(fonts.getLocalGroupData());
        }
        synchronized (fonts.getOnlineGroupData()) {
            items.addAll(fonts.getOnlineGroupData());
        }
        TextFontIconAdapter adapter = new TextFontIconAdapter(items, status == TypefaceDataManager.ResponseStatus.ERROR);
        adapter.setEditText(textFixedView);
        fontList.setAdapter(adapter);
        adapter.setSelectedPosition(textFixedView.getTextDrawer().getTypefaceIndex());
    }

    /** The font lists changed, on whatever thread TypefaceDataManager notifies from. */
    @Override
    public void update(Observable observable, final Object status) {
        fontList.post(() -> fillFonts(status));
    }

    public void setOnEditingListener(OnEditingListener listener) {
        this.onEditingListener = listener;
    }

    public TextStickerView getShowTextView() {
        return showTextView;
    }

    /** Opens the panel on a new, empty text. */
    public void addText() {
        startEditing(new TextDrawer(rootView.getContext(), ""), null);
        if (onEditingListener != null) {
            onEditingListener.startEditing();
        }
    }

    /** Opens the panel on a text sticker of the canvas (double click). */
    void editText(TextStickerView.TextDrawerSticker sticker) {
        if (onEditingListener != null) {
            onEditingListener.clickSticker();
        }
        startEditing(sticker.drawer, sticker);
    }

    private void startEditing(TextDrawer drawer, TextStickerView.TextDrawerSticker sticker) {
        editingSticker = sticker;
        textFixedView.setTextDrawer(drawer);
        // The pages read the drawer when they are made, so they are made again for this text.
        pager.setAdapter(new ViewPagerAdapter((FragmentActivity) rootView.getContext(),
                rootView.getContext().getResources().getStringArray(R.array.systext_tab_names), textFixedView));
        selectTab(0);
        // The font tab hears of the font lists while the panel is open (finishEditing stops it).
        TypefaceDataManager.getInstance(rootView.getContext()).addObserver(this);
        TypefaceDataManager.getInstance(rootView.getContext()).getData();
        fillFonts(null);
        editInput.setText(drawer.getText());
        editInput.setSelection(editInput.getText().length());
        rootView.setVisibility(View.VISIBLE);
        panel.setVisibility(View.VISIBLE);
        showKeyboard(true);
    }

    private void finishEditing(boolean keep) {
        showKeyboard(false);
        panel.setVisibility(View.GONE);
        TypefaceDataManager.getInstance(rootView.getContext()).deleteObserver(this);
        TextDrawer drawer = textFixedView.getTextDrawer();
        if (keep && drawer.getText().trim().length() > 0) {
            showTextView.addText(drawer, editingSticker);
        }
        editingSticker = null;
        if (onEditingListener != null) {
            onEditingListener.findshEditing();
        }
    }

    private void showKeyboard(boolean show) {
        InputMethodManager imm = (InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            editInput.requestFocus();
            imm.showSoftInput(editInput, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editInput.getWindowToken(), 0);
        }
    }

    private boolean isEditing() {
        return panel.getVisibility() == View.VISIBLE;
    }

    /** Back closes an open panel without keeping the text; true when it did. */
    public boolean onKeyBack() {
        if (!isEditing()) {
            return false;
        }
        finishEditing(false);
        return true;
    }

    /** Home or screen lock: the keyboard goes away, the panel stays. */
    public void onHomeOrLock() {
        showKeyboard(false);
    }

    /** Back from home or lock: an open panel gets its keyboard again. */
    public void onReturnFromHomeOrLock() {
        if (isEditing()) {
            showKeyboard(true);
        }
    }

    public android.graphics.Bitmap getResultBitmap() {
        return showTextView.getResultBitmap();
    }
}
