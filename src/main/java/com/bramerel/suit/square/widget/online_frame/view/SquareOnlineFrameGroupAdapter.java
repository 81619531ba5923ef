/*
 * Binds a list of online frame groups to RecyclerView rows. Each row shows the group's icon,
 * loaded with Glide, and a background colour that marks whether it is selected. The adapter keeps
 * selectedPos, which every view holder reads while binding. A tap or a call to setSelectedPos
 * redraws both the old and the new selected row, so only the current one looks selected. A tap is
 * passed to the optional listener, as the adapter position, before the selection changes.
 */
package com.bramerel.suit.square.widget.online_frame.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bramerel.suit.square.R;
import com.bramerel.suit.square.widget.online_frame.SquareOnlineFrameManager;
import com.bramerel.suit.square.widget.online_frame.SquareOnlineGroupFrameRes;

import display.DisplayUtil;

import java.util.List;

public class SquareOnlineFrameGroupAdapter extends RecyclerView.Adapter<SquareOnlineFrameGroupAdapter.FrameGroupViewHolder> {

    private Context mContext;

    private List<SquareOnlineGroupFrameRes> groupRes;
    /**
     * Starts at 0, so the first row shows as selected before any tap. It is never checked against
     * the list size.
     */
    private int selectedPos = 0;

    public SquareOnlineFrameGroupAdapter(Context mContext, List<SquareOnlineGroupFrameRes> list) {
        this.mContext = mContext;
        this.groupRes = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return groupRes != null && groupRes.size() > 0 ? groupRes.size() : 0;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    public FrameGroupViewHolder onCreateViewHolder(ViewGroup parent, int progress) {
        return new FrameGroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.square_view_frame_group_item, parent, false));
    }

    private onFrameGroupItemClickListener mListener;

    public void setOnGroupItemClickListener(onFrameGroupItemClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }

    public interface onFrameGroupItemClickListener {
        void onClick(int pos);
    }

    /**
     * The old position is notified before it is overwritten, so both rows rebind. For example,
     * moving from 2 to 4 redraws rows 2 and 4. The value of pos is not range-checked.
     */
    public void setSelectedPos(int pos) {
        notifyItemChanged(selectedPos);
        this.selectedPos = pos;
        notifyItemChanged(selectedPos);
    }

    @Override
    public void onBindViewHolder(SquareOnlineFrameGroupAdapter.FrameGroupViewHolder holder, int position) {
        holder.setData(groupRes, position);
    }

    public class FrameGroupViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView_main;
        FrameLayout ly_root_container;
        ImageView view_tag_select_bottom;
        int screenwidth;

        public FrameGroupViewHolder(View view) {
            super(view);
            imageView_main = (ImageView) view.findViewById(R.id.img_main);
            ly_root_container = (FrameLayout) view.findViewById(R.id.ly_root_container);
            view_tag_select_bottom = (ImageView) view.findViewById(R.id.view_tag_select_bottom);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION while the holder is being removed or
                    // a layout is still pending, so such taps are ignored.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        try {
                            if (mListener != null) {
                                // The listener runs before selectedPos is updated, so
                                // getSelectedPos inside the callback still returns the previous
                                // selection.
                                mListener.onClick(pos);
                            }
                            notifyItemChanged(selectedPos);
                            selectedPos = pos;
                            notifyItemChanged(selectedPos);
                        } catch (Exception e) {
                        }
                    }
                }
            });
            // Fit about 5.5 items across the screen, minus 50dp of margins
            ly_root_container.getLayoutParams().width = (int) ((DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 50.0f)) / 5.5f);
        }

        /**
         * Returns early for a null or empty list, a negative or past-the-end position, or a null
         * entry. In those cases a recycled row keeps whatever image and background it showed
         * before.
         */
        public void setData(List<SquareOnlineGroupFrameRes> list, int pos) {
            if (list == null || list.size() == 0 || pos < 0) {
                return;
            }
            try {
                if (pos >= list.size()) {
                    return;
                }
                SquareOnlineGroupFrameRes res = list.get(pos);
                if (res == null) {
                    return;
                }
                // The local group, recognised by its uniqid equalling LOCALGROUPID, shows a
                // bundled drawable instead of its icon URL. Both branches also use the loading
                // placeholder as the error image.
                if (SquareOnlineFrameManager.LOCALGROUPID.equals(res.getUniqid())) {
                    Glide.with(mContext).load(R.drawable.square_frame_local_group_icon).placeholder(R.drawable.square_icon_frame_loading).error(R.drawable.square_icon_frame_loading).into(imageView_main);
                } else {
                    Glide.with(mContext).load(res.getIcon()).placeholder(R.drawable.square_icon_frame_loading).error(R.drawable.square_icon_frame_loading).into(imageView_main);
                }
                // Compares against the adapter's selectedPos at bind time. The selection is
                // conveyed only by the background colour.
                if (selectedPos == pos) {
                    ly_root_container.setBackgroundColor(Color.parseColor("#1B1B1B"));
                    view_tag_select_bottom.setVisibility(View.INVISIBLE);
                } else {
                    ly_root_container.setBackgroundColor(Color.parseColor("#222222"));
                    view_tag_select_bottom.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
            }
        }
    }
}
