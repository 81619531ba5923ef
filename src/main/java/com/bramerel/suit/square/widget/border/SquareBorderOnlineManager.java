/*
 * Builds the list of border groups offered to the user: a group named "Local" made from bundled
 * assets, followed by the groups held by the SquareOnlineBorderManager singleton. The constructor
 * must call initResources before appending the online groups, because initResources clears the
 * list. Each asset subfolder becomes one nine-piece FrameBorderRes2 with four edge images, four
 * corner images and an icon.
 */
package com.bramerel.suit.square.widget.border;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

import app.frame2.FrameBorderRes2;

public class SquareBorderOnlineManager {
    private Context mContext;
    private List<SquareOnlineBorderGroupRes> mSquareBorderResList = new ArrayList<SquareOnlineBorderGroupRes>();

    public SquareBorderOnlineManager(Context context) {
        this.mContext = context;
        initResources();

        mSquareBorderResList.addAll(SquareOnlineBorderManager.getInstance().getSquareResList());
    }

    private void initResources(){

        mSquareBorderResList.clear();

        SquareOnlineBorderGroupRes assetsGroup = new SquareOnlineBorderGroupRes();
        assetsGroup.setName("Local");
        ArrayList assetsList  = new ArrayList<>();

        // When the singleton reports an empty or null assets path, the local group is skipped
        // entirely.
        String otherFilePath = SquareOnlineBorderManager.getInstance().getAssetsGroupResPath();

        try{
            if(!TextUtils.isEmpty(otherFilePath)){
                // each sub folder of the assets group holds the nine pieces of one border
                String[] bordersPath = mContext.getAssets().list(otherFilePath);
                for (int i = 0; i < bordersPath.length; i++) {
                    String borderName = bordersPath[i];
                    // For a subfolder b1 under path p, the icon is p/b1/icon.png and the left edge
                    // is p/b1/l.png. The folder name serves as both the group name and the border
                    // name.
                    FrameBorderRes2 assetRes = withAssetNinePitchBorderRes(borderName,
                            borderName, otherFilePath+"/" + bordersPath[i] + "/icon.png",
                            otherFilePath+"/" + bordersPath[i] + "/l.png",
                            otherFilePath+"/" + bordersPath[i] + "/r.png",
                            otherFilePath+"/" + bordersPath[i] + "/t.png",
                            otherFilePath+"/" + bordersPath[i] + "/b.png",
                            otherFilePath+"/" + bordersPath[i] + "/l-t.png",
                            otherFilePath+"/" + bordersPath[i] + "/l-b.png",
                            otherFilePath+"/" + bordersPath[i] + "/r-t.png",
                            otherFilePath+"/" + bordersPath[i] + "/r-b.png");
                    assetsList.add(assetRes);
                }
            }
        }catch(Exception e){
            // A listing failure only prints the stack trace, and any borders added before the
            // failure are kept.
            e.printStackTrace();
        }

        // An empty local group is never added, so the list may hold only the online groups.
        if(assetsList.size() > 0 ){
            assetsGroup.setResList(assetsList);
            mSquareBorderResList.add(assetsGroup);
        }
    }

    private FrameBorderRes2 withAssetNinePitchBorderRes(String groupName, String name, String iconFile, String leftFile,
                                                        String rightFile, String topFile, String bottomFile,
                                                        String leftTopFile, String leftBottomFile,
                                                        String rightTopFile, String rightBottomFile) {
        FrameBorderRes2 b = new FrameBorderRes2();

        b.setContext(mContext);
        b.folderName = groupName;
        b.cornorPath = "Local";
        b.setName(name);
        b.setIconType(WBRes.LocationType.ASSERT);
        // Only the icon path gets the android_asset URI prefix; the piece paths stay relative to
        // the asset root.
        b.setIconFileName("file:///android_asset/" + iconFile);

        b.leftPath = leftFile;
        b.rightPath = rightFile;
        b.topPath = topFile;
        b.bottomPath = bottomFile;
        b.leftTopPath = leftTopFile;
        b.leftBottomPath = leftBottomFile;
        b.rightTopPath = rightTopFile;
        b.rightBottomPath = rightBottomFile;

        return b;
    }

    /**
     * Counts groups, not individual borders.
     */
    public int getCount() {
        int count = 0;
        count += mSquareBorderResList.size();
        return count;
    }

    /**
     * Returns the internal list itself, so any changes the caller makes affect this manager.
     */
    public List<SquareOnlineBorderGroupRes> getResList(){
        return mSquareBorderResList;
    }
}
