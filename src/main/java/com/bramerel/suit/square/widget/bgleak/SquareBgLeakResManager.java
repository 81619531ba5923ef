/*
 * Builds and holds the list of light-leak resources from assets. Two asset folders, one for full
 * images and one for icons, must be set before initRes runs. initRes then pairs their subfolders
 * and files by list position and creates one SquareBgLeakRes per pair. A single instance is shared
 * through getInstance, and views read items from it by index.
 */
package com.bramerel.suit.square.widget.bgleak;

import android.content.Context;

import com.bramerel.suit.square.R;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

public class SquareBgLeakResManager {
    /**
     * Created on the first getInstance call; the Context passed to any later call is ignored.
     */
    private static SquareBgLeakResManager mInstance;
    private List<SquareBgLeakRes> mResList = new ArrayList<>();
    private Context mContext;
    private String assetsGroupResPath = null;
    private String assetsGroupIconPath = null;

    /**
     * Replaces the name "Original" with the localized crop_nofilter string and returns any other
     * name unchanged.
     */
    private String getDisplayString(WBRes res) {
        if (res.getName().equals("Original")) {
            return mContext.getResources().getString(R.string.crop_nofilter);
        }
        return res.getName();
    }

    public SquareBgLeakResManager(Context c) {
        // Keeps the application context, so the shared instance outlives no Activity.
        mContext = c.getApplicationContext();
    }

    public static SquareBgLeakResManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SquareBgLeakResManager(context);
        }
        return mInstance;
    }

    private SquareBgLeakRes initLocalItem(Context c, String name, String iconPath, String filePath) {
        SquareBgLeakRes item = new SquareBgLeakRes();
        item.setContext(c);
        item.setName(name);
        iconPath = "file:///android_asset/" + iconPath;
        item.setIconFileName(iconPath);
        item.setFilePath(filePath);
        item.setIconType(WBRes.LocationType.ASSERT);
        item.setImageFileName(filePath);
        item.setImageType(WBRes.LocationType.ASSERT);
        item.setIsShowText(false);
        return item;
    }

    public String getAssetsGroupIconPath() {
        return assetsGroupIconPath;
    }

    public String getAssetsGroupResPath() {
        return assetsGroupResPath;
    }

    /**
     * Returns null for an empty list or any index outside 0 to size-1, so callers must handle
     * null.
     */
    public SquareBgLeakRes getRes(int index) {
        if (mResList.size() == 0) {
            return null;
        }
        if (index >= 0 && index < mResList.size()) {
            return mResList.get(index);
        }
        return null;
    }

    /**
     * Returns the live list, which initRes clears and refills in place, so holders of this
     * reference see each rebuild.
     */
    public List<SquareBgLeakRes> getResList() {
        return mResList;
    }

    /**
     * Clears the list, then pairs image group i with icon group i and file j with file j. For
     * example, if group 0 holds three images and three icons, the names are 0_0, 0_1 and 0_2. If
     * the group counts differ, nothing is added; if one group's file counts differ, only that
     * group is skipped.
     */
    public void initRes() {
        mResList.clear();
        try {
            String[] resGroup = mContext.getAssets().list(assetsGroupResPath);
            String[] iconGroup = mContext.getAssets().list(assetsGroupIconPath);

            if (resGroup.length == iconGroup.length) {
                for (int i = 0; i < resGroup.length; i++) {
                    String[] resNames = mContext.getAssets().list(assetsGroupResPath + "/" + resGroup[i]);
                    String[] iconNames = mContext.getAssets().list(assetsGroupIconPath + "/" + iconGroup[i]);
                    if (resNames.length == iconNames.length) {
                        for (int j = 0; j < resNames.length; j++) {
                            String resPath = assetsGroupResPath + "/" + resGroup[i] + "/" + resNames[j];
                            String iconPath = assetsGroupIconPath + "/" + iconGroup[i] + "/" + iconNames[j];
                            mResList.add(initLocalItem(mContext, i + "_" + j, iconPath,resPath));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be set, together with the image path, before initRes for the listing to find anything.
     */
    public void setAssetsGroupIconPath(String assetsGroupIconPath) {
        this.assetsGroupIconPath = assetsGroupIconPath;
    }

    public void setAssetsGroupResPath(String assetsGroupResPath) {
        this.assetsGroupResPath = assetsGroupResPath;
    }
}
