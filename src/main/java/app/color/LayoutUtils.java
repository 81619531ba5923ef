/*
 * Static helpers in three groups: string joins onto new or caller-owned StringBuilders, small
 * float formulas (multiplyAdd feeds CamColor.toArgb), and list builders for collage templates and
 * GPU filter groups. Most builders add an item to a caller's list and return a fresh empty
 * container, so the caller keeps filling the returned object and passes it back on the next call.
 * The filter-group helpers add filters to one list but wrap a second list in the group.
 */
package app.color;

import android.content.Context;
import android.graphics.Matrix;

import collage.CollageInfo;

import com.miribex.stylephotocollage.manager.resource.collage.ComposeLayoutInfo_Free;
import com.miribex.stylephotocollage.manager.resource.collage.FrameLayoutInfo_Free;
import com.miribex.stylephotocollage.manager.resource.collage.TemplateManager;
import com.miribex.stylephotocollage.manager.resource.collage.MultiImageTemplates;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.obvivex.instafilter.filter.gpu.GPUImageFilterCreator;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageSaturationFilter;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilterGroup;
import org.obvivex.syscollage.resource.CollageRes;
import org.obvivex.syscollage.resource.collage.LibCollagePoint;

public abstract class LayoutUtils {
    public static String concat(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    /**
     * Adds two entries in order: the given point, then the template's initCollagePoint1024 point
     * for anchor and index.
     */
    public static void addPointPairWithTemplate(List collagePointList, LibCollagePoint point, MultiImageTemplates templateManager, int anchor, int index) {
        collagePointList.add(point);
        collagePointList.add(templateManager.initCollagePoint1024(anchor, index));
    }

    /**
     * scaleOffset(10, 2, 30, 0.5) = (30 - 20)·0.5 = 5.
     */
    public static float scaleOffset(float dimension, float multiplier, float scale, float factor) {
        return (scale - dimension * multiplier) * factor;
    }

    /**
     * shiftScale(5, 1, 2, 3) = (5 - 1)·2 + 3 = 11.
     */
    public static float shiftScale(float position, float offset, float factor, float base) {
        return (position - offset) * factor + base;
    }

    public static float multiplyAdd(float a, float b, float c, float addend) {
        return a * b * c + addend;
    }

    /**
     * Int arithmetic, so a large product wraps around silently; a null text throws
     * NullPointerException.
     */
    public static int hashMix(int seed, int multiplier, String text) {
        return (text.hashCode() + seed) * multiplier;
    }

    /**
     * postScale on a new identity matrix yields a pure scale about the origin.
     */
    public static Matrix createScaleMatrix(float sx, float sy) {
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        return matrix;
    }

    /**
     * The returned element is new and not yet added anywhere; it joins a frame only when passed
     * back in.
     */
    public static ComposeLayoutInfo_Free addComposeLayout(FrameLayoutInfo_Free frame, ComposeLayoutInfo_Free element) {
        frame.addLayoutInfo(element);
        return new ComposeLayoutInfo_Free();
    }

    /**
     * The returned frame is not in frameLayouts; it gets stored only when passed as previous on a
     * later call.
     */
    public static FrameLayoutInfo_Free newFrameLayout(List frameLayouts, FrameLayoutInfo_Free previous, String adjCode) {
        frameLayouts.add(previous);
        FrameLayoutInfo_Free frame = new FrameLayoutInfo_Free();
        frame.setName(adjCode);
        return frame;
    }

    /**
     * index counts back from the end: 1 is the last element, and 0 throws
     * IndexOutOfBoundsException.
     */
    public static Object getFromEnd(ArrayList list, int index) {
        return list.get(list.size() - index);
    }

    /**
     * Order is prefix, number, suffix, delimiter: buildKey(3, 7, "a", "b") gives "a3b7".
     */
    public static String buildKey(int number, int delimiter, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(number);
        builder.append(suffix);
        builder.append(delimiter);
        return builder.toString();
    }

    public static String appendInt(int value, String text) {
        StringBuilder builder = new StringBuilder(text);
        builder.append(value);
        return builder.toString();
    }

    /**
     * String concatenation turns a null into "null", whereas concat throws NullPointerException
     * when a is null.
     */
    public static String concatStrings(String a, String b) {
        return String.valueOf(a) + b;
    }

    public static String concatFour(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    /**
     * Appends into the caller's builder, so it stays changed, and the returned string holds
     * everything it now contains.
     */
    public static String appendIntAndString(StringBuilder builder, int value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String a, String b, int value) {
        builder.append(a);
        builder.append(b);
        builder.append(value);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * The new CollageInfo goes into target; the returned list is a fresh one for the next set of
     * points.
     */
    public static ArrayList addPointsList(int count1, int count2, List pointsB, List target) {
        target.add(new CollageInfo(pointsB, count1, count2));
        return new ArrayList();
    }

    public static ArrayList addNamedPoints(List pointsB, int count1, int count2, String code, List target) {
        target.add(new CollageInfo(pointsB, count1, count2, code));
        return new ArrayList();
    }

    public static ArrayList addResource(List resources, CollageRes resource) {
        resources.add(resource);
        return new ArrayList();
    }

    /** Same as addResource: the item goes into items, and an empty info list comes back. */
    public static List addItemAndNewInfo(List items, CollageRes item) {
        items.add(item);
        return new ArrayList();
    }

    public static String appendAndBuild(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    /**
     * Adds the saturation filter, then the curve filter, to list; the group wraps result, so they
     * reach it only when list is result.
     */
    public static GPUImageFilterGroup createSaturationGroup(float saturation, LinkedList list, Context context, String curveName, LinkedList result) {
        list.add(new GPUImageSaturationFilter(saturation));
        list.add(GPUImageFilterCreator.createACVCurveFilter(context, curveName));
        return new GPUImageFilterGroup(result);
    }

    public static GPUImageFilterGroup createBlendGroup(Context context, Class filterClass, String binName, LinkedList list, LinkedList result) {
        list.add(GPUImageFilterCreator.createBlendFilter(context, filterClass, binName));
        return new GPUImageFilterGroup(result);
    }

    public static GPUImageFilterGroup createTwoInputGroup(Context context, String binName, Class filterClass, LinkedList list, LinkedList result) {
        list.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, binName, filterClass));
        return new GPUImageFilterGroup(result);
    }

    public static GPUImageFilterGroup createCurveGroup(Context context, String curveName, LinkedList list, LinkedList result) {
        list.add(GPUImageFilterCreator.createACVCurveFilter(context, curveName));
        return new GPUImageFilterGroup(result);
    }

    /**
     * Same as addPointsList but with no fresh list returned.
     */
    public static void addPointPairSimple(int count1, int count2, List pointsA, List pointsB) {
        pointsB.add(new CollageInfo(pointsA, count1, count2));
    }

    public static void addCollagePoint(List pointsA, LibCollagePoint point, TemplateManager templateManager, int anchor, int index) {
        pointsA.add(point);
        pointsA.add(templateManager.initCollagePoint(anchor, index));
    }

    /**
     * Differs from addCollagePoint only in taking a MultiImageTemplates as the source of the
     * second point.
     */
    public static void addCollagePointAlt(List pointsA, LibCollagePoint point, MultiImageTemplates templateManager, int anchor, int index) {
        pointsA.add(point);
        pointsA.add(templateManager.initCollagePoint(anchor, index));
    }

    /**
     * Reverses shiftScale for the same factor: scaleDivideAdd(11, 3, 2, 1) = (11 - 3)/2 + 1 = 5;
     * factor 0 gives an infinite or NaN result.
     */
    public static float scaleDivideAdd(float position, float offset, float factor, float base) {
        return (position - offset) / factor + base;
    }
}
