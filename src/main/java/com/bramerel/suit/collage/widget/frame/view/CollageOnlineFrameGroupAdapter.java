/*
 * Binds a list of frame groups into RecyclerView cells, one tappable icon per group, and tracks
 * one highlighted index in selectedPos. Each new holder sizes its cell from the screen width and
 * wires its own click handler. Binding passes through the typed onBindViewHolder overload into
 * FrameGroupViewHolder.setData, which picks the icon source and paints the selected or unselected
 * background. A tap or a call to setSelectedPos moves selectedPos and rebinds the old and new
 * rows. A tap also reports the position to the registered onFrameGroupItemClickListener.
 */
package com.bramerel.suit.collage.widget.frame.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bramerel.suit.collage.R;
import com.bramerel.suit.collage.widget.frame.CollageOnlineFrameManager;
import com.bramerel.suit.collage.widget.frame.CollageOnlineGroupFrameRes;

import display.DisplayUtil;

import java.util.List;

/**
 * [排版边框分组布局适配器]
 *
 */
public class CollageOnlineFrameGroupAdapter extends RecyclerView.Adapter {
    private onFrameGroupItemClickListener mListener;
    private List<CollageOnlineGroupFrameRes> groupRes;
    private Context mContext;

    /**
     * Index of the highlighted group; it starts at 0, so the first group shows as selected before
     * any tap.
     */
    private int selectedPos = 0;

    public CollageOnlineFrameGroupAdapter(Context context, List<CollageOnlineGroupFrameRes> res) {
        mContext = context;
        groupRes = res;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no cells rather than throwing.
        if (groupRes != null && groupRes.size() > 0) {
            return groupRes.size();
        }
        return 0;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((FrameGroupViewHolder) holder, position);
    }

    @Override
    public FrameGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.collage_view_frame_group_item, parent, false);
        return new FrameGroupViewHolder(view);
    }

    public void setOnGroupItemClickListener(onFrameGroupItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Marks both the previous row and the new row as changed, so each rebinds against the updated
     * selectedPos; when pos equals the old value, the same row is notified twice.
     */
    public void setSelectedPos(int pos) {
        notifyItemChanged(selectedPos);
        selectedPos = pos;
        notifyItemChanged(pos);
    }

    public void onBindViewHolder(FrameGroupViewHolder holder, final int position) {
        holder.setData(groupRes, position);
    }

    public interface onFrameGroupItemClickListener {
        void onClick(int pos);
    }

    public class FrameGroupViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView_main;
        FrameLayout ly_root_container;
        ImageView view_tag_select_bottom;
        ImageView icon_tag;

        int screenwidth;

        public FrameGroupViewHolder(View view) {
            super(view);
            imageView_main = (ImageView) view.findViewById(R.id.img_main);
            ly_root_container = (FrameLayout) view.findViewById(R.id.ly_root_container);
            view_tag_select_bottom = (ImageView) view.findViewById(R.id.view_tag_select_bottom);
            icon_tag = (ImageView) view.findViewById(R.id.icon_tag);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the holder's current adapter position rather than a stored index, and
                    // ignores taps while the holder has no position, such as during removal.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        try {
                            if (mListener != null) {
                                // The listener runs before selectedPos moves, so inside onClick
                                // getSelectedPos still returns the previously selected group; any
                                // exception from the listener or the notifications is swallowed.
                                mListener.onClick(position);
                            }
                            notifyItemChanged(selectedPos);
                            selectedPos = position;
                            notifyItemChanged(position);
                        } catch (Exception e) {
                        }
                    }
                }
            });
            //根据宽度，设置显示数量
            ViewGroup.LayoutParams params = ly_root_container.getLayoutParams();
            // Fits about five and a half cells into the screen width less 50 dp; for a 1080-pixel
            // screen where dip2px returns 150, the width is (1080 - 150) / 5.5 = 169.09, truncated
            // to 169.
            params.width = (int) (((DisplayUtil.getScreenWidth(mContext)) - DisplayUtil.dip2px(mContext, 50.0f)) / 5.5f);
        }

        public void setData(List<CollageOnlineGroupFrameRes> res, int pos) {
            // Returns without touching the views for a missing or empty list, an index outside
            // 0..size-1, or a null entry.
            if (res == null || res.size() == 0) {
                return;
            }
            if (pos < 0) {
                return;
            }
            try {
                CollageOnlineGroupFrameRes data;
                if (pos < res.size()) {
                    data = res.get(pos);
                } else {
                    return;
                }

                if (data == null) {
                    return;
                }

                // The local group always loads a bundled drawable, and other groups load whatever
                // getIcon returns; in both cases the default icon shows while loading and on
                // failure.
                if (CollageOnlineFrameManager.LOCALGROUPID.equals(data.getUniqid())) {
                    // 如果是本地分组，显示一个默认的图
                    Glide.with(mContext)
                            .load(R.drawable.collage_frame_local_group_icon)
                            .placeholder(R.drawable.collage_frame_group_default_icon)
                            .error(R.drawable.collage_frame_group_default_icon)
                            .into(imageView_main);
                } else {
                    Glide.with(mContext)
                            .load(data.getIcon())
                            .placeholder(R.drawable.collage_frame_group_default_icon)
                            .error(R.drawable.collage_frame_group_default_icon)
                            .into(imageView_main);
                }
                // Only the background colour separates selected from unselected cells here; the
                // bottom marker stays invisible in both branches.
                if (selectedPos == pos) {
                    ly_root_container.setBackgroundColor(Color.parseColor("#1B1B1B"));
                    view_tag_select_bottom.setVisibility(View.INVISIBLE);
                } else {
                    ly_root_container.setBackgroundColor(Color.parseColor("#222222"));
                    view_tag_select_bottom.setVisibility(View.INVISIBLE);
                }
                int isnew = data.getIs_new();
                // Any positive is_new value shows the new badge; zero or a negative value hides it
                // while it keeps its space in the layout.
                if (isnew > 0) {
                    icon_tag.setVisibility(View.VISIBLE);
                    icon_tag.setImageResource(R.drawable.collage_icon_bg_new);
                } else {
                    icon_tag.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
            }
        }
    }
}
