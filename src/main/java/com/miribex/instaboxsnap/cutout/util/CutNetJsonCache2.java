/*
 * Caches JSON replies from a POST API in an on-disk LRU cache under the app's files directory,
 * keyed by the MD5 hex digest of a URL. getJsonFromNet encrypts the request JSON, posts it as the
 * "data" parameter, stores a non-empty reply with put or update depending on method, and reports
 * through CutCacheCallback. When the request fails, it serves a cached copy instead. Freshness is
 * tracked separately in SharedPreferences: setNetApiMaxAge records a timestamp and a max age per
 * URL, and isExpires and isMaxSet read them back.
 */
package com.miribex.instaboxsnap.cutout.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.applovin.impl.mediation.ads.e_2;

import app.color.LayoutUtils;
import com.bramerel.suit.collage.httpdata.CollageDiskLruCache;
import com.bramerel.suit.square.util.CutOkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class CutNetJsonCache2 {

    public CutNetJsonCache2(Context context) {
        try {
            String cacheRoot = context.getFilesDir().getAbsolutePath() + "/.photostudio/";
            // Size limit is 50 * 1024 * 1024 = 52,428,800 bytes; if opening throws, cache stays
            // null and every cache method below silently does nothing, with get returning null.
            cache = CollageDiskLruCache.open(new File(cacheRoot + context.getPackageName() + "/json/"), VERSION, VALUE_COUNT, 50 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private final static String SP_NET_API_MAX_AGE = "net_api_max_age";
    
    /**
     * Passed to open with VALUE_COUNT; each entry holds a single value, always read and written at
     * index 0.
     */
    private final static int VERSION = 201710;
    private final static int VALUE_COUNT = 1;
    private CollageDiskLruCache cache;
    CutCacheCallback cutCacheCallback;
    /**
     * Exactly one method fires per completed request: dataError when no usable JSON exists,
     * jsonDown with the JSON otherwise.
     */
    public interface CutCacheCallback {
        void dataError();
        void jsonDown(String jsonData);
    }
    
    public void setCutCacheCallback(CutCacheCallback cutCacheCallback) {
        this.cutCacheCallback = cutCacheCallback;
    }
    
    /**
     * Each byte is masked to 0..255 so negatives print correctly and is zero-padded to two digits,
     * e.g. 0x0A gives "0a" and -1 gives "ff".
     */
    private String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & (0xFF);
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    public void close() {
        if (cache != null) {
            try {
                cache.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void delete() {
        if (cache != null) {
            try {
                cache.delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads value 0 through an editor opened from the snapshot, then commits and flushes; any
     * exception is printed and null is returned.
     */
    public String get(String key) {
        String result = null;
        if (cache != null) {
            try {
                CollageDiskLruCache.Snapshot snapshot = cache.get(key(key));
                if (snapshot != null) {
                    CollageDiskLruCache.Editor editor = snapshot.edit();
                    result = editor.getString(0);
                    editor.commit();
                    cache.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public void getJsonFromNet(String url, JSONObject jsonObject, final int method) {
        try{
            // The request body is the JSON text encrypted by CutRsaUtils with the embedded
            // constant; an exception here skips the request and no callback fires.
            String key = CutRsaUtils.encrypt(jsonObject.toString(),"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAto4URLiN/OkTVcD1XNF8\nZ7Guj0TP6ZhsWb3qr9ycv6ZG4ZUI/781SmzKqJLYlb2xAXJj+6wqkiqwLWE/VYlI\n+42G3o466iZt2KCfu/ce+OAeJYbAcFUzkZFGnH+VorZ63YMWx6SHIpJHKYsFdCcg\nwcbPlXkOL37/f9VrzcD1DJAMPAFn7kMRWbWKqCzQskJzi3KyJmcnydbuP8bvXs4/\nYSKqTg0kH12aWZbeNVTGhNli7raOONeN4LTYcgaihER1Rkp0a1gb86bfoco2c3IA\njPp8D9NMeR8t7IRoy70Fhn9H2oJZ3o6RSMCiaSNokK+XYyxTUbdZfxwdy8l9P2CB\n1QIDAQAB");
            HashMap<String, String> params = new HashMap<>();
            params.put("data", key);
            CutOkHttpUtils.postAsync(url, params, new CutOkHttpUtils.ResponseCallback() {
                @Override
                public void onFailure(Request call, Exception e) {
                    // Fall back to the cached copy when the request fails
                    try {
                        // Reads the entry stored under this fixed URL rather than the url
                        // argument, so only a reply cached under that address can be served here.
                        String cacheJson = get("https://s3.photostudio.example/Material_library/public/V2/BoxSnap/getGroupMattingNews");
                        if (TextUtils.isEmpty(cacheJson)) {
                            if (cutCacheCallback != null)
                                cutCacheCallback.dataError();
                        } else {
                            if (cutCacheCallback != null)
                                cutCacheCallback.jsonDown(cacheJson);
                        }
                    }catch (Exception e1){
                    }
                }
                
                @Override
                public void onResponse(String jsonData) {
                    if (TextUtils.isEmpty(jsonData)) {
                        if (cutCacheCallback != null)
                            cutCacheCallback.dataError();
                    } else {
                        // Method 0 always writes the entry, method 1 only overwrites an entry that
                        // already exists, and any other value stores nothing while still
                        // delivering the JSON.
                        if (method == 0) {
                            put(url, jsonData);
                        } else if (method == 1) {
                            update(url, jsonData);
                        }
                        if (cutCacheCallback != null)
                            cutCacheCallback.jsonDown(jsonData);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Expired when no max age is stored or the stored time plus max age has passed
    public boolean isExpires(Context context, String url) {
        // A missing max age reads as -1 and counts as expired. Example: saved at 1000 with max age
        // 500, it is expired once the clock reaches 1500, including exactly 1500.
        SharedPreferences sp = context.getSharedPreferences(SP_NET_API_MAX_AGE, Context.MODE_PRIVATE);
        long now = e_2.getLongWithSuffix(url, "_now", sp, -1l);
        long max = e_2.getLongWithSuffix(url, "_max_age", sp, -1l);
        if (max == -1)
            return true;
        else
            return (now + max) <= System.currentTimeMillis();
    }

    /**
     * True once setNetApiMaxAge has stored any max age for this URL, whether or not it has run
     * out.
     */
    public boolean isMaxSet(Context context, String url) {
        SharedPreferences sp = context.getSharedPreferences(SP_NET_API_MAX_AGE, Context.MODE_PRIVATE);
        long max = e_2.getLongWithSuffix(url, "_max_age", sp, -1l);
        return max != -1l;
    }

    /**
     * MD5 gives 16 bytes, so keys are 32 lowercase hex characters; the string is encoded with the
     * platform default charset.
     */
    public String key(String url) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(url.getBytes());
            return bytesToHexString(md5.digest());
        } catch (NoSuchAlgorithmException e) {
            // Fallback when MD5 is unavailable; hashCode may be negative, giving a key such as
            // "-123".
            return String.valueOf(url.hashCode());
        }
    }

    /**
     * Creates or replaces the entry, then flushes so the cache journal is written at once.
     */
    public void put(String key, String value) {
        if (cache != null) {
            try {
                CollageDiskLruCache.Editor editor = cache.edit(key(key));
                editor.set(0, value);
                editor.commit();
                cache.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes by the hashed key, so pass the same URL used with put.
     */
    public void remove(String key) {
        if (cache != null) {
            try {
                cache.remove(key(key));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both values are saved together in one synchronous commit, so isExpires measures the max age
     * from the moment of this call.
     */
    public static void setNetApiMaxAge(Context context, String url, long cacheTimeMS) {
        SharedPreferences sp = context.getSharedPreferences(SP_NET_API_MAX_AGE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(LayoutUtils.concatStrings(url, "_now"), System.currentTimeMillis());
        editor.putLong(url + "_max_age", cacheTimeMS);
        editor.commit();
    }

    /**
     * Unlike put, does nothing when no entry exists yet; only IOException is caught here.
     */
    public void update(String key, String value) {
        if (cache != null) {
            try {
                CollageDiskLruCache.Snapshot snapshot = cache.get(key(key));
                if (snapshot != null) {
                    CollageDiskLruCache.Editor editor = snapshot.edit();
                    editor.set(0, value);
                    editor.commit();
                    cache.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
