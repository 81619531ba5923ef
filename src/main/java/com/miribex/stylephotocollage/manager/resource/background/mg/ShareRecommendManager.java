/*
 * Builds the list of five recommended apps, each as a map of string keys to values, and orders it
 * so apps not yet installed come before installed ones. Each getData call rebuilds every map and
 * checks install state per package at that moment, so the type field and the order reflect the
 * device at call time. All install checks go through HasInstallTheApp, which guards against a null
 * package name before asking AppInstallUtil.
 */
package com.miribex.stylephotocollage.manager.resource.background.mg;

import android.content.Context;
import android.content.res.Resources;

import meltavik.best.libcamera.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.obvivex.lib.apputil.AppInstallUtil;
import org.obvivex.lib.recommend.RecommendApps;

public class ShareRecommendManager {
    private Context mContext;
    /**
     * This field is replaced by a new list on every getData call and holds the last result.
     */
    private List<Map<String, Object>> list;

    public ShareRecommendManager(Context context) {
        mContext = context;
        list = new ArrayList<Map<String, Object>>();
    }

    /**
     * A null package name counts as not installed instead of being passed to AppInstallUtil.
     */
    private boolean HasInstallTheApp(String packageName) {
        if (packageName == null) {
            return false;
        }
        return AppInstallUtil.isAppInstalled(mContext, packageName);
    }

    /**
     * Indexes 1 to 5 follow the order of the entries built in getData. Any other index gives an
     * empty description.
     */
    private String getDescText(int index) {
        switch (index) {
            case 1:
                return mContext.getResources().getString(R.string.recommend_instasquare);
            case 2:
                return mContext.getResources().getString(com.miribex.libsquare.R.string.recommend_lidow);
            case 3:
                return mContext.getResources().getString(com.miribex.libsquare.R.string.recommend_blendpic);
            case 4:
                return mContext.getResources().getString(com.miribex.libsquare.R.string.recommend_photomirror);
            case 5:
                return mContext.getResources().getString(com.miribex.libsquare.R.string.recommend_instabox);
            default:
                return "";
        }
    }

    /**
     * Picks the open label for an installed package and the install label otherwise, using the
     * same check as getInstallType.
     */
    private String getInstallText(String packageName) {
        if (HasInstallTheApp(packageName)) {
            return mContext.getResources().getString(com.miribex.libsquare.R.string.open);
        }
        return mContext.getResources().getString(com.miribex.libsquare.R.string.install);
    }

    /**
     * The result is stored under the type key: 0 means installed and 1 means not installed.
     */
    private int getInstallType(String packageName) {
        if (HasInstallTheApp(packageName)) {
            return 0;
        }
        return 1;
    }

    /**
     * Performs a stable partition in place. Entries whose packageName is not installed keep their
     * relative order and move to the front, and installed ones follow in their own order. For
     * example, [A installed, B, C installed, D] becomes [B, D, A, C]. The same list object is
     * cleared, refilled and returned, and a null or empty list gives null.
     */
    private List<Map<String, Object>> orderByList(List<Map<String, Object>> mlist) {
        if (mlist != null && mlist.size() > 0) {
            List<Map<String, Object>> l1 = new ArrayList<Map<String, Object>>();
            List<Map<String, Object>> l2 = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < mlist.size(); i++) {
                Map<String, Object> tm = mlist.get(i);
                // String.valueOf turns a missing packageName into the text null, which is then
                // checked like any other package name.
                if (HasInstallTheApp(String.valueOf(tm.get("packageName")))) {
                    l1.add(tm);
                } else {
                    l2.add(tm);
                }
            }
            // The list is cleared only after both sublists hold every entry, so nothing is lost
            // when it is refilled.
            mlist.clear();
            for (int i = 0; i < l2.size(); i++) {
                Map<String, Object> tm = l2.get(i);
                mlist.add(tm);
            }
            l2.clear();
            for (int i = 0; i < l1.size(); i++) {
                Map<String, Object> tm = l1.get(i);
                mlist.add(tm);
            }
            l1.clear();
            return mlist;
        } else {
            return null;
        }
    }

    /**
     * Returns entries for InstaSquare, Lidow, BlendPic, Photomirror and Instabox. Each has a name,
     * package, launch activity, install type, description and two image paths, and the list is
     * reordered before it is returned.
     */
    public List<Map<String, Object>> getData() {
        list = new ArrayList<Map<String, Object>>();
        {
            Map<String, Object> m1 = new HashMap<String, Object>();
            m1.put("appName", "InstaSquare");
            // Only this entry takes its package and activity names from RecommendApps; the other
            // four use literal strings.
            m1.put("packageName", RecommendApps.getInstaSquarePackageName());
            m1.put("startActivityName", RecommendApps.getInstaSquareActivityName());
            m1.put("type", getInstallType(RecommendApps.getInstaSquarePackageName()));
            m1.put("txt_desc", getDescText(1));
            m1.put("image_icon", "recommend/instasquare_icon.png");
            m1.put("image_main", "recommend/instasquare_pic.jpg");
            list.add(m1);
        }
        {
            Map<String, Object> m2 = new HashMap<String, Object>();
            m2.put("appName", "Lidow");
            m2.put("packageName", "com.miribex.PhotoFeeling");
            m2.put("startActivityName", "com.miribex.PhotoFeeling.activity.startpage.StartPageActivity");
            m2.put("type", getInstallType("com.miribex.PhotoFeeling"));
            m2.put("txt_desc", getDescText(2));
            m2.put("image_icon", "recommend/lidow_icon.png");
            m2.put("image_main", "recommend/lidow_pic.jpg");
            list.add(m2);
        }
        {
            Map<String, Object> m3 = new HashMap<String, Object>();
            m3.put("appName", "BlendPic");
            m3.put("packageName", "com.miribex.instablend");
            m3.put("startActivityName", "com.miribex.instablend.activity.HomeActivity");
            m3.put("type", getInstallType("com.miribex.instablend"));
            m3.put("txt_desc", getDescText(3));
            m3.put("image_icon", "recommend/blendpic_icon.png");
            m3.put("image_main", "recommend/blendpic_pic.jpg");
            list.add(m3);
        }
        {
            Map<String, Object> m4 = new HashMap<String, Object>();
            m4.put("appName", "Photomirror");
            m4.put("packageName", "com.miribex.stylephotomirror");
            m4.put("startActivityName", "com.miribex.mirror.activity.HomeActivity");
            m4.put("type", getInstallType("com.miribex.stylephotomirror"));
            m4.put("txt_desc", getDescText(4));
            m4.put("image_icon", "recommend/photomirror_icon.png");
            m4.put("image_main", "recommend/photomirror_pic.jpg");
            list.add(m4);
        }
        {
            Map<String, Object> m5 = new HashMap<String, Object>();
            m5.put("appName", "Instabox");
            m5.put("packageName", "com.miribex.styleinstabox");
            m5.put("startActivityName", "com.miribex.styleinstabox.activity.MainActivity");
            m5.put("type", getInstallType("com.miribex.styleinstabox"));
            m5.put("txt_desc", getDescText(5));
            m5.put("image_icon", "recommend/instabox_icon.png");
            m5.put("image_main", "recommend/instabox_pic.jpg");
            list.add(m5);
        }

        // A second partition pass over an already partitioned list keeps the same order, as long
        // as no install state changes between the two passes.
        list = orderByList(list);
        list = orderByList(list);

        return list;
    }
}
