/*
 * Keeps one process-wide, observable list of online background groups and fills it from a JSON
 * endpoint through SquareNetJsonCache. Callers set the URL and public key before getData, and with
 * an empty URL getData returns without notifying anyone. A cached reply that has not expired is
 * parsed at once; otherwise an encrypted request is sent, and observers are notified after the
 * attempt and again from the cache callback. parseJson rebuilds resList in place, and getResList
 * returns that same list.
 */
package com.bramerel.suit.square.widget.groupbg;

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

public class SquareOnlineBgManager extends Observable {


    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile SquareOnlineBgManager dataWrapper;


    public static SquareOnlineBgManager getInstance() {
        if (dataWrapper == null) {
            synchronized (SquareOnlineBgManager.class) {
                if (dataWrapper == null) {
                    dataWrapper = new SquareOnlineBgManager();
                }
            }
        }
        return dataWrapper;
    }

    /**
     * Shared with every caller of getResList and changed in place by parseJson.
     */
    List<SquareBGGroupRes> resList = new ArrayList<SquareBGGroupRes>();

    public String getAssetResGroup1Path() {
        return assetResGroup1Path;
    }


    private String assetResGroup1Path;


    public String getAssetResGroup2Path() {
        return assetResGroup2Path;
    }


    private String assetResGroup2Path;

    public String getBgNetUrl() {
        return bgNetUrl;
    }

    public void setBgNetUrl(String bgNetUrl) {
        this.bgNetUrl = bgNetUrl;
    }

    private String bgNetUrl = null;


    private String publicKey = null;


    public void setAssetResGroup1Path(String assetResGroup1Path) {
        this.assetResGroup1Path = assetResGroup1Path;
    }

    public void setAssetResGroup2Path(String assetResGroup2Path) {
        this.assetResGroup2Path = assetResGroup2Path;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }


    public void getData(final Context context) {
        // With no URL there is no request and no notification, so registered views keep whatever
        // they last built.
        if (TextUtils.isEmpty(bgNetUrl)) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                final SquareNetJsonCache cache = new SquareNetJsonCache(context);
                cache.setNetCacheCallback(new SquareNetJsonCache.NetCacheCallback() {
                    @Override
                    public void dataError() {
                        setChanged();
                        notifyObservers();
                    }

                    @Override
                    public void jsonDown(String callbackJson) {
                        // After a successful download the max age is set to 24 * 60 * 60 * 1000 =
                        // 86,400,000 ms, one day, before parsing and notifying.
                        cache.setNetApiMaxAge(context, bgNetUrl, 24 * 60 * 60 * 1000L);
                        parseJson(callbackJson, context);
                        setChanged();
                        notifyObservers();
                    }
                });
                if (cache.isExpires(context, bgNetUrl)) {
                    try {
                        JSONObject postObj = new JSONObject();
                        postObj.put("statue", 2);
                        postObj.put("package", context.getPackageName());
                        // Request timestamp in whole seconds.
                        postObj.put("ts", System.currentTimeMillis() / 1000);
                        String encodedStr = CutRsaUtils.encrypt(postObj.toString(), publicKey);
                        // The last argument is 1 when isMaxSet reports a stored max age for this
                        // URL, and 0 otherwise.
                        if (cache.isMaxSet(context, bgNetUrl)) {
                            cache.getJsonFromNet(context, bgNetUrl, encodedStr, 1);
                        } else {
                            cache.getJsonFromNet(context, bgNetUrl, encodedStr, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Notifies right after the request is issued, whether or not building it
                    // failed, so observers refresh with the current list here as well as from
                    // jsonDown or dataError.
                    setChanged();
                    notifyObservers();

                } else {
                    // When the cache has not expired, the cached reply is parsed and observers are
                    // notified without a network call.
                    String callbackJson = cache.get(bgNetUrl);
                    parseJson(callbackJson, context);
                    setChanged();
                    notifyObservers();
                }
            }
        };
        // Runs on the caller's thread, and no new thread is started.
        runnable.run();
    }

    private void parseJson(String json, Context context) {
        // Only a reply with status 200 and a data string of at least six characters reaches the
        // list; anything else leaves resList unchanged.
        if (!TextUtils.isEmpty(json)) {
            JSONObject resJsonObj = null;
            try {
                resJsonObj = new JSONObject(json);
                int status = resJsonObj.getInt("status");
                if (status == 200) {
                    String data = resJsonObj.getString("data");
                    if (TextUtils.isEmpty(data) || data.length() < 6) {
                        return;
                    }
                    // The first five characters are dropped before Base64 decoding, so a
                    // six-character data string leaves one character to decode.
                    String resData = data.substring(5);
                    byte[] dataBytes = resData.getBytes();
                    // new String decodes the bytes with the platform default charset.
                    String unEncodeStr = new String(Base64.decode(dataBytes, Base64.DEFAULT));
                    JSONArray jsonArray = new JSONArray(unEncodeStr);
                    if (jsonArray.length() > 0) {
                        boolean cleared = false;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Any exception, such as an element without "conf", ends parsing
                            // silently, and groups added before it stay in the list.
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            JSONArray conf = (JSONArray) object.get("conf");
                            if (conf != null && conf.length() > 0) {
                                // The list is cleared once, at the first element that has a
                                // non-empty conf, and then holds the groups of every such element.
                                if (!cleared) {
                                    resList.clear();
                                    cleared = true;
                                }
                                for (int j = 0; j < conf.length(); j++) {
                                    SquareBGGroupRes svgGroupRes = new SquareBGGroupRes();
                                    JSONObject data1 = (JSONObject) conf.get(j);
                                    svgGroupRes.name = SquareJSONUtils.getJSONString(data1, "name");
                                    svgGroupRes.uniqId = SquareJSONUtils.getJSONString(data1, "uniqid");
                                    svgGroupRes.sort_num = SquareJSONUtils.getJSONInt(data1, "sort_num");
                                    // Every parsed group gets type 4 and is marked online.
                                    svgGroupRes.type = 4;
                                    svgGroupRes.isOnline = true;
                                    JSONObject material1 = data1.optJSONObject("material");
                                    // Without a material object, icon and zip stay unset.
                                    if (material1 != null) {
                                        svgGroupRes.icon = SquareJSONUtils.getJSONString(material1, "icon");
                                        svgGroupRes.zip = SquareJSONUtils.getJSONString(material1, "data_zip");
                                    }
                                    // itemReady is called only when isContentExits reports the
                                    // content as present for this context.
                                    if (svgGroupRes.isContentExits(context)) {
                                        svgGroupRes.itemReady(context);
                                    }
                                    resList.add(svgGroupRes);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }


    public List<SquareBGGroupRes> getResList() {
        return resList;
    }
}
