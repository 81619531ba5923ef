/*
 * Keeps the fragment and the resource it was made for; when the bitmap arrives it is wrapped with
 * the fragment's resources, tiled when the resource's fit type is TITLE, and set on the fragment's
 * canvasView.
 */
package bgfragment;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import app.imageres.CacheImageRes;

import com.sg.jalbelio.view.SquareBgFragment;

import org.obvivex.sysresource.resource.WBImageRes;

/** A picked picture background has loaded: it becomes the canvas background (tiled for TITLE). */
public class ImageLoadCallback implements WBImageRes.OnResImageLoadListener {
    public final SquareBgFragment fragment;
    public final CacheImageRes res;

    public ImageLoadCallback(SquareBgFragment fragment, CacheImageRes res) {
        this.fragment = fragment;
        this.res = res;
    }

    @Override
    public void onImageLoadFinish(Bitmap bitmap) {
        // A missing or recycled bitmap leaves the current background as it is.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(fragment.getResources(), bitmap);
        if (res.getFitType() == WBImageRes.FitType.TITLE) {
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        drawable.setDither(true);
        fragment.canvasView.setSquareBackground(drawable);
    }

    @Override
    public void onImageLoadFaile() {
    }
}
