/*
 * Holds one shared instance, created lazily with double-checked locking on a volatile field. It
 * stores three CutTouchPath lists, two single paths and a Uri for later retrieval. setData keeps
 * the references it is given, not copies. getUtils returns the instance without creating it, so it
 * is null before the first getInstance and after clean.
 */
package com.miribex.instaboxsnap.cutout;

import android.net.Uri;

import java.util.ArrayList;

public class SplashUtils {
    private ArrayList<CutTouchPath> allPathList;
    private ArrayList<CutTouchPath> curPathList;
    private ArrayList<CutTouchPath> undoPaths;
    private CutTouchPath curPath;
    private CutTouchPath mPath;
    private Uri userUri;

    private static volatile SplashUtils utils;

    private SplashUtils() {
    }

    public static SplashUtils getInstance() {
        if (utils == null) {
            synchronized (SplashUtils.class) {
                if (utils == null)
                    utils = new SplashUtils();
            }
        }
        return utils;
    }

    public static SplashUtils getUtils() {

        return utils;
    }

    /**
     * Empties the lists in place, so any caller still holding one sees it empty. It then drops
     * every reference and the instance itself, and the next getInstance builds a new, empty
     * holder.
     */
    public static void clean() {
        if (utils != null) {
            if (utils.allPathList != null) {
                utils.allPathList.clear();
                utils.allPathList = null;
            }
            if (utils.curPathList != null) {
                utils.curPathList.clear();
                utils.curPathList = null;
            }
            if (utils.undoPaths != null) {
                utils.undoPaths.clear();
                utils.undoPaths = null;
            }
            utils.curPath = null;
            utils.mPath = null;
            utils.userUri = null;
            utils = null;
        }
    }

    public void setData(ArrayList<CutTouchPath> allPathList,
                        ArrayList<CutTouchPath> curPathList,
                        ArrayList<CutTouchPath> undoPaths,
                        CutTouchPath curPath,
                        CutTouchPath mPath) {
        this.allPathList = allPathList;
        this.curPathList = curPathList;
        this.undoPaths = undoPaths;
        this.curPath = curPath;
        this.mPath = mPath;
    }

    public ArrayList<CutTouchPath> getAllPathList() {
        return allPathList;
    }

    public ArrayList<CutTouchPath> getCurPathList() {
        return curPathList;
    }

    public ArrayList<CutTouchPath> getUndoPaths() {
        return undoPaths;
    }

    public CutTouchPath getCurPath() {
        return curPath;
    }

    public CutTouchPath getmPath() {
        return mPath;
    }

    public Uri getUserUri() {
        return userUri;
    }

    public void setUserUri(Uri userUri) {
        this.userUri = userUri;
    }

}
