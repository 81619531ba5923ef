/*
 * Shows a list of effect materials as grid cells, each holding an image and a title. The list
 * comes either from OnlineAIMaterialManager's getResList at construction or from the caller, and
 * all position lookups go through getItem, which returns null rather than throwing. When a cell is
 * bound, InnerHolder sizes the image from the screen width and the item's icon dimensions, then
 * loads the icon with Glide. A tap on the image reports the position and item to the listener set
 * through setEffectItemClickListener. If no listener is set, taps do nothing.
 */
package com.garnobex.ai.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.garnobex.ai.R;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.online.OnlineAIMaterialManager;
import org.obvivex.lib.screen.ScreenInfoUtil;
import com.garnobex.ai.view.GlidePlaceholderDrawable;

import java.util.List;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class AIEffectListAdapter extends RecyclerView.Adapter {
    /**
     * Stored as given and not copied; it may be null, in which case getItemCount returns 0 and
     * every getItem call returns null.
     */
    private List<AIEffectBeanMaterial> resList;
    private Context mContext;

    private EffectItemClickListener mEffectItemClickListener;

    public AIEffectListAdapter(Context context) {
        this.mContext = context;
        // The list reference is read once here; later calls to getItemCount and getItem use this
        // reference and do not ask the manager again.
        resList = OnlineAIMaterialManager.getInstance(context).getResList();
    }
    public AIEffectListAdapter(Context context, List<AIEffectBeanMaterial> data) {
        this.mContext = context;
        this.resList = data;
    }

    /**
     * A non-static inner class, so each holder can reach the adapter's mContext, its getItem
     * method and its click listener.
     */
    public class InnerHolder extends RecyclerView.ViewHolder {
        ConstraintLayout mStraggerItemRoot;
        private ImageView mIconImage;
        private TextView mText;

        public InnerHolder(View view) {
            super(view);
            mStraggerItemRoot = (ConstraintLayout) view.findViewById(R.id.stragger_item_root);
            mIconImage = (ImageView) view.findViewById(R.id.ai_icon_image);
            mText = (TextView) view.findViewById(R.id.ai_title);
            mIconImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while the holder is being removed or
                    // an update is pending, so that case sends no callback.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        if (mEffectItemClickListener != null) {
                            // getItem can still return null here if the list became shorter after
                            // layout, so the listener may receive a null item.
                            mEffectItemClickListener.onItemClicked(pos, getItem(pos));
                        }
                    }
                }
            });
        }

        /**
         * GIF URLs use their own request builder, and other URLs use the default one; both show
         * the same placeholder. A null icon goes to the default builder and shows the placeholder.
         */
        private void setmIconImageSrc(String icon) {
            if (icon != null && icon.endsWith(".gif")) {
                RequestBuilder<GifDrawable> builder = Glide.with(mContext).asGif().load(icon);
                builder.centerCrop()
                        .placeholder(new GlidePlaceholderDrawable(mContext.getResources(), R.drawable.icon_stragger_default))
                        .into(mIconImage);
            } else {
                RequestBuilder<android.graphics.drawable.Drawable> builder = Glide.with(mContext).asDrawable().load(icon);
                builder.centerCrop()
                        .placeholder(new GlidePlaceholderDrawable(mContext.getResources(), R.drawable.icon_stragger_default))
                        .into(mIconImage);
            }
        }

        /**
         * The pending Glide request is cancelled before the drawable is cleared, so a late load
         * cannot fill a holder that now shows other data.
         */
        private void clearViews() {
            Glide.with(mContext).clear(mIconImage);
            mIconImage.setImageDrawable(null);
            mText.setText("");
        }

        /**
         * When there is no item or no ai_type, the cell is cleared; otherwise it gets a size, an
         * icon and a title.
         */
        public void setData(int position) {
            AIEffectBeanMaterial data = getItem(position);
            if (null == data) {
                clearViews();
                return;
            }
            // Entries with no ai_type are skipped, and the cell is cleared so a recycled holder
            // does not keep the previous item's image and title.
            if (TextUtils.isEmpty(data.getAi_type())) {
                clearViews();
                return;
            }

            // Example: with itemWidth 500 and an icon of 480 by 640, the height is 640 * 500 / 480
            // = 320000 / 480 = 666 after truncation.
            try {
                // half the screen width per column, height follows the icon's aspect ratio
                int itemWidth = ScreenInfoUtil.screenWidth(mContext) / 2 - ScreenInfoUtil.dip2px(mContext, 7.5f);
                // Integer arithmetic. A zero or negative icon_w falls back to a square cell.
                int itemHeight = data.getIcon_w() > 0 ? data.getIcon_h() * itemWidth / data.getIcon_w() : itemWidth;
                // A zero or negative icon_h, or an overflow in icon_h * itemWidth, can still give
                // a height of zero or less, so this check falls back to a square cell as well.
                if (itemHeight <= 0) {
                    itemHeight = itemWidth;
                }
                // The MATCH_PARENT values given to the constructor are replaced on the next two
                // lines by the computed pixel size.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
                mIconImage.setLayoutParams(layoutParams);
                // The image is loaded only after the new size is set, and inside the same try
                // block, so a failure while sizing also skips the load.
                setmIconImageSrc(data.getIcon());
            } catch (Exception e) {

            }

            // The title is in its own try block, so it is still set when sizing or image loading
            // throws.
            try {
                mText.setText(data.getName());
            } catch (Exception e) {

            }

        }
    }

    /**
     * A typed overload that the framework override below calls after it casts the holder.
     */
    public void onBindViewHolder(AIEffectListAdapter.InnerHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates InnerHolder.
        AIEffectListAdapter.InnerHolder innerHolder = (AIEffectListAdapter.InnerHolder) holder;
        onBindViewHolder(innerHolder, position);
    }

    @Override
    public AIEffectListAdapter.InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so layout params declared on the XML root are not
        // applied; the image size is set in code during binding.
        View view = View.inflate(parent.getContext(), R.layout.item_ai_list_view, null);
        return new AIEffectListAdapter.InnerHolder(view);
    }

    /**
     * Returns null for a negative or out-of-range position, and for a null list, because
     * getItemCount is 0 then. Any exception from the list is printed and also gives null.
     */
    public AIEffectBeanMaterial getItem(int position) {
        AIEffectBeanMaterial item = null;
        try {
            if (position >= 0 && position < getItemCount()) {
                item = resList.get(position);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    @Override
    public int getItemCount() {
        return this.resList == null ? 0 : this.resList.size();
    }

    public void setEffectItemClickListener(EffectItemClickListener listener) {
        mEffectItemClickListener = listener;
    }

    /**
     * Implemented by the list fragment, which passes the item on to its host activity.
     */
    public interface EffectItemClickListener {
        void onItemClicked(int pos, AIEffectBeanMaterial data);
    }
}
