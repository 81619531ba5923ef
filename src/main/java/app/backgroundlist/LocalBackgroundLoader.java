/*
 * Rebuilds the resource list of the adapter's selected background item from files already on disk,
 * then refreshes the fragment and selects the tab again. It reads the folder <external
 * files>/bg/<item name>_data, which is where SquareViewHolder.startDownload unzips to, and turns
 * each .data file there into a CacheImageRes. SquareViewHolder hands this object to its download
 * callbacks as their keyed task target.
 */
package app.backgroundlist;

import android.app.Activity;

import app.color.LayoutUtils;
import app.download.KeyedTask;
import app.imageres.CacheImageRes;
import app.sticker.ViewActionHandler;
import app.ui.RefreshRunnable;

import com.sg.jalbelio.view.SquareBgFragment;

import java.io.File;
import java.util.ArrayList;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

public final class LocalBackgroundLoader extends KeyedTask {
    public final SquareViewHolder holder;

    public LocalBackgroundLoader(SquareViewHolder holder) {
        this.holder = holder;
    }

    public final void loadLocalBackgrounds() {
        SquareBgAdapter adapter = this.holder.adapter;
        adapter.notifyItemChanged(adapter.selectedPosition);
        // The item comes from selectedPosition at the time of this call, not from anything stored
        // with the task.
        BgItem item = adapter.getItem(adapter.selectedPosition);
        ArrayList items = new ArrayList<>();
        CacheImageRes cacheImageRes;
        File[] fileList;
        int i;
        // For an item named sky this is <external files>/bg/sky_data.
        String dataLoc = LayoutUtils.appendTwoStrings(new StringBuilder().append(adapter.context.getExternalFilesDir(null).getAbsolutePath()).append("/bg/"), item.name, "_data");
        File fileDir = new File(dataLoc);
        if (fileDir.exists() && fileDir.isDirectory()) {
            fileList = fileDir.listFiles();
            // listFiles returns null when the directory can't be read, and then items stays empty,
            // the same as for an empty folder.
            if (fileList != null && fileList.length > 0) {
                for (i = 0; i < fileList.length; i++) {
                    String fileName = fileList[i].getName();
                    if (fileName.endsWith(".data")) {
                        // The same file path serves as both the icon and the full image.
                        String iconFileName = fileList[i].getAbsolutePath();
                        String imageFileName = fileList[i].getAbsolutePath();
                        cacheImageRes = new CacheImageRes();
                        cacheImageRes.setName(fileName);
                        cacheImageRes.setIconFileName(iconFileName);
                        cacheImageRes.setImageFileName(imageFileName);
                        cacheImageRes.setScaleType(WBImageRes.FitType.SCALE);
                        cacheImageRes.setImageType(WBRes.LocationType.ONLINE);
                        items.add(cacheImageRes);
                    }
                }
            }
        }
        // Marked loaded even when no files matched. resources is then empty, so the next click on
        // this item starts another download.
        item.loaded = true;
        item.resources = items;
        ViewActionHandler handler = adapter.controller;
        if (handler != null) {
            SquareBgFragment squareBgFragment = (SquareBgFragment) handler.target;

            Activity act = squareBgFragment.getActivity();
            if (act != null) {
                // This posts RefreshRunnable with 1, while startDownload posts it with 0. Nothing
                // is posted when the fragment has no activity.
                act.runOnUiThread(new RefreshRunnable(handler, 1));
            }
        }
        handler = adapter.controller;
        if (handler != null) {
            handler.selectTab(adapter.selectedPosition);
        }
    }
}
