/*
 * Holds one sticker group's metadata in string and int fields with plain accessors, plus the
 * group's member resources in list_res. GroupViewAdapter reads getGroupType, getList_res and the
 * inherited icon file name to decide how a group's icon is drawn. A group shows an icon only when
 * its type and list content match one of the adapter's branches. copy() builds a detached instance
 * that carries most scalar fields but none of the lists, the type or the context. Defaults are
 * islock "0", sort_num -1, thumbs null and empty strings for most text fields.
 */
package com.miribex.stylephotocollage.widget.sticker_online.scrollviewPager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

public class GroupRes extends  WBRes{
    /**
     * Member resources of the group, appended by addRes and counted by getStickerListSize. The
     * adapter loads an ASSERT or SDCARD icon only when this list is non-empty, and an ONLINE icon
     * only when it is empty.
     */
    private List<WBRes> list_res = new ArrayList<>();
    /**
     * Lock flag kept as a string, starting at "0", which copy() passes through unchanged.
     */
    private String islock = "0";
    private String group_name;
    private  int sticker_Num;
    private  String sticker_zip;
    String  resDesc = "";
    private  String stickers;
    private GroupType groupType;
    private  String  group_files_path;
    public  int   is_rec;
    private  String imageUrl;
    private  String  banner;
    /**
     * Starts null and stays null until setThumbs receives text that is non-empty and not the
     * literal "null", because setThumbs ignores other input.
     */
    private  String  thumbs =null;
    private  int online_status = 0;
    private  int is_hometop = 0;
    private  int is_lib_banner = 0;
    private int listPositon = 0;
    String  resId = "";
    String  resData_size = "";
    String  min_version = "";
    String  max_version = "";
    String  update_time = "";
    String  id = "";
    private Context mContext;
    private int lastModified;
    private int order;
    String  name = "";
    String  icon = "";
    String  desc = "";
    List<GroupRes> groupresList = new ArrayList<>();
    String uniqid = "";
    public GroupType getGroupType() {
        return groupType;
    }
    int is_hot  = 0;
    int is_new =0;
    int is_h_cell =0;
    int is_paid =0;

    /**
     * Stays -1 until setSort_num is called, and copy() carries the value across.
     */
    int sort_num = -1;
    /**
     * Chooses how GroupViewAdapter loads the icon: ASSERT decodes it through BitmapLoader from app
     * resources, while SDCARD and ONLINE go through Glide.
     */
    public  enum  GroupType{
        ASSERT,ONLINE,SDCARD
    }

    /**
     * Keeps the context in mContext, whereas the no-argument constructor used by copy() leaves it
     * null.
     */
    public GroupRes(Context context) {
        mContext  = context;

    }


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void addRes(WBRes res) {
        list_res.add(res);
    }

    public String getResDesc() {
        return resDesc;
    }

    public int getSort_num() {
        return sort_num;
    }

    public void setSort_num(int sort_num) {
        this.sort_num = sort_num;
    }

    public void  setResDesc(String resDesc) {
        this.resDesc = resDesc;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getResData_size() {
        return resData_size;
    }

    public void setResData_size(String resData_size) {
        this.resData_size = resData_size;
    }

    public String getMin_version() {
        return min_version;
    }

    public void setMin_version(String min_version) {
        this.min_version = min_version;
    }

    public String getMax_version() {
        return max_version;
    }

    public void setMax_version(String max_version) {
        this.max_version = max_version;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Overrides WBRes to read this class's own name field, which starts empty, and setName writes
     * that same field.
     */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getIs_rec() {
        return is_rec;
    }

    public void setIs_rec(int is_rec) {
        this.is_rec = is_rec;
    }

    public int getIs_h_cell() {
        return is_h_cell;
    }

    public void setIs_h_cell(int is_h_cell) {
        this.is_h_cell = is_h_cell;
    }

    public int getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(int is_paid) {
        this.is_paid = is_paid;
    }

    public String getUniqid() {
        return uniqid;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    /**
     * Returns the live nested-group list, and setGroupresList replaces the reference rather than
     * copying entries.
     */
    public List<GroupRes> getGroupresList() {
        return groupresList;
    }

    public void setGroupresList(List<GroupRes> groupresList) {
        this.groupresList = groupresList;
    }

    public void  setGroupType(GroupType groupType) {
        this.groupType = groupType;
    }



    public String getGroup_files_path() {
        return group_files_path;
    }

    public void  setGroup_files_path(String group_files_path   ) {
        this.group_files_path   = group_files_path;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getLastModified() {
        return lastModified;
    }

    public void setLastModified(int lastModified) {
        this.lastModified = lastModified;
    }

    public String getIslock() {
        return islock;
    }

    public void setIslock(String islock) {
        this.islock = islock;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public  int   getSticker_Num() {
        return  sticker_Num ;
    }

    public  void   setSitcker_Num (int   sticker_Num   ) {
          this.sticker_Num  = sticker_Num;
    }

    public String getSticker_zip() {
        return   sticker_zip ;
    }

    public void setSticker_zip(String sticker_zip  ) {
        this.sticker_zip = sticker_zip;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public String getStickers() {
        return stickers;
    }

    public void setStickers(String stickers) {
        this.stickers = stickers;
    }
    public int getOnline_status() {
        return online_status;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }
    public int getIs_lib_banner() {
        return is_lib_banner;
    }

    public void setIs_lib_banner(int is_lib_banner) {
        this.is_lib_banner = is_lib_banner;
    }
    public int getIs_hometop() {
        return is_hometop;
    }

    public void setIs_hometop(int is_hometop) {
        this.is_hometop = is_hometop;
    }
    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }


    public String getThumbs() {
        return thumbs;
    }

    public void setThumbs(String thumbs) {
        // Null, empty and literal "null" input is ignored, so the previous value survives: after
        // setThumbs("a") and then setThumbs("null"), getThumbs() still returns "a".
        if (thumbs == null || thumbs.isEmpty()) return;
        if (thumbs.equals("null")) return;
        this.thumbs = thumbs;
    }


    public int getListPositon() {
        return listPositon;
    }

    public void setListPosition(int listPosition) {
        this.listPositon = listPosition;
    }
    public GroupRes() {

    }

    /**
     * Fills a new, context-free GroupRes with uniqid, list position, lock and flag ints, sort_num,
     * version and update strings, resId, group_name, icon file name, image URL, banner, zip, data
     * size, sticker count, resDesc and thumbs. desc, name, icon, id, order, lastModified,
     * groupType, group_files_path, stickers, online_status and both lists are left at their
     * defaults. The copy therefore has an empty list_res and a null group type, so the adapter
     * draws no icon for it.
     */
    public GroupRes copy(){
        GroupRes ret = new GroupRes();
        ret.setUniqid( getUniqid());
        ret.setListPosition(getListPositon());
        ret.setIslock(getIslock());
        ret.setIs_hot(getIs_hot());
        ret.setIs_new(getIs_new());
        ret.setIs_rec(getIs_rec());
        ret.setIs_lib_banner(getIs_lib_banner());
        ret.setIs_hometop(getIs_hometop());
        ret.setIs_h_cell(getIs_h_cell());
        ret.setIs_paid(getIs_paid());
        ret.setSort_num(getSort_num());
        ret.setMin_version(getMin_version());
        ret.setMax_version(getMax_version());
        ret.setUpdate_time(getUpdate_time());
        ret.setResId(getResId());
        ret.setGroup_name(getGroup_name());
        ret.setIconFileName(getIconFileName());
        ret.setImageUrl(getImageUrl());
        ret.setBanner(getBanner());
        ret.setSticker_zip(getSticker_zip());
        ret.setResData_size(getResData_size());
        ret.setSitcker_Num(getSticker_Num());
        ret.setResDesc(getResDesc());
        // Goes through setThumbs, so a null source value leaves the copy's default null in place.
        ret.setThumbs(getThumbs());

        return ret;
    }

    /**
     * Returns the live list rather than a copy, so callers that add to it change this group
     * directly.
     */
    public List<WBRes> getList_res() {
        return list_res;
    }
    public void setList_res(List<WBRes> list_res) {
        this.list_res = list_res;
    }

    /**
     * Counts only list_res, while sticker_Num is a separate stored value that nothing here keeps
     * in step with it.
     */
    public int getStickerListSize(){
        return list_res.size();
    }

}
