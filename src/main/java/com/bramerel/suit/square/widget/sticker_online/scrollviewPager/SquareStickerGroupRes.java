/*
 * Holds one sticker group: the child resources in list_res plus metadata (names, flags, versions,
 * paths, counts) set through plain setters. GroupType records whether the group comes from assets,
 * online or the SD card, and the group list adapter picks its icon loader from it. The grid
 * adapters index list_res as page * 8 + cell to find each sticker. copy() builds a new group
 * carrying a fixed subset of the metadata.
 */
package com.bramerel.suit.square.widget.sticker_online.scrollviewPager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

/**
 * 用于储存贴纸界面的内部listview表格的内容（小图标）
 */
public class SquareStickerGroupRes extends WBRes {
    /**
     * setList_res replaces this list and addRes appends to it; getList_res and getStickerListSize
     * read it live.
     */
    private List<WBRes> list_res = new ArrayList();

    private String group_name;
    private GroupType groupType;
    private String group_files_path;
    private int sticker_Num;
    private String imageUrl;
    String icon = "";
    /**
     * islock is kept as a string, "0" by default.
     */
    private String islock = "0";
    String desc = "";
    //贴纸小图标
    private String thumbs = null;
    private String stickers;
    private int online_status = 0;
    private int is_hometop = 0;
    private int is_lib_banner = 0;
    private int listPositon = 0;
    private String banner;
    private int lastModified;
    private int order;
    private String sticker_zip;
    /**
     * Only the Context constructor sets this, so groups made by the no-argument constructor
     * (including copies) hold null.
     */
    private Context mContext;

    String uniqid = "";
    String resId = "";
    int is_hot = 0;
    int is_new = 0;
    public int is_rec;
    int is_h_cell = 0;
    int is_paid = 0;
    /**
     * sort_num defaults to -1, unlike the other numeric flags, which start at 0.
     */
    int sort_num = -1;


    String min_version = "";
    String max_version = "";
    String update_time = "";


    String resData_size = "";
    String resDesc = "";
    String id = "";
    String name = "";


    /**
     * Nested groups start as an empty list that setGroupresList replaces outright.
     */
    List<SquareStickerGroupRes> groupresList = new ArrayList<>();

    public SquareStickerGroupRes(Context context) {
        mContext = context;
    }

    /**
     * Appends with no null or duplicate check, so the same resource added twice appears twice.
     */
    public void addRes(WBRes res) {
        list_res.add(res);
    }


    public String getBanner() {
        return banner;
    }

    public String getDesc() {
        return desc;
    }

    public GroupType getGroupType() {
        return groupType;
    }

    public String getGroup_files_path() {
        return group_files_path;
    }

    public String getGroup_name() {
        return group_name;
    }

    /**
     * Returns the field itself, so changes made by the caller show up in this group.
     */
    public List<SquareStickerGroupRes> getGroupresList() {
        return groupresList;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIs_h_cell() {
        return is_h_cell;
    }

    public int getIs_hometop() {
        return is_hometop;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getIs_lib_banner() {
        return is_lib_banner;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_paid() {
        return is_paid;
    }

    public int getIs_rec() {
        return is_rec;
    }

    public String getIslock() {
        return islock;
    }

    public int getLastModified() {
        return lastModified;
    }

    public int getListPositon() {
        return listPositon;
    }

    /**
     * Returns the live list; the adapters read its size at bind and click time.
     */
    public List<WBRes> getList_res() {
        return list_res;
    }

    public String getMax_version() {
        return max_version;
    }

    public String getMin_version() {
        return min_version;
    }

    /**
     * Returns this class's own name field, which setName also writes.
     */
    @Override
    public String getName() {
        return name;
    }

    public int getOnline_status() {
        return online_status;
    }

    public int getOrder() {
        return order;
    }

    public String getResData_size() {
        return resData_size;
    }

    public String getResDesc() {
        return resDesc;
    }

    public String getResId() {
        return resId;
    }

    public int getSort_num() {
        return sort_num;
    }

    /**
     * Counts the entries in list_res, independent of the sticker_Num value stored by
     * setSitcker_Num.
     */
    public int getStickerListSize() {
        return list_res.size();
    }

    public int getSticker_Num() {
        return sticker_Num;
    }

    public String getSticker_zip() {
        return sticker_zip;
    }

    public String getStickers() {
        return stickers;
    }

    public String getThumbs() {
        return thumbs;
    }

    public String getUniqid() {
        return uniqid;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }


    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGroupType(GroupType groupType) {
        this.groupType = groupType;
    }

    public void setGroup_files_path(String group_files_path) {
        this.group_files_path = group_files_path;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setGroupresList(List<SquareStickerGroupRes> groupresList) {
        this.groupresList = groupresList;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIs_h_cell(int is_h_cell) {
        this.is_h_cell = is_h_cell;
    }

    public void setIs_hometop(int is_hometop) {
        this.is_hometop = is_hometop;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_lib_banner(int is_lib_banner) {
        this.is_lib_banner = is_lib_banner;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setIs_paid(int is_paid) {
        this.is_paid = is_paid;
    }

    public void setIs_rec(int is_rec) {
        this.is_rec = is_rec;
    }

    public void setIslock(String islock) {
        this.islock = islock;
    }

    public void setLastModified(int lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * The setter is spelled setListPosition while the field and getter use listPositon.
     */
    public void setListPosition(int listPositon) {
        this.listPositon = listPositon;
    }

    /**
     * Stores the given list by reference, not as a copy.
     */
    public void setList_res(List<WBRes> list_res) {
        this.list_res = list_res;
    }

    public void setMax_version(String max_version) {
        this.max_version = max_version;
    }

    public void setMin_version(String min_version) {
        this.min_version = min_version;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setResData_size(String resData_size) {
        this.resData_size = resData_size;
    }

    public void setResDesc(String resDesc) {
        this.resDesc = resDesc;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    /**
     * Sets sticker_Num, which nothing here ties to the real size of list_res.
     */
    public void setSitcker_Num(int sitcerNum) {
        sticker_Num = sitcerNum;
    }

    public void setSort_num(int sort_num) {
        this.sort_num = sort_num;
    }

    public void setSticker_zip(String sticker_zip) {
        this.sticker_zip = sticker_zip;
    }

    public void setStickers(String stickers) {
        this.stickers = stickers;
    }

    /**
     * Null, empty or the literal "null" are ignored and the previous value is kept. Example:
     * setThumbs("a.png") then setThumbs("null") leaves "a.png".
     */
    public void setThumbs(String thumbs) {
        if (thumbs != null && !thumbs.isEmpty() && !thumbs.equals("null")) {
            this.thumbs = thumbs;
        }
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Only the fields set below carry over; the new group keeps defaults for the rest, such as an
     * empty list_res, a null groupType, empty name, id, desc and icon, and a null context. The
     * icon file name goes through the inherited WBRes accessors.
     */
    public SquareStickerGroupRes copy() {
        SquareStickerGroupRes dst = new SquareStickerGroupRes();
        dst.setUniqid(getUniqid());
        dst.setListPosition(getListPositon());
        dst.setIslock(getIslock());
        dst.setIs_hot(getIs_hot());
        dst.setIs_new(getIs_new());
        dst.setIs_rec(getIs_rec());
        dst.setIs_lib_banner(getIs_lib_banner());
        dst.setIs_hometop(getIs_hometop());
        dst.setIs_h_cell(getIs_h_cell());
        dst.setIs_paid(getIs_paid());
        dst.setSort_num(getSort_num());
        dst.setMin_version(getMin_version());
        dst.setMax_version(getMax_version());
        dst.setUpdate_time(getUpdate_time());
        dst.setResId(getResId());
        dst.setGroup_name(getGroup_name());
        dst.setIconFileName(getIconFileName());
        dst.setImageUrl(getImageUrl());
        dst.setBanner(getBanner());
        dst.setSticker_zip(getSticker_zip());
        dst.setResData_size(getResData_size());
        dst.setSitcker_Num(getSticker_Num());
        dst.setResDesc(getResDesc());
        // Passing a null thumbs through setThumbs leaves the copy's default null in place.
        dst.setThumbs(getThumbs());
        return dst;
    }

    /**
     * Leaves mContext null; copy() builds its result this way.
     */
    public SquareStickerGroupRes() {
    }

    /**
     * ASSERT groups get their icon from assets, SDCARD groups and ONLINE groups through Glide.
     */
    public enum GroupType {
        ASSERT,
        ONLINE,
        SDCARD
    }
}
