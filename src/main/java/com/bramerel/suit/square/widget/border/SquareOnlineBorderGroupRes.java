/*
 * Holds one border group from the online list: its icon, its name and the FrameBorderRes2 items
 * that SquareOnlineBorderManager.parseJson builds for it.
 */
package com.bramerel.suit.square.widget.border;

import java.util.ArrayList;
import java.util.List;

import app.frame2.FrameBorderRes2;

public class SquareOnlineBorderGroupRes {
    String icon;
    String name;
    /**
     * Starts empty; setResList stores the given list itself, and getResList hands back that same
     * object.
     */
    List<FrameBorderRes2> resList = new ArrayList();

    public String getIcon() {
        return this.icon;
    }

    public String getName() {
        return this.name;
    }

    public List<FrameBorderRes2> getResList() {
        return this.resList;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResList(List<FrameBorderRes2> resList) {
        this.resList = resList;
    }
}
