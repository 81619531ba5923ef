/*
 * Holds one frame group, either filled by Gson from an item of a server "conf" array or built by
 * the manager from the local assets folder. Most display getters forward to the nested material
 * and fall back to -1 or an empty string when it is absent. A non-empty frame list marks the group
 * as local. isResExist then reports true; otherwise it looks for downloaded piece images under the
 * app's external files directory.
 */
package com.bramerel.suit.square.widget.online_frame;

import android.content.Context;


import app.bitmap.FrameImageRes;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class SquareOnlineGroupFrameRes implements Serializable {
    private String uniqid;
    private int is_new;
    private int is_hot;
    private int is_lock;
    private int is_rec;
    private int min_version;
    private int max_version;
    private SquareOnlineFrameItemRes material;
    /**
     * Filled by the manager's loadLocalRes for the asset group.
     */
    private List<FrameImageRes> mFrameBorderResList;
    /**
     * The key used by FrameSortComparator; lower values come first.
     */
    private int sort_num;

    public String getUniqid() {
        return uniqid;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    public List<FrameImageRes> getFrameBorderResList() {
        return mFrameBorderResList;
    }

    public void setFrameBorderResList(List<FrameImageRes> frameBorderResList) {
        this.mFrameBorderResList = frameBorderResList;
    }

    /**
     * Local means only that the frame list has at least one entry, so an asset group with no
     * folders counts as not local.
     */
    public boolean isLocalRes(){
        if (mFrameBorderResList!=null&&mFrameBorderResList.size()>0){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Reports whether frame number index of this group is usable. A local group always is.
     * Otherwise all eight piece images must be present in the group's numbered folder.
     */
    public boolean isResExist(Context context,int index){
        if (isLocalRes()){
            return true;
        }
        String localResPath = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "frame" + File.separator+getUniqid();
        File dir = new File(localResPath);
        if (!dir.exists()){
            return false;
        }
        // The zero-based index becomes a one-based folder name of at least two digits: 0 gives
        // "01", 9 gives "10" and 99 gives "100".
        index = index + 1;
        String dirName = String.format(Locale.US, "%02d", index);
        String path = localResPath + File.separator + dirName;
        File ffDir = new File(path);
        if (ffDir.exists()&&ffDir.isDirectory()){
            File l = new File(ffDir,"l.png");
            File t = new File(ffDir,"t.png");
            File r = new File(ffDir,"r.png");
            File b = new File(ffDir,"b.png");
            File l_t = new File(ffDir,"l-t.png");
            File r_t = new File(ffDir,"r-t.png");
            File l_b = new File(ffDir,"l-b.png");
            File r_b = new File(ffDir,"r-b.png");
            // Only the eight border pieces are checked; no icon file is required.
            if (l.exists()&&t.exists()&&r.exists()&&b.exists()&&l_t.exists()&&r_t.exists()&&l_b.exists()&&r_b.exists()){
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    public int getSort_num() {
        return sort_num;
    }

    public void setSort_num(int sort_num) {
        this.sort_num = sort_num;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public int getIs_rec() {
        return is_rec;
    }

    public void setIs_rec(int is_rec) {
        this.is_rec = is_rec;
    }

    public int getMin_version() {
        return min_version;
    }

    public void setMin_version(int min_version) {
        this.min_version = min_version;
    }

    public int getMax_version() {
        return max_version;
    }

    public void setMax_version(int max_version) {
        this.max_version = max_version;
    }

    /**
     * Returns -1 when there is no material.
     */
    public int getId() {
        if (material != null){
            return material.getId();
        }else {
            return -1;
        }
    }

    public String getName() {
        if (material != null){
            return material.getName();
        }else {
            return "";
        }
    }

    public int getData_size() {
        if (material != null){
            return material.getData_size();
        }else {
            return -1;
        }
    }

    /**
     * A non-empty frame list wins; an empty one gives the material's count when there is one.
     */
    public int getData_num() {
        // Traced: null list and null material give -1, an empty list with null material gives 0,
        // and an empty list with a material gives the material's count.
        if (mFrameBorderResList!=null&&(isLocalRes()||material==null)){
            return mFrameBorderResList.size();
        }
        if (material != null){
            return material.getData_number();
        }else {
            return -1;
        }
    }
    public String getThumbs() {
        if (material != null){
            return material.getThumbs();
        }else {
            return "";
        }
    }

    public String getIcon() {
        if (material != null){
            return material.getIcon();
        }else {
            return "";
        }
    }

    public String getImage() {
        if (material != null){
            return material.getImage();
        }else {
            return "";
        }
    }

    public String getBanner() {
        if (material != null){
            return material.getBanner();
        }else {
            return "";
        }
    }

    public String getData_zip() {
        if (material != null){
            return material.getData_zip();
        }else {
            return "";
        }
    }

    public SquareOnlineFrameItemRes getMaterial() {
        return material;
    }

    public void setMaterial(SquareOnlineFrameItemRes material) {
        this.material = material;
    }
}
