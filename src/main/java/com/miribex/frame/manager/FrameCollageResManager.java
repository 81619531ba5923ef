/*
 * Builds a catalogue of collage templates in memory, once, at construction, and serves them by
 * index through the ResProvider contract. Each template is an icon image asset, a list of Rect
 * slots and one asset mask per slot. The constructor's count chooses the group to load: one, two,
 * three or four slots per template, or all four groups for -1. Each init_item method fills the
 * Rect and mask lists and wraps them through withAssetFrameCollageRes. It then tags the result
 * with its group number via setPager and appends it to mCollageResList. The order of the calls
 * inside init_1 to init_4 fixes the index order that getCount and getRes(int) expose.
 */
package com.miribex.frame.manager;

import android.content.Context;
import android.graphics.Rect;

import com.miribex.frame.resource.FrameCollageItemRes;
import com.miribex.frame.resource.FrameCollageRes;

import java.util.ArrayList;
import java.util.List;

import resource.ResProvider;

import org.obvivex.sysresource.resource.WBRes;

/**
 * Holds one fixed list of FrameCollageRes entries for the life of the instance. Nothing in this
 * class removes or reorders entries after the constructor returns, so an index that was valid once
 * stays valid for the same object.
 */
public class FrameCollageResManager implements ResProvider {

    /**
     * Context handed to every FrameCollageItemRes and every FrameCollageRes built here. The
     * constructor assigns it before any builder runs, which is what lets the builders copy it.
     */
    Context mContext;
    /**
     * Keeps the group selector passed to the constructor. The switch in initFrameCollageResList
     * works on the argument itself, so this copy only records what was requested.
     */
    int mCount;

    /**
     * Backing store for getCount and getRes(int). Entries are appended in the order the init
     * methods run, and that order, not the numeric suffix in each template name, decides each
     * entry's position.
     */
    List<FrameCollageRes> mCollageResList = new ArrayList<FrameCollageRes>();

    /**
     * Fills the list eagerly, so every asset path and Rect of the chosen group is set up before
     * the constructor returns. A count of 3, for example, leaves eight entries ready.
     */
    public FrameCollageResManager(Context context, int count) {
        mContext = context;
        mCount = count;
        // This call must come after mContext is assigned, because each builder copies mContext
        // into the objects it creates. Swapping these two lines would hand every template and
        // shape a null context.
        initFrameCollageResList(mCount);
    }

    /**
     * Dispatches on the requested group. Each case calls exactly one group loader, except -1,
     * which calls all four in ascending order. Nothing guards against a repeat call, so running it
     * a second time would append a second copy of every template in the group.
     */
    private void initFrameCollageResList(int count) {
        switch (count) {
            case 1:
                init_1();
                break;
            case 2:
                init_2();
                break;
            case 3:
                init_3();
                break;
            case 4:
                init_4();
                break;
            // -1 loads every picture-count group
            case -1:
                // Loading the groups in this order puts the 18 one-slot templates at positions 0
                // to 17 and the 7 two-slot ones at 18 to 24. The 8 three-slot ones follow at 25 to
                // 32 and the 6 four-slot ones at 33 to 38, giving 39 entries in all.
                init_1();
                init_2();
                init_3();
                init_4();
                break;
            // Any other value, such as 0 or 5, matches no case, so the list stays empty. getCount
            // then returns 0, and every getRes(int) call throws IndexOutOfBoundsException.
            default:
                break;
        }
    }

    /**
     * Loads the 18 one-slot templates. The call order is not numeric: item_1_12 lands at position
     * 2 and item_1_11 is last, at 17. Reordering these lines therefore changes which template a
     * given index returns.
     */
    private void init_1() {
        init_item_1_01();
        init_item_1_02();
        init_item_1_12();
        init_item_1_15();
        init_item_1_19();
        init_item_1_14();
        init_item_1_10();
        init_item_1_04();
        init_item_1_03();
        init_item_1_16();
        init_item_1_17();
        init_item_1_18();
        init_item_1_07();
        init_item_1_06();
        init_item_1_09();
        init_item_1_08();
        init_item_1_05();
        init_item_1_11();
    }

    /**
     * Loads the 7 two-slot templates in the order 01, 04, 02, 07, 03, 06, 05. With count 2,
     * item_2_04 is at position 1; with -1 the same entry is at 19, because the one-slot group
     * comes first.
     */
    private void init_2() {
        init_item_2_01();
        init_item_2_04();
        init_item_2_02();
        init_item_2_07();
        init_item_2_03();
        init_item_2_06();
        init_item_2_05();
    }

    /**
     * Loads the 8 three-slot templates, starting with item_3_04 at position 0 (25 under -1) and
     * ending with item_3_07 at position 7 (32 under -1).
     */
    private void init_3() {
        init_item_3_04();
        init_item_3_03();
        init_item_3_06();
        init_item_3_02();
        init_item_3_01();
        init_item_3_05();
        init_item_3_08();
        init_item_3_07();
    }

    /**
     * Loads the 6 four-slot templates. item_4_05 comes first, at position 0 (33 under -1), and
     * item_4_06 last, at 5 (38 under -1).
     */
    private void init_4() {
        init_item_4_05();
        init_item_4_04();
        init_item_4_03();
        init_item_4_01();
        init_item_4_02();
        init_item_4_06();
    }

    /**
     * Builds the one-slot template item_1_01, which sits at position 0 for count 1 or -1. Every
     * builder in this class follows the same steps: gather the slot Rects, create one asset mask
     * per slot, wrap both through withAssetFrameCollageRes, set the pager to the slot count, and
     * append the result.
     */
    private void init_item_1_01() {
        List<Rect> posRects = new ArrayList<Rect>();
        // Android's Rect takes left, top, right and bottom, so this single slot spans 870 by 870
        // units from (30, 30). The Rect goes into the template unchanged, and its consumer decides
        // how to use it.
        posRects.add(new Rect(30, 30, 900, 900));
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();
        // Each slot gets a freshly created FrameCollageItemRes that is configured and then added
        // to shapes, so no two templates share a shape object.
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        // The mask is given as an asset path under the ASSERT location type, the same type that
        // withAssetFrameCollageRes sets for the icon.
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/1/mask.png");
        // Every shape built in this class passes false here.
        shape.setShapeOuter(false);
        shapes.add(shape);
        // The first argument becomes the template's name via setName, and the second is the asset
        // path of its icon image. Both the mask and the icon come from the one_pic/1 folder.
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_1_01", "frameitem/one_pic/1/new_Imy.png", posRects, shapes);
        // The pager value matches the group, 1 here. Every builder passes a number equal to its
        // count of Rects and shapes.
        imageCollageRes.setPager(1);
        // Appending is what makes the template visible to getCount and getRes. A builder without
        // this line would still allocate its objects, but the template would never be returned.
        mCollageResList.add(imageCollageRes);
    }

    /**
     * One-slot template item_1_02, at position 1. Its Rect runs from (164, 26) to (632, 908), a
     * tall slot of 468 by 882, and both its mask and icon come from one_pic/2.
     */
    private void init_item_1_02() {
        List<Rect> posRects = new ArrayList<Rect>();
        posRects.add(new Rect(164, 26, 632, 908));
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/2/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_1_02", "frameitem/one_pic/2/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(1);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_1_03 is added ninth in init_1, at position 8. Its slot spans (110, 110) to (754, 600),
     * which is 644 by 490 and wider than tall; its assets come from one_pic/3.
     */
    private void init_item_1_03() {
        List<Rect> posRects = new ArrayList<Rect>();
        posRects.add(new Rect(110, 110, 754, 600));
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/3/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_1_03", "frameitem/one_pic/3/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(1);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_1_04 lands at position 7 for count 1 or -1. Its slot from (52, 52) to (852, 854)
     * measures 800 by 802, with mask and icon from one_pic/4.
     */
    private void init_item_1_04() {
        List<Rect> posRects = new ArrayList<Rect>();
        posRects.add(new Rect(52, 52, 852, 854));
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/4/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_1_04", "frameitem/one_pic/4/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(1);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_1_05 is added second to last in init_1, at position 16. Its slot from (106, 104) to
     * (746, 752) measures 640 by 648, with assets from one_pic/5.
     */
    private void init_item_1_05() {
        List<Rect> posRects = new ArrayList<Rect>();
        posRects.add(new Rect(106, 104, 746, 752));
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/5/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_1_05", "frameitem/one_pic/5/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(1);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_1_06 lands at position 13. Its slot from (68, 32) to (824, 896) is 756 by 864, taller
     * than wide, with assets from one_pic/6.
     */
    private void init_item_1_06() {
        List<Rect> posRects = new ArrayList<Rect>();
        posRects.add(new Rect(68, 32, 824, 896));
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/6/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_1_06", "frameitem/one_pic/6/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(1);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_1_07 lands at position 12. Its slot from (66, 52) to (828, 854) measures 762 by 802,
     * with assets from one_pic/7.
     */
    private void init_item_1_07() {
        List<Rect> posRects = new ArrayList<Rect>();
        posRects.add(new Rect(66, 52, 828, 854));
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/7/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_1_07", "frameitem/one_pic/7/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(1);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_1_08 lands at position 15. Its slot from (18, 16) to (926, 926) is 908 by 910, the
     * largest single slot among the templates init_1 loads.
     */
    private void init_item_1_08() {
        List<Rect> posRects = new ArrayList<Rect>();
        posRects.add(new Rect(18, 16, 926, 926));
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/8/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_1_08", "frameitem/one_pic/8/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(1);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_1_09 lands at position 14. Its slot from (58, 58) to (844, 804) measures 786 by 746,
     * with assets from one_pic/9.
     */
    private void init_item_1_09() {
        List<Rect> posRects = new ArrayList<Rect>();
        posRects.add(new Rect(58, 58, 844, 804));
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/9/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_1_09", "frameitem/one_pic/9/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(1);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_1_10 lands at position 6. Its slot from (26, 85) to (890, 775) measures 864 by 690,
     * with assets from one_pic/10.
     */
    private void init_item_1_10() {
        List<Rect> posRects = new ArrayList<Rect>();
        posRects.add(new Rect(26, 85, 890, 775));
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/10/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_1_10", "frameitem/one_pic/10/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(1);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_1_11 is the last one-slot entry, at position 17. Its slot from (19, 19) to (915, 915)
     * is a square of 896 by 896.
     */
    private void init_item_1_11() {
        List<Rect> posRects = new ArrayList<Rect>();
        posRects.add(new Rect(19, 19, 915, 915));
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/11/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_1_11", "frameitem/one_pic/11/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(1);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_1_12 is called third in init_1, so it sits at position 2. Its slot from (22, 74) to
     * (914, 796) measures 892 by 722, with assets from one_pic/12.
     */
    private void init_item_1_12() {
        List<Rect> posRects = new ArrayList<Rect>();
        posRects.add(new Rect(22, 74, 914, 796));
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/12/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_1_12", "frameitem/one_pic/12/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(1);
        mCollageResList.add(imageCollageRes);
    }

    private void init_item_1_13() {
        List<Rect> posRects = new ArrayList<Rect>();
        posRects.add(new Rect(23, 24, 913, 759));
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/13/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_1_13", "frameitem/one_pic/13/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(1);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_1_14 lands at position 5. Its slot from (24, 23) to (914, 914) is 890 by 891, close to
     * square, with assets from one_pic/14.
     */
    private void init_item_1_14() {
        List<Rect> posRects = new ArrayList<Rect>();
        posRects.add(new Rect(24, 23, 914, 914));
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/14/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_1_14", "frameitem/one_pic/14/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(1);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_1_15 lands at position 3. Its slot from (80, 167) to (800, 626) measures 720 by 459,
     * with assets from one_pic/15.
     */
    private void init_item_1_15() {
        List<Rect> posRects = new ArrayList<Rect>();
        posRects.add(new Rect(80, 167, 800, 626));
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/15/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_1_15", "frameitem/one_pic/15/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(1);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_1_16 lands at position 9. Its slot from (80, 80) to (800, 800) is a 720-unit square,
     * the same values item_1_17 and item_1_19 use; the three differ only in name and asset folder.
     */
    private void init_item_1_16() {
        List<Rect> posRects = new ArrayList<Rect>();
        posRects.add(new Rect(80, 80, 800, 800));
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/16/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_1_16", "frameitem/one_pic/16/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(1);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_1_17 lands at position 10. It repeats the 720-unit square of item_1_16 as a separate
     * Rect instance, so changing one template's Rect leaves the other untouched.
     */
    private void init_item_1_17() {
        List<Rect> posRects = new ArrayList<Rect>();
        posRects.add(new Rect(80, 80, 800, 800));
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/17/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_1_17", "frameitem/one_pic/17/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(1);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_1_18 lands at position 11. Its slot from (80, 246) to (800, 466) is 720 by 220, the
     * flattest slot in the one-slot group.
     */
    private void init_item_1_18() {
        List<Rect> posRects = new ArrayList<Rect>();
        posRects.add(new Rect(80, 246, 800, 466));
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/18/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_1_18", "frameitem/one_pic/18/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(1);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_1_19 has the highest suffix but is called fifth, at position 4. It uses the same
     * 720-unit square slot as items 16 and 17.
     */
    private void init_item_1_19() {
        List<Rect> posRects = new ArrayList<Rect>();
        posRects.add(new Rect(80, 80, 800, 800));
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/19/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_1_19", "frameitem/one_pic/19/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(1);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * Two-slot template item_2_01, at position 0 for count 2 and 18 for -1. rect1 and shape1 are
     * added first and rect2 and shape2 second, so each mask sits at the same index as its Rect.
     * mask1.png and mask2.png in two_pic/1 are separate files.
     */
    private void init_item_2_01() {
        List<Rect> posRects = new ArrayList<Rect>();
        // Read in Rect's left, top, right, bottom order, these two slots overlap: columns 310 to
        // 576 on rows 400 to 454 fall inside both.
        Rect rect1 = new Rect(310, 46, 576, 454);
        Rect rect2 = new Rect(50, 400, 670, 530);
        posRects.add(rect1);
        posRects.add(rect2);
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();

        // Each shape repeats the same four setter calls; only the file name differs between shape1
        // and shape2.
        FrameCollageItemRes shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/two_pic/1/mask1.png");
        shape1.setShapeOuter(false);
        FrameCollageItemRes shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/two_pic/1/mask2.png");
        shape2.setShapeOuter(false);

        // Adding the shapes in the same order as the Rects keeps shapes.get(i) at the same index
        // as posRects.get(i). Swapping these two adds would put mask2 at index 0 beside rect1.
        shapes.add(shape1);
        shapes.add(shape2);

        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_2_01", "frameitem/two_pic/1/new_Imy.png", posRects, shapes);
        // Pager 2 marks this entry as part of the two-slot group, matching its two Rects and two
        // shapes.
        imageCollageRes.setPager(2);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_2_02 sits at position 2 (20 under -1). Both masks come from two_pic/2, and the four
     * numbers of each Rect go to the constructor exactly as written.
     */
    private void init_item_2_02() {
        List<Rect> posRects = new ArrayList<Rect>();
        Rect rect1 = new Rect(60, 58, 386, 844);
        Rect rect2 = new Rect(522, 58, 379, 844);
        posRects.add(rect1);
        posRects.add(rect2);
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();

        FrameCollageItemRes shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/two_pic/2/mask1.png");
        shape1.setShapeOuter(false);

        FrameCollageItemRes shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/two_pic/2/mask2.png");
        shape2.setShapeOuter(false);

        shapes.add(shape1);
        shapes.add(shape2);

        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_2_02", "frameitem/two_pic/2/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(2);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_2_03 sits at position 4 (22 under -1). Its two Rects share the values 58 and 844 and
     * differ in the other two, and its masks are mask1 and mask2 from two_pic/3.
     */
    private void init_item_2_03() {
        List<Rect> posRects = new ArrayList<Rect>();
        Rect rect1 = new Rect(58, 60, 844, 386);
        Rect rect2 = new Rect(58, 522, 844, 379);
        posRects.add(rect1);
        posRects.add(rect2);
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();

        FrameCollageItemRes shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/two_pic/3/mask1.png");
        shape1.setShapeOuter(false);
        FrameCollageItemRes shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/two_pic/3/mask2.png");
        shape2.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_2_03", "frameitem/two_pic/3/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(2);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_2_04 is called second in init_2 despite its suffix, so it sits at position 1 (19 under
     * -1). Its slots use the values 278, 20, 652, 488 and 110, 442, 458, 450, with two distinct
     * masks from two_pic/4.
     */
    private void init_item_2_04() {
        List<Rect> posRects = new ArrayList<Rect>();
        Rect rect1 = new Rect(278, 20, 652, 488);
        Rect rect2 = new Rect(110, 442, 458, 450);
        posRects.add(rect1);
        posRects.add(rect2);
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();

        FrameCollageItemRes shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/two_pic/4/mask1.png");
        shape1.setShapeOuter(false);
        FrameCollageItemRes shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/two_pic/4/mask2.png");
        shape2.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_2_04", "frameitem/two_pic/4/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(2);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_2_05 is the last two-slot entry, at position 6 (24 under -1). Its Rects use 37, 21,
     * 531, 569 and 354, 359, 574, 574, with masks from two_pic/5.
     */
    private void init_item_2_05() {
        List<Rect> posRects = new ArrayList<Rect>();
        Rect rect1 = new Rect(37, 21, 531, 569);
        Rect rect2 = new Rect(354, 359, 574, 574);
        posRects.add(rect1);
        posRects.add(rect2);
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();

        FrameCollageItemRes shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/two_pic/5/mask1.png");
        shape1.setShapeOuter(false);
        FrameCollageItemRes shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/two_pic/5/mask2.png");
        shape2.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_2_05", "frameitem/two_pic/5/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(2);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_2_06 sits at position 5 (23 under -1). Its first Rect is the only two-slot Rect whose
     * first value is 0, and its masks come from two_pic/6.
     */
    private void init_item_2_06() {
        List<Rect> posRects = new ArrayList<Rect>();
        Rect rect1 = new Rect(0, 316, 761, 604);
        Rect rect2 = new Rect(253, 44, 707, 545);
        posRects.add(rect1);
        posRects.add(rect2);
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();

        FrameCollageItemRes shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/two_pic/6/mask1.png");
        shape1.setShapeOuter(false);
        FrameCollageItemRes shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/two_pic/6/mask2.png");
        shape2.setShapeOuter(false);

        shapes.add(shape1);
        shapes.add(shape2);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_2_06", "frameitem/two_pic/6/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(2);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_2_07 sits at position 3 (21 under -1). Its two Rects share the last three values, 24,
     * 418 and 912, and differ only in the first: 24 against 518.
     */
    private void init_item_2_07() {
        List<Rect> posRects = new ArrayList<Rect>();
        Rect rect1 = new Rect(24, 24, 418, 912);
        Rect rect2 = new Rect(518, 24, 418, 912);
        posRects.add(rect1);
        posRects.add(rect2);
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();

        FrameCollageItemRes shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/two_pic/7/mask1.png");
        shape1.setShapeOuter(false);
        FrameCollageItemRes shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/two_pic/7/mask2.png");
        shape2.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_2_07", "frameitem/two_pic/7/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(2);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * Three-slot template item_3_01, at position 4 (29 under -1). All three shapes load
     * three_pic/1/mask1.png, each as its own object. The Rects share the last two values, 281 and
     * 702, and start at 60, 50 then 351, 170 then 639, 220.
     */
    private void init_item_3_01() {
        List<Rect> posRects = new ArrayList<Rect>();
        Rect rect1 = new Rect(60, 50, 281, 702);
        Rect rect2 = new Rect(351, 170, 281, 702);
        Rect rect3 = new Rect(639, 220, 281, 702);
        posRects.add(rect1);
        posRects.add(rect2);
        posRects.add(rect3);
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();

        FrameCollageItemRes shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/three_pic/1/mask1.png");
        shape1.setShapeOuter(false);
        FrameCollageItemRes shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/three_pic/1/mask1.png");
        shape2.setShapeOuter(false);
        FrameCollageItemRes shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/three_pic/1/mask1.png");
        shape3.setShapeOuter(false);
        // The three shapes are appended in slot order, so index 2 of shapes lines up with rect3 at
        // index 2 of posRects.
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_3_01", "frameitem/three_pic/1/new_Imy.png", posRects, shapes);
        // Pager 3 here, the value every three-slot builder sets.
        imageCollageRes.setPager(3);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_3_02 sits at position 3 (28 under -1). It uses three distinct mask files, mask1 to
     * mask3 from three_pic/2, added in the same order as rect1 to rect3.
     */
    private void init_item_3_02() {
        List<Rect> posRects = new ArrayList<Rect>();
        Rect rect1 = new Rect(66, 44, 844, 379);
        Rect rect2 = new Rect(384, 427, 548, 480);
        Rect rect3 = new Rect(50, 441, 478, 482);
        posRects.add(rect1);
        posRects.add(rect2);
        posRects.add(rect3);
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();

        FrameCollageItemRes shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/three_pic/2/mask1.png");
        shape1.setShapeOuter(false);
        FrameCollageItemRes shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/three_pic/2/mask2.png");
        shape2.setShapeOuter(false);
        FrameCollageItemRes shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/three_pic/2/mask3.png");
        shape3.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_3_02", "frameitem/three_pic/2/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(3);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_3_03 is the second three-slot entry, at position 1 (26 under -1), with three distinct
     * masks from three_pic/3.
     */
    private void init_item_3_03() {
        List<Rect> posRects = new ArrayList<Rect>();
        Rect rect1 = new Rect(422, 56, 502, 440);
        Rect rect2 = new Rect(34, 222, 440, 442);
        Rect rect3 = new Rect(340, 476, 546, 414);
        posRects.add(rect1);
        posRects.add(rect2);
        posRects.add(rect3);
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();

        FrameCollageItemRes shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/three_pic/3/mask1.png");
        shape1.setShapeOuter(false);
        FrameCollageItemRes shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/three_pic/3/mask2.png");
        shape2.setShapeOuter(false);
        FrameCollageItemRes shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/three_pic/3/mask3.png");
        shape3.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_3_03", "frameitem/three_pic/3/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(3);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_3_04 comes first in init_3, at position 0 (25 under -1). Its Rects are 56, 54, 448,
     * 446; 504, 22, 424, 424; and 198, 480, 542, 466.
     */
    private void init_item_3_04() {
        List<Rect> posRects = new ArrayList<Rect>();
        Rect rect1 = new Rect(56, 54, 448, 446);
        Rect rect2 = new Rect(504, 22, 424, 424);
        Rect rect3 = new Rect(198, 480, 542, 466);
        posRects.add(rect1);
        posRects.add(rect2);
        posRects.add(rect3);
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();

        FrameCollageItemRes shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/three_pic/4/mask1.png");
        shape1.setShapeOuter(false);
        FrameCollageItemRes shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/three_pic/4/mask2.png");
        shape2.setShapeOuter(false);
        FrameCollageItemRes shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/three_pic/4/mask3.png");
        shape3.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_3_04", "frameitem/three_pic/4/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(3);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_3_05 sits at position 5 (30 under -1). Its first Rect begins with 0, and its three
     * masks come from three_pic/5.
     */
    private void init_item_3_05() {
        List<Rect> posRects = new ArrayList<Rect>();
        Rect rect1 = new Rect(0, 458, 678, 481);
        Rect rect2 = new Rect(51, 220, 826, 508);
        Rect rect3 = new Rect(306, 38, 654, 440);
        posRects.add(rect1);
        posRects.add(rect2);
        posRects.add(rect3);
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();

        FrameCollageItemRes shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/three_pic/5/mask1.png");
        shape1.setShapeOuter(false);
        FrameCollageItemRes shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/three_pic/5/mask2.png");
        shape2.setShapeOuter(false);
        FrameCollageItemRes shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/three_pic/5/mask3.png");
        shape3.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_3_05", "frameitem/three_pic/5/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(3);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_3_06 sits at position 2 (27 under -1). rect1 uses 72, 31, 364, 898, and the other two
     * Rects share neither their first nor their second value with it.
     */
    private void init_item_3_06() {
        List<Rect> posRects = new ArrayList<Rect>();
        Rect rect1 = new Rect(72, 31, 364, 898);
        Rect rect2 = new Rect(499, 31, 403, 434);
        Rect rect3 = new Rect(494, 489, 408, 440);
        posRects.add(rect1);
        posRects.add(rect2);
        posRects.add(rect3);
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();

        FrameCollageItemRes shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/three_pic/6/mask1.png");
        shape1.setShapeOuter(false);
        FrameCollageItemRes shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/three_pic/6/mask2.png");
        shape2.setShapeOuter(false);
        FrameCollageItemRes shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/three_pic/6/mask3.png");
        shape3.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_3_06", "frameitem/three_pic/6/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(3);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_3_07 is the last three-slot entry, at position 7 (32 under -1), with masks mask1 to
     * mask3 from three_pic/7.
     */
    private void init_item_3_07() {
        List<Rect> posRects = new ArrayList<Rect>();
        Rect rect1 = new Rect(24, 23, 547, 552);
        Rect rect2 = new Rect(448, 133, 489, 494);
        Rect rect3 = new Rect(55, 449, 486, 489);
        posRects.add(rect1);
        posRects.add(rect2);
        posRects.add(rect3);
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();

        FrameCollageItemRes shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/three_pic/7/mask1.png");
        shape1.setShapeOuter(false);
        FrameCollageItemRes shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/three_pic/7/mask2.png");
        shape2.setShapeOuter(false);
        FrameCollageItemRes shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/three_pic/7/mask3.png");
        shape3.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_3_07", "frameitem/three_pic/7/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(3);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_3_08 sits at position 6 (31 under -1). All three of its Rects end with 572, and each
     * has its own mask file from three_pic/8.
     */
    private void init_item_3_08() {
        List<Rect> posRects = new ArrayList<Rect>();
        Rect rect1 = new Rect(254, 19, 454, 572);
        Rect rect2 = new Rect(27, 371, 453, 572);
        Rect rect3 = new Rect(480, 372, 468, 572);
        posRects.add(rect1);
        posRects.add(rect2);
        posRects.add(rect3);
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();

        FrameCollageItemRes shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/three_pic/8/mask1.png");
        shape1.setShapeOuter(false);
        FrameCollageItemRes shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/three_pic/8/mask2.png");
        shape2.setShapeOuter(false);
        FrameCollageItemRes shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/three_pic/8/mask3.png");
        shape3.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_3_08", "frameitem/three_pic/8/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(3);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * Four-slot template item_4_01, at position 3 (36 under -1). shape1 loads mask1.png and shapes
     * 2 to 4 all load mask2.png. Rects 2 to 4 share the values 436, 460 and 302 and differ only in
     * the second value: 40, 350, 646.
     */
    private void init_item_4_01() {
        List<Rect> posRects = new ArrayList<Rect>();
        Rect rect1 = new Rect(28, 37, 395, 898);
        Rect rect2 = new Rect(436, 40, 460, 302);
        Rect rect3 = new Rect(436, 350, 460, 302);
        Rect rect4 = new Rect(436, 646, 460, 302);
        posRects.add(rect1);
        posRects.add(rect2);
        posRects.add(rect3);
        posRects.add(rect4);
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();

        FrameCollageItemRes shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/four_pic/1/mask1.png");
        shape1.setShapeOuter(false);
        FrameCollageItemRes shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/four_pic/1/mask2.png");
        shape2.setShapeOuter(false);
        FrameCollageItemRes shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/four_pic/1/mask2.png");
        shape3.setShapeOuter(false);
        FrameCollageItemRes shape4 = new FrameCollageItemRes();
        shape4.setContext(mContext);
        shape4.setImageType(WBRes.LocationType.ASSERT);
        shape4.setImageFileName("frameitem/four_pic/1/mask2.png");
        shape4.setShapeOuter(false);


        // Adding the shapes in order 1 to 4 keeps each one at the index of its Rect, so the shared
        // mask2 file lands at indexes 1, 2 and 3.
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        shapes.add(shape4);

        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_4_01", "frameitem/four_pic/1/new_Imy.png", posRects, shapes);
        // Pager 4, matching the four Rects and four shapes.
        imageCollageRes.setPager(4);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_4_02 sits at position 4 (37 under -1) and follows the mask pattern of item_4_01: mask1
     * once, then mask2 three times. Rects 2 to 4 share 452, 300 and 460, with first values 30, 328
     * and 624.
     */
    private void init_item_4_02() {
        List<Rect> posRects = new ArrayList<Rect>();
        Rect rect1 = new Rect(37, 50, 898, 395);
        Rect rect2 = new Rect(30, 452, 300, 460);
        Rect rect3 = new Rect(328, 452, 300, 460);
        Rect rect4 = new Rect(624, 452, 300, 460);
        posRects.add(rect1);
        posRects.add(rect2);
        posRects.add(rect3);
        posRects.add(rect4);
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();

        FrameCollageItemRes shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/four_pic/2/mask1.png");
        shape1.setShapeOuter(false);
        FrameCollageItemRes shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/four_pic/2/mask2.png");
        shape2.setShapeOuter(false);
        FrameCollageItemRes shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/four_pic/2/mask2.png");
        shape3.setShapeOuter(false);
        FrameCollageItemRes shape4 = new FrameCollageItemRes();
        shape4.setContext(mContext);
        shape4.setImageType(WBRes.LocationType.ASSERT);
        shape4.setImageFileName("frameitem/four_pic/2/mask2.png");
        shape4.setShapeOuter(false);


        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        shapes.add(shape4);

        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_4_02", "frameitem/four_pic/2/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(4);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_4_03 sits at position 2 (35 under -1). All four shapes load four_pic/3/mask.png. Its
     * Rects take first values 38 or 490 and second values 34 or 480, and always end with 432, 436.
     */
    private void init_item_4_03() {
        List<Rect> posRects = new ArrayList<Rect>();
        Rect rect1 = new Rect(38, 34, 432, 436);
        Rect rect2 = new Rect(490, 34, 432, 436);
        Rect rect3 = new Rect(38, 480, 432, 436);
        Rect rect4 = new Rect(490, 480, 432, 436);
        posRects.add(rect1);
        posRects.add(rect2);
        posRects.add(rect3);
        posRects.add(rect4);
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();

        FrameCollageItemRes shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/four_pic/3/mask.png");
        shape1.setShapeOuter(false);
        FrameCollageItemRes shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/four_pic/3/mask.png");
        shape2.setShapeOuter(false);
        FrameCollageItemRes shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/four_pic/3/mask.png");
        shape3.setShapeOuter(false);
        FrameCollageItemRes shape4 = new FrameCollageItemRes();
        shape4.setContext(mContext);
        shape4.setImageType(WBRes.LocationType.ASSERT);
        shape4.setImageFileName("frameitem/four_pic/3/mask.png");
        shape4.setShapeOuter(false);


        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        shapes.add(shape4);

        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_4_03", "frameitem/four_pic/3/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(4);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_4_04 sits at position 1 (34 under -1) and uses four distinct masks, mask1 to mask4 from
     * four_pic/4, one per Rect in order.
     */
    private void init_item_4_04() {
        List<Rect> posRects = new ArrayList<Rect>();
        Rect rect1 = new Rect(26, 44, 300, 416);
        Rect rect2 = new Rect(322, 46, 605, 386);
        Rect rect3 = new Rect(28, 480, 434, 436);
        Rect rect4 = new Rect(504, 458, 420, 458);
        posRects.add(rect1);
        posRects.add(rect2);
        posRects.add(rect3);
        posRects.add(rect4);
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();

        FrameCollageItemRes shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/four_pic/4/mask1.png");
        shape1.setShapeOuter(false);
        FrameCollageItemRes shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/four_pic/4/mask2.png");
        shape2.setShapeOuter(false);
        FrameCollageItemRes shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/four_pic/4/mask3.png");
        shape3.setShapeOuter(false);
        FrameCollageItemRes shape4 = new FrameCollageItemRes();
        shape4.setContext(mContext);
        shape4.setImageType(WBRes.LocationType.ASSERT);
        shape4.setImageFileName("frameitem/four_pic/4/mask4.png");
        shape4.setShapeOuter(false);


        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        shapes.add(shape4);

        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_4_04", "frameitem/four_pic/4/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(4);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_4_05 comes first in init_4, at position 0 (33 under -1), with four distinct masks from
     * four_pic/5 added in Rect order.
     */
    private void init_item_4_05() {
        List<Rect> posRects = new ArrayList<Rect>();
        Rect rect1 = new Rect(38, 266, 450, 452);
        Rect rect2 = new Rect(305, 31, 459, 394);
        Rect rect3 = new Rect(480, 290, 472, 391);
        Rect rect4 = new Rect(281, 558, 480, 380);
        posRects.add(rect1);
        posRects.add(rect2);
        posRects.add(rect3);
        posRects.add(rect4);
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();

        FrameCollageItemRes shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/four_pic/5/mask1.png");
        shape1.setShapeOuter(false);
        FrameCollageItemRes shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/four_pic/5/mask2.png");
        shape2.setShapeOuter(false);
        FrameCollageItemRes shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/four_pic/5/mask3.png");
        shape3.setShapeOuter(false);
        FrameCollageItemRes shape4 = new FrameCollageItemRes();
        shape4.setContext(mContext);
        shape4.setImageType(WBRes.LocationType.ASSERT);
        shape4.setImageFileName("frameitem/four_pic/5/mask4.png");
        shape4.setShapeOuter(false);


        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        shapes.add(shape4);

        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_4_05", "frameitem/four_pic/5/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(4);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * item_4_06 is the last four-slot entry, at position 5 (38 under -1). Its masks run mask1,
     * mask2, mask2, mask1. rect1 and rect4 share 66, 822 and 274 and both get mask1, while rect2
     * and rect3 share 308, 326 and 340 and both get mask2.
     */
    private void init_item_4_06() {
        List<Rect> posRects = new ArrayList<Rect>();
        Rect rect1 = new Rect(66, 22, 822, 274);
        Rect rect2 = new Rect(116, 308, 326, 340);
        Rect rect3 = new Rect(506, 308, 326, 340);
        Rect rect4 = new Rect(66, 664, 822, 274);
        posRects.add(rect1);
        posRects.add(rect2);
        posRects.add(rect3);
        posRects.add(rect4);
        List<FrameCollageItemRes> shapes = new ArrayList<FrameCollageItemRes>();

        FrameCollageItemRes shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/four_pic/6/mask1.png");
        shape1.setShapeOuter(false);
        FrameCollageItemRes shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/four_pic/6/mask2.png");
        shape2.setShapeOuter(false);
        FrameCollageItemRes shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/four_pic/6/mask2.png");
        shape3.setShapeOuter(false);
        FrameCollageItemRes shape4 = new FrameCollageItemRes();
        shape4.setContext(mContext);
        shape4.setImageType(WBRes.LocationType.ASSERT);
        shape4.setImageFileName("frameitem/four_pic/6/mask1.png");
        shape4.setShapeOuter(false);


        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        shapes.add(shape4);

        FrameCollageRes imageCollageRes = withAssetFrameCollageRes("item_4_06", "frameitem/four_pic/6/new_Imy.png", posRects, shapes);
        imageCollageRes.setPager(4);
        mCollageResList.add(imageCollageRes);
    }

    /**
     * Wraps a template's name, icon path, slot Rects and masks in a new FrameCollageRes. It reads
     * mContext, so it relies on the constructor having set that field first. Each caller builds
     * fresh lists for every call, so no two templates receive the same list objects.
     */
    private FrameCollageRes withAssetFrameCollageRes(String filterName, String assetPath, List<Rect> posRects, List<FrameCollageItemRes> shapes) {
        FrameCollageRes fcRes = new FrameCollageRes();
        fcRes.setName(filterName);
        // The icon is always typed ASSERT, the same location type every mask in this class uses.
        fcRes.setIconType(WBRes.LocationType.ASSERT);
        fcRes.setIconFileName(assetPath);
        fcRes.setPosRect(posRects);
        fcRes.setShapes(shapes);
        fcRes.setContext(mContext);

        return fcRes;
    }

    /**
     * Returns the current list size: 18, 7, 8 or 6 for count 1 to 4, 39 for -1, and 0 for any
     * other count.
     */
    @Override
    public int getCount() {
        return mCollageResList.size();
    }

    /**
     * Returns the stored entry at that position, using the order set by the init methods.
     * ArrayList.get throws IndexOutOfBoundsException for a negative position or one at or beyond
     * getCount. The same object comes back on every call, so changes made through it show up in
     * later lookups.
     */
    @Override
    public WBRes getRes(int position) {
        return mCollageResList.get(position);
    }

    public boolean isRes(String name) {
        return false;
    }

    public WBRes getRes(String name) {
        return null;
    }
}
