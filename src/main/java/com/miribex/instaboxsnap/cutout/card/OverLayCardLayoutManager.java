package com.miribex.instaboxsnap.cutout.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the last CEffectConfig.MAX_SHOW_COUNT items out as a stack of cards, centred horizontally
 * and at the top: the last item lies on top, and each card below is smaller by SCALE_GAP and lower
 * by TRANS_Y_GAP (the deepest shown card lines up with the one above it, widened only).
 */
public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount < 1) {
            return;
        }
        int bottomPosition = Math.max(itemCount - CEffectConfig.MAX_SHOW_COUNT, 0);
        for (int position = bottomPosition; position < itemCount; position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            layoutDecoratedWithMargins(view, widthSpace / 2, 0,
                    widthSpace / 2 + getDecoratedMeasuredWidth(view), getDecoratedMeasuredHeight(view));
            int level = itemCount - position - 1;
            if (level > 0) {
                view.setScaleX(1 - CEffectConfig.SCALE_GAP * level);
                if (level < CEffectConfig.MAX_SHOW_COUNT - 1) {
                    view.setTranslationY(CEffectConfig.TRANS_Y_GAP * level);
                    view.setScaleY(1 - CEffectConfig.SCALE_GAP * level);
                } else {
                    view.setTranslationY(CEffectConfig.TRANS_Y_GAP * (level - 1));
                    view.setScaleY(1 - CEffectConfig.SCALE_GAP * (level - 1));
                }
            } else {
                view.setScaleX(1);
                view.setScaleY(1);
                view.setTranslationY(0);
            }
        }
    }
}
