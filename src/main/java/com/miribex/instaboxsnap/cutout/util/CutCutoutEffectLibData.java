/*
 * Keeps the effect library in memory: a list of groups and a flat list of their materials, parsed
 * from a JSON response that getData loads on a background executor through CutNetJsonCache2,
 * either from the network when the cache has expired or from the cached text. After each parse,
 * the group list is posted to LiveData through a Handler and java.util.Observable observers are
 * notified. Parsing and the getters all lock this instance, and the getters hand out reused copy
 * lists. The cached max age is set to one day when a response arrives and reset to zero when the
 * text is null, its status is not 1, or parsing throws.
 */
package com.miribex.instaboxsnap.cutout.util;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.miribex.instaboxsnap.cutout.CutEffectResType;
import com.miribex.instaboxsnap.cutout.CutGroupRes;
import com.miribex.instaboxsnap.cutout.CutRes;

import java.io.File;
import java.util.ArrayList;
import java.util.Observable;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton class to cache data and do shared logic
 */

public class CutCutoutEffectLibData extends Observable {
    /**
     * Also the key under which CutNetJsonCache2 stores the response and its max age.
     */
    public static final String EFFECT_NET_URL = "https://api.materials.example/Material_library/public/V2/BoxSnap/getGroupMattingNews";

    /**
     * Materials of every group but the first, in JSON order; getEffectPosByRes indexes into this
     * list.
     */
    private ArrayList<CutRes> effects = new ArrayList<>();
    /**
     * Only groups that have a "material" key are added; one with an empty array is still added,
     * with an empty list.
     */
    private ArrayList<CutGroupRes> groupList = new ArrayList<>();

    private ArrayList<CutRes> effectsCopy = new ArrayList<>();
    private ArrayList<CutGroupRes> groupListCopy = new ArrayList<>();

    /**
     * Receives groupList itself, not a copy, so observers see later changes to that list.
     */
    private MutableLiveData liveData = new MutableLiveData();

    /**
     * Overwritten by every successful getDIR call.
     */
    private static String DIR;

    /**
     * Appends a slash so file names can be concatenated; any exception, including a null external
     * directory, returns null and leaves DIR unchanged.
     */
    public static String getDIR(Context context) {
        try {
            DIR = context.getExternalFilesDir(null).getAbsolutePath() + "/";
        } catch (Exception e) {
            return null;
        }
        return DIR;
    }

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile CutCutoutEffectLibData dataWrapper;

    public static CutCutoutEffectLibData getInstance() {
        if (null == dataWrapper) {
            synchronized (CutCutoutEffectLibData.class) {
                if (null == dataWrapper) {
                    dataWrapper = new CutCutoutEffectLibData();
                }
            }
        }
        return dataWrapper;
    }

    private Handler handler;

    public CutCutoutEffectLibData() {
        // A Handler made this way binds to the constructing thread's Looper, so every post below
        // runs there and the first construction needs a Looper thread.
        handler = new Handler();
        setChanged();
    }


    /**
     * org.json's isNull is true for a missing key as well as an explicit null, so both give "".
     */
    private String getString(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject.isNull(key)) {
            return "";
        }
        return jsonObject.getString(key);
    }

    public LiveData getLiveData() {
        return liveData;
    }

    /**
     * Parses the group/material JSON and publishes the group list; on failure the cached age is reset.
     */
    private synchronized void parseJson(String jsonStr, final Context context) {
        // Runs under the instance lock, the same one the getters and the clears in getData take.
        try {
            if (jsonStr == null) {
                CutNetJsonCache2.setNetApiMaxAge(context, EFFECT_NET_URL, 0);
                return;
            }
            JSONObject jsonObject = new JSONObject(jsonStr);

            // A missing or non-numeric status throws and ends in the catch below.
            if (jsonObject.getInt("status") == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                // An empty data array leaves both lists as they were and notifies no one.
                if (jsonArray != null && jsonArray.length() > 0) {

                    // Cleared only once a non-empty array is in hand; an exception later in the
                    // loop leaves effects partly filled, since the catch clears only groupList.
                    effects.clear();
                    groupList.clear();

                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject group = (JSONObject) jsonArray.get(j);
                        CutGroupRes gRes = new CutGroupRes();
                        ArrayList<CutRes> materialList = new ArrayList<>();

                        //group
                        gRes.setId(getInt(group, "id"));
                        gRes.setName(getString(group, "name"));
                        gRes.setIcon(getString(group, "icon"));
                        gRes.setSort_num(getInt(group, "sort_num"));

                        // A group without this key is dropped along with its materials.
                        if (group.has("material")) {
                            // A non-array value throws ClassCastException, which the Throwable
                            // catch handles.
                            JSONArray materialArray = (JSONArray) group.get("material");
                            if (materialArray != null && materialArray.length() > 0) {
                                for (int i = 0; i < materialArray.length(); i++) {
                                    JSONObject material = (JSONObject) materialArray.get(i);
                                    CutRes cutRes = new CutRes();
                                    //group + material
                                    cutRes.setResType(CutEffectResType.ONLINE);
                                    cutRes.setResId(getString(material, "id"));
                                    // Copied so getEffectGroupByRes can map a material back to its
                                    // group by name.
                                    cutRes.setGname(gRes.getName());

                                    cutRes.setUniqueId(getString(material, "uniqid"));
                                    cutRes.setResName(getString(material, "name"));
                                    cutRes.setImgUrl(getString(material, "image"));
                                    cutRes.setRawimg(getString(material, "rawimg"));
                                    cutRes.setImage_w_h(getString(material, "image_w_h"));

                                    cutRes.setZipUrl(getString(material, "data_zip"));
                                    cutRes.setMin_version(getString(material, "min_version"));
                                    cutRes.setMax_version(getString(material, "max_version"));
                                    cutRes.setIs_hot(getInt(material, "is_hot"));
                                    cutRes.setIs_new(getInt(material, "is_new"));
                                    cutRes.setDesc(getString(material, "desc"));

                                    materialList.add(cutRes);

                                    // materials of the first group are not part of the flat effect list
                                    if (j > 0) {
                                        // Example: groups A with 2 materials and B with 3 give
                                        // effects B's 3 at positions 0 to 2.
                                        effects.add(cutRes);
                                    }
                                }
                            }

                            //set material to group
                            gRes.setMaterial(materialList);
                            groupList.add(gRes);
                        }
                    }

                    // setValue must run on the Handler's thread, so the update is posted rather
                    // than made here.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            liveData.setValue(groupList);
                        }
                    });

                    // notifyObservers does nothing unless the changed flag is set, and each notify
                    // clears it, so every notify needs a fresh setChanged.
                    setChanged();
                    notifyObservers();
                }
            } else {
                CutNetJsonCache2.setNetApiMaxAge(context, EFFECT_NET_URL, 0);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CutNetJsonCache2.setNetApiMaxAge(context, EFFECT_NET_URL, 0);
            groupList.clear();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    liveData.setValue(groupList);
                }
            });
            setChanged();
            notifyObservers();
        }
    }

    /**
     * Depth-first, so each directory is emptied before its own delete.
     */
    public void deleteDirectory(File dir) {

        if (!dir.exists()) {
            return;
        }
        if (dir.isFile()) {
            dir.delete();
            return;
        }

        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            deleteDirectory(files[i]);
        }

        dir.delete();
    }

    /**
     * Removes a directory's contents but keeps the directory, unless listFiles returns null, in
     * which case the directory itself is deleted; a path that is not a directory is left alone.
     */
    public void deleteUselessFile(String path) {

        File dir = new File(path);

        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files == null) {
                dir.delete();
                return;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {

                    deleteDirectory(files[i]);
                } else {

                    files[i].delete();
                }
            }
        }

    }

    public void getData(final Context context) {
        Executor pool = CutAppExecutor.getExecutor();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                CutNetJsonCache2 tt = new CutNetJsonCache2(context);
                tt.setCutCacheCallback(new CutNetJsonCache2.CutCacheCallback() {
                    @Override
                    public void dataError() {
                        // Clears under the same lock that parseJson and the getters hold.
                        synchronized (CutCutoutEffectLibData.this) {
                            groupList.clear();
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                liveData.setValue(groupList);
                            }
                        });
                        setChanged();
                        notifyObservers();
                    }

                    @Override
                    public void jsonDown(String jsonStr) {
                        // The one-day age is stored before parsing, and parseJson resets it to
                        // zero for a null, failed or unparseable response, so only a usable
                        // response keeps it.
                        CutNetJsonCache2.setNetApiMaxAge(context, EFFECT_NET_URL, DateUtils.DAY_IN_MILLIS);
                        parseJson(jsonStr, context);
                    }
                });
                // Otherwise the cached text is parsed; if get returns null, parseJson just resets
                // the age.
                if (tt.isExpires(context, EFFECT_NET_URL)) {
                    try {
                        JSONObject param = new JSONObject();
                        param.put("statue", 2);
                        param.put("package", "com.example.styleboxapp");
                        // Seconds since the epoch.
                        param.put("ts", System.currentTimeMillis() / 1000);
                        if (tt.isMaxSet(context, EFFECT_NET_URL)) {
                            tt.getJsonFromNet(EFFECT_NET_URL, param, 1);
                        } else {
                            tt.getJsonFromNet(EFFECT_NET_URL, param, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Here only effects is cleared; groupList is posted again unchanged and
                        // Observable observers are not notified.
                        synchronized (CutCutoutEffectLibData.this) {
                            effects.clear();
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                liveData.setValue(groupList);
                            }
                        });
                        return;
                    }
                } else {
                    String classify = tt.get(EFFECT_NET_URL);
                    parseJson(classify, context);
                }
            }
        });
    }

    /**
     * Gives the group's index with the first group left out: for groups A, B, C a material of C
     * gives 1, while a material of A or an unknown name gives -1; a null group name throws inside
     * try and also gives -1.
     */
    public synchronized int getEffectGroupByRes(CutRes cutRes) {
        if (cutRes == null) return -1;
        try {
            for (int i = 1; i < groupList.size(); i++) {
                // group 0 is skipped, so positions are shifted by one
                if (cutRes.getGname().equals(groupList.get(i).getName())) {
                    return i - 1;
                }
            }
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Matches on uniqueId, so the result is a position in the list getEffects returns.
     */
    public synchronized int getEffectPosByRes(CutRes cutRes) {
        if (cutRes == null) return -1;
        if (effects == null) return -1;

        for (int i = 0; i < effects.size(); i++) {
            CutRes cRes = effects.get(i);
            if (cRes != null && cRes.getUniqueId().equals(cutRes.getUniqueId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Always returns the same effectsCopy list, refilled on every call, so an earlier result changes
     * too.
     */
    public synchronized ArrayList<CutRes> getEffects() {
        // Filled under the lock, so the copy matches a single state of effects.
        effectsCopy.clear();
        effectsCopy.addAll(effects);
        return effectsCopy;
    }

    /**
     * Missing or null gives -1; org.json also converts a numeric string, so "3" gives 3, while a
     * non-numeric value throws.
     */
    public int getInt(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject.isNull(key)) {
            return -1;
        }
        return jsonObject.getInt(key);
    }

    /**
     * Always returns the same groupListCopy list, refilled on every call.
     */
    public synchronized ArrayList<CutGroupRes> getGroupEffects() {
        // Same reuse as getEffects: each call empties and refills the one list.
        groupListCopy.clear();
        groupListCopy.addAll(groupList);
        return groupListCopy;
    }
}
