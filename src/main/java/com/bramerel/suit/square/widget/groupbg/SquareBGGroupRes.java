package com.bramerel.suit.square.widget.groupbg;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

/**
 * One group of the background bar. type: 0 blur, 1 photo, 2 colour, 3 gradients, 4 image group.
 * An online group is downloaded into bg/uniqId_data/ and its ".data" files become its children.
 */
public class SquareBGGroupRes {
    public String name;
    public int type;
    public boolean hasChild;
    public List<WBRes> childList;
    public int iconId;
    /** Colour of a single-colour item. */
    public int colorValue;
    public boolean isOnline;
    public String uniqId;
    public String icon;
    public String zip;
    public int sort_num;
    /** Marks shown on the group icon of an online group: new or popular. */
    public boolean isNew;
    public boolean isHot;

    private File dataFolder(Context context) {
        return new File(context.getExternalFilesDir(null), "bg/" + uniqId + "_data");
    }

    /** True when the group's files are already on this device. */
    public boolean isContentExits(Context context) {
        File[] files = dataFolder(context).listFiles();
        return files != null && files.length > 0;
    }

    /** Takes the downloaded ".data" files as the group's children. */
    public void itemReady(Context context) {
        List<WBRes> children = new ArrayList<>();
        File[] files = dataFolder(context).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".data")) {
                    SquareBgRes item = new SquareBgRes();
                    item.setName(f.getName());
                    item.setIconFileName(f.getAbsolutePath());
                    item.setImageFileName(f.getAbsolutePath());
                    item.setScaleType(WBImageRes.FitType.SCALE);
                    item.setImageType(WBRes.LocationType.ONLINE);
                    children.add(item);
                }
            }
        }
        hasChild = true;
        childList = children;
    }
}
