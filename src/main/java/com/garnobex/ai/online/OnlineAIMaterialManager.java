/*
 * Loads the AI effect group list from a remote endpoint, backed by a disk cache, and notifies
 * Observable observers when a load finishes. Callers set the URL, the RSA public key and any extra
 * parameters, then call getData, which reuses the cached JSON while its 24-hour lifetime holds and
 * fetches otherwise; reLoadData always fetches. Responses go through parseJson, which replaces the
 * shared groupList, and observers are then notified. getGroupList and getResList read that list.
 * isUseGson is set whenever a parse runs or an error is reported.
 */
package com.garnobex.ai.online;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.beans.AIEffectGroupBeanMaterial;
import com.miribex.instaboxsnap.cutout.util.CutRsaUtils;
import com.garnobex.ai.utis.SysInfoUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnlineAIMaterialManager extends Observable{

    /**
     * Volatile so that the double-checked lazy creation in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile OnlineAIMaterialManager dataWrapper;
    private Context mContext;
    /**
     * Shared result list; it is replaced only after a parse yields a non-empty group array.
     */
    List<AIEffectGroupBeanMaterial> groupList = new ArrayList<>();  // 网络数据结果集
    private String aiNetUrl = null;
    private String publicKey = null;
    private boolean isUseGson = false;
    private HashMap<String, String> mHsNetParam = new HashMap<>(); // 网络参数

    public OnlineAIMaterialManager(Context mContext) {
        super();
        // Keeps the application context, so the singleton does not hold on to an activity.
        this.mContext = mContext.getApplicationContext();
    }

    public static OnlineAIMaterialManager getInstance(Context mContext) {
        if (dataWrapper == null) {
            synchronized (OnlineAIMaterialManager.class) {
                if (dataWrapper == null) {
                    dataWrapper = new OnlineAIMaterialManager(mContext);
                }
            }
        }
        return dataWrapper;
    }

    /**
     * 从网络获取数据，返回是否已发起请求
     * @param context
     * @param aiNetJsonCache
     */
    private boolean getJSONFromNet(Context context, AINetJsonCache aiNetJsonCache) {
        try {
            String netParam = "";
            JSONObject jsonParam = new JSONObject();
            // The body starts from fixed fields plus the app's package and version code; entries
            // from setAiNetParam with the same names overwrite them.
            jsonParam.put("statue", 2);
            jsonParam.put("package", mContext.getPackageName());
            jsonParam.put("version", SysInfoUtil.getVersionCode(mContext));
            // 加入外部参数
            if (mHsNetParam != null) {
                Set<Map.Entry<String, String>> set = mHsNetParam.entrySet();
                for (Map.Entry<String, String> entry : set) {
                    jsonParam.put(entry.getKey(), entry.getValue());
                }
            }
            // The whole JSON is encrypted with publicKey; if encryption throws, no request is sent
            // and the method returns false.
            netParam = CutRsaUtils.encrypt(jsonParam.toString(), publicKey);

            String url = aiNetUrl;
            // Once a lifetime has been stored for this URL, later replies go through update, which
            // only rewrites an existing cache entry; before that, put writes one.
            boolean isMax = aiNetJsonCache.isMaxSet(context, aiNetUrl);
            if (isMax) {
                aiNetJsonCache.getJsonFromNet(context, url, netParam, 1);
            } else {
                aiNetJsonCache.getJsonFromNet(context, url, netParam, 0);
            }
            // True only means the request was issued, and the outcome arrives later through the
            // cache callback.
            return true;
        } catch (Exception ex) {
            // 失败时返回false
        }
        return false;
    }

    /**
     * 设定改变状态并通知
     */
    private void notifyData() {
        setChanged();
        notifyObservers();
    }

    /**
     * 解析Json
     * @param json
     */
    private void parseJson(String json, Context context) {
        // Set before any check, so it is true even when the JSON is empty or fails to parse.
        isUseGson = true;
        if (TextUtils.isEmpty(json)) {
            loadLocalRes();
            return;
        }
        try {
            JSONObject objInfo = new JSONObject(json);
            int status = objInfo.getInt("status");
            if (status == 200) {
               String combined = objInfo.getString("data");
               // A data string shorter than six characters ends parsing without calling
               // loadLocalRes. Otherwise the first five characters are dropped and the rest is
               // Base64-decoded into a JSON array string, so a 9-character value leaves 4
               // characters to decode.
               if (TextUtils.isEmpty(combined) || combined.length()<6) {
                   return;
               }
               String groupStr = combined.substring(5);
                // 用于base64解密
                byte[] bt= groupStr.getBytes();
                String jsonStr = new String(Base64.decode(bt,Base64.DEFAULT));

               JSONArray groupArray = new JSONArray(jsonStr);
                // An empty array keeps the previous groupList, and empty objects in the array are
                // skipped.
                if (groupArray.length() > 0) {
                    List<AIEffectGroupBeanMaterial> parsedList = new ArrayList<>();
                    for (int i = 0; i < groupArray.length(); i++) {
                        JSONObject groupObj = (JSONObject) groupArray.get(i);
                        if (groupObj != null && groupObj.length() > 0) {
                            Gson gson = new Gson();
                            AIEffectGroupBeanMaterial groupBean = gson.fromJson(groupObj.toString(), AIEffectGroupBeanMaterial.class);
                            parsedList.add(groupBean);
                        }
                    }
                    // The list is swapped only after every element has parsed, so an exception
                    // midway leaves groupList as it was.
                    groupList.clear();
                    groupList.addAll(parsedList);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        loadLocalRes();
    }

    public String getAiNetUrl() {
        return aiNetUrl;
    }

    /**
     * 数据初始化,本地＋网络参数
     */
    public void getData() {
        // 释放已经存在的数据
        groupList.clear();
        // groupList has just been emptied, unlike in reLoadData, so a failed load here leaves
        // observers with an empty list; each call opens a new cache object.
        final AINetJsonCache aiNetJsonCache = new AINetJsonCache(mContext);
        aiNetJsonCache.setNetCacheCallback(new AINetJsonCache.NetCacheCallback() {
            @Override
            public void jsonDown(String jsonStr) {
                // Each delivered body, including cached data returned after a failed request,
                // restarts the lifetime of 1000 * 60 * 60 * 24 = 86,400,000 ms.
                aiNetJsonCache.setNetApiMaxAge(mContext, aiNetUrl, 1000 * 60 * 60 * 24);
                parseJson(jsonStr, mContext);
                notifyData();
            }
            @Override
            public void dataError() {
                isUseGson = true;
                notifyData();
            }
        });
        // run() is called directly, so this runs on the caller's thread and no new thread is
        // started here.
        new Runnable() {
            public void run() {
                boolean isExp = aiNetJsonCache.isExpires(mContext, aiNetUrl);
                if (isExp) {
                    boolean isResult = getJSONFromNet(mContext, aiNetJsonCache);
                    if (!isResult) {
                        loadLocalRes();
                        notifyData();
                    }
                } else {
                    // While the lifetime holds, the cached body is parsed without a request; a
                    // missing entry reaches parseJson as null and counts as empty.
                    String json_local = aiNetJsonCache.get(aiNetUrl);
                    parseJson(json_local, mContext);
                    notifyData();
                }
            }
        }.run();
    }

    public List<AIEffectGroupBeanMaterial> getGroupList() {
        // Returns a copy of the list, but the bean objects inside are shared.
        return new ArrayList<>(groupList);
    }

    public boolean getIsUseGson() {
        return isUseGson;
    }

    public String getPublicKey() {
        return publicKey;
    }

    /**
     * 返回资源集合
     * 间接在资源中加入组名
     * @return
     */
    public List<AIEffectBeanMaterial> getResList() {
        List<AIEffectBeanMaterial> list = new ArrayList<>();
        try {
            if (this.groupList != null && this.groupList.size() > 0) {
                for (int i = 0; i < this.groupList.size(); i++) {
                    // Each bean gets its group's name set in place, so the beans held in groupList
                    // change too; null beans and groups with no materials are skipped.
                    List<AIEffectBeanMaterial> resList = this.groupList.get(i).getMaterial();
                    String groupName = this.groupList.get(i).getName();
                    if (resList != null && resList.size() > 0) {
                        for (int j = 0; j < resList.size(); j++) {
                            AIEffectBeanMaterial resBean = resList.get(j);
                            if (resBean != null) {
                                resBean.setGroup_name(groupName);
                                list.add(resBean);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * 加载本地资源，目前为空实现
     */
    public void loadLocalRes() {

    }

    /**
     * 重新从网络加载数据
     */
    public void reLoadData(final Context context) {
        new Runnable() {
            @Override
            public void run() {
                // With no URL set, nothing is loaded and observers are not notified.
                if (TextUtils.isEmpty(aiNetUrl)) {
                    return;
                }
                final AINetJsonCache aiNetJsonCache = new AINetJsonCache(context);
                aiNetJsonCache.setNetCacheCallback(new AINetJsonCache.NetCacheCallback() {
                    @Override
                    public void jsonDown(String jsonStr) {
                        aiNetJsonCache.setNetApiMaxAge(context, aiNetUrl, 1000 * 60 * 60 * 24);
                        parseJson(jsonStr,context);
                        setChanged();
                        notifyObservers();
                    }
                    @Override
                    public void dataError() {
                        isUseGson = true;
                        setChanged();
                        notifyObservers();
                    }
                });
                try {
                    // Unlike getData, this skips the expiry check and always requests, and
                    // groupList keeps its contents until a new non-empty parse replaces them.
                    if (!getJSONFromNet(context, aiNetJsonCache)) {
                        loadLocalRes();
                        setChanged();
                        notifyObservers();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.run();
    }

    public void setAiNetParam(HashMap<String, String> hsNetParam) {
        // The map is kept by reference, so later changes to it affect the next request's
        // parameters.
        this.mHsNetParam = hsNetParam;
    }

    public void setAiNetUrl(String aiNetUrl) {
        this.aiNetUrl = aiNetUrl;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
