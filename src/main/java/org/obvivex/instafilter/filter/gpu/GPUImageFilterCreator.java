/*
 * Every factory creates the filter class by reflection, either through its public no-argument
 * constructor or, for vignettes, through a public (PointF, float, float) constructor. It then
 * loads the filter's asset through the context's AssetManager. A reflection failure becomes an
 * IllegalArgumentException whose message is the class name. A failure to read an asset does not
 * stop the build. The overloads chain into one another: the path-only forms default to
 * GPUImageToneCurveFilter, and the mix forms build first and apply the mix last.
 */
package org.obvivex.instafilter.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import java.io.IOException;
import java.io.InputStream;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/**
 * Builds the filters that need an asset: tone curves from .acv or .dat files, and two-input
 * filters with their second image (an asset picture or one solid colour). An asset that cannot
 * be read is reported and the filter is returned without it.
 */
public class GPUImageFilterCreator {

    public static GPUImageFilter createACVCurveFilter(Context context, String path) {
        return createACVCurveFilter(context, path, GPUImageToneCurveFilter.class);
    }

    public static GPUImageFilter createACVCurveFilter(Context context, String path, float mix) {
        return createACVCurveFilter(context, path, mix, GPUImageToneCurveFilter.class);
    }

    public static GPUImageFilter createACVCurveFilter(Context context, String path, float mix, Class<? extends GPUImageToneCurveFilter> filterClass) {
        GPUImageFilter filter = createACVCurveFilter(context, path, filterClass);
        // Applied after the curve is loaded, to the finished filter.
        filter.setMix(mix);
        return filter;
    }

    public static GPUImageFilter createACVCurveFilter(Context context, String path, Class<? extends GPUImageToneCurveFilter> filterClass) {
        // filterClass must have a public no-argument constructor, or an IllegalArgumentException
        // is thrown.
        GPUImageToneCurveFilter filter = newInstance(filterClass);
        try {
            InputStream in = context.getAssets().open(path);
            filter.setFromCurveFileInputStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filter;
    }

    public static GPUImageFilter createDATCurveFilter(Context context, String path) {
        // Always the plain tone-curve class; unlike the .acv path there is no subclass to choose.
        GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
        try {
            InputStream in = context.getAssets().open(path);
            filter.setFromDatCurveFileInputStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filter;
    }

    /** A two-input filter whose second image is set later by the caller. */
    public static GPUImageFilter createBlendFilter(Context context, Class<? extends GPUImageTwoInputFilter> filterClass) {
        return newInstance(filterClass);
    }

    /** A two-input filter over an asset picture. */
    public static GPUImageFilter createBlendFilter(Context context, Class<? extends GPUImageTwoInputFilter> filterClass, String path) {
        return createFilterForTwoInputFilter(context, path, filterClass);
    }

    /** A two-input filter over one ARGB colour; its alpha sets how strongly the blend shows. */
    public static GPUImageFilter createBlendFilter(Context context, int color, Class<? extends GPUImageTwoInputFilter> filterClass) {
        GPUImageTwoInputFilter filter = newInstance(filterClass);
        // A 2×2 bitmap in one colour serves as the second input, since every sample of it reads
        // the same colour.
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        filter.setBitmap(bitmap);
        return filter;
    }

    public static GPUImageFilter createFilterForTwoInputFilter(Context context, String path, Class<? extends GPUImageTwoInputFilter> filterClass) {
        GPUImageTwoInputFilter filter = newInstance(filterClass);
        // loadAssetBitmap gives null for an empty path, an unreadable asset or undecodable data,
        // and setBitmap then receives that null.
        filter.setBitmap(loadAssetBitmap(context, path));
        return filter;
    }

    public static GPUImageFilter createFilterForVignetteTwoInputFilter(Context context, String path, PointF center, float start, float end, Class<? extends GPUImageTwoInputFilter> filterClass) {
        GPUImageTwoInputFilter filter;
        try {
            // getConstructor finds only public constructors, and the parameter types must match
            // exactly, with the float parameters as primitive float.
            filter = filterClass.getConstructor(PointF.class, float.class, float.class).newInstance(center, start, end);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(filterClass.getName(), e);
        }
        filter.setBitmap(loadAssetBitmap(context, path));
        return filter;
    }

    private static Bitmap loadAssetBitmap(Context context, String path) {
        // A null path and an empty path are treated the same, and no asset is opened.
        if (path == null || path.length() == 0) {
            return null;
        }
        try {
            InputStream in = context.getAssets().open(path);
            // decodeStream returns null for data it cannot decode, so null can come back without
            // any exception.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static <T> T newInstance(Class<T> filterClass) {
        try {
            // Both a missing constructor and a failed instantiation are
            // ReflectiveOperationException, so they end in the same unchecked exception.
            return filterClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(filterClass.getName(), e);
        }
    }
}
