/*
 * Builds picture frames from nine pieces supplied by a SquareFrameRes (four corners and four
 * edges) and lays them around photos. Sizes are worked out in a reference square of mapSize units,
 * where the resource's inner margins plus the photo scaled by a frame rate fill the square.
 * calcWithRate turns piece sizes into output pixels. Each drawing routine places the four corners
 * first, then tiles the edges with TileBitmapVertical or TileBitmapHorizon into the gaps between
 * the corners, recycling pieces once drawn. processNinePathBitmap builds a frame bitmap, retrying
 * at smaller scales on OutOfMemoryError, and draws the photo and the stretched frame onto one
 * output; the Canvas variants draw the pieces straight onto a caller's canvas.
 */
package com.bramerel.suit.square.widget.online_frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bramerel.suit.square.R;

public class SquareFrameProcess {
	
	/**
	 * Reference edge length for every rate calculation; processFrame's output edge is half of it
	 * before scaling. It is static and not final, so any change affects all later calls.
	 */
	static int mapSize = 1000;
	
	/**
	 * Repeats a tile of scaled width w side by side until it covers about sum pixels, rounding the
	 * count to the nearest whole tile. The caller then draws the result into a span exactly sum
	 * wide, so any rounding is absorbed by a slight stretch.
	 */
	private static Bitmap TileBitmapHorizon(Bitmap tileBmp, int sum, int w, int h){
		// A zero width would divide by zero below, so it becomes one pixel and the count equals
		// sum.
		if(w == 0){
			w = 1;
		}
		int num = sum / w ;
		// Rounds up only when the overshoot is smaller than the shortfall. For example, sum 290
		// and w 60 give num 4, and 300-290=10 < 290-240=50, so num becomes 5. With sum 250,
		// 300-250=50 is not below 10, so num stays 4.
		if(sum % w != 0){
			if(w * (num + 1) - sum < sum - w * num){
				num = num + 1;
			}
		}
		// With num 0 the product is 0, so the requested sum is kept. Example: sum 20 and w 60 give
		// num 0 and a 20-pixel-wide result.
		sum = w * num > 0 ? w * num: sum;
		Bitmap result = Bitmap.createBitmap(sum, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Rect srcRect = new Rect(0, 0, w, h);
		Rect desRect = new Rect(0, 0, sum, h);
		// No whole tile fits, so the single tile is squeezed into the full width instead.
		if(num == 0){
			canvas.drawBitmap(tileBmp, null, desRect, null);
			return result;
		}
		// srcRect is used as the destination; each pass moves it right by one tile width, so tiles
		// land at x = 0, w, 2w and so on.
		for (int i = 0; i < num; i ++) {
			canvas.drawBitmap(tileBmp, null, srcRect, null);
			srcRect.left += w;
			srcRect.right += w;
		}
		
		return result;
	}
	
	
	/**
	 * Vertical twin of TileBitmapHorizon: the same nearest-count rounding, applied to height, with
	 * tiles stacked downward.
	 */
	private static Bitmap TileBitmapVertical(Bitmap tileBmp, int sum, int w, int h){
		if(h == 0){
			h = 1;
		}
		int num = sum / h ;
		if(sum % h != 0){
			if(h * (num + 1) - sum < sum - h * num ){
				num = num + 1;
			}
		}
		sum = h * num > 0 ? h * num: sum;
		Bitmap result = Bitmap.createBitmap(w, sum, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Rect srcRect = new Rect(0, 0, w, h);
		Rect desRect = new Rect(0, 0, w, sum);
		if(num == 0){
			canvas.drawBitmap(tileBmp, null, desRect, null);
			return result;
		}
		for (int i = 0; i < num; i ++) {
			canvas.drawBitmap(tileBmp, null, srcRect, null);
			srcRect.top += h;
			srcRect.bottom += h;
		}
		
		return result;
	}
	
	/**
	 * Multiplies and rounds half up for non-negative input. For example, 45 × 0.5 = 22.5 gives 23,
	 * and 44 × 0.5 = 22.0 stays 22.
	 */
	private static int calcWithRate(int w, float rate){
		float a = w * rate;
		float b = a - (int)a;
		int temp = (int)a;
		b = Math.abs(b);
		if(b >= 0.5f){
			temp += 1;
		}
		return temp;
	}

	/**
	 * Redraws the whole source into a new ARGB_8888 bitmap of the same size, using the same
	 * rectangle for source and destination so the pixels copy one to one.
	 */
	public static Bitmap fromBmp(Bitmap srcBitmap) {
		int w=srcBitmap.getWidth();
		int h=srcBitmap.getHeight();
		Bitmap dstBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(dstBitmap);
		Paint p = new Paint();
		Rect r = new Rect();
		r.left=0;
		r.right=w;
		r.top=0;
		r.bottom=h;
		canvas.drawBitmap(srcBitmap, r, r, p);
		return dstBitmap;
	}

	/**
	 * Ratio that maps the photo into the space inside the inner margins, taking the larger of the
	 * two axes. Example: margins of 100+100 horizontally and 50+50 vertically with a 400×300 photo
	 * give 800/400=2.0 and 900/300=3.0, so the result is 3.0.
	 */
	public static float getFrameRate(int width, int height, SquareFrameRes res){
		float scl_x = (float)(mapSize - res.getInnerPx() - res.getInnerPx2())/width;
		float scl_y = (float)(mapSize - res.getInnerPy() - res.getInnerPy2())/height;
		if(scl_x > scl_y){
			return scl_x;
		}
		return scl_y; 
	}

	/**
	 * The smaller of the two ratios, so a frame built as a bitmap keeps the photo's aspect ratio.
	 */
	private static float getFitFrameRate(int width, int height, SquareFrameRes res){
		// With the example above this yields 2.0, so the 400-pixel width fills the 800 inner units
		// exactly and the height uses 600 of 900.
		return Math.min((float)(mapSize - res.getInnerPx() - res.getInnerPx2())/width,
				(float)(mapSize - res.getInnerPy() - res.getInnerPy2())/height);
	}
	
	public static Bitmap processFrame(Context context, int width, int height, SquareFrameRes res, int scale_value, boolean isCollage){
		
		//输出图片尺寸计算
		int width_out = mapSize / 2;
		// In collage mode the output edge is divided by scale_value; otherwise scale_value only
		// enters through num below.
		int height_out = mapSize / 2;
		if(isCollage){
			width_out = (mapSize / 2) / scale_value;
			height_out = (mapSize / 2) / scale_value;
		}
		// edge length before the aspect adjustment, used for the frame scale
		int size_out = width_out;
		// Divisor that turns reference units into output pixels: 2 matches the halved mapSize,
		// multiplied by scale_value.
		int num = 2;
		num = num * scale_value;
		float frameRate = getFitFrameRate(width, height, res);

		// Only the shorter side is recomputed from the photo's proportions. Example: frameRate
		// 2.0, photo 400×300, vertical margins 50+50, scale 1 give height_out = (600+100)/2 = 350,
		// so the output is 500×350.
		if(width > height){
			height_out = (int)((frameRate * (height) + res.getInnerPy() + res.getInnerPy2()) / num);
		}else{
			width_out = (int)((frameRate * (width) + res.getInnerPx() + res.getInnerPx2()) / num);
		}
		
		Bitmap out = null;
		float scl;
		// Factor from piece pixels to output pixels. With size_out 500 and mapSize 1000 it is 0.5;
		// a resource that reports its own positive map size replaces the 1000.
		scl = (float)size_out/mapSize;
		if(res.getMapSize() > 0){
			scl = (float)size_out/res.getMapSize();
		}
		// The output starts as this drawable resized to width_out×height_out. The decoded source
		// is recycled right after, since only the scaled copy is drawn on.
		Bitmap depth = BitmapFactory.decodeResource(context.getResources(), R.drawable.res_tranparent);
		out = Bitmap.createScaledBitmap(depth, width_out, height_out, false);
		depth.recycle();
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint();
		try{
			int offset_x = 0;
			int offset_y = 0;
			
			Bitmap bitmap = res.getLeftTopCornorBitmap();
			int b_w = calcWithRate(bitmap.getWidth(), scl);
			int b_h = calcWithRate(bitmap.getHeight(), scl);
			// Corner sizes are kept because the edges are placed in the gaps the corners leave.
			int left_top_w = b_w;
			int left_top_h = b_h;
			canvas.drawBitmap(bitmap, null, new Rect(offset_x, offset_y, b_w, b_h), paint);
			bitmap.recycle();
			bitmap = null;
			
			bitmap = res.getLeftBottomCornorBitmap();
			b_w = calcWithRate(bitmap.getWidth(), scl);
			b_h = calcWithRate(bitmap.getHeight(), scl);
			int left_bottom_w = b_w;
			int left_bottom_h = b_h;
			// Bottom pieces are anchored to the bottom edge by subtracting their height from
			// height_out.
			int y = (int)(height_out - b_h);
			canvas.drawBitmap(bitmap, null, new Rect(
					offset_x,
					y, 
					b_w, 
					y + b_h), null);
			bitmap.recycle();
			bitmap = null;

			bitmap = res.getRightTopCornorBitmap();
			b_w = calcWithRate(bitmap.getWidth(), scl);
			b_h = calcWithRate(bitmap.getHeight(), scl);
			int right_top_w = b_w;
			int right_top_h = b_h;
			int x = (int)(width_out - b_w);
			canvas.drawBitmap(bitmap, null, new Rect(
					x, 
					offset_y, 
					x + b_w, 
					b_h), null);
			bitmap.recycle();
			bitmap = null;

			bitmap = res.getRightBottomCornorBitmap();
			b_w = calcWithRate(bitmap.getWidth(), scl);
			b_h = calcWithRate(bitmap.getHeight(), scl);
			int right_bottom_w = b_w;
			int right_bottom_h = b_h;
			x = (int)(width_out - b_w);
			y = (int)(height_out - b_h);
			canvas.drawBitmap(bitmap, null, new Rect(
					x, 
					y, 
					x + b_w, 
					y + b_h), null);
			bitmap.recycle();
			bitmap = null;
			
			bitmap = res.getLeftBitmap();
			b_w = calcWithRate(bitmap.getWidth(), scl);
			b_h = calcWithRate(bitmap.getHeight(), scl);
			// Vertical gap between the two left corners. When the corners meet or overlap it is
			// zero or negative and the left edge is skipped.
			int h = (int)(height_out - left_top_h - left_bottom_h);
			if(h > 0){
				Bitmap tiled = TileBitmapVertical(bitmap, h, b_w, b_h);
				if(tiled != bitmap){
					bitmap.recycle();
					bitmap = tiled;
				}
				// The tiled strip is drawn into exactly the gap, stretching it slightly if the
				// rounded tile count over- or undershoots.
				canvas.drawBitmap(bitmap, null, new Rect(
						offset_x, 
						left_top_h + offset_y, 
						b_w, 
						(h + offset_y + left_top_h)), null);
				bitmap.recycle();
				bitmap = null;
			}
			
			bitmap = res.getTopBitmap();
			b_h = calcWithRate(bitmap.getHeight(), scl);
			b_w = calcWithRate(bitmap.getWidth(), scl);
			int w = (int)(width_out - left_top_w - right_top_w);
			if(w > 0){
				Bitmap tiled = TileBitmapHorizon(bitmap, w, b_w, b_h);
				if(tiled != bitmap){
					bitmap.recycle();
					bitmap = tiled;
				}
				canvas.drawBitmap(bitmap, null, new Rect(
						left_top_w + offset_x,
						offset_y, 
						w + left_top_w, 
						b_h), null);
				bitmap.recycle();
				bitmap = null;
			}
			
			bitmap = res.getRightBitmap();
			b_w = calcWithRate(bitmap.getWidth(), scl);
			b_h = calcWithRate(bitmap.getHeight(), scl);
			h = (int)(height_out - right_top_h - right_bottom_h);
			// Right pieces are anchored to the right edge by subtracting their width from
			// width_out.
			x = (int)(width_out - b_w);
			if(h > 0){
				Bitmap tiled = TileBitmapVertical(bitmap, h, b_w, b_h);
				if(tiled != bitmap){
					bitmap.recycle();
					bitmap = tiled;
				}
				canvas.drawBitmap(bitmap, null, new Rect(
						x,
						right_top_h, 
						(x + b_w), 
						(h + right_top_h)), null);
				bitmap.recycle();
				bitmap = null;
			}
			
			bitmap = res.getBottomBitmap();
			b_w = calcWithRate(bitmap.getWidth(), scl);
			b_h = calcWithRate(bitmap.getHeight(), scl);
			y = (int)(height_out - b_h);
			w = (int)(width_out - left_bottom_w - right_bottom_w);
			if(w > 0){
				Bitmap tiled = TileBitmapHorizon(bitmap, w, b_w, b_h);
				if(tiled != bitmap){
					bitmap.recycle();
					bitmap = tiled;
				}
				canvas.drawBitmap(bitmap, null, new Rect(
						left_bottom_w,
						y, 
						(w + left_bottom_w), 
						b_h + y), null);
				bitmap.recycle();
				bitmap = null;
			}
			
		}catch(OutOfMemoryError e){
			// Frees the partly drawn output and rethrows, so processNinePathBitmap can retry at a
			// larger scale_value with smaller bitmaps.
			if(out != null && !out.isRecycled()){
				out.recycle();
			}
			out = null;
			throw e;
		}
		return out;
	}
	
	/**
	 * Frames a photo by placing it inside a larger bitmap offset by the inner margins, then
	 * stretching the frame over the whole result. If no frame can be built, the photo is returned
	 * in the enlarged bitmap with no frame.
	 */
	public static Bitmap processNinePathBitmap(Context context, Bitmap bitmap, SquareFrameRes res, boolean isCollage){
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		
		Bitmap frame = null;
		try{
			// Each retry doubles scale_value (1, 2, 4), which makes the frame bitmap smaller;
			// after three failures the frame is left null.
			frame = processFrame(context, width, height, res, 1, isCollage);
		}catch (OutOfMemoryError e) {
			try{
				frame = processFrame(context, width, height, res, 2, isCollage);
			}catch (OutOfMemoryError ex) {
				try{
					frame = processFrame(context, width, height, res, 4, isCollage);
				}catch (OutOfMemoryError exx) {
					frame = null;
				}
			}
		}
		
		float frameRate = getFitFrameRate(width, height, res);
		// Converts the inner margins from reference units back to photo pixels. With margin 100
		// and frameRate 2.0 the offset is 50, so a 400×300 photo with margins 100/100/50/50 gives
		// a 500×350 output.
		int offset_x1 = (int)(res.getInnerPx() / frameRate);
		int offset_y1 = (int)(res.getInnerPy() / frameRate);
		int offset_x2 = (int)(res.getInnerPx2() / frameRate);
		int offset_y2 = (int)(res.getInnerPy2() / frameRate);
		
		int out_w = width + offset_x1 + offset_x2;
		int out_h = height + offset_y1 + offset_y2;
		Bitmap out = null;
		try{
			// out_w and out_h do not depend on the scale. Each retry below therefore only rebuilds
			// a smaller frame to free memory before allocating the output again. An error in the
			// scale-8 attempt reaches the caller.
			out = Bitmap.createBitmap(out_w, out_h, Bitmap.Config.ARGB_8888);
		}catch(OutOfMemoryError e){
			try{
				if(frame != null && !frame.isRecycled()){
					frame.recycle();
				}
				frame = null;
				frame = processFrame(context, width, height, res, 2, isCollage);
				out = Bitmap.createBitmap(out_w, out_h, Bitmap.Config.ARGB_8888);
			}catch (OutOfMemoryError ex) {
				try{
					if(frame != null && !frame.isRecycled()){
						frame.recycle();
					}
					frame = null;
					frame = processFrame(context, width, height, res, 4, isCollage);
					out = Bitmap.createBitmap(out_w, out_h, Bitmap.Config.ARGB_8888);
				}catch (OutOfMemoryError exx) {
					if(frame != null && !frame.isRecycled()){
						frame.recycle();
					}
					frame = null;
					frame = processFrame(context, width, height, res, 8, isCollage);
					out = Bitmap.createBitmap(out_w, out_h, Bitmap.Config.ARGB_8888);
				}
			}
		}
		
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint();
		// Filtering smooths the frame when it is stretched from its reduced size to the full
		// output.
		paint.setFilterBitmap(true);
		canvas.drawBitmap(bitmap, new Rect(0, 0, width, height), new Rect(offset_x1, offset_y1, width + offset_x1, offset_y1 + height), paint);
		if(frame != null){
			// The frame is drawn after the photo so it covers the photo's margins, and it is
			// recycled once composed.
			canvas.drawBitmap(frame, null, new Rect(0,0, out_w, out_h), paint);
			frame.recycle();
			frame = null;
		}
		return out;
	}

	
	/**
	 * Allocates a bitmap of the given size and draws the frame pieces onto it at full size through
	 * the Canvas variant of processFrame. It returns null if the allocation runs out of memory.
	 */
	public static Bitmap processNinePathBorderOuter(Context context, int width, int height, SquareFrameRes res, Canvas canvas){
		Bitmap frame = null;
		try{
			frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas_frame = new Canvas(frame);
			processFrame(context, width, height, res, 1, canvas_frame);
		}catch (OutOfMemoryError e) {
			frame = null;
		}
		return frame;
	}
	
	/**
	 * Draws the nine pieces directly on the canvas, filling width×height. The corners and edges
	 * follow the same layout rules as the bitmap variant.
	 */
	public static void processFrame(Context context, int width, int height, SquareFrameRes res, int scale_value, Canvas canvas){
		
		// Uses the larger ratio, and its inverse scales piece pixels to canvas pixels. With
		// frameRate 3.0 a 90-pixel corner becomes calcWithRate(90, 1/3) = 30.
		float frameRate = getFrameRate(width, height, res);
		float scl = 1f/frameRate;
		
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		try{
			int offset_x = 0;
			int offset_y = 0;
			
			Bitmap bitmap = res.getLeftTopCornorBitmap();
			int b_w = calcWithRate(bitmap.getWidth(), scl);
			int b_h = calcWithRate(bitmap.getHeight(), scl);
			int left_top_w = b_w;
			int left_top_h = b_h;
			canvas.drawBitmap(bitmap, null, new Rect(offset_x, offset_y, b_w, b_h), paint);
			bitmap.recycle();
			bitmap = null;
			
			bitmap = res.getLeftBottomCornorBitmap();
			b_w = calcWithRate(bitmap.getWidth(), scl);
			b_h = calcWithRate(bitmap.getHeight(), scl);
			int left_bottom_w = b_w;
			int left_bottom_h = b_h;
			int y = (int)(height - b_h);
			canvas.drawBitmap(bitmap, null, new Rect(
					offset_x,
					y, 
					b_w, 
					y + b_h), null);
			bitmap.recycle();
			bitmap = null;

			bitmap = res.getRightTopCornorBitmap();
			b_w = calcWithRate(bitmap.getWidth(), scl);
			b_h = calcWithRate(bitmap.getHeight(), scl);
			int right_top_w = b_w;
			int right_top_h = b_h;
			int x = (int)(width - b_w);
			canvas.drawBitmap(bitmap, null, new Rect(
					x, 
					offset_y, 
					x + b_w, 
					b_h), null);
			bitmap.recycle();
			bitmap = null;

			bitmap = res.getRightBottomCornorBitmap();
			b_w = calcWithRate(bitmap.getWidth(), scl);
			b_h = calcWithRate(bitmap.getHeight(), scl);
			int right_bottom_w = b_w;
			int right_bottom_h = b_h;
			x = (int)(width - b_w);
			y = (int)(height - b_h);
			canvas.drawBitmap(bitmap, null, new Rect(
					x, 
					y, 
					x + b_w, 
					y + b_h), null);
			bitmap.recycle();
			bitmap = null;
			
			bitmap = res.getLeftBitmap();
			b_w = calcWithRate(bitmap.getWidth(), scl);
			b_h = calcWithRate(bitmap.getHeight(), scl);
			// Gap between the left corners; non-positive gaps skip the left edge, just as in the
			// bitmap variant.
			int h = (int)(height - left_top_h - left_bottom_h);
			if(h > 0){
				Bitmap tiled = TileBitmapVertical(bitmap, h, b_w, b_h);
				if(tiled != bitmap){
					bitmap.recycle();
					bitmap = tiled;
				}
				canvas.drawBitmap(bitmap, null, new Rect(
						offset_x, 
						left_top_h + offset_y, 
						b_w, 
						(h + offset_y + left_top_h)), null);
				bitmap.recycle();
				bitmap = null;
			}
			
			bitmap = res.getTopBitmap();
			b_h = calcWithRate(bitmap.getHeight(), scl);
			b_w = calcWithRate(bitmap.getWidth(), scl);
			int w = (int)(width - left_top_w - right_top_w);
			if(w > 0){
				Bitmap tiled = TileBitmapHorizon(bitmap, w, b_w, b_h);
				if(tiled != bitmap){
					bitmap.recycle();
					bitmap = tiled;
				}
				canvas.drawBitmap(bitmap, null, new Rect(
						left_top_w + offset_x,
						offset_y, 
						w + left_top_w, 
						b_h), null);
				bitmap.recycle();
				bitmap = null;
			}
			
			bitmap = res.getRightBitmap();
			b_w = calcWithRate(bitmap.getWidth(), scl);
			b_h = calcWithRate(bitmap.getHeight(), scl);
			h = (int)(height - right_top_h - right_bottom_h);
			x = (int)(width - b_w);
			if(h > 0){
				Bitmap tiled = TileBitmapVertical(bitmap, h, b_w, b_h);
				if(tiled != bitmap){
					bitmap.recycle();
					bitmap = tiled;
				}
				canvas.drawBitmap(bitmap, null, new Rect(
						x,
						right_top_h, 
						(x + b_w), 
						(h + right_top_h)), null);
				bitmap.recycle();
				bitmap = null;
			}
			
			bitmap = res.getBottomBitmap();
			b_w = calcWithRate(bitmap.getWidth(), scl);
			b_h = calcWithRate(bitmap.getHeight(), scl);
			y = (int)(height - b_h);
			w = (int)(width - left_bottom_w - right_bottom_w);
			if(w > 0){
				Bitmap tiled = TileBitmapHorizon(bitmap, w, b_w, b_h);
				if(tiled != bitmap){
					bitmap.recycle();
					bitmap = tiled;
				}
				canvas.drawBitmap(bitmap, null, new Rect(
						left_bottom_w,
						y, 
						(w + left_bottom_w), 
						b_h + y), null);
				bitmap.recycle();
				bitmap = null;
			}
		}catch(OutOfMemoryError e){
			
		}
	}
	
	/**
	 * Same layout as the other Canvas variant, with the piece scale multiplied by ratio. Every
	 * piece is drawn with the caller's paint, which this call switches to anti-aliasing.
	 */
	public static void processFrame(Context context, int width, int height, SquareFrameRes res, Canvas canvas, Paint paint, float ratio){
		
		float frameRate = getFrameRate(width, height, res);
		// Example: frameRate 3.0 and ratio 1.5 give a scale of 0.5, so a 90-pixel piece is drawn
		// 45 pixels wide.
		float scl = 1f/frameRate * ratio;
		paint.setAntiAlias(true);
		// Any OutOfMemoryError or other Exception ends the drawing, and the pieces already drawn
		// stay on the canvas.
		try{
			int offset_x = 0;
			int offset_y = 0;
			
			Bitmap bitmap = res.getLeftTopCornorBitmap();
			int b_w = calcWithRate(bitmap.getWidth(), scl);
			int b_h = calcWithRate(bitmap.getHeight(), scl);
			int left_top_w = b_w;
			int left_top_h = b_h;
			canvas.drawBitmap(bitmap, null, new Rect(offset_x, offset_y, b_w, b_h), paint);
			bitmap.recycle();
			bitmap = null;
			
			bitmap = res.getLeftBottomCornorBitmap();
			b_w = calcWithRate(bitmap.getWidth(), scl);
			b_h = calcWithRate(bitmap.getHeight(), scl);
			int left_bottom_w = b_w;
			int left_bottom_h = b_h;
			int y = (int)(height - b_h);
			canvas.drawBitmap(bitmap, null, new Rect(
					offset_x,
					y, 
					b_w, 
					y + b_h), paint);
			bitmap.recycle();
			bitmap = null;

			bitmap = res.getRightTopCornorBitmap();
			b_w = calcWithRate(bitmap.getWidth(), scl);
			b_h = calcWithRate(bitmap.getHeight(), scl);
			int right_top_w = b_w;
			int right_top_h = b_h;
			int x = (int)(width - b_w);
			canvas.drawBitmap(bitmap, null, new Rect(
					x, 
					offset_y, 
					x + b_w, 
					b_h), paint);
			bitmap.recycle();
			bitmap = null;

			bitmap = res.getRightBottomCornorBitmap();
			b_w = calcWithRate(bitmap.getWidth(), scl);
			b_h = calcWithRate(bitmap.getHeight(), scl);
			int right_bottom_w = b_w;
			int right_bottom_h = b_h;
			x = (int)(width - b_w);
			y = (int)(height - b_h);
			canvas.drawBitmap(bitmap, null, new Rect(
					x, 
					y, 
					x + b_w, 
					y + b_h), paint);
			bitmap.recycle();
			bitmap = null;
			
			bitmap = res.getLeftBitmap();
			b_w = calcWithRate(bitmap.getWidth(), scl);
			b_h = calcWithRate(bitmap.getHeight(), scl);
			// The edge spans only the space between the two left corners, so it is skipped when
			// that space is zero or less.
			int h = (int)(height - left_top_h - left_bottom_h);
			if(h > 0){

				Bitmap tiled = TileBitmapVertical(bitmap, h, b_w, b_h);
				if(tiled != bitmap){
					bitmap.recycle();
					bitmap = tiled;
				}
				canvas.drawBitmap(bitmap, null, new Rect(
						offset_x, 
						left_top_h + offset_y, 
						b_w, 
						(h + offset_y + left_top_h)), paint);
				bitmap.recycle();
				bitmap = null;
			}
			
			bitmap = res.getTopBitmap();
			b_h = calcWithRate(bitmap.getHeight(), scl);
			b_w = calcWithRate(bitmap.getWidth(), scl);
			int w = (int)(width - left_top_w - right_top_w);
			if(w > 0){
				Bitmap tiled = TileBitmapHorizon(bitmap, w, b_w, b_h);
				if(tiled != bitmap){
					bitmap.recycle();
					bitmap = tiled;
				}
				canvas.drawBitmap(bitmap, null, new Rect(
						left_top_w + offset_x,
						offset_y, 
						w + left_top_w, 
						b_h), paint);
				bitmap.recycle();
				bitmap = null;
			}
			
			bitmap = res.getRightBitmap();
			b_w = calcWithRate(bitmap.getWidth(), scl);
			b_h = calcWithRate(bitmap.getHeight(), scl);
			h = (int)(height - right_top_h - right_bottom_h);
			x = (int)(width - b_w);
			if(h > 0){
				Bitmap tiled = TileBitmapVertical(bitmap, h, b_w, b_h);
				if(tiled != bitmap){
					bitmap.recycle();
					bitmap = tiled;
				}
				canvas.drawBitmap(bitmap, null, new Rect(
						x,
						right_top_h, 
						(x + b_w), 
						(h + right_top_h)), paint);
				bitmap.recycle();
				bitmap = null;
			}
			
			bitmap = res.getBottomBitmap();
			b_w = calcWithRate(bitmap.getWidth(), scl);
			b_h = calcWithRate(bitmap.getHeight(), scl);
			y = (int)(height - b_h);
			// Bottom span between the bottom corners; the strip is tiled to about this width and
			// then drawn stretched to exactly fit it.
			w = (int)(width - left_bottom_w - right_bottom_w);
			if(w > 0){
				Bitmap tiled = TileBitmapHorizon(bitmap, w, b_w, b_h);
				if(tiled != bitmap){
					bitmap.recycle();
					bitmap = tiled;
				}
				canvas.drawBitmap(bitmap, null, new Rect(
						left_bottom_w,
						y, 
						(w + left_bottom_w), 
						b_h + y), paint);
				bitmap.recycle();
				bitmap = null;
			}
		}catch(OutOfMemoryError e){
			
		} catch (Exception e) {
			
		}
	}
	

}
