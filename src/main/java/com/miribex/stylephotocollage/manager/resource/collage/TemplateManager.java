/*
 * Builds the catalogue of collage templates for one region count and serves it by position or by
 * name through ResProvider. A constructor picks the count (cType) and the frame width, may store a
 * custom aspect ratio, and then calls CreatResList, which clears resList and fills it again. Each
 * template is a list of regions whose corner points come from the initCollagePoint helpers on a
 * 3060-unit square canvas. LayoutUtils groups those points into CollageInfo objects, and
 * initAssetItem wraps them with a name and an icon asset. Counts 1 to 4 are built here, with the
 * two-region layouts in withTwoImageTpl; counts 5 to 9 come from MultiImageTemplates, which
 * appends to the same list.
 */
package com.miribex.stylephotocollage.manager.resource.collage;

import android.content.Context;
import android.graphics.Point;

import display.DisplayUtil;
import collage.CollageInfo;
import app.color.LayoutUtils;
import resource.ResProvider;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.syscollage.resource.CollageRes;
import org.obvivex.syscollage.resource.collage.LibCollagePoint;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

/**
 * Each instance owns one resList, and getCount and getRes(int) answer from it. Every change to
 * that list goes through CreatResList: either directly, through the private withTwoImageTpl, or
 * through the MultiImageTemplates calls it makes. So the list always reflects the last cType
 * built, and rebuilding with another cType replaces it rather than merging. Only customSize is
 * shared between instances; the sizes, list and context are per object.
 */
public class TemplateManager implements ResProvider {

    /**
     * Side length of the square design canvas. Every hard-coded coordinate in this class lies
     * within 0..3060, and the points scaled from the 1024 grid land in the same range. The
     * custom-ratio frame is fitted inside this square, so changing the constant alone moves only
     * that frame. The fixed-coordinate templates keep their literal values.
     */
    private static final int customSize = 3060;
    /**
     * Templates in insertion order, which is the order that getRes(int) indexes and getCount
     * reports. CreatResList empties it before each build. For counts 5 to 9 the list is passed to
     * MultiImageTemplates, which adds to it directly, so it is never replaced by another list
     * object.
     */
    private List<CollageRes> resList = new ArrayList<CollageRes>();

    /**
     * Requested width and height of the custom single-photo frame. Both stay 0 until setCustomRes
     * stores a pair. On a cType 1 build, only a pair with both values positive makes CreatResList
     * add the fitted g1_n_c frame at the front of the list.
     */
    private int customResWidth = 0;
    private int customResHight = 0;
    /**
     * Kept only to hand to MultiImageTemplates in the 5 to 9 branches; the templates built in this
     * class never read it.
     */
    private Context mContext;

    /**
     * Default setup: the two-region templates, with the pixel value of 10 dp as both inner and
     * outer frame width. This constructor never calls setCustomRes, so the custom sizes stay 0.
     */
    public TemplateManager(Context context) {
        mContext = context;
        // The corner radius handed on is the pixel value of 0 dp, as computed by DisplayUtil. The
        // same expression appears in every constructor.
        int roundRadius = DisplayUtil.dpToPx(context, 0);
        int frameWidth = DisplayUtil.dpToPx(context, 10);
        CreatResList(frameWidth, frameWidth, roundRadius, 2);
    }

    /**
     * Same widths and radius as the default constructor, but the region count comes from cType.
     * For cType 1 the custom frame is left out here, because the custom sizes are still 0 when
     * CreatResList checks them, so the list starts at g1_1 with 12 templates.
     */
    public TemplateManager(Context context, int cType) {
        mContext = context;
        int roundRadius = DisplayUtil.dpToPx(context, 0);
        int frameWidth = DisplayUtil.dpToPx(context, 10);
        CreatResList(frameWidth, frameWidth, roundRadius, cType);
    }

    /**
     * frameWidth goes to CreatResList without a dpToPx conversion, unlike the 10 dp default, so
     * callers pass pixels. The value becomes both the inner and the outer width.
     */
    public TemplateManager(Context context, int frameWidth, int cType) {
        mContext = context;
        CreatResList(frameWidth, frameWidth, DisplayUtil.dpToPx(context, 0), cType);
    }

    /**
     * The only constructor that can produce the custom-ratio frame. For cType 1 it stores the
     * requested size first and then builds. Any other cType ignores both resolution arguments.
     */
    public TemplateManager(Context context, int cType, int customResolutionWidth, int customResolutionHeight) {
        mContext = context;
        int roundRadius = DisplayUtil.dpToPx(context, 0);
        int frameWidth = DisplayUtil.dpToPx(context, 10);
        if (cType == 1) {
            // A zero in either dimension replaces both with 300 by 400, a portrait ratio. Negative
            // values are not caught here. They are stored as given, fail the positive check in
            // CreatResList, and the list is then built without the custom frame.
            if (customResolutionWidth == 0 || customResolutionHeight == 0) {
                customResolutionWidth = 300;
                customResolutionHeight = 400;
            }
            // This must run before CreatResList below, which reads the stored size while it
            // builds. With the two calls swapped, the first build would see zeros and skip g1_n_c.
            setCustomRes(customResolutionWidth, customResolutionHeight);
        }
        CreatResList(frameWidth, frameWidth, roundRadius, cType);
    }

    /**
     * Adds the 25 two-photo templates, passing startIndex through startIndex + 24 as itemIndex. Returns
     * that last value so a caller could continue numbering after it. Each template gets fresh
     * infos and collage lists, because the previous infos has already been handed to the previous
     * CollageRes.
     */
    private int withTwoImageTpl(int innerFrameWidth, int outFrameWidth, int roundRadius, int startIndex) {
        // collage holds the points of the region being started. collage2 holds the list that
        // LayoutUtils hands back after a region is closed, and the next region's points are
        // appended to it. Points added to the wrong one of the two would join the wrong region.
        ArrayList<CollageInfo> infos = new ArrayList<CollageInfo>();
        ArrayList<LibCollagePoint> collage = new ArrayList<LibCollagePoint>();
        ArrayList<LibCollagePoint> collage2;
        CollageInfo ci;

        // g2_2: the left half spans x 0..1530 at full height, and the right half spans 1530..3060.
        // The vertices on the shared edge x 1530 use the four-argument initCollagePoint.
        collage.add(initCollagePoint(0, 0));
        collage.add(initCollagePoint(1530, 0, 1, 0));
        collage.add(initCollagePoint(1530, 3060, 1, 0));
        collage.add(initCollagePoint(0, 3060));
        // addPointsList takes the completed first region, both widths and infos, and returns the
        // list that receives the second region's points. That is why the next three lines write to
        // collage2, not to collage.
        collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(1530, 0, 1, 0), this, 3060, 0);
        collage2.add(initCollagePoint(3060, 3060));
        collage2.add(initCollagePoint(1530, 3060, 1, 0));
        // Here the last region is wrapped in a CollageInfo by hand and added to infos. Most later
        // templates close their last region with addPointPairSimple instead, which takes the same
        // widths.
        infos.add(new CollageInfo(collage2, outFrameWidth, innerFrameWidth));
        resList.add(initAssetItem("g2_2", WBImageRes.FitType.TITLE, "template/g2_2.png", infos, roundRadius, startIndex, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        // g2_n_x: two offset rectangles. The top one spans 240..2210 by 200..1430 and the bottom
        // one 830..2800 by 1630..2860. Both are 1970 by 1230, with a 200-unit gap between y 1430
        // and 1630.
        LayoutUtils.addCollagePoint(collage, initCollagePoint(240, 200), this, 2210, 200);
        collage.add(initCollagePoint(2210, 1430));
        collage.add(initCollagePoint(240, 1430));
        collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(830, 1630), this, 2800, 1630);
        collage2.add(initCollagePoint(2800, 2860));
        collage2.add(initCollagePoint(830, 2860));
        // addPointPairSimple closes the last region into infos. It has to come after every point
        // of collage2 has been added, and before infos is passed to initAssetItem on the next
        // line.
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
        resList.add(initAssetItem("g2_n_x", WBImageRes.FitType.TITLE, "template/Artboard2_1.png", infos, roundRadius, startIndex + 1, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        // g2_n_7: two overlapping rectangles, 108..2316 by 208..2127 and 1682..2950 by 1723..2869,
        // sharing the block 1682..2316 by 1723..2127. Each carries the same mask image path. Both
        // width arguments are outFrameWidth, so innerFrameWidth has no effect on this template.
        LayoutUtils.addCollagePoint(collage, initCollagePoint(108, 208), this, 2316, 208);
        collage.add(initCollagePoint(2316, 2127));
        collage.add(initCollagePoint(108, 2127));
        collage2 = LayoutUtils.addNamedPoints(collage, outFrameWidth, outFrameWidth, "template/mask/mask_heart1.png", infos);
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(1682, 1723), this, 2950, 1723);
        collage2.add(initCollagePoint(2950, 2869));
        collage2.add(initCollagePoint(1682, 2869));
        infos.add(new CollageInfo(collage2, outFrameWidth, outFrameWidth, "template/mask/mask_heart1.png"));
        resList.add(initAssetItem("g2_n_7", WBImageRes.FitType.TITLE, "template/g2_n_7.png", infos, roundRadius, startIndex + 2, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        // g2_n_8: the first region is the whole canvas. The second is an 847-unit square at
        // 1744..2591 on both axes (2591 - 1744 = 847), sitting in the lower right.
        LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
        collage.add(initCollagePoint(3060, 3060));
        collage.add(initCollagePoint(0, 3060));
        collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(1744, 1744), this, 2591, 1744);
        collage2.add(initCollagePoint(2591, 2591));
        collage2.add(initCollagePoint(1744, 2591));
        ci = new CollageInfo(collage2, outFrameWidth, innerFrameWidth);
        // The flags are set after the CollageInfo is built and before infos.add, so the region
        // carries them by the time initAssetItem wraps the list. g2_n_9 and g2_n_11 repeat this
        // pattern.
        ci.circular = true;
        ci.border = false;
        infos.add(ci);
        resList.add(initAssetItem("g2_n_8", WBImageRes.FitType.TITLE, "template/g2_n_8.png", infos, roundRadius, startIndex + 3, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
        collage.add(initCollagePoint(3060, 3060));
        collage.add(initCollagePoint(0, 3060));
        collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
        // g2_n_9: after a full-canvas region, the second region's coordinates form a diamond
        // centred on (1530, 1530) that reaches 340 and 2720 on each axis. It is marked circular
        // and borderless like g2_n_8.
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(1530, 340), this, 2720, 1530);
        collage2.add(initCollagePoint(1530, 2720));
        collage2.add(initCollagePoint(340, 1530));
        ci = new CollageInfo(collage2, outFrameWidth, innerFrameWidth);
        ci.circular = true;
        ci.border = false;
        infos.add(ci);
        resList.add(initAssetItem("g2_n_9", WBImageRes.FitType.TITLE, "template/g2_n_9.png", infos, roundRadius, startIndex + 4, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
        collage.add(initCollagePoint(3060, 3060));
        collage.add(initCollagePoint(0, 3060));
        collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
        // g2_n_10: the second region's coordinates are (398, 760), (2662, 760) and (1530, 2720),
        // over a full-canvas first region. It is closed by addPointPairSimple, so unlike its
        // neighbours it gets no circular flag.
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(398, 760), this, 2662, 760);
        collage2.add(initCollagePoint(1530, 2720));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
        resList.add(initAssetItem("g2_n_10", WBImageRes.FitType.TITLE, "template/g2_n_10.png", infos, roundRadius, startIndex + 5, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
        collage.add(initCollagePoint(3060, 3060));
        collage.add(initCollagePoint(0, 3060));
        collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
        // g2_n_11: six coordinates around the centre give a hexagon: (450, 906), (1530, 284),
        // (2610, 906), (2610, 2154), (1530, 2777) and (450, 2154). The flags are set by hand on
        // its CollageInfo.
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(450, 906), this, 1530, 284);
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(2610, 906), this, 2610, 2154);
        collage2.add(initCollagePoint(1530, 2777));
        collage2.add(initCollagePoint(450, 2154));
        ci = new CollageInfo(collage2, outFrameWidth, innerFrameWidth);
        ci.circular = true;
        ci.border = false;
        infos.add(ci);
        resList.add(initAssetItem("g2_n_11", WBImageRes.FitType.TITLE, "template/g2_n_11.png", infos, roundRadius, startIndex + 6, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
        collage.add(initCollagePoint(3060, 3060));
        collage.add(initCollagePoint(0, 3060));
        collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
        // g2_n_12: eight coordinates over a full-canvas first region, running from (386, 932)
        // across the top through (1530, 776) and down to (1530, 2756). Like g2_n_10, it is closed
        // by addPointPairSimple without a circular flag.
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(386, 932), this, 926, 475);
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(1530, 776), this, 2133, 475);
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(2674, 932), this, 2674, 1740);
        collage2.add(initCollagePoint(1530, 2756));
        collage2.add(initCollagePoint(386, 1740));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
        resList.add(initAssetItem("g2_n_12", WBImageRes.FitType.TITLE, "template/g2_n_12.png", infos, roundRadius, startIndex + 7, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        // g2_n_6: two panels that share the edge from (1530, 0) to (1530, 2478). The left panel
        // runs from (0, 682) up to (1530, 0) and down to (0, 3060). The right panel mirrors it,
        // from (3060, 682) to (3060, 3060), which gives both panels slanted tops and bottoms.
        LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 682), this, 1530, 0);
        collage.add(initCollagePoint(1530, 2478));
        collage.add(initCollagePoint(0, 3060));
        collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(1530, 0), this, 3060, 682);
        collage2.add(initCollagePoint(3060, 3060));
        collage2.add(initCollagePoint(1530, 2478));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
        resList.add(initAssetItem("g2_n_6", WBImageRes.FitType.TITLE, "template/g2_n_6.png", infos, roundRadius, startIndex + 8, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        // g2_n_4: the top region spans 0..1872 and the bottom region 1188..3060. They overlap by
        // 684 rows (1872 - 1188). The first region gets mask img1 through addNamedPoints; the
        // second gets img2 through the CollageInfo constructor. Both get outFrameWidth for both
        // widths.
        LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
        collage.add(initCollagePoint(3060, 1872));
        collage.add(initCollagePoint(0, 1872));
        collage2 = LayoutUtils.addNamedPoints(collage, outFrameWidth, outFrameWidth, "template/mask/2/g2_n_4/img1.png", infos);
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 1188), this, 3060, 1188);
        collage2.add(initCollagePoint(3060, 3060));
        collage2.add(initCollagePoint(0, 3060));
        infos.add(new CollageInfo(collage2, outFrameWidth, outFrameWidth, "template/mask/2/g2_n_4/img2.png"));
        resList.add(initAssetItem("g2_n_4", WBImageRes.FitType.TITLE, "template/g2_n_4.png", infos, roundRadius, startIndex + 9, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        // g2_n_5: the same overlap as g2_n_4 turned on its side. The columns span 0..1872 and
        // 1188..3060, with masks 1.png and 2.png from their own folder.
        LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 1872, 0);
        collage.add(initCollagePoint(1872, 3060));
        collage.add(initCollagePoint(0, 3060));
        collage2 = LayoutUtils.addNamedPoints(collage, outFrameWidth, outFrameWidth, "template/mask/2/g2_n_5/1.png", infos);
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(1188, 0), this, 3060, 0);
        collage2.add(initCollagePoint(3060, 3060));
        collage2.add(initCollagePoint(1188, 3060));
        infos.add(new CollageInfo(collage2, outFrameWidth, outFrameWidth, "template/mask/2/g2_n_5/2.png"));
        resList.add(initAssetItem("g2_n_5", WBImageRes.FitType.TITLE, "template/g2_n_5.png", infos, roundRadius, startIndex + 10, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        // g2_x_2: the same 1970 by 1230 rectangles and 200-unit gap as g2_n_x, with the horizontal
        // offsets swapped. The top rectangle now starts at x 830 and the bottom one at x 240.
        LayoutUtils.addCollagePoint(collage, initCollagePoint(830, 200), this, 2800, 200);
        collage.add(initCollagePoint(2800, 1430));
        collage.add(initCollagePoint(830, 1430));
        collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(240, 1630), this, 2210, 1630);
        collage2.add(initCollagePoint(2210, 2860));
        collage2.add(initCollagePoint(240, 2860));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
        resList.add(initAssetItem("g2_x_2", WBImageRes.FitType.TITLE, "template/Artboard2_2.png", infos, roundRadius, startIndex + 11, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        // g2_x_3: the left panel spans 170..1420 by 880..2860 and the right panel 1610..2860 by
        // 210..2190. Both are 1250 wide and 1980 tall; the right one is raised by 670 (880 - 210),
        // and 190 units separate them.
        LayoutUtils.addCollagePoint(collage, initCollagePoint(170, 880), this, 1420, 880);
        collage.add(initCollagePoint(1420, 2860));
        collage.add(initCollagePoint(170, 2860));
        collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(1610, 210), this, 2860, 210);
        collage2.add(initCollagePoint(2860, 2190));
        collage2.add(initCollagePoint(1610, 2190));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
        resList.add(initAssetItem("g2_x_3", WBImageRes.FitType.TITLE, "template/Artboard2_3.png", infos, roundRadius, startIndex + 12, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        // g2_x_4: the mirror of g2_x_3's stagger. The left panel spans 180..1430 by 210..2190 and
        // the right panel 1640..2890 by 940..2920, lowered by 730. Both panels are still 1250 by
        // 1980.
        LayoutUtils.addCollagePoint(collage, initCollagePoint(180, 210), this, 1430, 210);
        collage.add(initCollagePoint(1430, 2190));
        collage.add(initCollagePoint(180, 2190));
        collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(1640, 940), this, 2890, 940);
        collage2.add(initCollagePoint(2890, 2920));
        collage2.add(initCollagePoint(1640, 2920));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
        resList.add(initAssetItem("g2_x_4", WBImageRes.FitType.TITLE, "template/Artboard2_4.png", infos, roundRadius, startIndex + 13, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        // g2_x_6: two columns at the same height, 290..2810. They span x 220..1440 (1220 wide) and
        // 1640..2840 (1200 wide), with a 200-unit gap between them.
        LayoutUtils.addCollagePoint(collage, initCollagePoint(220, 290), this, 1440, 290);
        collage.add(initCollagePoint(1440, 2810));
        collage.add(initCollagePoint(220, 2810));
        collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(1640, 290), this, 2840, 290);
        collage2.add(initCollagePoint(2840, 2810));
        collage2.add(initCollagePoint(1640, 2810));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
        resList.add(initAssetItem("g2_x_6", WBImageRes.FitType.TITLE, "template/Artboard2_6.png", infos, roundRadius, startIndex + 14, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        // g2_x_10: two rows spanning x 260..2800, at y 180..1430 and 1620..2870. Each is 1250
        // tall, with a 190-unit gap between them.
        LayoutUtils.addCollagePoint(collage, initCollagePoint(260, 180), this, 2800, 180);
        collage.add(initCollagePoint(2800, 1430));
        collage.add(initCollagePoint(260, 1430));
        collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(260, 1620), this, 2800, 1620);
        collage2.add(initCollagePoint(2800, 2870));
        collage2.add(initCollagePoint(260, 2870));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
        resList.add(initAssetItem("g2_x_10", WBImageRes.FitType.TITLE, "template/Artboard2_10.png", infos, roundRadius, startIndex + 15, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        // g2_n_1: the top region goes from (0, 0) down the left edge to y 1310. Its lower edge
        // then steps between y 1310 and 1747 at x 437, 874, 1310, 1747, 2184 and 2620, ends at
        // (3060, 1747) and closes at (3060, 0). Points built with true get extFlag 0.
        LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 0, 1310);
        collage.add(initCollagePoint(437, 1747, true));
        LayoutUtils.addCollagePoint(collage, initCollagePoint(874, 1310, true), this, 1310, 1747);
        LayoutUtils.addCollagePoint(collage, initCollagePoint(1747, 1310), this, 2184, 1747);
        collage.add(initCollagePoint(2620, 1310, true));
        collage.add(initCollagePoint(3060, 1747, true));
        collage.add(initCollagePoint(3060, 0));
        collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
        // The bottom region walks the same stepped vertices in the same left-to-right order,
        // starting at (0, 3060) and ending at (3060, 3060). Both regions therefore share one
        // zig-zag edge, and moving a step point means editing it in both lists.
        collage2.add(initCollagePoint(0, 3060));
        collage2.add(initCollagePoint(0, 1310, true));
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(437, 1747, true), this, 874, 1310);
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(1310, 1747), this, 1747, 1310);
        collage2.add(initCollagePoint(2184, 1747, true));
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(2620, 1310, true), this, 3060, 1747);
        collage2.add(initCollagePoint(3060, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
        resList.add(initAssetItem("g2_n_1", WBImageRes.FitType.TITLE, "template/g2_n_1.png", infos, roundRadius, startIndex + 16, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        // g2_n_2: a staircase of 765-unit steps, a quarter of 3060. The upper-left region descends
        // from (0, 3060) through (765, 2295), (1530, 1530) and (2295, 765) to (3060, 765), then
        // closes at (3060, 0).
        LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 0, 3060);
        collage.add(initCollagePoint(765, 3060, true));
        LayoutUtils.addCollagePoint(collage, initCollagePoint(765, 2295, true), this, 1530, 2295);
        LayoutUtils.addCollagePoint(collage, initCollagePoint(1530, 1530), this, 2295, 1530);
        collage.add(initCollagePoint(2295, 765, true));
        collage.add(initCollagePoint(3060, 765, true));
        collage.add(initCollagePoint(3060, 0));
        collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
        // The lower-right region repeats the stair corners from (765, 3060) to (3060, 765) and
        // closes through (3060, 3060), so the two regions meet along the whole staircase.
        collage2.add(initCollagePoint(765, 3060));
        collage2.add(initCollagePoint(765, 2295, true));
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(1530, 2295, true), this, 1530, 1530);
        collage2.add(initCollagePoint(2295, 1530, true));
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(2295, 765, true), this, 3060, 765);
        collage2.add(initCollagePoint(3060, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
        resList.add(initAssetItem("g2_n_2", WBImageRes.FitType.TITLE, "template/g2_n_2.png", infos, roundRadius, startIndex + 17, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        // g2_n_3: drawn on a 1024 grid and scaled by initCollagePoint1024, so 256 becomes 765, 512
        // becomes 1530, 768 becomes 2295 and 1024 becomes 3060. The stairs step down from (0, 256)
        // to (1024, 1024), mirroring g2_n_2's direction with the same step size.
        collage.add(initCollagePoint1024(0, 0));
        collage.add(initCollagePoint1024(1024, 0));
        collage.add(initCollagePoint1024(1024, 1024));
        collage.add(initCollagePoint1024(768, 1024, true));
        collage.add(initCollagePoint1024(768, 768, true));
        collage.add(initCollagePoint1024(512, 768));
        collage.add(initCollagePoint1024(512, 512));
        collage.add(initCollagePoint1024(256, 512));
        collage.add(initCollagePoint1024(256, 256, true));
        collage.add(initCollagePoint1024(0, 256, true));
        collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
        // The second region lists the same stair corners from (0, 256) to (768, 1024) and closes
        // at (0, 1024). It is scaled the same way, so its vertices match the first region's
        // vertices exactly.
        collage2.add(initCollagePoint1024(0, 256));
        collage2.add(initCollagePoint1024(256, 256, true));
        collage2.add(initCollagePoint1024(256, 512, true));
        collage2.add(initCollagePoint1024(512, 512));
        collage2.add(initCollagePoint1024(512, 768, true));
        collage2.add(initCollagePoint1024(768, 768, true));
        collage2.add(initCollagePoint1024(768, 1024));
        collage2.add(initCollagePoint1024(0, 1024));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
        resList.add(initAssetItem("g2_n_3", WBImageRes.FitType.TITLE, "template/g2_n_3.png", infos, roundRadius, startIndex + 18, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        // g2_1: the top half, 0..1530, is wrapped in a CollageInfo directly instead of through
        // addPointsList. The shared edge at y 1530 uses the four-argument initCollagePoint.
        LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
        collage.add(initCollagePoint(3060, 1530, 0, 1));
        collage.add(initCollagePoint(0, 1530, 0, 1));
        infos.add(new CollageInfo(collage, outFrameWidth, innerFrameWidth));
        // A new list starts the bottom half, because the previous list is now held by the
        // CollageInfo added just above. The bottom half then goes through addCollagePoint and
        // addPointPairSimple like the other templates.
        collage = new ArrayList<LibCollagePoint>();
        collage.add(initCollagePoint(0, 1530, 0, 1));
        LayoutUtils.addCollagePoint(collage, initCollagePoint(3060, 1530, 0, 1), this, 3060, 3060);
        collage.add(initCollagePoint(0, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage, infos);
        resList.add(initAssetItem("g2_1", WBImageRes.FitType.TITLE, "template/g2_1.png", infos, roundRadius, startIndex + 19, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        // g2_5: a vertical split at x 1020, one third of 3060, so the left photo gets 1020 units
        // and the right one 2040. The g2_6 template below moves the split to 2040.
        LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 1020, 0);
        collage.add(initCollagePoint(1020, 3060));
        collage.add(initCollagePoint(0, 3060));
        collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(1020, 0), this, 3060, 0);
        collage2.add(initCollagePoint(3060, 3060));
        collage2.add(initCollagePoint(1020, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
        resList.add(initAssetItem("g2_5", WBImageRes.FitType.TITLE, "template/g2_5.png", infos, roundRadius, startIndex + 20, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        // g2_6: the same two-column layout as g2_5, with the split at x 2040, so the wide column
        // is on the left.
        LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 2040, 0);
        collage.add(initCollagePoint(2040, 3060));
        collage.add(initCollagePoint(0, 3060));
        collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(2040, 0), this, 3060, 0);
        collage2.add(initCollagePoint(3060, 3060));
        collage2.add(initCollagePoint(2040, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
        resList.add(initAssetItem("g2_6", WBImageRes.FitType.TITLE, "template/g2_6.png", infos, roundRadius, startIndex + 21, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        // g2_3: a horizontal split at y 1020, giving a 1020-tall top row and a 2040-tall bottom
        // row. g2_4 below moves the split to 2040.
        LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
        collage.add(initCollagePoint(3060, 1020));
        collage.add(initCollagePoint(0, 1020));
        collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 1020), this, 3060, 1020);
        collage2.add(initCollagePoint(3060, 3060));
        collage2.add(initCollagePoint(0, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
        resList.add(initAssetItem("g2_3", WBImageRes.FitType.TITLE, "template/g2_3.png", infos, roundRadius, startIndex + 22, outFrameWidth));

        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        // g2_4: the mirror of g2_3, with the split at y 2040, so the taller row is on top.
        LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
        collage.add(initCollagePoint(3060, 2040));
        collage.add(initCollagePoint(0, 2040));
        collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 2040), this, 3060, 2040);
        collage2.add(initCollagePoint(3060, 3060));
        collage2.add(initCollagePoint(0, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
        resList.add(initAssetItem("g2_4", WBImageRes.FitType.TITLE, "template/g2_4.png", infos, roundRadius, startIndex + 23, outFrameWidth));

        // lastIndex is both the itemIndex of the final template and the return value. A template added
        // after this one has to move this line and use a higher number.
        int lastIndex = startIndex + 24;
        infos = new ArrayList<CollageInfo>();
        collage = new ArrayList<LibCollagePoint>();
        // g2_7: a horizontal split at y 2295, three quarters of 3060, leaving a 765-tall bottom
        // strip.
        LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
        collage.add(initCollagePoint(3060, 2295));
        collage.add(initCollagePoint(0, 2295));
        collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
        LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 2295), this, 3060, 2295);
        collage2.add(initCollagePoint(3060, 3060));
        collage2.add(initCollagePoint(0, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
        resList.add(initAssetItem("g2_7", WBImageRes.FitType.TITLE, "template/g2_7.png", infos, roundRadius, lastIndex, outFrameWidth));
        return lastIndex;
    }

    /**
     * Rebuilds resList for one region count. The list is cleared first, so calling this again
     * replaces the templates instead of appending. A cType outside 1 to 9 leaves the list empty;
     * getCount is then 0 and getRes(int) returns null. Both widths and roundRadius are passed to
     * the count 2 to 9 builders, but the single-region branch uses fixed widths and radii for most
     * of its entries.
     */
    public void CreatResList(int innerFrameWidth, int outFrameWidth, int roundRadius, int cType) {
        resList.clear();
        ArrayList<CollageInfo> infos = new ArrayList<CollageInfo>();
        CollageInfo ci = new CollageInfo();
        ArrayList<LibCollagePoint> collage = new ArrayList<LibCollagePoint>();
        ArrayList<LibCollagePoint> collage2;
        int index = 0;
        // When the custom-ratio frame is built it goes in first with itemIndex 0, and index moves every
        // later single-photo template up by one. When either custom dimension is not positive,
        // index stays 0 and the list starts at g1_1. That gives 12 templates here, or 13 with the
        // custom frame.
        if (cType == 1) {
            // a single frame fitted to the custom aspect ratio comes first
            if (customResWidth > 0 && customResHight > 0) {
                int w;
                int h;
                int offsetX;
                int offsetY;
                // Fits the stored ratio inside the 3060 square and centres it on the short axis.
                // For 300 by 400, the height is larger, so w = (int)(300 * 3060 / 400 + 0.5) =
                // 2295, offsetX = (3060 - 2295) / 2 = 382, h = 3060 and offsetY = 0.
                if (customResHight > customResWidth) {
                    // Casting customSize to float makes the product and quotient float arithmetic,
                    // so the fraction survives until + 0.5f rounds it. The int product is never
                    // formed, so large sizes cannot overflow int here.
                    w = (int) (customResWidth * (float) customSize / customResHight + 0.5f);
                    offsetX = (customSize - w) / 2;
                    h = customSize;
                    offsetY = 0;
                } else {
                    // Width at least height, ties included. For 1920 by 1080, h = (int)(1080 *
                    // 3060 / 1920 + 0.5) = (int)1721.75 = 1721 and offsetY = (3060 - 1721) / 2 =
                    // 669. A square ratio gives h = 3060 and offsetY = 0, filling the canvas.
                    h = (int) (customResHight * (float) customSize / customResWidth + 0.5f);
                    offsetY = (customSize - h) / 2;
                    w = customSize;
                    offsetX = 0;
                }
                infos = new ArrayList<CollageInfo>();
                collage = new ArrayList<LibCollagePoint>();
                // Corners go top-left, top-right, bottom-right, bottom-left, the same order the
                // full-canvas templates in this file use. With 300 by 400 they are (382, 0),
                // (2677, 0), (2677, 3060) and (382, 3060).
                collage.add(initCollagePoint(offsetX, offsetY));
                collage.add(initCollagePoint(offsetX + w, offsetY));
                collage.add(initCollagePoint(offsetX + w, offsetY + h));
                collage.add(initCollagePoint(offsetX, offsetY + h));
                // Widths 0 and the corner radius 10 on the next line are fixed. The caller's
                // roundRadius and innerFrameWidth do not reach this item; of the arguments, only
                // outFrameWidth reaches it, through initAssetItem.
                LayoutUtils.addPointPairSimple(0, 0, collage, infos);
                resList.add(initAssetItem("g1_n_c", WBImageRes.FitType.TITLE, "template/g1_n_c.png", infos, 10, 0, outFrameWidth));
                index = 1;
            }

            infos = new ArrayList<CollageInfo>();
            collage = new ArrayList<LibCollagePoint>();
            // g1_1: a square inset by 30 on every side, with 30 for both region widths and a
            // corner radius of 10. This branch ignores the passed widths and radius for its first
            // seven templates.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(30, 30), this, 3030, 30);
            collage.add(initCollagePoint(3030, 3030));
            collage.add(initCollagePoint(30, 3030));
            LayoutUtils.addPointPairSimple(30, 30, collage, infos);
            resList.add(initAssetItem("g1_1", WBImageRes.FitType.TITLE, "template/g1_1.png", infos, 10, index, outFrameWidth));

            infos = new ArrayList<CollageInfo>();
            collage = new ArrayList<LibCollagePoint>();
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
            collage.add(initCollagePoint(3060, 3060));
            collage.add(initCollagePoint(0, 3060));
            // g1_n_6: a full-canvas region carrying a mask image path. It is built with the
            // CollageInfo constructor directly, with no LayoutUtils call to close it.
            infos.add(new CollageInfo(collage, 30, 30, "template/mask/mask_heart.png"));
            resList.add(initAssetItem("g1_n_6", WBImageRes.FitType.TITLE, "template/g1_n_6.png", infos, 10, index + 1, outFrameWidth));

            infos = new ArrayList<CollageInfo>();
            collage = new ArrayList<LibCollagePoint>();
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
            collage.add(initCollagePoint(3060, 3060));
            collage.add(initCollagePoint(0, 3060));
            // g1_n_5: the same full-canvas shape with a different mask path. normalize is called
            // on the CollageInfo before it joins infos, as the circular regions of count 3 do.
            ci = new CollageInfo(collage, 30, 30, "template/mask/mask_circle.png");
            ci.normalize();
            infos.add(ci);
            resList.add(initAssetItem("g1_n_5", WBImageRes.FitType.TITLE, "template/g1_n_5.png", infos, 10, index + 2, outFrameWidth));

            infos = new ArrayList<CollageInfo>();
            collage = new ArrayList<LibCollagePoint>();
            // g1_n_1: eight coordinates starting at (933, 386), passing (1532, 686) and (2133,
            // 386) along the top, and ending with (386, 1653) and (386, 850) on the left. They are
            // closed with 30 for both widths.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(933, 386), this, 1532, 686);
            LayoutUtils.addCollagePoint(collage, initCollagePoint(2133, 386), this, 2680, 850);
            LayoutUtils.addCollagePoint(collage, initCollagePoint(2680, 1653), this, 1533, 2676);
            collage.add(initCollagePoint(386, 1653));
            collage.add(initCollagePoint(386, 850));
            LayoutUtils.addPointPairSimple(30, 30, collage, infos);
            resList.add(initAssetItem("g1_n_1", WBImageRes.FitType.TITLE, "template/g1_n_1.png", infos, 10, index + 3, outFrameWidth));

            infos = new ArrayList<CollageInfo>();
            collage = new ArrayList<LibCollagePoint>();
            // g1_n_2: a diamond centred on (1530, 1530) that reaches 310 and 2750 on each axis. It
            // is 2440 units across.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(1530, 310), this, 2750, 1530);
            collage.add(initCollagePoint(1530, 2750));
            collage.add(initCollagePoint(310, 1530));
            LayoutUtils.addPointPairSimple(30, 30, collage, infos);
            resList.add(initAssetItem("g1_n_2", WBImageRes.FitType.TITLE, "template/g1_n_2.png", infos, 10, index + 4, outFrameWidth));

            infos = new ArrayList<CollageInfo>();
            collage = new ArrayList<LibCollagePoint>();
            // g1_n_3: a hexagon with points (1530, 310), (2650, 920), (2650, 2138), (1530, 2750),
            // (409, 2138) and (409, 920). Its flat sides run vertically at x 409 and 2650.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(1530, 310), this, 2650, 920);
            LayoutUtils.addCollagePoint(collage, initCollagePoint(2650, 2138), this, 1530, 2750);
            collage.add(initCollagePoint(409, 2138));
            collage.add(initCollagePoint(409, 920));
            LayoutUtils.addPointPairSimple(30, 30, collage, infos);
            resList.add(initAssetItem("g1_n_3", WBImageRes.FitType.TITLE, "template/g1_n_3.png", infos, 10, index + 5, outFrameWidth));

            infos = new ArrayList<CollageInfo>();
            collage = new ArrayList<LibCollagePoint>();
            // g1_n_4: a slanted quadrilateral. The top edge runs from (852, 64) to (2994, 64) and
            // the bottom edge from (63, 2994) to (2207, 2994), so both side edges lean right by
            // about 790 units going up.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(852, 64), this, 2994, 64);
            collage.add(initCollagePoint(2207, 2994));
            collage.add(initCollagePoint(63, 2994));
            LayoutUtils.addPointPairSimple(30, 30, collage, infos);
            resList.add(initAssetItem("g1_n_4", WBImageRes.FitType.TITLE, "template/g1_n_4.png", infos, 10, index + 6, outFrameWidth));

            infos = new ArrayList<CollageInfo>();
            collage = new ArrayList<LibCollagePoint>();
            // g1_2: the whole canvas with widths 0 and corner radius 0, the one entry in this
            // branch with both fixed at zero.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
            collage.add(initCollagePoint(3060, 3060));
            collage.add(initCollagePoint(0, 3060));
            LayoutUtils.addPointPairSimple(0, 0, collage, infos);
            resList.add(initAssetItem("g1_2", WBImageRes.FitType.TITLE, "template/g1_2.png", infos, 0, index + 7, outFrameWidth));

            infos = new ArrayList<CollageInfo>();
            collage = new ArrayList<LibCollagePoint>();
            // From g1_3 on, the caller's roundRadius is used while both widths stay 0. g1_3 is a
            // full-height column spanning 500..2560, 2060 wide and centred.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(500, 0), this, 2560, 0);
            collage.add(initCollagePoint(2560, 3060));
            collage.add(initCollagePoint(500, 3060));
            LayoutUtils.addPointPairSimple(0, 0, collage, infos);
            resList.add(initAssetItem("g1_3", WBImageRes.FitType.TITLE, "template/g1_3.png", infos, roundRadius, index + 8, outFrameWidth));

            infos = new ArrayList<CollageInfo>();
            collage = new ArrayList<LibCollagePoint>();
            // g1_4: g1_3 turned on its side, a full-width row spanning 500..2560.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 500), this, 3060, 500);
            collage.add(initCollagePoint(3060, 2560));
            collage.add(initCollagePoint(0, 2560));
            LayoutUtils.addPointPairSimple(0, 0, collage, infos);
            resList.add(initAssetItem("g1_4", WBImageRes.FitType.TITLE, "template/g1_4.png", infos, roundRadius, index + 9, outFrameWidth));

            infos = new ArrayList<CollageInfo>();
            collage = new ArrayList<LibCollagePoint>();
            // g1_5: a narrower full-height column spanning 750..2310, 1560 wide and centred.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(750, 0), this, 2310, 0);
            collage.add(initCollagePoint(2310, 3060));
            collage.add(initCollagePoint(750, 3060));
            LayoutUtils.addPointPairSimple(0, 0, collage, infos);
            resList.add(initAssetItem("g1_5", WBImageRes.FitType.TITLE, "template/g1_5.png", infos, roundRadius, index + 10, outFrameWidth));

            infos = new ArrayList<CollageInfo>();
            collage = new ArrayList<LibCollagePoint>();
            // g1_10: a square inset by 300 on every side, 2460 units across.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(300, 300), this, 2760, 300);
            collage.add(initCollagePoint(2760, 2760));
            collage.add(initCollagePoint(300, 2760));
            LayoutUtils.addPointPairSimple(0, 0, collage, infos);
            resList.add(initAssetItem("g1_10", WBImageRes.FitType.TITLE, "template/g1_10.png", infos, roundRadius, index + 11, outFrameWidth));
        } else if (cType == 2) {
            // Numbering starts at 0. The last index that withTwoImageTpl returns is not used here.
            withTwoImageTpl(innerFrameWidth, outFrameWidth, roundRadius, 0);
        } else if (cType == 3) {
            infos = new ArrayList<CollageInfo>();
            collage = new ArrayList<LibCollagePoint>();
            // g3_2: three equal columns split at x 1020 and 2040. addPointsList is called twice,
            // once after each of the first two columns, and addPointPairSimple closes the third.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 1020, 0);
            collage.add(initCollagePoint(1020, 3060));
            collage.add(initCollagePoint(0, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1020, 0), this, 2040, 0);
            collage2.add(initCollagePoint(2040, 3060));
            collage2.add(initCollagePoint(1020, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(2040, 0), this, 3060, 0);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(2040, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            // addResource receives resList and the new item, and its result becomes infos for the
            // next template. That is why each later block starts a new collage list without a
            // separate new infos line.
            infos = LayoutUtils.addResource(resList, initAssetItem("g3_2", WBImageRes.FitType.TITLE, "template/g3_2.png",
                    infos, roundRadius, 0, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g3X_12: three staggered columns, each 770 wide, at x 190, 1150 and 2110. Their tops
            // drop from 260 to 610 to 970, and their bottoms are at 2100, 2450 and 2710.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(190, 260), this, 960, 260);
            collage.add(initCollagePoint(960, 2100));
            collage.add(initCollagePoint(190, 2100));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1150, 610), this, 1920, 610);
            collage2.add(initCollagePoint(1920, 2450));
            collage2.add(initCollagePoint(1150, 2450));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(2110, 970), this, 2880, 970);
            collage2.add(initCollagePoint(2880, 2710));
            collage2.add(initCollagePoint(2110, 2710));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g3X_12", WBImageRes.FitType.TITLE,
                    "template/Artboard3_12.png", infos, roundRadius, 1, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g3_n_1: two parallel diagonals cut the canvas. The regions are the triangle (0, 0),
            // (3060, 0), (0, 1530); the band (0, 1530), (3060, 0), (3060, 1530), (0, 3060); and
            // the triangle (0, 3060), (3060, 1530), (3060, 3060).
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
            collage.add(initCollagePoint(0, 1530));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 1530), this, 3060, 0);
            collage2.add(initCollagePoint(3060, 1530));
            collage2.add(initCollagePoint(0, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 3060), this, 3060, 1530);
            collage2.add(initCollagePoint(3060, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g3_n_1", WBImageRes.FitType.TITLE,
                    "template/new/3/g3_n_1.png", infos, roundRadius, 2, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g3_n_2: three regions meeting at (1444, 1502). That point lies on the line from (0,
            // 1020) to (3060, 2040), which reaches y 1501.3 at x 1444, so the bottom region needs
            // only that line's two ends.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 2040, 0);
            collage.add(initCollagePoint(1444, 1502));
            collage.add(initCollagePoint(0, 1020));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(2040, 0), this, 3060, 0);
            collage2.add(initCollagePoint(3060, 2040));
            collage2.add(initCollagePoint(1444, 1502));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 1020), this, 3060, 2040);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(0, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g3_n_2", WBImageRes.FitType.TITLE,
                    "template/new/3/g3_n_2.png", infos, roundRadius, 3, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g3_n_3: three slanted columns with edges at x 1020 and 2040. Their tops alternate
            // between y 620 and 0 and their bottoms between 3060 and 2440, so neighbouring columns
            // share each slanted boundary.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 620), this, 1020, 0);
            collage.add(initCollagePoint(1020, 2440));
            collage.add(initCollagePoint(0, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1020, 0), this, 2040, 620);
            collage2.add(initCollagePoint(2040, 3060));
            collage2.add(initCollagePoint(1020, 2440));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(2040, 620), this, 3060, 0);
            collage2.add(initCollagePoint(3060, 2440));
            collage2.add(initCollagePoint(2040, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g3_n_3", WBImageRes.FitType.TITLE,
                    "template/g3_n_3.png", infos, roundRadius, 4, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
            collage.add(initCollagePoint(3060, 3060));
            collage.add(initCollagePoint(0, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            // g3_n_4: a diamond centred on (1530, 1530) that reaches 340 and 2720 on each axis,
            // over a full-canvas region. setCircular and then normalize run before it joins infos.
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1530, 340), this, 2720, 1530);
            collage2.add(initCollagePoint(1530, 2720));
            collage2.add(initCollagePoint(340, 1530));
            ci = new CollageInfo(collage2, outFrameWidth, innerFrameWidth);
            ci.setCircular();
            ci.normalize();
            infos.add(ci);
            collage = new ArrayList<LibCollagePoint>();
            // A smaller diamond reaching 455 and 2606 on each axis sits inside the first one, with
            // the same centre and the same setCircular and normalize steps. It is the third region
            // of this template.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(455, 1530), this, 1530, 455);
            collage.add(initCollagePoint(2606, 1530));
            collage.add(initCollagePoint(1530, 2606));
            ci = new CollageInfo(collage, outFrameWidth, innerFrameWidth);
            ci.setCircular();
            ci.normalize();
            infos.add(ci);
            infos = LayoutUtils.addResource(resList, initAssetItem("g3_n_4", WBImageRes.FitType.TITLE,
                    "template/g3_n_4.png", infos, roundRadius, 5, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
            collage.add(initCollagePoint(3060, 3060));
            collage.add(initCollagePoint(0, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            // g3_n_5: two hexagons stacked on the right over a full-canvas region. The first spans
            // 1880..2828 by 286..1380. The second is the same shape moved down by 1394, so its top
            // point is at y 1680 and its bottom at 2774.
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1880, 559), this, 2354, 286);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(2828, 559), this, 2828, 1107);
            collage2.add(initCollagePoint(2354, 1380));
            collage2.add(initCollagePoint(1880, 1107));
            ci = new CollageInfo(collage2, outFrameWidth, innerFrameWidth);
            ci.setCircular();
            ci.normalize();
            infos.add(ci);
            collage = new ArrayList<LibCollagePoint>();
            LayoutUtils.addCollagePoint(collage, initCollagePoint(1880, 1953), this, 2354, 1680);
            LayoutUtils.addCollagePoint(collage, initCollagePoint(2828, 1953), this, 2828, 2501);
            collage.add(initCollagePoint(2354, 2774));
            collage.add(initCollagePoint(1880, 2501));
            ci = new CollageInfo(collage, outFrameWidth, innerFrameWidth);
            ci.setCircular();
            ci.normalize();
            infos.add(ci);
            infos = LayoutUtils.addResource(resList, initAssetItem("g3_n_5", WBImageRes.FitType.TITLE,
                    "template/g3_n_5.png", infos, roundRadius, 6, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
            collage.add(initCollagePoint(3060, 3060));
            collage.add(initCollagePoint(0, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            // g3_n_6: the eight-point outline of g2_n_12, cut into two regions along a seam near x
            // 1450..1600. The left part runs through (1490, 757), (1566, 1500), (1452, 2244) and
            // (1494, 2722); the right part uses nearby seam points such as (1600, 1500) and (1487,
            // 2244).
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(386, 932), this, 926, 475);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1490, 757), this, 1566, 1500);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1452, 2244), this, 1494, 2722);
            collage2.add(initCollagePoint(386, 1740));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1527, 776), this, 2133, 475);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(2674, 932), this, 2674, 1740);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1532, 2756), this, 1487, 2244);
            collage2.add(initCollagePoint(1600, 1500));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g3_n_6", WBImageRes.FitType.TITLE,
                    "template/g3_n_6.png", infos, roundRadius, 7, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g3X_10: two 1120-unit squares on the left, at y 270..1390 and 1660..2780, beside one
            // tall column spanning 1660..2780 by 270..2810 on the right.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(270, 270), this, 1390, 270);
            collage.add(initCollagePoint(1390, 1390));
            collage.add(initCollagePoint(270, 1390));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(270, 1660), this, 1390, 1660);
            collage2.add(initCollagePoint(1390, 2780));
            collage2.add(initCollagePoint(270, 2780));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1660, 270), this, 2780, 270);
            collage2.add(initCollagePoint(2780, 2810));
            collage2.add(initCollagePoint(1660, 2810));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g3X_10", WBImageRes.FitType.TITLE,
                    "template/Artboard3_10.png", infos, roundRadius, 8, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g3_13: the mirror of g3X_10. The left column spans 270..1390 by 270..2810 and the
            // right side holds squares at 270..1380 and 1660..2780.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(270, 270), this, 1390, 270);
            collage.add(initCollagePoint(1390, 2810));
            collage.add(initCollagePoint(270, 2810));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1660, 270), this, 2780, 270);
            collage2.add(initCollagePoint(2780, 1380));
            collage2.add(initCollagePoint(1660, 1380));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1660, 1660), this, 2780, 1660);
            collage2.add(initCollagePoint(2780, 2780));
            collage2.add(initCollagePoint(1660, 2780));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g3_13", WBImageRes.FitType.TITLE,
                    "template/Artboard3_13.png", infos, roundRadius, 9, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g3X_4: three 860-unit squares stepping down and right, at x 240, 1100 and 1950 and y
            // 120, 1100 and 2080. The second square touches the first at the corner (1100,
            // 960..1100).
            LayoutUtils.addCollagePoint(collage, initCollagePoint(240, 120), this, 1100, 120);
            collage.add(initCollagePoint(1100, 960));
            collage.add(initCollagePoint(240, 960));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1100, 1100), this, 1960, 1100);
            collage2.add(initCollagePoint(1960, 1960));
            collage2.add(initCollagePoint(1100, 1960));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1950, 2080), this, 2810, 2080);
            collage2.add(initCollagePoint(2810, 2940));
            collage2.add(initCollagePoint(1950, 2940));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g3X_4", WBImageRes.FitType.TITLE,
                    "template/Artboard3_4.png", infos, roundRadius, 10, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g3_5: the left half at full height, with the right half split at y 1020 into a
            // 1020-tall top cell and a 2040-tall bottom cell.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 1530, 0);
            collage.add(initCollagePoint(1530, 3060));
            collage.add(initCollagePoint(0, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1530, 0), this, 3060, 0);
            collage2.add(initCollagePoint(3060, 1020));
            collage2.add(initCollagePoint(1530, 1020));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1530, 1020), this, 3060, 1020);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(1530, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g3_5", WBImageRes.FitType.TITLE,
                    "template/g3_5.png", infos, roundRadius, 11, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g3_1: three equal rows split at y 1020 and 2040, the horizontal counterpart of g3_2.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
            collage.add(initCollagePoint(3060, 1020));
            collage.add(initCollagePoint(0, 1020));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 1020), this, 3060, 1020);
            collage2.add(initCollagePoint(3060, 2040));
            collage2.add(initCollagePoint(0, 2040));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 2040), this, 3060, 2040);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(0, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g3_1", WBImageRes.FitType.TITLE,
                    "template/g3_1.png", infos, roundRadius, 12, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g3_6: the left half split at y 1020 into two cells, with the right half kept whole.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 1530, 0);
            collage.add(initCollagePoint(1530, 1020));
            collage.add(initCollagePoint(0, 1020));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 1020), this, 1530, 1020);
            collage2.add(initCollagePoint(1530, 3060));
            collage2.add(initCollagePoint(0, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1530, 0), this, 3060, 0);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(1530, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g3_6", WBImageRes.FitType.TITLE,
                    "template/g3_6.png", infos, roundRadius, 13, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g3_7: the top half kept whole, with the bottom half split at x 1530 into two cells.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
            collage.add(initCollagePoint(3060, 1530));
            collage.add(initCollagePoint(0, 1530));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 1530), this, 1530, 1530);
            collage2.add(initCollagePoint(1530, 3060));
            collage2.add(initCollagePoint(0, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1530, 1530), this, 3060, 1530);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(1530, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g3_7", WBImageRes.FitType.TITLE,
                    "template/g3_7.png", infos, roundRadius, 14, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g3_3: rows split at y 612 and 1836, giving heights 612, 1224 and 1224. 612 is one
            // fifth of 3060.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
            collage.add(initCollagePoint(3060, 612));
            collage.add(initCollagePoint(0, 612));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 612), this, 3060, 612);
            collage2.add(initCollagePoint(3060, 1836));
            collage2.add(initCollagePoint(0, 1836));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 1836), this, 3060, 1836);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(0, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            // The last template of this branch is added to resList directly, because no block
            // after it reads infos. The four-region branch ends the same way with g4_14.
            resList.add(initAssetItem("g3_3", WBImageRes.FitType.TITLE, "template/g3_3.png", infos,
                    roundRadius, 15, outFrameWidth));
        } else if (cType == 4) {
            infos = new ArrayList<CollageInfo>();
            collage = new ArrayList<LibCollagePoint>();
            // g4_1: a 2 by 2 grid of 1530-unit cells. Regions are added top-left, bottom-left,
            // top-right, then bottom-right.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 1530, 0);
            collage.add(initCollagePoint(1530, 1530));
            collage.add(initCollagePoint(0, 1530));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 1530), this, 1530, 1530);
            collage2.add(initCollagePoint(1530, 3060));
            collage2.add(initCollagePoint(0, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1530, 0), this, 3060, 0);
            collage2.add(initCollagePoint(3060, 1530));
            collage2.add(initCollagePoint(1530, 1530));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1530, 1530), this, 3060, 1530);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(1530, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g4_1", WBImageRes.FitType.TITLE,
                    "template/g4_1.png", infos, roundRadius, 0, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g4_n_5: four masked rectangles added as top-left (mask1), bottom-right (mask4),
            // top-right (mask2), then bottom-left (mask3). Unlike the count 2 mask templates,
            // these pass outFrameWidth and innerFrameWidth separately.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(226, 90), this, 1202, 90);
            collage.add(initCollagePoint(1202, 1491));
            collage.add(initCollagePoint(226, 1491));
            collage2 = LayoutUtils.addNamedPoints(collage, outFrameWidth, innerFrameWidth, "template/mask/4/g4_n_5/mask1.png", infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1904, 1595), this, 2834, 1595);
            collage2.add(initCollagePoint(2834, 2971));
            collage2.add(initCollagePoint(1904, 2971));
            collage2 = LayoutUtils.addNamedPoints(collage2, outFrameWidth, innerFrameWidth, "template/mask/4/g4_n_5/mask4.png", infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1683, 90), this, 2868, 90);
            collage2.add(initCollagePoint(2868, 1485));
            collage2.add(initCollagePoint(1683, 1485));
            collage2 = LayoutUtils.addNamedPoints(collage2, outFrameWidth, innerFrameWidth, "template/mask/4/g4_n_5/mask2.png", infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(226, 1586), this, 1349, 1586);
            collage2.add(initCollagePoint(1349, 2969));
            collage2.add(initCollagePoint(226, 2969));
            infos.add(new CollageInfo(collage2, outFrameWidth, innerFrameWidth, "template/mask/4/g4_n_5/mask3.png"));
            infos = LayoutUtils.addResource(resList, initAssetItem("g4_n_5", WBImageRes.FitType.TITLE,
                    "template/g4_n_5.png", infos, roundRadius, 1, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g4X_2: an inset 2 by 2 grid starting 270 from the edges, with about 250 units
            // between cells. The cells are not all the same size: the top-right one reaches y 1430
            // and the bottom-left one y 2810.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(270, 270), this, 1400, 270);
            collage.add(initCollagePoint(1400, 1400));
            collage.add(initCollagePoint(270, 1400));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1650, 270), this, 2780, 270);
            collage2.add(initCollagePoint(2780, 1430));
            collage2.add(initCollagePoint(1650, 1430));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(270, 1650), this, 1400, 1650);
            collage2.add(initCollagePoint(1400, 2810));
            collage2.add(initCollagePoint(270, 2810));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1650, 1650), this, 2780, 1650);
            collage2.add(initCollagePoint(2780, 2780));
            collage2.add(initCollagePoint(1650, 2780));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g4X_2", WBImageRes.FitType.TITLE,
                    "template/Artboard4_2.png", infos, roundRadius, 2, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g4_x: four overlapping masked squares: 0..1980 on both axes, 1530..3060 by 0..1530,
            // 1080..3060 on both axes, and 0..1530 by 1530..3060. Each square's mask image, img1
            // to img4 in that order, shapes what is visible where they overlap.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 1980, 0);
            collage.add(initCollagePoint(1980, 1980));
            collage.add(initCollagePoint(0, 1980));
            collage2 = LayoutUtils.addNamedPoints(collage, outFrameWidth, innerFrameWidth, "template/mask/4/g_4x/img1.png", infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1530, 0), this, 3060, 0);
            collage2.add(initCollagePoint(3060, 1530));
            collage2.add(initCollagePoint(1530, 1530));
            collage2 = LayoutUtils.addNamedPoints(collage2, outFrameWidth, innerFrameWidth, "template/mask/4/g_4x/img2.png", infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1080, 1080), this, 3060, 1080);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(1080, 3060));
            collage2 = LayoutUtils.addNamedPoints(collage2, outFrameWidth, innerFrameWidth, "template/mask/4/g_4x/img3.png", infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 1530), this, 1530, 1530);
            collage2.add(initCollagePoint(1530, 3060));
            collage2.add(initCollagePoint(0, 3060));
            infos.add(new CollageInfo(collage2, outFrameWidth, innerFrameWidth, "template/mask/4/g_4x/img4.png"));
            infos = LayoutUtils.addResource(resList, initAssetItem("g4_x", WBImageRes.FitType.TITLE,
                    "template/g4_x.png", infos, roundRadius, 3, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g4_n_3: four masked halves that overlap one another: the left half, a top half at
            // 4..3056 by 0..1526, the right half, and a bottom half at 5..3055 by 1534..3060. All
            // pass outFrameWidth for both widths.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 1530, 0);
            collage.add(initCollagePoint(1530, 3060));
            collage.add(initCollagePoint(0, 3060));
            collage2 = LayoutUtils.addNamedPoints(collage, outFrameWidth, outFrameWidth, "template/mask/4/g4_n_3/1.png", infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(4, 0), this, 3056, 0);
            collage2.add(initCollagePoint(3052, 1526));
            collage2.add(initCollagePoint(4, 1526));
            collage2 = LayoutUtils.addNamedPoints(collage2, outFrameWidth, outFrameWidth, "template/mask/4/g4_n_3/2.png", infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1530, 0), this, 3060, 0);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(1530, 3060));
            collage2 = LayoutUtils.addNamedPoints(collage2, outFrameWidth, outFrameWidth, "template/mask/4/g4_n_3/3.png", infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(5, 1534), this, 3055, 1534);
            collage2.add(initCollagePoint(3055, 3060));
            collage2.add(initCollagePoint(5, 3060));
            infos.add(new CollageInfo(collage2, outFrameWidth, outFrameWidth, "template/mask/4/g4_n_3/4.png"));
            infos = LayoutUtils.addResource(resList, initAssetItem("g4_n_3", WBImageRes.FitType.TITLE,
                    "template/g4_n_3.png", infos, roundRadius, 4, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g4_n_4: four columns, each 765 wide, with slanted ends. Their tops alternate between
            // y 0 and 578 and their bottoms between 2482 and 3060, so each shared edge runs corner
            // to corner between neighbours.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 765, 578);
            collage.add(initCollagePoint(765, 3060));
            collage.add(initCollagePoint(0, 2482));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(765, 578), this, 1530, 0);
            collage2.add(initCollagePoint(1530, 2482));
            collage2.add(initCollagePoint(765, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1530, 0), this, 2295, 578);
            collage2.add(initCollagePoint(2295, 3060));
            collage2.add(initCollagePoint(1530, 2482));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(2295, 578), this, 3060, 0);
            collage2.add(initCollagePoint(3060, 2482));
            collage2.add(initCollagePoint(2295, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g4_n_4", WBImageRes.FitType.TITLE,
                    "template/g4_n_4.png", infos, roundRadius, 5, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g4X_1: a tall left panel spanning 180..1360 by 160..2900, and three 800-tall panels
            // on the right. The middle right panel starts at x 1530, 220 left of the other two at
            // 1750, so it overlaps the left panel's column gap.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(180, 160), this, 1360, 160);
            collage.add(initCollagePoint(1360, 2900));
            collage.add(initCollagePoint(180, 2900));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1750, 160), this, 2890, 160);
            collage2.add(initCollagePoint(2890, 960));
            collage2.add(initCollagePoint(1750, 960));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1530, 1130), this, 2680, 1130);
            collage2.add(initCollagePoint(2680, 1930));
            collage2.add(initCollagePoint(1530, 1930));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1750, 2100), this, 2880, 2100);
            collage2.add(initCollagePoint(2880, 2900));
            collage2.add(initCollagePoint(1750, 2900));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g4X_1", WBImageRes.FitType.TITLE,
                    "template/Artboard4_1.png", infos, roundRadius, 6, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g4_n_1: four regions meeting at the centre (1530, 1530), each anchored on a point
            // one third along a different edge: (2040, 0), (3060, 2040), (1020, 3060) and (0,
            // 1020).
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 2040, 0);
            collage.add(initCollagePoint(1530, 1530));
            collage.add(initCollagePoint(0, 1020));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(2040, 0), this, 3060, 0);
            collage2.add(initCollagePoint(3060, 2040));
            collage2.add(initCollagePoint(1530, 1530));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 1020), this, 1530, 1530);
            collage2.add(initCollagePoint(1020, 3060));
            collage2.add(initCollagePoint(0, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1020, 3060), this, 1530, 1530);
            collage2.add(initCollagePoint(3060, 2040));
            collage2.add(initCollagePoint(3060, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g4_n_1", WBImageRes.FitType.TITLE,
                    "template/new/4/g4_n_1.png", infos, roundRadius, 7, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g4_n_2: a left wedge from (2040, 0) down to (1020, 3060), plus three stripes on the
            // right. The stripes' inner corners, 1699 at y 1020 and 1359 at y 2040, sit within one
            // unit of that diagonal, which reaches 1700 and 1360 at those heights.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 2040, 0);
            collage.add(initCollagePoint(1020, 3060));
            collage.add(initCollagePoint(0, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(2040, 0), this, 3060, 0);
            collage2.add(initCollagePoint(3060, 1020));
            collage2.add(initCollagePoint(1699, 1020));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1699, 1020), this, 3060, 1020);
            collage2.add(initCollagePoint(3060, 2040));
            collage2.add(initCollagePoint(1359, 2040));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1359, 2040), this, 3060, 2040);
            collage2.add(initCollagePoint(3060, 3059));
            collage2.add(initCollagePoint(1020, 3059));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g4_n_2", WBImageRes.FitType.TITLE,
                    "template/new/4/g4_n_2.png", infos, roundRadius, 8, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g4X_5: three 770-wide squares in a top row, at x 190, 1150 and 2100 and y 140..1410,
            // over one wide panel spanning 190..2870 by 1530..2930.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(190, 140), this, 960, 140);
            collage.add(initCollagePoint(960, 1410));
            collage.add(initCollagePoint(190, 1410));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1150, 140), this, 1910, 140);
            collage2.add(initCollagePoint(1910, 1410));
            collage2.add(initCollagePoint(1150, 1410));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(2100, 140), this, 2870, 140);
            collage2.add(initCollagePoint(2870, 1410));
            collage2.add(initCollagePoint(2100, 1410));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(190, 1530), this, 2870, 1530);
            collage2.add(initCollagePoint(2870, 2930));
            collage2.add(initCollagePoint(190, 2930));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g4X_5", WBImageRes.FitType.TITLE,
                    "template/Artboard4_5.png", infos, roundRadius, 9, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g4_2: a left column split into three 1020-tall cells, beside a right half kept
            // whole.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 1530, 0);
            collage.add(initCollagePoint(1530, 1020));
            collage.add(initCollagePoint(0, 1020));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 1020), this, 1530, 1020);
            collage2.add(initCollagePoint(1530, 2040));
            collage2.add(initCollagePoint(0, 2040));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 2040), this, 1530, 2040);
            collage2.add(initCollagePoint(1530, 3060));
            collage2.add(initCollagePoint(0, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1530, 0), this, 3060, 0);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(1530, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g4_2", WBImageRes.FitType.TITLE,
                    "template/g4_2.png", infos, roundRadius, 10, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g4_3: the mirror of g4_2. The left half is kept whole and the right column is split
            // at y 1020 and 2040.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 1530, 0);
            collage.add(initCollagePoint(1530, 3060));
            collage.add(initCollagePoint(0, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1530, 0), this, 3060, 0);
            collage2.add(initCollagePoint(3060, 1020));
            collage2.add(initCollagePoint(1530, 1020));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1530, 1020), this, 3060, 1020);
            collage2.add(initCollagePoint(3060, 2040));
            collage2.add(initCollagePoint(1530, 2040));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1530, 2040), this, 3060, 2040);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(1530, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g4_3", WBImageRes.FitType.TITLE,
                    "template/g4_3.png", infos, roundRadius, 11, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g4_4: the top half kept whole, with the bottom half split into three 1020-wide
            // cells.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
            collage.add(initCollagePoint(3060, 1530));
            collage.add(initCollagePoint(0, 1530));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 1530), this, 1020, 1530);
            collage2.add(initCollagePoint(1020, 3060));
            collage2.add(initCollagePoint(0, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1020, 1530), this, 2040, 1530);
            collage2.add(initCollagePoint(2040, 3060));
            collage2.add(initCollagePoint(1020, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(2040, 1530), this, 3060, 1530);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(2040, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g4_4", WBImageRes.FitType.TITLE,
                    "template/g4_4.png", infos, roundRadius, 12, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g4_5: four equal columns, each 765 wide, with edges at 765, 1530 and 2295.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 765, 0);
            collage.add(initCollagePoint(765, 3060));
            collage.add(initCollagePoint(0, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(765, 0), this, 1530, 0);
            collage2.add(initCollagePoint(1530, 3060));
            collage2.add(initCollagePoint(765, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1530, 0), this, 2295, 0);
            collage2.add(initCollagePoint(2295, 3060));
            collage2.add(initCollagePoint(1530, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(2295, 0), this, 3060, 0);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(2295, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g4_5", WBImageRes.FitType.TITLE,
                    "template/g4_5.png", infos, roundRadius, 13, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g4_6: four equal rows, each 765 tall, the horizontal counterpart of g4_5.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
            collage.add(initCollagePoint(3060, 765));
            collage.add(initCollagePoint(0, 765));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 765), this, 3060, 765);
            collage2.add(initCollagePoint(3060, 1530));
            collage2.add(initCollagePoint(0, 1530));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 1530), this, 3060, 1530);
            collage2.add(initCollagePoint(3060, 2295));
            collage2.add(initCollagePoint(0, 2295));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 2295), this, 3060, 2295);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(0, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g4_6", WBImageRes.FitType.TITLE,
                    "template/g4_6.png", infos, roundRadius, 14, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g4_7: a 2040-unit square at the top left, a strip below it, a strip to its right,
            // and a 1020-unit corner cell at the bottom right.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 2040, 0);
            collage.add(initCollagePoint(2040, 2040));
            collage.add(initCollagePoint(0, 2040));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 2040), this, 2040, 2040);
            collage2.add(initCollagePoint(2040, 3060));
            collage2.add(initCollagePoint(0, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(2040, 0), this, 3060, 0);
            collage2.add(initCollagePoint(3060, 2040));
            collage2.add(initCollagePoint(2040, 2040));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(2040, 2040), this, 3060, 2040);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(2040, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g4_7", WBImageRes.FitType.TITLE,
                    "template/g4_7.png", infos, roundRadius, 15, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g4_8: a 1020-unit corner square at the top left, a left strip below it, a top strip
            // beside it, and a 2040-unit square filling the rest.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 1020, 0);
            collage.add(initCollagePoint(1020, 1020));
            collage.add(initCollagePoint(0, 1020));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 1020), this, 1020, 1020);
            collage2.add(initCollagePoint(1020, 3060));
            collage2.add(initCollagePoint(0, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1020, 0), this, 3060, 0);
            collage2.add(initCollagePoint(3060, 1020));
            collage2.add(initCollagePoint(1020, 1020));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1020, 1020), this, 3060, 1020);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(1020, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g4_8", WBImageRes.FitType.TITLE,
                    "template/g4_8.png", infos, roundRadius, 16, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g4_9: a 2040-unit square at the top left, two 1020-unit cells stacked on its right,
            // and a full-width strip spanning 2040..3060 along the bottom.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 2040, 0);
            collage.add(initCollagePoint(2040, 2040));
            collage.add(initCollagePoint(0, 2040));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(2040, 0), this, 3060, 0);
            collage2.add(initCollagePoint(3060, 1020));
            collage2.add(initCollagePoint(2040, 1020));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(2040, 1020), this, 3060, 1020);
            collage2.add(initCollagePoint(3060, 2040));
            collage2.add(initCollagePoint(2040, 2040));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 2040), this, 3060, 2040);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(0, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g4_9", WBImageRes.FitType.TITLE,
                    "template/g4_9.png", infos, roundRadius, 17, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g4_10: a full-width top strip spanning 0..1020, two 1020-unit cells down the left,
            // and a 2040-unit square at the bottom right.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
            collage.add(initCollagePoint(3060, 1020));
            collage.add(initCollagePoint(0, 1020));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 1020), this, 1020, 1020);
            collage2.add(initCollagePoint(1020, 2040));
            collage2.add(initCollagePoint(0, 2040));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 2040), this, 1020, 2040);
            collage2.add(initCollagePoint(1020, 3060));
            collage2.add(initCollagePoint(0, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1020, 1020), this, 3060, 1020);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(1020, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g4_10", WBImageRes.FitType.TITLE,
                    "template/g4_10.png", infos, roundRadius, 18, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g4_11: three 1020-unit cells across the top, above one full-width region spanning
            // 1020..3060.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 1020, 0);
            collage.add(initCollagePoint(1020, 1020));
            collage.add(initCollagePoint(0, 1020));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1020, 0), this, 2040, 0);
            collage2.add(initCollagePoint(2040, 1020));
            collage2.add(initCollagePoint(1020, 1020));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(2040, 0), this, 3060, 0);
            collage2.add(initCollagePoint(3060, 1020));
            collage2.add(initCollagePoint(2040, 1020));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 1020), this, 3060, 1020);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(0, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g4_11", WBImageRes.FitType.TITLE,
                    "template/g4_11.png", infos, roundRadius, 19, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g4_12: a 765-tall top strip, a middle band spanning 765..2295 split at x 1530, and a
            // 765-tall bottom strip.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 3060, 0);
            collage.add(initCollagePoint(3060, 765));
            collage.add(initCollagePoint(0, 765));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 765), this, 1530, 765);
            collage2.add(initCollagePoint(1530, 2295));
            collage2.add(initCollagePoint(0, 2295));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1530, 765), this, 3060, 765);
            collage2.add(initCollagePoint(3060, 2295));
            collage2.add(initCollagePoint(1530, 2295));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 2295), this, 3060, 2295);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(0, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g4_12", WBImageRes.FitType.TITLE,
                    "template/g4_12.png", infos, roundRadius, 20, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g4_13: a 1224-wide left column split at y 1836, and a right column split at y 1224.
            // 1224 and 1836 are two fifths and three fifths of 3060.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 1224, 0);
            collage.add(initCollagePoint(1224, 1836));
            collage.add(initCollagePoint(0, 1836));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 1836), this, 1224, 1836);
            collage2.add(initCollagePoint(1224, 3060));
            collage2.add(initCollagePoint(0, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1224, 0), this, 3060, 0);
            collage2.add(initCollagePoint(3060, 1224));
            collage2.add(initCollagePoint(1224, 1224));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1224, 1224), this, 3060, 1224);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(1224, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            infos = LayoutUtils.addResource(resList, initAssetItem("g4_13", WBImageRes.FitType.TITLE,
                    "template/g4_13.png", infos, roundRadius, 21, outFrameWidth));

            collage = new ArrayList<LibCollagePoint>();
            // g4_14: two rows split at y 1530. The top row divides at x 1836 and the bottom row at
            // x 1224, so the wider cell swaps sides between the rows.
            LayoutUtils.addCollagePoint(collage, initCollagePoint(0, 0), this, 1836, 0);
            collage.add(initCollagePoint(1836, 1530));
            collage.add(initCollagePoint(0, 1530));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1836, 0), this, 3060, 0);
            collage2.add(initCollagePoint(3060, 1530));
            collage2.add(initCollagePoint(1836, 1530));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(0, 1530), this, 1224, 1530);
            collage2.add(initCollagePoint(1224, 3060));
            collage2.add(initCollagePoint(0, 3060));
            collage2 = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, collage2, infos);
            LayoutUtils.addCollagePoint(collage2, initCollagePoint(1224, 1530), this, 3060, 1530);
            collage2.add(initCollagePoint(3060, 3060));
            collage2.add(initCollagePoint(1224, 3060));
            LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, collage2, infos);
            resList.add(initAssetItem("g4_14", WBImageRes.FitType.TITLE, "template/g4_14.png", infos,
                    roundRadius, 22, outFrameWidth));
        } else if (cType == 5) {
            // Counts 5 to 9 are built by a new MultiImageTemplates for each call. It gets resList
            // to add into, the stored context, both widths, the radius and a starting number of 0.
            new MultiImageTemplates().with5ImageTpl(resList, mContext, innerFrameWidth, outFrameWidth, roundRadius, 0);
        } else if (cType == 6) {
            new MultiImageTemplates().with6ImageTpl(resList, mContext, innerFrameWidth, outFrameWidth, roundRadius, 0);
        } else if (cType == 7) {
            new MultiImageTemplates().with7ImageTpl(resList, mContext, innerFrameWidth, outFrameWidth, roundRadius, 0);
        } else if (cType == 8) {
            new MultiImageTemplates().with8ImageTpl(resList, mContext, innerFrameWidth, outFrameWidth, roundRadius, 0);
        } else if (cType == 9) {
            new MultiImageTemplates().with9ImageTpl(resList, mContext, innerFrameWidth, outFrameWidth, roundRadius, 0);
        }
    }

    /**
     * Rounds through float: (int)(x * 1.0f + 0.5f) gives back x for non-negative x in the canvas
     * range. When ext is true the point's extFlag is set to 0; when it is false the field keeps
     * whatever a new LibCollagePoint holds.
     */
    public LibCollagePoint initCollagePoint(int x, int y, boolean ext) {
        LibCollagePoint point = new LibCollagePoint();
        Point point0 = new Point((int) (x * 1.0f + 0.5f), (int) (y * 1.0f + 0.5f));
        if (ext) {
            point.extFlag = 0;
        }
        point.position = point0;
        return point;
    }

    /**
     * Maps a point on a 0..1024 grid onto the 3060 canvas, with + 0.5f rounding to nearest: 256
     * becomes 765, 512 becomes 1530, 768 becomes 2295 and 1024 becomes 3060. This lets g2_n_3 line
     * up with layouts drawn directly in canvas units.
     */
    public LibCollagePoint initCollagePoint1024(int x, int y) {
        LibCollagePoint point = new LibCollagePoint();
        point.position = new Point((int) (x * 2.9882812f + 0.5f), (int) (y * 2.9882812f + 0.5f));
        return point;
    }

    /**
     * The same scaling as the two-argument form, plus extFlag 0 when ext is true. g2_n_3 mixes
     * both forms to flag some of its stair corners.
     */
    public LibCollagePoint initCollagePoint1024(int x, int y, boolean ext) {
        LibCollagePoint point = new LibCollagePoint();
        Point point0 = new Point((int) (x * 2.9882812f + 0.5f), (int) (y * 2.9882812f + 0.5f));
        if (ext) {
            point.extFlag = 0;
        }
        point.position = point0;
        return point;
    }

    /**
     * Stores the point the same way as the two-argument initCollagePoint and sets arc on it.
     */
    public LibCollagePoint initArcCollagePoint(int x, int y) {
        LibCollagePoint point = new LibCollagePoint();
        point.arc = true;
        point.position = new Point((int) (x * 1f + 0.5f), (int) (y * 1f + 0.5f));
        return point;
    }

    /**
     * Wraps one template. The name is what getRes(String) matches on, iconpath serves as both icon
     * and image with the asset location type, and the region list, corner radius and scale type
     * are set from the arguments. outFrameWidth feeds every frame-width setter called here.
     */
    public CollageRes initAssetItem(String name, WBImageRes.FitType scaleType, String iconpath, List<CollageInfo> info,
                                    int roundRadius, int itemIndex, int outFrameWidth) {
        CollageRes item = new CollageRes();
        item.setName(name);
        item.setIconFileName(iconpath);
        item.setIconType(WBRes.LocationType.ASSERT);
        item.setOutFrameWidth(outFrameWidth);
        item.setInnerFrameWidth(outFrameWidth);
        item.setCollageInfo(info);
        item.setRoundRadius(roundRadius);
        item.setFrameWidth(outFrameWidth);
        item.setImage(iconpath);
        item.setImageType(WBRes.LocationType.ASSERT);
        item.setScaleType(scaleType);
        return item;
    }

    /**
     * Only stores the size; nothing is rebuilt. A later CreatResList with cType 1 is needed for
     * the fitted frame to appear. Zero or negative values are accepted and simply mean no custom
     * frame on the next build.
     */
    public void setCustomRes(int cus_res_width, int cus_res_hight) {
        customResWidth = cus_res_width;
        customResHight = cus_res_hight;
    }

    /**
     * Size of the current list: 12 for cType 1, or 13 with a custom frame; 25 for 2; 16 for 3; 23
     * for 4; whatever MultiImageTemplates adds for 5 to 9; and 0 for any other value.
     */
    @Override
    public int getCount() {
        return resList.size();
    }

    /**
     * A linear scan in list order. The first entry whose name compares equal is returned, and null
     * when nothing matches.
     */
    public CollageRes getRes(String name) {
        for (int i = 0; i < resList.size(); i++) {
            CollageRes asset = resList.get(i);
            if (asset.getName().compareTo(name) == 0) {
                return asset;
            }
        }
        return null;
    }

    public boolean isRes(String name) {
        return false;
    }

    @Override
    public CollageRes getRes(int orderIndex) {
        // An empty list yields null. Otherwise orderIndex is used as is, so a value outside 0 to
        // getCount() - 1 makes ArrayList.get throw IndexOutOfBoundsException.
        if (resList != null && resList.size() > 0) {
            return resList.get(orderIndex);
        }
        return null;
    }

    /**
     * Stores x and y as given, skipping the + 0.5f step of the two-argument overload. For
     * non-negative input the two give the same point. For negative input they differ: -3 stays -3
     * here but becomes -2 there.
     */
    public LibCollagePoint initCollagePoint(int x, int y, int hLineMode, int vLineMode) {
        LibCollagePoint point = new LibCollagePoint();
        point.position = new Point(x, y);
        return point;
    }

    /**
     * The float round trip is exact for ints up to 16777216, so every coordinate in 0..3060 comes
     * back unchanged. The four-argument overload is compared with this one above.
     */
    public LibCollagePoint initCollagePoint(int x, int y) {
        LibCollagePoint point = new LibCollagePoint();
        point.position = new Point((int) (x * 1f + 0.5f), (int) (y * 1f + 0.5f));
        return point;
    }
}
