/*
 * Lists every CROP aspect ratio as a tinted icon in a RecyclerView and reports the chosen ratio.
 * Binding sizes each icon from its entry's width and height fractions and tints the row at
 * selectedPosition with the theme color. Tapping a row passes its ratio to the Listener and moves
 * the selection there, while isFreeAndSetInitial moves the selection to the entry matching a given
 * ratio. Both paths redraw only the old and new rows through notifyItemChanged rather than the
 * whole list.
 */
package com.bramerel.suit.square.widget.scale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.suit.square.R;

import display.DisplayUtil;

public class SquareScaleAdapter extends RecyclerView.Adapter {

    /**
     * Icon edge in pixels, -1 until the first bind computes it from 70dp; a CROP fraction of 1
     * fills this whole edge.
     */
    private int maxSize = -1;

    private CROP[] items = CROP.values();

    /**
     * Index into items of the highlighted entry, -1 while nothing is highlighted.
     */
    private int selectedPosition = -1;

    private Context context;
    public SquareScaleAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }


    /**
     * Selects the entry whose width/height ratio lies within 0.01 of ration and returns its index,
     * falling back to FREE at 0. Index 0 is skipped in the search because FREE stands for no fixed
     * ratio. Example: 1.7778 against C169's 0.9/0.5061 ≈ 1.7783 selects index 3. If several
     * entries matched, the last one stays selected.
     */
    public int isFreeAndSetInitial(float ration) {
        int preSelectedPosition = selectedPosition;
        selectedPosition = -1;
        // Clears the old highlight before searching, so only the new row is drawn as selected
        // afterwards.
        if (preSelectedPosition >= 0) notifyItemChanged(preSelectedPosition);
        for (int k = 1; k < items.length; k++) {
            if (Math.abs(items[k].width /items[k].height - ration) < 0.01f) {
                selectedPosition = k;
                notifyItemChanged(k);
            }
        }
        if(selectedPosition == -1){
            selectedPosition = 0;
            notifyItemChanged(0);
        }
        return selectedPosition;
    }

    public void onBindViewHolder(Holder holder, int position) {

        // Computed on first bind because a view Context is at hand there; e.g. with maxSize 210px,
        // C169 gives a 189 x 106 icon.
        if (maxSize == -1) maxSize = DisplayUtil.dip2px(holder.itemView.getContext(),70.0f);
        CROP item = items[position];
        ViewGroup.LayoutParams lp = holder.icon.getLayoutParams();
        if (lp != null) {
            lp.width = (int) (maxSize * item.width);
            lp.height = (int) (maxSize * item.height);
            holder.icon.setLayoutParams(lp);
            holder.icon.invalidate();
        }
        holder.icon.setImageResource(item.resId);
        // The tint is reapplied on every bind, so recycled rows never keep a stale highlight.
        if(selectedPosition == position){
            holder.icon.setColorFilter(context.getResources().getColor(R.color.square_theme_color));
        }else{
            holder.icon.setColorFilter(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView calls this raw-type overload; the cast holds because onCreateViewHolder
        // only creates Holder instances.
        onBindViewHolder((Holder) holder, position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.square_adapter_canvas_item, parent, false));
    }

    private SquareScaleAdapter.Listener listener;

    public SquareScaleAdapter setListener(SquareScaleAdapter.Listener listener) {
        this.listener = listener;
        return this;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private ImageView icon;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_crop_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // getAdapterPosition is negative while a row is being removed or rebound, so
                    // those clicks, and all clicks while no listener is set, are ignored and leave
                    // the selection as it was.
                    if (position < 0 || position >= items.length || listener == null) return;
                     {
                        // FREE reports -1 instead of a ratio; the others report width/height, e.g.
                        // C45 gives 0.56/0.7 = 0.8.
                        if(position == 0){
                            listener.onCropItem(-1);
                        }else{
                            listener.onCropItem(items[position].width/items[position].height);
                        }
                        int preSelectedPosition = selectedPosition;
                        selectedPosition = position;
                        notifyItemChanged(preSelectedPosition);
                        notifyItemChanged(position);
                    }
                }
            });
        }
    }

    /**
     * Each entry pairs an icon drawable with width and height as fractions of maxSize; their
     * quotient is the aspect ratio that is reported and matched, and the longer side is at most 1.
     */
    public enum CROP {
        FREE(R.drawable.square_icon_canvas_ori, 0.7f, 0.7f),//原图
        C11(R.drawable.square_icon_canvas_11, 0.7f, 0.7f),//1:1
        C45(R.drawable.square_icon_canvas_45, 0.56f, 0.7f), //4:5
        C169(R.drawable.square_icon_canvas_169, 0.9f, 0.5061f),//16:9
        C916(R.drawable.square_icon_canvas_916, 0.5061f, 0.9f),//9:16
        C34(R.drawable.square_icon_canvas_34, 0.525f, 0.7f),//3:4
        C43(R.drawable.square_icon_canvas_43, 0.7f, 0.525f),//4:3
        C23(R.drawable.square_icon_canvas_23, 0.5333f, 0.8f),//2:3
        C32(R.drawable.square_icon_canvas_32, 0.8f,  0.5333f),//3:2
        C21(R.drawable.square_icon_canvas_21, 1.f, 0.5f),//2:1
        C12(R.drawable.square_icon_canvas_12, 0.5f, 1f);//1:2

        private int resId;
        private float width;
        private float height;

        CROP(int resId, float width, float height) {
            this.resId = resId;
            this.width = width;
            this.height = height;
        }
    }

    public interface Listener {
        void onCropItem(float cropRatio);
    }
}
