/*
 * Binds a list of CutRes entries into grid cells and reports image taps to a single listener. The
 * adapter keeps a reference to the list it is given, so the activity and adapter index the same
 * entries. Each bind sizes the cell from the entry's width_height ratio, loads its image with
 * Glide using rounded corners, and shows at most one of the new or hot badges. Clicks hand back
 * the entry and its adapter position to whatever listener setEffectItemClickLinstener last stored.
 */
package com.miribex.instaboxsnap.cutout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.styleinstaboxsnap.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import display.DisplayUtil;

import java.util.List;

public class CutEffectListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CutRes> effects;

    private EffectItemClickLinstener mEffectItemClickLinstener;

    public CutEffectListAdapter(Context context, List<CutRes> effects) {
        this.mContext = context;
        this.effects = effects;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so nothing is bound.
        return effects == null ? 0 : effects.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates MyViewHolder, so this check always passes here.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cut_lib, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout root;
        private ImageView img;
        private ImageView icon_new;
        private ImageView icon_hot;
        private TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.root);
            img = itemView.findViewById(R.id.img);
            icon_hot = itemView.findViewById(R.id.hot_log);
            icon_new = itemView.findViewById(R.id.new_log);
            name = itemView.findViewById(R.id.item_name_txt);
            // The name label is hidden once at creation; setData still fills its text.
            name.setVisibility(View.GONE);

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects later moves; NO_POSITION,
                    // during a pending layout update, or a missing listener means the tap is
                    // ignored.
                    int position = getAdapterPosition();

                    if (position != RecyclerView.NO_POSITION && mEffectItemClickLinstener != null) {
                        CutRes effect = effects.get(position);
                        mEffectItemClickLinstener.onItemClicked(effect, position);
                    }
                }
            });
        }

        public void setData(int position) {
            // Any failure while binding is printed, and the cell stays as it was.
            try {
                CutRes effect = effects.get(position);

                String ratio = effect.getImage_w_h();
                // An empty ratio is treated as "1_1", giving a square cell.
                ratio = ratio.length() == 0 ? "1_1" : ratio;

                String[] ratios = ratio.split("_");
                // Only exactly two all-digit parts resize the cell; any other format keeps its
                // current size.
                if ((ratios.length == 2) && ratios[0].matches("^\\d+$") && ratios[1].matches("^\\d+$")) {
                    // Half the screen width minus 10dp, which matches the 5dp left and right
                    // offsets added by the activity's item decoration.
                    int width = DisplayUtil.getScreenWidth(mContext) / 2 - DisplayUtil.dip2px(mContext, 10.0f);
                    // Height is width divided by the first part times the second, e.g. 510px wide
                    // with "3_4" gives 510 / 3 * 4 = 680px.
                    int height = (int) (width * 1.0f / Integer.parseInt(ratios[0]) * Integer.parseInt(ratios[1]));
                    ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    root.setLayoutParams(layoutParams);
                }

                // show image
                RequestBuilder<Drawable> b = Glide.with(mContext).as(Drawable.class).load(effect.getImgUrl());

                RequestOptions options = new RequestOptions()
                        .downsample(DownsampleStrategy.DEFAULT)
                        .autoClone();
                RoundedCorners cropTransformation;
                // A 4dp corner radius is converted to pixels for the current display density.
                cropTransformation = new RoundedCorners(DisplayUtil.dip2px(mContext, 4.0f));
                b.apply(new RequestOptions().transform(cropTransformation))
                        .into(img);

                name.setText(effect.getResName());
                // The new badge takes precedence over hot; INVISIBLE rather than GONE keeps the
                // badge's space in the layout.
                if (effect.getIs_new() > 0) {
                    icon_new.setVisibility(View.VISIBLE);
                    icon_hot.setVisibility(View.INVISIBLE);
                } else if (effect.getIs_hot() > 0) {
                    icon_hot.setVisibility(View.VISIBLE);
                    icon_new.setVisibility(View.INVISIBLE);
                } else {
                    icon_new.setVisibility(View.INVISIBLE);
                    icon_hot.setVisibility(View.INVISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only one listener is held; each call replaces the previous one.
     */
    public void setEffectItemClickLinstener(EffectItemClickLinstener effectItemClickLinstener) {
        this.mEffectItemClickLinstener = effectItemClickLinstener;
    }

    /**
     * Invoked from the image click with the list entry and its adapter position.
     */
    public interface EffectItemClickLinstener {
        /**
         * effect 点击事件
         *
         * @param res
         * @param position
         */
        void onItemClicked(CutRes res, int position);
    }

}
