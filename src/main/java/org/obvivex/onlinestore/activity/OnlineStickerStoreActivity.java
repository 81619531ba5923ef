/*
 * Fetches the sticker groups from the materials server when created and shows them in two tabs,
 * split by whether each group's content is already on disk. toMaterials flattens the server
 * answer, groups holding items, into one MaterialRes per item with icon, zip and content paths
 * under a root folder, and the background store reuses it. showListMode picks the tab: reloadData
 * filters the parsed materials by it, and refreshList pushes the result to the adapter. The
 * progress dialog covers the fetch and closes on success or failure.
 */
package org.obvivex.onlinestore.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.stylephotocollage.widget.material.LibMaterialsActivity;
import com.miribex.stylephotocollage.widget.sticker_online.online.SgOkHttpClient;
import com.miribex.stylephotocollage.widget.sticker_online.scrollviewPager.GroupRes;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.material.MaterialRes;
import app.task2.ShowDownloadedClickListener;
import app.task2.ShowNotDownloadedClickListener;
import app.task2.StickerStoreBackClickListener;

import org.obvivex.onlinestore.R;
import org.obvivex.onlinestore.widget.DownloadDialog;
import org.obvivex.onlinestore.widget.StickerListAdapter;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.obvivex.systext.util.NetWorkUtil;

import resource.ResourceList;

/**
 * Sticker store of the online-store library: the sticker groups of the materials server in two
 * tabs, not downloaded (a row's button downloads it, with the progress dialog) and downloaded (the
 * button deletes it). Each group keeps its icon, zip and unzipped content under
 * <external files>/onlinestore/stickers/NAME/. Back answers 256 when something changed.
 */
public class OnlineStickerStoreActivity extends FragmentActivityTemplate {

    /**
     * noDownload lists groups whose content is not on disk; existDownload lists those whose
     * content is.
     */
    public enum ShowListMode {
        noDownload,
        existDownload
    }

    /**
     * Starts on the not-downloaded tab.
     */
    public ShowListMode showListMode = ShowListMode.noDownload;
    public TextView noDownloadButton;
    public TextView downloadedButton;
    public StickerListAdapter adapter;
    public DownloadDialog dialog;
    /**
     * Read once in onCreate and not refreshed later in this class.
     */
    public boolean networkAvailable;
    public boolean dataChanged;
    /** The materials server's answer, as LibMaterialsActivity.parseGroups reads it. */
    public String onlineData;
    /**
     * Every parsed group item for both tabs; reloadData filters it on each call.
     */
    private final List<MaterialRes> materials = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_sticker_store);
        findViewById(R.id.store_back).setOnClickListener(new StickerStoreBackClickListener(this));
        noDownloadButton = findViewById(R.id.store_no_download);
        downloadedButton = findViewById(R.id.store_downloaded);
        noDownloadButton.setOnClickListener(new ShowNotDownloadedClickListener(this));
        downloadedButton.setOnClickListener(new ShowDownloadedClickListener(this));
        adapter = new StickerListAdapter();
        adapter.activity = this;
        adapter.storeActivity = this;
        adapter.holders = new ArrayList();
        ((ListView) findViewById(R.id.store_list)).setAdapter(adapter);
        dialog = new DownloadDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        networkAvailable = NetWorkUtil.isNetworkAvailable(this);
        showProcessDialog();
        SgOkHttpClient.getInstance(this).asyncStickersPost(new SgOkHttpClient.ResponseListener() {
            @Override
            public void onResponseSuccess(String responseStr) {
                onlineData = responseStr;
                showOnlineData();
                dismissProcessDialog();
            }

            @Override
            public void onResponseFail(IOException e) {
                Toast.makeText(OnlineStickerStoreActivity.this, R.string.warning_failed_connectnet, Toast.LENGTH_SHORT).show();
                dismissProcessDialog();
            }
        });
    }

    /** The groups of the server's answer as store materials, each rooted in root/NAME. */
    public static List<MaterialRes> toMaterials(Context context, String json, File root) {
        List<MaterialRes> result = new ArrayList<>();
        // Example: a group "Cute" holding items "cat" and "dog" gives two materials, both with
        // groupName "Cute", rooted in root/cat and root/dog.
        for (GroupRes group : LibMaterialsActivity.parseGroups(context, json)) {
            for (GroupRes item : group.getGroupresList()) {
                MaterialRes res = new MaterialRes();
                res.setContext(context);
                res.setName(item.getGroup_name());
                // The item's group name serves as unique name and folder name, so two items with
                // the same name share one folder.
                res.uniqueName = item.getGroup_name();
                res.groupName = group.getName();
                res.rootFileName = new File(root, item.getGroup_name()).getPath();
                res.iconUriPath = item.getImageUrl();
                res.setIconType(WBRes.LocationType.ONLINE);
                // With root .../stickers and item "cat", the icon goes to .../stickers/cat/icon,
                // the zip to .../stickers/cat/content.zip and the content to .../stickers/cat/cat.
                res.setIconFileName(res.rootFileName + "/icon");
                res.contentType = WBRes.LocationType.ONLINE;
                res.contentUriPath = item.getSticker_zip();
                res.contentZipPath = res.rootFileName + "/content.zip";
                res.contentFilePath = res.rootFileName + "/" + res.uniqueName;
                result.add(res);
            }
        }
        return result;
    }

    public void showOnlineData() {
        materials.clear();
        if (onlineData != null) {
            // Unlike the background store, this root has no app name in it: <external
            // files>/onlinestore/stickers.
            materials.addAll(toMaterials(this, onlineData, new File(getExternalFilesDir(null), "onlinestore/stickers")));
        }
        onResourcesLoaded();
    }

    public void onResourcesLoaded() {
        refreshList();
    }

    /** Puts the materials of the current tab (downloaded or not) in the list. */
    public void reloadData() {
        ResourceList list = new ResourceList(this, 0);
        for (MaterialRes res : materials) {
            // A material is kept when its downloaded state matches the tab: downloaded ones on
            // existDownload, the rest on noDownload.
            if (res.isContentDownloaded() == (showListMode == ShowListMode.existDownload)) {
                list.resList.add(res);
            }
        }
        adapter.dataSource = list;
        // Handed to the adapter together with the list, so rows and mode change together.
        adapter.showMode = showListMode;
    }

    public void refreshList() {
        // reloadData does not notify the adapter; refreshList is the call that also redraws.
        reloadData();
        adapter.notifyDataSetChanged();
    }
}
