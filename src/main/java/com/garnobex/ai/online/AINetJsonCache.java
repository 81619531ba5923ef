/*
 * Wraps a disk LRU cache under the app's files directory that stores JSON responses keyed by the
 * MD5 of a URL, and adds network fetching and freshness tracking around it. getJsonFromNet posts
 * the request, stores a status-200 body through put or update, and reports to the single
 * registered NetCacheCallback; when the request fails it falls back to get. Freshness is kept
 * apart from the cache in a SharedPreferences file: setNetApiMaxAge records a save time and a
 * lifetime per URL, and isExpires and isMaxSet read them back. Register the callback before
 * calling getJsonFromNet, because the callbacks read the field when they fire.
 */
package com.garnobex.ai.online;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.applovin.impl.mediation.ads.e_2;
import com.garnobex.ai.utis.FlurryEventUtils;
import org.obvivex.systext.util.NetWorkUtil;
import com.bramerel.suit.square.util.CutOkHttpUtils;
import com.bramerel.suit.collage.httpdata.CollageDiskLruCache;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 缓存数据封装（磁盘缓存）
 * @see CollageDiskLruCache
 */
public class AINetJsonCache {
    /**
     * Stays null if opening fails; every method that uses the cache checks for null first and then
     * does nothing or returns null.
     */
    private CollageDiskLruCache cache;
    /**
     * One value slot per entry, so every read and write uses index 0.
     */
    private final static int VALUE_COUNT = 1;
    private static final int VERSION = 202201;
    /**
     * Name of the SharedPreferences file that holds the per-URL "_now" and "_max_age" longs.
     */
    private static final String SP_NET_API_MAX_AGE = "net_api_max_age";

    /**
     * 构造AINetJsonCache
     * @param context
     */
    public AINetJsonCache(Context context) {
        try {
            // Opens the cache in "<filesDir>/json/" with a cap of 50 * 1024 * 1024 = 52,428,800
            // bytes; on IOException only the stack trace is printed and cache stays null.
            cache = CollageDiskLruCache.open(new File(context.getFilesDir().getAbsolutePath() + "/json/"),
                    VERSION, VALUE_COUNT,
                    50 * 1024 * 1024);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 把数组转换成16进制字符串
     * @param bts 字节数组
     * @return 字符串
     */
    private String bytesToHexString(byte[] bts) {
        StringBuilder des = new StringBuilder();
        String tmp;
        for (int i = 0; i < bts.length; i++) {
            // Masking with 0xFF maps the signed byte into 0..255, so a byte of -1 gives "ff"
            // rather than a sign-extended value.
            tmp = (Integer.toHexString(bts[i] & 0xFF));
            // toHexString drops leading zeros, so a byte of 10 gives "a", which is padded to "0a"
            // to keep two characters per byte.
            if (tmp.length() == 1) {
                des.append('0');
            }
            des.append(tmp);
        }
        return des.toString();
    }

    /**
     * 关闭磁盘缓存
     */
    public void close() {
        try {
            if (cache != null) cache.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除缓存
     */
    public void delete() {
        try {
            if (cache != null) cache.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据网址返回缓存的数据
     * @param key 网址
     * @return 缓存的数据或null
     */
    public String get(String key) {
        try {
            if (cache != null) {
                // Looks up by the hashed key rather than the raw URL, matching how put and update
                // store entries.
                CollageDiskLruCache.Snapshot snapshot = cache.get(key(key));
                if (snapshot != null) {
                    // The stored value is read through an editor taken from the snapshot, and the
                    // editor is committed and the cache flushed before the string is returned; any
                    // exception yields null.
                    CollageDiskLruCache.Editor editor = snapshot.edit();
                    String data = editor.getString(0);
                    editor.commit();
                    cache.flush();
                    return data;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 回调接口
     * @see AINetJsonCache#getJsonFromNet(Context, String, String, int)
     */
    NetCacheCallback cutCacheCallback;

    /**
     * 异步网络访问网址
     * @param act Context
     * @param url 网址
     * @param param 网络参数
     * @param method 影响回调的onResponse中执行的方法，可选0(调用put(key, value)保存数据)，1(调用update(key, value)更新数据)
     */
    public void getJsonFromNet(final Context act, final String url,
                               String param, final int method) {
        try {
            // With no network the callback gets dataError at once, and the cached copy is not
            // consulted on this path.
            if(!NetWorkUtil.isNetworkAvailable(act)){
                FlurryEventUtils.sendFlurryEvent("ai_effect_waterfull", "df", "ai_page_acquire_nonet");
                if(cutCacheCallback!=null){
                    cutCacheCallback.dataError();
                }
                return;
            }
            FlurryEventUtils.sendFlurryEvent("ai_effect_waterfull", "df", "ai_page_acquire");
            HashMap<String,String> map= new HashMap<>();
            // The prepared parameter string is sent as the single form field "data".
            map.put("data",param);
            CutOkHttpUtils.postAsync(url, map, new CutOkHttpUtils.ResponseCallback() {
                @Override
                public void onResponse(String json) {
                    FlurryEventUtils.sendFlurryEvent("ai_effect_waterfull", "df", "ai_page_acquire_suc");
                    if (TextUtils.isEmpty(json)) {
                        FlurryEventUtils.sendFlurryEvent("ai_effect_waterfull", "df", "ai_page_acquire_suc_json_null");
                        if(cutCacheCallback !=null){
                            cutCacheCallback.dataError();
                        }
                        return;
                    }
                    try {
                        JSONObject objInfo = new JSONObject(json);
                        // getInt throws if "status" is missing or not numeric, and the catch below
                        // turns that into dataError.
                        int status = objInfo.getInt("status");
                        if (status == 200) {
                            // Method 0 writes an entry through put; method 1 only rewrites an
                            // entry that already exists, so nothing is stored when none is
                            // present. Any other value stores nothing but still delivers the JSON.
                            if (method == 0) {
                                put(url, json);
                            } else if(method==1){
                                update(url, json);
                            }
                            if(cutCacheCallback != null){
                                cutCacheCallback.jsonDown(json);
                            }
                        }else{
                            if(cutCacheCallback !=null){
                                cutCacheCallback.dataError();
                            }
                            return;
                        }
                    }catch (Exception e){
                        if(cutCacheCallback !=null){
                            cutCacheCallback.dataError();
                        }
                        return;
                    }
                }

                @Override
                public void onFailure(Request request, final Exception e) {
                    try {
                        // 如果网络请求失败，直接返回缓存数据
                        String json = get(url);
                        if(!TextUtils.isEmpty(json)){
                            if (cutCacheCallback != null) {
                                cutCacheCallback.jsonDown(json);
                            }
                        }else{
                            //无数据，进行数据异常处理
                            if(cutCacheCallback !=null){
                                cutCacheCallback.dataError();
                            }
                        }
                    }catch (Exception ex){
                        // 忽略异常
                    }
                }

            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 判断是否过期
     * @param act Context
     * @param url 网址
     * @return true过期
     */
    public boolean isExpires(Context act, String url) {
        SharedPreferences sp = act.getSharedPreferences(SP_NET_API_MAX_AGE, Context.MODE_PRIVATE);
        long saveTime = e_2.getLongWithSuffix(url, "_now", sp, -1L);
        long maxAge = e_2.getLongWithSuffix(url, "_max_age", sp, -1L);
        // With no stored lifetime the URL counts as expired. Example: saved at T with a lifetime
        // of 86,400,000 ms, it stays fresh while the clock is below T + 86,400,000 and counts as
        // expired from that moment on, equality included.
        if (maxAge != -1) {
            return saveTime + maxAge > System.currentTimeMillis() ? false : true;
        }
        return true;
    }

    /**
     * 是否设置了更新时间
     * @param act Context
     * @param url 网址
     * @return 是否设置了更新时间
     */
    public boolean isMaxSet(Context act, String url) {
        SharedPreferences sp = act.getSharedPreferences(SP_NET_API_MAX_AGE, Context.MODE_PRIVATE);
        // Only the lifetime is checked; the save time is ignored.
        long maxAge = e_2.getLongWithSuffix(url, "_max_age", sp, -1L);
        if (maxAge != -1) {
            return true;
        }
        return false;
    }

    /**
     * 生成缓存存储的key
     * @param key 网址
     * @return 存储的key
     */
    public String key(String key) {
        try {
            // The 16-byte MD5 digest becomes a 32-character hex key; the URL is encoded with the
            // platform default charset.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(key.getBytes());
            return bytesToHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            // Without MD5 the key falls back to the decimal String.hashCode, so distinct URLs can
            // share a key.
            return String.valueOf(key.hashCode());
        }
    }

    /**
     * 缓存数据
     * @param key 网址
     * @param value 缓存的数据
     */
    public void put(String key, String value) {
        try {
            if (cache != null) {
                // Written through cache.edit on the hashed key without first looking for an
                // existing snapshot, unlike update.
                CollageDiskLruCache.Editor editor = cache.edit(key(key));
                editor.set(0, value);
                editor.commit();
                cache.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除缓存
     * @param key 网址
     */
    public void remove(String key) {
        try {
            if (cache != null) cache.remove(key(key));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置网络访问的有效时间
     * @param act Context
     * @param url 网址
     * @param time 有效时间（毫秒）
     */
    public void setNetApiMaxAge(Context act, String url, long time) {
        long nowTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = act.getSharedPreferences(SP_NET_API_MAX_AGE, Context.MODE_PRIVATE).edit();
        // The keys are the URL plus "_now" and "_max_age", the suffixes that isExpires and
        // isMaxSet pass to e_2.getLongWithSuffix; commit writes synchronously.
        editor.putLong(url + "_now", nowTime);
        editor.putLong(url + "_max_age", time);
        editor.commit();
    }

    /**
     * 为异步网络访问设置回调
     * @param cb 回调接口
     * @see AINetJsonCache#getJsonFromNet(Context, String, String, int)
     */
    public void setNetCacheCallback(NetCacheCallback cb) {
        // Replaces any earlier callback, so one callback serves every request made through this
        // instance.
        this.cutCacheCallback = cb;
    }

    /**
     * 更新数据
     * @param key 网址
     * @param value 更新的数据
     */
    public void update(String key, String value) {
        try {
            if (cache != null) {
                // Does nothing when the key has no entry yet.
                CollageDiskLruCache.Snapshot snapshot = cache.get(key(key));
                if (snapshot != null) {
                    CollageDiskLruCache.Editor editor = snapshot.edit();
                    editor.set(0, value);
                    editor.commit();
                    cache.flush();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于异步网络访问的回调
     * @see AINetJsonCache#getJsonFromNet(Context, String, String, int)
     */
    public interface NetCacheCallback {
        /**
         * Receives either a fresh status-200 body or, after a failed request, the cached body.
         */
        void jsonDown(String jsonStr);
        /**
         * Called when there is no network, on an empty, non-200 or unparseable reply, and after a
         * failed request when nothing is cached.
         */
        void dataError();
    }
}
