package effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import app.bitmap.FrameBitmapUtils;
import app.bitmap.FrameImageRes;
import app.frame2.FrameBorderRes2;
import app.rotate.RotatedStickerRes;
import bitmapfilter.BitmapFilterUtils;
import filterres.FilterTypeRes;
import filterres.VignetteRes;

import com.sg.quatevel.view.SquareMainView;

import org.obvivex.instafilter.filter.OnFilterFinishedListener;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImageNoFilter;
import org.obvivex.sysresource.resource.WBRes;

/**
 * One effect run of the square canvas, with the settings copied when it started. Run on a worker
 * thread, it applies the adjust filter, the light leak, the filter, the vignette and the border to
 * the picture in that order, then hands the result to the canvas (view) on the main thread, which
 * tells listener. The source bitmap is never recycled here.
 */
public class EffectParams implements Runnable {
    public Context context;
    public Bitmap bitmap;
    public WBRes filterRes;
    public WBRes vignetteRes;
    public WBRes borderRes;
    public Bitmap leakBitmap;
    public RotatedStickerRes leakRes;
    public GPUImageFilter filter;
    public SquareMainView view;
    public OnFilterFinishedListener listener;
    /** Draws the picture into the border's inner area. */
    public Paint paint;

    @Override
    public void run() {
        Bitmap result = bitmap;
        try {
            if (filter != null && !(filter instanceof GPUImageNoFilter)) {
                result = step(result, BitmapFilterUtils.filterBitmap(result, filter, false));
            }
            if (leakBitmap != null && !leakBitmap.isRecycled()) {
                Bitmap out = result.copy(Bitmap.Config.ARGB_8888, true);
                Paint leakPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                leakPaint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SCREEN));
                leakPaint.setAlpha(leakRes != null ? 255 * leakRes.opacity / 100 : 255);
                new Canvas(out).drawBitmap(leakBitmap, null, new android.graphics.Rect(0, 0, out.getWidth(), out.getHeight()), leakPaint);
                result = step(result, out);
            }
            if (filterRes instanceof FilterTypeRes) {
                result = step(result, BitmapFilterUtils.filterBitmapByType(context, result, ((FilterTypeRes) filterRes).getFilterType()));
            }
            if (vignetteRes instanceof VignetteRes) {
                result = step(result, BitmapFilterUtils.filterBitmapByType(context, result, ((VignetteRes) vignetteRes).filterType));
            }
            if (borderRes instanceof FrameBorderRes2 && !"b00".equals(borderRes.getName()) && !"ori".equals(borderRes.getName())) {
                result = step(result, drawBorder(result, (FrameBorderRes2) borderRes));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            result = bitmap;
        }
        final Bitmap done = result;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                view.onEffectDone(done, listener);
            }
        });
    }

    /** Keeps the newer bitmap and frees the older one unless it is the source. */
    private Bitmap step(Bitmap old, Bitmap next) {
        if (next == null) {
            return old;
        }
        if (old != bitmap && old != next && !old.isRecycled()) {
            old.recycle();
        }
        return next;
    }

    /**
     * The border's eight pieces drawn first, then the picture drawn with paint into the area inside
     * them (inset by the edges' thicknesses at drawFrame's scale), showing where the border is clear.
     */
    private Bitmap drawBorder(Bitmap src, FrameBorderRes2 border) {
        FrameImageRes frame = new FrameImageRes();
        frame.setContext(context);
        frame.setImageType(border.fromSdCard ? WBRes.LocationType.ONLINE : WBRes.LocationType.ASSERT);
        frame.leftPath = border.leftPath;
        frame.rightPath = border.rightPath;
        frame.topPath = border.topPath;
        frame.bottomPath = border.bottomPath;
        frame.leftTopCornorPath = border.leftTopPath;
        frame.leftBottomCornorPath = border.leftBottomPath;
        frame.rightTopCornorPath = border.rightTopPath;
        frame.rightBottomCornorPath = border.rightBottomPath;
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        FrameBitmapUtils.drawFrame(out.getWidth(), out.getHeight(), frame, canvas, new Paint(), 1f);
        float scale = 1.0f / Math.max(1000f / out.getWidth(), 1000f / out.getHeight());
        Bitmap left = frame.getLeftBitmap(), top = frame.getTopBitmap(), right = frame.getRightBitmap(), bottom = frame.getBottomBitmap();
        android.graphics.Rect inner = new android.graphics.Rect(FrameBitmapUtils.roundScale(left.getWidth(), scale), FrameBitmapUtils.roundScale(top.getHeight(), scale),
                out.getWidth() - FrameBitmapUtils.roundScale(right.getWidth(), scale), out.getHeight() - FrameBitmapUtils.roundScale(bottom.getHeight(), scale));
        left.recycle();
        top.recycle();
        right.recycle();
        bottom.recycle();
        canvas.drawBitmap(src, null, inner, paint);
        return out;
    }
}
