/*
 * Lists the subfolders of the sticker download folder, sorted by path, and lets the user delete
 * any of them after a confirmation dialog. onCreate builds the adapter over the shared groups list
 * before loadGroups fills it. Each delete passes the folder path to MaterialRes.deleteFile and
 * then rescans the folder, so the list always matches the disk.
 */
package com.miribex.stylephotocollage.widget.material;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.widget.sticker_online.ViewStickerBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.material.MaterialRes;

/** The downloaded sticker groups (folders of ViewStickerBarView.getDownloadDir), each with a delete button. */
public class LibMaterialSetting extends FragmentActivity {
    /**
     * Backing list of the adapter; loadGroups clears and refills it, so it only ever holds the
     * latest scan.
     */
    private final List<File> groups = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        // requestFeature has to run before setContentView, or the platform throws.
        w.requestFeature(Window.FEATURE_NO_TITLE);
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.lib_material_setting);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView list = findViewById(R.id.content_list);
        list.setEmptyView(findViewById(R.id.material_empty));
        adapter = new BaseAdapter() {
            public int getCount() {
                return groups.size();
            }

            public Object getItem(int position) {
                return groups.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(LibMaterialSetting.this).inflate(R.layout.lib_material_setting_item, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.name)).setText(groups.get(position).getName());
                // The listener is set again on every bind because a recycled row would otherwise
                // keep the listener for the position it showed before.
                convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDelete(groups.get(position));
                    }
                });
                return convertView;
            }
        };
        list.setAdapter(adapter);
        loadGroups();
    }

    private void loadGroups() {
        groups.clear();
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty; only directories count as groups, and loose files are ignored.
        File[] dirs = ViewStickerBarView.getDownloadDir(this).listFiles(File::isDirectory);
        if (dirs != null) {
            // File compares by path, so the groups appear in name order; for example, Animals
            // comes before Hearts.
            Arrays.sort(dirs);
            groups.addAll(Arrays.asList(dirs));
        }
        // The list is notified even when nothing was found, so it switches to its empty view once
        // the last group is deleted.
        adapter.notifyDataSetChanged();
    }

    private void confirmDelete(final File group) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.material_delete_confirm, group.getName()))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MaterialRes.deleteFile(group.getPath());
                        // The list is rebuilt from disk rather than by removing the one entry, so
                        // it shows whatever is left after the delete call.
                        loadGroups();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
