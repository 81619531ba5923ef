/*
 * Builds the cells of a resource bar in code, with no layout file. Each cell is a FrameLayout
 * holding an ImageView and a label, reused through a Holder kept in its tag. The setters store
 * sizes in dp or pixels, and getView converts them for each cell, so a change shows on the next
 * redraw. Icons are cached per position in an array sized to the resources at construction.
 * loadIcon fills that array either at once or later from a main-thread callback that redraws the
 * list. dispose empties both arrays, after which the adapter reports no items.
 */
package org.obvivex.lib.resource.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.obvivex.sysresource.resource.MaterialUrlPicker;
import org.obvivex.sysresource.resource.WBRes;

/**
 * Adapter of a horizontal resource bar: one cell per WBRes with its icon and, when the resource
 * shows text, its name on a label over the icon's foot. The selected cell is framed. Icons are
 * loaded once and kept until dispose().
 */
public class ResListAdapter extends BaseAdapter {
    private static final int SELECT_COLOR = Color.parseColor("#FFE14B4B");

    private final Context context;
    private WBRes[] resArray;
    /**
     * Icon cache, one slot per resource; a null slot means not loaded yet.
     */
    private Bitmap[] icons;
    /**
     * Posts async icon results to the main thread, where the cache is written and the list is told
     * to redraw.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int itemWidthDp = 70;
    private int imageWidthDp = 60;
    private int imageHeightDp = 60;
    private ImageView.ScaleType imageScaleType = ImageView.ScaleType.FIT_CENTER;
    private int maskColor = Color.argb(128, 0, 0, 0);
    /** Label text size and height in pixels; 0 height wraps the text. */
    private int textSize = 24;
    private int textHeight = 0;
    /**
     * MATCH_PARENT here means the icon's width, not the cell's (see getView).
     */
    private int textLayoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int selectPosition = -1;

    public ResListAdapter(Context context, WBRes[] res) {
        this.context = context;
        this.resArray = res;
        this.icons = new Bitmap[res == null ? 0 : res.length];
    }

    /** Cell width and the icon's width and height, in dp. */
    public void setItemSize(int itemWidthDp, int imageWidthDp, int imageHeightDp) {
        this.itemWidthDp = itemWidthDp;
        this.imageWidthDp = imageWidthDp;
        this.imageHeightDp = imageHeightDp;
        notifyDataSetChanged();
    }

    /** Icon size in dp; the cell is 10 dp wider. */
    public void setImageSize(int widthDp, int heightDp) {
        // Example: setImageSize(60, 60) gives a 70 dp cell, which matches the defaults.
        setItemSize(widthDp + 10, widthDp, heightDp);
    }

    /**
     * This and the other style setters below do not call notifyDataSetChanged; the new value shows
     * on the next redraw.
     */
    public void setImageScaleType(ImageView.ScaleType scaleType) {
        imageScaleType = scaleType;
    }

    /** Background colour of the name label. */
    public void setMaskColor(int color) {
        maskColor = color;
    }

    public void setTextSize(int px) {
        textSize = px;
    }

    public void setTextHeight(int px) {
        textHeight = px;
    }

    public void setTextLayoutWidth(int width) {
        textLayoutWidth = width;
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return resArray == null ? 0 : resArray.length;
    }

    @Override
    public WBRes getItem(int position) {
        // Out of range or after dispose it returns null rather than throwing.
        if (resArray == null || position < 0 || position >= resArray.length) {
            return null;
        }
        return resArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Recycles the loaded icons; the adapter shows nothing afterwards. */
    public void dispose() {
        // Each bitmap is recycled once; a null or already recycled slot is skipped.
        if (icons != null) {
            for (int i = 0; i < icons.length; i++) {
                if (icons[i] != null && !icons[i].isRecycled()) {
                    icons[i].recycle();
                }
                icons[i] = null;
            }
        }
        icons = null;
        resArray = null;
    }

    private int dp(int value) {
        // Truncates toward zero: 70 dp at density 1.5 is 105 px, and 1 dp at density 0.75 is 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static class Holder {
        ImageView image;
        TextView label;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        FrameLayout cell;
        // Reuses only a cell this adapter built, recognised by its Holder tag.
        if (convertView instanceof FrameLayout && convertView.getTag() instanceof Holder) {
            cell = (FrameLayout) convertView;
            holder = (Holder) convertView.getTag();
        } else {
            cell = new FrameLayout(context);
            holder = new Holder();
            holder.image = new ImageView(context);
            holder.label = new TextView(context);
            holder.label.setGravity(Gravity.CENTER);
            holder.label.setSingleLine(true);
            cell.addView(holder.image);
            cell.addView(holder.label);
            cell.setTag(holder);
        }
        int imageW = dp(imageWidthDp);
        int imageH = dp(imageHeightDp);
        int frame = dp(2);
        // The height leaves a 2 dp frame above and below the icon: 60 dp at density 2 gives 120 +
        // 2 × 4 = 128 px.
        cell.setLayoutParams(new AbsListView.LayoutParams(dp(itemWidthDp), imageH + 2 * frame));
        holder.image.setLayoutParams(new FrameLayout.LayoutParams(imageW, imageH, Gravity.CENTER));
        holder.image.setScaleType(imageScaleType);
        holder.image.setImageBitmap(loadIcon(position));

        WBRes res = getItem(position);
        String text = res == null ? null : res.getShowText();
        // The label shows only when the resource asks for text and has some; otherwise it is taken
        // out of layout.
        if (res != null && res.getIsShowText() && text != null) {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(text);
            holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // A text colour of 0 is taken as unset and shown white.
            holder.label.setTextColor(res.getTextColor() != 0 ? res.getTextColor() : Color.WHITE);
            holder.label.setBackgroundColor(maskColor);
            int w = textLayoutWidth == ViewGroup.LayoutParams.MATCH_PARENT ? imageW : textLayoutWidth;
            int h = textHeight > 0 ? textHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            // Lifted by the frame width so the label sits above the selection border.
            lp.bottomMargin = frame;
            holder.label.setLayoutParams(lp);
        } else {
            holder.label.setVisibility(View.GONE);
        }

        if (position == selectPosition) {
            // The border is drawn as a transparent foreground, so it lies over the icon without
            // changing the cell's size.
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.TRANSPARENT);
            border.setStroke(frame, SELECT_COLOR);
            cell.setForeground(border);
        } else {
            cell.setForeground(null);
        }
        return cell;
    }

    private Bitmap loadIcon(final int position) {
        // After dispose, or for a position outside the array, there is no icon.
        if (icons == null || position < 0 || position >= icons.length) {
            return null;
        }
        if (icons[position] == null) {
            WBRes res = resArray[position];
            if (res == null) {
                return null;
            }
            // An async icon returns null now; the callback stores it later and redraws, and the
            // next getView for this position finds it cached.
            if (res.getAsyncIcon()) {
                res.getAsyncIconBitmap(new MaterialUrlPicker() {
                    @Override
                    public void postIcon(final Bitmap icon) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Rechecked on the main thread because dispose may have cleared
                                // the cache meanwhile; a null icon leaves the slot empty.
                                if (icons != null && position < icons.length && icon != null) {
                                    icons[position] = icon;
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });
            } else {
                // A null result is not cached, so the next call asks the resource again.
                icons[position] = res.getIconBitmap();
            }
        }
        return icons[position];
    }
}
