/*
 * Builds the list of border-frame groups by combining groups fetched from a remote JSON source
 * with one group built from folders in the app's assets. One shared instance holds the source URL,
 * the RSA public key and the assets path, which callers set before calling getData or reLoadData.
 * Those methods run on the calling thread and either send an encrypted request through
 * SquareNetJsonCache or reuse its cached reply. Replies pass through parseJson, which fills
 * resList, puts the local group at the front through loadLocalRes and sorts by sort_num. Each path
 * ends by notifying Observable observers, which then read a copy through getResList.
 */
package com.bramerel.suit.square.widget.online_frame;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.bramerel.suit.square.httpdata.SquareNetJsonCache;
import com.bramerel.suit.square.util.CutRsaUtils;
import com.bramerel.suit.square.util.FlurryPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;

import app.bitmap.FrameImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.json.JSONArray;
import org.json.JSONObject;

public class SquareOnlineFrameManager extends Observable {

    private Context mContext;
    /**
     * The uniqid given to the group built from assets, so callers can tell it apart from fetched
     * groups.
     */
    public static String LOCALGROUPID = "localassets";//本地资源数据的group ID
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile SquareOnlineFrameManager dataWrapper;
    private String frameNetUrl = null;//拼图 边框 网络 地址
    private String publicKey = null;
    private boolean isUseGson;

    /**
     * Keeps the application context, so the shared instance does not hold on to a short-lived
     * Activity.
     */
    public SquareOnlineFrameManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public String getAssetsGroupResPath() {
        return assetsGroupResPath;
    }

    public void setAssetsGroupResPath(String assetsGroupResPath) {
        this.assetsGroupResPath = assetsGroupResPath;
    }

    private String assetsGroupResPath = null;//本地应用内地址
    /**
     * Filled by parseJson and loadLocalRes. After a load, index 0 holds the local group.
     */
    List<SquareOnlineGroupFrameRes> resList = new ArrayList<>();
    /**
     * Kept so the next loadLocalRes can remove this exact object; the class does not override
     * equals, so remove matches by identity.
     */
    private SquareOnlineGroupFrameRes localGroupRes = null;//最近插入的本地资源分组

    public String getFrameNetUrl() {
        return frameNetUrl;
    }

    public void setFrameNetUrl(String frameNetUrl) {
        this.frameNetUrl = frameNetUrl;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * Only the context of the first call is used; later calls get the same instance whatever
     * context they pass.
     */
    public static SquareOnlineFrameManager getInstance(Context context) {
        if (dataWrapper == null) {
            synchronized (SquareOnlineFrameManager.class) {
                if (dataWrapper == null) {
                    dataWrapper = new SquareOnlineFrameManager(context);
                }
            }
        }
        return dataWrapper;
    }

    /**
     * The Runnable is invoked with run(), not started on a thread, so all of this executes on the
     * caller's thread.
     */
    public void getData() {
        resList.clear();
        new Runnable() {
            @Override
            public void run() {

                final SquareNetJsonCache jsonCache = new SquareNetJsonCache(mContext);
                jsonCache.setNetCacheCallback(new SquareNetJsonCache.NetCacheCallback() {
                    @Override
                    public void dataError() {
                        isUseGson = true;
                        // setChanged must come first, because Observable's notifyObservers does
                        // nothing unless the changed flag is set.
                        setChanged();
                        notifyObservers();
                    }

                    @Override
                    public void jsonDown(final String dataString) {
                        // 86,400,000 ms is 24 × 60 × 60 × 1000, one day.
                        jsonCache.setNetApiMaxAge(mContext, frameNetUrl, 86400000L);
                        parseJson(dataString, mContext);
                        setChanged();
                        notifyObservers();
                    }
                });
                // An expired or missing cache entry triggers a network request; otherwise the
                // stored reply is parsed directly.
                boolean isCanRefresh = jsonCache.isExpires(mContext, frameNetUrl);
                if (isCanRefresh) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("statue", 1);
                        jsonObject.put("package", mContext.getPackageName());
                        // Milliseconds divided down to whole seconds, so 12,345 ms becomes 12.
                        jsonObject.put("ts", System.currentTimeMillis() / 1000);
                        String data = jsonObject.toString();
                        String encryptData = CutRsaUtils.encrypt(data, publicKey);

                        // The last argument of getJsonFromNet is 1 when isMaxSet reports true for
                        // this URL, otherwise 0.
                        boolean isMax = jsonCache.isMaxSet(mContext, frameNetUrl);
                        if (isMax) {
                            jsonCache.getJsonFromNet(mContext, frameNetUrl, encryptData, 1);
                        } else {
                            jsonCache.getJsonFromNet(mContext, frameNetUrl, encryptData, 0);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Loads the local group and notifies right after the request, so observers get
                    // the asset frames whatever the reply does. If jsonDown already ran,
                    // loadLocalRes only swaps the local group for a new one.
                    loadLocalRes();
                    setChanged();
                    notifyObservers();
                } else {
                    // An empty or missing cached string still ends in parseJson, which then adds
                    // only the local group.
                    String dataString = jsonCache.get(frameNetUrl);
                    parseJson(dataString, mContext);
                    setChanged();
                    notifyObservers();
                }
            }
        }.run();
    }

    /**
     * Unlike getData, this skips the expiry check and always requests, leaves resList as it is and
     * does not load the local group itself. With no URL it returns without notifying.
     */
    public void reLoadData(final Context context) {
        new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(frameNetUrl)) {
                    return;
                }

                final SquareNetJsonCache jsonCache = new SquareNetJsonCache(context);
                jsonCache.setNetCacheCallback(new SquareNetJsonCache.NetCacheCallback() {
                    @Override
                    public void dataError() {
                        isUseGson = true;
                        setChanged();
                        notifyObservers();
                    }

                    @Override
                    public void jsonDown(final String dataString) {
                        jsonCache.setNetApiMaxAge(context, frameNetUrl, 86400000L);
                        parseJson(dataString, context);
                        setChanged();
                        notifyObservers();
                    }
                });

                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("statue", 1);
                        jsonObject.put("package", context.getPackageName());
                        jsonObject.put("ts", System.currentTimeMillis() / 1000);
                        String data = jsonObject.toString();
                        String encryptData = CutRsaUtils.encrypt(data, publicKey);

                        boolean isMax = jsonCache.isMaxSet(context, frameNetUrl);
                        if (isMax) {
                            jsonCache.getJsonFromNet(context, frameNetUrl, encryptData, 1);
                        } else {
                            jsonCache.getJsonFromNet(context, frameNetUrl, encryptData, 0);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

            }
        }.run();
    }

    public boolean getIsUseGson() {
        return isUseGson;
    }

    /**
     * Replaces the fetched groups in resList with those in a server reply, then adds the local
     * group and sorts. An empty reply adds only the local group and skips the sort.
     */
    private void parseJson(String jsonData, Context context) {
        isUseGson = true;

        if (TextUtils.isEmpty(jsonData)) {
            loadLocalRes();
            return;
        }
        try {
            JSONObject jb = new JSONObject(jsonData);
            // A missing "status" throws and lands in the catch, which still adds the local group
            // and sorts. Any status other than 200 leaves the existing groups untouched.
            int status = jb.getInt("status");
            if (status == 200) {
                String data = jb.getString("data");
                // At least six characters are needed so something remains after the first five are
                // dropped; data of length 6 leaves one character to decode. Shorter data logs an
                // analytics event and returns before the local group is added and before the sort.
                if (!TextUtils.isEmpty(data) && data.length() >= 6) {
                    String encoded = data.substring(5);
                    byte[] decode = Base64.decode(encoded.getBytes(), Base64.DEFAULT);
                    // Decodes the bytes with the platform default charset.
                    String json = new String(decode);
                    JSONArray jsonArray = new JSONArray(json);
                    if (jsonArray.length() > 0) {
                        boolean cleared = false;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A non-object entry or a missing "conf" throws and ends the loop
                            // through the catch; groups already added stay in the list.
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            JSONArray jsonArray2 = (JSONArray) jsonObject.get("conf");

                            if (jsonArray2 != null && jsonArray2.length() > 0) {
                                // The list is cleared once, at the first entry with a non-empty
                                // "conf", and then holds the groups of every such entry.
                                if (!cleared) {
                                    resList.clear();
                                    cleared = true;
                                }
                                for (int j = 0; j < jsonArray2.length(); j++) {
                                    Object item = jsonArray2.get(j);

                                    // Gson fills the group's fields from the item's JSON keys that
                                    // match field names.
                                    Gson gson = new Gson();
                                    SquareOnlineGroupFrameRes groupRes = gson.fromJson(item.toString(), SquareOnlineGroupFrameRes.class);
                                    resList.add(groupRes);
                                }
                            }
                        }
                    }
                } else {
                    FlurryPoint.flurryFrameOnline("json_nodata");
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadLocalRes();

        // Collections.sort is stable, so the local group (sort_num 0, at index 0) stays ahead of
        // other 0 entries. For example, [local 0, 3, 0, -1] becomes [-1, local 0, 0, 3].
        Collections.sort(resList, new FrameSortComparator());
    }

    /**
     * Orders groups by ascending sort_num: 5 against 2 gives 1, 2 against 5 gives -1 and equal
     * values give 0. Any exception, such as a null element, counts as equal.
     */
    public class FrameSortComparator implements Comparator<SquareOnlineGroupFrameRes> {
        @Override
        public int compare(SquareOnlineGroupFrameRes py1, SquareOnlineGroupFrameRes py2) {
            int i = -1;
            try {
                if (py1.getSort_num() > py2.getSort_num()) {
                    return 1;
                } else if (py1.getSort_num() == py2.getSort_num()) {
                    return 0;
                }

            } catch (Exception ee) {
                return 0;
            }
            return i;
        }
    }

    /**
     * Only the icon gets the android_asset URI prefix; the eight piece paths stay relative to the
     * assets root.
     */
    private FrameImageRes withAssetNinePitchBorderRes(String name, String icon, String l, String r, String t, String b, String lt, String lb, String rt, String rb) {
        FrameImageRes res = new FrameImageRes();
        res.setContext(mContext);
        res.setName(name);
        res.setIconType(WBRes.LocationType.ASSERT);
        res.setIconFileName("file:///android_asset/" + icon);
        res.leftPath = l;
        res.rightPath = r;
        res.topPath = t;
        res.bottomPath = b;
        res.leftTopCornorPath = lt;
        res.leftBottomCornorPath = lb;
        res.rightTopCornorPath = rt;
        res.rightBottomCornorPath = rb;
        return res;
    }

    public void loadLocalRes() {
        List<FrameImageRes> localList = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(assetsGroupResPath)) {
                // Each entry under the assets path is taken as one frame folder. With path
                // "frames" and entry "a", the left piece is "frames/a/l.png".
                String[] names = mContext.getAssets().list(assetsGroupResPath);
                for (int i = 0; i < names.length; i++) {
                    FrameImageRes frameRes = withAssetNinePitchBorderRes(names[i], assetsGroupResPath + "/" + names[i] + "/icon.png",
                            assetsGroupResPath + "/" + names[i] + "/l.png",
                            assetsGroupResPath + "/" + names[i] + "/r.png",
                            assetsGroupResPath + "/" + names[i] + "/t.png",
                            assetsGroupResPath + "/" + names[i] + "/b.png",
                            assetsGroupResPath + "/" + names[i] + "/l-t.png",
                            assetsGroupResPath + "/" + names[i] + "/l-b.png",
                            assetsGroupResPath + "/" + names[i] + "/r-t.png",
                            assetsGroupResPath + "/" + names[i] + "/r-b.png");
                    localList.add(frameRes);
                }
            }
        } catch (Exception e) {
            // Frames built before a failure stay in localList and still go into the group.
            e.printStackTrace();
        }
        //本地资源分组，放在框架列表第一个
        SquareOnlineGroupFrameRes localRes = new SquareOnlineGroupFrameRes();
        localRes.setUniqid(LOCALGROUPID);
        localRes.setFrameBorderResList(new ArrayList<>(localList));
        // A sort_num of 0 places the local group after any fetched group with a negative value
        // once the list is sorted.
        localRes.setSort_num(0);
        // Inserted at the front on every call, replacing the local group added before.
        if (localGroupRes != null) {
            resList.remove(localGroupRes);
        }
        localGroupRes = localRes;
        // The local group is added even when no asset folders were found. Its frame list is then
        // empty, so isLocalRes reports false for it.
        resList.add(0, localRes);
    }


    /**
     * Returns a shallow copy. Callers cannot reorder resList, but they share the group objects.
     */
    public List<SquareOnlineGroupFrameRes> getResList() {
        return new ArrayList<>(resList);
    }
}
