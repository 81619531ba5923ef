/*
 * Supplies the page count and a new TemplateManager per getManagerByPage call for template
 * selection pages.
 */
package com.miribex.frame.enumoperations;

import android.content.Context;

import com.miribex.stylephotocollage.manager.resource.collage.TemplateManager;

public class TemplateSelectOperation {

    private Context mContext ;
    private int mMode = 0;
    private int mRatio = 1;
    public TemplateSelectOperation(Context context){
        mContext = context;
    }
    public TemplateSelectOperation(Context context , int mode ,int ratio){
        mContext = context;
        mMode = mode;
        mRatio = ratio;
    }

    public int getPageCount() {

        // The one-argument constructor leaves mode at 0, which gives seven pages; any other mode
        // gives six.
        if(mMode ==0){
            return 7;
        }
        return 6;
    }

    public String getPageTitleByIndex(int pageIndex) {
        return "";

    }

    public TemplateManager getManagerByPage(int pageIndex , int pos , int borderId){
        return new TemplateManager( mContext , pageIndex , pos ,borderId);
    }


}
