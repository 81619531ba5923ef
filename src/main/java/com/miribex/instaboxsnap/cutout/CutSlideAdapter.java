/*
 * Binds a list of CutRes entries into slide cards in a RecyclerView. Each bind starts two Glide
 * loads: the raw image, which every card shows, and the URL image, which only position 4 uses. At
 * position 4 both bitmaps, tagged with the resource name, are handed through getBitmap to a
 * CEffectDrawable animation. Late callbacks are dropped by comparing the item captured at request
 * time with the holder's current item. Position 3's raw bitmap is kept in the adapter so onSwiped
 * can fall back to it, and clicks pass the bound item to the listener set with
 * setEffectItemClickLinstener.
 */
package com.miribex.instaboxsnap.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;


import com.miribex.instaboxsnap.cutout.card.CEffectDrawable;
import com.miribex.instaboxsnap.cutout.card.ICEffectInterface;
import com.miribex.styleinstaboxsnap.R;

import java.util.List;


public class CutSlideAdapter extends RecyclerView.Adapter {

    /**
     * The holder reads this same list, and refreshAdList inserts into it in place, so the caller's
     * list is the one that changes.
     */
    private List<CutRes> effects;
    private Context mContext;
    // Bitmap loaded for position 3, reused when a swiped card falls back to a plain image
    private Bitmap b3Bitmap;

    public CutSlideAdapter(Context mContext, List<CutRes> list) {
        this.mContext = mContext;
        effects = list;
    }

    /**
     * Pairs a loaded bitmap with the resource name it was requested for, so a bitmap left over
     * from an earlier bind is not used for a different item.
     */
    public class BitmapWidthName {
        Bitmap bitmap;
        String name;

        public BitmapWidthName(Bitmap bitmap, String name) {
            this.bitmap = bitmap;
            this.name = name;
        }

        public boolean isMe(String name) {
            return TextUtils.equals(this.name, name);
        }

        public boolean isRecycled() {
            // A null bitmap counts as not recycled, so callers must also check for null, as
            // getBitmap does.
            return bitmap != null && bitmap.isRecycled();

        }
    }

    /**
     * Serves as both the card view and the bitmap source that CEffectDrawable pulls from.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements CEffectDrawable.EffectDrawableBitmap, ICEffectInterface {

        private ConstraintLayout slide_root;
        private ImageView img;
        private ImageView icon_hot;
        private Context context;
        /**
         * bitmap1 comes from the raw image and bitmap2 from the URL image, and both are set only
         * when the bind is at position 4.
         */
        BitmapWidthName bitmap1 = null;
        BitmapWidthName bitmap2 = null;
        CutRes item;


        public MyViewHolder(View itemView) {
            super(itemView);
            slide_root = (ConstraintLayout) itemView.findViewById(R.id.slide_root);
            img = itemView.findViewById(R.id.csi_slide_pic);
            icon_hot = (ImageView) itemView.findViewById(R.id.icon_hot);
            context = mContext;
        }

        @Override
        public Bitmap[] getBitmap() {
            // Returns the pair only when each bitmap exists, is not recycled and is named for the
            // current item. A null return tells the load callbacks that the other image is still
            // missing.
            if (item != null && bitmap1 != null && !bitmap1.isRecycled() && bitmap1.isMe(item.getResName())
                   && bitmap2 != null && !bitmap2.isRecycled() && bitmap2.isMe(item.getResName())
            ) {
                    return new Bitmap[]{bitmap1.bitmap, bitmap2.bitmap};
            }
            return null;
        }

        @Override
        public void onSwiped() {
            try {
                if (img != null) {
                    Drawable drawable = img.getDrawable();
                    // Acts only when the card is showing the effect and the list has an index 3.
                    if (drawable instanceof CEffectDrawable && effects.size() > 3) {
                        // Reusing the cached bitmap avoids a second load.
                        if (b3Bitmap != null && !b3Bitmap.isRecycled()) {
                            img.setImageBitmap(b3Bitmap);
                            return;
                        }
                        // Clears the effect while the replacement loads.
                        img.setImageDrawable(null);
                        RequestBuilder<Bitmap> builder = Glide.with(mContext).asBitmap();
                        // Loads the raw image of the entry at index 3, not this card's own item.
                        builder = builder.load(((CutRes) effects.get(3)).getRawimg());
                        builder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()).into(new SimpleTarget<Bitmap>() {
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (resource == null) return;
                                img.setImageBitmap(resource);

                            }
                        });

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void setData(final CutRes res, List<CutRes> effects, final int pos) {

            try {
                if (img != null) {
                    Drawable drawable = img.getDrawable();
                    // The animation is stopped before its bitmaps are released.
                    if (drawable instanceof CEffectDrawable) {
                        ((CEffectDrawable) drawable).stop();
                        ((CEffectDrawable) drawable).recycle();
                    }
                }
                // The item is set before the requests start, so each callback can compare its
                // captured res against it.
                this.item = res;
                RequestBuilder<Bitmap> rawBuilder = Glide.with(mContext).asBitmap();
                rawBuilder = rawBuilder.load(this.item.getRawimg());
                rawBuilder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()).into(new SimpleTarget<Bitmap>() {
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // A mismatch means the holder was rebound to another entry while this load
                        // was running.
                        if (resource == null || item != res) return;
                        if(pos == 3) b3Bitmap = resource;
                        if(pos !=4) {
                            img.setImageBitmap(resource);
                            return;
                        }
                        // Position 4 shows an animated effect once both images are loaded
                        bitmap1 = new BitmapWidthName(resource, item.getResName());
                        try {
                            // The raw image shows at once while the URL image may still be
                            // loading.
                            img.setImageBitmap(resource);
                            // Either callback may finish last, so each one checks for the full
                            // pair. For example, if the raw image arrives first, getBitmap is null
                            // because bitmap2 is unset and the plain image stays; when the URL
                            // image arrives, both are set and the effect starts.
                            if (getBitmap() != null) {
                                CEffectDrawable effectDrawable = new CEffectDrawable(MyViewHolder.this);
                                img.setImageDrawable(effectDrawable);
                                effectDrawable.start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


                RequestBuilder<Bitmap> urlBuilder = Glide.with(mContext).asBitmap();
                urlBuilder = urlBuilder.load(this.item.getImgUrl());
                urlBuilder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()).into(new SimpleTarget<Bitmap>() {
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The URL image is ignored on every card except position 4.
                        if (resource == null || pos !=4 || item != res) return;
                        bitmap2 = new BitmapWidthName(resource, item.getResName());
                        try {
                            if (getBitmap() != null) {
                                CEffectDrawable effectDrawable = new CEffectDrawable(MyViewHolder.this);
                                img.setImageDrawable(effectDrawable);
                                effectDrawable.start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                // The listener field is read at click time, so a listener set after binding still
                // receives clicks.
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mEffectItemClickLinstener != null) {
                            mEffectItemClickLinstener.onItemClicked(item);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return effects == null ? 0 : effects.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).setData(effects.get(position), effects, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_cutslide, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Inserts the ad at index 2 only when the list has at least two entries; a shorter list stays
     * unchanged but is still redrawn. Later entries shift, so the positions with special handling
     * change too: [a,b,c,d,e] becomes [a,b,ad,c,d,e], and position 4 now holds d.
     */
    public void refreshAdList(CutRes adEffect) {
        if (effects != null) {
            if (effects.size() >= 2) {
                effects.add(2, adEffect);
            }
            notifyDataSetChanged();
        }
    }

    public interface EffectItemClickLinstener {
        void onItemClicked(CutRes effectInfo);
    }

    private EffectItemClickLinstener mEffectItemClickLinstener;

    public void setEffectItemClickLinstener(EffectItemClickLinstener effectItemClickLinstener) {
        mEffectItemClickLinstener = effectItemClickLinstener;
    }

}
