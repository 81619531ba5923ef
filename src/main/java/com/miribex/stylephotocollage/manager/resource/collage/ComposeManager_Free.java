/*
 * Holds two catalogues of free-form collage frames and hands them out by FreeComposeType. Each
 * frame is a named FrameLayoutInfo_Free whose slots are ComposeLayoutInfo_Free objects, each with
 * a centre Point, an isCenterAlignMode flag, a rotateRadius value and a scale. allItems builds a
 * catalogue the first time it finds that catalogue's list empty, using preInstall for COMPOSE_11
 * and preRectInstall for COMPOSE_43, and keeps returning the same cached list afterwards. Both
 * builders name each frame from a group prefix plus a per-group index. Each slot is filled and
 * then passed on through LayoutUtils.addComposeLayout or addLayoutInfo, and each finished frame is
 * passed with the target list to LayoutUtils.newFrameLayout when the next frame starts.
 * itemsOfPhotoNumber sits on top of allItems and keeps only the frames whose layoutInfoes count
 * equals a requested number.
 */
package com.miribex.stylephotocollage.manager.resource.collage;

import android.graphics.Point;

import app.color.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance owns its own two catalogue lists, and no state here is static, so separate
 * ComposeManager_Free objects build and cache separate copies. The lists change only through
 * allItems, which fills a list the first time it finds it empty. Nothing here synchronises access
 * to them.
 */
public class ComposeManager_Free {

    /**
     * Catalogue for FreeComposeType.COMPOSE_11. It starts empty, and allItems reads that emptiness
     * as "not built yet" and then runs preInstall to fill it. allItems returns this very list
     * object, not a copy. Anything a caller adds or removes is therefore seen by every later
     * caller of this instance, and a caller that clears it causes a full rebuild on the next
     * request.
     */
    private List<FrameLayoutInfo_Free> mFreeComposeList = new ArrayList<>();
    /**
     * Catalogue for FreeComposeType.COMPOSE_43. preRectInstall fills it under the same
     * empty-means-unbuilt rule. It is a separate list from mFreeComposeList, so requesting one
     * type never builds or touches the other type's frames.
     */
    private List<FrameLayoutInfo_Free> rectFreeComposeList = new ArrayList<>();

    /**
     * Chooses which catalogue allItems and itemsOfPhotoNumber work on. allItems compares the value
     * with ==, which is reliable for enum constants. A value that matches neither branch can only
     * be null, since there are just these two constants, and it yields a new empty list rather
     * than an exception.
     */
    public enum FreeComposeType {
        COMPOSE_11, COMPOSE_43
    }

    /**
     * Builds the COMPOSE_11 catalogue in nine groups, prefixed freeone to freenine: three frames
     * in the first group and six in each of the other eight, 51 in all. Every frame configures as
     * many slots as its prefix word names, for example three for each freethree frame and nine for
     * each freenine frame. allItems calls this only while mFreeComposeList is empty, so under
     * normal use it runs once per instance. Nothing here clears the list first, so running it over
     * a filled list would leave the old entries in place.
     */
    private void preInstall() {
        FrameLayoutInfo_Free frameInfo = new FrameLayoutInfo_Free();
        int i = 0;
        ComposeLayoutInfo_Free layoutInfo = new ComposeLayoutInfo_Free();
        // Multiplier applied to every scale literal in this method. At 1, each product equals its
        // literal, for example 1.5f * 1 = 1.5 and 0.55f * 1 = 0.55. Changing it here resizes all
        // COMPOSE_11 slots together and leaves preRectInstall alone, because that method has its
        // own local copy.
        float scaleUnit = 1;
        //*********************************1**********************************//
        String preName = "freeone";
        // The first frame of the catalogue is created directly rather than through
        // LayoutUtils.newFrameLayout, because there is no earlier frame yet to pass along with the
        // list.
        frameInfo = new FrameLayoutInfo_Free();
        i = 0;
        // ++i runs before the concatenation, so the name is built with i = 1: "freeone" + "" + 1
        // gives "freeone1". Each later frame of the group calls ++i again, which produces freeone2
        // and then freeone3.
        frameInfo.setName(preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        // Slot centres are integer android.graphics.Point values. 153 is the recurring middle
        // coordinate: mirrored slots in later frames sum to 306 around it, for example x = 92 with
        // x = 214, or y = 61 with y = 245.
        layoutInfo.position = new Point(153, 153);
        // isCenterAlignMode is set to true before the slot is handed to the frame. The slots
        // configured below in this method set it to true as well.
        layoutInfo.isCenterAlignMode = true;
        // The three freeone frames share one position and one scale and differ only in
        // rotateRadius: 0.0 here, then -0.3 and 0.3, which are equal in size and opposite in sign.
        layoutInfo.rotateRadius = 0.0f;
        // 1.5 is the largest scale in this method. Only the single-slot freeone frames and the
        // large slot of freetwo1 use it.
        layoutInfo.scale = 1.5f * scaleUnit;
        // A one-slot frame has no later slot that would call LayoutUtils.addComposeLayout, so its
        // only slot is attached with addLayoutInfo directly. The same call also attaches the last
        // slot of every multi-slot frame below.
        frameInfo.addLayoutInfo(layoutInfo);


        // Frame boundary. The finished freeone1 is passed with mFreeComposeList to
        // LayoutUtils.newFrameLayout. The returned object, named with the next index (freeone2),
        // becomes the frame that the following lines fill. This method never adds freeone1 to the
        // list itself; its only direct add comes after the last frame.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 153);
        layoutInfo.isCenterAlignMode = true;
        // -0.3 here and 0.3 in freeone3 are the largest rotateRadius magnitudes in this method.
        // The four-slot fans further down reach the same ±0.3 at their outer slots.
        layoutInfo.rotateRadius = -0.3f;
        layoutInfo.scale = 1.5f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freeone3 ends the first group. It stays the current frame until the first newFrameLayout
        // call of the freetwo group hands it on.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.3f;
        layoutInfo.scale = 1.5f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);

        //*********************************2**********************************//
        preName = "freetwo";
        // The index restarts for each group, so the next name is "freetwo1", not "freetwo4". Only
        // the prefix and the index together keep names distinct across groups. Without this reset,
        // names would continue from the previous group's count.
        i = 0;
        // freetwo1; this call hands on the previous group's last frame, freeone3. The frame stacks
        // a large slot and a small one on the same column x = 153: scale 1.5 at y = 100 and 0.8 at
        // y = 230, so the centres are 130 apart.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 100);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 1.5f * scaleUnit;

        // From the second slot on, the previous slot, fully set, goes to
        // LayoutUtils.addComposeLayout together with the frame. The lines that follow set fields
        // on the object that call returns. That is why each slot's fields are all assigned before
        // the next addComposeLayout call, and why the object configured last is the one that
        // reaches addLayoutInfo.
        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(153, 230);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.8f * scaleUnit;
        // The final slot of a frame is attached with addLayoutInfo because no further
        // addComposeLayout call follows it. Without this line, this method would never pass the
        // last configured slot to the frame.
        frameInfo.addLayoutInfo(layoutInfo);


        // freetwo2: two equal 1.1 slots on a diagonal at (206, 106) and (100, 200). Going from the
        // first to the second, x falls by 106 and y rises by 94, and rotateRadius moves from -0.05
        // to 0.2.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(206, 106);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.05f;
        layoutInfo.scale = 1.1f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(100, 200);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 1.1f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freetwo3 runs the opposite diagonal to freetwo2's. Both 1.1 slots are offset by exactly
        // 100 on each axis, (106, 106) and (206, 206), and their rotateRadius values, -0.1 and
        // 0.1, cancel.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(106, 106);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 1.1f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(206, 206);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 1.1f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freetwo4 pairs unequal sizes: scale 1.3 at (115, 180) and 0.8 at (230, 80). Their
        // rotateRadius values, 0.2 and -0.3, have opposite signs.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(115, 180);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 1.3f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(230, 80);
        // Here rotateRadius is stored before isCenterAlignMode. These are independent field
        // stores, all finished before the slot is handed on, so their order inside a block has no
        // effect.
        layoutInfo.rotateRadius = -0.3f;
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freetwo5 has the widest size gap among the two-slot frames: 1.2 at (153, 198) against
        // 0.55 at (183, 61). The smaller slot is under half the larger, since 0.55 / 1.2 is about
        // 0.46.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 198);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 1.2f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(183, 61);
        layoutInfo.rotateRadius = -0.3f;
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.scale = 0.55f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freetwo6 is a mirrored pair on the row y = 153. x = 85 and x = 220 sit 68 and 67 from
        // 153, both slots use scale 0.8, and their rotateRadius values are 0.2 and -0.2.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(85, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(220, 153);
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        //*********************************3**********************************//
        preName = "freethree";
        // Group freethree: six frames of three slots each, named freethree1 to freethree6 because
        // i starts again from 0.
        i = 0;
        // freethree1: one 1.2 slot at (153, 204) and two 0.6 slots on the row y = 70. The two
        // small slots sit at x = 96 and x = 210, 57 either side of 153, and their rotateRadius
        // values, -0.2 and 0.2, mirror as well.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 204);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 1.2f * scaleUnit;

        // A three-slot frame calls addComposeLayout twice, once after each slot but the last. In
        // general, a frame with n slots makes n - 1 such calls and then one addLayoutInfo call,
        // which gives a single-slot frame zero calls.
        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(96, 70);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        // Third slot: x = 210 is 306 - 96, the mirror of the second slot's x, and its rotateRadius
        // of 0.2 is the negation of -0.2.
        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(210, 70);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freethree2: a 1.2 slot at (96, 153) beside a column of two 0.8 slots at x = 230. Their y
        // values, 75 and 231, are each 78 from 153, yet both use rotateRadius -0.2 rather than
        // opposite signs.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(96, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 1.2f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(230, 75);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(230, 231);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freethree3 lines up three equal 0.8 slots on a diagonal at (70, 70), (153, 153) and
        // (230, 235). The steps are 83 then 77 in x and 83 then 82 in y, and only the middle slot
        // has a nonzero rotateRadius, 0.2.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(70, 70);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(153, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(230, 235);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freethree4 gives all three slots one scale, 0.9, at (85, 85), (140, 221) and (230, 100),
        // with rotateRadius 0.2, -0.2 and -0.1.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(85, 85);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.9f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(140, 221);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.9f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(230, 100);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.scale = 0.9f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freethree5 reverses freethree1 vertically: the 1.2 slot moves to y = 100 and the 0.6
        // pair to y = 230. The pair keeps x = 96 and x = 210 and the same rotateRadius signs.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 100);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 1.2f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(96, 230);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(210, 230);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freethree6 runs freethree3's diagonal the other way: x = 70 and x = 230 swap places
        // while y stays 70, 153 and 235. It is the last freethree frame, and the first call of the
        // freefour group passes it on.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(230, 70);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(153, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(70, 235);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        //*********************************4**********************************//
        preName = "freefour";
        // Group freefour: six frames of four slots each, named freefour1 to freefour6.
        i = 0;
        // freefour1 places four 0.8 slots in a diamond. Two sit on x = 138 at y = 60 and y = 240,
        // 15 left of 153. The other two sit on y = 158 at x = 90 and x = 210, and this side pair
        // carries rotateRadius -0.2 and 0.2.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(138, 60);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(138, 240);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(90, 158);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(210, 158);
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freefour2: two 1.0 slots at (90, 216) and (210, 95), plus two 0.7 slots on the main
        // diagonal at (71, 71) and (235, 235). 71 + 235 is 306, so the diagonal pair is centred on
        // 153.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(90, 216);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.1f;
        // The literal 1.f is 1.0, so 1.f * scaleUnit is 1.0: the slot keeps its unscaled size
        // whenever scaleUnit is 1.
        layoutInfo.scale = 1.f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(210, 95);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.15f;
        layoutInfo.scale = 1.f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(71, 71);
        layoutInfo.rotateRadius = 0.15f;
        layoutInfo.scale = 0.7f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(235, 235);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.7f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freefour3: one 1.2 slot at (96, 153) and a column of three 0.6 slots whose y values, 60,
        // 153 and 246, are 93 apart. The middle slot sits at x = 225, 9 left of the outer two at x
        // = 234.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(96, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 1.2f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(234, 60);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.15f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(225, 153);
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(234, 246);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freefour4 turns freefour3's column into a row: 1.2 at (153, 100) with three 0.6 slots on
        // y = 247 at x = 70, 153 and 236, which are steps of 83.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 100);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 1.2f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(70, 247);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.15f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 247);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(236, 247);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freefour5 mirrors freefour3 in x. 96 becomes 210, and the column x values 234, 225, 234
        // become 72, 81, 72, so each pair sums to 306. The y values and rotateRadius values stay
        // the same.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(210, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 1.2f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(72, 60);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.15f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(81, 153);
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(72, 246);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freefour6 mirrors freefour4 in y: the big slot goes to y = 200 with its scale raised to
        // 1.3, and the three 0.6 slots move from y = 247 to y = 60. It ends the four-slot group.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 200);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 1.3f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(70, 60);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.15f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 60);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(236, 60);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        //*********************************5**********************************//
        preName = "freefive";
        // Group freefive: six frames of five slots each, named freefive1 to freefive6.
        i = 0;
        // freefive1: a row of three 0.6 slots at (76, 76), (153, 60) and (230, 76), with the
        // middle one 16 lower in y and rotateRadius running -0.1, 0 and 0.1. Two 0.8 slots follow
        // at y = 214, on x = 92 and x = 214.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(76, 76);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(153, 60);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 76);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(92, 214);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(214, 214);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freefive2: four 0.6 slots at the corners (75, 51), (225, 51), (75, 255) and (225, 255),
        // plus a 0.8 slot at (153, 153). All five use rotateRadius 0. The corner x values centre
        // on 150 and the y values on 153.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(75, 51);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(225, 51);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(75, 255);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(225, 255);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 153);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freefive3 scatters five equal 0.8 slots, with small rotateRadius values between -0.1 and
        // 0.12. No two of its slots share a row or a column.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(60, 143);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(143, 50);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(246, 123);
        layoutInfo.rotateRadius = 0.12f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(103, 246);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 240);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freefive4: two 0.8 slots stacked on x = 92 at y = 76 and 214, then a column of three 0.6
        // slots at x = 230, 214 and 230 with y = 61, 138 and 230.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(92, 76);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(92, 214);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 61);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(214, 138);
        layoutInfo.rotateRadius = 0.05f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 230);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freefive5: three 0.6 slots along y = 230 to 246, then two 0.8 slots on y = 92 at x = 92
        // and x = 214. The 0.8 pair takes rotateRadius -0.1 and -0.2, not a mirrored pair of
        // signs.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(76, 230);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(153, 246);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 230);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(92, 92);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(214, 92);
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freefive6 is freefive4 mirrored in x: each x becomes 306 minus the old value, so 92
        // turns into 214 and 230 into 76. The y values, scales and rotateRadius values stay as
        // they were.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(214, 76);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(214, 214);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(76, 61);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(92, 138);
        layoutInfo.rotateRadius = 0.05f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(76, 230);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        //*********************************6**********************************//
        preName = "freesix";
        // Group freesix: six frames of six slots each, named freesix1 to freesix6.
        i = 0;
        // freesix1: two 0.9 slots at opposite corners, (102, 75) and (204, 225), whose x values
        // sum to 306. Four 0.5 slots sit in two pairs: x = 225 at y = 45 and 125, and x = 75 at y
        // = 185 and 250.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(102, 75);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.9f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(225, 45);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(225, 125);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(75, 185);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(75, 250);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(204, 225);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.9f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freesix2: one 1.2 slot at (200, 183) and five 0.6 slots in an L shape. Three lie on x =
        // 45 at y = 46, 138 and 230, steps of 92, and two more lie on y = 46 at x = 145 and 245.
        // The first small slot added is the middle of the column, so slot order here does not
        // follow position.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(200, 183);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.05f;
        layoutInfo.scale = 1.2f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(45, 138);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(45, 230);
        layoutInfo.rotateRadius = 0.05f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(45, 46);
        layoutInfo.rotateRadius = 0.05f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(145, 46);
        layoutInfo.rotateRadius = -0.05f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(245, 46);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freesix3 is a regular grid of six 0.6 slots: columns x = 92 and 214, rows y = 61, 153
        // and 245, each row 92 from the next. 92 + 214 and 61 + 245 both come to 306.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(92, 61);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(214, 61);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(92, 153);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(214, 153);
        layoutInfo.rotateRadius = -0.05f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(92, 245);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(214, 245);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freesix4: two 1.0 slots on x = 199 at y = 76 and 230, and a column of four 0.5 slots on
        // x = 70 at y = 46, 110, 180 and 245. The column's steps are uneven: 64, 70 and 65.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(199, 76);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.05f;
        layoutInfo.scale = 1.0f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(199, 230);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 1.0f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(70, 46);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(70, 110);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(70, 180);
        layoutInfo.rotateRadius = 0.05f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(70, 245);
        layoutInfo.rotateRadius = 0.05f;
        layoutInfo.scale = 0.5f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freesix5 widens freesix3 into a 0.8 grid with columns x = 75 and 225 and rows y = 75,
        // 150 and 225, a step of 75 each way. rotateRadius varies per slot from -0.15 to 0.12.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(75, 75);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(75, 150);
        layoutInfo.rotateRadius = -0.15f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(75, 225);
        layoutInfo.rotateRadius = 0.12f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(225, 75);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(225, 150);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(225, 225);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freesix6 mirrors freesix4 in x: 199 becomes 107 and 70 becomes 236, each pair adding to
        // 306. Its two large slots both use rotateRadius -0.05, where freesix4 used 0.05 and 0.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(107, 76);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.05f;
        layoutInfo.scale = 1.0f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(107, 230);
        layoutInfo.rotateRadius = -0.05f;
        layoutInfo.scale = 1.0f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(236, 46);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(236, 110);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(236, 180);
        layoutInfo.rotateRadius = 0.05f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(236, 245);
        layoutInfo.rotateRadius = 0.05f;
        layoutInfo.scale = 0.5f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        //*********************************7**********************************//
        preName = "freeseven";
        // Group freeseven: six frames of seven slots each, named freeseven1 to freeseven6.
        i = 0;
        // freeseven1: seven 0.6 slots in rows of 2, 3 and 2 at y = 46, 138 and 240. The middle row
        // is evenly spaced at x = 61, 153 and 245, steps of 92. The last row ends at x = 200, not
        // the 214 used in the first row.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(92, 46);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(214, 46);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(61, 138);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 138);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(245, 138);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(92, 240);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(200, 240);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freeseven2: a 0.9 slot at (153, 153) between two rows of three 0.6 slots at y = 50 and y
        // = 250, in columns x = 60, 153 and 240. The outer columns are 93 and 87 from the centre.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.9f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(60, 50);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 50);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(240, 50);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(60, 250);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 250);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(240, 250);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freeseven3: a 1.2 slot at the centre, two 0.4 slots at x = 50 and 250 on its row, and
        // four 0.6 corner slots. The corner rotateRadius values run -0.2, 0.2, 0.2, -0.2, so the
        // two slots on each diagonal share a value.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 1.2f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(50, 153);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(250, 153);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(65, 55);
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(240, 55);
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(65, 245);
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(240, 245);
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freeseven4: three 0.8 slots on the left at x = 95, 80, 95 and y = 61, 153, 230. Four 0.6
        // slots zig-zag between x = 230 and 199 at y = 46, 107, 168 and 240. No slot in this frame
        // is rotated.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(95, 61);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(80, 153);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(95, 230);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 46);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(199, 107);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 168);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(199, 240);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freeseven5 has two columns. Four 0.5 slots on x = 70 sit at y = 61, 122, 183 and 244,
        // exactly 61 apart, with rotateRadius alternating -0.2 and 0.2. Three 0.7 slots on x = 199
        // sit at y = 61, 153 and 244, with rotateRadius 0.1, 0 and -0.1.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(70, 61);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(70, 122);
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(70, 183);
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(70, 244);
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(199, 61);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.7f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(199, 153);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.7f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(199, 244);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.7f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freeseven6: 1.1 at (100, 90) and two 0.5 slots stacked at x = 230. A row of four 0.6
        // slots follows on y = 224 at x = 50, 120, 180 and 240, with rotateRadius fanning -0.3,
        // -0.1, 0.1, 0.3, symmetric about 0.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(100, 90);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 1.1f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 45);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 130);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(50, 224);
        layoutInfo.rotateRadius = -0.3f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(120, 224);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(180, 224);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(240, 224);
        layoutInfo.rotateRadius = 0.3f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);

        //*********************************8**********************************//
        preName = "freeeight";
        // Group freeeight: six frames of eight slots each, named freeeight1 to freeeight6.
        i = 0;
        // freeeight1: four 0.8 slots on columns x = 92 and 214 and rows y = 61 and 235, with four
        // 0.4 slots on the middle row y = 153 at x = 61, 122, 183 and 245. The row's steps are 61,
        // 61 and 62.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(92, 61);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(214, 61);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(92, 235);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(214, 235);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(61, 153);
        layoutInfo.rotateRadius = 0.0f;
        // 0.4 is the smallest scale in this method, one sixth of 1.5 (the largest) is 0.25, so the
        // ratio between the biggest and smallest slot sizes here is 1.5 / 0.4 = 3.75.
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(122, 153);
        layoutInfo.rotateRadius = 0.05f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(183, 153);
        layoutInfo.rotateRadius = -0.05f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(245, 153);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.4f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freeeight2: one 1.0 slot at (107, 76), two 0.4 slots down x = 245 at y = 47 and 110,
        // three 0.4 slots on y = 183 at x = 61, 153 and 245, and two 0.6 slots on y = 260. The
        // slot at (245, 183) continues the x = 245 column, 73 past the one at y = 110.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(107, 76);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 1.f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(245, 47);
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(245, 110);
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(61, 183);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 183);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(245, 183);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(76, 260);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 260);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freeeight3: eight unrotated 0.6 slots in four rows of two. Rows y = 46 and y = 199 use x
        // = 107 and 230, row y = 107 uses x = 76 and 199, and row y = 260 uses x = 76 and 230.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(107, 46);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 46);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(76, 107);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(199, 107);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(107, 199);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 199);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(76, 260);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 260);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freeeight4: six 0.8 slots in two columns, x = 60 and 240, each at y = 75, 150 and 225,
        // plus two more on x = 153 at y = 100 and 200. The side columns are added first and the
        // centre pair last.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(60, 75);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(60, 150);
        layoutInfo.rotateRadius = -0.15f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(60, 225);
        layoutInfo.rotateRadius = 0.12f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(240, 75);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(240, 150);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(240, 225);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 100);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 200);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freeeight5: a 0.9 centre slot; four slots on y = 50 with scales 0.4, 0.5, 0.5, 0.4, so
        // the inner pair is the larger; and three 0.6 slots on y = 250.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.9f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(50, 50);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(120, 50);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(180, 50);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(250, 50);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(60, 250);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 250);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(240, 250);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freeeight6: 1.0 at (200, 76), a 0.6 pair stacked on x = 70 at y = 47 and 110 with
        // rotateRadius 0.2 and -0.2, a 0.6 pair on y = 260, and a row of three 0.4 slots on y =
        // 183. It is the last frame of its group.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(200, 76);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 1.0f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(70, 47);
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(70, 110);
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(76, 260);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 260);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(61, 183);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 183);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(245, 183);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.4f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);

        //*********************************9**********************************//
        preName = "freenine";
        // Group freenine: the final six frames, nine slots each. After the last of them the method
        // adds the current frame to the list itself.
        i = 0;
        // freenine1: 0.9 at the centre with 0.5 slots on either side at x = 55 and 245 on y = 153,
        // plus two 0.6 rows of three at y = 46 and y = 245 in columns 60, 153 and 245.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.9f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(55, 153);
        layoutInfo.rotateRadius = 0.15f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(245, 153);
        layoutInfo.rotateRadius = -0.05f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(60, 46);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 46);
        layoutInfo.rotateRadius = -0.05f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(245, 46);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(60, 245);
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 245);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(245, 245);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freenine2: a 1.1 centre slot framed by two rows of four 0.5 slots. The row at the
        // smaller y alternates y = 40, 35, 40, 35. The other row is listed with x falling from 250
        // to 52, at y between 250 and 264. No slot in this frame is rotated.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 1.1f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(45, 40);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(110, 35);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(178, 40);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(250, 35);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(250, 250);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(183, 264);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(120, 262);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(52, 260);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.5f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freenine3: a 0.8 pair on x = 72 at y = 62 and 160, a 2 by 2 block of 0.6 slots at x =
        // 168 and 260 and y = 55 and 140, and a 0.6 row on y = 235 whose outer slots carry
        // rotateRadius -0.2 and 0.2.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(72, 62);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(72, 160);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(168, 55);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(260, 55);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(168, 140);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(260, 140);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(61, 235);
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 235);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(245, 235);
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freenine4: 1.0 at (80, 90), a 2 by 2 block of 0.5 slots at x = 183 and 255 and y = 45
        // and 130, and the same four-slot 0.6 fan on y = 224 as freeseven6, with rotateRadius from
        // -0.3 to 0.3.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(80, 90);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 1.f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(183, 45);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(255, 45);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(183, 130);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(255, 130);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(50, 224);
        layoutInfo.rotateRadius = -0.3f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(120, 224);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(180, 224);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(240, 224);
        layoutInfo.rotateRadius = 0.3f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freenine5: 1.0 at (115, 91), two 0.5 slots on x = 234 at y = 61 and 122, then two rows
        // of three 0.5 slots at y = 183 and 244 in columns 71, 153 and 234. The x = 234 column
        // thus holds four slots spaced 61 apart.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(115, 91);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 1.f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(234, 61);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(234, 122);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(71, 183);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 183);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(234, 183);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(71, 244);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 244);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(234, 244);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freenine6 is the last frame of this method: 1.0 at (226, 216), and a 2 by 2 block of 0.5
        // slots at x = 51 and 123 and y = 176 and 261, listed starting from (123, 261). The
        // four-slot 0.6 fan moves to y = 82.
        frameInfo = LayoutUtils.newFrameLayout(mFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(226, 216);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 1.f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(123, 261);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(51, 261);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(123, 176);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(51, 176);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(50, 82);
        layoutInfo.rotateRadius = -0.3f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(120, 82);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(180, 82);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(240, 82);
        layoutInfo.rotateRadius = 0.3f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);

        // No newFrameLayout call follows freenine6, so this is the only place it is put into
        // mFreeComposeList. If a frame is appended after freenine6, it needs its own
        // newFrameLayout call, and this add must stay after it so that the new last frame is the
        // one added here.
        mFreeComposeList.add(frameInfo);
    }

    /**
     * Builds the COMPOSE_43 catalogue into rectFreeComposeList, following the same steps as
     * preInstall. It has the same nine prefixes and 51 frames, and each frame's slot count again
     * equals its prefix word. Names carry "frame_rect_" before the index. Most slot values match
     * preInstall group by group but are written out separately, so an edit meant for both
     * catalogues must be made in both methods. freefiveframe_rect_2 already differs in one scale.
     */
    private void preRectInstall() {
        FrameLayoutInfo_Free frameInfo = new FrameLayoutInfo_Free();
        int i = 0;
        ComposeLayoutInfo_Free layoutInfo = new ComposeLayoutInfo_Free();
        // This scaleUnit is separate from preInstall's. At 1, each scale product equals its
        // literal, for example 1.3f * 1 = 1.3, and changing it here affects only the COMPOSE_43
        // slots.
        float scaleUnit = 1;
        //*********************************1**********************************//
        String preName = "freeoneframe_rect_";
        // Created directly, because there is no earlier frame to hand to
        // LayoutUtils.newFrameLayout with rectFreeComposeList.
        frameInfo = new FrameLayoutInfo_Free();
        i = 0;
        // i is still 0 here, and ++i makes it 1 before the name is built. The next two frames then
        // take indexes 2 and 3.
        frameInfo.setName(preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 1.5f * scaleUnit;
        // The only slot of freeoneframe_rect_1 is centred at (153, 153) with scale 1.5 and
        // rotateRadius 0. It is attached directly because no second slot follows.
        frameInfo.addLayoutInfo(layoutInfo);


        // Every frame boundary in this method passes rectFreeComposeList, not mFreeComposeList, so
        // these frames are handed to the COMPOSE_43 list. Passing the other field here would give
        // them to the COMPOSE_11 catalogue's list instead.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 153);
        layoutInfo.isCenterAlignMode = true;
        // freeoneframe_rect_2 and freeoneframe_rect_3 repeat the first slot with rotateRadius -0.3
        // and 0.3 respectively.
        layoutInfo.rotateRadius = -0.3f;
        layoutInfo.scale = 1.5f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // Third and last single-slot frame; its name, freeoneframe_rect_3, comes from i reaching
        // 3.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.3f;
        layoutInfo.scale = 1.5f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);

        //*********************************2**********************************//
        preName = "freetwoframe_rect_";
        // i restarts, so this group's names run from freetwoframe_rect_1 to freetwoframe_rect_6.
        i = 0;
        // freetwoframe_rect_1; this call hands on freeoneframe_rect_3. The frame stacks 1.5 at
        // (153, 100) over 0.8 at (153, 230), 130 apart on one column.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 100);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 1.5f * scaleUnit;

        // The configured slot goes to addComposeLayout with its frame, and the object returned
        // receives the next slot's values. The last slot of each frame goes through addLayoutInfo
        // instead.
        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(153, 230);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freetwoframe_rect_2: equal 1.1 slots whose centres, (206, 106) and (100, 200), are 106
        // apart in x and 94 in y.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(206, 106);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.05f;
        layoutInfo.scale = 1.1f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(100, 200);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 1.1f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freetwoframe_rect_3: 1.1 slots 100 apart on both axes, at (106, 106) and (206, 206),
        // with rotateRadius -0.1 and 0.1.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(106, 106);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 1.1f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(206, 206);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 1.1f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freetwoframe_rect_4: sizes 1.3 and 0.8. The smaller slot, at (230, 80), carries the
        // strongest rotateRadius of this group, -0.3.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(115, 180);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 1.3f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(230, 80);
        layoutInfo.rotateRadius = -0.3f;
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freetwoframe_rect_5: 1.2 at (153, 198) and 0.55 at (183, 61). 0.55 is the only scale in
        // this method that is not a whole multiple of 0.1.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 198);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 1.2f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(183, 61);
        layoutInfo.rotateRadius = -0.3f;
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.scale = 0.55f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freetwoframe_rect_6 closes the two-slot group with a mirrored 0.8 pair on y = 153 at x =
        // 85 and 220, with rotateRadius 0.2 and -0.2.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(85, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(220, 153);
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        //*********************************3**********************************//
        preName = "freethreeframe_rect_";
        // freethreeframe_rect_ group: six frames of three slots, so each makes two
        // addComposeLayout calls and one closing addLayoutInfo call.
        i = 0;
        // freethreeframe_rect_1: 1.2 at (153, 204), with a 0.6 pair on the row y = 70.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 204);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 1.2f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(96, 70);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        // The second small slot mirrors the first: x = 210 is 306 - 96, and its rotateRadius of
        // 0.2 is the negation of the first's -0.2.
        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(210, 70);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freethreeframe_rect_2: 1.2 at (96, 153) and two 0.8 slots on x = 230 at y = 75 and 231.
        // The pair is 156 apart and centred on y = 153.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(96, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 1.2f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(230, 75);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(230, 231);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freethreeframe_rect_3: three 0.8 slots climbing the diagonal through (153, 153). The two
        // ends, (70, 70) and (230, 235), have rotateRadius 0.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(70, 70);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(153, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(230, 235);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freethreeframe_rect_4: all three slots at scale 0.9, at (85, 85), (140, 221) and (230,
        // 100).
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(85, 85);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.9f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(140, 221);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.9f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(230, 100);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.scale = 0.9f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freethreeframe_rect_5: the 1.2 slot at y = 100, with the 0.6 pair moved to y = 230 at x
        // = 96 and 210.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 100);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 1.2f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(96, 230);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(210, 230);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freethreeframe_rect_6, the last of its group, uses the other diagonal: (230, 70), (153,
        // 153) and (70, 235).
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(230, 70);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(153, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(70, 235);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        //*********************************4**********************************//
        preName = "freefourframe_rect_";
        // freefourframe_rect_ group: six frames of four slots each.
        i = 0;
        // freefourframe_rect_1: a diamond of four 0.8 slots. Two sit on x = 138 at y = 60 and 240,
        // a span of 180. The other two sit on y = 158 at x = 90 and 210, a span of 120.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(138, 60);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(138, 240);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(90, 158);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(210, 158);
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freefourframe_rect_2: a 1.0 pair at (90, 216) and (210, 95), and a 0.7 pair at (71, 71)
        // and (235, 235), whose coordinates sum to 306 on each axis.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(90, 216);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 1.f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(210, 95);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.15f;
        layoutInfo.scale = 1.f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(71, 71);
        layoutInfo.rotateRadius = 0.15f;
        layoutInfo.scale = 0.7f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(235, 235);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.7f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freefourframe_rect_3: 1.2 at (96, 153) and a 0.6 column at x = 234, 225, 234. The
        // column's ends, y = 60 and 246, sum to 306.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(96, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 1.2f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(234, 60);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.15f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(225, 153);
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(234, 246);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freefourframe_rect_4: 1.2 at (153, 100) and a 0.6 row on y = 247 at x = 70, 153 and 236.
        // The ends sum to 306 around the middle slot.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 100);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 1.2f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(70, 247);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.15f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 247);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(236, 247);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freefourframe_rect_5: the big slot at (210, 153) and the 0.6 column at x = 72, 81, 72.
        // Each x is 306 minus its counterpart in freefourframe_rect_3.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(210, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 1.2f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(72, 60);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.15f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(81, 153);
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(72, 246);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freefourframe_rect_6: 1.3 at (153, 200) and a 0.6 row on y = 60 with rotateRadius 0.15,
        // 0 and 0.1.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 200);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 1.3f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(70, 60);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.15f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 60);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(236, 60);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        //*********************************5**********************************//
        preName = "freefiveframe_rect_";
        // freefiveframe_rect_ group: six frames of five slots each.
        i = 0;
        // freefiveframe_rect_1: three 0.6 slots at y = 76, 60, 76 with rotateRadius -0.1, 0, 0.1,
        // followed by a 0.8 pair at y = 214 on x = 92 and 214.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(76, 76);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(153, 60);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 76);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(92, 214);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(214, 214);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freefiveframe_rect_2: four unrotated 0.6 corner slots at x = 75 or 225 and y = 51 or
        // 255, then a centre slot.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(75, 51);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(225, 51);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(75, 255);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(225, 255);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 153);
        layoutInfo.rotateRadius = 0f;
        // This centre slot uses scale 0.7, whereas the matching slot of freefive2 in preInstall
        // uses 0.8. The two catalogues are not exact copies, so compare both methods before
        // editing shared values.
        layoutInfo.scale = 0.7f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freefiveframe_rect_3: five equal 0.8 slots with rotateRadius between -0.1 and 0.12; the
        // largest y among them is 246.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(60, 143);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(143, 50);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(246, 123);
        layoutInfo.rotateRadius = 0.12f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(103, 246);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 240);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freefiveframe_rect_4: two 0.8 slots on x = 92 and then a 0.6 column whose middle slot,
        // at x = 214, sits 16 in from the outer two at x = 230.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(92, 76);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(92, 214);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 61);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(214, 138);
        layoutInfo.rotateRadius = 0.05f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 230);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freefiveframe_rect_5: the three 0.6 slots come first, on y = 230, 246 and 230, and the
        // 0.8 pair last, on y = 92.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(76, 230);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(153, 246);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 230);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(92, 92);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(214, 92);
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freefiveframe_rect_6 is freefiveframe_rect_4 mirrored in x, with 0.8 slots on x = 214
        // and the 0.6 column at x = 76, 92 and 76.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(214, 76);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.position = new Point(214, 214);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(76, 61);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(92, 138);
        layoutInfo.rotateRadius = 0.05f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(76, 230);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        //*********************************6**********************************//
        preName = "freesixframe_rect_";
        // freesixframe_rect_ group: six frames of six slots each.
        i = 0;
        // freesixframe_rect_1: two 0.9 slots at (102, 75) and (204, 225), and four 0.5 slots in
        // pairs on x = 225 and x = 75.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(102, 75);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.9f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(225, 45);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(225, 125);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(75, 185);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(75, 250);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(204, 225);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.9f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freesixframe_rect_2: 1.2 at (200, 183) and five 0.6 slots on x = 45 and on y = 46. The
        // slot at (45, 46) is the corner the two lines share.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(200, 183);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.05f;
        layoutInfo.scale = 1.2f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(45, 138);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(45, 230);
        layoutInfo.rotateRadius = 0.05f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(45, 46);
        layoutInfo.rotateRadius = 0.05f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(145, 46);
        layoutInfo.rotateRadius = -0.05f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(245, 46);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freesixframe_rect_3: a 2 by 3 grid of 0.6 slots with rows 92 apart, y = 61, 153 and 245,
        // and columns x = 92 and 214.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(92, 61);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(214, 61);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(92, 153);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(214, 153);
        layoutInfo.rotateRadius = -0.05f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(92, 245);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(214, 245);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freesixframe_rect_4: two 1.0 slots on x = 199 and four 0.5 slots on x = 70. The small
        // column spans 46 to 245, which is 199 in total.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(199, 76);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.05f;
        layoutInfo.scale = 1.0f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(199, 230);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 1.0f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(70, 46);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(70, 110);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(70, 180);
        layoutInfo.rotateRadius = 0.05f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(70, 245);
        layoutInfo.rotateRadius = 0.05f;
        layoutInfo.scale = 0.5f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freesixframe_rect_5: a 2 by 3 grid of 0.8 slots at x = 75 and 225 and y = 75, 150 and
        // 225, each step 75.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(75, 75);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(75, 150);
        layoutInfo.rotateRadius = -0.15f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(75, 225);
        layoutInfo.rotateRadius = 0.12f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(225, 75);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(225, 150);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(225, 225);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freesixframe_rect_6: two 1.0 slots on x = 107 and four 0.5 slots on x = 236, the
        // x-mirror of freesixframe_rect_4 about 153.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(107, 76);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.05f;
        layoutInfo.scale = 1.0f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(107, 230);
        layoutInfo.rotateRadius = -0.05f;
        layoutInfo.scale = 1.0f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(236, 46);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(236, 110);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(236, 180);
        layoutInfo.rotateRadius = 0.05f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(236, 245);
        layoutInfo.rotateRadius = 0.05f;
        layoutInfo.scale = 0.5f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        //*********************************7**********************************//
        preName = "freesevenframe_rect_";
        // freesevenframe_rect_ group: six frames of seven slots each.
        i = 0;
        // freesevenframe_rect_1: seven 0.6 slots in rows of 2, 3 and 2. Only the first slot, at
        // (92, 46), has the larger rotateRadius of 0.2.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(92, 46);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(214, 46);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(61, 138);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 138);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(245, 138);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(92, 240);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(200, 240);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freesevenframe_rect_2: 0.9 at the centre with two 0.6 rows at y = 50 and 250. The rows
        // are 200 apart, so each is 103 and 97 from 153.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.9f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(60, 50);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 50);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(240, 50);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(60, 250);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 250);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(240, 250);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freesevenframe_rect_3: 1.2 at the centre, a 0.4 slot on each side at x = 50 and 250, and
        // four 0.6 corner slots whose rotateRadius matches along each diagonal.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 1.2f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(50, 153);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(250, 153);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(65, 55);
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(240, 55);
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(65, 245);
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(240, 245);
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freesevenframe_rect_4: seven slots, all with rotateRadius 0. Three are 0.8 on the left
        // and four are 0.6 alternating between x = 230 and 199.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(95, 61);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(80, 153);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(95, 230);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 46);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(199, 107);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 168);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(199, 240);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freesevenframe_rect_5: a 0.5 column on x = 70 in steps of 61, and a 0.7 column on x =
        // 199 at y = 61, 153 and 244.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(70, 61);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(70, 122);
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(70, 183);
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(70, 244);
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(199, 61);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.7f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(199, 153);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.7f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(199, 244);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.7f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freesevenframe_rect_6: 1.1 at (100, 90), two 0.5 slots on x = 230 at y = 45 and 130 (85
        // apart), and the ±0.3 four-slot fan on y = 224.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(100, 90);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 1.1f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 45);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 130);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(50, 224);
        layoutInfo.rotateRadius = -0.3f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(120, 224);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(180, 224);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(240, 224);
        layoutInfo.rotateRadius = 0.3f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);

        //*********************************8**********************************//
        preName = "freeeightframe_rect_";
        // freeeightframe_rect_ group: six frames of eight slots each.
        i = 0;
        // freeeightframe_rect_1: a 0.8 rectangle of four slots at x = 92 or 214 and y = 61 or 235,
        // with four 0.4 slots along y = 153. The inner two 0.4 slots carry 0.05 and -0.05.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(92, 61);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(214, 61);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(92, 235);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(214, 235);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(61, 153);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(122, 153);
        layoutInfo.rotateRadius = 0.05f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(183, 153);
        layoutInfo.rotateRadius = -0.05f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(245, 153);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.4f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freeeightframe_rect_2: one 1.0 slot, five 0.4 slots and two 0.6 slots, 1 + 5 + 2 = 8.
        // The 0.4 slots at (245, 47) and (245, 110) carry 0.2 and -0.2.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(107, 76);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 1.f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(245, 47);
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(245, 110);
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(61, 183);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 183);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(245, 183);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(76, 260);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 260);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freeeightframe_rect_3: eight unrotated 0.6 slots at y = 46, 107, 199 and 260, two per
        // row.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(107, 46);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 46);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(76, 107);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(199, 107);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(107, 199);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 199);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(76, 260);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 260);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freeeightframe_rect_4: 0.8 columns at x = 60 and x = 240, 180 apart and each 93 or 87
        // from 153, plus two centre slots at y = 100 and 200.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(60, 75);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(60, 150);
        layoutInfo.rotateRadius = -0.15f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(60, 225);
        layoutInfo.rotateRadius = 0.12f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(240, 75);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(240, 150);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(240, 225);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 100);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 200);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.8f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freeeightframe_rect_5: a 0.9 centre slot, a row of four on y = 50 at x = 50, 120, 180
        // and 250, and a 0.6 row of three on y = 250.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.9f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(50, 50);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(120, 50);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(180, 50);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(250, 50);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(60, 250);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 250);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(240, 250);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freeeightframe_rect_6: 1.0 at (200, 76), two 0.6 pairs, and three 0.4 slots on y = 183
        // at x = 61, 153 and 245, about 92 apart.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(200, 76);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 1.0f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(70, 47);
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(70, 110);
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(76, 260);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(230, 260);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(61, 183);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 183);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.4f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(245, 183);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.4f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);

        //*********************************9**********************************//
        preName = "freenineframe_rect_";
        // freenineframe_rect_ group: the last six frames, nine slots each, after which the final
        // frame is added directly.
        i = 0;
        // freenineframe_rect_1: 0.9 at the centre, 0.5 slots at x = 55 and 245 on its row, and 0.6
        // rows of three at y = 46 and 245.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.9f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(55, 153);
        layoutInfo.rotateRadius = 0.15f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(245, 153);
        layoutInfo.rotateRadius = -0.05f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(60, 46);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 46);
        layoutInfo.rotateRadius = -0.05f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(245, 46);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(60, 245);
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 245);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(245, 245);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freenineframe_rect_2: a 1.1 centre slot and eight unrotated 0.5 slots. Four have y
        // between 35 and 40, and four have y between 250 and 264.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(153, 153);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 1.1f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(45, 40);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(110, 35);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(178, 40);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(250, 35);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(250, 250);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(183, 264);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(120, 262);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(52, 260);
        layoutInfo.rotateRadius = 0f;
        layoutInfo.scale = 0.5f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freenineframe_rect_3: two 0.8 slots at x = 72, a 2 by 2 block of 0.6 slots at x = 168
        // and 260, 92 apart, and a 0.6 row on y = 235.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(72, 62);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(72, 160);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.8f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(168, 55);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(260, 55);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(168, 140);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(260, 140);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(61, 235);
        layoutInfo.rotateRadius = -0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 235);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(245, 235);
        layoutInfo.rotateRadius = 0.2f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freenineframe_rect_4: 1.0 at (80, 90), a 0.5 block with columns 72 apart at x = 183 and
        // 255, and the four-slot fan on y = 224.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(80, 90);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 1.f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(183, 45);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(255, 45);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(183, 130);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(255, 130);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(50, 224);
        layoutInfo.rotateRadius = -0.3f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(120, 224);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(180, 224);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(240, 224);
        layoutInfo.rotateRadius = 0.3f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freenineframe_rect_5: 1.0 at (115, 91) and eight unrotated 0.5 slots on columns x = 71,
        // 153 and 234, at y values from 61 to 244.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(115, 91);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 1.f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(234, 61);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(234, 122);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(71, 183);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 183);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(234, 183);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(71, 244);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(153, 244);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(234, 244);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // freenineframe_rect_6 is the last frame built here: 1.0 at (226, 216), four 0.5 slots at
        // x = 51 or 123, and the 0.6 fan on y = 82.
        frameInfo = LayoutUtils.newFrameLayout(rectFreeComposeList, frameInfo, preName + "" + (++i));
        layoutInfo = new ComposeLayoutInfo_Free();
        layoutInfo.position = new Point(226, 216);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 1.f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(123, 261);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(51, 261);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(123, 176);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(51, 176);
        layoutInfo.rotateRadius = 0.0f;
        layoutInfo.scale = 0.5f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(50, 82);
        layoutInfo.rotateRadius = -0.3f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(120, 82);
        layoutInfo.rotateRadius = -0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(180, 82);
        layoutInfo.rotateRadius = 0.1f;
        layoutInfo.scale = 0.6f * scaleUnit;

        layoutInfo = LayoutUtils.addComposeLayout(frameInfo, layoutInfo);
        layoutInfo.isCenterAlignMode = true;
        layoutInfo.position = new Point(240, 82);
        layoutInfo.rotateRadius = 0.3f;
        layoutInfo.scale = 0.6f * scaleUnit;
        frameInfo.addLayoutInfo(layoutInfo);


        // As in preInstall, the final frame has no following newFrameLayout call, so it is added
        // to rectFreeComposeList here. Any frame appended later must keep this add as the method's
        // last step.
        rectFreeComposeList.add(frameInfo);
    }


    /**
     * Returns the cached catalogue for the type, building it first if its list is empty. The list
     * returned is the field itself, not a copy, so callers of this instance share it. The
     * emptiness check runs on every call: a list a caller has emptied is rebuilt on the next
     * request, and a list that still holds entries is returned unchanged.
     */
    public List<FrameLayoutInfo_Free> allItems(FreeComposeType type) {
        if (type == FreeComposeType.COMPOSE_11) {
            // size() == 0 is the only trigger for a build, and there is no separate built flag. A
            // list that has lost only some of its frames is therefore returned as it stands and is
            // not rebuilt.
            if (mFreeComposeList.size() == 0) {
                preInstall();
            }
            return mFreeComposeList;
        } else if (type == FreeComposeType.COMPOSE_43) {
            // COMPOSE_43 follows the same rule with rectFreeComposeList and preRectInstall.
            if (rectFreeComposeList.size() == 0) {
                preRectInstall();
            }
            return rectFreeComposeList;
        }
        // Reached only for a type that matches neither constant, which means null. A fresh empty
        // list is returned each time, so changes a caller makes to it affect nothing here.
        return new ArrayList<>();
    }

    /**
     * Filters one catalogue down to the frames whose layoutInfoes list holds exactly number
     * entries, keeping catalogue order. For example, number 3 returns the freethree frames if each
     * of their layoutInfoes lists holds three entries. A number that no frame matches, such as 0
     * or a negative value, gives an empty list. The result is always a new ArrayList, so removing
     * from it leaves the cache untouched.
     */
    public List<FrameLayoutInfo_Free> itemsOfPhotoNumber(FreeComposeType type, int number) {
        // Going through allItems triggers the lazy build, so the first filter request for a type
        // also pays the cost of building that type's catalogue.
        List<FrameLayoutInfo_Free> allItems = allItems(type);
        ArrayList<FrameLayoutInfo_Free> resultItems = new ArrayList<>();
        // Indexed loop over the shared cached list. The list is only read here, so the cache keeps
        // its contents and order.
        for (int i = 0; i < allItems.size(); i++) {
            FrameLayoutInfo_Free frameLayoutInfo = allItems.get(i);
            // Reads the layoutInfoes field directly and tests for equality, not "at least", so a
            // nine-slot frame is not returned for number 8.
            if (frameLayoutInfo.layoutInfoes.size() == number) {
                resultItems.add(frameLayoutInfo);
            }
        }
        // The result holds the same FrameLayoutInfo_Free objects as the cache, so changing a frame
        // through this list also changes it in the cached catalogue.
        return resultItems;
    }
}
