/*
 * Holds the ratio list and the fragment it reports to, both set from outside before the list is
 * shown. A tap records the old and new selection, rebinds both rows so only the new one is tinted,
 * then hands the fragment a ratio and the position. Binding sizes and tints each icon from that
 * selection.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sg.lanvivex.R;
import com.sg.lanvivex.bean.CROP;
import com.sg.lanvivex.view.SquareScaleFragment;

import java.util.ArrayList;

/**
 * The canvas ratios of the fit bar: each icon is sized to its ratio, the chosen one is tinted,
 * and a tap reshapes the canvas (FREE, the first, takes the photo's own ratio).
 */
public class CropAdapter extends RecyclerView.Adapter<CropAdapter.Holder> {
    public ArrayList<CROP> crops;
    /**
     * -1 means no row is selected yet, so binding tints none.
     */
    public int previousPosition = -1;
    public int selectedPosition = -1;
    public FragmentActivity activity;
    public SquareScaleFragment fragment;

    public class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_crop_view);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A tap can land while the row is being removed or is not yet laid out; its
                // position is then unknown and the tap is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                CROP crop = crops.get(position);
                previousPosition = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(previousPosition);
                notifyItemChanged(selectedPosition);
                // The first entry sends -1 instead of W divided by H; the position is passed along
                // with it.
                fragment.applyCanvasScale(position == 0 ? -1 : crop.getW() / crop.getH(), position);
            });
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.square_adapter_canvas_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CROP crop = crops.get(position);
        // 70 dp in pixels, e.g. 140 at density 2; W and H above 1 are capped, so each side of the
        // icon stays within that size.
        int max = (int) (70 * holder.itemView.getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams lp = holder.icon.getLayoutParams();
        lp.width = (int) (max * Math.min(1f, crop.getW()));
        lp.height = (int) (max * Math.min(1f, crop.getH()));
        holder.icon.setLayoutParams(lp);
        holder.icon.setImageResource(crop.getResId());
        holder.icon.setColorFilter(holder.itemView.getResources().getColor(
                position == selectedPosition ? R.color.square_theme_color : R.color.white));
    }

    @Override
    public int getItemCount() {
        return crops == null ? 0 : crops.size();
    }
}
