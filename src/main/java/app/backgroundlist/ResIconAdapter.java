/*
 * Shows a list of background resources as an icon strip and tracks which one is picked.
 * onCreateViewHolder inflates a cell and fills the holder's two image views. onBindViewHolder
 * draws each resource according to its type and shows the selection marker only at
 * selectedPosition. Each bound icon gets a BgItemClickListener that hands the pick to listener and
 * moves selectedPosition. activity, listener and resList are plain fields the caller sets;
 * activity is used for inflation and for Glide loads.
 */
package app.backgroundlist;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.imageres.CacheImageRes;
import app.imageres.GradientRes;

import com.bumptech.glide.Glide;
import com.sg.jalbelio.R;

import java.util.List;

import org.obvivex.sysresource.resource.ColorRes;
import org.obvivex.sysresource.resource.WBRes;

public final class ResIconAdapter extends RecyclerView.Adapter {
    public FragmentActivity activity;
    public ResSelection listener;
    public List resList;
    /**
     * It has no initializer, so it starts at 0 and the first entry shows the marker until a click
     * moves it.
     */
    public int selectedPosition;

    @Override
    public final int getItemCount() {
        List list = this.resList;
        return list != null ? list.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        if (vh instanceof IconViewHolder) {
            IconViewHolder iconViewHolder = (IconViewHolder) vh;
            ImageView imageView = iconViewHolder.icon;
            WBRes resource = null;
            // Negative or past-the-end positions, and an entry that fails to read, leave resource
            // null. The holder then keeps whatever image, marker and click listener it last had.
            if (position >= 0) {
                try {
                    if (position < getItemCount()) {
                        resource = (WBRes) this.resList.get(position);
                    }
                } catch (Exception unused) {
                    // an unreadable entry is simply not bound
                }
            }
            if (resource != null) {
                if (resource instanceof GradientRes) {
                    GradientRes gradientRes = (GradientRes) resource;
                    GradientDrawable gradientDrawable = new GradientDrawable(gradientRes.orientation, gradientRes.colors);
                    gradientDrawable.setGradientType(gradientRes.gradientType);
                    // The bounds use the view's current size, which is 0 by 0 if the view has not
                    // been laid out yet.
                    gradientDrawable.setBounds(0, 0, imageView.getWidth(), imageView.getHeight());
                    imageView.setImageDrawable(gradientDrawable);
                } else if (resource instanceof CacheImageRes) {
                    Glide.with(this.activity).load(resource.getIconFileName()).into(imageView);
                } else if (resource instanceof ColorRes) {
                    ColorRes colorRes = (ColorRes) resource;
                    ColorDrawable colorDrawable = new ColorDrawable(colorRes.color);
                    colorDrawable.setBounds(0, 0, imageView.getWidth(), imageView.getHeight());
                    imageView.setImageDrawable(colorDrawable);
                }
                // A resource of none of the three types gets no new image but still gets the
                // marker and the click listener.
                if (this.selectedPosition == position) {
                    iconViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    iconViewHolder.selectedIcon.setVisibility(View.GONE);
                }
                // A fresh listener is made on every bind and captures this position for the click.
                imageView.setOnClickListener(new BgItemClickListener(this, position));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(this.activity).inflate(R.layout.plugin_square_item_square_bg, viewGroup, false);
        IconViewHolder iconViewHolder = new IconViewHolder(itemView);
        iconViewHolder.icon = (ImageView) itemView.findViewById(R.id.iv_square_icon);
        iconViewHolder.selectedIcon = (ImageView) itemView.findViewById(R.id.iv_square_icon_sel);
        return iconViewHolder;
    }
}
