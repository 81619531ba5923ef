/*
 * Keeps one process-wide list of background groups fetched from a remote JSON endpoint, and
 * notifies registered observers whenever a fetch or cache read finishes. If the cache for bgNetUrl
 * has expired, getData sends a new network request. Otherwise it reads the cached JSON, which
 * parseJson turns into SquareBGGroupRes items. bgNetUrl and publicKey must be set before getData,
 * and getResList hands out a copy of the current list.
 */
package com.bramerel.suit.collage.widget.groupbg;

import com.bramerel.suit.square.widget.groupbg.SquareBGGroupRes;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.bramerel.suit.collage.httpdata.CollageNetJsonCache;
import com.miribex.instaboxsnap.cutout.util.CutRsaUtils;
import com.bramerel.suit.square.util.SquareJSONUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollageOnlineBgManager extends Observable {
    private String bgNetUrl;
    private String publicKey=null;
    private String assetResGroup1Path;
    private String assetResGroup2Path;



    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance; only one instance is ever created.
     */
    private static volatile CollageOnlineBgManager dataWrapper = null;


    public static CollageOnlineBgManager getInstance() {
        if (dataWrapper == null) {
            synchronized (CollageOnlineBgManager.class) {
                if (dataWrapper == null) {
                    dataWrapper = new CollageOnlineBgManager();
                }
            }
        }
        return dataWrapper;
    }



    /**
     * Replaced only when a decoded array has entries and parses whole, so an empty or unusable
     * response keeps the previous list.
     */
    List<SquareBGGroupRes> resList = new ArrayList<>();

    /**
     * Expects {"status":200,"data":...}, where data is a 5-character prefix followed by a Base64
     * JSON array whose elements hold a "conf" array of groups. Any exception ends parsing quietly,
     * and the list stays as it was.
     */
    private void parseJson(String json, Context context) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                int statue = jsonObject.getInt("status");
                // Any other status leaves the list unchanged.
                if (statue == 200) {
                    String dataString = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(dataString)) {
                        // Five characters or fewer would leave no payload after the prefix.
                        if (dataString.length() < 6) {
                            return;
                        }
                        // the Base64 payload follows a 5-character prefix
                        dataString = dataString.substring(5);
                        String dataJsonString = new String(Base64.decode(dataString.getBytes(), Base64.DEFAULT));
                        JSONArray array = new JSONArray(dataJsonString);

                        if (array.length() > 0) {
                            List<SquareBGGroupRes> parsedList = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                // Each array element must be an object holding a conf array. If
                                // any element lacks it, get throws and the whole response is
                                // discarded.
                                JSONArray confArray = (JSONArray) ((JSONObject) array.get(i)).get("conf");
                                if (confArray != null) {
                                    if (confArray.length() > 0) {
                                        for (int j = 0; j < confArray.length(); j++) {
                                            SquareBGGroupRes resource = new SquareBGGroupRes();
                                            JSONObject object = (JSONObject) confArray.get(j);
                                            resource.name = SquareJSONUtils.getJSONString(object, "name");
                                            resource.uniqId = SquareJSONUtils.getJSONString(object, "uniqid");
                                            resource.sort_num = SquareJSONUtils.getJSONInt(object, "sort_num");
                                            int hot = SquareJSONUtils.getJSONInt(object, "is_hot");
                                            // The flags are set only for positive values; 0 or a
                                            // negative value leaves them false.
                                            if (hot > 0) {
                                                resource.isHot = true;
                                            }
                                            int isnew = SquareJSONUtils.getJSONInt(object, "is_new");
                                            if (isnew > 0) {
                                                resource.isNew = true;
                                            }
                                            // Every parsed group is marked type 4 and online.
                                            // material is optional, and without it icon and zip
                                            // keep their defaults.
                                            resource.type = 4;
                                            resource.isOnline = true;
                                            JSONObject material = object.optJSONObject("material");
                                            if (material != null) {
                                                resource.icon = SquareJSONUtils.getJSONString(material, "icon");
                                                resource.zip = SquareJSONUtils.getJSONString(material, "data_zip");
                                            }
                                            // Groups for which isContentExits returns true get
                                            // itemReady called during parsing.
                                            if (resource.isContentExits(context)) {
                                                resource.itemReady(context);
                                            }
                                            parsedList.add(resource);
                                        }
                                    }
                                }
                            }
                            resList.clear();
                            resList.addAll(parsedList);
                        }
                    }
                }
            } catch (Exception exception) {

            }
        }
    }

    public String getAssetResGroup1Path() {
        return assetResGroup1Path;
    }

    public void setAssetResGroup1Path(String resGroup1Path) {
        assetResGroup1Path = resGroup1Path;
    }

    public String getAssetResGroup2Path() {
        return assetResGroup2Path;
    }

    public void setAssetResGroup2Path(String resGroup2Path) {
        assetResGroup2Path = resGroup2Path;
    }

    public void setBgNetUrl(String url) {
        this.bgNetUrl = url;
    }

    public String getBgNetUrl() {
        return bgNetUrl;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * Runs its body on the calling thread through r.run(); no thread is started here. With no URL
     * it returns before notifying anyone, so observers that refresh only on notification get
     * nothing.
     */
    public void getData(Context context) {
        if (TextUtils.isEmpty(bgNetUrl)) {
            return;
        }


        Runnable r = new Runnable() {
            @Override
            public void run() {

                final CollageNetJsonCache cache = new CollageNetJsonCache(context);
                cache.setNetCacheCallback(new CollageNetJsonCache.NetCacheCallback() {
                    @Override
                    public void jsonDown(String jsonString) {
                        // A successful download sets the cache max age to one day (1000 * 60 * 60
                        // * 24 = 86,400,000 ms) before parsing and notifying.
                        cache.setNetApiMaxAge(context, bgNetUrl, 1000L * 60 * 60 * 24);
                        parseJson(jsonString, context);
                        setChanged();
                        notifyObservers();
                    }

                    @Override
                    public void dataError() {
                        // Errors still notify, so observers refresh with the list they already
                        // had.
                        setChanged();
                        notifyObservers();
                    }
                });
              // With an expired cache, observers are notified once the request call returns, with
              // whatever list is current then. jsonDown sends its own notification when data
              // arrives.
              if (cache.isExpires(context, bgNetUrl)) {
                try {
                    // The request body carries the package name and the current epoch time in
                    // seconds, and is passed through CutRsaUtils.encrypt with publicKey before
                    // sending.
                    JSONObject postObject = new JSONObject();
                    postObject.put("statue", 2);
                    postObject.put("package", context.getPackageName());
                    postObject.put("ts", System.currentTimeMillis() / 1000);
                    String encodeString = postObject.toString();
                    encodeString = CutRsaUtils.encrypt(encodeString, publicKey);
                    boolean isTime = cache.isMaxSet(context, bgNetUrl);
                    if (isTime) {
                        cache.getJsonFromNet(context, bgNetUrl, encodeString, 1);
                    } else {
                        cache.getJsonFromNet(context, bgNetUrl, encodeString, 0);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
                // setChanged must come before each notifyObservers, because java.util.Observable
                // ignores notifications while its changed flag is clear.
                setChanged();
                notifyObservers();
                return;
            }
            // While the cache is fresh, the stored JSON is parsed without any network call.
            String netString = cache.get(bgNetUrl);
                parseJson(netString, context);
                setChanged();
                notifyObservers();
        }
        };

        r.run();
    }

    /**
     * Returns a copy, so callers can keep or change it without affecting the list that parseJson
     * replaces.
     */
    public List<SquareBGGroupRes> getResList() {
        return new ArrayList<>(resList);
    }

}
