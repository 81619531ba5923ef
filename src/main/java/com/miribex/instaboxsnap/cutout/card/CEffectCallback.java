/*
 * Turns a RecyclerView into a swipeable card stack. ItemTouchHelper sends swipe gestures here, and
 * while a card is dragged onChildDraw makes each card beneath it grow and rise toward the next
 * position. A finished swipe moves the swiped item to index 0 of the list, reports the item at
 * index 4 to the listener and rebinds the whole adapter.
 */
package com.miribex.instaboxsnap.cutout.card;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.miribex.instaboxsnap.cutout.CutRes;

import java.util.List;

public class CEffectCallback extends ItemTouchHelper.SimpleCallback {

    public interface OnItemChange{
        void onItemSelect(CutRes cutRes);
    }
    protected RecyclerView mRv;
    protected RecyclerView.Adapter mAdapter;
    protected List<CutRes> mDatas;
    private OnItemChange mOnItemChange;

    public CEffectCallback(RecyclerView rv, RecyclerView.Adapter adapter, List datas){
        // No drag directions, and swiping in all four.
        this(0,ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,rv,adapter,datas);
    }
    public CEffectCallback(int dragDirs, int swipeDirs,RecyclerView rv, RecyclerView.Adapter adapter, List datas) {
        super(dragDirs, swipeDirs);
        mRv = rv;
        mAdapter = adapter;
        mDatas = datas;
    }

    public void setOnItemChange(OnItemChange itemChange){
        mOnItemChange = itemChange;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Dragging never reorders; only a finished swipe changes the list.
        return false;
    }

    public float getThreshold(RecyclerView.ViewHolder viewHolder){
        // The drag distance at which the stack effect in onChildDraw reaches full strength.
        return mRv.getWidth() * 0.5f;
    }

    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if(viewHolder instanceof ICEffectInterface){
            ((ICEffectInterface) viewHolder).onSwiped();
        }
        // Remove and reinsert keep the list length the same. The get(4) below needs at least five
        // items.
        CutRes datas = mDatas.remove(viewHolder.getLayoutPosition());
        mDatas.add(0,datas);
        if(mOnItemChange!=null) {
            mOnItemChange.onItemSelect(mDatas.get(4));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        try {
            // A card counts as selected only while it rests with no offset.
            viewHolder.itemView.setSelected(dX == 0f && dY == 0f);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Drag distance as a fraction of the threshold. For example, a 1000 px wide list gives a
        // threshold of 500, and dX 300 with dY 400 gives a distance of 500 and a rate of 1.
        double rate = (Math.sqrt(dX * dX + dY * dY)) / getThreshold(viewHolder);
        if(rate > 1){
            //最大1效果
            rate = 1;
        }

        //设置动画
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            // Level 0 is the last child, drawn on top; deeper cards have higher levels.
            int level = childCount - i - 1;
            if(level>0){
                // At rate 1, a card reaches the scale of the level above it, because levels differ
                // by SCALE_GAP.
                childAt.setScaleX((float) ((1f - CEffectConfig.SCALE_GAP * level) + rate * CEffectConfig.SCALE_GAP));
                // The deepest shown level changes only its width.
                if(level<CEffectConfig.MAX_SHOW_COUNT-1){
                    childAt.setScaleY((float) ((1f - CEffectConfig.SCALE_GAP * level) + rate * CEffectConfig.SCALE_GAP));
                    childAt.setTranslationY((float) (CEffectConfig.TRANS_Y_GAP * level - rate * CEffectConfig.TRANS_Y_GAP));
                }
            }
        }
    }
}
