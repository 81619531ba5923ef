/*
 * Builds a state-list image from two asset files: one for the normal state and one for the
 * selected or pressed state. Both paths must be set before loadImage reads them. releaseImage
 * later detaches that drawable and recycles its bitmaps. An image that is missing or fails to
 * decode is left out, and the view still gets a state list.
 */
package org.obvivex.systext.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

/** An image view showing one asset image, and another while selected or pressed. */
public class SelectorImageView extends AppCompatImageView {
    /**
     * These are paths inside the app's assets. A null path leaves its state out of the list.
     */
    private String imgPath;
    private String imgPressedPath;

    public SelectorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setImgPressedPath(String imgPressedPath) {
        this.imgPressedPath = imgPressedPath;
    }

    public void loadImage() {
        BitmapDrawable normal = load(imgPath);
        BitmapDrawable pressed = load(imgPressedPath);
        StateListDrawable states = new StateListDrawable();
        // The pressed entries are added before the empty-state entry because a state list picks
        // its first matching entry. An empty state set matches every state, so adding it first
        // would hide the pressed image.
        if (pressed != null) {
            states.addState(new int[]{android.R.attr.state_selected}, pressed);
            states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        if (normal != null) {
            states.addState(new int[]{}, normal);
        }
        setImageDrawable(states);
    }

    /** Drops the images and recycles their bitmaps. */
    public void releaseImage() {
        android.graphics.drawable.Drawable drawable = getDrawable();
        // The drawable is detached before its bitmaps are recycled, so the view never draws a
        // recycled bitmap.
        setImageDrawable(null);
        if (drawable instanceof StateListDrawable) {
            StateListDrawable states = (StateListDrawable) drawable;
            for (int i = 0; i < states.getStateCount(); i++) {
                android.graphics.drawable.Drawable d = states.getStateDrawable(i);
                // The same pressed drawable is registered under two states. Its bitmap is
                // therefore met twice, and the isRecycled check skips it the second time.
                if (d instanceof BitmapDrawable && !((BitmapDrawable) d).getBitmap().isRecycled()) {
                    ((BitmapDrawable) d).getBitmap().recycle();
                }
            }
        }
    }

    private BitmapDrawable load(String path) {
        if (path == null) {
            return null;
        }
        // try-with-resources closes the asset stream. Any exception, such as a missing asset,
        // returns null, and that state is dropped.
        try (InputStream in = getContext().getAssets().open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new BitmapDrawable(getResources(), bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
