/*
 * Connects a download to the list row that asked for it: target holds the row's loader, and a call
 * acts only while that loader's key equals the task's tag. cancelTask and finishTask hold a lock
 * on the class, which StatusDispatcher shares. Each one lets the row react, then clears target and
 * removes the tag from the DownloadRegistry map. After that, later calls do nothing until target
 * is set again.
 */
package app.download;

import android.app.Activity;
import android.text.TextUtils;

import app.backgroundlist.LocalBackgroundLoader;
import app.backgroundlist.SquareBgAdapter;

import com.sg.jalbelio.view.SquareBgFragment;

import app.ui.RefreshRunnable;

import app.sticker.ViewActionHandler;

/**
 * The callbacks of a background download task (TaskInfo.callbacks): target is the LocalBackgroundLoader
 * of the row that started it. (This class also served glide, okhttp, content-info, swipe and text
 * callbacks under other types; no code of the app reaches those, and they were left out.)
 */
public final class ResourceAdapter {

    /**
     * Holds a LocalBackgroundLoader or null; both methods cast it, and null means no row waits for
     * this task.
     */
    public Object target;

    public final int type;

    public ResourceAdapter(int type) {
        this.type = type;
    }

    public ResourceAdapter(Object target,int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * 将任务从任务栈中移除
     */
    public final void cancelTask(TaskInfo task) {
        synchronized (ResourceAdapter.class) {
            // The loader, stored as a KeyedTask, supplies the key that the task's tag must match;
            // a loader with another key is left alone.
            KeyedTask keyed = (LocalBackgroundLoader) this.target;
            if (keyed != null) {
                String key = keyed.key;
                if (key != null && TextUtils.equals(task.tag, key)) {
                    ((LocalBackgroundLoader) this.target).loadLocalBackgrounds();
                    this.target = null;
                    try {
                        // The registry entry is keyed by tag; a failure here is printed and does
                        // not undo the steps above.
                        DownloadRegistry.getInstance().tasks.remove(task.tag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public final void finishTask(TaskInfo task) {
        synchronized (ResourceAdapter.class) {
            KeyedTask keyed = (LocalBackgroundLoader) this.target;
            if (keyed != null) {
                String key = keyed.key;
                if (key != null && TextUtils.equals(task.tag, key)) {
                    // The row's adapter is reached through the loader's holder. Its controller,
                    // when set, must target a SquareBgFragment for the cast below to work.
                    SquareBgAdapter adapter = ((LocalBackgroundLoader) this.target).holder.adapter;
                    ViewActionHandler controller = adapter.controller;
                    if (controller != null) {
                        Activity activity = ((SquareBgFragment) controller.target).getActivity();
                        if (activity != null) {
                            // The refresh is posted to the activity's UI thread and is skipped
                            // once the fragment has no activity.
                            activity.runOnUiThread(new RefreshRunnable(controller, 1));
                        }
                    }
                    // The selected item is redrawn whether or not a controller exists.
                    adapter.notifyItemChanged(adapter.selectedPosition);
                    this.target = null;
                    try {
                        DownloadRegistry.getInstance().tasks.remove(task.tag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
