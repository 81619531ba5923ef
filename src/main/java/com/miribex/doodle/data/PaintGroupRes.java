package com.miribex.doodle.data;

import java.util.List;

/** A tab of the pen panel: a group of paint items, shown with or without a colour strip. */
public class PaintGroupRes {
    public enum GroupUIType {
        WITH_COLOR,
        WITHOUT_COLOR
    }

    private int id;
    private String name;
    private String icon;
    private int sort_num;
    private String desc;
    private GroupUIType ui_type;
    private List<PaintItemRes> paintItemResList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSort_num() {
        return sort_num;
    }

    public void setSort_num(int sort_num) {
        this.sort_num = sort_num;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public GroupUIType getUi_type() {
        return ui_type;
    }

    /** Takes the type's name as the configuration writes it ("WITH_COLOR", "WITHOUT_COLOR"). */
    public void setUi_type(String ui_type) {
        this.ui_type = GroupUIType.valueOf(ui_type);
    }

    public List<PaintItemRes> getPaintItemResList() {
        return paintItemResList;
    }

    public void setPaintItemResList(List<PaintItemRes> paintItemResList) {
        this.paintItemResList = paintItemResList;
    }
}
