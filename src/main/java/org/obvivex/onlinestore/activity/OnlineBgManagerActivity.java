/*
 * Lists the background folders already downloaded into the store directory, and deletes one when
 * its row is picked, then lists again. Each subfolder of the store directory becomes a MaterialRes
 * whose paths point back into that folder, and only those whose content reports downloaded are
 * shown. It reuses the store's layout.
 */
package org.obvivex.onlinestore.activity;

import android.os.Bundle;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

import app.material.MaterialRes;
import app.task2.FinishClickListener;

import org.obvivex.onlinestore.R;
import org.obvivex.onlinestore.widget.BgThumbnailAdapter;
import org.obvivex.onlinestore.widget.ResourceSelectCallback;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

import resource.ResourceList;

/** The backgrounds downloaded from OnlineBgStoreActivity (for the intent's "appNameForPath"); a row's button deletes one. */
public class OnlineBgManagerActivity extends FragmentActivityTemplate implements ResourceSelectCallback {
    private BgThumbnailAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_bg_store);
        findViewById(R.id.store_back).setOnClickListener(new FinishClickListener(this));
        // The manage button opens this screen, so it is hidden here.
        findViewById(R.id.store_manage).setVisibility(android.view.View.GONE);
        adapter = new BgThumbnailAdapter(this);
        adapter.listener = this;
        adapter.adapterType = BgThumbnailAdapter.BgAdapterType.DOWNLOADED;
        ((ListView) findViewById(R.id.store_list)).setAdapter(adapter);
        reloadData();
    }

    private void reloadData() {
        String app = getIntent().getStringExtra("appNameForPath");
        // Uses the same package-name fallback as OnlineBgStoreActivity.getAppNameForPath, so both
        // screens read one folder. Only subdirectories are taken, and listFiles gives null when
        // the folder is missing, which leaves the list empty.
        File[] dirs = OnlineBgStoreActivity.getStoreDir(this, app != null ? app : getPackageName()).listFiles(File::isDirectory);
        ResourceList list = new ResourceList(this, 0);
        if (dirs != null) {
            // listFiles promises no order, so sorting by path keeps the rows in a stable name
            // order.
            Arrays.sort(dirs);
            for (File dir : dirs) {
                MaterialRes res = new MaterialRes();
                res.setContext(this);
                res.setName(dir.getName());
                res.uniqueName = dir.getName();
                res.rootFileName = dir.getPath();
                // Follows the root/NAME/NAME content layout that the store builds in toMaterials,
                // so isContentDownloaded checks the same place.
                res.contentFilePath = dir.getPath() + "/" + dir.getName();
                res.setIconType(WBRes.LocationType.ONLINE);
                res.setIconFileName(dir.getPath() + "/icon");
                if (res.isContentDownloaded()) {
                    list.resList.add(res);
                }
            }
        }
        adapter.dataSource = list;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(MaterialRes sticker) {
        // Deletes the background's whole folder, then rebuilds the list from disk so the row
        // disappears.
        MaterialRes.deleteFile(sticker.rootFileName);
        reloadData();
    }
}
