/*
 * Fetches the background list from the materials server when created, turns the answer into
 * MaterialRes entries rooted in this store's folder, and lists only those not yet downloaded. The
 * progress dialog covers the fetch and is closed on both success and failure. Picking a row shows
 * the download dialog and starts that material's content download with a DownloadCallback.
 * getStoreDir is shared with OnlineBgManagerActivity, so both screens look at the same folders.
 */
package org.obvivex.onlinestore.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.miribex.stylephotocollage.widget.sticker_online.online.SgOkHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.compat.DownloadCallback;
import app.material.MaterialRes;
import app.task2.OpenManagerClickListener;
import app.task2.SetResultAndFinishClickListener;

import org.obvivex.onlinestore.R;
import org.obvivex.onlinestore.widget.BgThumbnailAdapter;
import org.obvivex.onlinestore.widget.DownloadDialog;
import org.obvivex.onlinestore.widget.ResourceSelectCallback;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

import resource.ResourceList;

/**
 * Background store of the online-store library: the backgrounds of the materials server not yet
 * downloaded, one row each; a row's button downloads it with the progress dialog. Downloads go
 * under <external files>/APP/onlinestore/backgrounds/NAME/, APP being the intent's
 * "appNameForPath" (else the package name); "Manage" lists the downloaded ones. Done answers 257.
 */
public class OnlineBgStoreActivity extends FragmentActivityTemplate implements ResourceSelectCallback {
    /** The background group the editors' background bars show. */
    public static String groupName = "default";
    /**
     * Fetched with a GET, while the sticker store posts its request.
     */
    private static final String BACKGROUNDS_URL = "https://s1.materials.example/Material_library/public/V2/BoxSnap/getGroupBackgrounds";

    public BgThumbnailAdapter adapter;
    public DownloadDialog dialog;
    /**
     * The raw server answer. It stays null until the fetch succeeds, which showOnlineData checks.
     */
    public String onlineData;
    /**
     * Every material of the last parsed answer, downloaded or not; reloadData filters it.
     */
    private final List<MaterialRes> materials = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_bg_store);
        findViewById(R.id.store_back).setOnClickListener(new SetResultAndFinishClickListener(this));
        findViewById(R.id.store_manage).setOnClickListener(new OpenManagerClickListener(this));
        adapter = new BgThumbnailAdapter(this);
        adapter.listener = this;
        ((ListView) findViewById(R.id.store_list)).setAdapter(adapter);
        // Created up front so onItemSelected can show it at once.
        dialog = new DownloadDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        showProcessDialog();
        // On failure only a toast is shown, and the list stays empty.
        SgOkHttpClient.getInstance(this).asyncStickersGet(BACKGROUNDS_URL, new SgOkHttpClient.ResponseListener() {
            @Override
            public void onResponseSuccess(String responseStr) {
                onlineData = responseStr;
                showOnlineData();
                dismissProcessDialog();
            }

            @Override
            public void onResponseFail(IOException e) {
                Toast.makeText(OnlineBgStoreActivity.this, R.string.warning_failed_connectnet, Toast.LENGTH_SHORT).show();
                dismissProcessDialog();
            }
        });
    }

    public String getAppNameForPath() {
        String name = getIntent().getStringExtra("appNameForPath");
        return name != null ? name : getPackageName();
    }

    /** Where this store keeps its backgrounds, one folder each. */
    public static File getStoreDir(FragmentActivityTemplate activity, String appNameForPath) {
        // Example: the app name "demo" gives <external files>/demo/onlinestore/backgrounds.
        return new File(activity.getExternalFilesDir(null), appNameForPath + "/onlinestore/backgrounds");
    }

    public void showOnlineData() {
        // Clearing first makes a second call replace the entries instead of adding duplicates.
        materials.clear();
        if (onlineData != null) {
            // Reuses the sticker store's parser, so every background gets the same root/NAME
            // layout with icon, content.zip and content path.
            materials.addAll(OnlineStickerStoreActivity.toMaterials(this, onlineData, getStoreDir(this, getAppNameForPath())));
        }
        onResourcesLoaded();
    }

    public void onResourcesLoaded() {
        // reloadData only swaps the adapter's data source; the notify that follows makes the
        // ListView redraw.
        reloadData();
        adapter.notifyDataSetChanged();
    }

    /** Lists the backgrounds not downloaded yet. */
    public void reloadData() {
        ResourceList list = new ResourceList(this, 0);
        for (MaterialRes res : materials) {
            // Downloaded backgrounds are left out; the manage screen lists them instead.
            if (!res.isContentDownloaded()) {
                list.resList.add(res);
            }
        }
        adapter.dataSource = list;
    }

    @Override
    public void onItemSelected(MaterialRes sticker) {
        // The dialog is shown before the download starts. This method neither closes it nor
        // refreshes the list.
        dialog.show();
        sticker.downloadContent(this, new DownloadCallback(this, sticker));
    }
}
