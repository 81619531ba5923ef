package com.miribex.stylephotocollage.manager.resource.collage;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import collage.CollageInfo;
import app.color.LayoutUtils;
import org.obvivex.syscollage.resource.CollageRes;
import org.obvivex.syscollage.resource.collage.LibCollagePoint;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

/**
 * Has no fields, so every template is built only from the arguments of one call and its local
 * lists. The instance itself is passed as this to the LayoutUtils point helpers.
 */
public  class MultiImageTemplates{

    /**
     * Keeps x and y as given, with the same +0.5 rounding as initCollagePoint, and sets arc to true.
     * Of the point builders in this class, only this one touches arc.
     */
    public LibCollagePoint initArcCollagePoint(int x, int y){
        // A new LibCollagePoint on every call, so points made for different groups are separate
        // objects even when their coordinates match.
        LibCollagePoint lp = new LibCollagePoint();
        lp.arc = true;
        // The (int) cast truncates toward zero, so +0.5f leaves any non-negative coordinate
        // unchanged: 1530 becomes 1530.5 and then 1530. A negative value moves one step toward
        // zero: -3 becomes -2.5 and then -2. Multiplying by 1F is exact for values up to 2^24, so
        // canvas coordinates pass through unchanged.
        lp.position = new Point((int)(x* 1F +0.5f), (int)(y* 1F +0.5f));
        return lp;
    }

    /**
     * Wraps one template as a CollageRes. modleid becomes the name that identifies the
     * template, for example "g5_14".
     */
    public CollageRes initAssetItem(String modleid, WBImageRes.FitType type, String iconName, List<CollageInfo> info, int roundRadius, int iconid,  int framentWdith){
        // A new CollageRes for every template, so nothing is carried over from one item to the
        // next.
        CollageRes ai = new CollageRes();
        ai.setName(modleid);
        // iconName is used twice: here as the icon file name and below in setImage as the image,
        // both with ASSERT as the location type. A template's icon and image therefore come from
        // one asset path, such as template/g5_1.png.
        ai.setIconFileName(iconName);
        ai.setIconType(WBRes.LocationType.ASSERT);
        // The single framentWdith argument sets outer, inner and frame width alike. The
        // innerFrameWidth that the with…ImageTpl methods receive goes only to the LayoutUtils
        // helpers and the CollageInfo constructors, never here, so an item's three widths are
        // always equal.
        ai.setOutFrameWidth(framentWdith);
        ai.setInnerFrameWidth(framentWdith);
        ai.setCollageInfo(info);
        // Every caller in this class passes its own roundRadius in this slot.
        ai.setRoundRadius(roundRadius);
        ai.setFrameWidth(framentWdith);
        ai.setImage(iconName);
        ai.setImageType(WBRes.LocationType.ASSERT);
        // Every template in this class passes FitType.TITLE, so all items share one scale type.
        ai.setScaleType(type);
        return ai;
    }

    /**
     * Same rounding as initCollagePoint(x, y). extFlag is written only when ext is true. When ext is false,
     * extFlag keeps whatever LibCollagePoint's constructor gave it.
     */
    public LibCollagePoint initCollagePoint(int x, int y, boolean ext){
        LibCollagePoint lp = new LibCollagePoint();
        // Same rounding as initArcCollagePoint: non-negative coordinates are kept, and negative
        // ones move one step toward zero.
        Point p = new Point((int)(x* 1F +0.5f), (int)(y* 1F +0.5f));
        // 0 is the only value this method ever writes to extFlag; a caller cannot choose another
        // flag value through it.
        if( ext )
            lp.extFlag = 0;
        lp.position = p;
        return lp;
    }

    /**
     * Scales like initCollagePoint1024(x, y) and treats extFlag like initCollagePoint(x, y, ext). The
     * scale factor is exactly 3060/1024, so 512 lands on 1530 and 1024 on 3060.
     */
    public LibCollagePoint initCollagePoint1024(int x, int y, boolean ext){
        LibCollagePoint lp = new LibCollagePoint();
        // 765/256 is exact in float, and x * 765 stays exact below 2^24, so the product is exact
        // and +0.5 with truncation rounds halves up. For example, 150 gives 448.24 and so 448, and
        // 874 gives 2611.76 and so 2612. The pair 150 and 874, which sums to 1024, lands on 448
        // and 2612, which sums to 3060.
        Point p = new Point((int)(x* 2.9882812f +0.5f), (int)(y* 2.9882812f +0.5f));
        if( ext )
            lp.extFlag = 0;
        lp.position = p;
        return lp;
    }

    /**
     * Appends fifteen five-photo templates to resourceItems, always in this order. The first item
     * is passed startIndex itself, and each later one is passed one more than the item before. The
     * return value is startIndex + 14, the number given to g5_15, the last item.
     */
    public int with5ImageTpl(List<CollageRes> resourceItems, Context context, int innerFrameWidth, int outFrameWidth, int roundRadius, int startIndex){
        // --- g5_n_0 start
        int res;
        // Collects the CollageInfo for every area of the template being built. It is handed to
        // initAssetItem once the template's last group is done.
        List<CollageInfo> tmpinfo = new ArrayList<CollageInfo>();
        // Holds the points of the group currently being described. The helpers below may return a
        // different list, which then takes its place.
        List<LibCollagePoint>  imgrect = new ArrayList<LibCollagePoint> ();
        // g5_n_0 splits the 3060-unit canvas into four 1530-unit quarters and lays a fifth area
        // over the middle. This first group starts at (0,0) and continues to (1530,0), (1530,1530)
        // and (0,1530): the top-left quarter, in the order top-left, top-right, bottom-right,
        // bottom-left.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1530 , 0);
        imgrect.add(initCollagePoint(1530, 1530));
        imgrect.add(initCollagePoint(0, 1530));
        // addNamedPoints also receives a mask path and tmpinfo. Whatever list it returns is
        // assigned back to imgrect, so the next group is described in that returned list, not in a
        // list created here.
        imgrect = LayoutUtils.addNamedPoints(imgrect ,outFrameWidth, innerFrameWidth,
                "template/mask/5/g_5_h/img1.png", tmpinfo);

        // second path
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1530), this, 1530, 1530);
        imgrect.add(initCollagePoint(1530, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addNamedPoints(imgrect ,outFrameWidth, innerFrameWidth,
                "template/mask/5/g_5_h/img4.png", tmpinfo);

        // third path
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1530));
        imgrect.add(initCollagePoint(1530, 1530));
        imgrect = LayoutUtils.addNamedPoints(imgrect ,outFrameWidth, innerFrameWidth,
                "template/mask/5/g_5_h/img2.png", tmpinfo);


        // fourth path
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 1530), this, 3060, 1530);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(1530, 3060));
        imgrect = LayoutUtils.addNamedPoints(imgrect ,outFrameWidth, innerFrameWidth,
                "template/mask/5/g_5_h/img3.png", tmpinfo);

        // Centre area from (622,764) to (2437,2295), 1815 wide and 1531 tall. It overlaps all four
        // quarters: the point (1530,1530), which every quarter shares, lies inside it.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(622, 764), this, 2437, 764);
        imgrect.add(initCollagePoint(2437, 2295));
        imgrect.add(initCollagePoint(622, 2295));
        // Built with the CollageInfo constructor instead of addNamedPoints, so no list comes back
        // to replace imgrect. That list is not touched again before the next template assigns a
        // new one.
        CollageInfo ccinfo = new CollageInfo(imgrect ,outFrameWidth, innerFrameWidth,
                "template/mask/5/g_5_h/img5.png");

        // In this method, border is set to false only on these directly built centre regions.
        ccinfo.border = false;
        tmpinfo.add(ccinfo);
        // framentWdith is 0 for this item only. Its outer, inner and frame widths are therefore
        // all 0, while every later item gets outFrameWidth.
        resourceItems.add(initAssetItem("g5_n_0",
                WBImageRes.FitType.TITLE, "template/g5_n_0.png", tmpinfo,
                roundRadius, startIndex, 0));
        // --- g5_n_0 end.

        // --- g5_n_3 start
        res = startIndex + 1;
        // New lists are created instead of cleared, because the item just added was handed the old
        // tmpinfo object. From here on, each item is passed res, starting at startIndex + 1.
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g5_n_3 surrounds a central area with four trapezoids that reach the canvas edges. The
        // top one runs along the whole top edge from (0,0) to (3060,0) and narrows to (2123,935)
        // and (934,935).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(2123, 935));
        imgrect.add(initCollagePoint(934, 935));
        // Both width arguments are outFrameWidth in every group of g5_n_3, including the centre
        // CollageInfo, whereas g5_n_0 and g5_n_1 pass outFrameWidth and innerFrameWidth.
        imgrect = LayoutUtils.addNamedPoints(imgrect ,outFrameWidth, outFrameWidth,
                "template/mask/5/g5_n_3/1.png", tmpinfo);
        // second path
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(3060, 0), this, 3060, 3060);
        imgrect.add(initCollagePoint(2123, 2124));
        imgrect.add(initCollagePoint(2122, 934));
        imgrect = LayoutUtils.addNamedPoints(imgrect ,outFrameWidth, outFrameWidth,
                "template/mask/5/g5_n_3/2.png", tmpinfo);

        // third path
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(934, 2123), this, 2125, 2123);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addNamedPoints(imgrect ,outFrameWidth, outFrameWidth,
                "template/mask/5/g5_n_3/4.png", tmpinfo);

        // fourth path
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 937, 935);
        imgrect.add(initCollagePoint(937, 2123));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addNamedPoints(imgrect ,outFrameWidth, outFrameWidth,
                "template/mask/5/g5_n_3/5.png", tmpinfo);

        // Centre square from (689,689) to (2372,2372), 1683 on a side. It reaches past the inner
        // edges near 934 and 2123, so it overlaps all four trapezoids.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(689, 689), this, 2372, 689);
        imgrect.add(initCollagePoint(2372, 2372));
        imgrect.add(initCollagePoint(689, 2372));
        ccinfo = new CollageInfo(imgrect ,outFrameWidth, outFrameWidth,
                "template/mask/5/g5_n_3/3.png");
        ccinfo.border = false;
        tmpinfo.add(ccinfo);

        // The sixth argument is startIndex + 1, and outFrameWidth is the frame width. Later
        // items follow the same pattern.
        resourceItems.add(initAssetItem("g5_n_3",
                WBImageRes.FitType.TITLE, "template/g5_n_3.png", tmpinfo,
                roundRadius , res, outFrameWidth));
        // --- g5_n_3 end.
        // --- g5_n_1 start
        tmpinfo = new ArrayList<CollageInfo>();
        // res becomes startIndex + 2 for g5_n_1.
        imgrect = new ArrayList<LibCollagePoint>();
        res+=1;
        // g5_n_1 uses the same four quarters as g5_n_0, in the same order, but its masks come from
        // template/mask/5/g_5x and run img2.png, img3.png, img4.png, img5.png.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1530 , 0);
        imgrect.add(initCollagePoint(1530, 1530));
        imgrect.add(initCollagePoint(0, 1530));
        // Same hand-off as in g5_n_0: the list addNamedPoints returns becomes imgrect for the next
        // quarter.
        imgrect = LayoutUtils.addNamedPoints(imgrect ,outFrameWidth, innerFrameWidth,
                "template/mask/5/g_5x/img2.png", tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1530), this, 1530, 1530);
        imgrect.add(initCollagePoint(1530, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addNamedPoints(imgrect ,outFrameWidth, innerFrameWidth,
                "template/mask/5/g_5x/img3.png", tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1530));
        imgrect.add(initCollagePoint(1530, 1530));
        imgrect = LayoutUtils.addNamedPoints(imgrect ,outFrameWidth, innerFrameWidth,
                "template/mask/5/g_5x/img4.png", tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 1530), this, 3060, 1530);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(1530, 3060));
        imgrect = LayoutUtils.addNamedPoints(imgrect ,outFrameWidth, innerFrameWidth,
                "template/mask/5/g_5x/img5.png", tmpinfo);

        // Centre square from (838,838) to (2222,2222), 1384 on a side, smaller than the
        // 1815-by-1531 centre of g5_n_0. Its mask is the shared mask_circle.png, not a file from
        // the g_5x folder.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(838, 838), this, 2222, 838);
        imgrect.add(initCollagePoint(2222, 2222));
        imgrect.add(initCollagePoint(838, 2222));
        // As in g5_n_0, this centre region skips addNamedPoints and is added to tmpinfo by hand,
        // with border set to false.
        ccinfo = new CollageInfo(imgrect ,outFrameWidth, innerFrameWidth,
                "template/mask/mask_circle.png");
        ccinfo.border = false;
        tmpinfo.add(ccinfo);

        resourceItems.add(initAssetItem("g5_n_1",
                WBImageRes.FitType.TITLE, "template/g5_n_1.png", tmpinfo,
                roundRadius , res , outFrameWidth));
        // --- g5_n_1 end.
        res += 1;
        // g5_n_2, passed startIndex + 3. It is the only five-photo layout written on the 1024
        // grid.
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // All points of g5_n_2 are given on the 1024 grid and scaled by initCollagePoint1024, so
        // 256 becomes 765, 768 becomes 2295 and 1024 becomes 3060. This top trapezoid, (0,0),
        // (1024,0), (768,256), (256,256), is (0,0), (3060,0), (2295,765), (765,765) on the canvas.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0, 0), this, 1024, 0);
        imgrect.add(initCollagePoint1024(768, 256));
        imgrect.add(initCollagePoint1024(256, 256));
        // addPointsList takes the widths first and the point list third, and has no mask path,
        // unlike addNamedPoints. Its return value replaces imgrect in the same way.
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);

        // Left trapezoid: (0,0), (256,256), (256,768), (0,1024), so its inner edge is the line x
        // 765 on the canvas.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0, 0), this, 256, 256);
        imgrect.add(initCollagePoint1024(256, 768));
        imgrect.add(initCollagePoint1024(0, 1024));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);

        // Right trapezoid, listed from the top-right corner downward: (1024,0), (1024,1024),
        // (768,768), (768,256).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(1024, 0), this, 1024, 1024);
        imgrect.add(initCollagePoint1024(768, 768));
        imgrect.add(initCollagePoint1024(768, 256));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);

        // Bottom trapezoid: inner edge from (256,768) to (768,768), outer edge along the bottom
        // from (1024,1024) to (0,1024).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(256, 768), this, 768, 768);
        imgrect.add(initCollagePoint1024(1024, 1024));
        imgrect.add(initCollagePoint1024(0, 1024));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);

        // Centre square from (256,256) to (768,768), which maps to (765,765) to (2295,2295): 1530
        // on a side, with its edges on the inner edges of the four trapezoids.
        LayoutUtils.addPointPairWithTemplate(imgrect,  initCollagePoint1024(256, 256), this, 768, 256);
        imgrect.add(initCollagePoint1024(768, 768));
        imgrect.add(initCollagePoint1024(256, 768));
        // The last group goes to addPointPairSimple, and nothing it might return is kept. No
        // border flag is set on this centre, unlike the centres of g5_n_0, g5_n_3 and g5_n_1.
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        resourceItems.add(initAssetItem("g5_n_2",
                WBImageRes.FitType.TITLE, "template/g5_n_2.png", tmpinfo,
                roundRadius , res , outFrameWidth));

        // g5_14, startIndex + 4.
        res += 1;
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g5_14 uses three rows of height 1020. The top row is split at x 1530 into two areas, the
        // middle row from y 1020 to 2040 spans the full width, and the bottom row is split at 1530
        // again. This group is the top-left area, (0,0) to (1530,1020).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1530, 0);
        imgrect.add(initCollagePoint(1530, 1020));
        imgrect.add(initCollagePoint(0, 1020));

        // From here on, every group except a template's last goes through addPointsList, whose
        // return value becomes the point list for the next group.
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Top-right area, (1530,0) to (3060,1020).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(1530, 1020));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Full-width middle band, (0,1020) to (3060,2040), the largest of the five areas.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(0, 2040));


        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom row, left half: (0,2040) to (1530,3060).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 1530, 2040);
        imgrect.add(initCollagePoint(1530, 3060));
        imgrect.add(initCollagePoint(0, 3060));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom row, right half, (1530,2040) to (3060,3060). As the last group it goes to
        // addPointPairSimple instead of addPointsList.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(1530, 3060));

        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);

        // Each straight-layout item passes roundRadius, res and outFrameWidth in the
        // same three slots.
        resourceItems.add(initAssetItem("g5_14",
                WBImageRes.FitType.TITLE, "template/g5_14.png", tmpinfo,
                roundRadius , res , outFrameWidth));

        // g5_1, startIndex + 5.
        res += 1;
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g5_1 reverses the top of g5_14: a full-width band from (0,0) to (3060,1020) on top, then
        // two rows of two areas split at x 1530. The middle row runs from y 1020 to 2040 and the
        // bottom row from 2040 to 3060.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(0, 1020));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Middle row, left half: (0,1020) to (1530,2040).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 1530, 1020);
        imgrect.add(initCollagePoint(1530, 2040));
        imgrect.add(initCollagePoint(0, 2040));


        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(1530, 2040));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // The bottom row begins here, again split at x 1530.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 1530, 2040);
        imgrect.add(initCollagePoint(1530, 3060));
        imgrect.add(initCollagePoint(0, 3060));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom-right area, (1530,2040) to (3060,3060), handed to addPointPairSimple.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(1530, 3060));

        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);


        resourceItems.add(initAssetItem("g5_1",
                WBImageRes.FitType.TITLE, "template/g5_1.png", tmpinfo,
                roundRadius , res , outFrameWidth));

        // g5_2, startIndex + 6.
        res += 1;
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g5_2 divides the canvas at x 1224 into a left column and a wider right one. The left
        // column holds two areas split at y 1530; the right column, 1836 wide, holds three bands
        // split at y 1020 and 2040. This group is the upper-left area, (0,0) to (1224,1530).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1224, 0);
        imgrect.add(initCollagePoint(1224, 1530));
        imgrect.add(initCollagePoint(0, 1530));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Lower-left area, (0,1530) to (1224,3060).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1530), this, 1224, 1530);
        imgrect.add(initCollagePoint(1224, 3060));
        imgrect.add(initCollagePoint(0, 3060));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // First of the right column's three bands, (1224,0) to (3060,1020). Each band is 1836 by
        // 1020.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1224, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(1224, 1020));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Middle band of the right column, y 1020 to 2040.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1224, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(1224, 2040));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom band, y 2040 to 3060, the last group of g5_2.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1224, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(1224, 3060));

        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);


        resourceItems.add(initAssetItem("g5_2",
                WBImageRes.FitType.TITLE, "template/g5_2.png", tmpinfo,
                roundRadius , res , outFrameWidth));



        // g5_10, startIndex + 7.
        res += 1;
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g5_10 uses three 1020-wide columns. The left column, (0,0) to (1020,3060), is one tall
        // area; the middle and right columns are each split at y 1530 into two areas of 1020 by
        // 1530.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1020, 0);
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect.add(initCollagePoint(0, 3060));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Middle column, upper area (1020,0) to (2040,1530).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040, 1530));
        imgrect.add(initCollagePoint(1020, 1530));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Middle column, lower area (1020,1530) to (2040,3060).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 1530), this, 2040, 1530);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(1020, 3060));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Right column, upper area (2040,0) to (3060,1530).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1530));
        imgrect.add(initCollagePoint(2040, 1530));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Right column, lower area, the last group.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 1530), this, 3060, 1530);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));

        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);

        resourceItems.add(initAssetItem("g5_10",
                WBImageRes.FitType.TITLE, "template/g5_10.png", tmpinfo,
                roundRadius , res , outFrameWidth));

        // g5_16, startIndex + 8.
        res += 1;
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g5_16 is g5_1 turned upside down. It has two rows of two areas split at x 1530, the
        // first from y 0 to 1020 and the second from 1020 to 2040, and a full-width band from
        // (0,2040) to (3060,3060) at the bottom.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1530, 0);
        imgrect.add(initCollagePoint(1530, 1020));
        imgrect.add(initCollagePoint(0, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(1530, 1020));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // The second row starts: left half (0,1020) to (1530,2040).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 1530, 1020);
        imgrect.add(initCollagePoint(1530, 2040));
        imgrect.add(initCollagePoint(0, 2040));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(1530, 2040));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom band spanning the whole width, 3060 by 1020, the last group.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(0, 3060));

        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);

        resourceItems.add(initAssetItem("g5_16",
                WBImageRes.FitType.TITLE, "template/g5_16.png", tmpinfo,
                roundRadius , res, outFrameWidth));

        // g5_5, startIndex + 9.
        res += 1;
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g5_5 puts a 2040-unit square at the top left, (0,0) to (2040,2040), beside a
        // 1020-by-2040 column on the right. The bottom band from y 2040 to 3060 is split into
        // three 1020-unit squares.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040, 2040));
        imgrect.add(initCollagePoint(0, 2040));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Right column beside the large square: (2040,0) to (3060,2040).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(2040, 2040));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom band, first of three squares: (0,2040) to (1020,3060).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 1020, 2040);
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect.add(initCollagePoint(0, 3060));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom band, middle square: (1020,2040) to (2040,3060).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 2040), this, 2040, 2040);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(1020, 3060));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom band, right square, the last group.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));

        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);

        resourceItems.add(initAssetItem("g5_5",
                WBImageRes.FitType.TITLE, "template/g5_5.png", tmpinfo,
                roundRadius , res , outFrameWidth));


        // g5_6, startIndex + 10.
        res += 1;
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g5_6 gives the left two thirds, (0,0) to (2040,3060), to one tall area. The right
        // column, x 2040 to 3060, is divided into four bands 765 high, split at y 765, 1530 and
        // 2295.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(0, 3060));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // First band of the right column, (2040,0) to (3060,765).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 765));
        imgrect.add(initCollagePoint(2040, 765));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Second band, y 765 to 1530.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 765), this, 3060, 765);
        imgrect.add(initCollagePoint(3060, 1530));
        imgrect.add(initCollagePoint(2040, 1530));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Third band, y 1530 to 2295.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 1530), this, 3060, 1530);
        imgrect.add(initCollagePoint(3060, 2295));
        imgrect.add(initCollagePoint(2040, 2295));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Fourth band, y 2295 to 3060, the last group.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2295), this, 3060, 2295);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));

        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);


        resourceItems.add(initAssetItem("g5_6",
                WBImageRes.FitType.TITLE, "template/g5_6.png", tmpinfo,
                roundRadius , res , outFrameWidth));

        // g5_3, startIndex + 11.
        res += 1;
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g5_3 uses three rows of height 1020, each split differently: the top row at x 1020, the
        // middle row not at all, and the bottom row at x 2040. This group is the top-left square,
        // (0,0) to (1020,1020).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1020, 0);
        imgrect.add(initCollagePoint(1020, 1020));
        imgrect.add(initCollagePoint(0, 1020));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Rest of the top row: (1020,0) to (3060,1020), 2040 wide.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(1020, 1020));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Middle row, the full width from y 1020 to 2040.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(0, 2040));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom row, left part, (0,2040) to (2040,3060).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 2040, 2040);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(0, 3060));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom row, right square, (2040,2040) to (3060,3060).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));

        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);

        resourceItems.add(initAssetItem("g5_3",
                WBImageRes.FitType.TITLE, "template/g5_3.png", tmpinfo,
                roundRadius , res , outFrameWidth));
        // g5_7, startIndex + 12.
        res += 1;
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g5_7 places a 2040-unit square at the top left and stacks two 1020-unit squares to its
        // right, at y 0 and y 1020. The bottom band, y 2040 to 3060, is split at x 1020.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040, 2040));
        imgrect.add(initCollagePoint(0, 2040));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Upper square of the right column, (2040,0) to (3060,1020).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(2040, 1020));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Lower square of the right column, (2040,1020) to (3060,2040).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(2040, 2040));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom band, left square (0,2040) to (1020,3060).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 1020, 2040);
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect.add(initCollagePoint(0, 3060));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom band, remaining 2040-by-1020 area, the last group.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(1020, 3060));

        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);

        resourceItems.add(initAssetItem("g5_7",
                WBImageRes.FitType.TITLE, "template/g5_7.png", tmpinfo,
                roundRadius , res , outFrameWidth));
        // g5_8, startIndex + 13.
        res += 1;
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g5_8 has a full-width top band from y 0 to 1020, a middle row split at x 1020 and a
        // bottom row split at x 2040, so the split point moves right from one row to the next.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(0, 1020));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Middle row, left square (0,1020) to (1020,2040).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 1020, 1020);
        imgrect.add(initCollagePoint(1020, 2040));
        imgrect.add(initCollagePoint(0, 2040));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Middle row, right part (1020,1020) to (3060,2040).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(1020, 2040));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom row, left part (0,2040) to (2040,3060).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 2040, 2040);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(0, 3060));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom row, right square, the last group.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));

        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);

        resourceItems.add(initAssetItem("g5_8",
                WBImageRes.FitType.TITLE, "template/g5_8.png", tmpinfo,
                roundRadius , res , outFrameWidth));
        // g5_15, startIndex + 14, the value returned below.
        res += 1;
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g5_15 splits the left 1020-wide column at y 2040 into a tall area and a square. It puts
        // two 1020-unit squares across the top of the rest and fills (1020,1020) to (3060,3060)
        // with one 2040-unit square.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1020, 0);
        imgrect.add(initCollagePoint(1020, 2040));
        imgrect.add(initCollagePoint(0, 2040));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Left column, lower square (0,2040) to (1020,3060).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 1020, 2040);
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect.add(initCollagePoint(0, 3060));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Top row, middle square (1020,0) to (2040,1020).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040, 1020));
        imgrect.add(initCollagePoint(1020, 1020));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Top row, right square (2040,0) to (3060,1020).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(2040, 1020));

        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Large square (1020,1020) to (3060,3060), the last group.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(1020, 3060));

        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);

        resourceItems.add(initAssetItem("g5_15",
                WBImageRes.FitType.TITLE, "template/g5_15.png", tmpinfo,
                roundRadius , res , outFrameWidth));

        // res is startIndex + 14 here: fifteen items, the first of which was passed startIndex
        // itself.
        return res;
    }

    /**
     * Appends thirteen six-photo templates. g6_1 is passed startIndex, and the rest get startIndex
     * + 1 to startIndex + 12 in order. The return value is startIndex + 12.
     */
    public  int with6ImageTpl(List<CollageRes> resourceItems, Context context, int innerFrameWidth, int outFrameWidth, int roundRadius, int startIndex){

        // --- g6_1 start
        int res;
        // New lists for g6_1; each later template in this method assigns new ones in turn.
        List<CollageInfo> tmpinfo = new ArrayList<CollageInfo>();
        List<LibCollagePoint>  imgrect = new ArrayList<LibCollagePoint> ();
        // g6_1 is a three-by-two grid: columns 1020 wide, each split at y 1530. The groups run
        // down each column before moving right, so the order is left top, left bottom, middle top,
        // middle bottom, right top, right bottom.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1020, 0);
        imgrect.add(initCollagePoint(1020, 1530));
        imgrect.add(initCollagePoint(0, 1530));
        // This method passes outFrameWidth and innerFrameWidth to every helper call, in that
        // order.
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1530), this, 1020, 1530);
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Middle column, upper area (1020,0) to (2040,1530).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040, 1530));
        imgrect.add(initCollagePoint(1020, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 1530), this, 2040, 1530);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Right column, upper area (2040,0) to (3060,1530).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1530));
        imgrect.add(initCollagePoint(2040, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 1530), this, 3060, 1530);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));
        // Lower area of the right column; the last group goes to addPointPairSimple.
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // g6_1 is passed startIndex unchanged. res is first assigned at g6_n_1, inside its
        // initAssetItem call.
        resourceItems.add(initAssetItem("g6_1",
                WBImageRes.FitType.TITLE, "template/g6_1.png",
                tmpinfo, roundRadius, startIndex, outFrameWidth));

        // g6_n_1 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g6_n_1 is drawn on the 1024 grid. A diamond with corners (512,150), (874,512), (512,874)
        // and (150,512) sits in the middle, and four corner areas fill the space around it. On the
        // canvas, 150 becomes 448, 512 becomes 1530 and 874 becomes 2612.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0, 0), this, 512, 0);
        // A second point pair joins the same group, giving five points: (0,0), (512,0), (512,150),
        // (150,512), (0,512). That is the top-left quarter with the corner facing the diamond cut
        // off.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(512, 150), this, 150, 512);
        imgrect.add(initCollagePoint1024(0, 512));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Top-right area: (512,0), (1024,0), (1024,512), (874,512), (512,150).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(512, 0), this, 1024, 0);
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(1024, 512), this, 874, 512);
        imgrect.add(initCollagePoint1024(512, 150));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom-left area: (0,512), (150,512), (512,874), (512,1024), (0,1024).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0, 512), this, 150, 512);
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(512, 874), this, 512, 1024);
        imgrect.add(initCollagePoint1024(0, 1024));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom-right area: (874,512), (1024,512), (1024,1024), (512,1024), (512,874).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(874, 512), this, 1024, 512);
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(1024, 1024), this, 512, 1024);
        imgrect.add(initCollagePoint1024(512, 874));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Left half of the diamond: the triangle (512,150), (512,874), (150,512), cut from the
        // right half along x 512.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(512, 150), this, 512, 874);
        imgrect.add(initCollagePoint1024(150, 512));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Right half of the diamond: (512,150), (874,512), (512,874). Together the two triangles
        // fill exactly the space that the corner areas leave.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(512, 150), this, 874, 512);
        imgrect.add(initCollagePoint1024(512, 874));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // res is set inside the argument list. Every later item of this method assigns it the same
        // way, so it always holds the number last passed.
        resourceItems.add(initAssetItem("g6_n_1",
                WBImageRes.FitType.TITLE, "template/g6_n_1.png", tmpinfo,
                roundRadius,res = startIndex + 1, outFrameWidth));
        // g6_n_1 end

        // g6_n_2 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g6_n_2 repeats the four corner areas of g6_n_1 point for point; only the way the middle
        // diamond is cut differs.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0, 0), this, 512, 0);
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(512, 150), this, 150, 512);
        imgrect.add(initCollagePoint1024(0, 512));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(512, 0), this, 1024, 0);
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(1024, 512), this, 874, 512);
        imgrect.add(initCollagePoint1024(512, 150));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0, 512), this, 150, 512);
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(512, 874), this, 512, 1024);
        imgrect.add(initCollagePoint1024(0, 1024));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(874, 512), this, 1024, 512);
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(1024, 1024), this, 512, 1024);
        imgrect.add(initCollagePoint1024(512, 874));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Upper half of the diamond: (512,150), (874,512), (150,512). g6_n_2 cuts along y 512,
        // where g6_n_1 cut along x 512.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(512, 150), this, 874, 512);
        imgrect.add(initCollagePoint1024(150, 512));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Lower half of the diamond: (150,512), (874,512), (512,874), the last group.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(150, 512), this, 874, 512);
        imgrect.add(initCollagePoint1024(512, 874));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);

        resourceItems.add(initAssetItem("g6_n_2",
                WBImageRes.FitType.TITLE, "template/g6_n_2.png", tmpinfo,
                roundRadius,res = startIndex + 2, outFrameWidth));
        // g6_n_2 end

        // g6_2
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g6_2 is a two-by-three grid: columns split at x 1530, rows at y 1020 and 2040. The
        // groups go row by row, left then right.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1530, 0);
        imgrect.add(initCollagePoint(1530, 1020));
        imgrect.add(initCollagePoint(0, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(1530, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Second row, y 1020 to 2040.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 1530, 1020);
        imgrect.add(initCollagePoint(1530, 2040));
        imgrect.add(initCollagePoint(0, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(1530, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Third row, y 2040 to 3060.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 1530, 2040);
        imgrect.add(initCollagePoint(1530, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(1530, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g6_2",
                WBImageRes.FitType.TITLE, "template/g6_2.png", tmpinfo,
                roundRadius, res = startIndex + 3, outFrameWidth));

        // g6_6 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g6_6 has a top row split at x 1530, a middle row of three 1020-unit squares and a
        // full-width bottom band from y 2040 to 3060.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1530, 0);
        imgrect.add(initCollagePoint(1530, 1020));
        imgrect.add(initCollagePoint(0, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(1530, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Middle row, left square (0,1020) to (1020,2040), first of three.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 1020, 1020);
        imgrect.add(initCollagePoint(1020, 2040));
        imgrect.add(initCollagePoint(0, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 1020), this, 2040, 1020);
        imgrect.add(initCollagePoint(2040, 2040));
        imgrect.add(initCollagePoint(1020, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(2040, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Full-width bottom band (0,2040) to (3060,3060), the last group.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g6_6",
                WBImageRes.FitType.TITLE, "template/g6_6.png", tmpinfo,
                roundRadius, res = startIndex + 4, outFrameWidth));

        // g6_3 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g6_3 starts like g5_7: a 2040-unit square at the top left with two 1020-unit squares
        // stacked to its right. The bottom band, y 2040 to 3060, is split into three squares
        // instead of two areas.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040, 2040));
        imgrect.add(initCollagePoint(0, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(2040, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(2040, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Bottom band, first of three 1020-unit squares.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 1020, 2040);
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 2040), this, 2040, 2040);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Bottom band, right square, the last group.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g6_3",
                WBImageRes.FitType.TITLE, "template/g6_3.png", tmpinfo,
                roundRadius, res = startIndex + 5, outFrameWidth));
        // g6_3 end

        // g6_4 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g6_4 stacks four bands, 2040 wide and 765 high, in the left two thirds, split at y 765,
        // 1530 and 2295. The right column, x 2040 to 3060, is split at y 2295 into a tall area and
        // a short one.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040, 765));
        imgrect.add(initCollagePoint(0, 765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 765), this, 2040, 765);
        imgrect.add(initCollagePoint(2040, 1530));
        imgrect.add(initCollagePoint(0, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1530), this, 2040, 1530);
        imgrect.add(initCollagePoint(2040, 2295));
        imgrect.add(initCollagePoint(0, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2295), this, 2040, 2295);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Right column, tall area (2040,0) to (3060,2295). Its lower edge lines up with the split
        // between the third and fourth left bands.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 2295));
        imgrect.add(initCollagePoint(2040, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Right column, short area (2040,2295) to (3060,3060), the last group.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2295), this, 3060, 2295);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g6_4",
                WBImageRes.FitType.TITLE, "template/g6_4.png", tmpinfo,
                roundRadius, res = startIndex + 6, outFrameWidth));
        // g6_4 end

        // g6_5 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g6_5 places a full-width band 765 high at the top and another at the bottom, with two
        // rows of two areas between them. Those rows run from y 765 to 1530 and from 1530 to 2295,
        // split at x 1530.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 765));
        imgrect.add(initCollagePoint(0, 765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Upper middle row, left area (0,765) to (1530,1530).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 765), this, 1530, 765);
        imgrect.add(initCollagePoint(1530, 1530));
        imgrect.add(initCollagePoint(0, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 765), this, 3060, 765);
        imgrect.add(initCollagePoint(3060, 1530));
        imgrect.add(initCollagePoint(1530, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Lower middle row, left area (0,1530) to (1530,2295).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1530), this, 1530, 1530);
        imgrect.add(initCollagePoint(1530, 2295));
        imgrect.add(initCollagePoint(0, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 1530), this, 3060, 1530);
        imgrect.add(initCollagePoint(3060, 2295));
        imgrect.add(initCollagePoint(1530, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Bottom band (0,2295) to (3060,3060), the last group.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2295), this, 3060, 2295);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g6_5",
                WBImageRes.FitType.TITLE, "template/g6_5.png", tmpinfo,
                roundRadius, res = startIndex + 7, outFrameWidth));
        // g6_5 end

        // g6_7 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g6_7 has three rows of height 1020. The top and bottom rows are split at x 2040 and the
        // middle row at x 1020, so the middle row mirrors the other two.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040, 1020));
        imgrect.add(initCollagePoint(0, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(2040, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Middle row, left square (0,1020) to (1020,2040).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 1020, 1020);
        imgrect.add(initCollagePoint(1020, 2040));
        imgrect.add(initCollagePoint(0, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(1020, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Bottom row, left part (0,2040) to (2040,3060).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 2040, 2040);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g6_7",
                WBImageRes.FitType.TITLE, "template/g6_7.png", tmpinfo,
                roundRadius, res = startIndex + 8, outFrameWidth));
        // g6_7 end

        // g6_8 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g6_8 has three rows of height 1020, each split at x 1020 into a square on the left and a
        // 2040-wide area on the right. The groups go row by row.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1020, 0);
        imgrect.add(initCollagePoint(1020, 1020));
        imgrect.add(initCollagePoint(0, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(1020, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // The second row starts at y 1020.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 1020, 1020);
        imgrect.add(initCollagePoint(1020, 2040));
        imgrect.add(initCollagePoint(0, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(1020, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // The third row starts at y 2040.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 1020, 2040);
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(1020, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g6_8",
                WBImageRes.FitType.TITLE, "template/g6_8.png", tmpinfo,
                roundRadius, res = startIndex + 9, outFrameWidth));
        // g6_8 end


        // g6_9 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g6_9 splits the canvas at x 1530. The left half has a tall area, (0,0) to (1530,2040),
        // above two 765-wide areas. The right half mirrors it: two 765-wide areas on top, from y 0
        // to 1020, above a tall area from y 1020 to 3060.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1530, 0);
        imgrect.add(initCollagePoint(1530, 2040));
        imgrect.add(initCollagePoint(0, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Left half, bottom row, first of two: (0,2040) to (765,3060).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 765, 2040);
        imgrect.add(initCollagePoint(765, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(765, 2040), this, 1530, 2040);
        imgrect.add(initCollagePoint(1530, 3060));
        imgrect.add(initCollagePoint(765, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Right half, top row, first of two: (1530,0) to (2295,1020).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 0), this, 2295, 0);
        imgrect.add(initCollagePoint(2295, 1020));
        imgrect.add(initCollagePoint(1530, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2295, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(2295, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Right half, tall lower area (1530,1020) to (3060,3060), the last group.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(1530, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g6_9",
                WBImageRes.FitType.TITLE, "template/g6_9.png", tmpinfo,
                roundRadius, res = startIndex + 10, outFrameWidth));
        // g6_9 end

        // g6_10 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g6_10 stacks three 1020-unit squares in the left column. The rest, x 1020 to 3060, holds
        // a large area down to y 1836 above two areas split at x 2040.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1020, 0);
        imgrect.add(initCollagePoint(1020, 1020));
        imgrect.add(initCollagePoint(0, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 1020, 1020);
        imgrect.add(initCollagePoint(1020, 2040));
        imgrect.add(initCollagePoint(0, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 1020, 2040);
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Large upper-right area (1020,0) to (3060,1836), 2040 by 1836.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1836));
        imgrect.add(initCollagePoint(1020, 1836));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Lower-right row, left area (1020,1836) to (2040,3060).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 1836), this, 2040, 1836);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Lower-right row, right area, the last group.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 1836), this, 3060, 1836);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g6_10",
                WBImageRes.FitType.TITLE, "template/g6_10.png", tmpinfo,
                roundRadius, res = startIndex + 11, outFrameWidth));
        // g6_10 end

        // g6_12 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g6_12 has three rows of height 1020: the top row split at x 1020, the middle row at 1530
        // and the bottom row at 2040, so the split point moves right by 510 each row.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1020, 0);
        imgrect.add(initCollagePoint(1020, 1020));
        imgrect.add(initCollagePoint(0, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(1020, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Middle row, halves split at x 1530.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 1530, 1020);
        imgrect.add(initCollagePoint(1530, 2040));
        imgrect.add(initCollagePoint(0, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(1530, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Bottom row, split at x 2040.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 2040, 2040);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g6_12",
                WBImageRes.FitType.TITLE, "template/g6_12.png", tmpinfo,
                roundRadius, res = startIndex + 12, outFrameWidth));
        // g6_12 end
        return res;
    }

    /**
     * Appends eleven seven-photo templates. g7_n_1 is passed startIndex, and the rest get
     * startIndex + 1 to startIndex + 10. The return value is startIndex + 10.
     */
    public  int with7ImageTpl(List<CollageRes> resourceItems, Context context, int innerFrameWidth, int outFrameWidth, int roundRadius, int startIndex){

        // g7_n_1 start
        int res;
        List<CollageInfo> tmpinfo = new ArrayList<CollageInfo>();
        List<LibCollagePoint>  imgrect = new ArrayList<LibCollagePoint>();
        // g7_n_1 is drawn on the 1024 grid around a central hexagon with corners (340,225),
        // (684,225), (818,512), (684,799), (340,799) and (206,512). On the canvas those x values
        // become 1016, 2044, 2444 and 616, and the y values 672 and 2388, so the hexagon spans x
        // 616 to 2444 and y 672 to 2388.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0, 0), this, 302, 0);
        // The second pair adds (340,225) and (206,512); with (0,512) after them, the top-left area
        // is a five-point shape from the corner to the hexagon's left tip.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(340, 225), this, 206, 512);
        imgrect.add(initCollagePoint1024(0, 512));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Top area: the trapezoid (302,0), (722,0), (684,225), (340,225), between the top edge and
        // the hexagon's top side.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(302, 0), this, 722, 0);
        imgrect.add(initCollagePoint1024(684,225));
        imgrect.add(initCollagePoint1024(340, 225));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Top-right area: (722,0), (1024,0), (1024,512), (818,512), (684,225), mirroring the
        // top-left one.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(722, 0), this, 1024, 0);
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(1024, 512), this, 818, 512);
        imgrect.add(initCollagePoint1024(684,225));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // The hexagon itself takes two point pairs and two plain points, six in all, listed from
        // (340,225) across the top and round.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(340, 225), this, 684,225);
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(818, 512), this, 684, 799);
        imgrect.add(initCollagePoint1024(340, 799));
        imgrect.add(initCollagePoint1024(206, 512));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom-left area: (0,512), (206,512), (340,799), (302,1024), (0,1024).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0, 512), this, 206,512);
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(340, 799), this, 302, 1024);
        imgrect.add(initCollagePoint1024(0, 1024));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom-right area: (818,512), (1024,512), (1024,1024), (722,1024), (684,799).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(818, 512), this, 1024, 512);
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(1024, 1024), this, 722, 1024);
        imgrect.add(initCollagePoint1024(684, 799));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom trapezoid (340,799), (684,799), (722,1024), (302,1024), the last group.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(340,799), this, 684, 799);
        imgrect.add(initCollagePoint1024(722,1024));
        imgrect.add(initCollagePoint1024(302, 1024));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // g7_n_1 is the only seven-photo item passed startIndex unchanged.
        resourceItems.add(initAssetItem("g7_n_1",
                WBImageRes.FitType.TITLE, "template/g7_n_1.png", tmpinfo,
                roundRadius, startIndex, outFrameWidth));
        // g7_n_1 end

        // g7_n_2 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g7_n_2 keeps a hexagon in the middle, at (342,225), (684,225), (809,503), (684,801),
        // (342,801) and (212,518), and surrounds it with six areas whose edges run to different
        // points than in g7_n_1. This first one is a four-point area along the top, from (0,0) to
        // (582,0) and down to y 225.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0, 0), this, 582, 0);
        imgrect.add(initCollagePoint1024(684,225));
        imgrect.add(initCollagePoint1024(0, 225));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Three points only, (582,0), (1024,0) and (818,512): a triangle from the top edge down to
        // the hexagon's right tip.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(582, 0), this, 1024, 0);
        imgrect.add(initCollagePoint1024(818,512));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Triangle down the right edge: (1024,0), (1024,799), (684,799).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(1024, 0), this, 1024, 799);
        imgrect.add(initCollagePoint1024(684, 799));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // The hexagon: six points, given as two pairs and two plain points.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(342, 225), this, 684,225);
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(809, 503), this, 684, 801);
        imgrect.add(initCollagePoint1024(342, 801));
        imgrect.add(initCollagePoint1024(212, 518));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom area: (340,799), (1024,799), (1024,1024), (442,1024).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(340, 799), this,1024,799);
        imgrect.add(initCollagePoint1024(1024, 1024));
        imgrect.add(initCollagePoint1024(442, 1024));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Triangle (206,512), (442,1024), (0,1024) at the bottom left.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(206, 512), this,442, 1024);
        imgrect.add(initCollagePoint1024(0, 1024));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Triangle down the left edge: (0,225), (340,225), (0,1024), the last group.
        LayoutUtils.addPointPairWithTemplate(imgrect,initCollagePoint1024(0, 225), this, 340, 225);
        imgrect.add(initCollagePoint1024(0, 1024));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        resourceItems.add(initAssetItem("g7_n_2",
                WBImageRes.FitType.TITLE, "template/g7_n_2.png", tmpinfo,
                roundRadius, res = startIndex + 1, outFrameWidth));

        // g7_n_3 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g7_n_3 turns the hexagon upright, with corners (225,340), (512,206), (799,340),
        // (799,684), (512,818) and (225,684), so it has a point at the top and one at the bottom.
        // This first area is the five-point top-left piece from (0,0) across to (512,0) and down
        // to (0,302).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0,0), this, 512, 0);
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(512, 206), this, 225, 340);
        imgrect.add(initCollagePoint1024(0,302));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Top-right piece: (512,0), (1024,0), (1024,302), (799,340), (512,206).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(512,0), this, 1024, 0);
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(1024, 302), this, 799, 340);
        imgrect.add(initCollagePoint1024(512, 206));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Left piece: (0,302), (225,340), (225,684), (0,722), a four-point band between the side
        // of the hexagon and the left edge.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0, 302), this, 225, 340);
        imgrect.add(initCollagePoint1024(225, 684));
        imgrect.add(initCollagePoint1024(0, 722));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // The upright hexagon, listed from its upper-left corner (225,340).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(225, 340), this, 512, 206);
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(799, 340), this, 799, 684);
        imgrect.add(initCollagePoint1024(512, 818));
        imgrect.add(initCollagePoint1024(225, 684));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Right piece: (799,340), (1024,302), (1024,722), (799,684).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(799, 340), this, 1024, 302);
        imgrect.add(initCollagePoint1024(1024, 722));
        imgrect.add(initCollagePoint1024(799, 684));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom-left piece: (0,722), (225,684), (512,819), (512,1024), (0,1024).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0,722), this, 225, 684);
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(512, 819), this, 512, 1024);
        imgrect.add(initCollagePoint1024(0, 1024));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom-right piece, the last group: (512,818), (799,684), (1024,722), (1024,1024),
        // (512,1024).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(512, 818), this,799,684);
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(1024,722), this,1024,1024);
        imgrect.add(initCollagePoint1024(512, 1024));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        resourceItems.add(initAssetItem("g7_n_3",
                WBImageRes.FitType.TITLE, "template/g7_n_3.png", tmpinfo,
                roundRadius, res = startIndex + 2, outFrameWidth));
        // g7_n_3 end

        // g7_1 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g7_1 has two rows of three 1020-unit squares, y 0 to 1020 and 1020 to 2040, and a
        // full-width band from y 2040 to 3060.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1020, 0);
        imgrect.add(initCollagePoint(1020, 1020));
        imgrect.add(initCollagePoint(0, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040, 1020));
        imgrect.add(initCollagePoint(1020, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(2040, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // The second row of squares begins.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 1020, 1020);
        imgrect.add(initCollagePoint(1020, 2040));
        imgrect.add(initCollagePoint(0, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 1020), this, 2040, 1020);
        imgrect.add(initCollagePoint(2040, 2040));
        imgrect.add(initCollagePoint(1020, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(2040, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Bottom band, the last group.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g7_1",
                WBImageRes.FitType.TITLE, "template/g7_1.png", tmpinfo,
                roundRadius, res = startIndex + 3, outFrameWidth));
        // g7_1 end

        // g7_2 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g7_2 puts a full-width band in the middle, y 1020 to 2040, between a top row and a
        // bottom row of three 1020-unit squares.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1020, 0);
        imgrect.add(initCollagePoint(1020, 1020));
        imgrect.add(initCollagePoint(0, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040, 1020));
        imgrect.add(initCollagePoint(1020, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060,1020));
        imgrect.add(initCollagePoint(2040, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Middle band (0,1020) to (3060,2040).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(0, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // The bottom row of squares begins.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 1020, 2040);
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 2040), this, 2040, 2040);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g7_2",
                WBImageRes.FitType.TITLE, "template/g7_2.png", tmpinfo,
                roundRadius, res = startIndex + 4, outFrameWidth));
        // g7_2 end
        // g7_3 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g7_3 has three rows of height 1020. The top and middle rows are each split at x 2040
        // into a 2040-wide area and a square; the bottom row holds three squares.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040, 1020));
        imgrect.add(initCollagePoint(0, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(2040, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Middle row, wide area (0,1020) to (2040,2040).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 2040, 1020);
        imgrect.add(initCollagePoint(2040, 2040));
        imgrect.add(initCollagePoint(0, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(2040, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Bottom row, first of three squares.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 1020, 2040);
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 2040), this, 2040, 2040);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g7_3",
                WBImageRes.FitType.TITLE, "template/g7_3.png", tmpinfo,
                roundRadius, res = startIndex + 5, outFrameWidth));
        // g7_3 end

        // g7_4 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g7_4 has three rows of height 1020: the top row split at x 1224, the middle row at 1530,
        // and the bottom row into three 1020-unit squares. The first area is 1224 wide and the
        // second 1836.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1224, 0);
        imgrect.add(initCollagePoint(1224, 1020));
        imgrect.add(initCollagePoint(0, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1224, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(1224, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Middle row, halves split at x 1530.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 1530, 1020);
        imgrect.add(initCollagePoint(1530, 2040));
        imgrect.add(initCollagePoint(0, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(1530, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Bottom row, first square.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 1020, 2040);
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020,2040), this, 2040,2040);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g7_4",
                WBImageRes.FitType.TITLE, "template/g7_4.png", tmpinfo,
                roundRadius, res = startIndex + 6, outFrameWidth));
        // g7_4 end

        // g7_5 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g7_5 stacks three 2040-by-1020 areas in the left two thirds and four 1020-by-765 bands
        // in the right column, split at y 765, 1530 and 2295. The left column is listed first, top
        // to bottom.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040, 1020));
        imgrect.add(initCollagePoint(0, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 2040, 1020);
        imgrect.add(initCollagePoint(2040, 2040));
        imgrect.add(initCollagePoint(0, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 2040, 2040);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Right column, first of four bands, (2040,0) to (3060,765).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 765));
        imgrect.add(initCollagePoint(2040, 765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 765), this, 3060, 765);
        imgrect.add(initCollagePoint(3060, 1530));
        imgrect.add(initCollagePoint(2040, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 1530), this, 3060, 1530);
        imgrect.add(initCollagePoint(3060, 2295));
        imgrect.add(initCollagePoint(2040, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Right column, fourth band, the last group.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2295), this, 3060, 2295);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g7_5",
                WBImageRes.FitType.TITLE, "template/g7_5.png", tmpinfo,
                roundRadius, res = startIndex + 7, outFrameWidth));
        // g7_5 end

        // g7_6 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g7_6 has a top row split at x 1020, a middle row of three 1020-unit squares and a bottom
        // row split at x 2040.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1020, 0);
        imgrect.add(initCollagePoint(1020, 1020));
        imgrect.add(initCollagePoint(0, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(1020, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Middle row, first of three squares.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 1020, 1020);
        imgrect.add(initCollagePoint(1020, 2040));
        imgrect.add(initCollagePoint(0, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 1020), this, 2040, 1020);
        imgrect.add(initCollagePoint(2040, 2040));
        imgrect.add(initCollagePoint(1020, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(2040, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Bottom row, left part (0,2040) to (2040,3060).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 2040, 2040);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g7_6",
                WBImageRes.FitType.TITLE, "template/g7_6.png", tmpinfo,
                roundRadius, res = startIndex + 8, outFrameWidth));
        // g7_6 end

        // g7_7 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g7_7 has four columns of width 765. The leftmost, (0,0) to (765,3060), is one tall area;
        // the other three are each split at y 1530, giving six areas of 765 by 1530, listed column
        // by column.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 765, 0);
        imgrect.add(initCollagePoint(765, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Second column, upper area (765,0) to (1530,1530).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(765, 0), this, 1530, 0);
        imgrect.add(initCollagePoint(1530, 1530));
        imgrect.add(initCollagePoint(765, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(765, 1530), this, 1530, 1530);
        imgrect.add(initCollagePoint(1530, 3060));
        imgrect.add(initCollagePoint(765, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Third column, upper area (1530,0) to (2295,1530).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 0), this, 2295, 0);
        imgrect.add(initCollagePoint(2295,1530));
        imgrect.add(initCollagePoint(1530, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530,1530), this, 2295,1530);
        imgrect.add(initCollagePoint(2295, 3060));
        imgrect.add(initCollagePoint(1530, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Fourth column, upper area (2295,0) to (3060,1530).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2295, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1530));
        imgrect.add(initCollagePoint(2295, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2295, 1530), this, 3060, 1530);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2295, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g7_7",
                WBImageRes.FitType.TITLE, "template/g7_7.png", tmpinfo,
                roundRadius, res = startIndex + 9, outFrameWidth));
        // g7_7 end

        // g7_8 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g7_8 stacks three 1020-unit squares in the left column. The rest is split at y 1836: the
        // upper part at x 2240 and the lower part at x 1840, so the two vertical splits do not
        // line up.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1020, 0);
        imgrect.add(initCollagePoint(1020, 1020));
        imgrect.add(initCollagePoint(0, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 1020, 1020);
        imgrect.add(initCollagePoint(1020, 2040));
        imgrect.add(initCollagePoint(0, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 1020, 2040);
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Upper right, left area (1020,0) to (2240,1836), 1220 wide.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 0), this, 2240, 0);
        imgrect.add(initCollagePoint(2240,1836));
        imgrect.add(initCollagePoint(1020, 1836));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Upper right, right area (2240,0) to (3060,1836), 820 wide.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2240,0), this, 3060,0);
        imgrect.add(initCollagePoint(3060, 1836));
        imgrect.add(initCollagePoint(2240, 1836));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Lower right, left area (1020,1836) to (1840,3060), 820 wide, so the narrow and wide
        // areas swap sides from the row above.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 1836), this, 1840, 1836);
        imgrect.add(initCollagePoint(1840, 3060));
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Lower right, right area (1840,1836) to (3060,3060), 1220 wide, the last group.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1840, 1836), this, 3060, 1836);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(1840, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g7_8",
                WBImageRes.FitType.TITLE, "template/g7_8.png", tmpinfo,
                roundRadius, res = startIndex + 10, outFrameWidth));
        // g7_8 end

        return res;
    }

    /**
     * Appends ten eight-photo templates. g8_13 is passed startIndex, and the rest get startIndex +
     * 1 to startIndex + 9. The return value is startIndex + 9.
     */
    public  int with8ImageTpl(List<CollageRes> resourceItems, Context context, int innerFrameWidth, int outFrameWidth, int roundRadius, int startIndex){

        // --- g8_13 start
        int res;
        List<CollageInfo> tmpinfo = new ArrayList<CollageInfo>();
        List<LibCollagePoint>  imgrect = new ArrayList<LibCollagePoint> ();
        // g8_13 has three columns of width 1020. The left and right columns each hold three
        // 1020-unit squares, and the middle column is split at y 1530 into two taller areas,
        // giving eight in all.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1020 , 0);
        imgrect.add(initCollagePoint(1020, 1020));
        imgrect.add(initCollagePoint(0, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 1020, 1020);
        imgrect.add(initCollagePoint(1020, 2040));
        imgrect.add(initCollagePoint(0, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 1020, 2040);
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Middle column, upper area (1020,0) to (2040,1530).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040, 1530));
        imgrect.add(initCollagePoint(1020, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 1530), this, 2040, 1530);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Right column, first of three squares.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(2040, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(2040, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // g8_13 is the only item here passed startIndex unchanged.
        resourceItems.add(initAssetItem("g8_13",
                WBImageRes.FitType.TITLE, "template/g8_13.png", tmpinfo,
                roundRadius, startIndex, outFrameWidth));
        // --- g8_13 end

        // g8_n_1 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g8_n_1 is drawn on the 1024 grid as two columns of four slanted areas. The divider
        // between the columns runs through (370,0), (430,290), (484,556), (540,823) and
        // (582,1024), leaning right as it goes down. This first area is (0,0), (370,0), (430,290),
        // (0,323).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0, 0), this, 370, 0);
        imgrect.add(initCollagePoint1024(430,290));
        imgrect.add(initCollagePoint1024(0,323));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Right column, top area: (370,0), (1024,0), (1024,257), (430,290).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(370,0), this, 1024,0);
        imgrect.add(initCollagePoint1024(1024,257));
        imgrect.add(initCollagePoint1024(430,290));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Left column, second area: (0,322), (430,289), (484,556), (0,522).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0,322), this,430,289);
        imgrect.add(initCollagePoint1024(484,556));
        imgrect.add(initCollagePoint1024(0,522));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Right column, second area: (430,289), (1024,256), (1024,602), (484,556).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(430,289), this,1024,256);
        imgrect.add(initCollagePoint1024(1024,602));
        imgrect.add(initCollagePoint1024(484,556));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Left column, third area: (0,522), (484,556), (540,823), (0,854).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0,522), this,484,556);
        imgrect.add(initCollagePoint1024(540,823));
        imgrect.add(initCollagePoint1024(0,854));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Right column, third area: (484,556), (1024,602), (1024,786), (540,823).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(484,556), this,1024,602);
        imgrect.add(initCollagePoint1024(1024,786));
        imgrect.add(initCollagePoint1024(540, 823));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Left column, bottom area: (0,850), (540,822), (582,1024), (0,1024).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0,850), this,540,822);
        imgrect.add(initCollagePoint1024(582,1024));
        imgrect.add(initCollagePoint1024(0, 1024));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Right column, bottom area, the last group: (540,823), (1024,786), (1024,1024),
        // (582,1024).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(540,823), this,1024,786);
        imgrect.add(initCollagePoint1024(1024, 1024));
        imgrect.add(initCollagePoint1024(582, 1024));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        resourceItems.add(initAssetItem("g8_n_1",
                WBImageRes.FitType.TITLE, "template/g8_n_1.png", tmpinfo,
                roundRadius, res = startIndex + 1, outFrameWidth));

        // g8_n_2 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g8_n_2 mirrors the slant of g8_n_1. Its divider runs through (656,0), (598,288),
        // (540,556), (488,816) and (448,1024), leaning left as it goes down, and its areas are
        // listed left then right, row by row.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0, 0), this, 656, 0);
        imgrect.add(initCollagePoint1024(598, 288));
        imgrect.add(initCollagePoint1024(0,256));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Right column, top area: (656,0), (1024,0), (1024,316), (598,288).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(656,0), this, 1024,0);
        imgrect.add(initCollagePoint1024(1024,316));
        imgrect.add(initCollagePoint1024(598,288));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Left column, second area: (0,252), (598,284), (540,554), (0,600).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0,252), this,598,284);
        imgrect.add(initCollagePoint1024(540,554));
        imgrect.add(initCollagePoint1024(0,600));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Right column, second area: (598,288), (1024,316), (1024,516), (540,558).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(598,288), this,1024,316);
        imgrect.add(initCollagePoint1024(1024,516));
        imgrect.add(initCollagePoint1024(540,558));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Left column, third area: (0,604), (540,558), (488,816), (0,786).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0,604), this,540,558);
        imgrect.add(initCollagePoint1024(488,816));
        imgrect.add(initCollagePoint1024(0,786));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Right column, third area: (540,558), (1024,516), (1024,848), (488,816).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(540,558), this,1024,516);
        imgrect.add(initCollagePoint1024(1024,848));
        imgrect.add(initCollagePoint1024(488, 816));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Left column, bottom area: (0,786), (488,816), (448,1024), (0,1024).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0,786), this,488,816);
        imgrect.add(initCollagePoint1024(448,1024));
        imgrect.add(initCollagePoint1024(0, 1024));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Right column, bottom area, the last group, starting from (488,818) and (1024,850).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(488,818), this,1024,850);
        imgrect.add(initCollagePoint1024(1024, 1026));
        imgrect.add(initCollagePoint1024(448, 1026));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        resourceItems.add(initAssetItem("g8_n_2",
                WBImageRes.FitType.TITLE, "template/g8_n_2.png", tmpinfo,
                roundRadius, res = startIndex + 2, outFrameWidth));
        // g8_n_2 end


        // --- g8_1 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g8_1 splits the canvas at x 2040. The left part has two full-width bands, y 0 to 1142
        // and 1142 to 2295, above two 1020-wide areas from y 2295 to 3060; the right column is cut
        // into four bands 765 high.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 2040 , 0);
        imgrect.add(initCollagePoint(2040, 1142));
        imgrect.add(initCollagePoint(0, 1142));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1142), this, 2040, 1142);
        imgrect.add(initCollagePoint(2040,2295));
        imgrect.add(initCollagePoint(0, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Left part, bottom row, first of two areas: (0,2295) to (1020,3060).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2295), this, 1020, 2295);
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 2295), this, 2040, 2295);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Right column, first of four bands, (2040,0) to (3060,765).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 765));
        imgrect.add(initCollagePoint(2040, 765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 765), this, 3060, 765);
        imgrect.add(initCollagePoint(3060, 1530));
        imgrect.add(initCollagePoint(2040, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 1530), this, 3060, 1530);
        imgrect.add(initCollagePoint(3060, 2295));
        imgrect.add(initCollagePoint(2040, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2295), this, 3060, 2295);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g8_1",
                WBImageRes.FitType.TITLE, "template/g8_1.png", tmpinfo,
                roundRadius, res = startIndex + 3, outFrameWidth));
        // --- g8_1 end

        // --- g8_2 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g8_2 is two columns split at x 1530, each cut into four bands 765 high at y 765, 1530
        // and 2295. The left column is listed top to bottom, then the right.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1530, 0);
        imgrect.add(initCollagePoint(1530,765));
        imgrect.add(initCollagePoint(0,765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0,765), this, 1530,765);
        imgrect.add(initCollagePoint(1530,1530));
        imgrect.add(initCollagePoint(0,1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0,1530), this, 1530, 1530);
        imgrect.add(initCollagePoint(1530, 2295));
        imgrect.add(initCollagePoint(0,2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0,2295), this, 1530,2295);
        imgrect.add(initCollagePoint(1530,3060));
        imgrect.add(initCollagePoint(0,3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // The right column starts, (1530,0) to (3060,765).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530,0), this,3060,0);
        imgrect.add(initCollagePoint(3060,765));
        imgrect.add(initCollagePoint(1530,765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530,765), this, 3060,765);
        imgrect.add(initCollagePoint(3060,1530));
        imgrect.add(initCollagePoint(1530,1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 1530), this, 3060, 1530);
        imgrect.add(initCollagePoint(3060, 2295));
        imgrect.add(initCollagePoint(1530, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 2295), this, 3060, 2295);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(1530, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g8_2",
                WBImageRes.FitType.TITLE, "template/g8_2.png", tmpinfo,
                roundRadius, res = startIndex + 4, outFrameWidth));
        // --- g8_2 end

        // --- g8_3 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g8_3 splits the canvas at x 2040. The left part has a 2040-by-1530 area on top and a
        // two-by-two block of 1020-by-765 areas below; the right column is cut at y 1530 and 2295.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040, 1530));
        imgrect.add(initCollagePoint(0, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Lower-left block, first row: (0,1530) to (1020,2295).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1530), this, 1020, 1530);
        imgrect.add(initCollagePoint(1020, 2295));
        imgrect.add(initCollagePoint(0, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 1530), this, 2040, 1530);
        imgrect.add(initCollagePoint(2040, 2295));
        imgrect.add(initCollagePoint(1020, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Lower-left block, second row, y 2295 to 3060.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2295), this, 1020, 2295);
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 2295), this, 2040, 2295);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Right column, tall upper area (2040,0) to (3060,1530).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1530));
        imgrect.add(initCollagePoint(2040, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 1530), this, 3060, 1530);
        imgrect.add(initCollagePoint(3060, 2295));
        imgrect.add(initCollagePoint(2040, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2295), this, 3060, 2295);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g8_3",
                WBImageRes.FitType.TITLE, "template/g8_3.png", tmpinfo,
                roundRadius, res = startIndex + 5, outFrameWidth));
        // --- g8_3 end

        // --- g8_6 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g8_6 has a top row of three 1020-unit squares, a middle row split at x 2040 and a bottom
        // row of three squares.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1020, 0);
        imgrect.add(initCollagePoint(1020, 1020));
        imgrect.add(initCollagePoint(0, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040, 1020));
        imgrect.add(initCollagePoint(1020, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(2040, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Middle row, wide area (0,1020) to (2040,2040).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 2040, 1020);
        imgrect.add(initCollagePoint(2040, 2040));
        imgrect.add(initCollagePoint(0, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(2040, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Bottom row, first square.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 1020, 2040);
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 2040), this, 2040, 2040);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g8_6",
                WBImageRes.FitType.TITLE, "template/g8_6.png", tmpinfo,
                roundRadius, res = startIndex + 6, outFrameWidth));
        // --- g8_6 end

        // --- g8_12 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g8_12 matches g8_6 in its top and bottom rows of three squares, but its middle row is
        // split at x 1530 into two equal halves.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1020, 0);
        imgrect.add(initCollagePoint(1020, 1020));
        imgrect.add(initCollagePoint(0, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040, 1020));
        imgrect.add(initCollagePoint(1020, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(2040, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Middle row, left half (0,1020) to (1530,2040).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 1530, 1020);
        imgrect.add(initCollagePoint(1530, 2040));
        imgrect.add(initCollagePoint(0, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(1530, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 1020, 2040);
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 2040), this, 2040, 2040);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g8_12",
                WBImageRes.FitType.TITLE, "template/g8_12.png", tmpinfo,
                roundRadius, res = startIndex + 7, outFrameWidth));
        // --- g8_12 end

        // --- g8_4 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g8_4 uses four rows 765 high. The first and third rows are split at x 1020 and the
        // second and fourth at x 2040, so the splits alternate between the left and right thirds.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1020, 0);
        imgrect.add(initCollagePoint(1020, 765));
        imgrect.add(initCollagePoint(0, 765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 765));
        imgrect.add(initCollagePoint(1020, 765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Second row, split at x 2040.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 765), this, 2040, 765);
        imgrect.add(initCollagePoint(2040, 1530));
        imgrect.add(initCollagePoint(0, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 765), this, 3060, 765);
        imgrect.add(initCollagePoint(3060, 1530));
        imgrect.add(initCollagePoint(2040, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Third row, split at x 1020 like the first.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1530), this, 1020, 1530);
        imgrect.add(initCollagePoint(1020, 2295));
        imgrect.add(initCollagePoint(0, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 1530), this, 3060, 1530);
        imgrect.add(initCollagePoint(3060, 2295));
        imgrect.add(initCollagePoint(1020, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Fourth row, split at x 2040.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2295), this, 2040, 2295);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2295), this, 3060, 2295);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g8_4",
                WBImageRes.FitType.TITLE, "template/g8_4.png", tmpinfo,
                roundRadius, res = startIndex + 8, outFrameWidth));
        // --- g8_4 end

        // --- g8_5 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g8_5 uses four rows 765 high: the top and bottom rows each hold three 1020-wide areas,
        // and the two middle rows span the full width.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1020, 0);
        imgrect.add(initCollagePoint(1020, 765));
        imgrect.add(initCollagePoint(0, 765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040, 765));
        imgrect.add(initCollagePoint(1020, 765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 765));
        imgrect.add(initCollagePoint(2040, 765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Second row, full width from y 765 to 1530.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 765), this,3060,765);
        imgrect.add(initCollagePoint(3060, 1530));
        imgrect.add(initCollagePoint(0,1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Third row, full width from y 1530 to 2295.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1530), this, 3060, 1530);
        imgrect.add(initCollagePoint(3060, 2295));
        imgrect.add(initCollagePoint(0, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Bottom row, first of three areas.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2295), this, 1020, 2295);
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 2295), this, 2040, 2295);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2295), this, 3060, 2295);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g8_5",
                WBImageRes.FitType.TITLE, "template/g8_5.png", tmpinfo,
                roundRadius, res = startIndex + 9, outFrameWidth));
        // --- g8_5 end
        return res;
    }

    /**
     * Appends eleven nine-photo templates but hands out only ten numbers, startIndex to startIndex
     * + 9, because g9_7 and g9_10 are passed the same one. The return value is startIndex + 9.
     */
    public  int with9ImageTpl(List<CollageRes> resourceItems, Context context, int innerFrameWidth, int outFrameWidth, int roundRadius, int startIndex){

        // --- g9_1 start
        int res;
        List<CollageInfo> tmpinfo = new ArrayList<CollageInfo>();
        List<LibCollagePoint>  imgrect = new ArrayList<LibCollagePoint> ();
        // g9_1 is a three-by-three grid of 1020-unit squares, listed row by row from the top left.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1020 , 0);
        imgrect.add(initCollagePoint(1020, 1020));
        imgrect.add(initCollagePoint(0, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040, 1020));
        imgrect.add(initCollagePoint(1020, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(2040, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Second row of squares, y 1020 to 2040.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 1020, 1020);
        imgrect.add(initCollagePoint(1020, 2040));
        imgrect.add(initCollagePoint(0, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 1020), this, 2040, 1020);
        imgrect.add(initCollagePoint(2040, 2040));
        imgrect.add(initCollagePoint(1020, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(2040, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Third row, y 2040 to 3060.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 1020, 2040);
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 2040), this, 2040, 2040);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g9_1",
                WBImageRes.FitType.TITLE, "template/g9_1.png", tmpinfo,
                roundRadius, startIndex, outFrameWidth));
        // --- g9_1 end

        // --- g9_n_1 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g9_n_1 is drawn on the 1024 grid as three slanted columns of three areas. Its column
        // dividers run from (290,0) to (412,1024) and from about (620,0) to (742,1024), its row
        // dividers rise toward the right edge, and its areas are listed row by row.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0, 0), this, 290,0);
        imgrect.add(initCollagePoint1024(330,358));
        imgrect.add(initCollagePoint1024(0, 390));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Top row, middle area: (290,0), (620,0), (660,322), (330,358).
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(290,0), this, 620, 0);
        imgrect.add(initCollagePoint1024(660,322));
        imgrect.add(initCollagePoint1024(330,358));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Top row, right area: from (616,0) to (1024,0) and down to y 288 at the right edge.
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(616,0), this, 1024, 0);
        imgrect.add(initCollagePoint1024(1024,288));
        imgrect.add(initCollagePoint1024(656,324));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // The middle row begins, between the left edge at y 388 to 714 and the first divider.
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(0,388), this,330,356);
        imgrect.add(initCollagePoint1024(370,678));
        imgrect.add(initCollagePoint1024(0, 714));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Middle row, centre area: (330,356), (660,322), (696,646), (370,682).
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(330,356), this,660,322);
        imgrect.add(initCollagePoint1024(696,646));
        imgrect.add(initCollagePoint1024(370, 682));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Middle row, right area: (658,322), (1024,288), (1024,618), (694,648).
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(658,322), this, 1024,288);
        imgrect.add(initCollagePoint1024(1024,618));
        imgrect.add(initCollagePoint1024(694,648));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // The bottom row begins: (0,710), (370,676), (412,1024), (0,1024).
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(0, 710), this,370,676);
        imgrect.add(initCollagePoint1024(412,1024));
        imgrect.add(initCollagePoint1024(0, 1024));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom row, middle area: (370,678), (696,646), (742,1024), (412,1024).
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(370,678), this,696,646);
        imgrect.add(initCollagePoint1024(742, 1024));
        imgrect.add(initCollagePoint1024(412, 1024));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom row, right area, the last group.
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(696,646), this,1027,616);
        imgrect.add(initCollagePoint1024(1027, 1024));
        imgrect.add(initCollagePoint1024(742, 1024));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        resourceItems.add(initAssetItem("g9_n_1",
                WBImageRes.FitType.TITLE, "template/g9_n_1.png", tmpinfo,
                roundRadius, res = startIndex + 1, outFrameWidth));

        // --- g9_n_2 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g9_n_2 slants the other way. Its column dividers run from (408,0) to (290,1024) and from
        // (736,0) to (622,1024), and its row dividers fall toward the right edge, from y 286 to
        // 382 and from 616 to 710.
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0,0), this, 408, 0);
        imgrect.add(initCollagePoint1024(372,320));
        imgrect.add(initCollagePoint1024(0, 286));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Top row, middle area: (408,0), (736,0), (696,352), (372,320).
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(408,0), this, 736, 0);
        imgrect.add(initCollagePoint1024(696,352));
        imgrect.add(initCollagePoint1024(372,320));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Top row, right area: (736,0), (1024,0), (1024,382), (696,352).
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(736,0), this, 1024, 0);
        imgrect.add(initCollagePoint1024(1024,382));
        imgrect.add(initCollagePoint1024(696,352));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // The middle row begins at the left edge, between y 286 and 616.
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(0,286), this,372,320);
        imgrect.add(initCollagePoint1024(330,644));
        imgrect.add(initCollagePoint1024(0, 616));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Middle row, centre area: (372,320), (696,352), (656,678), (330,644).
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(372,320), this,696,352);
        imgrect.add(initCollagePoint1024(656,678));
        imgrect.add(initCollagePoint1024(330, 644));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Middle row, right area: (696,352), (1024,382), (1024,710), (656,678).
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(696,352), this,1024,382);
        imgrect.add(initCollagePoint1024(1024, 710));
        imgrect.add(initCollagePoint1024(656, 678));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // The bottom row begins: (0,616), (330,644), (290,1024), (0,1024).
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(0, 616), this,330,644);
        imgrect.add(initCollagePoint1024(290,1024));
        imgrect.add(initCollagePoint1024(0, 1024));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom row, middle area: (330,644), (656,678), (622,1024), (290,1024).
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(330,644), this,656,678);
        imgrect.add(initCollagePoint1024(622, 1024));
        imgrect.add(initCollagePoint1024(290, 1024));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom-right area, the last group.
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(656,678), this,1024,710);
        imgrect.add(initCollagePoint1024(1024, 1024));
        imgrect.add(initCollagePoint1024(622, 1024));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        resourceItems.add(initAssetItem("g9_n_2",
                WBImageRes.FitType.TITLE, "template/g9_n_2.png", tmpinfo,
                roundRadius, res = startIndex + 2, outFrameWidth));

        // --- g9_n_3 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g9_n_3 frames a central square with eight pieces: four corner pieces and four edge
        // trapezoids. The centre runs from (298,298) to (722,722) on the 1024 grid, that is from
        // 891 to 2158 on the canvas. This first piece is the top-left corner: (0,0), (259,0),
        // (298,296), (0,259).
        LayoutUtils.addPointPairWithTemplate(imgrect, initCollagePoint1024(0,0), this,259,0);
        imgrect.add(initCollagePoint1024(298,296));
        imgrect.add(initCollagePoint1024(0, 259));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Top trapezoid: (259,0), (762,0), (720,298), (296,298).
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(259,0), this,762,0);
        imgrect.add(initCollagePoint1024(720,298));
        imgrect.add(initCollagePoint1024(296,298));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Top-right corner: (758,0), (1024,0), (1024,259), (722,296).
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(758,0), this,1024,0);
        imgrect.add(initCollagePoint1024(1024,259));
        imgrect.add(initCollagePoint1024(722,296));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Right trapezoid: (722,298), (1024,259), (1024,762), (722,722).
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(722,298), this,1024,259);
        imgrect.add(initCollagePoint1024(1024,762));
        imgrect.add(initCollagePoint1024(722,722));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // The central square, listed fifth, between the right and left trapezoids.
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(298,298), this,722,298);
        imgrect.add(initCollagePoint1024(722,722));
        imgrect.add(initCollagePoint1024(298,722));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Left trapezoid: (0,259), (298,298), (298,722), (0,762).
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(0,259), this,298,298);
        imgrect.add(initCollagePoint1024(298,722));
        imgrect.add(initCollagePoint1024(0, 762));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom-left corner: (0,762), (299,722), (259,1024), (0,1024).
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(0,762), this,299,722);
        imgrect.add(initCollagePoint1024(259,1024));
        imgrect.add(initCollagePoint1024(0, 1024));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom trapezoid: (298,722), (722,722), (762,1024), (259,1024).
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(298,722), this,722,722);
        imgrect.add(initCollagePoint1024(762, 1024));
        imgrect.add(initCollagePoint1024(259, 1024));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        // Bottom-right corner, the last group.
        LayoutUtils. addPointPairWithTemplate(imgrect, initCollagePoint1024(722,722), this,1024,762);
        imgrect.add(initCollagePoint1024(1024, 1024));
        imgrect.add(initCollagePoint1024(762, 1024));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect ,tmpinfo);
        resourceItems.add(initAssetItem("g9_n_3",
                WBImageRes.FitType.TITLE, "template/g9_n_3.png", tmpinfo,
                roundRadius, res = startIndex + 3, outFrameWidth));

        // --- g9_2 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g9_2 has three rows of height 1020 holding three, two and four areas: 1020-unit squares
        // on top, halves split at x 1530 in the middle, and four 765-wide areas at the bottom.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1020, 0);
        imgrect.add(initCollagePoint(1020, 1020));
        imgrect.add(initCollagePoint(0, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040, 1020));
        imgrect.add(initCollagePoint(1020, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1020));
        imgrect.add(initCollagePoint(2040, 1020));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Middle row, left half (0,1020) to (1530,2040).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1020), this, 1530, 1020);
        imgrect.add(initCollagePoint(1530, 2040));
        imgrect.add(initCollagePoint(0, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 1020), this, 3060, 1020);
        imgrect.add(initCollagePoint(3060, 2040));
        imgrect.add(initCollagePoint(1530, 2040));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Bottom row, first of four areas, (0,2040) to (765,3060).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2040), this, 765, 2040);
        imgrect.add(initCollagePoint(765, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(765, 2040), this, 1530, 2040);
        imgrect.add(initCollagePoint(1530, 3060));
        imgrect.add(initCollagePoint(765, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 2040), this, 2295, 2040);
        imgrect.add(initCollagePoint(2295, 3060));
        imgrect.add(initCollagePoint(1530, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2295, 2040), this, 3060, 2040);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2295, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g9_2",
                WBImageRes.FitType.TITLE, "template/g9_2.png", tmpinfo,
                roundRadius, res = startIndex + 4, outFrameWidth));
        // --- g9_2 end

        // --- g9_3 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g9_3 has a top row split at x 1530, from y 0 to 765, and a bottom row of three 1020-wide
        // areas from y 2295 to 3060. Between them, a 2040-by-1530 area sits left of three bands
        // 510 high, split at y 1275 and 1785.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1530, 0);
        imgrect.add(initCollagePoint(1530, 765));
        imgrect.add(initCollagePoint(0, 765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 765));
        imgrect.add(initCollagePoint(1530, 765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Large middle area (0,765) to (2040,2295).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 765), this, 2040, 765);
        imgrect.add(initCollagePoint(2040, 2295));
        imgrect.add(initCollagePoint(0, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // First of the three right bands, (2040,765) to (3060,1275).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 765), this, 3060, 765);
        imgrect.add(initCollagePoint(3060, 1275));
        imgrect.add(initCollagePoint(2040, 1275));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 1275), this, 3060, 1275);
        imgrect.add(initCollagePoint(3060, 1785));
        imgrect.add(initCollagePoint(2040, 1785));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 1785), this, 3060, 1785);
        imgrect.add(initCollagePoint(3060, 2295));
        imgrect.add(initCollagePoint(2040, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Bottom row, first of three areas.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2295), this, 1020, 2295);
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 2295), this, 2040, 2295);
        imgrect.add(initCollagePoint(2040, 3060));
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2295), this, 3060, 2295);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g9_3",
                WBImageRes.FitType.TITLE, "template/g9_3.png", tmpinfo,
                roundRadius, res = startIndex + 5, outFrameWidth));
        // --- g9_3 end

        // --- g9_4 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g9_4 has a top row of three 1020-wide areas from y 0 to 765 and a bottom row split at x
        // 1530 from y 2295 to 3060. The middle, y 765 to 2295, is split at x 1020: the narrow left
        // side is cut at y 1730 and the wider right side at y 1430, so the two cuts do not line
        // up.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1020, 0);
        imgrect.add(initCollagePoint(1020, 765));
        imgrect.add(initCollagePoint(0, 765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040, 765));
        imgrect.add(initCollagePoint(1020, 765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 765));
        imgrect.add(initCollagePoint(2040, 765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Middle left, upper area (0,765) to (1020,1730), 965 high.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 765), this, 1020, 765);
        imgrect.add(initCollagePoint(1020, 1730));
        imgrect.add(initCollagePoint(0, 1730));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Middle left, lower area (0,1730) to (1020,2295), 565 high.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1730), this,1020,1730);
        imgrect.add(initCollagePoint(1020, 2295));
        imgrect.add(initCollagePoint(0, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Middle right, upper area (1020,765) to (3060,1430), 665 high.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 765), this, 3060, 765);
        imgrect.add(initCollagePoint(3060, 1430));
        imgrect.add(initCollagePoint(1020, 1430));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Middle right, lower area (1020,1430) to (3060,2295), 865 high.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 1430), this, 3060, 1430);
        imgrect.add(initCollagePoint(3060, 2295));
        imgrect.add(initCollagePoint(1020, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Bottom row, halves split at x 1530.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2295), this, 1530, 2295);
        imgrect.add(initCollagePoint(1530, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 2295), this, 3060, 2295);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(1530, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g9_4",
                WBImageRes.FitType.TITLE, "template/g9_4.png", tmpinfo,
                roundRadius, res = startIndex + 6, outFrameWidth));
        // --- g9_4 end

        // --- g9_5 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g9_5 has five columns of width 612. The leftmost, (0,0) to (612,3060), is one tall area;
        // the other four are each split at y 1530, giving eight more areas, listed column by
        // column.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 612, 0);
        imgrect.add(initCollagePoint(612,3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Second column, upper area (612,0) to (1224,1530).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(612, 0), this, 1224, 0);
        imgrect.add(initCollagePoint(1224,1530));
        imgrect.add(initCollagePoint(612, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(612, 1530), this, 1224, 1530);
        imgrect.add(initCollagePoint(1224,3060));
        imgrect.add(initCollagePoint(612, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Third column, x 1224 to 1836.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1224, 0), this, 1836, 0);
        imgrect.add(initCollagePoint(1836,1530));
        imgrect.add(initCollagePoint(1224, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1224,1530), this, 1836,1530);
        imgrect.add(initCollagePoint(1836, 3060));
        imgrect.add(initCollagePoint(1224, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Fourth column, x 1836 to 2448.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1836, 0), this,2448,0);
        imgrect.add(initCollagePoint(2448,1530));
        imgrect.add(initCollagePoint(1836, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1836,1530), this,2448,1530);
        imgrect.add(initCollagePoint(2448, 3060));
        imgrect.add(initCollagePoint(1836, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Fifth column, x 2448 to 3060, ending with the last group.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2448, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 1530));
        imgrect.add(initCollagePoint(2448, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2448, 1530), this, 3060, 1530);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2448, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g9_5",
                WBImageRes.FitType.TITLE, "template/g9_5.png", tmpinfo,
                roundRadius, res = startIndex + 7, outFrameWidth));
        // --- g9_5 end

        // --- g9_7 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g9_7 splits the canvas at x 2040. The left part has a 2040-by-1530 area on top and a
        // two-by-two block of 1020-by-765 areas below; the right column has four bands 765 high.
        // Its left part matches g8_3 point for point, and only the right column differs.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040,1530));
        imgrect.add(initCollagePoint(0, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1530), this, 1020, 1530);
        imgrect.add(initCollagePoint(1020,2295));
        imgrect.add(initCollagePoint(0, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 1530), this, 2040, 1530);
        imgrect.add(initCollagePoint(2040,2295));
        imgrect.add(initCollagePoint(1020, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2295), this, 1020, 2295);
        imgrect.add(initCollagePoint(1020,3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 2295), this, 2040, 2295);
        imgrect.add(initCollagePoint(2040,3060));
        imgrect.add(initCollagePoint(1020, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Right column, first of four bands 765 high.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 765));
        imgrect.add(initCollagePoint(2040, 765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 765), this, 3060, 765);
        imgrect.add(initCollagePoint(3060, 1530));
        imgrect.add(initCollagePoint(2040, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 1530), this, 3060, 1530);
        imgrect.add(initCollagePoint(3060, 2295));
        imgrect.add(initCollagePoint(2040, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 2295), this, 3060, 2295);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2040, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // adds the g9_7 item and hands back the collage info list used for g9_10
        tmpinfo = LayoutUtils.addItemAndNewInfo(resourceItems, initAssetItem("g9_7",
                WBImageRes.FitType.TITLE, "template/g9_7.png", tmpinfo,
                roundRadius, res = startIndex + 8, outFrameWidth));
        // --- g9_7 end

        // --- g9_10 start
        imgrect = new ArrayList<LibCollagePoint>();
        // g9_10 is a three-by-three grid with a wide middle: columns and rows are split at 765 and
        // 2295, so the corners are 765-unit squares, the edge areas are 1530 by 765 and the centre
        // is a 1530-unit square. The areas are listed row by row.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 765, 0);
        imgrect.add(initCollagePoint(765,765));
        imgrect.add(initCollagePoint(0, 765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(765, 0), this, 2295, 0);
        imgrect.add(initCollagePoint(2295,765));
        imgrect.add(initCollagePoint(765, 765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2295, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 765));
        imgrect.add(initCollagePoint(2295, 765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 765), this, 765, 765);
        imgrect.add(initCollagePoint(765,2295));
        imgrect.add(initCollagePoint(0, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Centre area (765,765) to (2295,2295).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(765, 765), this, 2295,765);
        imgrect.add(initCollagePoint(2295,2295));
        imgrect.add(initCollagePoint(765, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2295, 765), this, 3060, 765);
        imgrect.add(initCollagePoint(3060, 2295));
        imgrect.add(initCollagePoint(2295, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2295), this, 765, 2295);
        imgrect.add(initCollagePoint(765,3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(765, 2295), this, 2295,2295);
        imgrect.add(initCollagePoint(2295,3060));
        imgrect.add(initCollagePoint(765, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Bottom-right corner square, the last group.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2295, 2295), this, 3060, 2295);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(2295, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // res was not advanced after g9_7, so this item is passed the same startIndex + 8.
        resourceItems.add(initAssetItem("g9_10",
                WBImageRes.FitType.TITLE, "template/g9_10.png", tmpinfo,
                roundRadius, res, outFrameWidth));
        // --- g9_10 end

        // --- g9_11 start
        tmpinfo = new ArrayList<CollageInfo>();
        imgrect = new ArrayList<LibCollagePoint>();
        // g9_11 has a top row of three 1020-wide areas from y 0 to 765 and, below it, three rows
        // of halves split at x 1530, at y 765 to 1530, 1530 to 2295 and 2295 to 3060.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 0), this, 1020, 0);
        imgrect.add(initCollagePoint(1020,765));
        imgrect.add(initCollagePoint(0, 765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1020, 0), this, 2040, 0);
        imgrect.add(initCollagePoint(2040,765));
        imgrect.add(initCollagePoint(1020, 765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(2040, 0), this, 3060, 0);
        imgrect.add(initCollagePoint(3060, 765));
        imgrect.add(initCollagePoint(2040, 765));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // First row of halves, left area (0,765) to (1530,1530).
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 765), this, 1530, 765);
        imgrect.add(initCollagePoint(1530,1530));
        imgrect.add(initCollagePoint(0, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 765), this, 3060,765);
        imgrect.add(initCollagePoint(3060,1530));
        imgrect.add(initCollagePoint(1530, 1530));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 1530), this,1530,1530);
        imgrect.add(initCollagePoint(1530, 2295));
        imgrect.add(initCollagePoint(0, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 1530), this, 3060, 1530);
        imgrect.add(initCollagePoint(3060, 2295));
        imgrect.add(initCollagePoint(1530, 2295));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        // Last row of halves, y 2295 to 3060.
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(0, 2295), this, 1530, 2295);
        imgrect.add(initCollagePoint(1530, 3060));
        imgrect.add(initCollagePoint(0, 3060));
        imgrect = LayoutUtils.addPointsList(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        LayoutUtils.addCollagePointAlt(imgrect, initCollagePoint(1530, 2295), this, 3060, 2295);
        imgrect.add(initCollagePoint(3060, 3060));
        imgrect.add(initCollagePoint(1530, 3060));
        LayoutUtils.addPointPairSimple(outFrameWidth, innerFrameWidth, imgrect, tmpinfo);
        resourceItems.add(initAssetItem("g9_11",
                WBImageRes.FitType.TITLE, "template/g9_11.png", tmpinfo,
                roundRadius, res = startIndex + 9, outFrameWidth));

        // startIndex + 9, given to g9_11.
        return res;
    }

    /**
     * Builds every point that the templates give on the 3060 grid. It writes neither extFlag nor
     * arc, so both keep the values LibCollagePoint's constructor gives them.
     */
    public LibCollagePoint initCollagePoint(int x, int y){
        LibCollagePoint lp = new LibCollagePoint();
        // Coordinates from 0 to 3060 pass through unchanged; the float step only matters for
        // negative values, which move one step toward zero.
        lp.position = new Point((int)(x* 1F +0.5f), (int)(y* 1F +0.5f));
        return lp;
    }

    // maps a point from a 1024-unit template onto the 3060-unit canvas
    public LibCollagePoint initCollagePoint1024(int x, int y){
        LibCollagePoint lp = new LibCollagePoint();
        // 512 gives exactly 1530 and 256 exactly 765, because 765/256 is exact in float. A value
        // such as 302 gives 902.46, then 902.96 after adding 0.5, and truncates to 902.
        lp.position = new Point((int)(x* 2.9882812f +0.5f), (int)(y* 2.9882812f +0.5f));
        return lp;
    }
}
