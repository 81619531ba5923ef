/*
 * Data holder for one paint style, filled through its setters, whose nested SubPen objects carry
 * what drawing needs. SubPen stores its pen and shape as names and turns them into enum constants
 * on each get. It keeps the default and current colour index in step until a colour is picked, and
 * reads the current colour from colorList, falling back to the first entry. isSubPenResExist
 * decides whether a pen is ready to draw from its colour type, where its resources live and what
 * its unzipped folder holds. SubPen is an inner class, so each instance needs an enclosing
 * PaintItemRes to be created.
 */
package com.miribex.doodle.data;

import android.content.Context;

import com.miribex.doodle.doodleitem.color.DoodleColor;
import com.miribex.doodle.doodleitem.pen.DoodlePen;
import com.miribex.doodle.doodleitem.shape.DoodleShape;
import com.miribex.doodle.util.FileUtils;

import java.io.File;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

/** A paint style of the pen panel; its sub pens hold the pen, shape, colours and sizes it draws with. */
public class PaintItemRes {
    private int id;
    private int group_id;
    private String uniqid;
    private int is_rec;
    private int is_hot;
    private int is_new;
    private int is_lock;
    private int sort_num;
    private int min_version;
    private int max_version;
    private long update_time;
    private String name;
    private int sub_pen_num;
    private List<SubPen> penList;

    public void setId(int id) {
        this.id = id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getUniqid() {
        return uniqid;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    public void setIs_rec(int is_rec) {
        this.is_rec = is_rec;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public void setSort_num(int sort_num) {
        this.sort_num = sort_num;
    }

    public void setMin_version(int min_version) {
        this.min_version = min_version;
    }

    public void setMax_version(int max_version) {
        this.max_version = max_version;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSub_pen_num(int sub_pen_num) {
        this.sub_pen_num = sub_pen_num;
    }

    public List<SubPen> getPenList() {
        return penList;
    }

    public void setPenList(List<SubPen> penList) {
        this.penList = penList;
    }

    /**
     * One pen of a paint item. Pens that draw with bitmaps (SINGLE_BITMAP, MULTI_BITMAPS) get
     * their pictures from data_zip, unzipped to FileUtils.getSubPenResPath.
     */
    public class SubPen {
        /**
         * Stored as the enum constant's name; getPen converts it on each call.
         */
        private String pen;
        private String shape;
        private String icon;
        private int sort_num;
        private String subPenUniqid;
        private String paintItemUniqid;
        private String pattern_orientation;
        private int minSize;
        private int maxSize;
        private int defaultSize;
        private int selectedSize;
        /**
         * Where the icon and the pen's pictures live; a resType of ASSERT means the pictures are
         * in the app assets, which isSubPenResExist counts as present with no download.
         */
        private WBRes.LocationType iconType;
        private WBRes.LocationType resType;
        private int defultColorIndex;
        private int curColorIndex;
        private List<DoodleColor> colorList;
        private String data_zip;
        private int data_size;
        private int zip_item_num;
        private String bitmapPath;
        private String bitmapsPath;

        public DoodlePen getPen() {
            // valueOf throws IllegalArgumentException for a name that is not a DoodlePen constant;
            // only a null name gives null.
            return pen == null ? null : DoodlePen.valueOf(pen);
        }

        /**
         * Any string is accepted here; it is first checked when getPen converts it.
         */
        public void setPen(String pen) {
            this.pen = pen;
        }

        public DoodleShape getShape() {
            // Same conversion as getPen: null stays null, and a name that is not a DoodleShape
            // constant throws IllegalArgumentException.
            return shape == null ? null : DoodleShape.valueOf(shape);
        }

        public void setShape(String shape) {
            this.shape = shape;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setSort_num(int sort_num) {
            this.sort_num = sort_num;
        }

        public String getSubPenUniqid() {
            return subPenUniqid;
        }

        public void setSubPenUniqid(String subPenUniqid) {
            this.subPenUniqid = subPenUniqid;
        }

        public String getPaintItemUniqid() {
            return paintItemUniqid;
        }

        public void setPaintItemUniqid(String paintItemUniqid) {
            this.paintItemUniqid = paintItemUniqid;
        }

        public void setPattern_orientation(String pattern_orientation) {
            this.pattern_orientation = pattern_orientation;
        }

        public int getMinSize() {
            return minSize;
        }

        public void setMinSize(int minSize) {
            this.minSize = minSize;
        }

        public int getMaxSize() {
            return maxSize;
        }

        public void setMaxSize(int maxSize) {
            this.maxSize = maxSize;
        }

        public int getDefaultSize() {
            return defaultSize;
        }

        public void setDefaultSize(int defaultSize) {
            this.defaultSize = defaultSize;
        }

        public void setSelectedSize(int selectedSize) {
            this.selectedSize = selectedSize;
        }

        public void setIconType(WBRes.LocationType iconType) {
            this.iconType = iconType;
        }

        public WBRes.LocationType getResType() {
            return resType;
        }

        public void setResType(WBRes.LocationType resType) {
            this.resType = resType;
        }

        public int getDefultColorIndex() {
            return defultColorIndex;
        }

        /** The default colour is also the current one until a colour is picked. */
        public void setDefultColorIndex(int defultColorIndex) {
            this.defultColorIndex = defultColorIndex;
            this.curColorIndex = defultColorIndex;
        }

        public int getCurColorIndex() {
            return curColorIndex;
        }

        /**
         * No range check here; getCurColor handles an out-of-range index when it reads.
         */
        public void setCurColorIndex(int curColorIndex) {
            this.curColorIndex = curColorIndex;
        }

        public List<DoodleColor> getColorList() {
            return colorList;
        }

        /**
         * Replacing the list keeps curColorIndex, so an index past the end of the new list reads
         * as the first colour.
         */
        public void setColorList(List<DoodleColor> colorList) {
            this.colorList = colorList;
        }

        public DoodleColor getCurColor() {
            if (colorList == null || colorList.isEmpty()) {
                return null;
            }
            // Any index outside colorList falls back to the first colour: with three colours,
            // index 5 or -1 both give colorList.get(0).
            return colorList.get(curColorIndex >= 0 && curColorIndex < colorList.size() ? curColorIndex : 0);
        }

        /** COLOR, BITMAP or BITMAPS, as the colours of this pen are; null before they are set. */
        public DoodleColor.Type getColorType() {
            // Reads the type from the first entry only.
            return colorList == null || colorList.isEmpty() ? null : colorList.get(0).getType();
        }

        public String getData_zip() {
            return data_zip;
        }

        public void setData_zip(String data_zip) {
            this.data_zip = data_zip;
        }

        public void setData_size(int data_size) {
            this.data_size = data_size;
        }

        public int getZip_item_num() {
            return zip_item_num;
        }

        public void setZip_item_num(int zip_item_num) {
            this.zip_item_num = zip_item_num;
        }

        public String getBitmapPath() {
            return bitmapPath;
        }

        public void setBitmapPath(String bitmapPath) {
            this.bitmapPath = bitmapPath;
        }

        public String getBitmapsPath() {
            return bitmapsPath;
        }

        public void setBitmapsPath(String bitmapsPath) {
            this.bitmapsPath = bitmapsPath;
        }

        /**
         * Whether the pen can draw without a download: plain colours and pens shipped in the assets
         * need none; the others need their unzipped folder under FileUtils.getSubPenResPath.
         */
        public boolean isSubPenResExist(Context context) {
            // Plain colours need no files and asset pens ship with the app, so neither checks the
            // disk. A pen with no colours yet has a null colour type, so it goes on to the folder
            // check unless its resources are in the assets.
            if (getColorType() == DoodleColor.Type.COLOR || resType == WBRes.LocationType.ASSERT) {
                return true;
            }
            String path = FileUtils.getSubPenResPath(context, this);
            // A null path means no folder can be named for this pen, so its resources count as
            // missing.
            if (path == null) {
                return false;
            }
            // File.list gives null when the path is not a readable directory; that case and an
            // empty folder both count as not downloaded.
            String[] files = new File(path).list();
            return files != null && files.length > 0;
        }
    }
}
