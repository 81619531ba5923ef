/*
 * Builds a fixed list of bordered frame resources for one frame shape and serves them by index
 * through getRes and getCount. The constructor fills the list once through setFrames, which runs
 * exactly one branch per recognised shape and appends entries made by createFrame. Each entry
 * points at a PNG under a folder tied to the shape (frame/1, frame/c, frame/s or frame/r) and
 * carries a border type and an aspect ratio. A shape matching no branch, null included, leaves the
 * list empty. Because setFrames is private and called only from the constructor, the contents
 * change afterwards only if outside code edits the public list.
 */
package app.frame;

import resource.ResProvider;
import meltavik.best.libcamera.Border.BorderInfo;
import meltavik.best.libcamera.Border.Resource.FrameBorderManager;

import java.util.ArrayList;

import org.obvivex.sysresource.resource.WBRes;

/**
 * The ResProvider index is simply the list position, so the order of add calls in setFrames is the
 * order callers see through getRes.
 */
public final class FrameBorderCatalog implements ResProvider {

    /**
     * Raw list that holds only BorderFrameRes objects; getRes depends on this when it casts, so
     * any other object placed here would make getRes throw ClassCastException for that index.
     */
    public final ArrayList frames;

    public FrameBorderCatalog(FrameBorderManager.FrameShape frameShape) {
        // The list has to exist before setFrames runs, since setFrames clears it and then appends
        // to it.
        frames = new ArrayList();
        setFrames(frameShape);
    }

    private void setFrames(final FrameBorderManager.FrameShape frameShape) {
        // Clearing first guarantees the list ends up holding exactly the chosen shape's entries,
        // even if it already held items.
        frames.clear();
        // ONETOONE adds nine entries from frame/1, all with ratio 1.0, and the names match the
        // files index for index; for example, getRes(6) returns frame_07 with NINE_SQUARE.
        if (frameShape == FrameBorderManager.FrameShape.ONETOONE) {
            // The same value is passed to every createFrame call in this branch, but it only sets
            // the image location, because createFrame always sets the icon location to ASSERT
            // itself.
            final WBRes.LocationType locationType = WBRes.LocationType.ASSERT;
            frames.add(
                    createFrame(
                            "frame_01",
                            "frame/1/frame_01.png",
                            "frame/1/frame_01.png",
                            locationType,
                            BorderInfo.BorderType.ONE_SINGLE,
                            1.0f));
            frames.add(
                    createFrame(
                            "frame_02",
                            "frame/1/frame_02.png",
                            "frame/1/frame_02.png",
                            locationType,
                            BorderInfo.BorderType.TWO_HORIZONTAL,
                            1.0f));
            frames.add(
                    createFrame(
                            "frame_03",
                            "frame/1/frame_03.png",
                            "frame/1/frame_03.png",
                            locationType,
                            BorderInfo.BorderType.TWO_VERTICAL,
                            1.0f));
            frames.add(
                    createFrame(
                            "frame_04",
                            "frame/1/frame_04.png",
                            "frame/1/frame_04.png",
                            locationType,
                            BorderInfo.BorderType.THREE_HORIZONTAL,
                            1.0f));
            frames.add(
                    createFrame(
                            "frame_05",
                            "frame/1/frame_05.png",
                            "frame/1/frame_05.png",
                            locationType,
                            BorderInfo.BorderType.THREE_VERTICAL,
                            1.0f));
            frames.add(
                    createFrame(
                            "frame_06",
                            "frame/1/frame_06.png",
                            "frame/1/frame_06.png",
                            locationType,
                            BorderInfo.BorderType.FOUR_SQUARE,
                            1.0f));
            frames.add(
                    createFrame(
                            "frame_07",
                            "frame/1/frame_07.png",
                            "frame/1/frame_07.png",
                            locationType,
                            BorderInfo.BorderType.NINE_SQUARE,
                            1.0f));
            frames.add(
                    createFrame(
                            "frame_08",
                            "frame/1/frame_08.png",
                            "frame/1/frame_08.png",
                            locationType,
                            BorderInfo.BorderType.FOUR_HORIZONTAL,
                            1.0f));
            frames.add(
                    createFrame(
                            "frame_09",
                            "frame/1/frame_09.png",
                            "frame/1/frame_09.png",
                            locationType,
                            BorderInfo.BorderType.FOUR_VERTICAL,
                            1.0f));
            return;
        } else if (frameShape == FrameBorderManager.FrameShape.THREETOFOUR) {
            final WBRes.LocationType locationType = WBRes.LocationType.ASSERT;
            // Names carry a c_ infix while the file names keep the frame_NN pattern, so frame_c_01
            // loads frame/c/frame_01.png.
            frames.add(
                    createFrame(
                            "frame_c_01",
                            "frame/c/frame_01.png",
                            "frame/c/frame_01.png",
                            locationType,
                            BorderInfo.BorderType.ONE_SINGLE,
                            1.3333334f));
            frames.add(
                    createFrame(
                            "frame_c_02",
                            "frame/c/frame_02.png",
                            "frame/c/frame_02.png",
                            locationType,
                            BorderInfo.BorderType.TWO_HORIZONTAL,
                            1.3333334f));
            frames.add(
                    createFrame(
                            "frame_c_03",
                            "frame/c/frame_03.png",
                            "frame/c/frame_03.png",
                            locationType,
                            BorderInfo.BorderType.TWO_VERTICAL,
                            1.3333334f));
            frames.add(
                    createFrame(
                            "frame_c_04",
                            "frame/c/frame_04.png",
                            "frame/c/frame_04.png",
                            locationType,
                            BorderInfo.BorderType.THREE_HORIZONTAL,
                            1.3333334f));
            frames.add(
                    createFrame(
                            "frame_c_05",
                            "frame/c/frame_05.png",
                            "frame/c/frame_05.png",
                            locationType,
                            BorderInfo.BorderType.THREE_VERTICAL,
                            1.3333334f));
            frames.add(
                    createFrame(
                            "frame_c_06",
                            "frame/c/frame_06.png",
                            "frame/c/frame_06.png",
                            locationType,
                            BorderInfo.BorderType.FOUR_SQUARE,
                            1.3333334f));
            frames.add(
                    createFrame(
                            "frame_c_07",
                            "frame/c/frame_07.png",
                            "frame/c/frame_07.png",
                            locationType,
                            BorderInfo.BorderType.NINE_SQUARE,
                            1.3333334f));
            frames.add(
                    createFrame(
                            "frame_c_08",
                            "frame/c/frame_08.png",
                            "frame/c/frame_08.png",
                            locationType,
                            BorderInfo.BorderType.FOUR_HORIZONTAL,
                            1.3333334f));
            frames.add(
                    createFrame(
                            "frame_c_09",
                            "frame/c/frame_09.png",
                            "frame/c/frame_09.png",
                            locationType,
                            BorderInfo.BorderType.FOUR_VERTICAL,
                            1.3333334f));
            return;
        } else if (frameShape == FrameBorderManager.FrameShape.SQUARE) {
            final WBRes.LocationType locationType = WBRes.LocationType.ASSERT;
            // As in the other entries, icon and image share one file, frame_000.
            frames.add(
                    createFrame(
                            "frame_s_00",
                            "frame/s/frame_000.png",
                            "frame/s/frame_000.png",
                            locationType,
                            BorderInfo.BorderType.ONE_SINGLE,
                            1.0f));
            // After the first entry, each file number is the name's number plus 9; for example,
            // frame_s_01 uses frame_010.png, frame_s_07 uses frame_016.png and frame_s_010 uses
            // frame_019.png.
            frames.add(
                    createFrame(
                            "frame_s_01",
                            "frame/s/frame_010.png",
                            "frame/s/frame_010.png",
                            locationType,
                            BorderInfo.BorderType.TWO_HORIZONTAL_SQUARE,
                            2.0f));
            frames.add(
                    createFrame(
                            "frame_s_02",
                            "frame/s/frame_011.png",
                            "frame/s/frame_011.png",
                            locationType,
                            BorderInfo.BorderType.TWO_VERTICAL_SQUARE,
                            0.5f));
            frames.add(
                    createFrame(
                            "frame_s_03",
                            "frame/s/frame_012.png",
                            "frame/s/frame_012.png",
                            locationType,
                            BorderInfo.BorderType.THREE_HORIZONTAL_SQUARE,
                            3.0f));
            frames.add(
                    createFrame(
                            "frame_s_04",
                            "frame/s/frame_013.png",
                            "frame/s/frame_013.png",
                            locationType,
                            BorderInfo.BorderType.THREE_VERTICAL_SQUARE,
                            0.33333334f));
            // THREE_LEFT_SQUARE and THREE_TOP_SQUARE take the same 2.0 and 0.5 pair as the
            // two-part entries above.
            frames.add(
                    createFrame(
                            "frame_s_07",
                            "frame/s/frame_016.png",
                            "frame/s/frame_016.png",
                            locationType,
                            BorderInfo.BorderType.THREE_LEFT_SQUARE,
                            2.0f));
            frames.add(
                    createFrame(
                            "frame_s_08",
                            "frame/s/frame_017.png",
                            "frame/s/frame_017.png",
                            locationType,
                            BorderInfo.BorderType.THREE_TOP_SQUARE,
                            0.5f));

            // FOUR_SQUARE also appears in ONETOONE, THREETOFOUR and RECTANGLE, with 1.0, 1.3333334
            // and 1.3333334 there, so an entry's ratio depends on the shape and not on the border
            // type alone.
            frames.add(
                    createFrame(
                            "frame_s_09",
                            "frame/s/frame_018.png",
                            "frame/s/frame_018.png",
                            locationType,
                            BorderInfo.BorderType.FOUR_SQUARE,
                            1.0f));
            // Although it is named frame_s_06, this entry is added after frame_s_09, so it sits at
            // index 8, and no frame_s_05 is added; getRes indices follow this add order, not the
            // names.
            frames.add(
                    createFrame(
                            "frame_s_06",
                            "frame/s/frame_015.png",
                            "frame/s/frame_015.png",
                            locationType,
                            BorderInfo.BorderType.SIX_VERTICAL_SQUARE,
                            0.6666667f));
            // 0.75 and the next entry's 1.3333334 are reciprocals (1 / 0.75 ≈ 1.3333), and the
            // entry after those reuses 0.6666667 from SIX_VERTICAL_SQUARE.
            frames.add(
                    createFrame(
                            "frame_s_010",
                            "frame/s/frame_019.png",
                            "frame/s/frame_019.png",
                            locationType,
                            BorderInfo.BorderType.FOUR_RIGHTTOP_SMALL_SQUARE,
                            0.75f));
            frames.add(
                    createFrame(
                            "frame_s_011",
                            "frame/s/frame_020.png",
                            "frame/s/frame_020.png",
                            locationType,
                            BorderInfo.BorderType.THREE_LEFTTBOTTOM_SMALL_SQUARE,
                            1.3333334f));
            frames.add(
                    createFrame(
                            "frame_s_012",
                            "frame/s/frame_021.png",
                            "frame/s/frame_021.png",
                            locationType,
                            BorderInfo.BorderType.TWO_BOTTOM_SMALL_SQUARE,
                            0.6666667f));
            return;

        } else if (frameShape == FrameBorderManager.FrameShape.RECTANGLE) {
            final WBRes.LocationType locationType = WBRes.LocationType.ASSERT;
            // File numbers here follow add order, frame_01.png to frame_12.png, while the names
            // keep SQUARE's sequence; frame_r_06 therefore sits at index 8 and loads frame_09.png.
            frames.add(
                    createFrame(
                            "frame_r_00",
                            "frame/r/frame_01.png",
                            "frame/r/frame_01.png",
                            locationType,
                            BorderInfo.BorderType.ONE_SINGLE,
                            1.3333334f));
            frames.add(
                    createFrame(
                            "frame_r_01",
                            "frame/r/frame_02.png",
                            "frame/r/frame_02.png",
                            locationType,
                            BorderInfo.BorderType.TWO_HORIZONTAL_RECTANGLE,
                            2.6666667f));
            frames.add(
                    createFrame(
                            "frame_r_02",
                            "frame/r/frame_03.png",
                            "frame/r/frame_03.png",
                            locationType,
                            BorderInfo.BorderType.TWO_VERTICAL_RECTANGLE,
                            0.6666667f));
            frames.add(
                    createFrame(
                            "frame_r_03",
                            "frame/r/frame_04.png",
                            "frame/r/frame_04.png",
                            locationType,
                            BorderInfo.BorderType.THREE_HORIZONTAL_RECTANGLE,
                            4.0f));
            // 0.44444448 is 1.3333334 divided by 3, matching SQUARE's 0.33333334 scaled by
            // 1.3333334.
            frames.add(
                    createFrame(
                            "frame_r_04",
                            "frame/r/frame_05.png",
                            "frame/r/frame_05.png",
                            locationType,
                            BorderInfo.BorderType.THREE_VERTICAL_RECTANGLE,
                            0.44444448f));
            frames.add(
                    createFrame(
                            "frame_r_07",
                            "frame/r/frame_06.png",
                            "frame/r/frame_06.png",
                            locationType,
                            BorderInfo.BorderType.THREE_LEFT_RECTANGLE,
                            2.6666667f));
            frames.add(
                    createFrame(
                            "frame_r_08",
                            "frame/r/frame_07.png",
                            "frame/r/frame_07.png",
                            locationType,
                            BorderInfo.BorderType.THREE_TOP_RECTANGLE,
                            0.6666667f));
            frames.add(
                    createFrame(
                            "frame_r_09",
                            "frame/r/frame_08.png",
                            "frame/r/frame_08.png",
                            locationType,
                            BorderInfo.BorderType.FOUR_SQUARE,
                            1.3333334f));
            // 0.88888896 is 0.6666667 × 1.3333334, the same value given to
            // TWO_BOTTOM_SMALL_RECTANGLE below.
            frames.add(
                    createFrame(
                            "frame_r_06",
                            "frame/r/frame_09.png",
                            "frame/r/frame_09.png",
                            locationType,
                            BorderInfo.BorderType.SIX_VERTICAL_RECTANGLE,
                            0.88888896f));
            frames.add(
                    createFrame(
                            "frame_r_010",
                            "frame/r/frame_10.png",
                            "frame/r/frame_10.png",
                            locationType,
                            BorderInfo.BorderType.FOUR_RIGHTTOP_SMALL_RECTANGLE,
                            1.0f));
            // 1.7777779 is 1.3333334 squared, which is SQUARE's 1.3333334 at this position scaled
            // by 1.3333334.
            frames.add(
                    createFrame(
                            "frame_r_011",
                            "frame/r/frame_11.png",
                            "frame/r/frame_11.png",
                            locationType,
                            BorderInfo.BorderType.THREE_LEFTTBOTTOM_SMALL_RECTANGLE,
                            1.7777779f));
            frames.add(
                    createFrame(
                            "frame_r_012",
                            "frame/r/frame_12.png",
                            "frame/r/frame_12.png",
                            locationType,
                            BorderInfo.BorderType.TWO_BOTTOM_SMALL_RECTANGLE,
                            0.88888896f));
            return;
        }
    }

    /**
     * Static, so entries can be built outside a catalog as well. The icon location is set to
     * ASSERT no matter what locationType holds, which affects only the image location. borderType
     * and aspectRatio are assigned directly with no check, so null or a nonpositive ratio is kept
     * as it is.
     */
    public static BorderFrameRes createFrame(
            String name,
            String iconFileName,
            String imageFileName,
            WBRes.LocationType locationType,
            BorderInfo.BorderType borderType,
            float aspectRatio) {
        // Starts from BorderFrameRes's defaults, and the two fields assigned below replace them.
        BorderFrameRes frame = new BorderFrameRes();
        frame.setName(name);
        frame.setIconFileName(iconFileName);
        frame.setIconType(WBRes.LocationType.ASSERT);
        frame.setImageFileName(imageFileName);
        frame.setImageType(locationType);
        frame.borderType = borderType;
        frame.aspectRatio = aspectRatio;
        return frame;
    }

    @Override
    public final BorderFrameRes getRes(int index) {
        return ((BorderFrameRes) this.frames.get(index));
    }

    @Override
    public final int getCount() {
        return this.frames.size();
    }
}
