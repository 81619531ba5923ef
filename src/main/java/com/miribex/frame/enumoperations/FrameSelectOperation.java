/*
 * Hands out resource managers for frame selection pages: getManagerByPage builds a new
 * FrameCollageResManager for a page index on each call, and getFrameBgManagerByPage builds a
 * FrameBorderManager for a border type. The page count starts at 0 and changes only through
 * setmPageCount.
 */
package com.miribex.frame.enumoperations;

import android.content.Context;

import com.miribex.frame.manager.FrameBorderManager;
import com.miribex.frame.manager.FrameCollageResManager;
import com.miribex.frame.resource.FrameBorderRes;

public class FrameSelectOperation {

    private Context mContext ;
    private int mPageCount = 0;
    private int mMode = 0;
    private int mRatio = 1;
    public FrameSelectOperation(Context context){
        mContext = context;
    }
    public FrameSelectOperation(Context context, int mode , int ratio){
        mContext = context;
        mMode = mode;
        mRatio = ratio;
    }

    public int getPageCount() {

        return mPageCount;
    }

    public String getPageTitleByIndex(int pageIndex) {
        return "";

    }

    public FrameCollageResManager getManagerByPage(int pageIndex){
        return new FrameCollageResManager( mContext , pageIndex);
    }

    public FrameBorderManager getFrameBgManagerByPage(FrameBorderRes.BorderType serType){
        // A null border type selects the FrameBorderManager constructor that takes only a context.
        if (serType == null){
            return new FrameBorderManager( mContext);
        }
        return new FrameBorderManager( mContext , serType);
    }


    public void setmPageCount(int mPageCount) {
        this.mPageCount = mPageCount;
    }
}
