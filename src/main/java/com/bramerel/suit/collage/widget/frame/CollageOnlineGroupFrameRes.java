/*
 * Describes one group of collage frames: the group's own flags, sort number and version range, an
 * optional material item that supplies its display fields, and an optional list of border
 * resources. Every getter that reads from material returns "" or -1 when material is null. A
 * non-empty border list marks the group as local. For a local group, isResExist answers true
 * without touching disk; otherwise it looks for that frame's images in a folder downloaded under
 * the app's external files directory.
 */
package com.bramerel.suit.collage.widget.frame;

import android.content.Context;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class CollageOnlineGroupFrameRes implements Serializable {

    private CollageOnlineFrameItemRes material;

    private String uniqid;

    private int is_new;

    private int is_hot;

    private int is_lock;

    private int is_rec;

    private int sort_num;

    private int min_version;

    private int max_version;

    /**
     * Null and empty lists both count as not local; only a list with at least one entry does.
     */
    private List<CollageFrameBorderRes> mFrameBorderResList;

    public String getBanner() {
        if (material != null)
            return material.getBanner();
        return "";
    }

    /**
     * Returns the number of frames in the group. If the list is set, its size wins when the group
     * is local or has no material. For example, an empty list with null material gives 0, and an
     * empty list with material set gives the material's data number. A null list with null
     * material gives -1.
     */
    public int getData_num() {
        if(mFrameBorderResList != null && (isLocalRes() || material == null))
            return mFrameBorderResList.size();
        if (material != null)
            return material.getData_number();
        return -1;
    }

    public int getData_size() {
        if (material != null)
            return material.getData_size();
        return -1;
    }

    public String getData_zip() {
        if (material != null)
            return material.getData_zip();
        return "";
    }

    public List<CollageFrameBorderRes> getFrameBorderResList() {
        return mFrameBorderResList;
    }

    public String getIcon() {
        if (material != null)
            return material.getIcon();
        return "";
    }

    public int getId() {
        if (material != null)
            return material.getId();
        return -1;
    }

    public String getImage() {
        if (material != null)
            return material.getImage();
        return "";
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_rec() {
        return is_rec;
    }

    public CollageOnlineFrameItemRes getMaterial() {
        return material;
    }

    public int getMax_version() {
        return max_version;
    }

    public int getMin_version() {
        return min_version;
    }

    public String getName() {
        if (material != null)
            return material.getName();
        return "";
    }

    public int getSort_num() {
        return sort_num;
    }

    public String getThumbs() {
        if (material != null)
            return material.getThumbs();
        return "";
    }

    public String getUniqid() {
        return uniqid;
    }

    public boolean isLocalRes() {
        return mFrameBorderResList != null && mFrameBorderResList.size() > 0;
    }

    /**
     * The position is zero-based. Frame folders on disk are numbered from one.
     */
    public boolean isResExist(Context mContext, int position) {
        if (isLocalRes()) {
            return true;
        }

        // Downloaded frames are looked up as <external files dir>/frame/<uniqid>/<NN>/.
        String dataPath = mContext.getExternalFilesDir(null).getAbsolutePath() + File.separator + "frame" + File.separator;

        String fileDir = dataPath + getUniqid();
        File file = new File(fileDir);
        if (file.exists()) {
            // NN is position + 1, padded to at least two digits: position 0 gives "01", 9 gives
            // "10", and 99 gives "100". Locale.US keeps the digits ASCII whatever the device
            // locale.
            int index = position + 1;
            String indexString = String.format(Locale.US, "%02d", index);
            String folderPath = fileDir + File.separator + indexString;

            File folder = new File(folderPath);
            if (folder.exists() && folder.isDirectory()) {
                File pngFile1 = new File(folder, "l.png");
                File pngFile2 = new File(folder, "t.png");
                File pngFile3 = new File(folder, "r.png");
                File pngFile4 = new File(folder, "b.png");

                File pngFile5 = new File(folder, "l-t.png");
                File pngFile6 = new File(folder, "r-t.png");
                File pngFile7 = new File(folder, "l-b.png");
                File pngFile8 = new File(folder, "r-b.png");

                // All eight images must be present: the four edges (l, t, r, b) and the four
                // corners. Any single missing one makes the frame count as not downloaded.
                boolean isFilesExist =
                        pngFile1.exists() && pngFile2.exists() && pngFile3.exists() && pngFile4.exists() && pngFile5.exists()
                                && pngFile6.exists() && pngFile7.exists() && pngFile8.exists();
                return isFilesExist;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    public void setFrameBorderResList(List<CollageFrameBorderRes> frameBorderResList) {
        mFrameBorderResList = frameBorderResList;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setIs_rec(int is_rec) {
        this.is_rec = is_rec;
    }

    public void setMaterial(CollageOnlineFrameItemRes material) {
        this.material = material;
    }

    public void setMax_version(int max_version) {
        this.max_version = max_version;
    }

    public void setMin_version(int min_version) {
        this.min_version = min_version;
    }

    public void setSort_num(int sort_num) {
        this.sort_num = sort_num;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }
}
