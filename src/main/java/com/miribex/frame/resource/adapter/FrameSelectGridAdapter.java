/*
 * Backs one grid page of frame icons. initData fills a list with up to twelve resources for a
 * page, and getView shows each one as a square icon, optionally masked with a background image.
 * setContext must come first, since it stores the context, cell size, background resource and
 * selected name that the other methods read. Every view holder is kept in holderList, so clearAll
 * can recycle each displayed icon bitmap and empty the list.
 */
package com.miribex.frame.resource.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.miribex.frame.enumoperations.FrameSelectOperation;
import com.miribex.frame.manager.FrameBorderManager;
import com.miribex.frame.manager.FrameCollageResManager;
import com.miribex.frame.resource.FrameBorderRes;
import com.miribex.styleinstaboxsnap.R;

import display.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

public class FrameSelectGridAdapter extends BaseAdapter {
    /**
     * Resources for this page only; clearAll sets it to null, after which getCount reports zero.
     */
    private List<WBRes> list = new ArrayList<>();
    private Context mContext;
    
    
    /**
     * Page size: page p covers indices p*12 through p*12+11.
     */
    private int pageItemCount = 12;
    /**
     * Every holder ever created, so clearAll can reach bitmaps in views that are no longer on
     * screen.
     */
    private List<SelectViewHolder> holderList = new ArrayList<>();
    
    FrameSelectOperation sto;

    private FrameBorderRes mBgRes = null;
    private String mSelectedName = null;

    
    //转化为阴影
    public Bitmap Shadowfilter(final Bitmap src, int color, int sharpen) {
        // Returns src unchanged when it is null, recycled, or sharpen is not positive. Otherwise
        // it builds a new bitmap whose long side matches src and recomputes the short side, so
        // that an inset of sharpen pixels on each side leaves a rectangle with src's aspect ratio.
        // A filled, shadowed rectangle is drawn there, then src is drawn over it.
        if (src == null) {
            return src;
        }
        
        if (src.isRecycled() || sharpen <= 0) {
            return src;
        }
        
        Bitmap bitmap = null;
        int height = 0;
        int width = 0;
        width = src.getWidth();
        height = src.getHeight();
        int DialogDistanceW = sharpen * 2;
        if (height > width) {
            // Example: a 100x200 src with sharpen 5 gives ddhigh = 210/110 ≈ 1.909 and www =
            // (int)(104.76 + 0.5) = 105. The output is 105x200, and src is drawn into
            // (5,5,100,195), a 95x190 area.
            float ddhigh = ((float) (height + DialogDistanceW) / (width + DialogDistanceW));
            int www = (int) ((float) (height / ddhigh) + 0.5f);
            
            bitmap = Bitmap.createBitmap(www, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColor(color);
            paint.setShadowLayer(sharpen, 0, 0, color);
            
            Rect rect = new Rect(sharpen, sharpen, www - sharpen, height - sharpen);
            c.drawRect(new Rect(rect.left, rect.top, rect.right, rect.bottom), paint);
            
            // Clearing the shadow layer keeps the shadow off the bitmap drawn on top.
            paint.setShadowLayer(0, 0, 0, 0);
            c.drawBitmap(src, null, rect, paint);
            
        } else {
            
            // Example: a 200x100 src with sharpen 5 gives ddLow = 110/210 ≈ 0.524 and hhhh = 105.
            // The output is 200x105, with src drawn into (5,5,195,100).
            float ddLow = ((float) (height + DialogDistanceW) / (DialogDistanceW + width));
            int hhhh = (int) ((float) (width * ddLow) + 0.5f);
            
            bitmap = Bitmap.createBitmap(width, hhhh, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColor(color);
            paint.setShadowLayer(sharpen, 0, 0, color);
            
            Rect rect = new Rect(sharpen, sharpen, width - sharpen, hhhh - sharpen);
            c.drawRect(new Rect(rect.left, rect.top, rect.right, rect.bottom), paint);
            
            paint.setShadowLayer(0, 0, 0, 0);
            c.drawBitmap(src, null, rect, paint);
        }
        
        return bitmap;
    }
    
    /**
     * Afterwards the list is null and getCount returns zero; every holder is disposed, which
     * recycles the bitmap its image view shows.
     */
    public void clearAll() {
        if (list != null) {
            list.clear();
            list = null;
        }
        
        for (SelectViewHolder holder : holderList) {
            holder.dispose();
        }
        holderList.clear();
    }
    
    //带背景色
    public Bitmap getBitmapWithBackground(Bitmap Srcbitmap, FrameBorderRes mFrameRes) {
        
        // Draws src, then draws the frame's icon stretched over the whole area with SRC_IN, so the
        // result keeps the icon's colors only where src has pixels and is transparent elsewhere.
        // Srcbitmap must be non-null, since its size is read first. Both src and the bitmap
        // returned by getIconBitmap are recycled before returning, so the caller must not use
        // either afterwards.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int width = Srcbitmap.getWidth();
        int height = Srcbitmap.getHeight();
        Bitmap output = null;
        final Rect match = new Rect(0, 0, width, height);
        
        output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        
        Bitmap paintBitmap = null;
        
        paintBitmap = mFrameRes.getIconBitmap();
        
        canvas.drawBitmap(Srcbitmap, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(paintBitmap, null, match, paint);
        
        //源图不使用时释放源图
        if (!paintBitmap.isRecycled())
            paintBitmap.recycle();
        if (!Srcbitmap.isRecycled())
            Srcbitmap.recycle();
        return output;
    }
    
    @Override
    public int getCount() {
        // Guards the null that clearAll leaves behind.
        if (list == null)
            return 0;
        return list.size();
    }
    
    public final class SelectViewHolder {
        public ImageView img_icon;
        public View frameLayout;
        public Bitmap iconBitmap;
        
        /**
         * Detaches the drawable first, then recycles its bitmap; the cast assumes the drawable is
         * a BitmapDrawable, which is what setImageBitmap installs.
         */
        private void recycleImageView(ImageView img) {
            if (img != null) {
                Drawable d = img.getDrawable();
                img.setImageBitmap(null);
                if (d != null) {
                    BitmapDrawable bd = (BitmapDrawable) d;
                    bd.setCallback(null);
                    Bitmap bmp = bd.getBitmap();
                    if (bmp != null && !bmp.isRecycled()) {
                        bmp.recycle();
                    }
                }
            }
        }
        
        public void dispose() {
            recycleImageView(img_icon);
        }
    }
    
    
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectViewHolder holder;
   
        // New views get a holder that is tagged on the view and registered in holderList. Reused
        // views have their previous icon detached and recycled first, so each holder owns at most
        // one live bitmap.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.view_template_icon_item, parent, false);
            
            holder = new SelectViewHolder();
            holder.img_icon = (ImageView) convertView
                    .findViewById(R.id.img_icon);
            holder.frameLayout = convertView.findViewById(R.id.FrameLayout1);
            
            convertView.setTag(holder);
            holderList.add(holder);
        } else {
            holder = (SelectViewHolder) convertView.getTag();
            holder.img_icon.setImageBitmap(null);
            if (holder.iconBitmap != null) {
                if(!holder.iconBitmap.isRecycled()){
                    holder.iconBitmap.recycle();
                }
            }
            holder.iconBitmap = null;
        }
        
        // Cells are square, with actualHeight on each side, whether or not the item is the
        // selected one.
        WBImageRes res = (WBImageRes) list.get(position);
        if(mSelectedName != null && mSelectedName.compareTo(res.getName())==0) {
            holder.frameLayout.getLayoutParams().height = actualHeight ;
            holder.img_icon.getLayoutParams().height = actualHeight;
            holder.img_icon.getLayoutParams().width = actualHeight;
        } else {
            holder.frameLayout.getLayoutParams().height = actualHeight ;
            holder.img_icon.getLayoutParams().height = actualHeight;
            holder.img_icon.getLayoutParams().width = actualHeight;
        }

       // When a background other than the one named "ori" is set, the icon is replaced by the
       // masked copy from getBitmapWithBackground, which has already recycled the original icon.
       Bitmap btmp = res.getIconBitmap();
        if(mBgRes != null && mBgRes.getName().compareTo("ori") != 0) {
            Bitmap tempbt = getBitmapWithBackground(btmp,mBgRes);
            if(btmp != null && !btmp.isRecycled()) {
                btmp.recycle();
            }
            btmp = tempbt;
        }
        // The holder keeps the shown bitmap so that the next reuse, or clearAll, can recycle it.
        if(mSelectedName != null && mSelectedName.compareTo(res.getName())==0) {
            holder.iconBitmap = btmp;
            holder.img_icon.setImageBitmap(holder.iconBitmap);
        } else {
            holder.iconBitmap = btmp;
            holder.img_icon.setImageBitmap(holder.iconBitmap);
        }
        
        holder.img_icon.invalidate();
        return convertView;
    }
    
    int actualHeight;
    public void setContext(Context context, FrameBorderRes bgRes, String selectedName) {
        this.mContext = context;
        // Integer division splits the screen width into six cells: a 1080-pixel width gives (1080
        // - 3) / 6 = 179.
        actualHeight = (DisplayUtil.getScreenWidth(context) - 4 + 1) / 6;
        this.mBgRes = bgRes;
        this.mSelectedName = selectedName;
    }
    
    /**
     * The operation object is created lazily from mContext, so setContext must have been called
     * first. Items are appended to the current list.
     */
    public void initData(int pageIndex, int mode) {
    	if (sto == null)
			sto = new FrameSelectOperation(mContext);
        // Mode 0 reads collage templates and any other mode reads image borders; a null border
        // manager leaves the list as it was. The loop stops early at the manager's count: with 30
        // templates, page 2 covers indices 24 through 29, six items.
        if (mode == 0) {
            FrameCollageResManager templateManager = new FrameCollageResManager(mContext, -1);
            
            for (int i = pageIndex * pageItemCount; i < pageIndex * pageItemCount
                    + pageItemCount; i++) {
                if (i >= templateManager.getCount())
                    break;
                WBRes templateRes = templateManager.getRes(i);
                list.add(templateRes);
            }
        } else {
			FrameBorderManager templateManager = sto.getFrameBgManagerByPage(FrameBorderRes.BorderType.IMAGE);
            if (templateManager == null)
                return;
            
            for (int i = pageIndex * pageItemCount; i < pageIndex * pageItemCount
                    + pageItemCount; i++) {
                if (i >= templateManager.getCount())
                    break;
                WBImageRes templateRes = (WBImageRes) templateManager.getRes(i);
                list.add(templateRes);
            }
        }
    }
}
