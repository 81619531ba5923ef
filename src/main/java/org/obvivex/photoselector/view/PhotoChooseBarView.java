/*
 * Keeps the chosen photos as thumbnails inside a PhotoChooseScrollView, whose container,
 * selectedItems and itemsByPath this view edits directly. addItem builds a thumbnail that a tap
 * removes, records it in both maps and scrolls to it. A tap undoes all three and reports the item
 * to the ChooseActionListener through onItemRemoved. Counts and lists are read back from the
 * scroll view.
 */
package org.obvivex.photoselector.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import app.task2.StickerStoreTask;
import chooser.ChooseActionListener;
import chooser.ChooseBarListener;
import display.DisplayUtil;
import org.obvivex.photoselector.R;
import org.obvivex.photoselector.service.ImageMediaItem;

/**
 * The chosen-photos bar: a row of thumbnails in picking order, each removed again by a tap, up to
 * max photos.
 */
public class PhotoChooseBarView extends FrameLayout implements ChooseBarListener {
    public PhotoChooseScrollView chooseScrollView;
    public ChooseActionListener actionListener;
    /**
     * Default cap of 9; setMax only affects later adds, and items already chosen are not trimmed.
     */
    private int max = 9;

    public PhotoChooseBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_photo_choose_bar, this);
        chooseScrollView = (PhotoChooseScrollView) findViewById(R.id.chooseScrollView);
        chooseScrollView.setCallback(this);
    }

    public void setOnChooseClickListener(ChooseActionListener listener) {
        actionListener = listener;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getItemCount() {
        return chooseScrollView.getCount();
    }

    public List<ImageMediaItem> getMediaItem() {
        return chooseScrollView.getChoosedMeidiaItem();
    }

    public List<Uri> getChoosedUris() {
        return chooseScrollView.getChoosedUris();
    }

    /** Appends a thumbnail of the item, unless max photos are already chosen. */
    public void addItem(final ImageMediaItem item) {
        // Past the cap the item is dropped without any notice, e.g. with max 9 the tenth add does
        // nothing.
        if (getItemCount() >= max) {
            return;
        }
        // Each thumbnail is a 60 dp square with a 3 dp margin on every side, so it takes 66 dp
        // along the bar.
        int size = DisplayUtil.dpToPx(getContext(), 60.0f);
        int margin = DisplayUtil.dpToPx(getContext(), 3.0f);
        ImageButton thumb = new ImageButton(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        thumb.setLayoutParams(params);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setPadding(0, 0, 0, 0);
        thumb.setTag(item);
        // Same Uri rule as the grid: the item's own uri when Uri-based, else the title appended to
        // the external images table.
        Uri uri = item.isUriBased ? item.uri : Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.title);
        Glide.with(getContext()).as(Drawable.class).load(uri).apply(new RequestOptions().centerCrop()).into(thumb);
        thumb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseScrollView.container.removeView(v);
                // selectedItems is keyed by the thumbnail view and itemsByPath by title, so two
                // items with the same title share one itemsByPath key, and removing either drops
                // it.
                chooseScrollView.selectedItems.remove(v);
                chooseScrollView.itemsByPath.remove(item.title);
                onItemRemoved(item);
            }
        });
        chooseScrollView.container.addView(thumb);
        // Only the keys carry meaning here; both maps get null values.
        chooseScrollView.selectedItems.put(thumb, null);
        chooseScrollView.itemsByPath.put(item.title, null);
        // Scrolls to the new thumbnail once it is laid out.
        chooseScrollView.post(new StickerStoreTask(chooseScrollView, 7));
    }

    @Override
    public void onItemRemoved(ImageMediaItem item) {
        // With no listener set the thumbnail is still removed; only the report is skipped.
        if (actionListener != null) {
            actionListener.ItemDelete(item);
        }
    }
}
