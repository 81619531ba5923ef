package com.miribex.stylephotocollage.widget.bg;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import materialcache.MaterialUrlPicker;
import app.material.MaterialRes;

public class BgSelectOperation {
    private Context mContext;
    private int mMode = 0;

    public BgSelectOperation(Context context) {
        this.mContext = context;
    }

    public BgSelectOperation(Context context, int mode) {
        this.mContext = context;
        this.mMode = mode;
    }

    /**
     * index is ignored. The materials are the list that ViewbgBar caches under the "default" key,
     * or null when the cache or its entry is missing.
     */
    public BgManager getManagerByPage(int index, int mode) {
        List<MaterialRes> materialList = null;

        HashMap<String, List<MaterialRes>> map = MaterialUrlPicker.groupCache;
        if (map != null) {
            materialList =map.get("default");
        }
        BgManager manager = new BgManager(mContext, mode, materialList);
        return manager;
    }

    public int getPageCount() {
        return BgGroupManager.getPagerCount(mMode);
    }

    /**
     * Always empty, so the pages have no titles.
     */
    public String getPageTitleByIndex(int index) {
        return "";
    }

}
