/*
 * Feeds a grid of round swatches from a ResourceList and applies the tapped one to a
 * TextFixedView3. getView paints each cell into a new square bitmap: a selection disc behind the
 * item at selectedIndex, then the resource's icon centred on top. onItemClick turns position 0
 * into plain white text; any other position uses the resource's full image as the text's shader,
 * then moves selectedIndex and redraws the grid. context, resources, resourceList and textView are
 * not set by this class, so they must be assigned before the grid is shown.
 */
package app.textbg;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import org.obvivex.instatextview.R;
import org.obvivex.instatextview.edit.TextFixedView3;

import app.resourcelist.ResourceList;

public final class BasicColorAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    public Context context;
    public Paint paint;
    public Resources resources;
    public ResourceList resourceList;
    /**
     * The position drawn with the selection disc. It starts at 0, the white entry.
     */
    public int selectedIndex;
    public TextFixedView3 textView;

    public final int getCount() {
        return this.resourceList.getCount();
    }

    public final Object getItem(int position) {
        return this.resourceList.getRes(position);
    }

    public final long getItemId(final int position) {
        return position;
    }

    public final View getView(final int position, View convertView, final ViewGroup parent) {
    	// The cell size, the selection disc diameter and the icon size, each truncated to whole
    	// pixels.
    	int destWidth = (int)this.resources.getDimension(org.obvivex.instatextview.R.dimen.basic_color_item_size);
        int activeBgSize = (int)this.resources.getDimension(org.obvivex.instatextview.R.dimen.basic_color_item_selection_size);
        int colorViewSize = (int)this.resources.getDimension(org.obvivex.instatextview.R.dimen.basic_color_item_image_size);
        Context pContext = this.context;
        ColorViewHolder colorViewHolder;
        if(convertView == null) {
            ImageView imageView = new ImageView(pContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(destWidth, destWidth));
            imageView.setAdjustViewBounds(false);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            colorViewHolder = new ColorViewHolder();
            colorViewHolder.imageView = imageView;
            // The holder is tagged on the ImageView itself, which is also the view returned, so a
            // recycled convertView carries it.
            imageView.setTag(colorViewHolder);
        }
        else {
            colorViewHolder = (ColorViewHolder)convertView.getTag();
            ImageView oldImageView = colorViewHolder.imageView;
            // The cast below holds only because this adapter sets nothing but bitmaps on the view.
            // Clearing the image before recycling means the view never keeps a recycled bitmap to
            // draw.
            Drawable drawable = oldImageView.getDrawable();
            oldImageView.setImageBitmap(null);
            if(drawable != null) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable)(drawable);
				bitmapDrawable.setCallback(null);
				Bitmap localBitmap = bitmapDrawable.getBitmap();
				if ((localBitmap != null) && (!localBitmap.isRecycled())) {
					localBitmap.recycle();
				}
            }
        }
        
        // A new bitmap is made on every call. ARGB_8888 keeps the area outside the disc and icon
        // transparent.
        Bitmap enlarge = Bitmap.createBitmap(destWidth, destWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(enlarge);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        
        if(this.selectedIndex == position) {
        	this.paint.setColor(pContext.getResources().getColor(R.color.text_color_selection_bg));
           // Centres the disc. With destWidth 60 and activeBgSize 50, arg4 = 5 and the disc spans
           // 5 to 55; an odd difference loses half a pixel to integer division (60 − 49 = 11 gives
           // 5).
           int arg4 = (destWidth - activeBgSize) / 2;
           // A 0 to 360 degree sweep with useCenter true fills a complete circle.
           canvas.drawArc(new RectF(((float)arg4), ((float)arg4), ((float)(arg4 + activeBgSize)), ((float)(arg4 + activeBgSize))), 0f, 360f, true, this.paint);
        }

        // The icon is centred the same way. With 60 and 40, temp = 10 and the icon is scaled into
        // (10,10) to (50,50), whatever its own size.
        int temp = (destWidth - colorViewSize) / 2;
        Bitmap needShow = null;
        try {
            needShow = this.resourceList.getRes(position).getIconBitmap();
        	if(this.paint == null) {
	            this.paint = new Paint();
	            this.paint.setColor(Color.WHITE);
	            this.paint.setAntiAlias(true);
        	}

            if(needShow != null) {
                canvas.drawBitmap(needShow, new Rect(0, 0, needShow.getWidth(), needShow.getHeight()), new Rect(temp, temp, colorViewSize + temp, colorViewSize + temp), this.paint);
            }
        }
        catch(Exception e) {
        }

        colorViewHolder.imageView.setImageBitmap(enlarge);
        return colorViewHolder.imageView;
    }

	public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
		if(position == 0) {
            // -1 is 0xFFFFFFFF, opaque white. Position 0 sets this colour and loads no image.
            this.textView.setTextColor(-1);
            this.selectedIndex = position;
            this.notifyDataSetChanged();
            return;
        }

        try {
        	TextFixedView3 textView = this.textView;
        	// The full image, not the icon used in the grid, becomes the text's shader.
        	Bitmap imageBitmap = this.resourceList.getRes(position).getLocalImageBitmap();
            textView.setShaderBitmap(imageBitmap);
        }
        catch(Exception e) {
            return;
        }

        // The selection moves only when loading the image succeeded, because the catch above
        // returns early.
        this.selectedIndex = position;
        this.notifyDataSetChanged();
	}
}
