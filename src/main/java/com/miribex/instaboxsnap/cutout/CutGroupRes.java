/*
 * Serializable data holder for one group of cut-out effects: id, name, icon, sort number and its
 * CutRes materials, reached through plain getters and setters.
 */
package com.miribex.instaboxsnap.cutout;

import java.io.Serializable;
import java.util.List;

public class CutGroupRes implements Serializable{

    int id;
    String name;
    String icon;
    int sort_num;
    List<CutRes> material;

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored list itself; the slide screen reads at least five items from it.
     */
    public List<CutRes> getMaterial() {
        return material;
    }

    public String getName() {
        return name;
    }

    public int getSort_num() {
        return sort_num;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaterial(List<CutRes> material) {
        this.material = material;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort_num(int sort_num) {
        this.sort_num = sort_num;
    }
}
