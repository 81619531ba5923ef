/*
 * Keeps one typeface list for the whole process, shared by every instance through static
 * accessors, and tracks an optional label edit panel that removeEditLabelView takes down.
 * getTfList fills the list with the default typeface on first use, so callers get a non-empty list
 * unless setTfList stored an empty one.
 */
package org.obvivex.instatextview.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.instatextview.R;
import org.obvivex.sysresource.resource.WBImageRes;

public class InstaTextView3 extends FrameLayout {

    /**
     * Static, so all instances share one list; null means it has not been built yet.
     */
    public static List tfList;
    /** The label edit panel while one is open. */
    public FrameLayout editLabelView;

    protected InstaTextView3() {
        super(null);
    }

    public InstaTextView3(Context context) {
        super(context);
    }

    public InstaTextView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static List<Typeface> getTfList() {
        // Lazy start: after setTfList(null), the next call builds a new one-element list holding
        // Typeface.DEFAULT.
        if (tfList == null) {
            tfList = new ArrayList<>();
            tfList.add(Typeface.DEFAULT);
        }
        return tfList;
    }

    public static void setTfList(List<Typeface> list) {
        tfList = list;
    }

    public void setFinishAddTextCall(ShadowMarker finishLabelCall) {
    }
    public void setFinishEditTextCall(SideTraceMarker finishLabelCall) {
    }
    public void setFinishEditLabelCall(ShadowAlignMarker finishEditLabelCall) {
    }

    public ShowTextStickerView3 getShowTextView() {
        return null;
    }

    public void setShowSize(RectF rect) {
        throw null;
    }

    public void setTextSize(RectF rect) {
        throw null;
    }

    public void setImageBgRes(WBImageRes wbImageRes){
        throw null;
    }

    public Bitmap getResultBitmap() {
        throw null;
    }

    public DoubleClickListener getOnDoubleClickListener() {
        return null;
    }

    public void setOnDoubleClickListener(DoubleClickListener onDoubleClickListener) {
    }

    public final void removeEditLabelView() {
        // Hides and empties the panel, then clears the field, so a repeated call finds null and
        // does nothing.
        if (editLabelView != null) {
            editLabelView.setVisibility(View.INVISIBLE);
            editLabelView.removeAllViews();
            editLabelView = null;
        }
    }
    /**
     * Returns the layout resource id for this view's content.
     */
    public int getLayoutView(){
        return R.layout.text_insta_text_view3;
    }
    public View.OnClickListener getAddTextListener(){
        return null;
    }
}
