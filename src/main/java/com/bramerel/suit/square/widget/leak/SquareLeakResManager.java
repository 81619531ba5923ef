/*
 * Builds and holds a process-wide list of RotatedStickerRes from two parallel asset trees, one of
 * resource files and one of icons, each split into group folders. Both paths must be set before
 * initRes runs. initRes pairs groups, and then the files within them, by their index in the
 * listings.
 */
package com.bramerel.suit.square.widget.leak;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.rotate.RotatedStickerRes;

public class SquareLeakResManager {
    private static SquareLeakResManager mInstance;
    private List<RotatedStickerRes> mResList;
    private String assetsGroupResPath = null;
    private String assetsGroupIconPath = null;
    private Context mContext;

    /**
     * The first caller's context creates the single instance; later arguments are ignored.
     */
    public static SquareLeakResManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SquareLeakResManager(context);
        }
        return mInstance;
    }

    public SquareLeakResManager(Context context) {
        mResList = new ArrayList<>();
        // Only the application context is kept, so the long-lived instance holds no activity.
        mContext = context.getApplicationContext();
    }

    private RotatedStickerRes initLocalItem(Context context, String name, String iconResString, String label) {
        RotatedStickerRes res = new RotatedStickerRes();
        res.setContext(context);
        res.setName(name);
        res.setIconFileName("file:///android_asset/" + iconResString);
        res.label = label;
        return res;
    }

    public String getAssetsGroupIconPath() {
        return assetsGroupIconPath;
    }

    public String getAssetsGroupResPath() {
        return assetsGroupResPath;
    }

    public RotatedStickerRes getRes(int Id) {
        if (mResList.size() == 0)
            return null;
        if (Id < 0 || Id >= mResList.size())
            return null;

        return mResList.get(Id);
    }

    /**
     * Returns the live list; the adapter shares it, so initRes changes what the adapter shows.
     */
    public List<RotatedStickerRes> getResList() {
        return mResList;
    }


    public void initRes() {
        // Clearing first makes repeated calls rebuild the list instead of appending to it.
        mResList.clear();
        try {
            String[] stringGroup = mContext.getAssets().list(assetsGroupResPath);
            String[] iconGroup = mContext.getAssets().list(assetsGroupIconPath);
            // A level whose two listings differ in count is skipped entirely, since pairing by
            // index would mismatch.
            if (stringGroup.length == iconGroup.length) {
                for (int j = 0; j < stringGroup.length; j++) {
                    String[] stringList = mContext.getAssets().list(assetsGroupResPath + "/" + stringGroup[j]);
                    String[] stringIcon = mContext.getAssets().list(assetsGroupIconPath + "/" + iconGroup[j]);
                    if (stringList.length == stringIcon.length) {
                        for (int i = 0; i < stringList.length; i++) {
                            String resPath = assetsGroupResPath + "/" + stringGroup[j] + "/" + stringList[i];
                            String iconPath = assetsGroupIconPath + "/" + iconGroup[j] + "/" + stringIcon[i];
                            // The name is group index and file index, e.g. "2_5". The resource
                            // path is stored as the label, and the icon gets the android_asset URI
                            // prefix.
                            RotatedStickerRes res = initLocalItem(mContext, j + "_" + i, iconPath, resPath);
                            mResList.add(res);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void setAssetsGroupIconPath(String assetsGroupIconPath) {
        this.assetsGroupIconPath = assetsGroupIconPath;
    }

    public void setAssetsGroupResPath(String assetsGroupResPath) {
        this.assetsGroupResPath = assetsGroupResPath;
    }
}
