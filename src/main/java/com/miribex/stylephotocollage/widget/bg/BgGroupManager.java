/*
 * Builds the list of background groups shown as group icons and records how many pages each group
 * spans. In mode 0 the constructor first adds three asset groups with page counts 2, 3 and 2.
 * Then, for each material, it adds a cached group icon when the content is downloaded, and appends
 * a page count taken from the digit-named entries in the material's folder. getRes and getCount
 * serve the icon list. The static getPagerCount serves page counts by group index.
 */
package com.miribex.stylephotocollage.widget.bg;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import resource.ResProvider;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

import app.material.MaterialRes;

public class BgGroupManager implements ResProvider {

    private Context mContext;
    private List<WBRes> resList = new ArrayList<WBRes>();
    private int mMode;
    /**
     * Static, so every instance shares it. Each new constructor clears the counts left by the
     * previous one.
     */
    private static List<Integer>  pagerCounts = new ArrayList<>();

    public BgGroupManager(Context context, int mode, List<MaterialRes> materialAll) {
        this.mContext = context;
        this.mMode = mode;
        resList.clear();
        pagerCounts.clear();

        if (mMode == 0) {
            pagerCounts.add(2);
            pagerCounts.add(3);
            pagerCounts.add(2);
            resList.add(initAssetItem(mContext, "gradient", "bg/total/gradient.png", "bg/total/grid.png"));
            resList.add(initAssetItem(mContext, "color", "bg/total/color.png", "bg/total/color.png"));
            resList.add(initAssetItem(mContext, "dot", "bg/total/basic.png", "bg/total/basic.png"));

        }
        if (materialAll != null) {
            for (MaterialRes material : materialAll) {
                bgGroupResListAdapter(material);
                // A page count is appended whenever the folder can be listed, whether or not the
                // group icon above was added.
                String[] array = new File(material.contentFilePath).list();
                if (array != null) {
                    int count = 0;
                    for (String path : array) {
                        if (isNumeric(path)){
                            count ++;
                        }
                    }
                    // 每页 10 个，页数向上取整
                    float index =  (float)count / 10;
                    int values =  (int)index;

                    if((float)values < index){
                        values ++;
                    }

                    pagerCounts.add(values);
                }
            }
        }
    }


    private void bgGroupResListAdapter(MaterialRes material) {
        // The icon file sits in the downloaded folder, so both locations are switched from the
        // asset type set by initAssetItem to CACHE.
        if (material.isContentDownloaded()) {
            BgRes iconItem = initAssetItem(mContext, material.uniqueName + "_group_icon",
                    material.contentFilePath + "/group_icon.pdata", material.contentFilePath + "/group_icon.pdata");
            iconItem.setImageType(WBRes.LocationType.CACHE);
            iconItem.setIconType(WBRes.LocationType.CACHE);
            resList.add(iconItem);
        }
    }

    /**
     * Indexes follow the order the counts were appended. An index past the end yields 2.
     */
    public static int  getPagerCount(int index){
        if(pagerCounts.size() > index){
            return  pagerCounts.get(index);
        }else{
            return  2;
        }
    }


    /**
     * Scans from the last character back and accepts only digit characters. An empty string passes
     * because the loop never runs.
     */
    private boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    @Override
    public int getCount() {
        return resList.size();
    }

    public int getMode() {
        return mMode;
    }

    @Override
    public WBRes getRes(int index) {
        return resList.get(index);
    }

    /**
     * Linear search that returns the first item whose name compares equal, or null when none
     * matches.
     */
    public WBRes getRes(String name) {
        for (int i = 0; i < resList.size(); i++) {
            WBRes res = resList.get(i);
            if (res.getName().compareTo(name) == 0)
                return res;
        }
        return null;
    }

    /**
     * Returns false for every name.
     */
    public boolean isRes(String name) {
        return false;
    }

    public BgRes initAssetItem(String name, WBImageRes.FitType FitType, String iconfileName, String imagefileName) {
        BgRes item = new BgRes();
        item.setContext(mContext);
        item.setName(name);
        item.setIconFileName(iconfileName);
        item.setIconType(WBRes.LocationType.ASSERT);
        item.setImageFileName(imagefileName);
        item.setImageType(WBRes.LocationType.ASSERT);
        item.setScaleType(FitType);
        return item;
    }

    /**
     * The context argument is not read; the item is given mContext.
     */
    public BgRes initAssetItem(Context context, String name, String iconfileName, String imagefileName) {
        BgRes item = new BgRes();
        item.setContext(mContext);
        item.setName(name);
        item.setIconFileName(iconfileName);
        item.setIconType(WBRes.LocationType.ASSERT);
        item.setImageFileName(imagefileName);
        item.setImageType(WBRes.LocationType.ASSERT);
        return item;
    }
}
