package org.obvivex.instatextview.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.textview.TextRenderer;

import org.obvivex.instatextview.R;
import org.obvivex.instatextview.edit.EditTextView;
import org.obvivex.instatextview.labelview.EditLabelView;
import org.obvivex.instatextview.labelview.ListLabelView;

import sticker.TextSticker;

/**
 * The editors' text tool. addText opens the edit panel over the editor; done puts the text as a
 * sticker on the text layer (showTextView); a double click on a text sticker opens it again.
 */
public class InstaTextView extends InstaTextView3 {
    private static String appName = "";

    public final Handler handler = new Handler();
    public ShowTextStickerView showTextView;
    public EditTextView editTextView;
    public EditingCallback finishEditTextCall;
    public boolean addTextFlag;
    /** The sticker being edited again; its replacement takes its place when done. */
    public TextSticker editingSticker;
    public String tag;
    /** The label list while one is open (see addLabel). */
    public ListLabelView listLabelView;

    public InstaTextView(Context context) {
        super(context);
        initView();
    }

    public InstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public static void setAppName(String name) {
        appName = name;
    }

    public static String getAppName() {
        return appName;
    }

    public void initView() {
        View root = LayoutInflater.from(getContext()).inflate(getLayoutView(), null);
        addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showTextView = (ShowTextStickerView) root.findViewById(R.id.show_text_view);
        showTextView.setInstaTextView(this);
    }

    @Override
    public ShowTextStickerView getShowTextView() {
        return showTextView;
    }

    public void setFinishEditTextCall(EditingCallback call) {
        this.finishEditTextCall = call;
    }

    /** Built on first use, over the whole view. */
    public EditTextView createEditTextView() {
        if (editTextView == null) {
            editTextView = new EditTextView(getContext());
            editTextView.setInstaTextView(this);
            addView(editTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return editTextView;
    }

    /** Opens the edit panel for a new, empty text. tagName names the editor for its statistics. */
    public void addText(String tagName) {
        addText(new TextRenderer(getContext(), ""), tagName);
    }

    public void addText(TextRenderer text, String tagName) {
        tag = tagName;
        editingSticker = null;
        createEditTextView();
        addTextFlag = true;
        handler.post(new EditTextRunnable(this, text, 0));
    }

    /** Opens the edit panel for a text already on the layer (the selected sticker). */
    public void editText(TextRenderer text, String tagName) {
        tag = tagName;
        Object selected = showTextView.seletedSticker;
        editingSticker = selected instanceof TextSticker ? (TextSticker) selected : null;
        createEditTextView();
        addTextFlag = false;
        handler.post(new EditTextRunnable(this, text, 0));
    }

    public void editLabel(TextRenderer labelInfo) {
        editText(labelInfo, appName);
    }

    /** Hides the layer's canvas while the panel is up. */
    public void callDoubleClick() {
        handler.post(() -> {
            if (editTextView != null) {
                showTextView.setSurfaceVisibility(View.INVISIBLE);
                editTextView.setVisibility(View.VISIBLE);
            }
        });
    }

    /** Done: the text goes onto the layer (empty text adds nothing) and the panel closes. */
    public void finishEditText(TextRenderer text) {
        closeEditView();
        if (text != null && text.text.trim().length() != 0) {
            if (editingSticker != null) {
                showTextView.replaceText(editingSticker, text);
            } else {
                showTextView.addText(text);
            }
        }
        editingSticker = null;
        addTextFlag = false;
    }

    /** Leaves the panel; a text being edited again stays as it was. */
    public void cancelEdit() {
        closeEditView();
        editingSticker = null;
        addTextFlag = false;
    }

    private void closeEditView() {
        if (editTextView != null) {
            editTextView.setVisibility(View.INVISIBLE);
        }
        showTextView.setSurfaceVisibility(View.VISIBLE);
    }

    public void callFinishEditText() {
        if (finishEditTextCall != null) {
            finishEditTextCall.findshEditing();
        }
    }

    /** The label list this view opens; subclasses give their own. */
    public ListLabelView createListLabelView() {
        return new ListLabelView(getContext());
    }

    /** Opens the label list over the editor; a picked label opens the edit panel. */
    public void addLabel() {
        if (listLabelView == null) {
            listLabelView = createListLabelView();
            EditLabelView editLabel = new EditLabelView(getContext());
            editLabel.instaTextView = this;
            editLabel.listLabelView = listLabelView;
            listLabelView.setInstaTextView(this);
            listLabelView.setShowTextStickerView(showTextView);
            listLabelView.setEditLabelView(editLabel);
            addView(listLabelView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        showTextView.setSurfaceVisibility(View.INVISIBLE);
        listLabelView.showLabelList();
    }

    /** Takes the label list (and an open label panel) off this view. */
    public void releaseLabelView() {
        if (listLabelView != null) {
            removeView(listLabelView);
            listLabelView = null;
        }
        removeEditLabelView();
    }

    public void callFinishEditLabel() {
        callFinishEditText();
    }

    public boolean isEditing() {
        return editTextView != null && editTextView.getVisibility() == View.VISIBLE;
    }

    /** Back closes an open panel without keeping its change; true when it did. */
    public boolean backKey() {
        if (isEditing()) {
            cancelEdit();
            callFinishEditText();
            return true;
        }
        return false;
    }

    @Override
    public Bitmap getResultBitmap() {
        return showTextView.getResultBitmap();
    }
}
