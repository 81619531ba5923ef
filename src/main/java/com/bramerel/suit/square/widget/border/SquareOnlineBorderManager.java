/*
 * Loads the online list of square border groups through a JSON cache and notifies Observers after
 * each attempt. getData runs on the caller's thread and asks SquareNetJsonCache whether the
 * response stored for borderNetUrl has expired. If it has, getData sends a request encrypted with
 * publicKey; if not, it parses the cached JSON at once. parseJson turns a response into
 * SquareOnlineBorderGroupRes entries held in squareResList. setBorderNetUrl and setPublicKey must
 * be called before getData, which does nothing while the URL is empty.
 */
package com.bramerel.suit.square.widget.border;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.bramerel.suit.square.httpdata.SquareNetJsonCache;
import com.bramerel.suit.square.util.CutRsaUtils;
import com.bramerel.suit.square.util.SquareJSONUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

import app.frame2.FrameBorderRes2;

public class SquareOnlineBorderManager extends Observable {
    /**
     * The single shared instance; volatile lets the double-checked locking in getInstance publish
     * a fully built object.
     */
    private static volatile SquareOnlineBorderManager dataWrapper = null;
    private String assetsGroupResPath = null;
    /**
     * Nothing in this class adds to this list; parseJson only clears it.
     */
    List<SquareOnlineBorderGroupRes> collageResList = new ArrayList();
    private String borderNetUrl = null;
    private String publicKey = null;
    List<SquareOnlineBorderGroupRes> squareResList = new ArrayList();

    /**
     * The unlocked first check avoids synchronizing once the instance exists, and the second check
     * inside the lock stops two threads from both constructing one.
     */
    public static SquareOnlineBorderManager getInstance() {
        if (dataWrapper == null) {
            synchronized (SquareOnlineBorderManager.class) {
                if (dataWrapper == null) {
                    dataWrapper = new SquareOnlineBorderManager();
                }
            }
        }
        return dataWrapper;
    }

    /**
     * The Runnable is invoked with run() directly, so the cache lookup, parsing and observer
     * notification all happen synchronously on the calling thread.
     */
    public void getData(final Context context) {
        new Runnable() {
            public void run() {
                if (!TextUtils.isEmpty(SquareOnlineBorderManager.this.borderNetUrl)) {
                    final SquareNetJsonCache cache = new SquareNetJsonCache(context);
                    // Registered before any request is made, so a response handed to this callback
                    // reaches parseJson and the observers.
                    cache.setNetCacheCallback(new SquareNetJsonCache.NetCacheCallback() {
                        public void jsonDown(String response) {
                            // 24 × 3600 × 1000 = 86,400,000 ms, so each successful download sets
                            // this URL's cache max age to one day.
                            cache.setNetApiMaxAge(context, SquareOnlineBorderManager.this
                                    .borderNetUrl, 24L * 3600L * 1000L);
                            SquareOnlineBorderManager.this.parseJson(response, context);
                            SquareOnlineBorderManager.this.setChanged();
                            SquareOnlineBorderManager.this.notifyObservers();
                        }

                        // Observers are notified on failure too, with squareResList left as it
                        // was.
                        public void dataError() {
                            SquareOnlineBorderManager.this.setChanged();
                            SquareOnlineBorderManager.this.notifyObservers();
                        }
                    });
                    if (cache.isExpires(context, SquareOnlineBorderManager.this.borderNetUrl)) {
                        try {
                            // The request carries statue, the package name, ts in whole seconds
                            // since the epoch, and gtype; its JSON text is then encrypted with
                            // publicKey.
                            JSONObject obj = new JSONObject();
                            obj.put("statue", 2);
                            obj.put("package", context.getPackageName());
                            obj.put("ts", System.currentTimeMillis() / 1000);
                            obj.put("gtype", "square");
                            String req = CutRsaUtils.encrypt(obj.toString(), SquareOnlineBorderManager
                                    .this.publicKey);
                            // isMaxSet decides whether 1 or 0 is passed as the last argument to
                            // getJsonFromNet.
                            if (cache.isMaxSet(context, SquareOnlineBorderManager.this.borderNetUrl)) {
                                cache.getJsonFromNet(context, SquareOnlineBorderManager.this.borderNetUrl,
                                        req, 1);
                            } else {
                                cache.getJsonFromNet(context, SquareOnlineBorderManager.this.borderNetUrl,
                                        req, 0);
                            }
                        } catch (Exception e) {
                            // A failure while building or encrypting the request is printed and no
                            // request is sent; observers are still notified below.
                            e.printStackTrace();
                        }
                        // Observers are notified here without waiting for jsonDown, which notifies
                        // them again after it parses a response.
                        SquareOnlineBorderManager.this.setChanged();
                        SquareOnlineBorderManager.this.notifyObservers();
                        return;
                    }
                    // Cache still fresh: the stored response is parsed directly, and an empty one
                    // leaves the lists untouched because parseJson ignores empty input.
                    SquareOnlineBorderManager.this.parseJson(cache.get(SquareOnlineBorderManager
                            .this.borderNetUrl), context);
                    SquareOnlineBorderManager.this.setChanged();
                    SquareOnlineBorderManager.this.notifyObservers();
                }
            }
        }.run();
    }

    /**
     * Accepts only a status of exactly 200 and a data string of at least six characters. Any
     * exception ends parsing silently and leaves squareResList as it was.
     */
    private void parseJson(String response, Context context) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jo = new JSONObject(response);
                if (jo.getInt("status") == 200) {
                    String dataStr = jo.getString("data");
                    // The first five characters are dropped before Base64 decoding with default
                    // flags, so the length check leaves at least one character to decode. Example:
                    // a 9-character data string leaves 4 characters, which decode to 3 bytes.
                    if (!TextUtils.isEmpty(dataStr) && dataStr.length() >= 6) {
                        JSONArray array = new JSONArray(new String(Base64.decode(dataStr.substring(5)
                                .getBytes(), 0)));
                        if (array != null && array.length() > 0) {
                            JSONObject jObj;
                            // Lists are replaced only once a non-empty array has been fully parsed. A
                            // bad or empty payload therefore keeps the previous groups.
                            List<SquareOnlineBorderGroupRes> parsedList = new ArrayList();
                            for (int i = 0; i < array.length(); i++) {
                                // An element that is not a JSON object throws ClassCastException,
                                // which ends the whole parse through the catch below.
                                jObj = (JSONObject) array.get(i);
                                SquareJSONUtils.getJSONString(jObj, "type");
                                String name = SquareJSONUtils.getJSONString(jObj, "name");
                                String icon = SquareJSONUtils.getJSONString(jObj, "icon");
                                // A missing conf key throws JSONException and discards every
                                // group; a conf that is present but empty only skips this group.
                                JSONArray jar = (JSONArray) jObj.get("conf");
                                if (jar != null && jar.length() > 0) {
                                    List<FrameBorderRes2> resList = new ArrayList();
                                    for (int ii = 0; ii < jar.length(); ii++) {
                                        JSONObject son = (JSONObject) jar.get(ii);
                                        SquareJSONUtils.getJSONInt(son, "index");
                                        FrameBorderRes2 obj = new FrameBorderRes2();
                                        obj.setContext(context);
                                        // fromSdCard is true for every item. When material is
                                        // present, its uniqid, small_img and resource_zip fill
                                        // folderName, thumbPath and previewPath.
                                        obj.fromSdCard = true;
                                        JSONObject materialSon = son.optJSONObject("material");
                                        if (materialSon != null) {
                                            obj.folderName = SquareJSONUtils.getJSONString(materialSon,
                                                    "uniqid");
                                            obj.setName(SquareJSONUtils.getJSONString(materialSon, "name"));
                                            obj.thumbPath = SquareJSONUtils.getJSONString(materialSon,
                                                    "small_img");
                                            obj.previewPath = SquareJSONUtils.getJSONString(materialSon,
                                                    "resource_zip");
                                        }
                                        // Items whose files are already on disk are prepared now;
                                        // the rest are still added, just without itemReady.
                                        if (obj.isContentExits(context)) {
                                            obj.itemReady(context);
                                        }
                                        // Every item in a group receives the group's name in
                                        // cornorPath.
                                        obj.cornorPath = name;
                                        resList.add(obj);
                                    }
                                    SquareOnlineBorderGroupRes res = new SquareOnlineBorderGroupRes();
                                    res.setIcon(icon);
                                    res.setName(name);
                                    res.setResList(resList);
                                    parsedList.add(res);
                                }
                            }
                            // collageResList is emptied along with squareResList and gets nothing
                            // from this parse.
                            this.squareResList.clear();
                            this.collageResList.clear();
                            this.squareResList.addAll(parsedList);
                        }
                    }
                }
            } catch (Exception e) {
                // malformed data is ignored
            }
        }
    }

    public String getAssetsGroupResPath() {
        return this.assetsGroupResPath;
    }

    public String getBorderNetUrl() {
        return this.borderNetUrl;
    }

    public List<SquareOnlineBorderGroupRes> getCollageResList() {
        return this.collageResList;
    }

    public String getPublicKey() {
        return this.publicKey;
    }

    public List<SquareOnlineBorderGroupRes> getSquareResList() {
        return this.squareResList;
    }

    public void setAssetsGroupResPath(String assetsGroupResPath) {
        this.assetsGroupResPath = assetsGroupResPath;
    }

    /**
     * Also used as the cache key in SquareNetJsonCache; an empty value makes getData return
     * without doing anything.
     */
    public void setBorderNetUrl(String borderNetUrl) {
        this.borderNetUrl = borderNetUrl;
    }

    /**
     * Passed to CutRsaUtils.encrypt each time getData finds the cache expired.
     */
    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
