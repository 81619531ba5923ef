/*
 * Binds a list of GroupRes to rows inflated from view_bg_group_item, each showing the group's icon
 * with margins derived from the screen width and a background that marks the selected row. A row
 * click reports its position to the registered listener, then makes that row the selection and
 * rebinds everything. Icons for ASSERT groups are decoded into bitmaps tracked in srcList so that
 * dispose() can recycle them, while SDCARD and ONLINE icons are left to Glide. The adapter keeps
 * the caller's list reference, so later edits to that list need a notify call before they show.
 */
package com.miribex.stylephotocollage.widget.sticker_online.scrollviewPager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.styleinstaboxsnap.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import bitmap.BitmapLoader;

public class GroupViewAdapter extends RecyclerView.Adapter<GroupViewAdapter.MyViewHolder> {

    private List<GroupRes>  groupRes;
    private Context mContext;
    /**
     * Position drawn with the selected background, starting at 0, so the first row is selected
     * before any click.
     */
    private int selectedPos = 0;
    /**
     * Recycles each tracked bitmap not already recycled and then empties srcList. Bitmaps still
     * shown in image views are recycled as well, so call this only once the list is no longer
     * drawn.
     */
    public void  dispose() {
        if (srcList != null && srcList.size() > 0){
            for (int i = 0; i < srcList.size() ; i++){
                Bitmap bitmap = srcList.get(i);
                if (bitmap != null && !bitmap.isRecycled()){
                    bitmap.recycle();
                }

            }
            srcList.clear();
        }
    }
    /**
     * Asset bitmaps decoded in setData, where each holder adds its newest one and removes its
     * previous one.
     */
    private List<Bitmap>   srcList = new ArrayList<>();
    private  onGroupItemClikListener   mListener;
    public GroupViewAdapter(Context context, List<GroupRes>  RotateRES){
        mContext  = context;
        this.groupRes  = RotateRES;

    }
    public  interface onGroupItemClikListener {
        void onClick(int position);
    }
    public  void  setOnGroupItemClikListener( onGroupItemClikListener  listener ) {
        mListener = listener;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * Stores the selection and rebinds all rows, so both the old and the new selected rows
     * repaint.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_bg_group_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.setData(groupRes, position);
    }


    public class  MyViewHolder   extends RecyclerView.ViewHolder{


        FrameLayout  ly_root_container;
         ImageView   imageView_main;
        ImageView   view_tag_select_bottom;
         int  screenwidth ;
        /**
         * Bitmap this holder last added to srcList, kept so the next bind can take it out.
         */
        Bitmap lastBmp;
        public MyViewHolder(View itemView) {
            super(itemView);
            // Screen width in pixels, read once per holder and used for the icon margins.
            screenwidth = mContext.getResources().getDisplayMetrics().widthPixels;
            imageView_main = (ImageView) itemView.findViewById(R.id.img_main);
            ly_root_container = (FrameLayout) itemView.findViewById(R.id.ly_root_container);
            view_tag_select_bottom = (ImageView) itemView.findViewById(R.id.view_tag_select_bottom);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The listener receives the position before selectedPos changes, so it can
                    // still read the previous selection through getSelectedPos.
                    if (mListener != null){
                        mListener.onClick(getLayoutPosition());
                    }

                    selectedPos = getLayoutPosition();
                    notifyDataSetChanged();
                }
            });
        }
        public void setData(List<GroupRes>  groupRes, int position){
            // A null or empty list, an out-of-range position and a null entry each return early,
            // leaving the row's image, margins and background as they were.
            if (groupRes == null || groupRes.size() == 0 ){
                return;
            }
            if (position < 0  || position >=  groupRes.size()) {
                return;
            }
            final  GroupRes  res =  groupRes.get(position);
            if (res == null) {
                return;
            }

            // The cast requires img_main to have FrameLayout layout params. Margins are 1/24 of
            // the screen width at the sides and 1/72 above and below, e.g. 45 px and 15 px on a
            // 1080 px screen.
            FrameLayout.MarginLayoutParams  flp =  (FrameLayout.LayoutParams ) imageView_main.getLayoutParams();
            flp .setMargins(  screenwidth/24 ,  screenwidth/72   , screenwidth/24 ,  screenwidth/72);

            // Only ASSERT and SDCARD groups with member resources, or ONLINE groups without them,
            // get an icon, and any other combination sets no image here.
            if (res.getList_res() != null  &&   res.getList_res().size() > 0 ) {


                if (res.getGroupType() == GroupRes.GroupType.ASSERT) {
                    Bitmap bmp = null ;
                    if ( res.getIconFileName() != null ) {
                       bmp = BitmapLoader.loadBitmap(mContext.getResources(), res.getIconFileName());
                    }
                    // Each holder keeps only its latest decoded asset bitmap in srcList; the
                    // previous one is dropped on rebind.
                    if (lastBmp != null) {
                        // Removing the bitmap takes it out of tracking without recycling it, so
                        // dispose() no longer reaches it.
                        srcList.remove(lastBmp);
                        lastBmp = null;
                    }
                    if (bmp != null && !bmp.isRecycled()) {
                        srcList.add(bmp);
                        lastBmp = bmp;
                    }
                    // A null bmp, as when the icon file name is null, clears the image.
                    imageView_main.setImageBitmap(bmp);
                } else if (res.getGroupType() == GroupRes.GroupType.SDCARD) {
                    Glide.with(mContext).load(res.getIconFileName()).into(imageView_main);
                }

            } else {
                if (res.getGroupType() == GroupRes.GroupType.ONLINE) {
                    Glide.with(mContext).load(res.getIconFileName()).into(imageView_main);
                }
            }

            // The selected row gets the darker #1B1B1B background and the others get #272727,
            // while the bottom tag stays hidden in both cases.
            if (getSelectedPos() == position) {
                   ly_root_container.setBackgroundColor(Color.parseColor("#1B1B1B"));
                   view_tag_select_bottom.setVisibility(View.INVISIBLE);
            } else {
                   ly_root_container.setBackgroundColor(Color.parseColor("#272727"));
                   view_tag_select_bottom.setVisibility(View.INVISIBLE);
            }
        }

    }
    @Override
    public int getItemCount() {
        // Reports 0 when the list is null or empty.
        if (groupRes != null && groupRes.size() > 0){
            return groupRes.size();
        }
        return 0;
    }
}
