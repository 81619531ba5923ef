/*
 * Builds the list of collage layout templates for one photo count and serves it to callers. A
 * constructor turns 10 dp into a frame width through DisplayUtil and calls
 * initCollageTemplateList, which empties resList and then fills it by photo count. Inline layouts
 * have their cells as corner lists on a 3060 by 3060 grid, made by the initCollagePoint helpers,
 * wrapped in LibCollageInfo and packed by initAssetItem. Folder layouts are packed by initItem and
 * point at a TemplateInfo.xml path. Callers then read the result through getCount, getRes by
 * position or name, and getWBRes.
 */
package com.bramerel.suit.collage.widget.template;

import android.content.Context;
import android.graphics.Point;

import com.applovin.impl.mediation.ads.e_2;
import com.bramerel.suit.collage.collage.LibCollageInfo;
import com.bramerel.suit.collage.collage.LibCollagePoint;
import com.bramerel.suit.collage.collage.LibTemplateRes;

import display.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import resource.ResProvider;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.io.FileLocation;

public class TemplateManager implements ResProvider {
    /**
     * The one store for built templates. It is created at declaration and is never replaced
     * anywhere in the class. initCollageTemplateList clears it before every build, and the
     * with5ImageTpl to with9ImageTpl helpers receive it as itemList and append to it directly. A
     * template's position is therefore its place in the sequence of add calls.
     */
    private List<LibTemplateRes> resList = new ArrayList<LibTemplateRes>();

    /**
     * The optional size of a user photo, read only by the one-photo branch of
     * initCollageTemplateList. Zero in either field means no custom entry is built. The fields are
     * read at build time only, so they must be set before initCollageTemplateList runs to have any
     * effect.
     */
    private int customResWidth = 0;
    private int customResHeight = 0;
    /**
     * Kept so that mask-based LibCollageInfo objects can load their mask images and so that
     * initItem can attach a context to folder templates. initAssetItem does not attach it.
     */
    private Context mContext;

    /**
     * Builds the list with no custom photo size. For one photo this gives twelve entries, g1_02 to
     * g1_13, because g1_01 needs customResWidth and customResHeight above zero and both stay at 0
     * here.
     */
    public TemplateManager(Context context, int withCount) {
        super();
        mContext = context;
        // The value from DisplayUtil.dip2px becomes the round argument, which reaches every
        // template whose builder passes round rather than a literal radius.
        int roundPx = DisplayUtil.dip2px(context, 0);
        // This one value is passed as both the width and the frameWidth arguments of
        // initCollageTemplateList. Every frame size in the built list therefore comes from the
        // same 10 dp conversion.
        int frameWidth = DisplayUtil.dip2px(context, 10);
        initCollageTemplateList(frameWidth, frameWidth, roundPx, withCount);
    }

    /**
     * Same as the two-argument constructor, except that for a single photo it also records a photo
     * size. That size adds the g1_01 entry, whose cell keeps the photo's aspect ratio.
     */
    public TemplateManager(Context context, int withCount, int w, int h) {
        super();
        mContext = context;
        int roundPx = DisplayUtil.dip2px(context, 0);
        int frameWidth = DisplayUtil.dip2px(context, 10);
        // The size only matters for one photo, so other counts skip it. If either side is zero,
        // 300 by 400 is used instead. That gives a portrait cell of 2295 by 3060 starting at x
        // 382, so g1_01 always exists on this path when the given sides are zero or positive. A
        // negative side is stored as given and then fails the greater-than-zero test, so no g1_01
        // is built.
        if (withCount == 1) {
            if (w == 0 || h == 0) {
                w = 300;
                h = 400;
            }
            // The size has to be stored before the build, because initCollageTemplateList reads
            // the fields rather than taking the size as an argument.
            setCustomRes(w, h);
        }
        initCollageTemplateList(frameWidth, frameWidth, roundPx, withCount);
    }

    /**
     * Number of templates in the current build. It is 0 when the photo count matched no branch of
     * initCollageTemplateList, because the list was cleared and nothing was appended.
     */
    @Override
    public int getCount() {
        return resList.size();
    }

    /**
     * Returns false for every code, whatever the list holds.
     */
    public boolean isRes(String entityCode) {
        return false;
    }

    /**
     * Same lookup as getRes(String), typed as the base WBRes so callers that only know the base
     * type can use it.
     */
    public WBRes getWBRes(String entityName) {
        return getRes(entityName);
    }

    /**
     * Linear search by name, returning the first entry whose name compares equal, or null when
     * none matches. The cost grows with the list, which holds dozens of entries for photo counts
     * such as 2, 3 and 4. A null entityName makes String.compareTo throw a NullPointerException as
     * soon as the list holds at least one entry.
     */
    public LibTemplateRes getRes(String entityName) {
        for (int i = 0; i < resList.size(); i++) {
            LibTemplateRes resource = resList.get(i);
            // compareTo returning 0 means the two strings are equal character for character. If
            // two entries ever shared a name, the one added earlier would always win.
            if (resource.getName().compareTo(entityName) == 0)
                return resource;
        }
        return null;
    }

    /**
     * Returns the entry at a position in add order, or null when the list is empty. When the list
     * is not empty, a negative position or one at or past getCount makes ArrayList.get throw
     * IndexOutOfBoundsException rather than return null.
     */
    @Override
    public LibTemplateRes getRes(int position) {
        // resList is never null, because it is set at declaration and never reassigned. The test
        // that matters is the size check, which turns a lookup on an empty build into a null
        // result.
        if (resList != null && resList.size() > 0) {
            return resList.get(position);
        }
        return null;
    }

    /**
     * Only stores the size. It does not rebuild, so a change shows up only after
     * initCollageTemplateList is called again with a photo count of 1. Both values must be above
     * zero for g1_01 to be created.
     */
    public void setCustomRes(int w, int h) {
        customResWidth = w;
        customResHeight = h;
    }

    // Template coordinates are given on a 3060 x 3060 canvas.
    public void initCollageTemplateList(int width, int frameWidth, int round, int templatePicCount) {
        // Rebuilds the whole template list for templatePicCount, and values without a branch leave
        // it empty. Clearing first means a repeated call replaces the old entries instead of
        // adding more. width reaches the last argument of most grid cells and becomes the color
        // parameter of the five- and six-photo helpers. frameWidth sizes the frames, and round
        // becomes the radius handed to initAssetItem and initItem. The two-photo and five- to
        // nine-photo cases are built in separate methods, and the rest are built inline here.
        resList.clear();
        // Counter advanced with index++ as one-photo templates are packed. The two-photo branch
        // replaces it with the value returned by withTwoImageTpl.
        int index = 0;
        ArrayList<LibCollageInfo> infos = new ArrayList<LibCollageInfo>();
        LibCollageInfo collageInfo = new LibCollageInfo();
        ArrayList<LibCollagePoint> collagePointList = new ArrayList<LibCollagePoint>();
        List<LibCollagePoint> points;
        LibTemplateRes res;
        // One-photo layouts. g1_01 is built only when a custom photo size is present. g1_02 to
        // g1_13 are always built, so this branch yields 12 or 13 entries.
        if (templatePicCount == 1) {
            //自定义的
            int customResWidth = this.customResWidth;
            int customResHeight = this.customResHeight;
            // Both sides must be positive, so a size of zero from the first constructor, or a
            // negative one, skips g1_01. The following entries then move up one position.
            if (customResWidth > 0 && customResHeight > 0) {
                int x = 0;
                int y = 0;
                int w = 0;
                int h = 0;
                // Fits the photo inside the 3060 square and centres it. A taller photo fills the
                // full height and is narrowed. A wider or square photo fills the full width and is
                // shortened. For a square photo the else branch gives h = 3060 and y = 0, which is
                // the whole canvas.
                if (customResHeight > customResWidth) {
                    // The width is scaled by the aspect ratio and rounded half up through the +0.5
                    // and the int cast. For 300 by 400 this gives 3060 × 0.75 = 2295.0, plus 0.5
                    // cast to 2295.
                    w = (int) (3060 * 1.0f * customResWidth / customResHeight + 0.5f);
                    h = 3060;
                    // Integer division centres the cell. (3060 − 2295) / 2 = 765 / 2 = 382, so the
                    // cell runs from x 382 to 2677.
                    x = (3060 - w) / 2;
                    y = 0;
                } else {
                    w = 3060;
                    // The landscape case mirrors the portrait one. For 1920 by 1080, h = 3060 ×
                    // 1080 / 1920 = 1721.25, which rounds to 1721. Then y = (3060 − 1721) / 2 =
                    // 669, so the cell spans y 669 to 2390 across the full width.
                    h = (int) (3060 * 1.0f * customResHeight / customResWidth + 0.5f);
                    x = 0;
                    y = (3060 - h) / 2;
                }
                // Each template gets fresh lists. The LibCollageInfo and resource objects keep
                // whatever list they receive, and a shared list would let one template's cells
                // show up in another.
                infos = new ArrayList<LibCollageInfo>();
                collagePointList = new ArrayList<LibCollagePoint>();
                // Corners run clockwise from the top-left. For the 300 by 400 example these are
                // (382,0), (2677,0), (2677,3060) and (382,3060).
                collagePointList.add(initCollagePoint(x, y));
                collagePointList.add(initCollagePoint(x + w, y));
                collagePointList.add(initCollagePoint(x + w, y + h));
                collagePointList.add(initCollagePoint(x, y + h));
                // g1_01 passes 0, 0, 0 after the points, where g1_02 to g1_08 pass 10, 30, 30.
                infos.add(new LibCollageInfo(collagePointList, 0, 0, 0));
                // g1_01 uses a fixed radius of 10 instead of the round argument, and
                // template/1/01.png serves as both icon and image through initAssetItem.
                resList.add(initAssetItem("g1_01", WBImageRes.FitType.TITLE, "template/1/01.png", infos, 10,
                        index++, frameWidth));
            }
            //方型
            infos = new ArrayList<LibCollageInfo>();
            // A square inset 30 units on every side, spanning 30 to 3030 on both axes.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(30, 30));
            collagePointList.add(initCollagePoint(3030, 30));
            collagePointList.add(initCollagePoint(3030, 3030));
            collagePointList.add(initCollagePoint(30, 3030));
            // The 10, 30, 30 values are literals, so the cells of g1_02 to g1_08 do not follow the
            // frameWidth computed from screen density.
            infos.add(new LibCollageInfo(collagePointList, 10, 30, 30));
            resList.add(initAssetItem("g1_02", WBImageRes.FitType.TITLE, "template/1/02.png", infos, 10,
                    index++, frameWidth));
            //心型
            infos = new ArrayList<LibCollageInfo>();
            // A full-canvas cell cut to a heart by the mask file. The mask form of LibCollageInfo
            // takes mContext in addition to the numbers.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(0, 3060));
            collageInfo = new LibCollageInfo(collagePointList, 10, 30, 30,
                    "template/mask/mask_heart.png", mContext);
            // Enabled on the masked single-photo cells of g1_03 and g1_04 only. The other
            // single-photo cells do not call setIsCanShadow.
            collageInfo.setIsCanShadow(true);
            infos.add(collageInfo);
            resList.add(initAssetItem("g1_03", WBImageRes.FitType.TITLE, "template/1/03.png", infos, 10,
                    index++, frameWidth));
            //圆形
            infos = new ArrayList<LibCollageInfo>();
            // Full-canvas cell with a circle mask, built like the heart entry above.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(0, 3060));
            collageInfo = new LibCollageInfo(collagePointList, 10, 30, 30,
                    "template/mask/mask_circle.png", mContext);
            collageInfo.setIsCanShadow(true);
            // setIsCanCorner(false) appears on the circle cell and not on the heart, so only the
            // circle opts out of whatever corner handling LibCollageInfo applies.
            collageInfo.setIsCanCorner(false);
            infos.add(collageInfo);
            resList.add(initAssetItem("g1_04", WBImageRes.FitType.TITLE, "template/1/04.png", infos, 10,
                    index++, frameWidth));
            //桃心型
            infos = new ArrayList<LibCollageInfo>();
            // An eight-vertex outline listed clockwise from the upper left. The top edge dips to y
            // 686 in the middle, and the outline comes to a point at (1533, 2676) at the bottom.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(933, 386));
            collagePointList.add(initCollagePoint(1532, 686));
            collagePointList.add(initCollagePoint(2133, 386));
            collagePointList.add(initCollagePoint(2680, 850));
            collagePointList.add(initCollagePoint(2680, 1653));
            collagePointList.add(initCollagePoint(1533, 2676));
            collagePointList.add(initCollagePoint(386, 1653));
            collagePointList.add(initCollagePoint(386, 850));
            infos.add(new LibCollageInfo(collagePointList, 10, 30, 30));
            resList.add(initAssetItem("g1_05", WBImageRes.FitType.TITLE, "template/1/05.png", infos, 10,
                    index++, frameWidth));

            infos = new ArrayList<LibCollageInfo>();
            // A diamond whose four vertices each sit 310 units from a canvas edge, centred on
            // 1530, which is half of 3060.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1530, 310));
            collagePointList.add(initCollagePoint(2750, 1530));
            collagePointList.add(initCollagePoint(1530, 2750));
            collagePointList.add(initCollagePoint(310, 1530));
            infos.add(new LibCollageInfo(collagePointList, 10, 30, 30));
            resList.add(initAssetItem("g1_06", WBImageRes.FitType.TITLE, "template/1/06.png", infos, 10,
                    index++, frameWidth));

            infos = new ArrayList<LibCollageInfo>();
            // A hexagon with a vertex at the top (1530,310) and one at the bottom (1530,2750), and
            // sides at x 409 and 2650.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1530, 310));
            collagePointList.add(initCollagePoint(2650, 920));
            collagePointList.add(initCollagePoint(2650, 2138));
            collagePointList.add(initCollagePoint(1530, 2750));
            collagePointList.add(initCollagePoint(409, 2138));
            collagePointList.add(initCollagePoint(409, 920));
            infos.add(new LibCollageInfo(collagePointList, 10, 30, 30));
            resList.add(initAssetItem("g1_07", WBImageRes.FitType.TITLE, "template/1/07.png", infos, 10,
                    index++, frameWidth));

            infos = new ArrayList<LibCollageInfo>();
            // A slanted four-point cell. The top edge runs from x 852 to 2994, and the bottom edge
            // runs from x 63 to 2207.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(852, 64));
            collagePointList.add(initCollagePoint(2994, 64));
            collagePointList.add(initCollagePoint(2207, 2994));
            collagePointList.add(initCollagePoint(63, 2994));
            infos.add(new LibCollageInfo(collagePointList, 10, 30, 30));
            resList.add(initAssetItem("g1_08", WBImageRes.FitType.TITLE, "template/1/08.png", infos, 10,
                    index++, frameWidth));

            infos = new ArrayList<LibCollageInfo>();
            // A full-canvas, unmasked cell with 0, 0, 0 settings.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 0, 0, 0));
            // g1_09 passes a radius of 0 to initAssetItem, where g1_02 to g1_08 pass 10.
            resList.add(initAssetItem("g1_09", WBImageRes.FitType.TITLE, "template/1/09.png", infos, 0,
                    index++, frameWidth));
            //四边形竖
            infos = new ArrayList<LibCollageInfo>();
            // A full-height band from x 500 to 2560, 2060 units wide. From here to g1_13 the cells
            // use 10, 0, 0 and the template radius comes from round.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(500, 0));
            collagePointList.add(initCollagePoint(2560, 0));
            collagePointList.add(initCollagePoint(2560, 3060));
            collagePointList.add(initCollagePoint(500, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, 0, 0));
            resList.add(initAssetItem("g1_10", WBImageRes.FitType.TITLE, "template/1/10.png", infos, round,
                    index++, frameWidth));
            //四边形横
            infos = new ArrayList<LibCollageInfo>();
            // The same band turned on its side, spanning y 500 to 2560 across the full width.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 500));
            collagePointList.add(initCollagePoint(3060, 500));
            collagePointList.add(initCollagePoint(3060, 2560));
            collagePointList.add(initCollagePoint(0, 2560));
            infos.add(new LibCollageInfo(collagePointList, 10, 0, 0));
            resList.add(initAssetItem("g1_11", WBImageRes.FitType.TITLE, "template/1/11.png", infos, round,
                    index++, frameWidth));
            //缩小的四边形竖
            infos = new ArrayList<LibCollageInfo>();
            // A narrower full-height band, x 750 to 2310, 1560 units wide.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(750, 0));
            collagePointList.add(initCollagePoint(2310, 0));
            collagePointList.add(initCollagePoint(2310, 3060));
            collagePointList.add(initCollagePoint(750, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, 0, 0));
            resList.add(initAssetItem("g1_12", WBImageRes.FitType.TITLE, "template/1/12.png", infos, round,
                    index++, frameWidth));
            //中心四边形
            infos = new ArrayList<LibCollageInfo>();
            // A centred square inset 300 on each side, spanning 300 to 2760.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(300, 300));
            collagePointList.add(initCollagePoint(2760, 300));
            collagePointList.add(initCollagePoint(2760, 2760));
            collagePointList.add(initCollagePoint(300, 2760));
            infos.add(new LibCollageInfo(collagePointList, 10, 0, 0));
            // g1_13 is the last one-photo entry. Its position is 11 without a custom size and 12
            // with one.
            resList.add(initAssetItem("g1_13", WBImageRes.FitType.TITLE, "template/1/13.png", infos, round,
                    index++, frameWidth));
        } else if (templatePicCount == 3) {
            // g3_5 splits the canvas into a full-height left half and a right half cut in two at y
            // 1530. The four-number form of initCollagePoint tags the corners. Corners on the x
            // 1530 divider carry first number 1, those on the y 1530 divider carry second number
            // 1, and the crossing (1530,1530) carries both.
            infos = new ArrayList<LibCollageInfo>();
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            // The same tagged corner, (1530,0,1,0), is repeated in the right-hand top cell, so
            // both cells agree on how that divider point is marked.
            collagePointList.add(initCollagePoint(1530, 0, 1, 0));
            collagePointList.add(initCollagePoint(1530, 3060, 1, 0));
            collagePointList.add(initCollagePoint(0, 3060));
            // Grid cells in this branch take 10, then frameWidth, then width. The width value
            // comes from the constructor's frame conversion.
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1530, 0, 1, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 1530, 0, 1));
            collagePointList.add(initCollagePoint(1530, 1530, 1, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1530, 1530, 1, 1));
            collagePointList.add(initCollagePoint(3060, 1530, 0, 1));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(1530, 3060, 1, 0));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            // The literal 0 here, and 1, 2, 3 on the next layouts, are written out directly rather
            // than taken from a counter.
            resList.add(initAssetItem("g3_5", WBImageRes.FitType.TITLE, "template/g3_5.png", infos, round,
                    0, frameWidth));

            // g3_6 mirrors g3_5. The left half is split at y 1530 and the right half runs the full
            // height.
            infos = new ArrayList<LibCollageInfo>();
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(1530, 0, 1, 0));
            collagePointList.add(initCollagePoint(1530, 1530, 1, 1));
            collagePointList.add(initCollagePoint(0, 1530, 0, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 1530, 0, 1));
            collagePointList.add(initCollagePoint(1530, 1530, 1, 1));
            collagePointList.add(initCollagePoint(1530, 3060, 1, 0));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1530, 0, 1, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(1530, 3060, 1, 0));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            resList.add(initAssetItem("g3_6", WBImageRes.FitType.TITLE, "template/g3_6.png", infos, round,
                    1, frameWidth));

            // g3_8 has two top quarters side by side and one full-width bottom half. The bottom
            // cell's top corners carry second number 1, matching the top cells' lower corners.
            infos = new ArrayList<LibCollageInfo>();
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(1530, 0, 1, 0));
            collagePointList.add(initCollagePoint(1530, 1530, 1, 1));
            collagePointList.add(initCollagePoint(0, 1530, 0, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1530, 0, 1, 0));
            collagePointList.add(initCollagePoint(3060, 0, 0, 0));
            collagePointList.add(initCollagePoint(3060, 1530, 0, 1));
            collagePointList.add(initCollagePoint(1530, 1530, 1, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 1530, 0, 1));
            collagePointList.add(initCollagePoint(3060, 1530, 0, 1));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(0, 3060, 0, 0));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            resList.add(initAssetItem("g3_8", WBImageRes.FitType.TITLE, "template/g3_8.png", infos, round,
                    2, frameWidth));

            // g3_7 has one full-width top half and two bottom quarters meeting at (1530,1530).
            infos = new ArrayList<LibCollageInfo>();
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 1530, 0, 1));
            collagePointList.add(initCollagePoint(0, 1530, 0, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 1530, 0, 1));
            collagePointList.add(initCollagePoint(1530, 1530, 1, 1));
            collagePointList.add(initCollagePoint(1530, 3060, 1, 0));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1530, 1530, 1, 1));
            collagePointList.add(initCollagePoint(3060, 1530, 0, 1));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(1530, 3060, 1, 0));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            // Held in res and then added. This gives the same list entry as passing initAssetItem
            // directly to add.
            res = initAssetItem("g3_7", WBImageRes.FitType.TITLE, "template/g3_7.png", infos,
                    round, 3, frameWidth);
            resList.add(res);

            // g3_n_9 is made of three masked rectangles from initCollagePoints, which takes the x
            // range and then the y range. (68, 2992, 68, 1613) spans x 68 to 2992 and y 68 to
            // 1613. The second box starts at y 1428, so the first two boxes overlap between y 1428
            // and 1613.
            infos = new ArrayList<LibCollageInfo>();
            points = this.initCollagePoints(68, 2992, 68, 1613);
            // The mask form with 0, frameWidth, frameWidth. The mask image path belongs to this
            // cell only.
            infos.add(new LibCollageInfo(points, 0, frameWidth, frameWidth,
                    "template/mask/3/g3_n_9/img_1.png", mContext));

            points = this.initCollagePoints(68, 2992, 1428, 2991);
            infos.add(new LibCollageInfo(points, 0, frameWidth, frameWidth,
                    "template/mask/3/g3_n_9/img_2.png", mContext));

            // The third box, x 855 to 2205 and y 925 to 2046, lies inside the area the first two
            // boxes cover.
            points = this.initCollagePoints(855, 2205, 925, 2046);
            infos.add(new LibCollageInfo(points, 0, frameWidth, frameWidth,
                    "template/mask/3/g3_n_9/img_3.png", mContext));
            resList.add(initAssetItem("g3_n_9", WBImageRes.FitType.TITLE, "template/g3_n_9.png", infos,
                    round, 4, frameWidth));

            infos = new ArrayList<LibCollageInfo>();
            // g3_n_10 follows g3_n_9 with slightly different ranges. The top box ends at y 1644.
            points = this.initCollagePoints(69, 2992, 68, 1644);
            infos.add(new LibCollageInfo(points, 0, frameWidth, frameWidth,
                    "template/mask/3/g3_n_10/img_1.png", mContext));

            points = this.initCollagePoints(69, 2992, 1428, 2991);
            infos.add(new LibCollageInfo(points, 0, frameWidth, frameWidth,
                    "template/mask/3/g3_n_10/img_2.png", mContext));

            // A square box, 1016 to 2044 on both axes and 1028 units wide, for the third mask of
            // g3_n_10.
            points = this.initCollagePoints(1016, 2044, 1016, 2044);
            infos.add(new LibCollageInfo(points, 0, frameWidth, frameWidth,
                    "template/mask/3/g3_n_10/img_3.png", mContext));
            resList.add(initAssetItem("g3_n_10", WBImageRes.FitType.TITLE, "template/g3_n_10.png", infos,
                    round, 5, frameWidth));

            // Folder templates. initItem joins the root path with icon.png and TemplateInfo.xml,
            // which is why every root path here ends with a slash. The photo count argument 3
            // becomes the resource's photo amount.
            res = initItem("g3p_2", "template/3/2/", 3, 1, "2", frameWidth, round);
            resList.add(res);
            res = initItem("g3p_3", "template/3/3/", 3, 1, "2", frameWidth, round);
            resList.add(res);
            res = initItem("g3p_4", "template/3/4/", 3, 1, "2", frameWidth, round);
            resList.add(res);
            res = initItem("g3p_5", "template/3/5/", 3, 1, "2", frameWidth, round);
            resList.add(res);

            // g3_n_1 is made of three pieces cut by two diagonals: a top triangle from (0,1530) to
            // (3060,0), a four-point middle band, and a bottom triangle below the line from
            // (0,3060) to (3060,1530). Three-point lists are accepted just like four-point ones.
            infos = new ArrayList<LibCollageInfo>();
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            // The third corner of the top triangle. The next cell starts from this same point, so
            // the pieces share that edge.
            collagePointList.add(initCollagePoint(0, 1530));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 1530));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 1530));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 3060));
            collagePointList.add(initCollagePoint(3060, 1530));
            collagePointList.add(initCollagePoint(3060, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            resList.add(initAssetItem("g3_n_1", WBImageRes.FitType.TITLE, "template/g3_n_1.png", infos,
                    round, 10, frameWidth));

            infos = new ArrayList<LibCollageInfo>();
            // g3_n_2 has three pieces. The two top pieces meet at the inner point (1444,1502), and
            // the bottom piece runs from (0,1020) to (3060,2040).
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(2040, 0));
            // An inner meeting point that is neither on a grid line nor tagged. The two upper
            // cells list it at the same coordinates.
            collagePointList.add(initCollagePoint(1444, 1502));
            collagePointList.add(initCollagePoint(0, 1020));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(2040, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 2040));
            collagePointList.add(initCollagePoint(1444, 1502));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 1020));
            collagePointList.add(initCollagePoint(3060, 2040));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            resList.add(initAssetItem("g3_n_2", WBImageRes.FitType.TITLE, "template/g3_n_2.png", infos,
                    round, 11, frameWidth));

            infos = new ArrayList<LibCollageInfo>();
            // g3_n_3 has three slanted columns with edges at x 1020 and 2040. Each edge shifts by
            // 620 in y between neighbouring columns, for example (1020,0) to (1020,2440).
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 620));
            collagePointList.add(initCollagePoint(1020, 0));
            collagePointList.add(initCollagePoint(1020, 2440));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1020, 0));
            collagePointList.add(initCollagePoint(2040, 620));
            collagePointList.add(initCollagePoint(2040, 3060));
            collagePointList.add(initCollagePoint(1020, 2440));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(2040, 620));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 2440));
            collagePointList.add(initCollagePoint(2040, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            resList.add(initAssetItem("g3_n_3", WBImageRes.FitType.TITLE, "template/g3_n_3.png", infos,
                    round, 12, frameWidth));

            infos = new ArrayList<LibCollageInfo>();
            // g3_1 has three full-width rows 1020 high. The y 1020 divider is tagged 1 and the y
            // 2040 divider is tagged 2 in the second number, so each divider has its own number.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 1020, 0, 1));
            collagePointList.add(initCollagePoint(0, 1020, 0, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 1020, 0, 1));
            collagePointList.add(initCollagePoint(3060, 1020, 0, 1));
            collagePointList.add(initCollagePoint(3060, 2040, 0, 2));
            collagePointList.add(initCollagePoint(0, 2040, 0, 2));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 2040, 0, 2));
            collagePointList.add(initCollagePoint(3060, 2040, 0, 2));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            resList.add(initAssetItem("g3_1", WBImageRes.FitType.TITLE, "template/g3_1.png", infos,
                    round, 13, frameWidth));

            infos = new ArrayList<LibCollageInfo>();
            // g3_2 is the column version of g3_1, with the x 1020 divider tagged 1 and the x 2040
            // divider tagged 2 in the first number.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(1020, 0, 1, 0));
            collagePointList.add(initCollagePoint(1020, 3060, 1, 0));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1020, 0, 1, 0));
            collagePointList.add(initCollagePoint(2040, 0, 2, 0));
            collagePointList.add(initCollagePoint(2040, 3060, 2, 0));
            collagePointList.add(initCollagePoint(1020, 3060, 1, 0));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(2040, 0, 2, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(2040, 3060, 2, 0));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            resList.add(initAssetItem("g3_2", WBImageRes.FitType.TITLE, "template/g3_2.png", infos,
                    round, 14, frameWidth));

            infos = new ArrayList<LibCollageInfo>();
            // g3_n_4 is a full-canvas background cell plus two diamonds on top of it. The
            // background is listed first.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(0, 3060));
            // These cells take round as the second argument where most grid cells pass 10.
            infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            // Outer diamond, inset 340 from each edge, with vertices on the 1530 centre lines.
            collagePointList.add(initCollagePoint(1530, 340));
            collagePointList.add(initCollagePoint(2720, 1530));
            collagePointList.add(initCollagePoint(1530, 2720));
            collagePointList.add(initCollagePoint(340, 1530));
            collageInfo = new LibCollageInfo(collagePointList, round, frameWidth, width);
            // Both diamonds ask for a frame and opt out of corner handling. The background cell
            // sets neither flag.
            collageInfo.setIsShowFrame(true);
            collageInfo.setIsCanCorner(false);
            infos.add(collageInfo);

            collagePointList = new ArrayList<LibCollagePoint>();
            // Inner diamond, inset about 455 and listed from its left vertex. It lies inside the
            // outer diamond.
            collagePointList.add(initCollagePoint(455, 1530));
            collagePointList.add(initCollagePoint(1530, 455));
            collagePointList.add(initCollagePoint(2606, 1530));
            collagePointList.add(initCollagePoint(1530, 2606));
            collageInfo = new LibCollageInfo(collagePointList, round, frameWidth, width);
            collageInfo.setIsShowFrame(true);
            collageInfo.setIsCanCorner(false);
            infos.add(collageInfo);
            resList.add(initAssetItem("g3_n_4", WBImageRes.FitType.TITLE, "template/g3_n_4.png", infos,
                    round, 15, frameWidth));

            infos = new ArrayList<LibCollageInfo>();
            // g3_n_5 is a background cell plus two hexagons in a column on the right, spanning x
            // 1880 to 2828. The upper one covers y 286 to 1380 and the lower one y 1680 to 2774.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            // The hexagon's vertices run clockwise from the upper left, with top and bottom points
            // at x 2354.
            collagePointList.add(initCollagePoint(1880, 559));
            collagePointList.add(initCollagePoint(2354, 286));
            collagePointList.add(initCollagePoint(2828, 559));
            collagePointList.add(initCollagePoint(2828, 1107));
            collagePointList.add(initCollagePoint(2354, 1380));
            collagePointList.add(initCollagePoint(1880, 1107));
            collageInfo = new LibCollageInfo(collagePointList, round, frameWidth, width);
            collageInfo.setIsShowFrame(true);
            collageInfo.setIsCanCorner(false);
            infos.add(collageInfo);

            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1880, 1953));
            collagePointList.add(initCollagePoint(2354, 1680));
            collagePointList.add(initCollagePoint(2828, 1953));
            collagePointList.add(initCollagePoint(2828, 2501));
            collagePointList.add(initCollagePoint(2354, 2774));
            collagePointList.add(initCollagePoint(1880, 2501));
            collageInfo = new LibCollageInfo(collagePointList, round, frameWidth, width);
            collageInfo.setIsShowFrame(true);
            collageInfo.setIsCanCorner(false);
            infos.add(collageInfo);
            resList.add(initAssetItem("g3_n_5", WBImageRes.FitType.TITLE, "template/g3_n_5.png", infos,
                    round, 16, frameWidth));

            infos = new ArrayList<LibCollageInfo>();
            // g3_n_7 has three unmasked boxes, using 0, frameWidth, frameWidth. They are a tall
            // left box from x 251 to 1709 and y 281 to 2779, an upper-right box from y 479 to
            // 1313, and a lower-right box from y 1789 to 2623.
            points = this.initCollagePoints(251, 1709, 281, 2779);
            infos.add(new LibCollageInfo(points, 0, frameWidth, frameWidth));

            // The upper-right box spans x 1980 to 2814. The box below it spans x 1902 to 2736, so
            // the two right boxes are offset by 78 in x.
            points = this.initCollagePoints(1980, 2814, 479, 1313);
            infos.add(new LibCollageInfo(points, 0, frameWidth, frameWidth));

            points = this.initCollagePoints(1902, 2736, 1789, 2623);
            infos.add(new LibCollageInfo(points, 0, frameWidth, frameWidth));
            resList.add(initAssetItem("g3_n_7", WBImageRes.FitType.TITLE, "template/g3_n_7.png", infos,
                    round, 17, frameWidth));

            infos = new ArrayList<LibCollageInfo>();
            // g3_n_8 starts with a square-ish box from x 274 to 1773 and y 294 to 1793. Two
            // 831-wide boxes follow on the right.
            points = this.initCollagePoints(274, 1773, 294, 1793);
            infos.add(new LibCollageInfo(points, 0, frameWidth, frameWidth));

            points = this.initCollagePoints(1954, 2785, 825, 1656);
            infos.add(new LibCollageInfo(points, 0, frameWidth, frameWidth));

            points = this.initCollagePoints(1954, 2785, 1934, 2765);
            infos.add(new LibCollageInfo(points, 0, frameWidth, frameWidth));
            resList.add(initAssetItem("g3_n_8", WBImageRes.FitType.TITLE, "template/g3_n_8.png", infos,
                    round, 18, frameWidth));

            infos = new ArrayList<LibCollageInfo>();
            // g3_n_6 is a background cell plus two seven-point halves that meet between roughly x
            // 1450 and 1600.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            // The left half's outline. Its right edge wanders through (1490,757), (1566,1500) and
            // (1452,2244).
            collagePointList.add(initCollagePoint(386, 932));
            collagePointList.add(initCollagePoint(926, 475));
            collagePointList.add(initCollagePoint(1490, 757));
            collagePointList.add(initCollagePoint(1566, 1500));
            collagePointList.add(initCollagePoint(1452, 2244));
            collagePointList.add(initCollagePoint(1494, 2722));
            collagePointList.add(initCollagePoint(386, 1740));
            infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1527, 776));
            collagePointList.add(initCollagePoint(2133, 475));
            collagePointList.add(initCollagePoint(2674, 932));
            collagePointList.add(initCollagePoint(2674, 1740));
            collagePointList.add(initCollagePoint(1532, 2756));
            collagePointList.add(initCollagePoint(1487, 2244));
            collagePointList.add(initCollagePoint(1600, 1500));
            infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));
            resList.add(initAssetItem("g3_n_6", WBImageRes.FitType.TITLE, "template/g3_n_6.png", infos,
                    round, 19, frameWidth));

            //Artboard3_12
            infos = new ArrayList<LibCollageInfo>();
            // g3X_12 has three columns about 770 wide whose tops step down. They start at y 260,
            // 610 and 970.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(190, 260));
            collagePointList.add(initCollagePoint(960, 260));
            collagePointList.add(initCollagePoint(960, 2100));
            collagePointList.add(initCollagePoint(190, 2100));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1150, 610));
            collagePointList.add(initCollagePoint(1920, 610));
            collagePointList.add(initCollagePoint(1920, 2450));
            collagePointList.add(initCollagePoint(1150, 2450));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(2110, 970));
            collagePointList.add(initCollagePoint(2880, 970));
            collagePointList.add(initCollagePoint(2880, 2710));
            collagePointList.add(initCollagePoint(2110, 2710));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            resList.add(initAssetItem("g3X_12", WBImageRes.FitType.TITLE, "template/Artboard3_12.png", infos,
                    round, 20, frameWidth));

            //Artboard3_10
            infos = new ArrayList<LibCollageInfo>();
            collagePointList = new ArrayList<LibCollagePoint>();
            // g3X_10 has two 1120 squares stacked on the left with a 270 gap, and a tall right
            // column from x 1660 to 2780.
            collagePointList.add(initCollagePoint(270, 270));
            collagePointList.add(initCollagePoint(1390, 270));
            collagePointList.add(initCollagePoint(1390, 1390));
            collagePointList.add(initCollagePoint(270, 1390));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(270, 1660));
            collagePointList.add(initCollagePoint(1390, 1660));
            collagePointList.add(initCollagePoint(1390, 2780));
            collagePointList.add(initCollagePoint(270, 2780));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1660, 270));
            collagePointList.add(initCollagePoint(2780, 270));
            collagePointList.add(initCollagePoint(2780, 2810));
            collagePointList.add(initCollagePoint(1660, 2810));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            resList.add(initAssetItem("g3X_10", WBImageRes.FitType.TITLE, "template/Artboard3_10.png", infos,
                    round, 21, frameWidth));

            //Artboard3_13
            infos = new ArrayList<LibCollageInfo>();
            collagePointList = new ArrayList<LibCollagePoint>();
            // g3_13 mirrors the previous layout: a tall left column and two squares stacked on the
            // right.
            collagePointList.add(initCollagePoint(270, 270));
            collagePointList.add(initCollagePoint(1390, 270));
            collagePointList.add(initCollagePoint(1390, 2810));
            collagePointList.add(initCollagePoint(270, 2810));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1660, 270));
            collagePointList.add(initCollagePoint(2780, 270));
            collagePointList.add(initCollagePoint(2780, 1380));
            collagePointList.add(initCollagePoint(1660, 1380));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1660, 1660));
            collagePointList.add(initCollagePoint(2780, 1660));
            collagePointList.add(initCollagePoint(2780, 2780));
            collagePointList.add(initCollagePoint(1660, 2780));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            resList.add(initAssetItem("g3_13", WBImageRes.FitType.TITLE, "template/Artboard3_13.png", infos,
                    round, 22, frameWidth));

            //Artboard3_4
            infos = new ArrayList<LibCollageInfo>();
            collagePointList = new ArrayList<LibCollagePoint>();
            // g3X_4 has three 860-unit squares set along the diagonal from the top-left to the
            // bottom-right.
            collagePointList.add(initCollagePoint(240, 120));
            collagePointList.add(initCollagePoint(1100, 120));
            collagePointList.add(initCollagePoint(1100, 960));
            collagePointList.add(initCollagePoint(240, 960));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1100, 1100));
            collagePointList.add(initCollagePoint(1960, 1100));
            collagePointList.add(initCollagePoint(1960, 1960));
            collagePointList.add(initCollagePoint(1100, 1960));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1950, 2080));
            collagePointList.add(initCollagePoint(2810, 2080));
            collagePointList.add(initCollagePoint(2810, 2940));
            collagePointList.add(initCollagePoint(1950, 2940));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            resList.add(initAssetItem("g3X_4", WBImageRes.FitType.TITLE, "template/Artboard3_4.png", infos,
                    round, 23, frameWidth));

            // More folder templates. Their place after the inline ones fixes their positions for
            // getRes(int).
            res = initItem("g3p_1", "template/3/1/", 3, 1, "2", frameWidth, round);
            resList.add(res);
            res = initItem("g3p_6", "template/3/6/", 3, 1, "2", frameWidth, round);
            resList.add(res);

            res = initItem("g3p_7", "template/3/7/", 3, 1, "2", frameWidth, round);
            resList.add(res);

            res = initItem("g3p_8", "template/3/8/", 3, 1, "2", frameWidth, round);
            resList.add(res);

            res = initItem("g3p_9", "template/3/9/", 3, 1, "2", frameWidth, round);
            resList.add(res);

            // From g3p_10 onward the photoSize argument is "3" instead of "2". initItem stores
            // neither photoSize nor picDensity on the resource.
            res = initItem("g3p_10", "template/3/10/", 3, 1, "3", frameWidth, round);
            resList.add(res);

            res = initItem("g3p_11", "template/3/11/", 3, 1, "3", frameWidth, round);
            resList.add(res);

            res = initItem("g3p_12", "template/3/12/", 3, 1, "3", frameWidth, round);
            resList.add(res);

            res = initItem("g3p_13", "template/3/13/", 3, 1, "3", frameWidth, round);
            resList.add(res);
            res = initItem("g3p_14", "template/3/14/", 3, 1, "3", frameWidth, round);
            resList.add(res);
            res = initItem("g3p_15", "template/3/15/", 3, 1, "3", frameWidth, round);
            resList.add(res);
            res = initItem("g3p_16", "template/3/16/", 3, 1, "3", frameWidth, round);
            resList.add(res);
            res = initItem("g3p_17", "template/3/17/", 3, 1, "3", frameWidth, round);
            resList.add(res);
            res = initItem("g3p_18", "template/3/18/", 3, 1, "3", frameWidth, round);
            resList.add(res);
            res = initItem("g3p_19", "template/3/19/", 3, 1, "3", frameWidth, round);
            resList.add(res);
            res = initItem("g3p_20", "template/3/20/", 3, 1, "3", frameWidth, round);
            resList.add(res);
            res = initItem("g3p_21", "template/3/21/", 3, 1, "3", frameWidth, round);
            resList.add(res);
            res = initItem("g3p_22", "template/3/22/", 3, 1, "3", frameWidth, round);
            resList.add(res);
            res = initItem("g3p_23", "template/3/23/", 3, 1, "3", frameWidth, round);
            resList.add(res);
            res = initItem("g3p_24", "template/3/24/", 3, 1, "3", frameWidth, round);
            resList.add(res);
            res = initItem("g3p_25", "template/3/25/", 3, 1, "3", frameWidth, round);
            resList.add(res);
            // Numbering jumps from g3p_25 to g3p_28. Positions follow the add calls, not the name
            // numbers.
            res = initItem("g3p_28", "template/3/28/", 3, 1, "3", frameWidth, round);
            resList.add(res);
            res = initItem("g3p_29", "template/3/29/", 3, 1, "3", frameWidth, round);
            resList.add(res);
            res = initItem("g3p_30", "template/3/30/", 3, 1, "3", frameWidth, round);
            resList.add(res);

        }  else if (templatePicCount == 2) {
            // All two-photo entries are built by withTwoImageTpl, which appends to resList itself.
            index = withTwoImageTpl(width, frameWidth, round, index);
        }
                else if (templatePicCount == 4) {
            //四图
            infos = new ArrayList<LibCollageInfo>();
            // g4_1 is four quadrants meeting at the centre (1530,1530). That point is tagged (1,1)
            // in all four cells.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(1530, 0, 1, 0));
            // The centre point carries both tags because both dividers pass through it.
            collagePointList.add(initCollagePoint(1530, 1530, 1, 1));
            collagePointList.add(initCollagePoint(0, 1530, 0, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 1530, 0, 1));
            collagePointList.add(initCollagePoint(1530, 1530, 1, 1));
            collagePointList.add(initCollagePoint(1530, 3060, 1, 0));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1530, 0, 1, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 1530, 0, 1));
            collagePointList.add(initCollagePoint(1530, 1530, 1, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1530, 1530, 1, 1));
            collagePointList.add(initCollagePoint(3060, 1530, 0, 1));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(1530, 3060, 1, 0));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            resList.add(initAssetItem("g4_1", WBImageRes.FitType.TITLE, "template/g4_1.png", infos, round,
                    0, frameWidth));

            // g4_2 has a left column of three rows 1020 high and a right half that runs the full
            // height. The x 1530 divider is tagged 1, and the y 1020 and 2040 dividers are tagged
            // 1 and 2.
            infos = new ArrayList<LibCollageInfo>();
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(1530, 0, 1, 0));
            collagePointList.add(initCollagePoint(1530, 1020, 1, 1));
            collagePointList.add(initCollagePoint(0, 1020, 0, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 1020, 0, 1));
            collagePointList.add(initCollagePoint(1530, 1020, 1, 1));
            collagePointList.add(initCollagePoint(1530, 2040, 1, 2));
            collagePointList.add(initCollagePoint(0, 2040, 0, 2));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 2040, 0, 2));
            collagePointList.add(initCollagePoint(1530, 2040, 1, 2));
            collagePointList.add(initCollagePoint(1530, 3060, 1, 0));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1530, 0, 1, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(1530, 3060, 1, 0));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            resList.add(initAssetItem("g4_2", WBImageRes.FitType.TITLE, "template/g4_2.png", infos, round,
                    1, frameWidth));

            // g4_3 mirrors g4_2, with a full-height left half and three rows on the right.
            infos = new ArrayList<LibCollageInfo>();
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(1530, 0, 1, 0));
            collagePointList.add(initCollagePoint(1530, 3060, 1, 0));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1530, 0, 1, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 1020, 0, 1));
            collagePointList.add(initCollagePoint(1530, 1020, 1, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1530, 1020, 1, 1));
            collagePointList.add(initCollagePoint(3060, 1020, 0, 1));
            collagePointList.add(initCollagePoint(3060, 2040, 0, 2));
            collagePointList.add(initCollagePoint(1530, 2040, 1, 2));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1530, 2040, 1, 2));
            collagePointList.add(initCollagePoint(3060, 2040, 0, 2));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(1530, 3060, 1, 0));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            resList.add(initAssetItem("g4_3", WBImageRes.FitType.TITLE, "template/g4_3.png", infos, round,
                    2, frameWidth));

            // g4_4 has a full-width top half and three columns below it, with dividers at x 1020
            // and 2040 tagged 1 and 2.
            infos = new ArrayList<LibCollageInfo>();
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 1530, 0, 1));
            collagePointList.add(initCollagePoint(0, 1530, 0, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 1530, 0, 1));
            collagePointList.add(initCollagePoint(1020, 1530, 1, 1));
            collagePointList.add(initCollagePoint(1020, 3060, 1, 0));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1020, 1530, 1, 1));
            collagePointList.add(initCollagePoint(2040, 1530, 2, 1));
            collagePointList.add(initCollagePoint(2040, 3060, 2, 0));
            collagePointList.add(initCollagePoint(1020, 3060, 1, 0));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(2040, 1530, 2, 1));
            collagePointList.add(initCollagePoint(3060, 1530, 0, 1));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(2040, 3060, 2, 0));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            res = initAssetItem("g4_4", WBImageRes.FitType.TITLE, "template/g4_4.png", infos, round,
                    3, frameWidth);
            resList.add(res);

            infos = new ArrayList<LibCollageInfo>();
            // g4_n_15 has four masked boxes in a two by two arrangement, each with its own mask
            // image. The top-left box spans x 410 to 1437 and y 475 to 1509.
            points = this.initCollagePoints(410, 1437, 475, 1509);
            infos.add(
                    new LibCollageInfo(points, 0, frameWidth, frameWidth, "template/mask/4/g4_n_15/img_1.png", mContext));

            points = this.initCollagePoints(1605, 2639, 481, 1508);
            infos.add(
                    new LibCollageInfo(points, 0, frameWidth, frameWidth, "template/mask/4/g4_n_15/img_2.png", mContext));

            points = this.initCollagePoints(420, 1454, 1659, 2686);
            infos.add(
                    new LibCollageInfo(points, 0, frameWidth, frameWidth, "template/mask/4/g4_n_15/img_3.png", mContext));

            points = this.initCollagePoints(1602, 2629, 1675, 2709);
            infos.add(
                    new LibCollageInfo(points, 0, frameWidth, frameWidth, "template/mask/4/g4_n_15/img_4.png", mContext));
            res = initAssetItem("g4_n_15", WBImageRes.FitType.TITLE, "template/g4_n_15.png", infos, round,
                    3, frameWidth);
            resList.add(res);

            infos = new ArrayList<LibCollageInfo>();
            // g4_n_16 has four boxes about 1036 to 1558 units wide, placed at different offsets,
            // all using the same mask path.
            points = this.initCollagePoints(180, 1738, 194, 1752);
            infos.add(
                    new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/4/g4_n_16/img_1.png", mContext));

            points = this.initCollagePoints(1838, 2874, 208, 1244);
            infos.add(
                    new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/4/g4_n_16/img_1.png", mContext));

            points = this.initCollagePoints(1527, 2563, 1231, 2267);
            infos.add(
                    new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/4/g4_n_16/img_1.png", mContext));
            points = this.initCollagePoints(489, 1525, 1826, 2862);
            infos.add(
                    new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/4/g4_n_16/img_1.png", mContext));

            resList.add(
                    initAssetItem("g4_n_16", WBImageRes.FitType.TITLE, "template/g4_n_16.png", infos, round,
                            4,
                            frameWidth));
            // Three folder templates, g4p_1, g4p_2 and g4p_8, placed between the inline four-photo
            // layouts.
            res = initItem("g4p_1", "template/4/1/", 4, 1, "2", frameWidth, round);
            resList.add(res);
            res = initItem("g4p_2", "template/4/2/", 4, 1, "2", frameWidth, round);
            resList.add(res);

            res = initItem("g4p_8", "template/4/8/", 4, 1, "2", frameWidth, round);
            resList.add(res);

            infos = new ArrayList<LibCollageInfo>();
            // g4_x has four masked squares whose boxes overlap. One spans 0 to 1980, one covers
            // the top-right quarter, one spans 1080 to 3060, and one covers the bottom-left
            // quarter. The first and third share the area from 1080 to 1980.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(1980, 0));
            collagePointList.add(initCollagePoint(1980, 1980));
            collagePointList.add(initCollagePoint(0, 1980));
            // The mask path is given as the fifth argument alongside the usual 10, frameWidth,
            // width.
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width, "template/mask/4/g_4x/img1.png", mContext));

            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1530, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 1530));
            collagePointList.add(initCollagePoint(1530, 1530));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width, "template/mask/4/g_4x/img2.png", mContext));

            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1080, 1080));
            collagePointList.add(initCollagePoint(3060, 1080));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(1080, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width, "template/mask/4/g_4x/img3.png", mContext));

            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 1530));
            collagePointList.add(initCollagePoint(1530, 1530));
            collagePointList.add(initCollagePoint(1530, 3060));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width,
                    "template/mask/4/g_4x/img4.png", mContext));
            resList.add(initAssetItem("g4_x", WBImageRes.FitType.TITLE,
                    "template/g4_x.png", infos, round, 8, frameWidth));

            infos = new ArrayList<LibCollageInfo>();
            // g4_n_3 has masked left and right halves and nearly full-width top and bottom strips.
            // Each strip overlaps both halves, so the boxes do not split the canvas.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(1530, 0));
            collagePointList.add(initCollagePoint(1530, 3060));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 0, frameWidth, frameWidth, "template/mask/4/g4_n_3/1.png", mContext));

            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(4, 0));
            collagePointList.add(initCollagePoint(3056, 0));
            collagePointList.add(initCollagePoint(3052, 1526));
            collagePointList.add(initCollagePoint(4, 1526));
            infos.add(new LibCollageInfo(collagePointList, 0, frameWidth, frameWidth, "template/mask/4/g4_n_3/2.png", mContext));

            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1530, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(1530, 3060));
            infos.add(new LibCollageInfo(collagePointList, 0, frameWidth, frameWidth, "template/mask/4/g4_n_3/3.png", mContext));

            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(5, 1534));
            collagePointList.add(initCollagePoint(3055, 1534));
            collagePointList.add(initCollagePoint(3055, 3060));
            collagePointList.add(initCollagePoint(5, 3060));
            infos.add(new LibCollageInfo(collagePointList, 0, frameWidth, frameWidth, "template/mask/4/g4_n_3/4.png", mContext));
            res = initAssetItem("g4_n_3", WBImageRes.FitType.TITLE, "template/g4_n_3.png", infos, round,
                    9, frameWidth);
            resList.add(res);

            infos = new ArrayList<LibCollageInfo>();
            // g4_n_1 has four pieces meeting at the centre (1530,1530). Their spokes end at the
            // edge marks 1020 and 2040, turning like a pinwheel.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(2040, 0, 1, 0));
            collagePointList.add(initCollagePoint(1530, 1530, 1, 1));
            collagePointList.add(initCollagePoint(0, 1020, 0, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(2040, 0, 1, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 2040, 0, 1));
            collagePointList.add(initCollagePoint(1530, 1530, 1, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 1020, 0, 1));
            collagePointList.add(initCollagePoint(1530, 1530, 1, 1));
            collagePointList.add(initCollagePoint(1020, 3060, 1, 0));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1020, 3060, 1, 0));
            collagePointList.add(initCollagePoint(1530, 1530, 1, 1));
            collagePointList.add(initCollagePoint(3060, 2040, 0, 1));
            collagePointList.add(initCollagePoint(3060, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            res = initAssetItem("g4_n_1", WBImageRes.FitType.TITLE, "template/g4_n_1.png", infos, round,
                    10, frameWidth);
            resList.add(res);
            //平行四边形2
            infos = new ArrayList<LibCollageInfo>();
            // g4_n_2 has a slanted left piece and three right rows. The boundary runs from
            // (2040,0) to (1020,3060), where x = 2040 − y/3.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(2040, 0));
            collagePointList.add(initCollagePoint(1020, 3060));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(2040, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 1020));
            // On that boundary, y 1020 gives x 1700 and y 2040 gives x 1360. The corners use 1699
            // and 1359.
            collagePointList.add(initCollagePoint(1699, 1020));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1699, 1020));
            collagePointList.add(initCollagePoint(3060, 1020));
            collagePointList.add(initCollagePoint(3060, 2040));
            collagePointList.add(initCollagePoint(1359, 2040));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1359, 2040));
            collagePointList.add(initCollagePoint(3060, 2040));
            collagePointList.add(initCollagePoint(3060, 3059));
            collagePointList.add(initCollagePoint(1020, 3059));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            res = initAssetItem("g4_n_2", WBImageRes.FitType.TITLE, "template/g4_n_2.png", infos, round,
                    11, frameWidth);
            resList.add(res);
            //矩形2
            infos = new ArrayList<LibCollageInfo>();
            collagePointList = new ArrayList<LibCollagePoint>();
            // g4X_5 has three boxes about 760 to 770 wide in a row spanning y 140 to 1410, and one
            // wide box from x 190 to 2870 and y 1530 to 2930.
            collagePointList.add(initCollagePoint(190, 140));
            collagePointList.add(initCollagePoint(960, 140));
            collagePointList.add(initCollagePoint(960, 1410));
            collagePointList.add(initCollagePoint(190, 1410));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1150, 140));
            collagePointList.add(initCollagePoint(1910, 140));
            collagePointList.add(initCollagePoint(1910, 1410));
            collagePointList.add(initCollagePoint(1150, 1410));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(2100, 140));
            collagePointList.add(initCollagePoint(2870, 140));
            collagePointList.add(initCollagePoint(2870, 1410));
            collagePointList.add(initCollagePoint(2100, 1410));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(190, 1530));
            collagePointList.add(initCollagePoint(2870, 1530));
            collagePointList.add(initCollagePoint(2870, 2930));
            collagePointList.add(initCollagePoint(190, 2930));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            res =
                    initAssetItem("g4X_5", WBImageRes.FitType.TITLE, "template/Artboard4_5.png", infos, round,
                            12, frameWidth);
            resList.add(res);
            //竖排
            infos = new ArrayList<LibCollageInfo>();
            collagePointList = new ArrayList<LibCollagePoint>();
            // g4_5 has four full-height columns 765 wide. The dividers at 765, 1530 and 2295 are
            // tagged 1, 2 and 3 in the first number.
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(765, 0, 1, 0));
            collagePointList.add(initCollagePoint(765, 3060, 1, 0));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(765, 0, 1, 0));
            collagePointList.add(initCollagePoint(1530, 0, 2, 0));
            collagePointList.add(initCollagePoint(1530, 3060, 2, 0));
            collagePointList.add(initCollagePoint(765, 3060, 1, 0));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1530, 0, 2, 0));
            collagePointList.add(initCollagePoint(2295, 0, 3, 0));
            collagePointList.add(initCollagePoint(2295, 3060, 3, 0));
            collagePointList.add(initCollagePoint(1530, 3060, 2, 0));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(2295, 0, 3, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(2295, 3060, 3, 0));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            res = initAssetItem("g4_5", WBImageRes.FitType.TITLE, "template/g4_5.png", infos, round, 13,
                    frameWidth);
            resList.add(res);
            //横排
            infos = new ArrayList<LibCollageInfo>();
            collagePointList = new ArrayList<LibCollagePoint>();
            // g4_6 is the row version of g4_5, with the 765, 1530 and 2295 dividers tagged 1, 2
            // and 3 in the second number.
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 765, 0, 1));
            collagePointList.add(initCollagePoint(0, 765, 0, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 765, 0, 1));
            collagePointList.add(initCollagePoint(3060, 765, 0, 1));
            collagePointList.add(initCollagePoint(3060, 1530, 0, 2));
            collagePointList.add(initCollagePoint(0, 1530, 0, 2));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 1530, 0, 2));
            collagePointList.add(initCollagePoint(3060, 1530, 0, 2));
            collagePointList.add(initCollagePoint(3060, 2295, 0, 3));
            collagePointList.add(initCollagePoint(0, 2295, 0, 3));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 2295, 0, 3));
            collagePointList.add(initCollagePoint(3060, 2295, 0, 3));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            res = initAssetItem("g4_6", WBImageRes.FitType.TITLE, "template/g4_6.png", infos, round, 14,
                    frameWidth);
            resList.add(res);

            infos = new ArrayList<LibCollageInfo>();
            // g4_9 has a 2040 square at the top-left, two 1020 cells stacked to its right, and a
            // full-width bottom strip 1020 high. The y 2040 divider is tagged 1 and the y 1020
            // divider on the right is tagged 2.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(2040, 0, 1, 0));
            collagePointList.add(initCollagePoint(2040, 2040, 1, 1));
            collagePointList.add(initCollagePoint(0, 2040, 0, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(2040, 0, 1, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 1020, 0, 2));
            collagePointList.add(initCollagePoint(2040, 1020, 1, 2));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(2040, 1020, 1, 2));
            collagePointList.add(initCollagePoint(3060, 1020, 0, 2));
            collagePointList.add(initCollagePoint(3060, 2040, 0, 1));
            collagePointList.add(initCollagePoint(2040, 2040, 1, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 2040, 0, 1));
            collagePointList.add(initCollagePoint(3060, 2040, 0, 1));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            res = initAssetItem("g4_9", WBImageRes.FitType.TITLE, "template/g4_9.png", infos, round, 15,
                    frameWidth);
            resList.add(res);

            infos = new ArrayList<LibCollageInfo>();
            // g4_10 has a full-width top strip, two 1020 squares down the left, and a 2040 square
            // at the bottom-right.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 1020, 0, 1));
            collagePointList.add(initCollagePoint(0, 1020, 0, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 1020, 0, 1));
            collagePointList.add(initCollagePoint(1020, 1020, 1, 1));
            collagePointList.add(initCollagePoint(1020, 2040, 1, 2));
            collagePointList.add(initCollagePoint(0, 2040, 0, 2));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 2040, 0, 2));
            collagePointList.add(initCollagePoint(1020, 2040, 1, 2));
            collagePointList.add(initCollagePoint(1020, 3060, 1, 0));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1020, 1020, 1, 1));
            collagePointList.add(initCollagePoint(3060, 1020, 0, 1));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(1020, 3060, 1, 0));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            res = initAssetItem("g4_10", WBImageRes.FitType.TITLE, "template/g4_10.png", infos, round,
                    16, frameWidth);
            resList.add(res);

            infos = new ArrayList<LibCollageInfo>();
            // g4_11 has three 1020 squares across the top and a full-width bottom piece 2040 high.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(1020, 0, 1, 0));
            collagePointList.add(initCollagePoint(1020, 1020, 1, 1));
            collagePointList.add(initCollagePoint(0, 1020, 0, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1020, 0, 1, 0));
            collagePointList.add(initCollagePoint(2040, 0, 2, 0));
            collagePointList.add(initCollagePoint(2040, 1020, 2, 1));
            collagePointList.add(initCollagePoint(1020, 1020, 1, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(2040, 0, 2, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 1020, 0, 1));
            collagePointList.add(initCollagePoint(2040, 1020, 2, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 1020, 0, 1));
            collagePointList.add(initCollagePoint(3060, 1020, 0, 1));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            res = initAssetItem("g4_11", WBImageRes.FitType.TITLE, "template/g4_11.png", infos, round,
                    17, frameWidth);
            resList.add(res);
            //平行四边形3
            infos = new ArrayList<LibCollageInfo>();
            collagePointList = new ArrayList<LibCollagePoint>();
            // g4_n_4 has four zig-zag columns 765 wide. Each column edge drops by 578 at one end,
            // and 2482 is 3060 minus 578.
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(765, 578));
            collagePointList.add(initCollagePoint(765, 3060));
            collagePointList.add(initCollagePoint(0, 2482));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(765, 578));
            collagePointList.add(initCollagePoint(1530, 0));
            collagePointList.add(initCollagePoint(1530, 2482));
            collagePointList.add(initCollagePoint(765, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1530, 0));
            collagePointList.add(initCollagePoint(2295, 578));
            collagePointList.add(initCollagePoint(2295, 3060));
            collagePointList.add(initCollagePoint(1530, 2482));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(2295, 578));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 2482));
            collagePointList.add(initCollagePoint(2295, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            res = initAssetItem("g4_n_4", WBImageRes.FitType.TITLE, "template/g4_n_4.png", infos, round,
                    18, frameWidth);
            resList.add(res);
            //矩形3
            infos = new ArrayList<LibCollageInfo>();
            collagePointList = new ArrayList<LibCollagePoint>();
            // g4X_1 has a tall left box from x 180 to 1360 and y 160 to 2900, with three boxes on
            // the right. The middle one is shifted left to x 1530.
            collagePointList.add(initCollagePoint(180, 160));
            collagePointList.add(initCollagePoint(1360, 160));
            collagePointList.add(initCollagePoint(1360, 2900));
            collagePointList.add(initCollagePoint(180, 2900));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1750, 160));
            collagePointList.add(initCollagePoint(2890, 160));
            collagePointList.add(initCollagePoint(2890, 960));
            collagePointList.add(initCollagePoint(1750, 960));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1530, 1130));
            collagePointList.add(initCollagePoint(2680, 1130));
            collagePointList.add(initCollagePoint(2680, 1930));
            collagePointList.add(initCollagePoint(1530, 1930));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1750, 2100));
            collagePointList.add(initCollagePoint(2880, 2100));
            collagePointList.add(initCollagePoint(2880, 2900));
            collagePointList.add(initCollagePoint(1750, 2900));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            res = initAssetItem("g4X_1", WBImageRes.FitType.TITLE, "template/Artboard4_1.png", infos, round,
                    19, frameWidth);
            resList.add(res);

            infos = new ArrayList<LibCollageInfo>();
            // g4_12 has top and bottom strips 765 high and two middle halves 1530 high.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 765, 0, 1));
            collagePointList.add(initCollagePoint(0, 765, 0, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 765, 0, 1));
            collagePointList.add(initCollagePoint(1530, 765, 1, 1));
            collagePointList.add(initCollagePoint(1530, 2295, 1, 2));
            collagePointList.add(initCollagePoint(0, 2295, 0, 2));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1530, 765, 1, 1));
            collagePointList.add(initCollagePoint(3060, 765, 0, 1));
            collagePointList.add(initCollagePoint(3060, 2295, 0, 2));
            collagePointList.add(initCollagePoint(1530, 2295, 1, 2));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 2295, 0, 2));
            collagePointList.add(initCollagePoint(3060, 2295, 0, 2));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            res = initAssetItem("g4_12", WBImageRes.FitType.TITLE, "template/g4_12.png", infos, round,
                    20, frameWidth);
            resList.add(res);

            infos = new ArrayList<LibCollageInfo>();
            // g4_13 splits the left column at 1224, two fifths of 3060, at y 1836. It splits the
            // right column at 1836, three fifths, at y 1224.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(1224, 0, 1, 0));
            collagePointList.add(initCollagePoint(1224, 1836, 1, 1));
            collagePointList.add(initCollagePoint(0, 1836, 0, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 1836, 0, 1));
            collagePointList.add(initCollagePoint(1224, 1836, 1, 1));
            collagePointList.add(initCollagePoint(1224, 3060, 1, 0));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1224, 0, 1, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 1224, 0, 2));
            collagePointList.add(initCollagePoint(1224, 1224, 1, 2));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1224, 1224, 1, 2));
            collagePointList.add(initCollagePoint(3060, 1224, 0, 2));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(1224, 3060, 1, 0));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            res = initAssetItem("g4_13", WBImageRes.FitType.TITLE, "template/g4_13.png", infos, round,
                    21, frameWidth);
            resList.add(res);

            infos = new ArrayList<LibCollageInfo>();
            // g4_14 splits the top row at x 1836 and the bottom row at x 1224. The two vertical
            // dividers are tagged 1 and 2 so they stay distinct.
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 0));
            collagePointList.add(initCollagePoint(1836, 0, 1, 0));
            collagePointList.add(initCollagePoint(1836, 1530, 1, 1));
            collagePointList.add(initCollagePoint(0, 1530, 0, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1836, 0, 1, 0));
            collagePointList.add(initCollagePoint(3060, 0));
            collagePointList.add(initCollagePoint(3060, 1530, 0, 1));
            collagePointList.add(initCollagePoint(1836, 1530, 1, 1));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(0, 1530, 0, 1));
            collagePointList.add(initCollagePoint(1224, 1530, 2, 1));
            collagePointList.add(initCollagePoint(1224, 3060, 2, 0));
            collagePointList.add(initCollagePoint(0, 3060));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1224, 1530, 2, 1));
            collagePointList.add(initCollagePoint(3060, 1530, 0, 1));
            collagePointList.add(initCollagePoint(3060, 3060));
            collagePointList.add(initCollagePoint(1224, 3060, 2, 0));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            res = initAssetItem("g4_14", WBImageRes.FitType.TITLE, "template/g4_14.png", infos, round,
                    22, frameWidth);
            resList.add(res);

            infos = new ArrayList<LibCollageInfo>();
            // g4_n_10 has four 984-unit squares. They are built inline and use 10, frameWidth,
            // width with no mask.
            infos.add(
                    new LibCollageInfo(initCollagePoints(371, 1355, 371, 1355), 10, frameWidth,
                            width));
            infos.add(
                    new LibCollageInfo(initCollagePoints(1704, 2688, 371, 1355), 10, frameWidth,
                            width));
            infos.add(
                    new LibCollageInfo(initCollagePoints(371, 1355, 1704, 2688), 10, frameWidth,
                            width));
            infos.add(
                    new LibCollageInfo(initCollagePoints(1704, 2688, 1704, 2688), 10, frameWidth,
                            width));
            res = initAssetItem("g4_n_10", WBImageRes.FitType.TITLE, "template/g4_n_10.png", infos, round,
                    23, frameWidth);
            resList.add(res);

            infos = new ArrayList<LibCollageInfo>();
            collagePointList = new ArrayList<LibCollagePoint>();
            // g4_n_5 has four masked boxes appended in the order top-left, bottom-right,
            // top-right, bottom-left, matching mask1, mask4, mask2, mask3. The cell order in the
            // list follows that order, not reading order.
            collagePointList.add(initCollagePoint(226, 90));
            collagePointList.add(initCollagePoint(1202, 90));
            collagePointList.add(initCollagePoint(1202, 1491));
            collagePointList.add(initCollagePoint(226, 1491));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width, "template/mask/4/g4_n_5/mask1.png", mContext));

            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1904, 1595));
            collagePointList.add(initCollagePoint(2834, 1595));
            collagePointList.add(initCollagePoint(2834, 2971));
            collagePointList.add(initCollagePoint(1904, 2971));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width, "template/mask/4/g4_n_5/mask4.png", mContext));

            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1683, 90));
            collagePointList.add(initCollagePoint(2868, 90));
            collagePointList.add(initCollagePoint(2868, 1485));
            collagePointList.add(initCollagePoint(1683, 1485));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width, "template/mask/4/g4_n_5/mask2.png", mContext));

            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(226, 1586));
            collagePointList.add(initCollagePoint(1349, 1586));
            collagePointList.add(initCollagePoint(1349, 2969));
            collagePointList.add(initCollagePoint(226, 2969));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width, "template/mask/4/g4_n_5/mask3.png", mContext));
            resList.add(initAssetItem("g4_n_5", WBImageRes.FitType.TITLE, "template/g4_n_5.png", infos, round,
                    24, frameWidth));

            //Artboard4_2
            infos = new ArrayList<LibCollageInfo>();
            collagePointList = new ArrayList<LibCollagePoint>();
            // g4X_2 is a two by two grid with a 270 margin and about a 250 gap. The boxes are 1130
            // wide, and two of them are 1160 high.
            collagePointList.add(initCollagePoint(270, 270));
            collagePointList.add(initCollagePoint(1400, 270));
            collagePointList.add(initCollagePoint(1400, 1400));
            collagePointList.add(initCollagePoint(270, 1400));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1650, 270));
            collagePointList.add(initCollagePoint(2780, 270));
            collagePointList.add(initCollagePoint(2780, 1430));
            collagePointList.add(initCollagePoint(1650, 1430));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(270, 1650));
            collagePointList.add(initCollagePoint(1400, 1650));
            collagePointList.add(initCollagePoint(1400, 2810));
            collagePointList.add(initCollagePoint(270, 2810));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            collagePointList = new ArrayList<LibCollagePoint>();
            collagePointList.add(initCollagePoint(1650, 1650));
            collagePointList.add(initCollagePoint(2780, 1650));
            collagePointList.add(initCollagePoint(2780, 2780));
            collagePointList.add(initCollagePoint(1650, 2780));
            infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
            res = initAssetItem("g4X_2", WBImageRes.FitType.TITLE, "template/Artboard4_2.png", infos, round,
                    25, frameWidth);
            resList.add(res);

            infos = new ArrayList<LibCollageInfo>();
            // g4_n_11 has four 1221-unit squares at mirrored offsets, all using the same mask
            // path.
            points = this.initCollagePoints(252, 1473, 256, 1477);
            infos.add(
                    new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/4/g4_n_11/img_1.png", mContext));
            points = this.initCollagePoints(1583, 2804, 256, 1477);
            infos.add(
                    new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/4/g4_n_11/img_1.png", mContext));
            points = this.initCollagePoints(252, 1473, 1583, 2804);
            infos.add(
                    new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/4/g4_n_11/img_1.png", mContext));
            points = this.initCollagePoints(1583, 2804, 1583, 2804);
            infos.add(
                    new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/4/g4_n_11/img_1.png", mContext));

            resList.add(initAssetItem("g4_n_11", WBImageRes.FitType.TITLE, "template/g4_n_11.png", infos,
                    round, 25, frameWidth));

            infos = new ArrayList<LibCollageInfo>();
            // g4_n_13 has a tall left box from y 394 to 2708 and three 984-wide boxes on the
            // right, each 600 high.
            points = this.initCollagePoints(330, 1314, 394, 2708);
            infos.add(new LibCollageInfo(points, 10, frameWidth, width));

            points = this.initCollagePoints(1552, 2536, 400, 1000);
            infos.add(new LibCollageInfo(points, 10, frameWidth, width));

            points = this.initCollagePoints(1812, 2796, 1256, 1856);
            infos.add(new LibCollageInfo(points, 10, frameWidth, width));

            points = this.initCollagePoints(1552, 2536, 2101, 2701);
            infos.add(new LibCollageInfo(points, 10, frameWidth, width));
            res = initAssetItem("g4_n_13", WBImageRes.FitType.TITLE, "template/g4_n_13.png", infos, round,
                    26, frameWidth);
            resList.add(res);

            //四边形变形
            infos = new ArrayList<LibCollageInfo>();
            // g4_n_12 has four boxes about 1221 wide that share one mask path.
            points = this.initCollagePoints(254, 1475, 255, 1476);
            infos.add(
                    new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/4/g4_n_12/img_1.png", mContext));
            points = this.initCollagePoints(1584, 2805, 255, 1476);
            infos.add(
                    new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/4/g4_n_12/img_1.png", mContext));
            points = this.initCollagePoints(254, 1476, 1583, 2804);
            infos.add(
                    new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/4/g4_n_12/img_1.png", mContext));
            points = this.initCollagePoints(1584, 2805, 1583, 2804);
            infos.add(
                    new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/4/g4_n_12/img_1.png", mContext));
            resList.add(
                    initAssetItem("g4_n_12", WBImageRes.FitType.TITLE, "template/g4_n_12.png", infos, round,
                            27,
                            frameWidth));

            infos = new ArrayList<LibCollageInfo>();
            // g4_n_14 has four boxes, each with its own mask, in the same quadrant order as
            // g4_n_15.
            points = this.initCollagePoints(433, 1529, 305, 1570);
            infos.add(
                    new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/4/g4_n_14/img_1.png", mContext));

            points = this.initCollagePoints(1505, 2626, 306, 1571);
            infos.add(
                    new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/4/g4_n_14/img_2.png", mContext));

            points = this.initCollagePoints(431, 1490, 1590, 2926);
            infos.add(
                    new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/4/g4_n_14/img_3.png", mContext));

            points = this.initCollagePoints(1609, 2627, 1628, 2858);
            infos.add(
                    new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/4/g4_n_14/img_4.png", mContext));

            resList.add(initAssetItem("g4_n_14", WBImageRes.FitType.TITLE, "template/g4_n_14.png", infos, round,
                    28, frameWidth));

            // The remaining four-photo folder templates are added inline without the res variable,
            // which puts the same kind of entry in the list.
            resList.add(initItem("g4p_3", "template/4/3/", 4, 1, "2", frameWidth, round));
            resList.add(initItem("g4p_4", "template/4/4/", 4, 1, "2", frameWidth, round));
            resList.add(initItem("g4p_5", "template/4/5/", 4, 1, "2", frameWidth, round));
            resList.add(initItem("g4p_6", "template/4/6/", 4, 1, "2", frameWidth, round));
            resList.add(initItem("g4p_7", "template/4/7/", 4, 1, "2", frameWidth, round));
            // From g4p_10 on, photoSize is "3". initItem does not store it.
            resList.add(initItem("g4p_10", "template/4/10/", 4, 1, "3", frameWidth, round));
            resList.add(initItem("g4p_11", "template/4/11/", 4, 1, "3", frameWidth, round));
            resList.add(initItem("g4p_12", "template/4/12/", 4, 1, "3", frameWidth, round));
            resList.add(initItem("g4p_13", "template/4/13/", 4, 1, "3", frameWidth, round));
            resList.add(initItem("g4p_14", "template/4/14/", 4, 1, "3", frameWidth, round));
            resList.add(initItem("g4p_15", "template/4/15/", 4, 1, "3", frameWidth, round));
            resList.add(initItem("g4p_16", "template/4/16/", 4, 1, "3", frameWidth, round));
            resList.add(initItem("g4p_17", "template/4/17/", 4, 1, "3", frameWidth, round));
            resList.add(initItem("g4p_18", "template/4/18/", 4, 1, "3", frameWidth, round));
            resList.add(initItem("g4p_19", "template/4/19/", 4, 1, "3", frameWidth, round));
            resList.add(initItem("g4p_20", "template/4/20/", 4, 1, "3", frameWidth, round));
            resList.add(initItem("g4p_21", "template/4/21/", 4, 1, "3", frameWidth, round));
            resList.add(initItem("g4p_22", "template/4/22/", 4, 1, "3", frameWidth, round));

        } else if (templatePicCount == 5) {
            //五图
            TemplateManager templateM = this;
            // The local variable is just this. The five-photo helper receives resList as itemList,
            // mContext, and width as its color parameter, and appends to resList.
            templateM.with5ImageTpl(resList, mContext, width, frameWidth, round, index);
        } else if (templatePicCount == 6) {
            //六图
            TemplateManager templateM = this;
            // Six-photo templates, built by with6ImageTpl with the same arguments as the
            // five-photo case.
            templateM.with6ImageTpl(resList, mContext, width, frameWidth, round, index);
        } else if (templatePicCount == 7) {
            //7图
            TemplateManager templateM = this;
            // Seven-photo templates, all from folders.
            templateM.with7ImageTpl(resList, mContext, width, frameWidth, round, index);
        } else if (templatePicCount == 8) {
            //8图
            TemplateManager templateM = this;
            // Eight-photo templates, all from folders.
            templateM.with8ImageTpl(resList, mContext, width, frameWidth, round, index);
        } else if (templatePicCount == 9) {
            //9图
            TemplateManager templateM = this;
            // Nine-photo templates, all from folders.
            templateM.with9ImageTpl(resList, mContext, width, frameWidth, round, index);
        }

         else if (templatePicCount == 10) {
            // Ten-photo templates are all folder templates whose photo amount is 10. The names
            // follow the folder numbers.
            res = initItem("g10_1", "template/10/1/", 10, 1, "g10", frameWidth, round);
            resList.add(res);
            res = initItem("g10_2", "template/10/2/", 10, 1, "g10", frameWidth, round);
            resList.add(res);

            res = initItem("g10_3", "template/10/3/", 10, 1, "g10", frameWidth, round);
            resList.add(res);
            res = initItem("g10_4", "template/10/4/", 10, 1, "g10", frameWidth, round);
            resList.add(res);

            res = initItem("g10_5", "template/10/5/", 10, 1, "g10", frameWidth, round);
            resList.add(res);
            res = initItem("g10_6", "template/10/6/", 10, 1, "g10", frameWidth, round);
            resList.add(res);

            res = initItem("g10_7", "template/10/7/", 10, 1, "g10", frameWidth, round);
            resList.add(res);
            res = initItem("g10_8", "template/10/8/", 10, 1, "g10", frameWidth, round);
            resList.add(res);
            res = initItem("g10_9", "template/10/9/", 10, 1, "g10", frameWidth, round);
            resList.add(res);
            res = initItem("g10_10", "template/10/10/", 10, 1, "g10", frameWidth, round);
            resList.add(res);
        } else if (templatePicCount == 11) {
            // Eleven-photo templates. g11_8 comes right after g11_3, so the names do not match the
            // positions.
            res = initItem("g11_1", "template/11/1/", 11, 1, "g11", frameWidth, round);
            resList.add(res);

            res = initItem("g11_2", "template/11/2/", 11, 1, "g11", frameWidth, round);
            resList.add(res);

            res = initItem("g11_3", "template/11/3/", 11, 1, "g11", frameWidth, round);
            resList.add(res);

            // Placed fourth, so getRes(3) returns g11_8.
            res = initItem("g11_8", "template/11/8/", 11, 1, "g11", frameWidth, round);
            resList.add(res);

            res = initItem("g11_4", "template/11/4/", 11, 1, "g11", frameWidth, round);
            resList.add(res);

            res = initItem("g11_5", "template/11/5/", 11, 1, "g11", frameWidth, round);
            resList.add(res);

            res = initItem("g11_6", "template/11/6/", 11, 1, "g11", frameWidth, round);
            resList.add(res);

            res = initItem("g11_7", "template/11/7/", 11, 1, "g11", frameWidth, round);
            resList.add(res);

            res = initItem("g11_9", "template/11/9/", 11, 1, "g11", frameWidth, round);
            resList.add(res);

        } else if (templatePicCount == 12) {
            // Twelve-photo templates, with g12_9 moved to third place.
            res = initItem("g12_1", "template/12/1/", 12, 1, "g12", frameWidth, round);
            resList.add(res);
            res = initItem("g12_2", "template/12/2/", 12, 1, "g12", frameWidth, round);
            resList.add(res);
            res = initItem("g12_9", "template/12/9/", 12, 1, "g12", frameWidth, round);
            resList.add(res);

            res = initItem("g12_3", "template/12/3/", 12, 1, "g12", frameWidth, round);
            resList.add(res);
            res = initItem("g12_4", "template/12/4/", 12, 1, "g12", frameWidth, round);
            resList.add(res);
            res = initItem("g12_5", "template/12/5/", 12, 1, "g12", frameWidth, round);
            resList.add(res);
            res = initItem("g12_6", "template/12/6/", 12, 1, "g12", frameWidth, round);
            resList.add(res);
            res = initItem("g12_7", "template/12/7/", 12, 1, "g12", frameWidth, round);
            resList.add(res);
            res = initItem("g12_8", "template/12/8/", 12, 1, "g12", frameWidth, round);
            resList.add(res);
        } else if (templatePicCount == 13) {
            // Thirteen-photo templates. Folder names are zero-padded below 10, for example
            // "template/13/01/".
            res = initItem("g13_1", "template/13/01/", 13, 1, "g13", frameWidth, round);
            resList.add(res);

            res = initItem("g13_2", "template/13/02/", 13, 1, "g13", frameWidth, round);
            resList.add(res);

            res = initItem("g13_3", "template/13/03/", 13, 1, "g13", frameWidth, round);
            resList.add(res);

            // A frame width of 0 gives these entries zero outer, inner and frame widths in
            // initItem, while round is still passed.
            res = initItem("g13_16", "template/13/16/", 13, 1, "g13", 0, round);
            resList.add(res);
            res = initItem("g13_14", "template/13/14/", 13, 1, "g13", 0, round);
            resList.add(res);
            res = initItem("g13_18", "template/13/18/", 13, 1, "g13", 0, round);
            resList.add(res);

            res = initItem("g13_20", "template/13/20/", 13, 1, "g13", 0, round);
            resList.add(res);

            res = initItem("g13_4", "template/13/04/", 13, 1, "g13", frameWidth, round);
            resList.add(res);
            res = initItem("g13_5", "template/13/05/", 13, 1, "g13", frameWidth, round);
            resList.add(res);
            res = initItem("g13_6", "template/13/06/", 13, 1, "g13", frameWidth, round);
            resList.add(res);

            res = initItem("g13_7", "template/13/07/", 13, 1, "g13", frameWidth, round);
            resList.add(res);
            res = initItem("g13_8", "template/13/08/", 13, 1, "g13", frameWidth, round);
            resList.add(res);
            res = initItem("g13_9", "template/13/09/", 13, 1, "g13", frameWidth, round);
            resList.add(res);
            res = initItem("g13_10", "template/13/10/", 13, 1, "g13", frameWidth, round);
            resList.add(res);
            res = initItem("g13_11", "template/13/11/", 13, 1, "g13", frameWidth, round);
            resList.add(res);
            res = initItem("g13_12", "template/13/12/", 13, 1, "g13", frameWidth, round);
            resList.add(res);
            res = initItem("g13_13", "template/13/13/", 13, 1, "g13", frameWidth, round);
            resList.add(res);
            res = initItem("g13_15", "template/13/15/", 13, 1, "g13", 0, round);
            resList.add(res);
            res = initItem("g13_17", "template/13/17/", 13, 1, "g13", 0, round);
            resList.add(res);
            res = initItem("g13_19", "template/13/19/", 13, 1, "g13", 0, round);
            resList.add(res);
        } else if (templatePicCount == 14) {
            // Fourteen-photo templates. g14_22 to g14_24 and g14_16 to g14_20 are built with a
            // frame width of 0.
            res = initItem("g14_1", "template/14/01/", 14, 1, "g14", frameWidth, round);
            resList.add(res);

            res = initItem("g14_2", "template/14/02/", 14, 1, "g14", frameWidth, round);
            resList.add(res);

            res = initItem("g14_3", "template/14/03/", 14, 1, "g14", frameWidth, round);
            resList.add(res);

            res = initItem("g14_21", "template/14/21/", 14, 1, "g14", frameWidth, round);
            resList.add(res);

            // Zero frame width, like the thirteen-photo zero-frame entries.
            res = initItem("g14_22", "template/14/22/", 14, 1, "g14", 0, round);
            resList.add(res);
            res = initItem("g14_23", "template/14/23/", 14, 1, "g14", 0, round);
            resList.add(res);
            res = initItem("g14_24", "template/14/24/", 14, 1, "g14", 0, round);
            resList.add(res);

            res = initItem("g14_4", "template/14/04/", 14, 1, "g14", frameWidth, round);
            resList.add(res);
            res = initItem("g14_5", "template/14/05/", 14, 1, "g14", frameWidth, round);
            resList.add(res);
            res = initItem("g14_6", "template/14/06/", 14, 1, "g14", frameWidth, round);
            resList.add(res);

            res = initItem("g14_7", "template/14/07/", 14, 1, "g14", frameWidth, round);
            resList.add(res);

            res = initItem("g14_8", "template/14/08/", 14, 1, "g14", frameWidth, round);
            resList.add(res);
            res = initItem("g14_15", "template/14/15/", 14, 1, "g14", frameWidth, round);
            resList.add(res);

            res = initItem("g14_16", "template/14/16/", 14, 1, "g14", 0, round);
            resList.add(res);
            res = initItem("g14_17", "template/14/17/", 14, 1, "g14", 0, round);
            resList.add(res);
            res = initItem("g14_18", "template/14/18/", 14, 1, "g14", 0, round);
            resList.add(res);
            res = initItem("g14_19", "template/14/19/", 14, 1, "g14", 0, round);
            resList.add(res);
            res = initItem("g14_20", "template/14/20/", 14, 1, "g14", 0, round);
            resList.add(res);

            res = initItem("g14_9", "template/14/09/", 14, 1, "g14", frameWidth, round);
            resList.add(res);

            res = initItem("g14_10", "template/14/10/", 14, 1, "g14", frameWidth, round);
            resList.add(res);
            res = initItem("g14_11", "template/14/11/", 14, 1, "g14", frameWidth, round);
            resList.add(res);
            res = initItem("g14_12", "template/14/12/", 14, 1, "g14", frameWidth, round);
            resList.add(res);
            res = initItem("g14_13", "template/14/13/", 14, 1, "g14", frameWidth, round);
            resList.add(res);
            res = initItem("g14_14", "template/14/14/", 14, 1, "g14", frameWidth, round);
            resList.add(res);

        } else if (templatePicCount == 15) {
            // Fifteen-photo templates. g15_15 to g15_20 are built with a frame width of 0.
            res = initItem("g15_1", "template/15/01/", 15, 1, "g15", frameWidth, round);
            resList.add(res);

            res = initItem("g15_2", "template/15/02/", 15, 1, "g15", frameWidth, round);
            resList.add(res);

            res = initItem("g15_3", "template/15/03/", 15, 1, "g15", frameWidth, round);
            resList.add(res);

            res = initItem("g15_16", "template/15/16/", 15, 1, "g15", 0, round);
            resList.add(res);
            res = initItem("g15_17", "template/15/17/", 15, 1, "g15", 0, round);
            resList.add(res);

            res = initItem("g15_18", "template/15/18/", 15, 1, "g15", 0, round);
            resList.add(res);

            res = initItem("g15_19", "template/15/19/", 15, 1, "g15", 0, round);
            resList.add(res);

            res = initItem("g15_4", "template/15/04/", 15, 1, "g15", frameWidth, round);
            resList.add(res);

            res = initItem("g15_5", "template/15/05/", 15, 1, "g15", frameWidth, round);
            resList.add(res);
            res = initItem("g15_6", "template/15/06/", 15, 1, "g15", frameWidth, round);
            resList.add(res);
            res = initItem("g15_7", "template/15/07/", 15, 1, "g15", frameWidth, round);
            resList.add(res);
            res = initItem("g15_8", "template/15/08/", 15, 1, "g15", frameWidth, round);
            resList.add(res);
            res = initItem("g15_9", "template/15/09/", 15, 1, "g15", frameWidth, round);
            resList.add(res);
            res = initItem("g15_10", "template/15/10/", 15, 1, "g15", frameWidth, round);
            resList.add(res);
            res = initItem("g15_11", "template/15/11/", 15, 1, "g15", frameWidth, round);
            resList.add(res);
            res = initItem("g15_12", "template/15/12/", 15, 1, "g15", frameWidth, round);
            resList.add(res);
            res = initItem("g15_13", "template/15/13/", 15, 1, "g15", frameWidth, round);
            resList.add(res);
            res = initItem("g15_14", "template/15/14/", 15, 1, "g15", frameWidth, round);
            resList.add(res);
            res = initItem("g15_15", "template/15/15/", 15, 1, "g15", 0, round);
            resList.add(res);
            res = initItem("g15_20", "template/15/20/", 15, 1, "g15", 0, round);
            resList.add(res);
        } else if (templatePicCount == 16) {
            // Sixteen-photo templates. Zero frame width applies to g16_15 to g16_18 and g16_20 to
            // g16_23.
            res = initItem("g16_1", "template/16/01/", 16, 1, "g16", frameWidth, round);
            resList.add(res);

            res = initItem("g16_2", "template/16/02/", 16, 1, "g16", frameWidth, round);
            resList.add(res);

            res = initItem("g16_3", "template/16/03/", 16, 1, "g16", frameWidth, round);
            resList.add(res);

            res = initItem("g16_24", "template/16/24/", 16, 1, "g16", frameWidth, round);
            resList.add(res);

            res = initItem("g16_22", "template/16/22/", 16, 1, "g16", 0, round);
            resList.add(res);
            res = initItem("g16_17", "template/16/17/", 16, 1, "g16", 0, round);
            resList.add(res);

            res = initItem("g16_18", "template/16/18/", 16, 1, "g16", 0, round);
            resList.add(res);

            res = initItem("g16_4", "template/16/04/", 16, 1, "g16", frameWidth, round);
            resList.add(res);
            res = initItem("g16_5", "template/16/05/", 16, 1, "g16", frameWidth, round);
            resList.add(res);
            res = initItem("g16_6", "template/16/06/", 16, 1, "g16", frameWidth, round);
            resList.add(res);
            res = initItem("g16_7", "template/16/07/", 16, 1, "g16", frameWidth, round);
            resList.add(res);
            res = initItem("g16_8", "template/16/08/", 16, 1, "g16", frameWidth, round);
            resList.add(res);

            res = initItem("g16_13", "template/16/13/", 16, 1, "g16", frameWidth, round);
            resList.add(res);
            res = initItem("g16_14", "template/16/14/", 16, 1, "g16", frameWidth, round);
            resList.add(res);
            res = initItem("g16_15", "template/16/15/", 16, 1, "g16", 0, round);
            resList.add(res);
            res = initItem("g16_16", "template/16/16/", 16, 1, "g16", 0, round);
            resList.add(res);

            res = initItem("g16_19", "template/16/19/", 16, 1, "g16", frameWidth, round);
            resList.add(res);

            res = initItem("g16_9", "template/16/09/", 16, 1, "g16", frameWidth, round);
            resList.add(res);
            res = initItem("g16_10", "template/16/10/", 16, 1, "g16", frameWidth, round);
            resList.add(res);
            res = initItem("g16_11", "template/16/11/", 16, 1, "g16", frameWidth, round);
            resList.add(res);
            res = initItem("g16_12", "template/16/12/", 16, 1, "g16", frameWidth, round);
            resList.add(res);

            res = initItem("g16_20", "template/16/20/", 16, 1, "g16", 0, round);
            resList.add(res);
            res = initItem("g16_21", "template/16/21/", 16, 1, "g16", 0, round);
            resList.add(res);

            res = initItem("g16_23", "template/16/23/", 16, 1, "g16", 0, round);
            resList.add(res);
        } else if (templatePicCount == 17) {
            // Seventeen-photo templates. g17_13 to g17_18 are built with a frame width of 0.
            res = initItem("g17_1", "template/17/01/", 17, 1, "g17", frameWidth, round);
            resList.add(res);

            res = initItem("g17_2", "template/17/02/", 17, 1, "g17", frameWidth, round);
            resList.add(res);

            res = initItem("g17_3", "template/17/03/", 17, 1, "g17", frameWidth, round);
            resList.add(res);
            res = initItem("g17_4", "template/17/04/", 17, 1, "g17", frameWidth, round);
            resList.add(res);
            res = initItem("g17_15", "template/17/15/", 17, 1, "g17", 0, round);
            resList.add(res);
            res = initItem("g17_16", "template/17/16/", 17, 1, "g17", 0, round);
            resList.add(res);
            res = initItem("g17_17", "template/17/17/", 17, 1, "g17", 0, round);
            resList.add(res);
            res = initItem("g17_13", "template/17/13/", 17, 1, "g17", 0, round);
            resList.add(res);
            res = initItem("g17_5", "template/17/05/", 17, 1, "g17", frameWidth, round);
            resList.add(res);
            res = initItem("g17_6", "template/17/06/", 17, 1, "g17", frameWidth, round);
            resList.add(res);
            res = initItem("g17_7", "template/17/07/", 17, 1, "g17", frameWidth, round);
            resList.add(res);
            res = initItem("g17_8", "template/17/08/", 17, 1, "g17", frameWidth, round);
            resList.add(res);
            res = initItem("g17_9", "template/17/09/", 17, 1, "g17", frameWidth, round);
            resList.add(res);
            res = initItem("g17_10", "template/17/10/", 17, 1, "g17", frameWidth, round);
            resList.add(res);
            res = initItem("g17_11", "template/17/11/", 17, 1, "g17", frameWidth, round);
            resList.add(res);
            res = initItem("g17_12", "template/17/12/", 17, 1, "g17", frameWidth, round);
            resList.add(res);
            res = initItem("g17_14", "template/17/14/", 17, 1, "g17", 0, round);
            resList.add(res);
            res = initItem("g17_18", "template/17/18/", 17, 1, "g17", 0, round);
            resList.add(res);
        } else if (templatePicCount == 18) {
            // Eighteen-photo templates. g18_15 to g18_22 are built with a frame width of 0.
            res = initItem("g18_1", "template/18/01/", 18, 1, "g18", frameWidth, round);
            resList.add(res);

            res = initItem("g18_2", "template/18/02/", 18, 1, "g18", frameWidth, round);
            resList.add(res);

            res = initItem("g18_3", "template/18/03/", 18, 1, "g18", frameWidth, round);
            resList.add(res);
            res = initItem("g18_20", "template/18/20/", 18, 1, "g18", 0, round);
            resList.add(res);
            res = initItem("g18_21", "template/18/21/", 18, 1, "g18", 0, round);
            resList.add(res);
            res = initItem("g18_22", "template/18/22/", 18, 1, "g18", 0, round);
            resList.add(res);
            res = initItem("g18_19", "template/18/19/", 18, 1, "g18", 0, round);
            resList.add(res);
            res = initItem("g18_4", "template/18/04/", 18, 1, "g18", frameWidth, round);
            resList.add(res);
            res = initItem("g18_5", "template/18/05/", 18, 1, "g18", frameWidth, round);
            resList.add(res);
            res = initItem("g18_6", "template/18/06/", 18, 1, "g18", frameWidth, round);
            resList.add(res);
            res = initItem("g18_7", "template/18/07/", 18, 1, "g18", frameWidth, round);
            resList.add(res);
            res = initItem("g18_8", "template/18/08/", 18, 1, "g18", frameWidth, round);
            resList.add(res);
            res = initItem("g18_15", "template/18/15/", 18, 1, "g18", 0, round);
            resList.add(res);
            res = initItem("g18_16", "template/18/16/", 18, 1, "g18", 0, round);
            resList.add(res);
            res = initItem("g18_17", "template/18/17/", 18, 1, "g18", 0, round);
            resList.add(res);
            res = initItem("g18_18", "template/18/18/", 18, 1, "g18", 0, round);
            resList.add(res);
            res = initItem("g18_9", "template/18/09/", 18, 1, "g18", frameWidth, round);
            resList.add(res);
            res = initItem("g18_10", "template/18/10/", 18, 1, "g18", frameWidth, round);
            resList.add(res);
            res = initItem("g18_11", "template/18/11/", 18, 1, "g18", frameWidth, round);
            resList.add(res);
            res = initItem("g18_12", "template/18/12/", 18, 1, "g18", frameWidth, round);
            resList.add(res);
            res = initItem("g18_13", "template/18/13/", 18, 1, "g18", frameWidth, round);
            resList.add(res);
            res = initItem("g18_14", "template/18/14/", 18, 1, "g18", frameWidth, round);
            resList.add(res);

        } else if (templatePicCount == 19) {
            // Nineteen-photo templates. g19_15 to g19_22 are built with a frame width of 0.
            res = initItem("g19_1", "template/19/01/", 19, 1, "g19", frameWidth, round);
            resList.add(res);
            res = initItem("g19_2", "template/19/02/", 19, 1, "g19", frameWidth, round);
            resList.add(res);
            res = initItem("g19_3", "template/19/03/", 19, 1, "g19", frameWidth, round);
            resList.add(res);
            res = initItem("g19_16", "template/19/16/", 19, 1, "g19", 0, round);
            resList.add(res);
            res = initItem("g19_17", "template/19/17/", 19, 1, "g19", 0, round);
            resList.add(res);
            res = initItem("g19_19", "template/19/19/", 19, 1, "g19", 0, round);
            resList.add(res);

            res = initItem("g19_18", "template/19/18/", 19, 1, "g19", 0, round);
            resList.add(res);

            res = initItem("g19_4", "template/19/04/", 19, 1, "g19", frameWidth, round);
            resList.add(res);
            res = initItem("g19_5", "template/19/05/", 19, 1, "g19", frameWidth, round);
            resList.add(res);
            res = initItem("g19_6", "template/19/06/", 19, 1, "g19", frameWidth, round);
            resList.add(res);
            res = initItem("g19_7", "template/19/07/", 19, 1, "g19", frameWidth, round);
            resList.add(res);
            res = initItem("g19_8", "template/19/08/", 19, 1, "g19", frameWidth, round);
            resList.add(res);

            res = initItem("g19_20", "template/19/20/", 19, 1, "g19", 0, round);
            resList.add(res);
            res = initItem("g19_21", "template/19/21/", 19, 1, "g19", 0, round);
            resList.add(res);
            res = initItem("g19_22", "template/19/22/", 19, 1, "g19", 0, round);
            resList.add(res);
            res = initItem("g19_9", "template/19/09/", 19, 1, "g19", frameWidth, round);
            resList.add(res);
            res = initItem("g19_10", "template/19/10/", 19, 1, "g19", frameWidth, round);
            resList.add(res);
            res = initItem("g19_11", "template/19/11/", 19, 1, "g19", frameWidth, round);
            resList.add(res);
            res = initItem("g19_12", "template/19/12/", 19, 1, "g19", frameWidth, round);
            resList.add(res);
            res = initItem("g19_13", "template/19/13/", 19, 1, "g19", frameWidth, round);
            resList.add(res);
            res = initItem("g19_14", "template/19/14/", 19, 1, "g19", frameWidth, round);
            resList.add(res);
            res = initItem("g19_15", "template/19/15/", 19, 1, "g19", 0, round);
            resList.add(res);

        } else if (templatePicCount == 20) {
            // Twenty-photo templates, six entries, all with the normal frame width.
            res = initItem("g20_1", "template/20/01/", 20, 1, "g20", frameWidth, round);
            resList.add(res);
            res = initItem("g20_2", "template/20/02/", 20, 1, "g20", frameWidth, round);
            resList.add(res);
            res = initItem("g20_3", "template/20/03/", 20, 1, "g20", frameWidth, round);
            resList.add(res);
            res = initItem("g20_4", "template/20/04/", 20, 1, "g20", frameWidth, round);
            resList.add(res);
            res = initItem("g20_5", "template/20/05/", 20, 1, "g20", frameWidth, round);
            resList.add(res);
            res = initItem("g20_6", "template/20/06/", 20, 1, "g20", frameWidth, round);
            resList.add(res);
        }
    }

    /**
     * Appends the two-photo templates to resList and returns a counter. Inline cells here mostly
     * pass round as LibCollageInfo's second argument where other branches pass 10. Tracing from
     * index 0, it is 6 after the six leading entries, becomes 11 after += 5, and 39 after
     * twenty-eight more index++ entries. The method returns 39 + 4 = 43.
     */
    private int withTwoImageTpl(int width, int frameWidth, int round, int index) {
        ArrayList<LibCollageInfo> infos = new ArrayList<LibCollageInfo>();
        ArrayList<LibCollagePoint> collagePointList;
        List<LibCollagePoint> points;
        LibCollageInfo collageInfo;
        collagePointList = new ArrayList<LibCollagePoint>();

        // g2_2 has a left half and a right half. The x 1530 divider is tagged 1 in both cells.
        collagePointList.add(initCollagePoint(0, 0));
        collagePointList.add(initCollagePoint(1530, 0, 1, 0));
        collagePointList.add(initCollagePoint(1530, 3060, 1, 0));
        collagePointList.add(initCollagePoint(0, 3060));
        // The round argument is passed both here and to initAssetItem.
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint(1530, 0, 1, 0));
        collagePointList.add(initCollagePoint(3060, 0));
        collagePointList.add(initCollagePoint(3060, 3060));
        collagePointList.add(initCollagePoint(1530, 3060, 1, 0));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));
        // index++ hands over the current value and then increments it, so g2_2 gets 0 and g2_1
        // gets 1 when the call starts at 0.
        resList.add(initAssetItem("g2_2", WBImageRes.FitType.TITLE, "template/2/icon/02.png", infos, round,
                index++, frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();
        // g2_1 has a top half and a bottom half, with the y 1530 divider tagged 1.
        collagePointList.add(initCollagePoint(0, 0));
        collagePointList.add(initCollagePoint(3060, 0));
        collagePointList.add(initCollagePoint(3060, 1530, 0, 1));
        collagePointList.add(initCollagePoint(0, 1530, 0, 1));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint(0, 1530, 0, 1));
        collagePointList.add(initCollagePoint(3060, 1530, 0, 1));
        collagePointList.add(initCollagePoint(3060, 3060));
        collagePointList.add(initCollagePoint(0, 3060));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        resList.add(initAssetItem("g2_1", WBImageRes.FitType.TITLE, "template/2/icon/01.png", infos, round,
                index++, frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();
        // g2_7 has a masked rectangle on the left from x 243 to 1486, beside a circle-masked 1434
        // square from x 1386 to 2820. The two boxes overlap by 100 in x.
        collagePointList.add(initCollagePoint(243, 793));
        collagePointList.add(initCollagePoint(1486, 793));
        collagePointList.add(initCollagePoint(1486, 2223));
        collagePointList.add(initCollagePoint(243, 2223));
        collageInfo =
                new LibCollageInfo(collagePointList, 0, frameWidth, frameWidth, "template/mask/2/g2_7/img2_7_1.png", mContext);
        infos.add(collageInfo);
        // Reuses the single-photo circle mask file for the right-hand cell.
        points = this.initCollagePoints(1386, 2820, 794, 2228);
        collageInfo =
                new LibCollageInfo(points, 0, frameWidth, frameWidth, "template/mask/mask_circle.png", mContext);
        infos.add(collageInfo);
        resList.add(initAssetItem("g2_7", WBImageRes.FitType.TITLE, "template/2/icon/03.png", infos, round,
                index++, frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        // g2_8 has two masked boxes. The left one spans x 178 to 1589 and y 985 to 2221, the right
        // one x 1380 to 2876.
        points = this.initCollagePoints(178, 1589, 985, 2221);
        collageInfo =
                new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/2/g2_8/img2_8_1.png", mContext);
        infos.add(collageInfo);
        points = this.initCollagePoints(1380, 2876, 817, 2253);
        collageInfo =
                new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/2/g2_8/img2_8_2.png", mContext);
        infos.add(collageInfo);
        resList.add(initAssetItem("g2_8", WBImageRes.FitType.TITLE, "template/2/icon/04.png", infos, round,
                index++, frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();

        // g2_n_15 is split by a line from (2040,0) to (1020,3060). Both ends carry tag (1,0) in
        // both pieces.
        collagePointList.add(initCollagePoint(0, 0));
        collagePointList.add(initCollagePoint(2040, 0, 1, 0));
        collagePointList.add(initCollagePoint(1020, 3060, 1, 0));
        collagePointList.add(initCollagePoint(0, 3060));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint(2040, 0, 1, 0));
        collagePointList.add(initCollagePoint(3060, 0));
        collagePointList.add(initCollagePoint(3060, 3060));
        collagePointList.add(initCollagePoint(1020, 3060, 1, 0));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));
        resList.add(
                initAssetItem("g2_n_15", WBImageRes.FitType.TITLE, "template/2/icon/05.png", infos, round,
                        index++,
                        frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();

        // g2_n_16 is the mirror split, running from (1020,0) to (2040,3060).
        collagePointList.add(initCollagePoint(0, 0));
        collagePointList.add(initCollagePoint(1020, 0, 1, 0));
        collagePointList.add(initCollagePoint(2040, 3060, 1, 0));
        collagePointList.add(initCollagePoint(0, 3060));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint(1020, 0, 1, 0));
        collagePointList.add(initCollagePoint(3060, 0));
        collagePointList.add(initCollagePoint(3060, 3060));
        collagePointList.add(initCollagePoint(2040, 3060, 1, 0));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        resList.add(
                initAssetItem("g2_n_16", WBImageRes.FitType.TITLE, "template/2/icon/06.png", infos, round,
                        index++,
                        frameWidth));

        // Five folder templates placed after the six inline ones. Their names and folder numbers
        // differ, for example g2_24 in folder 3.
        LibTemplateRes res = initItem("g2_24", "template/2/3/", 2, 1, "2", frameWidth, round);
        resList.add(res);
        res = initItem("g2_28", "template/2/7/", 2, 1, "2", frameWidth, round);
        resList.add(res);

        res = initItem("g2_29", "template/2/8/", 2, 1, "2", frameWidth, round);
        resList.add(res);

        res = initItem("g2_30", "template/2/9/", 2, 1, "2", frameWidth, round);
        resList.add(res);

        res = initItem("g2_31", "template/2/10/", 2, 1, "2", frameWidth, round);
        resList.add(res);
        // Advances the counter by one for each of the five folder entries just added.
        index += 5;

        infos = new ArrayList<LibCollageInfo>();
        // g2_13 has two masked boxes. The left one spans x 479 to 1472 and y 896 to 2791, and the
        // right one x 1593 to 2584 and y 271 to 2165. Together they form a staggered pair.
        points = this.initCollagePoints(479, 1472, 896, 2791);
        collageInfo =
                new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/2/g2_13/img2_13_1.png", mContext);
        infos.add(collageInfo);
        points = this.initCollagePoints(1593, 2584, 271, 2165);
        collageInfo =
                new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/2/g2_13/img2_13_2.png", mContext);
        infos.add(collageInfo);
        resList.add(initAssetItem("g2_13", WBImageRes.FitType.TITLE, "template/2/icon/12.png", infos, round,
                index++, frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        // g2_14 has two wide boxes stacked with an offset: the top one from x 934 to 2828, the
        // lower one from x 232 to 2126.
        points = this.initCollagePoints(934, 2828, 474, 1567);
        collageInfo =
                new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/2/g2_14/img2_14_1.png", mContext);
        infos.add(collageInfo);
        points = this.initCollagePoints(232, 2126, 1594, 2587);
        collageInfo =
                new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/2/g2_14/img2_14_2.png", mContext);
        infos.add(collageInfo);
        resList.add(initAssetItem("g2_14", WBImageRes.FitType.TITLE, "template/2/icon/13.png", infos, round,
                index++, frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();

        // g2_n_13 is split by a line from (0,1020) to (3060,2040). Both ends are tagged (0,1).
        collagePointList.add(initCollagePoint(0, 0));
        collagePointList.add(initCollagePoint(3060, 0));
        collagePointList.add(initCollagePoint(3060, 2040, 0, 1));
        collagePointList.add(initCollagePoint(0, 1020, 0, 1));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint(0, 1020, 0, 1));
        collagePointList.add(initCollagePoint(3060, 2040, 0, 1));
        collagePointList.add(initCollagePoint(3060, 3060));
        collagePointList.add(initCollagePoint(0, 3060));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));
        resList.add(initAssetItem("g2_n_13", WBImageRes.FitType.TITLE, "template/2/icon/14.png", infos, round,
                index++, frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();

        // g2_n_14 uses the opposite slope, from (0,2040) to (3060,1020).
        collagePointList.add(initCollagePoint(0, 0));
        collagePointList.add(initCollagePoint(3060, 0));
        collagePointList.add(initCollagePoint(3060, 1020, 0, 1));
        collagePointList.add(initCollagePoint(0, 2040, 0, 1));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint(0, 2040, 0, 1));
        collagePointList.add(initCollagePoint(3060, 1020, 0, 1));
        collagePointList.add(initCollagePoint(3060, 3060));
        collagePointList.add(initCollagePoint(0, 3060));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));
        resList.add(initAssetItem("g2_n_14", WBImageRes.FitType.TITLE, "template/2/icon/15.png", infos, round,
                index++, frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();
        // g2_n_x has two 1970 by 1230 boxes stepping right: the top one at x 240 and the lower one
        // at x 830.
        collagePointList.add(initCollagePoint(240, 200));
        collagePointList.add(initCollagePoint(2210, 200));
        collagePointList.add(initCollagePoint(2210, 1430));
        collagePointList.add(initCollagePoint(240, 1430));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint(830, 1630));
        collagePointList.add(initCollagePoint(2800, 1630));
        collagePointList.add(initCollagePoint(2800, 2860));
        collagePointList.add(initCollagePoint(830, 2860));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));
        resList.add(initAssetItem("g2_n_x", WBImageRes.FitType.TITLE, "template/2/icon/16.png", infos, round,
                index++, frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();
        // g2_n_7 has a large heart-masked box at the top-left and a smaller one at the
        // bottom-right, both from the same mask file.
        collagePointList.add(initCollagePoint(108, 208));
        collagePointList.add(initCollagePoint(2316, 208));
        collagePointList.add(initCollagePoint(2316, 2127));
        collagePointList.add(initCollagePoint(108, 2127));
        infos.add(new LibCollageInfo(collagePointList, 0, frameWidth, frameWidth, "template/mask/mask_heart1.png", mContext));

        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint(1682, 1723));
        collagePointList.add(initCollagePoint(2950, 1723));
        collagePointList.add(initCollagePoint(2950, 2869));
        collagePointList.add(initCollagePoint(1682, 2869));
        infos.add(new LibCollageInfo(collagePointList, 0, frameWidth, frameWidth, "template/mask/mask_heart1.png", mContext));
        resList.add(initAssetItem("g2_n_7", WBImageRes.FitType.TITLE, "template/2/icon/17.png", infos, round,
                index++, frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();
        // g2_n_8 is a background cell with a framed square on top of it, built like g3_n_4.
        collagePointList.add(initCollagePoint(0, 0));
        collagePointList.add(initCollagePoint(3060, 0));
        collagePointList.add(initCollagePoint(3060, 3060));
        collagePointList.add(initCollagePoint(0, 3060));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        collagePointList = new ArrayList<LibCollagePoint>();
        // A square 847 units wide, from 1744 to 2591, near the lower right.
        collagePointList.add(initCollagePoint(1744, 1744));
        collagePointList.add(initCollagePoint(2591, 1744));
        collagePointList.add(initCollagePoint(2591, 2591));
        collagePointList.add(initCollagePoint(1744, 2591));
        collageInfo = new LibCollageInfo(collagePointList, round, frameWidth, width);
        collageInfo.setIsShowFrame(true);
        collageInfo.setIsCanCorner(false);
        infos.add(collageInfo);
        resList.add(initAssetItem("g2_n_8", WBImageRes.FitType.TITLE, "template/2/icon/18.png", infos, round,
                index++, frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();
        // g2_n_9 is a background cell plus the same diamond inset 340 that g3_n_4 uses.
        collagePointList.add(initCollagePoint(0, 0));
        collagePointList.add(initCollagePoint(3060, 0));
        collagePointList.add(initCollagePoint(3060, 3060));
        collagePointList.add(initCollagePoint(0, 3060));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint(1530, 340));
        collagePointList.add(initCollagePoint(2720, 1530));
        collagePointList.add(initCollagePoint(1530, 2720));
        collagePointList.add(initCollagePoint(340, 1530));
        collageInfo = new LibCollageInfo(collagePointList, round, frameWidth, width);
        collageInfo.setIsShowFrame(true);
        collageInfo.setIsCanCorner(false);
        infos.add(collageInfo);
        resList.add(initAssetItem("g2_n_9", WBImageRes.FitType.TITLE, "template/2/icon/19.png", infos, round,
                index++, frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint(0, 0));
        collagePointList.add(initCollagePoint(3060, 0));
        collagePointList.add(initCollagePoint(3060, 3060));
        collagePointList.add(initCollagePoint(0, 3060));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        collagePointList = new ArrayList<LibCollagePoint>();
        // A three-point triangle above the background. Its top edge is at y 760 from x 398 to
        // 2662, and its apex is at (1530,2720).
        collagePointList.add(initCollagePoint(398, 760));
        collagePointList.add(initCollagePoint(2662, 760));
        collagePointList.add(initCollagePoint(1530, 2720));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));
        resList.add(initAssetItem("g2_n_10", WBImageRes.FitType.TITLE, "template/2/icon/20.png", infos, round,
                index++, frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint(0, 0));
        collagePointList.add(initCollagePoint(3060, 0));
        collagePointList.add(initCollagePoint(3060, 3060));
        collagePointList.add(initCollagePoint(0, 3060));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        collagePointList = new ArrayList<LibCollagePoint>();
        // g2_n_11's hexagon has vertices at (1530,284) and (1530,2777) and sides at x 450 and
        // 2610. It is framed and skips corner handling.
        collagePointList.add(initCollagePoint(450, 906));
        collagePointList.add(initCollagePoint(1530, 284));
        collagePointList.add(initCollagePoint(2610, 906));
        collagePointList.add(initCollagePoint(2610, 2154));
        collagePointList.add(initCollagePoint(1530, 2777));
        collagePointList.add(initCollagePoint(450, 2154));
        collageInfo = new LibCollageInfo(collagePointList, round, frameWidth, width);
        collageInfo.setIsShowFrame(true);
        collageInfo.setIsCanCorner(false);
        infos.add(collageInfo);
        resList.add(initAssetItem("g2_n_11", WBImageRes.FitType.TITLE, "template/2/icon/21.png", infos, round,
                index++, frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint(0, 0));
        collagePointList.add(initCollagePoint(3060, 0));
        collagePointList.add(initCollagePoint(3060, 3060));
        collagePointList.add(initCollagePoint(0, 3060));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        collagePointList = new ArrayList<LibCollagePoint>();
        // An eight-point outline over the background, with a notch at (1530,776) and a bottom
        // point at (1530,2756).
        collagePointList.add(initCollagePoint(386, 932));
        collagePointList.add(initCollagePoint(926, 475));
        collagePointList.add(initCollagePoint(1530, 776));
        collagePointList.add(initCollagePoint(2133, 475));
        collagePointList.add(initCollagePoint(2674, 932));
        collagePointList.add(initCollagePoint(2674, 1740));
        collagePointList.add(initCollagePoint(1530, 2756));
        collagePointList.add(initCollagePoint(386, 1740));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));
        resList.add(initAssetItem("g2_n_12", WBImageRes.FitType.TITLE, "template/2/icon/22.png", infos, round,
                index++, frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();
        // g2_n_6 has two halves meeting at x 1530, each with a slanted top and bottom, mirrored
        // left to right.
        collagePointList.add(initCollagePoint(0, 682));
        collagePointList.add(initCollagePoint(1530, 0));
        collagePointList.add(initCollagePoint(1530, 2478));
        collagePointList.add(initCollagePoint(0, 3060));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint(1530, 0));
        collagePointList.add(initCollagePoint(3060, 682));
        collagePointList.add(initCollagePoint(3060, 3060));
        collagePointList.add(initCollagePoint(1530, 2478));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));
        resList.add(initAssetItem("g2_n_6", WBImageRes.FitType.TITLE, "template/2/icon/23.png", infos, round,
                index++, frameWidth));

        //g2_n_4
        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();
        // g2_n_4 has two full-width masked boxes. The top one ends at y 1872 and the bottom one
        // starts at y 1188, so they overlap between 1188 and 1872.
        collagePointList.add(initCollagePoint(0, 0));
        collagePointList.add(initCollagePoint(3060, 0));
        collagePointList.add(initCollagePoint(3060, 1872));
        collagePointList.add(initCollagePoint(0, 1872));
        collageInfo =
                new LibCollageInfo(collagePointList, 0, frameWidth , frameWidth , "template/mask/2/g2_n_4/img1.png", mContext);
        infos.add(collageInfo);
        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint(0, 1188));
        collagePointList.add(initCollagePoint(3060, 1188));
        collagePointList.add(initCollagePoint(3060, 3060));
        collagePointList.add(initCollagePoint(0, 3060));
        collageInfo =
                new LibCollageInfo(collagePointList, 0, frameWidth , frameWidth , "template/mask/2/g2_n_4/img2.png", mContext);
        infos.add(collageInfo);
        resList.add(
                initAssetItem("g2_n_4", WBImageRes.FitType.TITLE, "template/2/icon/24.png", infos, round,
                        index++,
                        frameWidth));
        //g2_n_5
        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();
        // g2_n_5 is the side-by-side version of g2_n_4. The boxes overlap between x 1188 and 1872.
        collagePointList.add(initCollagePoint(0, 0));
        collagePointList.add(initCollagePoint(1872, 0));
        collagePointList.add(initCollagePoint(1872, 3060));
        collagePointList.add(initCollagePoint(0, 3060));
        collageInfo =
                new LibCollageInfo(collagePointList, 0, frameWidth , frameWidth , "template/mask/2/g2_n_5/1.png", mContext);
        infos.add(collageInfo);
        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint(1188, 0));
        collagePointList.add(initCollagePoint(3060, 0));
        collagePointList.add(initCollagePoint(3060, 3060));
        collagePointList.add(initCollagePoint(1188, 3060));
        collageInfo =
                new LibCollageInfo(collagePointList, 0, frameWidth , frameWidth , "template/mask/2/g2_n_5/2.png", mContext);
        infos.add(collageInfo);
        resList.add(
                initAssetItem("g2_n_5", WBImageRes.FitType.TITLE, "template/2/icon/25.png", infos, round,
                        index++,
                        frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();
        // g2_x_2 mirrors g2_n_x: the top box starts at x 830 and the lower one at x 240.
        collagePointList.add(initCollagePoint(830, 200));
        collagePointList.add(initCollagePoint(2800, 200));
        collagePointList.add(initCollagePoint(2800, 1430));
        collagePointList.add(initCollagePoint(830, 1430));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint(240, 1630));
        collagePointList.add(initCollagePoint(2210, 1630));
        collagePointList.add(initCollagePoint(2210, 2860));
        collagePointList.add(initCollagePoint(240, 2860));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));
        resList.add(initAssetItem("g2_x_2", WBImageRes.FitType.TITLE, "template/2/icon/26.png", infos, round,
                index++, frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();
        // g2_x_3 has two 1250 by 1980 boxes. The left one sits lower, from y 880, and the right
        // one higher, from y 210.
        collagePointList.add(initCollagePoint(170, 880));
        collagePointList.add(initCollagePoint(1420, 880));
        collagePointList.add(initCollagePoint(1420, 2860));
        collagePointList.add(initCollagePoint(170, 2860));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint(1610, 210));
        collagePointList.add(initCollagePoint(2860, 210));
        collagePointList.add(initCollagePoint(2860, 2190));
        collagePointList.add(initCollagePoint(1610, 2190));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));
        resList.add(initAssetItem("g2_x_3", WBImageRes.FitType.TITLE, "template/2/icon/27.png", infos, round,
                index++, frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();
        // g2_x_4 uses the opposite stagger: the left box is higher and the right one lower.
        collagePointList.add(initCollagePoint(180, 210));
        collagePointList.add(initCollagePoint(1430, 210));
        collagePointList.add(initCollagePoint(1430, 2190));
        collagePointList.add(initCollagePoint(180, 2190));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint(1640, 940));
        collagePointList.add(initCollagePoint(2890, 940));
        collagePointList.add(initCollagePoint(2890, 2920));
        collagePointList.add(initCollagePoint(1640, 2920));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));
        resList.add(initAssetItem("g2_x_4", WBImageRes.FitType.TITLE, "template/2/icon/28.png", infos, round,
                index++, frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();
        // g2_x_6 has two side-by-side columns 1220 and 1200 wide, spanning y 290 to 2810.
        collagePointList.add(initCollagePoint(220, 290));
        collagePointList.add(initCollagePoint(1440, 290));
        collagePointList.add(initCollagePoint(1440, 2810));
        collagePointList.add(initCollagePoint(220, 2810));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint(1640, 290));
        collagePointList.add(initCollagePoint(2840, 290));
        collagePointList.add(initCollagePoint(2840, 2810));
        collagePointList.add(initCollagePoint(1640, 2810));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));
        resList.add(initAssetItem("g2_x_6", WBImageRes.FitType.TITLE, "template/2/icon/29.png", infos, round,
                index++, frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();
        // g2_x_10 has two stacked 2540 by 1250 boxes with a 190 gap.
        collagePointList.add(initCollagePoint(260, 180));
        collagePointList.add(initCollagePoint(2800, 180));
        collagePointList.add(initCollagePoint(2800, 1430));
        collagePointList.add(initCollagePoint(260, 1430));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint(260, 1620));
        collagePointList.add(initCollagePoint(2800, 1620));
        collagePointList.add(initCollagePoint(2800, 2870));
        collagePointList.add(initCollagePoint(260, 2870));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));
        resList.add(initAssetItem("g2_x_10", WBImageRes.FitType.TITLE, "template/2/icon/30.png", infos, round,
                index++, frameWidth));

        infos =
                new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();

        // g2_n_1 has an upper and a lower piece sharing a zig-zag edge that alternates between y
        // 1310 and 1747 about every 437 in x. The true argument calls setIsOutRectLinePoint(1) on
        // that corner, and the flags fall on different vertices in the two pieces.
        collagePointList.add(initCollagePoint(0, 0));
        collagePointList.add(initCollagePoint(0, 1310));
        // The boolean form without rounding changes. Only true sets the flag, and false leaves the
        // point as LibCollagePoint creates it.
        collagePointList.add(initCollagePoint(437, 1747, true));
        collagePointList.add(initCollagePoint(874, 1310, true));
        collagePointList.add(initCollagePoint(1310, 1747));
        collagePointList.add(initCollagePoint(1747, 1310));
        collagePointList.add(initCollagePoint(2184, 1747));
        collagePointList.add(initCollagePoint(2620, 1310, true));
        collagePointList.add(initCollagePoint(3060, 1747, true));
        collagePointList.add(initCollagePoint(3060, 0));
        infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));

        collagePointList = new ArrayList<LibCollagePoint>();
        // The lower piece starts at the bottom-left corner and follows the same zig-zag from left
        // to right.
        collagePointList.add(initCollagePoint(0, 3060));
        collagePointList.add(initCollagePoint(0, 1310, true));
        collagePointList.add(initCollagePoint(437, 1747, true));
        collagePointList.add(initCollagePoint(874, 1310));
        collagePointList.add(initCollagePoint(1310, 1747));
        collagePointList.add(initCollagePoint(1747, 1310));
        collagePointList.add(initCollagePoint(2184, 1747, true));
        collagePointList.add(initCollagePoint(2620, 1310, true));
        collagePointList.add(initCollagePoint(3060, 1747));
        collagePointList.add(initCollagePoint(3060, 3060));
        infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));
        resList.add(initAssetItem("g2_n_1", WBImageRes.FitType.TITLE, "template/2/icon/31.png", infos, round,
                index++, frameWidth));

        infos =
                new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();

        // g2_n_2 has two pieces split by a staircase with 765 steps, from (765,3060) up to
        // (3060,765).
        collagePointList.add(initCollagePoint(0, 0));
        collagePointList.add(initCollagePoint(0, 3060));
        collagePointList.add(initCollagePoint(765, 3060, true));
        collagePointList.add(initCollagePoint(765, 2295, true));
        collagePointList.add(initCollagePoint(1530, 2295));
        collagePointList.add(initCollagePoint(1530, 1530));
        collagePointList.add(initCollagePoint(2295, 1530));
        collagePointList.add(initCollagePoint(2295, 765, true));
        collagePointList.add(initCollagePoint(3060, 765, true));
        collagePointList.add(initCollagePoint(3060, 0));
        infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));

        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint(765, 3060));
        collagePointList.add(initCollagePoint(765, 2295, true));
        collagePointList.add(initCollagePoint(1530, 2295, true));
        collagePointList.add(initCollagePoint(1530, 1530));
        collagePointList.add(initCollagePoint(2295, 1530, true));
        collagePointList.add(initCollagePoint(2295, 765, true));
        collagePointList.add(initCollagePoint(3060, 765));
        collagePointList.add(initCollagePoint(3060, 3060));
        infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));

        resList.add(initAssetItem("g2_n_2", WBImageRes.FitType.TITLE, "template/2/icon/32.png", infos, round,
                index++, frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();

        // g2_n_3 is a staircase written on the 1024 grid. The points 256, 512 and 768 land on 765,
        // 1530 and 2295 of the 3060 grid.
        collagePointList.add(initCollagePoint1024(0, 0));
        collagePointList.add(initCollagePoint1024(1024, 0));
        collagePointList.add(initCollagePoint1024(1024, 1024));
        // The flag rules match the 3060 version of this point helper. Only the coordinate scaling
        // differs.
        collagePointList.add(initCollagePoint1024(768, 1024, true));
        collagePointList.add(initCollagePoint1024(768, 768, true));
        collagePointList.add(initCollagePoint1024(512, 768));
        collagePointList.add(initCollagePoint1024(512, 512));
        collagePointList.add(initCollagePoint1024(256, 512));
        collagePointList.add(initCollagePoint1024(256, 256, true));
        collagePointList.add(initCollagePoint1024(0, 256, true));
        infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));

        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint1024(0, 256));
        collagePointList.add(initCollagePoint1024(256, 256, true));
        collagePointList.add(initCollagePoint1024(256, 512, true));
        collagePointList.add(initCollagePoint1024(512, 512));
        collagePointList.add(initCollagePoint1024(512, 768, true));
        collagePointList.add(initCollagePoint1024(768, 768, true));
        collagePointList.add(initCollagePoint1024(768, 1024));
        collagePointList.add(initCollagePoint1024(0, 1024));
        infos.add(new LibCollageInfo(collagePointList, 10, frameWidth, width));

        resList.add(initAssetItem("g2_n_3", WBImageRes.FitType.TITLE, "template/2/icon/33.png", infos, round,
                index++, frameWidth));

        //mask
        infos = new ArrayList<LibCollageInfo>();
        // g2_9 has two full-width masked boxes. The top one spans y 61 to 1725 and the bottom one
        // 1365 to 3007, so they overlap by 360.
        points = this.initCollagePoints(60, 3001, 61, 1725);
        collageInfo =
                new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/2/g2_9/img2_9_1.png", mContext);
        infos.add(collageInfo);
        points = this.initCollagePoints(60, 2998, 1365, 3007);
        collageInfo =
                new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/2/g2_9/img2_9_2.png", mContext);
        infos.add(collageInfo);
        resList.add(initAssetItem("g2_9", WBImageRes.FitType.TITLE, "template/2/icon/34.png", infos, round,
                index++, frameWidth));

        infos = new ArrayList<LibCollageInfo>();
        // g2_10 is the side-by-side version: x 59 to 1691 and 1346 to 3007.
        points = this.initCollagePoints(59, 1691, 59, 2998);
        collageInfo =
                new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/2/g2_10/img2_10_1.png", mContext);
        infos.add(collageInfo);
        points = this.initCollagePoints(1346, 3007, 60, 2999);
        collageInfo =
                new LibCollageInfo(points, 0, frameWidth , frameWidth , "template/mask/2/g2_10/img2_10_2.png", mContext);
        infos.add(collageInfo);
        resList.add(initAssetItem("g2_10", WBImageRes.FitType.TITLE, "template/2/icon/35.png", infos, round,
                index++, frameWidth));
        //g2_18
        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();
        // g2_18 is a background cell plus a framed square at the top-left.
        collagePointList.add(initCollagePoint(0, 0));
        collagePointList.add(initCollagePoint(3060, 0));
        collagePointList.add(initCollagePoint(3060, 3060));
        collagePointList.add(initCollagePoint(0, 3060));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        // The square spans 582 to 1499 on both axes, 917 units.
        points = this.initCollagePoints(582, 1499, 582, 1499);
        collageInfo = new LibCollageInfo(points, round, frameWidth, width);
        collageInfo.setIsShowFrame(true);
        collageInfo.setIsCanCorner(false);
        infos.add(collageInfo);
        resList.add(
                initAssetItem("g2_18", WBImageRes.FitType.TITLE, "template/2/icon/36.png", infos, round,
                        index++,
                        frameWidth));
        //g2_19
        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();
        // g2_19 is a background cell plus a centred-ish framed square from 957 to 2102, 1145
        // units.
        collagePointList.add(initCollagePoint(0, 0));
        collagePointList.add(initCollagePoint(3060, 0));
        collagePointList.add(initCollagePoint(3060, 3060));
        collagePointList.add(initCollagePoint(0, 3060));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        points = this.initCollagePoints(957, 2102, 957, 2102);
        collageInfo = new LibCollageInfo(points, round, frameWidth, width);
        collageInfo.setIsShowFrame(true);
        collageInfo.setIsCanCorner(false);
        infos.add(collageInfo);
        resList.add(
                initAssetItem("g2_19", WBImageRes.FitType.TITLE, "template/2/icon/37.png", infos, round,
                        index++,
                        frameWidth));

        //g2_20
        infos = new ArrayList<LibCollageInfo>();
        // g2_20 has a top-left quarter square and an L-shaped six-point piece covering the rest.
        points = this.initCollagePoints(0, 1530, 0, 1530);
        collageInfo = new LibCollageInfo(points, round, frameWidth, width);
        infos.add(collageInfo);

        // The L shape is traced clockwise from (1530,0) around the canvas and back in through
        // (0,1530) and (1530,1530).
        collagePointList = new ArrayList<LibCollagePoint>();
        collagePointList.add(initCollagePoint(1530, 0));
        collagePointList.add(initCollagePoint(3060, 0));
        collagePointList.add(initCollagePoint(3060, 3060));
        collagePointList.add(initCollagePoint(0, 3060));
        collagePointList.add(initCollagePoint(0, 1530));
        collagePointList.add(initCollagePoint(1530, 1530));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));
        resList.add(
                initAssetItem("g2_20", WBImageRes.FitType.TITLE, "template/2/icon/38.png", infos, round,
                        index++,
                        frameWidth));

        //g2_21
        infos = new ArrayList<LibCollageInfo>();
        collagePointList = new ArrayList<LibCollagePoint>();

        // g2_21 is the opposite arrangement: an L-shaped piece and a bottom-right quarter square.
        collagePointList.add(initCollagePoint(0, 0));
        collagePointList.add(initCollagePoint(3060, 0));
        collagePointList.add(initCollagePoint(3060, 1530));
        collagePointList.add(initCollagePoint(1530, 1530));
        collagePointList.add(initCollagePoint(1530, 3060));
        collagePointList.add(initCollagePoint(0, 3060));
        infos.add(new LibCollageInfo(collagePointList, round, frameWidth, width));

        // The quarter spans 1530 to 3060 on both axes. Its inner corner (1530,1530) is also a
        // vertex of the L.
        points = this.initCollagePoints(1530, 3060, 1530, 3060);
        collageInfo = new LibCollageInfo(points, round, frameWidth, width);
        infos.add(collageInfo);
        resList.add(
                initAssetItem("g2_21", WBImageRes.FitType.TITLE, "template/2/icon/39.png", infos, round,
                        index++,
                        frameWidth));

        // Five more folder templates with photo amount 2. They are not counted in index before the
        // return.
        res = initItem("g2_22", "template/2/1/", 2, 1, "2", frameWidth, round);
        resList.add(res);
        res = initItem("g2_23", "template/2/2/", 2, 1, "2", frameWidth, round);
        resList.add(res);

        res = initItem("g2_25", "template/2/4/", 2, 1, "2", frameWidth, round);
        resList.add(res);
        res = initItem("g2_26", "template/2/5/", 2, 1, "2", frameWidth, round);
        resList.add(res);
        res = initItem("g2_27", "template/2/6/", 2, 1, "2", frameWidth, round);
        resList.add(res);

        // The caller stores this value as its own index. Starting from 0, the trace in the method
        // comment gives 43.
        return index + 4;
    }

    /**
     * Makes the four corners of an axis-aligned box, clockwise from the top-left. The first two
     * arguments are the x range and the last two the y range. For example, (68, 2992, 68, 1613)
     * gives (68,68), (2992,68), (2992,1613) and (68,1613). Nothing checks the order, so swapped
     * bounds give a box traced the other way.
     */
    public List<LibCollagePoint> initCollagePoints(int whiteX, int blackX, int whiteY, int blackY) {
        List<LibCollagePoint> collagePointList = new ArrayList<LibCollagePoint>();
        // Each corner goes through the plain initCollagePoint, so no tags or flags are set.
        LibCollagePoint item = initCollagePoint(whiteX, whiteY);
        collagePointList.add(item);

        item = initCollagePoint(blackX, whiteY);
        collagePointList.add(item);

        item = initCollagePoint(blackX, blackY);
        collagePointList.add(item);

        item = initCollagePoint(whiteX, blackY);
        collagePointList.add(item);
        return collagePointList;
    }

    //START********************************初始坐标************************START
    public LibCollagePoint initCollagePoint(int x, int y) {
        // Makes an untagged point on the 3060 grid.
        LibCollagePoint point = new LibCollagePoint();
        // For zero or positive ints below 2^24 the float add and cast return x unchanged: 1530
        // becomes 1530.5, which casts to 1530. A negative value would truncate toward zero
        // instead, but every coordinate in the class is zero or positive.
        Point oriPoint = new Point((int) (x * 1.0f + 0.5f), (int) (y * 1.0f + 0.5f));
        point.setOriPoint(oriPoint);
        return point;
    }
    /**
     * Takes a point on a 1024 grid and scales it to the 3060 grid, using 2.98828125, which equals
     * 3060 / 1024.
     */
    public LibCollagePoint initCollagePoint1024(int x, int y) {
        LibCollagePoint point = new LibCollagePoint();
        // Rounds half up after scaling. 1024 gives 3060.5, cast to 3060. 150 gives 448.24 plus
        // 0.5, cast to 448. 874 gives 2611.76 plus 0.5, cast to 2612.
        Point oriPoint =
                new Point((int) (x * 2.98828125f + 0.5f), (int) (y * 2.98828125f + 0.5f));
        point.setOriPoint(oriPoint);
        return point;
    }

    /**
     * Same as the plain point helper, and can also mark the point through setIsOutRectLinePoint.
     */
    public LibCollagePoint initCollagePoint(int x, int y, boolean isOutRectLinePoint) {
        LibCollagePoint point = new LibCollagePoint();
        Point oriPoint = new Point((int) (x * 1.0f + 0.5f), (int) (y * 1.0f + 0.5f));
        // The flag is written only for true. For false no setter runs, so the point keeps
        // LibCollagePoint's own starting value.
        if (isOutRectLinePoint) {
            point.setIsOutRectLinePoint(1);
        }
        point.setOriPoint(oriPoint);
        return point;
    }

    /**
     * The 1024-grid version of the flagged point: scaled as in initCollagePoint1024, then flagged
     * as in the boolean initCollagePoint.
     */
    public LibCollagePoint initCollagePoint1024(int x, int y, boolean isOutRectLinePoint) {
        LibCollagePoint point = new LibCollagePoint();
        Point oriPoint =
                new Point((int) (x * 2.98828125f + 0.5f), (int) (y * 2.98828125f + 0.5f));
        if (isOutRectLinePoint) {
            point.setIsOutRectLinePoint(1);
        }
        point.setOriPoint(oriPoint);
        return point;
    }

    /**
     * Makes a point with two tags. The third argument goes to sethLineMode and the fourth to
     * setvLineMode. In these layouts vertical dividers take a number in the third argument and
     * horizontal dividers in the fourth, and 0 marks no divider.
     */
    public LibCollagePoint initCollagePoint(int x, int y, int xl, int yl) {
        LibCollagePoint point = new LibCollagePoint();
        // Uses x and y as given with no float rounding. For int inputs this gives the same
        // coordinates as the untagged helper.
        Point oriPoint = new Point(x, y);
        point.sethLineMode(xl);
        point.setvLineMode(yl);
        point.setOriPoint(oriPoint);
        return point;
    }

    /**
     * Makes a point marked with setIsArcPoint(true) and rounded like the plain helper. None of the
     * layouts in this class build it.
     */
    public LibCollagePoint initArcCollagePoint(int x, int y) {
        LibCollagePoint point = new LibCollagePoint();
        Point oriPoint = new Point((int) (x * 1.0f + 0.5f), (int) (y * 1.0f + 0.5f));
        point.setIsArcPoint(true);
        point.setOriPoint(oriPoint);
        return point;
    }

    //END********************************初始坐标************************END

    public LibTemplateRes initAssetItem(String Name, WBImageRes.FitType scaleType, String iconFileName,
                                         List<LibCollageInfo> collageInfoList, int round, int index,
                                         int frameWidth) {
        // Packs an inline layout: the collage info list holds the cells, and iconFileName serves
        // as both preview icon and template image, stored as assets. The index parameter does not
        // appear in the body. Different layouts can pass the same number without any effect on the
        // resource.
        LibTemplateRes res = new LibTemplateRes();
        res.setName(Name);
        res.setIconFileName(iconFileName);
        res.setIconType(WBRes.LocationType.ASSERT);
        // Outer, inner and overall frame widths all get the same value, so inline templates have
        // no separate inner and outer widths.
        res.setOutFrameWidth(frameWidth);
        res.setInnerFrameWidth(frameWidth);
        res.setCollageInfo(collageInfoList);
        res.setRoundRadius(round);
        res.setFrameWidth(frameWidth);
        // The icon file doubles as the image, so changing one path changes both.
        res.setImage(iconFileName);
        res.setImageType(WBRes.LocationType.ASSERT);
        res.setScaleType(scaleType);
        // NORMAL mode marks entries that carry their cells in collageInfo. initItem marks folder
        // entries as SHAPE, and those carry a puzzle path instead.
        res.setMode(LibTemplateRes.TemplateModeEnum.TEMPLATE_MODE_NORMAL);
        return res;
    }

    /**
     * Packs a folder template. The resource records a root path, its icon.png and its
     * TemplateInfo.xml, all stored as assets, along with the photo count, frame widths and radius.
     * Unlike initAssetItem it attaches mContext and sets no collage info. picDensity and photoSize
     * are not stored on the resource.
     */
    public LibTemplateRes initItem(String Name, String rootPath, int picNum, int picDensity,
                                    String photoSize, int frameWidth, int roundRadius) {
        LibTemplateRes res = new LibTemplateRes();
        res.setContext(mContext);
        res.setName(Name);
        res.setRootPath(rootPath);
        res.setIconType(WBRes.LocationType.ASSERT);
        res.setPhotoAmount(picNum);
        // The paths are plain string joins, so rootPath must end with "/". "template/3/2/" gives
        // "template/3/2/icon.png".
        res.setIconFileName(rootPath + "icon.png");
        res.setPuzzlePath(rootPath + "TemplateInfo.xml");
        // FileLocation.ASSERT here is what sets this apart from initItem2.
        res.setLocation(FileLocation.ASSERT);
        res.setOutFrameWidth(frameWidth);
        res.setInnerFrameWidth(frameWidth);
        res.setRoundRadius(roundRadius);
        res.setFrameWidth(frameWidth);
        res.setMode(LibTemplateRes.TemplateModeEnum.TEMPLATE_MODE_SHAPE);
        return res;
    }

    /**
     * Identical to initItem except that the location is FileLocation.RESOURCE instead of ASSERT.
     */
    public LibTemplateRes initItem2(String Name, String rootPath, int picNum, int picDensity,
                                     String photoSize, int frameWidth, int roundRadius) {
        LibTemplateRes res = new LibTemplateRes();
        res.setContext(mContext);

        res.setName(Name);
        res.setRootPath(rootPath);
        res.setIconType(WBRes.LocationType.ASSERT);
        res.setPhotoAmount(picNum);
        res.setIconFileName(rootPath + "icon.png");
        res.setPuzzlePath(rootPath + "TemplateInfo.xml");
        // The one line that differs from initItem.
        res.setLocation(FileLocation.RESOURCE);
        res.setOutFrameWidth(frameWidth);
        res.setInnerFrameWidth(frameWidth);
        res.setRoundRadius(roundRadius);
        res.setFrameWidth(frameWidth);
        res.setMode(LibTemplateRes.TemplateModeEnum.TEMPLATE_MODE_SHAPE);
        return res;
    }

    /**
     * Appends the five-photo templates to itemList and returns a position counter. color receives
     * the width that initCollageTemplateList was given. Apart from g5_n_0 and g5_n_3, every inline
     * cell goes through e_2 with 10, frameWidth and color. Starting from id, g5_14 is tagged id +
     * 1, each later layout one more, and after g5_24 and a final increment the method returns id +
     * 24.
     */
    public int with5ImageTpl(List<LibTemplateRes> itemList, Context context, int color, int frameWidth, int roundRadius, int id) {
        // g5_n_0 is built field by field instead of through initItem. It points at a mask folder
        // but uses template/5/01.png as its icon.
        LibTemplateRes res = new LibTemplateRes();
        res.setContext(context);
        res.setName("g5_n_0");
        res.setRootPath("template/mask/5/g_5_h/");
        res.setIconType(WBRes.LocationType.ASSERT);
        res.setPhotoAmount(5);
        res.setIconFileName("template/5/01.png");
        res.setPuzzlePath("template/mask/5/g_5_h/TemplateInfo.xml");
        res.setLocation(FileLocation.ASSERT);
        // Fixed values of 40 outer, 0 inner, radius 0 and 40 frame ignore the frameWidth and
        // roundRadius arguments. No setMode call is made here, so its mode is whatever
        // LibTemplateRes starts with.
        res.setOutFrameWidth(40);
        res.setInnerFrameWidth(0);
        res.setRoundRadius(0);
        res.setFrameWidth(40);
        // Added before temp is read, so g5_n_0 takes no counter value.
        itemList.add(res);

        // The first numbered five-photo layout gets id + 1.
        int temp = id + 1;
        ArrayList<LibCollageInfo> infos = new ArrayList<>();
        // A raw ArrayList type, so the compiler does not check what is added to it.
        ArrayList points = new ArrayList<>();

        // Each cell lists its corners and then goes to e_2.addCellAndNewPoints with 10, frameWidth,
        // color and infos. The list that call returns replaces points, and the next cell's corners
        // are added to that returned list, so the reassignment has to stay. Coordinates run
        // 0..3060, and this first cell of g5_14 spans x 0..1530 and y 0..1020.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1530, 0, 1, 0));
        points.add(initCollagePoint(1530, 1020, 1, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);
        // The top-right cell of g5_14. Its start point (1530,0) comes with the pair 3060, 0, which
        // matches the missing top-right corner of the rectangle closed by (3060,1020) and
        // (1530,1020).
        e_2.addCollagePoint(points, initCollagePoint(1530, 0, 1, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(1530, 1020, 1, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        // The third cell is the full-width middle strip, y 1020 to 2040, with tag 1 at its top and
        // tag 2 at its bottom.
        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        // The bottom-left quarter, x 0 to 1530 and y 2040 to 3060. The vertical divider at 1530 in
        // this row is tagged 2, not 1.
        points.add(initCollagePoint(0, 2040, 0, 2));
        points.add(initCollagePoint(1530, 2040, 2, 2));
        points.add(initCollagePoint(1530, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);
        // The bottom-right cell. The pair 3060, 3060 matches its bottom-right corner, between
        // (3060,2040) and (1530,3060).
        points.add(initCollagePoint(1530, 2040, 2, 2));
        e_2.addCollagePoint(points, initCollagePoint(3060, 2040, 0, 2), this, 3060, 3060);
        points.add(initCollagePoint(1530, 3060, 2, 0));
        // The last cell of each layout goes to e_2.addCell instead, with no reassignment. points is
        // not read again before it is replaced for the next layout.
        e_2.addCell(points, 10, frameWidth, color, infos);

        // Icon template/5/02.png. The radius comes from roundRadius, while the cell frames used
        // 10.
        itemList.add(initAssetItem("g5_14", WBImageRes.FitType.TITLE, "template/5/02.png", infos,
                roundRadius, temp, frameWidth));

        // Each layout after the first bumps temp before it is packed. g5_1 therefore gets id + 2.
        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // g5_1 has a full-width top strip 1020 high, then two halves in each of the next two rows.
        e_2.addCollagePoint(points, initCollagePoint(0, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        // The middle-left cell, x 0 to 1530, with the row dividers tagged 1 and 2.
        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(1530, 1020, 1, 1));
        points.add(initCollagePoint(1530, 2040, 1, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1530, 1020, 1, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(1530, 2040, 1, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 2040, 0, 2));
        points.add(initCollagePoint(1530, 2040, 2, 2));
        points.add(initCollagePoint(1530, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);
        points.add(initCollagePoint(1530, 2040, 2, 2));
        e_2.addCollagePoint(points, initCollagePoint(3060, 2040, 0, 2), this, 3060, 3060);
        points.add(initCollagePoint(1530, 3060, 2, 0));
        e_2.addCell(points, 10, frameWidth, color, infos);
        itemList.add(initAssetItem("g5_1", WBImageRes.FitType.TITLE, "template/5/03.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // g5_2 has two left cells 1224 wide split at y 1530, and three right rows split at 1020
        // and 2040.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1224, 0, 1, 0));
        points.add(initCollagePoint(1224, 1530, 1, 1));
        points.add(initCollagePoint(0, 1530, 0, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 1530, 0, 1));
        points.add(initCollagePoint(1224, 1530, 1, 1));
        points.add(initCollagePoint(1224, 3060, 1, 0));
        points.add(initCollagePoint(0, 3060));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        // The top-right cell starts at (1224,0) with the pair 3060, 0. The right column's row
        // dividers are tagged 2 and 3, because the left column's y 1530 divider already uses 1.
        e_2.addCollagePoint(points, initCollagePoint(1224, 0, 1, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1020, 0, 2));
        points.add(initCollagePoint(1224, 1020, 1, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1224, 1020, 1, 2));
        points.add(initCollagePoint(3060, 1020, 0, 2));
        points.add(initCollagePoint(3060, 2040, 0, 3));
        points.add(initCollagePoint(1224, 2040, 1, 3));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1224, 2040, 1, 3));
        e_2.addCollagePoint(points, initCollagePoint(3060, 2040, 0, 3), this, 3060, 3060);
        points.add(initCollagePoint(1224, 3060, 1, 0));
        e_2.addCell(points, 10, frameWidth, color, infos);
        itemList.add(initAssetItem("g5_2", WBImageRes.FitType.TITLE, "template/5/04.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // The cells of g5_n_3 go to e_2.addInfoAndNewPoints together with a LibCollageInfo built
        // directly, each with its own mask. The four outer pieces use masks 1, 2, 4 and 5, and the
        // centre uses 3.
        e_2.addCollagePoint(points, initCollagePoint(0, 0), this, 3060, 0);
        // The top piece of g5_n_3 is a trapezoid from the top edge down to the inner opening
        // between (934,935) and (2123,935).
        points.add(initCollagePoint(2123, 935));
        points.add(initCollagePoint(934, 935));
        points = e_2.addInfoAndNewPoints(infos,
                new LibCollageInfo(points, 0, frameWidth, frameWidth, "template/mask/5/g5_n_3/1.png", context));

        // The right piece runs from (3060,0) down the right edge, with the pair 3060, 3060, to the
        // opening's right side at x 2122 to 2123.
        e_2.addCollagePoint(points, initCollagePoint(3060, 0), this, 3060, 3060);
        points.add(initCollagePoint(2123, 2124));
        points.add(initCollagePoint(2122, 934));
        points = e_2.addInfoAndNewPoints(infos,
                new LibCollageInfo(points, 0, frameWidth, frameWidth, "template/mask/5/g5_n_3/2.png", context));

        // The bottom piece starts at the opening's lower-left (934,2123), with the pair 2125, 2123
        // on the opening's bottom edge, then runs to the canvas bottom corners.
        e_2.addCollagePoint(points, initCollagePoint(934, 2123), this, 2125, 2123);
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(0, 3060));
        points = e_2.addInfoAndNewPoints(infos,
                new LibCollageInfo(points, 0, frameWidth, frameWidth, "template/mask/5/g5_n_3/4.png", context));

        // The left piece starts at (0,0) with the pair 937, 935, drops to (937,2123) and ends at
        // (0,3060).
        e_2.addCollagePoint(points, initCollagePoint(0, 0), this, 937, 935);
        points.add(initCollagePoint(937, 2123));
        points.add(initCollagePoint(0, 3060));
        points = e_2.addInfoAndNewPoints(infos,
                new LibCollageInfo(points, 0, frameWidth, frameWidth, "template/mask/5/g5_n_3/5.png", context));

        // The centre square runs from 689 to 2372, 1683 units wide. It is larger than the 934 to
        // 2123 opening, so it overlaps the four outer pieces.
        e_2.addCollagePoint(points, initCollagePoint(689, 689), this, 2372, 689);
        points.add(initCollagePoint(2372, 2372));
        points.add(initCollagePoint(689, 2372));

        // The centre cell is added with infos.add directly rather than through e_2, and it opts
        // out of corner handling.
        LibCollageInfo centerInfo = new LibCollageInfo(points, 0, frameWidth, frameWidth, "template/mask/5/g5_n_3/3.png", context);
        centerInfo.setIsCanCorner(false);
        infos.add(centerInfo);
        itemList.add(initAssetItem("g5_n_3", WBImageRes.FitType.TITLE, "template/5/05.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // g5_n_1 has four masked quadrants, img2 to img5, plus a circle in the centre.
        e_2.addCollagePoint(points, initCollagePoint(0, 0), this, 1530, 0);
        points.add(initCollagePoint(1530, 1530));
        points.add(initCollagePoint(0, 1530));
        // These mask cells take 10, frameWidth, color, where g5_n_3's mask cells take 0,
        // frameWidth, frameWidth.
        points = e_2.addInfoAndNewPoints(infos,
                new LibCollageInfo(points, 10, frameWidth, color, "template/mask/5/g_5x/img2.png", context));

        e_2.addCollagePoint(points, initCollagePoint(0, 1530), this, 1530, 1530);
        points.add(initCollagePoint(1530, 3060));
        points.add(initCollagePoint(0, 3060));
        points = e_2.addInfoAndNewPoints(infos,
                new LibCollageInfo(points, 10, frameWidth, color, "template/mask/5/g_5x/img3.png", context));

        e_2.addCollagePoint(points, initCollagePoint(1530, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1530));
        points.add(initCollagePoint(1530, 1530));
        points = e_2.addInfoAndNewPoints(infos,
                new LibCollageInfo(points, 10, frameWidth, color, "template/mask/5/g_5x/img4.png", context));

        e_2.addCollagePoint(points, initCollagePoint(1530, 1530), this, 3060, 1530);
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1530, 3060));
        points = e_2.addInfoAndNewPoints(infos,
                new LibCollageInfo(points, 10, frameWidth, color, "template/mask/5/g_5x/img5.png", context));

        // The centre circle's box runs from 838 to 2222, 1384 units, and overlaps all four
        // quadrants.
        e_2.addCollagePoint(points, initCollagePoint(838, 838), this, 2222, 838);
        points.add(initCollagePoint(2222, 2222));
        points.add(initCollagePoint(838, 2222));

        // The shared single-photo circle mask, with corner handling turned off as for the other
        // centre cells.
        centerInfo = new LibCollageInfo(points, 10, frameWidth, color, "template/mask/mask_circle.png", context);
        centerInfo.setIsCanCorner(false);
        infos.add(centerInfo);
        itemList.add(initAssetItem("g5_n_1", WBImageRes.FitType.TITLE, "template/5/06.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // g5_n_2 is given on the 1024 grid. In this file e_2.addCollagePoint1024 always comes with
        // initCollagePoint1024 points and e_2.addCollagePoint with initCollagePoint ones, so keep
        // the pairs matched. Its 256 and 768 marks land on 765 and 2295 of the 3060 square.
        e_2.addCollagePoint1024(points, initCollagePoint1024(0, 0), this, 1024, 0);
        // The top piece of g5_n_2 runs from the full top edge down to the centre square's top
        // edge, from (768,256) to (256,256).
        points.add(initCollagePoint1024(768, 256));
        points.add(initCollagePoint1024(256, 256));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        // The left piece runs from (0,0) with the pair 256, 256 down the square's left edge to
        // (0,1024).
        e_2.addCollagePoint1024(points, initCollagePoint1024(0, 0), this, 256, 256);
        points.add(initCollagePoint1024(256, 768));
        points.add(initCollagePoint1024(0, 1024));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        // The right piece runs from (1024,0) with the pair 1024, 1024, then inward to (768,768)
        // and (768,256).
        e_2.addCollagePoint1024(points, initCollagePoint1024(1024, 0), this, 1024, 1024);
        points.add(initCollagePoint1024(768, 768));
        points.add(initCollagePoint1024(768, 256));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        // The bottom piece runs from (256,768) with the pair 768, 768 along the square's bottom
        // edge to both lower corners.
        e_2.addCollagePoint1024(points, initCollagePoint1024(256, 768), this, 768, 768);
        points.add(initCollagePoint1024(1024, 1024));
        points.add(initCollagePoint1024(0, 1024));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        // The centre square runs from 256 to 768 on the 1024 grid, which is 765 to 2295 on the
        // 3060 grid. It is the last cell, so it uses e_2.addCell.
        e_2.addCollagePoint1024(points, initCollagePoint1024(256, 256), this, 768, 256);
        points.add(initCollagePoint1024(768, 768));
        points.add(initCollagePoint1024(256, 768));

        e_2.addCell(points, 10, frameWidth, color, infos);
        itemList.add(initAssetItem("g5_n_2", WBImageRes.FitType.TITLE, "template/5/07.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // g5_10 has a full-height left column 1020 wide, a middle column split at y 1530, and a
        // right column split at y 1530. The x dividers are tagged 1 and 2.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1020, 0, 1, 0));
        points.add(initCollagePoint(1020, 3060, 1, 0));
        points.add(initCollagePoint(0, 3060));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1020, 0, 1, 0));
        points.add(initCollagePoint(2040, 0, 2, 0));
        points.add(initCollagePoint(2040, 1530, 2, 1));
        points.add(initCollagePoint(1020, 1530, 1, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1020, 1530, 1, 1));
        points.add(initCollagePoint(2040, 1530, 2, 1));
        points.add(initCollagePoint(2040, 3060, 2, 0));
        points.add(initCollagePoint(1020, 3060, 1, 0));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        // The right column's y 1530 divider is tagged 2 in the second number, while the middle
        // column's is tagged 1, so the two halves' dividers stay distinct.
        e_2.addCollagePoint(points, initCollagePoint(2040, 0, 2, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1530, 0, 2));
        points.add(initCollagePoint(2040, 1530, 2, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(2040, 1530, 2, 2));
        e_2.addCollagePoint(points, initCollagePoint(3060, 1530, 0, 2), this,
                3060, 3060);
        points.add(initCollagePoint(2040, 3060, 2, 0));
        e_2.addCell(points, 10, frameWidth, color, infos);
        itemList.add(initAssetItem("g5_10", WBImageRes.FitType.TITLE, "template/5/08.png", infos, roundRadius, temp, frameWidth));


        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // g5_16 has two halves in each of the top two rows, then a full-width bottom strip from y
        // 2040.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1530, 0, 1, 0));
        points.add(initCollagePoint(1530, 1020, 1, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        e_2.addCollagePoint(points, initCollagePoint(1530, 0, 1, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(1530, 1020, 1, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(1530, 1020, 2, 1));
        points.add(initCollagePoint(1530, 2040, 2, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1530, 1020, 2, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(1530, 2040, 2, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 2040, 0, 2));
        e_2.addCollagePoint(points, initCollagePoint(3060, 2040, 0, 2), this, 3060, 3060);
        points.add(initCollagePoint(0, 3060));
        e_2.addCell(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_16", WBImageRes.FitType.TITLE, "template/5/09.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // g5_5 has a 2040 square at the top-left, a 1020 by 2040 cell beside it, and three 1020
        // cells along the bottom.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(2040, 0, 1, 0));
        points.add(initCollagePoint(2040, 2040, 1, 1));
        points.add(initCollagePoint(0, 2040, 0, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        e_2.addCollagePoint(points, initCollagePoint(2040, 0, 1, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 2040, 0, 1));
        points.add(initCollagePoint(2040, 2040, 1, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 2040, 0, 1));
        points.add(initCollagePoint(1020, 2040, 2, 1));
        points.add(initCollagePoint(1020, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1020, 2040, 2, 1));
        points.add(initCollagePoint(2040, 2040, 3, 1));
        points.add(initCollagePoint(2040, 3060, 3, 0));
        points.add(initCollagePoint(1020, 3060, 2, 0));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(2040, 2040, 3, 1));
        e_2.addCollagePoint(points, initCollagePoint(3060, 2040, 0, 1), this, 3060, 3060);
        points.add(initCollagePoint(2040, 3060, 3, 0));
        e_2.addCell(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_5", WBImageRes.FitType.TITLE, "template/5/10.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // g5_6 has a left cell 2040 wide at full height, and four right rows 765 high tagged 1 to
        // 3.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(2040, 0, 1, 0));
        points.add(initCollagePoint(2040, 3060, 1, 0));
        points.add(initCollagePoint(0, 3060));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        e_2.addCollagePoint(points, initCollagePoint(2040, 0, 1, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 765, 0, 1));
        points.add(initCollagePoint(2040, 765, 1, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(2040, 765, 1, 1));
        points.add(initCollagePoint(3060, 765, 0, 1));
        points.add(initCollagePoint(3060, 1530, 0, 2));
        points.add(initCollagePoint(2040, 1530, 1, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(2040, 1530, 1, 2));
        points.add(initCollagePoint(3060, 1530, 0, 2));
        points.add(initCollagePoint(3060, 2295, 0, 3));
        points.add(initCollagePoint(2040, 2295, 1, 3));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(2040, 2295, 1, 3));
        e_2.addCollagePoint(points, initCollagePoint(3060, 2295, 0, 3), this, 3060, 3060);
        points.add(initCollagePoint(2040, 3060, 1, 0));
        e_2.addCell(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_6", WBImageRes.FitType.TITLE, "template/5/11.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // g5_3 has a 1020 square and a wide cell on top, a full-width middle strip, then a
        // 2040-wide cell and a 1020-wide cell at the bottom.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1020, 0, 1, 0));
        points.add(initCollagePoint(1020, 1020, 1, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        e_2.addCollagePoint(points, initCollagePoint(1020, 0, 1, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(1020, 1020, 1, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 2040, 0, 2));
        points.add(initCollagePoint(2040, 2040, 2, 2));
        points.add(initCollagePoint(2040, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(2040, 2040, 2, 2));
        e_2.addCollagePoint(points, initCollagePoint(3060, 2040, 0, 2), this, 3060, 3060);
        points.add(initCollagePoint(2040, 3060, 2, 0));
        e_2.addCell(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_3", WBImageRes.FitType.TITLE, "template/5/12.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // g5_7 has a 2040 square at the top-left, two 1020 squares stacked at the right, then a
        // 1020 cell and a 2040 cell at the bottom.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(2040, 0, 1, 0));
        points.add(initCollagePoint(2040, 2040, 1, 1));
        points.add(initCollagePoint(0, 2040, 0, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        e_2.addCollagePoint(points, initCollagePoint(2040, 0, 1, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1020, 0, 2));
        points.add(initCollagePoint(2040, 1020, 1, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(2040, 1020, 1, 2));
        points.add(initCollagePoint(3060, 1020, 0, 2));
        points.add(initCollagePoint(3060, 2040, 0, 1));
        points.add(initCollagePoint(2040, 2040, 1, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 2040, 0, 1));
        points.add(initCollagePoint(1020, 2040, 2, 1));
        points.add(initCollagePoint(1020, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1020, 2040, 2, 1));
        e_2.addCollagePoint(points, initCollagePoint(3060, 2040, 0, 1), this, 3060, 3060);
        points.add(initCollagePoint(1020, 3060, 2, 0));
        e_2.addCell(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_7", WBImageRes.FitType.TITLE, "template/5/13.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // g5_8 has a full-width top strip, a 1020 square and a 2040-wide cell in the middle, then
        // a 2040-wide cell and a 1020 cell at the bottom.
        e_2.addCollagePoint(points, initCollagePoint(0, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(1020, 1020, 1, 1));
        points.add(initCollagePoint(1020, 2040, 1, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);
        points.add(initCollagePoint(1020, 1020, 1, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(1020, 2040, 1, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 2040, 0, 2));
        points.add(initCollagePoint(2040, 2040, 2, 2));
        points.add(initCollagePoint(2040, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);
        points.add(initCollagePoint(2040, 2040, 2, 2));
        e_2.addCollagePoint(points, initCollagePoint(3060, 2040, 0, 2), this,
                3060, 3060);
        points.add(initCollagePoint(2040, 3060, 2, 0));
        e_2.addCell(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_8", WBImageRes.FitType.TITLE, "template/5/14.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // g5_15 has two cells stacked in the left column, split at y 2040, two 1020 squares on
        // top, and one 2040 square at the bottom-right.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1020, 0, 1, 0));
        points.add(initCollagePoint(1020, 2040, 1, 1));
        points.add(initCollagePoint(0, 2040, 0, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 2040, 0, 1));
        points.add(initCollagePoint(1020, 2040, 1, 1));
        points.add(initCollagePoint(1020, 3060, 1, 0));
        points.add(initCollagePoint(0, 3060));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1020, 0, 1, 0));
        points.add(initCollagePoint(2040, 0, 2, 0));
        points.add(initCollagePoint(2040, 1020, 2, 2));
        points.add(initCollagePoint(1020, 1020, 1, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        e_2.addCollagePoint(points, initCollagePoint(2040, 0, 2, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1020, 0, 2));
        points.add(initCollagePoint(2040, 1020, 2, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1020, 1020, 1, 2));
        e_2.addCollagePoint(points, initCollagePoint(3060, 1020, 0, 2), this, 3060, 3060);
        points.add(initCollagePoint(1020, 3060, 1, 0));
        e_2.addCell(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_15", WBImageRes.FitType.TITLE, "template/5/15.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // g5_25 has uneven splits: a top row divided at x 1105 down to y 1167, a large bottom-left
        // cell to x 1891, and two right cells split at y 2113.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1105, 0, 1, 0));
        points.add(initCollagePoint(1105, 1167, 1, 1));
        points.add(initCollagePoint(0, 1167, 0, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1105, 0, 1, 0));
        points.add(initCollagePoint(3060, 0, 0, 0));
        points.add(initCollagePoint(3060, 1167, 0, 1));
        points.add(initCollagePoint(1105, 1167, 1, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 1167, 0, 1));
        points.add(initCollagePoint(1891, 1167, 2, 1));
        points.add(initCollagePoint(1891, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060, 0, 0));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1891, 1167, 2, 1));
        points.add(initCollagePoint(3060, 1167, 0, 1));
        points.add(initCollagePoint(3060, 2113, 0, 2));
        points.add(initCollagePoint(1891, 2113, 2, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1891, 2113, 2, 2));
        e_2.addCollagePoint(points, initCollagePoint(3060, 2113, 0, 2), this, 3060, 3060);
        points.add(initCollagePoint(1891, 3060, 2, 0));
        e_2.addCell(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_25", WBImageRes.FitType.TITLE, "template/5/16.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // g5_17 has a top strip to y 936, three middle cells divided at x 1022 and 2055, and a
        // bottom strip from y 2081.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(3060, 0, 0, 0));
        points.add(initCollagePoint(3060, 936, 0, 1));
        points.add(initCollagePoint(0, 936, 0, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 936, 0, 1));
        points.add(initCollagePoint(1022, 936, 1, 1));
        points.add(initCollagePoint(1022, 2081, 1, 2));
        points.add(initCollagePoint(0, 2081, 0, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1022, 936, 1, 1));
        points.add(initCollagePoint(2055, 936, 2, 1));
        points.add(initCollagePoint(2055, 2081, 2, 2));
        points.add(initCollagePoint(1022, 2081, 1, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(2055, 936, 2, 1));
        points.add(initCollagePoint(3060, 936, 0, 1));
        points.add(initCollagePoint(3060, 2081, 0, 2));
        points.add(initCollagePoint(2055, 2081, 2, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 2081, 0, 2));
        e_2.addCollagePoint(points, initCollagePoint(3060, 2081, 0, 2), this, 3060, 3060);
        points.add(initCollagePoint(0, 3060, 0, 0));
        e_2.addCell(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_17", WBImageRes.FitType.TITLE, "template/5/17.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // g5_18 has a slanted top divider from (1970,0) to (1689,1020), a full middle strip, and a
        // slanted bottom divider from (1346,2040) to (1053,3060).
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1970, 0, 1, 0));
        points.add(initCollagePoint(1689, 1020, 1, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        e_2.addCollagePoint(points, initCollagePoint(1970, 0, 1, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(1689, 1020, 1, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 2040, 0, 2));
        points.add(initCollagePoint(1346, 2040, 2, 2));
        points.add(initCollagePoint(1053, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1346, 2040, 2, 2));
        e_2.addCollagePoint(points, initCollagePoint(3060, 2040, 0, 2), this, 3060, 3060);
        points.add(initCollagePoint(1053, 3060, 2, 0));
        e_2.addCell(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_18", WBImageRes.FitType.TITLE, "template/5/18.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // g5_19 has tilted rows. The top strip ends at y 1169 on the left and 870 on the right,
        // and the three middle cells follow that tilt.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(3060, 0, 0, 0));
        points.add(initCollagePoint(3060, 870, 0, 1));
        points.add(initCollagePoint(0, 1169, 0, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 1169, 0, 1));
        points.add(initCollagePoint(986, 1073, 0, 1));
        points.add(initCollagePoint(986, 2028, 0, 2));
        points.add(initCollagePoint(0, 1932, 0, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(986, 1073, 0, 1));
        points.add(initCollagePoint(1998, 975, 0, 1));
        points.add(initCollagePoint(1998, 2126, 0, 2));
        points.add(initCollagePoint(986, 2028, 0, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1998, 975, 0, 1));
        points.add(initCollagePoint(3060, 870, 0, 1));
        points.add(initCollagePoint(3060, 2230, 0, 2));
        points.add(initCollagePoint(1998, 2126, 0, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 1932, 0, 2));
        e_2.addCollagePoint(points, initCollagePoint(3060, 2230, 0, 2), this, 3060, 3060);
        points.add(initCollagePoint(0, 3060, 0, 0));
        e_2.addCell(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_19", WBImageRes.FitType.TITLE, "template/5/19.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // g5_20 has the opposite tilt: the top strip ends at y 829 on the left and 1126 on the
        // right.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(3060, 0, 0, 0));
        points.add(initCollagePoint(3060, 1126, 0, 1));
        points.add(initCollagePoint(0, 829, 0, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 829, 0, 1));
        points.add(initCollagePoint(1058, 933, 0, 1));
        points.add(initCollagePoint(1058, 2084, 0, 2));
        points.add(initCollagePoint(0, 2188, 0, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1058, 933, 0, 1));
        points.add(initCollagePoint(2070, 1031, 0, 1));
        points.add(initCollagePoint(2070, 1986, 0, 2));
        points.add(initCollagePoint(1058, 2084, 0, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(2070, 1031, 0, 1));
        points.add(initCollagePoint(3060, 1126, 0, 1));
        points.add(initCollagePoint(3060, 1889, 0, 2));
        points.add(initCollagePoint(2070, 1986, 0, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 2188, 0, 2));
        e_2.addCollagePoint(points, initCollagePoint(3060, 1889, 0, 2), this, 3060, 3060);
        points.add(initCollagePoint(0, 3060, 0, 0));
        e_2.addCell(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_20", WBImageRes.FitType.TITLE, "template/5/20.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // g5_21 has three top cells split by slanted dividers at x 869 to 1060 and 2184 to 1992,
        // and two bottom cells split from (1593,1551) to (1324,3060).
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(869, 0, 1, 0));
        points.add(initCollagePoint(1060, 1551, 1, 1));
        points.add(initCollagePoint(0, 1551, 0, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(869, 0, 1, 0));
        points.add(initCollagePoint(2184, 0, 2, 0));
        points.add(initCollagePoint(1992, 1551, 2, 1));
        points.add(initCollagePoint(1060, 1551, 1, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(2184, 0, 2, 0));
        points.add(initCollagePoint(3060, 0, 0, 0));
        points.add(initCollagePoint(3060, 1551, 0, 1));
        points.add(initCollagePoint(1992, 1551, 2, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 1551, 0, 1));
        points.add(initCollagePoint(1593, 1551, 3, 1));
        points.add(initCollagePoint(1324, 3060, 3, 0));
        points.add(initCollagePoint(0, 3060, 0, 0));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1593, 1551, 3, 1));
        e_2.addCollagePoint(points, initCollagePoint(3060, 1551, 0, 1), this, 3060, 3060);
        points.add(initCollagePoint(1324, 3060, 3, 0));
        e_2.addCell(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_21", WBImageRes.FitType.TITLE, "template/5/21.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // g5_22 has four pieces turning around a centre diamond. The first runs from (0,0) with
        // the pair 2224, 0 to (694,1530) and (0,835).
        e_2.addCollagePoint(points, initCollagePoint(0, 0), this, 2224, 0);
        points.add(initCollagePoint(694, 1530));
        points.add(initCollagePoint(0, 835));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        e_2.addCollagePoint(points, initCollagePoint(2224, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 2224));
        points.add(initCollagePoint(1530, 694));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        // The centre diamond's vertices are (1530,694), (2365,1530), (1530,2365) and (694,1530),
        // with the pair given as 2365, 1530.
        e_2.addCollagePoint(points, initCollagePoint(1530, 694), this, 2365, 1530);
        points.add(initCollagePoint(1530, 2365));
        points.add(initCollagePoint(694, 1530));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        e_2.addCollagePoint(points, initCollagePoint(2365, 1530), this, 3060, 2224);
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(834, 3060));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        e_2.addCollagePoint(points, initCollagePoint(0, 835), this, 1530, 2365);
        points.add(initCollagePoint(834, 3060));
        points.add(initCollagePoint(0, 3060));
        e_2.addCell(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_22", WBImageRes.FitType.TITLE, "template/5/22.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        // g5_23 has four cells around a 1129-unit centre square from 965 to 2094: a left column, a
        // top strip, a right column and a bottom strip.
        points.add(initCollagePoint(965, 0, 1, 0));
        points.add(initCollagePoint(965, 2094, 1, 1));
        points.add(initCollagePoint(0, 2094, 0, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        e_2.addCollagePoint(points, initCollagePoint(965, 0, 1, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 965, 0, 2));
        points.add(initCollagePoint(965, 965, 1, 2));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(965, 965, 1, 2));
        points.add(initCollagePoint(2094, 965, 2, 2));
        points.add(initCollagePoint(2094, 2094, 2, 1));
        points.add(initCollagePoint(965, 2094, 1, 1));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(2094, 965, 2, 2));
        e_2.addCollagePoint(points, initCollagePoint(3060, 965, 0, 2), this, 3060, 3060);
        points.add(initCollagePoint(2094, 3060, 2, 0));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        // The bottom strip is listed last, from x 0 to 2094 and y 2094 to 3060, and goes to
        // e_2.addCell.
        points.add(initCollagePoint(0, 2094, 0, 1));
        points.add(initCollagePoint(2094, 2094, 2, 1));
        points.add(initCollagePoint(2094, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));

        e_2.addCell(points, 10, frameWidth, color, infos);
        itemList.add(initAssetItem("g5_23", WBImageRes.FitType.TITLE, "template/5/23.png", infos, roundRadius, temp, frameWidth));
        // temp is bumped right after the add here, so g5_24 below takes id + 23 without another
        // increment before it.
        temp++;

        infos = new ArrayList<>();
        points = new ArrayList<>();
        // g5_24 has four corner triangles around a centre diamond. The first triangle is (0,0),
        // then (1530,0) with the pair 1530, 0, then (0,1530).
        e_2.addCollagePoint(points, initCollagePoint(0, 0), this, 1530, 0);
        points.add(initCollagePoint(0, 1530));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        e_2.addCollagePoint(points, initCollagePoint(1530, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1530));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        // The centre diamond has vertices (1530,0), (3060,1530), (1530,3060) and (0,1530), and
        // touches the middle of every edge.
        e_2.addCollagePoint(points, initCollagePoint(1530, 0), this, 3060, 1530);
        points.add(initCollagePoint(1530, 3060));
        points.add(initCollagePoint(0, 1530));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        e_2.addCollagePoint(points, initCollagePoint(3060, 1530), this, 3060, 3060);
        points.add(initCollagePoint(1530, 3060));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        e_2.addCollagePoint(points, initCollagePoint(0, 1530), this, 1530, 3060);
        points.add(initCollagePoint(0, 3060));
        e_2.addCell(points, 10, frameWidth, color, infos);
        itemList.add(initAssetItem("g5_24", WBImageRes.FitType.TITLE, "template/5/24.png", infos, roundRadius, temp, frameWidth));
        temp++;


        // Ends one past g5_24's value, which is id + 24.
        return temp;
    }

    /**
     * Appends the six-photo templates: a folder entry, two inline layouts on the 1024 grid, then
     * ten folder entries. color is the width value from initCollageTemplateList. The method
     * returns id + 12.
     */
    public int with6ImageTpl(List<LibTemplateRes> itemList, Context context, int color, int frameWidth, int roundRadius, int id) {

        // g6_n_1 takes id + 1.
        int temp = id + 1;
        // The g6_1 item from initItem goes to e_2.addTemplateAndNewInfos together with itemList.
        // The list that call returns is the cell list that g6_n_1 is built into below.
        ArrayList infos = e_2.addTemplateAndNewInfos(itemList, initItem("g6_1", "template/6/1/", 6, 1, "2", frameWidth, roundRadius));
        // A raw list, like the point lists in the five-photo helper.
        ArrayList points = new ArrayList<>();

        // g6_n_1 has four corner pieces around a centre diamond with vertices (512,150),
        // (874,512), (512,874) and (150,512). On the 3060 grid 150 becomes 448 and 874 becomes
        // 2612.
        e_2.addCollagePoint1024(points, initCollagePoint1024(0, 0), this, 512, 0);
        e_2.addCollagePoint1024(points, initCollagePoint1024(512, 150), this, 150, 512);
        points.add(initCollagePoint1024(0, 512));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        e_2.addCollagePoint1024(points, initCollagePoint1024(512, 0), this, 1024, 0);
        e_2.addCollagePoint1024(points, initCollagePoint1024(1024, 512), this, 874, 512);
        points.add(initCollagePoint1024(512, 150));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        e_2.addCollagePoint1024(points, initCollagePoint1024(0, 512), this, 150, 512);
        e_2.addCollagePoint1024(points, initCollagePoint1024(512, 874), this, 512, 1024);
        points.add(initCollagePoint1024(0, 1024));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        e_2.addCollagePoint1024(points, initCollagePoint1024(874, 512), this, 1024, 512);
        e_2.addCollagePoint1024(points, initCollagePoint1024(1024, 1024), this, 512, 1024);
        points.add(initCollagePoint1024(512, 874));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        // The diamond is split top to bottom. This cell is the left half, (512,150) to (512,874)
        // to (150,512).
        e_2.addCollagePoint1024(points, initCollagePoint1024(512, 150), this, 512, 874);
        points.add(initCollagePoint1024(150, 512));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        // The right half of the diamond, (512,150) to (874,512) to (512,874).
        e_2.addCollagePoint1024(points, initCollagePoint1024(512, 150), this, 874, 512);
        points.add(initCollagePoint1024(512, 874));
        e_2.addCell(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g6_n_1", WBImageRes.FitType.TITLE, "template/g6_n_1.png", infos, roundRadius, temp,
                frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // g6_n_2 repeats g6_n_1's corner pieces but splits the diamond the other way.
        e_2.addCollagePoint1024(points, initCollagePoint1024(0, 0), this, 512, 0);
        e_2.addCollagePoint1024(points, initCollagePoint1024(512, 150), this, 150, 512);
        points.add(initCollagePoint1024(0, 512));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        e_2.addCollagePoint1024(points, initCollagePoint1024(512, 0), this, 1024, 0);
        e_2.addCollagePoint1024(points, initCollagePoint1024(1024, 512), this, 874, 512);
        points.add(initCollagePoint1024(512, 150));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        e_2.addCollagePoint1024(points, initCollagePoint1024(0, 512), this, 150, 512);
        e_2.addCollagePoint1024(points, initCollagePoint1024(512, 874), this, 512, 1024);
        points.add(initCollagePoint1024(0, 1024));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        e_2.addCollagePoint1024(points, initCollagePoint1024(874, 512), this, 1024, 512);
        e_2.addCollagePoint1024(points, initCollagePoint1024(1024, 1024), this, 512, 1024);
        points.add(initCollagePoint1024(512, 874));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        // Here the diamond's top half is built from (512,150), (874,512) and (150,512).
        e_2.addCollagePoint1024(points, initCollagePoint1024(512, 150), this, 874, 512);
        points.add(initCollagePoint1024(150, 512));
        points = e_2.addCellAndNewPoints(points, 10, frameWidth, color, infos);

        // The bottom half is (150,512), (874,512) and (512,874), so the split line runs across at
        // y 512.
        e_2.addCollagePoint1024(points, initCollagePoint1024(150, 512), this, 874, 512);
        points.add(initCollagePoint1024(512, 874));
        e_2.addCell(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g6_n_2", WBImageRes.FitType.TITLE, "template/g6_n_2.png", infos, roundRadius, temp,
                frameWidth));

        // The ten folder templates g6_4 to g6_13 are appended directly to itemList without
        // touching temp.
        itemList.add(initItem("g6_4", "template/6/4/", 6, 1, "2", frameWidth, roundRadius));
        itemList.add(initItem("g6_5", "template/6/5/", 6, 1, "2", frameWidth, roundRadius));
        itemList.add(initItem("g6_6", "template/6/6/", 6, 1, "2", frameWidth, roundRadius));
        itemList.add(initItem("g6_7", "template/6/7/", 6, 1, "2", frameWidth, roundRadius));
        itemList.add(initItem("g6_8", "template/6/8/", 6, 1, "2", frameWidth, roundRadius));
        itemList.add(initItem("g6_9", "template/6/9/", 6, 1, "2", frameWidth, roundRadius));
        itemList.add(initItem("g6_10", "template/6/10/", 6, 1, "2", frameWidth, roundRadius));
        itemList.add(initItem("g6_11", "template/6/11/", 6, 1, "2", frameWidth, roundRadius));
        itemList.add(initItem("g6_12", "template/6/12/", 6, 1, "2", frameWidth, roundRadius));
        itemList.add(initItem("g6_13", "template/6/13/", 6, 1, "2", frameWidth, roundRadius));

        // Returns id + 12. That is id + 1 for g6_n_1, one more for g6_n_2, and ten for g6_4
        // through g6_13. The g6_1 item handed to e_2.addTemplateAndNewInfos leaves temp unchanged.
        temp += 10;
        return temp;
    }

    /**
     * Appends eleven folder templates, g7_1 to g7_11, and returns id + 11. context and color are
     * not used in building them.
     */
    public int with7ImageTpl(List<LibTemplateRes> itemList, Context context, int color, int frameWidth, int roundRadius, int id) {

        // Starts at id itself, unlike the five- and six-photo helpers, which start at id + 1.
        int temp = id;
        itemList.add(initItem("g7_1", "template/7/1/", 7, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g7_2", "template/7/2/", 7, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g7_3", "template/7/3/", 7, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g7_4", "template/7/4/", 7, 1, "2", frameWidth, roundRadius));


        itemList.add(initItem("g7_5", "template/7/5/", 7, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g7_6", "template/7/6/", 7, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g7_7", "template/7/7/", 7, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g7_8", "template/7/8/", 7, 1, "2", frameWidth, roundRadius));


        itemList.add(initItem("g7_9", "template/7/9/", 7, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g7_10", "template/7/10/", 7, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g7_11", "template/7/11/", 7, 1, "2", frameWidth, roundRadius));


        // Eleven, one for each entry added above.
        temp += 11;
        return temp;
    }

    /**
     * Appends ten folder templates, g8_1 to g8_10, built only from frameWidth and roundRadius. It
     * returns nothing, so there is no counter for this count.
     */
    public void with8ImageTpl(List<LibTemplateRes> itemList, Context context, int color, int frameWidth, int roundRadius, int id) {

        itemList.add(initItem("g8_1", "template/8/1/", 8, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g8_2", "template/8/2/", 8, 1, "2", frameWidth, roundRadius));


        itemList.add(initItem("g8_3", "template/8/3/", 8, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g8_4", "template/8/4/", 8, 1, "2", frameWidth, roundRadius));


        itemList.add(initItem("g8_5", "template/8/5/", 8, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g8_6", "template/8/6/", 8, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g8_7", "template/8/7/", 8, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g8_8", "template/8/8/", 8, 1, "2", frameWidth, roundRadius));


        itemList.add(initItem("g8_9", "template/8/9/", 8, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g8_10", "template/8/10/", 8, 1, "2", frameWidth, roundRadius));

    }

    /**
     * Appends eleven folder templates, g9_1 to g9_11, built only from frameWidth and roundRadius,
     * and returns nothing.
     */
    public void with9ImageTpl(List<LibTemplateRes> itemList, Context context, int color, int frameWidth, int roundRadius, int id) {

        itemList.add(initItem("g9_1", "template/9/1/", 9, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g9_2", "template/9/2/", 9, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g9_3", "template/9/3/", 9, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g9_4", "template/9/4/", 9, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g9_5", "template/9/5/", 9, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g9_6", "template/9/6/", 9, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g9_7", "template/9/7/", 9, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g9_8", "template/9/8/", 9, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g9_9", "template/9/9/", 9, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g9_10", "template/9/10/", 9, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g9_11", "template/9/11/", 9, 1, "2", frameWidth, roundRadius));
    }
}
