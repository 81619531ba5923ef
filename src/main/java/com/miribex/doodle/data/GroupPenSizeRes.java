package com.miribex.doodle.data;

/** The pen size slider position last chosen in one group of the pen panel. */
public class GroupPenSizeRes {
    private int groupId;
    private int penSize;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getPenSize() {
        return penSize;
    }

    public void setPenSize(int penSize) {
        this.penSize = penSize;
    }
}
