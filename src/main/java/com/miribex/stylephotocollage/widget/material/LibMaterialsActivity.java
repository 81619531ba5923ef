/*
 * Fetches the group list from the materials server, decodes it into GroupRes groups and their
 * stickers, and shows the stickers in a two-column staggered grid. Tapping a sticker that is not
 * yet downloaded queues a zip download on a shared single-thread executor, with a progress dialog.
 * Tapping one that is already downloaded closes the store. A sticker's downloaded state is derived
 * from the disk in two places: while parsing, and again on every resume. This lets groups deleted
 * in the manager show as downloadable again. The manager is opened with the index this activity
 * received.
 */
package com.miribex.stylephotocollage.widget.material;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.widget.sticker_online.ViewStickerBarView;
import com.miribex.stylephotocollage.widget.sticker_online.online.LibStickersAdapter;
import com.miribex.stylephotocollage.widget.sticker_online.online.SgOkHttpClient;
import com.miribex.stylephotocollage.widget.sticker_online.online.StickersFileLoadTask;
import com.miribex.stylephotocollage.widget.sticker_online.scrollviewPager.GroupRes;

import org.json.JSONArray;
import org.json.JSONObject;
import org.obvivex.onlinestore.widget.DownloadDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The sticker store the editors' "More" opens: the groups the materials server lists, each with a
 * download button. A downloaded group is unzipped into the folder the sticker bar reads
 * (ViewStickerBarView.getDownloadDir / group name) and shows "apply" from then on; "Manage" opens
 * LibMaterialSetting (on the tab of the intent's "index") to delete downloaded groups.
 */
public class LibMaterialsActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance of the activity for the life of the process;
     * downloads run one at a time, in the order they were tapped.
     */
    private static final ExecutorService DOWNLOADS = Executors.newSingleThreadExecutor();

    private RecyclerView materialList;
    private View loadingView;
    private DownloadDialog downloadDialog;
    /**
     * The server groups; stickers is every group's entries flattened in group order, and adapter
     * positions index into it. For example, with group A holding 2 entries and group B holding 3,
     * position 3 is B's second entry.
     */
    private final List<GroupRes> groups = new ArrayList<>();
    private final List<GroupRes> stickers = new ArrayList<>();
    /**
     * Read from the launching intent and only forwarded to LibMaterialSetting.
     */
    private int index = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        w.requestFeature(Window.FEATURE_NO_TITLE);
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.lib_materials_store);
        Intent intent = getIntent();
        index = intent.getIntExtra("index", 0);

        findViewById(R.id.material_back).setOnClickListener(this);
        findViewById(R.id.material_setting).setOnClickListener(this);
        loadingView = findViewById(R.id.material_loading);
        materialList = findViewById(R.id.material_list);
        materialList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // A single dialog, created once and reused for every download.
        downloadDialog = new DownloadDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        loadGroups();
    }

    /**
     * Shows the loading view, then posts asynchronously. Both callbacks return early if the
     * activity is finishing, so a closed store is never updated.
     */
    private void loadGroups() {
        loadingView.setVisibility(View.VISIBLE);
        SgOkHttpClient.getInstance(this).asyncStickersPost(new SgOkHttpClient.ResponseListener() {
            @Override
            public void onResponseSuccess(String responseStr) {
                if (isFinishing()) return;
                loadingView.setVisibility(View.GONE);
                List<GroupRes> parsed = parseGroups(LibMaterialsActivity.this, responseStr);
                // A reply that parses to no groups gets the same failure toast as a network error.
                if (parsed.isEmpty()) {
                    Toast.makeText(LibMaterialsActivity.this, R.string.material_store_load_failed, Toast.LENGTH_LONG).show();
                    return;
                }
                showGroups(parsed);
            }

            @Override
            public void onResponseFail(IOException e) {
                if (isFinishing()) return;
                loadingView.setVisibility(View.GONE);
                Toast.makeText(LibMaterialsActivity.this, R.string.material_store_load_failed, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The server answers {"status":200,"data":...}; data is five characters followed by the Base64
     * of a JSON array of groups, each with its stickers in "conf" (uniqid and a "material" with
     * name, icon, image, banner, data_zip, data_size, data_number, thumbs). An answer of another
     * form gives no groups; a group without stickers is left out.
     */
    public static List<GroupRes> parseGroups(android.content.Context context, String json) {
        // Stays empty on any malformed reply; the catch block clears partial results.
        List<GroupRes> result = new ArrayList<>();
        try {
            // getString throws when "data" is missing, which ends in the catch block and an empty
            // result.
            JSONObject obj = new JSONObject(json);
            String data = obj.getString("data");
            // The length check ensures that substring(5) leaves at least one character to decode.
            if (obj.getInt("status") != 200 || TextUtils.isEmpty(data) || data.length() < 6) {
                return result;
            }
            // Decoding starts at the sixth character, and the bytes are read as UTF-8 text.
            JSONArray array = new JSONArray(new String(Base64.decode(data.substring(5), Base64.DEFAULT), "UTF-8"));
            File dir = ViewStickerBarView.getDownloadDir(context);
            for (int i = 0; i < array.length(); i++) {
                JSONObject g = array.getJSONObject(i);
                GroupRes group = new GroupRes(context);
                group.setId(g.optString("id"));
                group.setName(g.optString("name"));
                group.setIcon(g.optString("icon"));
                group.setSort_num(g.optInt("sort_num"));
                group.setDesc(g.optString("desc"));
                JSONArray conf = g.optJSONArray("conf");
                List<GroupRes> list = new ArrayList<>();
                // A group without "conf" simply yields an empty list and is dropped below.
                for (int j = 0; conf != null && j < conf.length(); j++) {
                    JSONObject c = conf.getJSONObject(j);
                    JSONObject m = c.optJSONObject("material");
                    if (m == null) {
                        continue;
                    }
                    GroupRes sticker = new GroupRes(context);
                    sticker.setUniqid(c.optString("uniqid"));
                    sticker.setIs_lib_banner(c.optInt("is_m_banner"));
                    sticker.setSort_num(c.optInt("sort_num"));
                    sticker.setResId(m.optString("id"));
                    sticker.setGroup_name(m.optString("name"));
                    sticker.setIconFileName(m.optString("icon"));
                    sticker.setImageUrl(m.optString("image"));
                    sticker.setBanner(m.optString("banner"));
                    sticker.setSticker_zip(m.optString("data_zip"));
                    sticker.setResData_size(m.optString("data_size"));
                    sticker.setSitcker_Num(m.optInt("data_number"));
                    sticker.setThumbs(m.optString("thumbs"));
                    sticker.setGroupType(GroupRes.GroupType.ONLINE);
                    String[] files = new File(dir, sticker.getGroup_name()).list();
                    // The status is 2 when the folder named after the group exists and holds
                    // files; otherwise it is 0. For example, a "Cats" folder with 12 files gives
                    // 2, while a missing folder makes list() return null and gives 0.
                    sticker.setOnline_status(files != null && files.length > 0 ? 2 : 0);
                    list.add(sticker);
                }
                if (!list.isEmpty()) {
                    group.setGroupresList(list);
                    result.add(group);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Partially built groups are discarded, so callers see either the full list or
            // nothing.
            result.clear();
        }
        return result;
    }

    /**
     * Replaces both lists and builds a fresh adapter, so a reload never shows stale entries.
     */
    private void showGroups(List<GroupRes> parsed) {
        groups.clear();
        stickers.clear();
        groups.addAll(parsed);
        for (GroupRes g : groups) {
            stickers.addAll(g.getGroupresList());
        }
        LibStickersAdapter adapter = new LibStickersAdapter(this, groups, stickers);
        adapter.setOnStickerGroupItemClickListener(new LibStickersAdapter.onStickerGroupItemClickListener() {
            @Override
            public void onItemClick(int position) {
                GroupRes sticker = stickers.get(position);
                // A status of 2 means the group's folder already has files, as set during parsing,
                // after a download, or in onResume.
                if (sticker.getOnline_status() == 2) {
                    // already downloaded: back to the editor, whose bar lists it
                    finish();
                } else {
                    download(sticker);
                }
            }
        });
        materialList.setAdapter(adapter);
    }

    /** Fetches the group's zip next to its folder and unzips it into the folder, with progress. */
    private void download(final GroupRes sticker) {
        File dir = ViewStickerBarView.getDownloadDir(this);
        // Creates the parent folder so the zip has somewhere to be written.
        dir.mkdirs();
        // For a group named "Cats", the zip goes to <download dir>/Cats.zip and is unpacked into
        // <download dir>/Cats.
        String folder = new File(dir, sticker.getGroup_name()).getPath();
        StickersFileLoadTask task = new StickersFileLoadTask(sticker.getSticker_zip(), folder + ".zip", folder);
        task.setAsyncDownloadFileListener(new StickersFileLoadTask.AsyncDownloadFileListener() {
            @Override
            public void onProgressUpdate(int progress) {
                downloadDialog.setProgress(progress);
            }

            @Override
            public void onPostExecute(boolean isdone) {
                downloadDialog.dismiss();
                if (isdone) {
                    // Marks the entry as downloaded in memory so the grid shows it without
                    // rescanning the disk.
                    sticker.setOnline_status(2);
                    materialList.getAdapter().notifyDataSetChanged();
                } else {
                    Toast.makeText(LibMaterialsActivity.this, R.string.material_download_failed, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onImageDownLoadFaile() {
                // Posted to the grid's UI thread. The isShowing check ensures the dialog is
                // dismissed and the toast shown only if nothing else has closed the dialog first.
                materialList.post(new Runnable() {
                    @Override
                    public void run() {
                        if (downloadDialog.isShowing()) {
                            downloadDialog.dismiss();
                            Toast.makeText(LibMaterialsActivity.this, R.string.material_download_failed, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
        // The dialog is shown before the task is queued, so progress updates always have a visible
        // dialog.
        downloadDialog.show();
        DOWNLOADS.execute(task);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // a group deleted in the manager shows its download button again
        if (materialList != null && materialList.getAdapter() != null) {
            File dir = ViewStickerBarView.getDownloadDir(this);
            for (GroupRes sticker : stickers) {
                String[] files = new File(dir, sticker.getGroup_name()).list();
                // Applies the same rule as parseGroups, so a group deleted in the manager returns
                // to status 0.
                sticker.setOnline_status(files != null && files.length > 0 ? 2 : 0);
            }
            materialList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.material_back) {
            finish();
        } else if (id == R.id.material_setting) {
            Intent intent = new Intent(this, LibMaterialSetting.class);
            intent.putExtra("index", index);
            startActivity(intent);
        }
    }
}
