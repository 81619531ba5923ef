/*
 * Drives a horizontal list of crop-ratio choices, one item per CROP constant, with index 0 meaning
 * a free crop. Each item is sized from a lazily computed 70 dp base times the constant's width and
 * height factors, and it shows as selected when its index equals selectedIndex. A tap updates
 * selectedIndex, refreshes the old and new items and reports the ratio, or -1 for free.
 * selectRatio lets the owner preselect an item from a numeric ratio.
 */
package com.miribex.libsquare.widget.scale;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.libsquare.R;

import org.obvivex.lib.screen.ScreenUtil;

public class ScaleAdapter extends RecyclerView.Adapter<ScaleAdapter.CropViewHolder> {
    private int itemSize = -1;
    private CROP[] crops = CROP.values();
    private RatioListener listener;
    private int selectedIndex = -1;

    /**
     * Compares against each non-free ratio within 0.01; if several match, the last one wins, and
     * no match falls back to FREE. For example, 1.0 matches C11 (0.7 / 0.7) and returns 1.
     */
    public int selectRatio(float ratio) {
        selectedIndex = -1;
        for (int i = 1; i < crops.length; ++i) {
            if (Math.abs((crops[i].widthRatio / crops[i].heightRatio) - ratio) < 0.01f) {
                selectedIndex = i;
                notifyItemChanged(i);
            }
        }
        if (selectedIndex == -1) {
            selectedIndex = 0;
            notifyItemChanged(0);
        }
        return selectedIndex;
    }

    @Override
    public CropViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CropViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return crops.length;
    }

    public CropViewHolder createHolder(ViewGroup parent, int viewType) {
        return new CropViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_canvas_item, parent, false));
    }

    public ScaleAdapter setListener(RatioListener listener) {
        this.listener = listener;
        return this;
    }

    public void bindHolder(CropViewHolder holder, int position) {

        // Computed once, on the first bind, because converting dp to pixels needs a Context from a
        // view.
        if (itemSize == -1) itemSize = ScreenUtil.dpToPx(holder.itemView.getContext(), 70.0F);

        CROP crop = crops[position];
        ViewGroup.LayoutParams lp = holder.cropView.getLayoutParams();
        if (null != lp) {
            // The box keeps the ratio's shape: with a 140 px base, C169 becomes 126 by 70 px (0.9
            // * 140, and 0.5061 * 140 truncated).
            lp.width = (int) (itemSize * crop.widthRatio);
            lp.height = (int) (itemSize * crop.heightRatio);
            holder.cropView.setLayoutParams(lp);
            holder.cropView.invalidate();
        }
        holder.cropView.setBackgroundResource(crop.resId);
        holder.cropView.setSelected(selectedIndex==position);
    }

    public interface RatioListener {
        void onRatioSelected(float ratio);
    }

    /**
     * Each constant holds a selector drawable and box factors; the quotient widthRatio /
     * heightRatio is the ratio reported and matched.
     */
    enum CROP {
        FREE(R.drawable.selector_canvas_ori, 0.7f, 0.7f),
        C11(R.drawable.selector_canvas_c11, 0.7f, 0.7f),
        C45(R.drawable.selector_canvas_c45, 0.56f, 0.7f),
        C169(R.drawable.selector_canvas_c169, 0.9f, 0.5061f),
        C916(R.drawable.selector_canvas_c916, 0.5061f, 0.9f),
        C34(R.drawable.selector_canvas_c34, 0.525f, 0.7f),
        C43(R.drawable.selector_canvas_c43, 0.7f, 0.525f),
        C23(R.drawable.selector_canvas_c23, 0.5333f, 0.8f),
        C32(R.drawable.selector_canvas_c32, 0.8f, 0.5333f),
        C21(R.drawable.selector_canvas_c21, 1.0f, 0.5f),
        C12(R.drawable.selector_canvas_c12, 0.5f, 1.0f);

        private int resId;
        private float widthRatio;
        private float heightRatio;

        CROP(int resId, float width, float height) {
            this.resId = resId;
            this.widthRatio = width;
            this.heightRatio = height;
        }
    }

    class CropViewHolder extends RecyclerView.ViewHolder {
        private View cropView;

        CropViewHolder(View itemView) {
            super(itemView);
            cropView = itemView.findViewById(R.id.item_crop_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click uses the holder's current adapter position and ignores it if it is
                    // out of range, for example -1 while the position is unknown.
                    int index = getAdapterPosition();
                    if (index >= 0 && index < crops.length && listener != null) {
                        // the first item (free) is reported as -1
                        listener.onRatioSelected(index == 0 ? -1 : (crops[index].widthRatio / crops[index].heightRatio));
                        int oldIndex = selectedIndex;
                        selectedIndex = index;
                        notifyItemChanged(oldIndex);
                        notifyItemChanged(index);
                    }
                }
            });
        }
    }
}
