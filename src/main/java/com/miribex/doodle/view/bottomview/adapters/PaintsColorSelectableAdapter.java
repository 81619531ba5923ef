/*
 * Shows solid paint colors as tappable swatches with a selection flag on the chosen one. A tap on
 * a swatch passes the row's current position to the base adapter's setSelectedPosition. That
 * rebinds the old and new rows, so freshSelectStateFor shows the flag only on the selected swatch
 * and the base listener hears of the choice.
 */
package com.miribex.doodle.view.bottomview.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.doodle.R;
import com.miribex.doodle.doodleitem.color.DoodleColor;
import org.obvivex.systext.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class PaintsColorSelectableAdapter extends BaseSelectableAdapter<DoodleColor> {


    public PaintsColorSelectableAdapter(List<DoodleColor> data) {
        // The list is copied into a new ArrayList, so later edits to the caller's list do not
        // change the rows.
        super(new ArrayList<>(data));
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, DoodleColor data) {
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // Only COLOR-type entries set a background; for other types or a null item, the
            // recycled swatch keeps whatever background it had before.
            if (data != null && data.getType() == DoodleColor.Type.COLOR) {
                imageViewHolder.icon.setBackgroundColor(data.getColor());
            }
        }
    }

    @Override
    public void freshSelectStateFor(View v, boolean isSelected) {
        // The flag is looked up by id on each bind rather than read from the holder's flag field.
        ImageView imageView = v.findViewById(R.id.iv_paint_select_flag);
        if (isSelected) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.doodle_recycler_view_solid_color_item, parent, false);
        return new ImageViewHolder(v);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        RoundImageView icon;
        ImageView flag;

        public ImageViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_paint_item);
            flag = itemView.findViewById(R.id.iv_paint_select_flag);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition can be NO_POSITION while the layout is changing, and
                    // setSelectedPosition then ignores the tap.
                    setSelectedPosition(getLayoutPosition());
                }
            });
        }
    }

}
