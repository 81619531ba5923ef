/*
 * Caches JSON API responses on disk, keyed by an MD5 hex digest of the URL, and keeps expiry
 * metadata separately in SharedPreferences. getJsonFromNet posts the data asynchronously. On a
 * status-200 reply it stores the body through put or update and hands it to the callback. On a
 * network failure it falls back to the cached copy through get. setNetApiMaxAge records a start
 * time and lifetime per URL, which isExpires and isMaxSet later read back from the same
 * preferences file.
 */
package com.bramerel.suit.collage.httpdata;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.applovin.impl.mediation.ads.e_2;
import org.obvivex.systext.util.NetWorkUtil;

import app.color.LayoutUtils;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import okhttp3.Request;

import com.bramerel.suit.square.util.CutOkHttpUtils;

import org.json.JSONObject;

public class CollageNetJsonCache {
    private static final int VERSION = 202201;
    private static final String SP_NET_API_MAX_AGE = "net_api_max_age";
    /**
     * Each entry holds a single value, so every read and write uses index 0.
     */
    private static final int VALUE_COUNT = 1;

    /**
     * This stays null if opening failed, so each cache method checks it and silently does nothing.
     */
    private CollageDiskLruCache cache;
    /**
     * This may be unset; every notification checks it, so results are dropped when no callback is
     * registered.
     */
    NetCacheCallback cutCacheCallback;

    public static interface NetCacheCallback{
        void jsonDown(String json);
        void dataError();
    }

    public void setNetCacheCallback(NetCacheCallback cutCacheCallback) {
        this.cutCacheCallback = cutCacheCallback;
    }

    public CollageNetJsonCache(Context context) {
        try {

            // The store lives in a "json" folder under the app files directory, capped at 50 *
            // 1024 * 1024 = 52,428,800 bytes; an open failure is only logged.
            cache = CollageDiskLruCache.open(new File(context.getFilesDir().getAbsolutePath() + "/json/"),
                    VERSION, VALUE_COUNT, 50 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pads single-digit bytes with a leading zero, so 0x0A becomes "0a" and every byte yields
     * exactly two characters, for example 32 for a 16-byte MD5 digest.
     */
    private String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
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
     * Returns null when the cache is missing, holds no entry for the URL, or the read throws.
     */
    public String get(String url) {
        String res = null;
        if (cache != null) {
            try {
                CollageDiskLruCache.Snapshot s = cache.get(key(url));
                if (s != null) {
                    CollageDiskLruCache.Editor et = s.edit();
                    res = et.getString(0);
                    et.commit();
                    cache.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * The "data" string is sent as the only form parameter. When the network is unavailable,
     * dataError fires at once without consulting the cache. A method value other than 0 or 1 still
     * delivers a valid reply but stores nothing.
     */
    public void getJsonFromNet(Context context,String url, String data, int method) {
        try {
            if (!NetWorkUtil.isNetworkAvailable(context)) {
                if (cutCacheCallback != null) {
                    cutCacheCallback.dataError();
                }
                return;
            }

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("data", data);

            CutOkHttpUtils.postAsync(url, params, new CutOkHttpUtils.ResponseCallback() {

                @Override
                public void onFailure(Request request, Exception ex) {
                    try {
                        // On a request failure the cached body is served instead, and dataError
                        // fires only when nothing usable is cached; exceptions here are swallowed,
                        // so no callback fires.
                        final String json = get(url);
                        if (TextUtils.isEmpty(json)) {
                            if (cutCacheCallback != null) {
                                cutCacheCallback.dataError();
                            }

                        } else {
                            if (cutCacheCallback != null) {
                                cutCacheCallback.jsonDown(json);
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onResponse(String result) {
                    if (TextUtils.isEmpty(result)) {
                        if (cutCacheCallback != null) {
                            cutCacheCallback.dataError();
                        }
                        return;
                    }
                    try {
                        // Invalid JSON or a missing "status" key throws into the catch below and
                        // reports dataError.
                        JSONObject responseJson = new JSONObject(result);
                        if (responseJson.getInt("status") == 200) {
                            // method 0 stores a new entry, method 1 overwrites an existing one
                            if (method == 0) {
                                put(url, result);
                            } else if (method == 1) {
                                update(url, result);
                            }
                            if (cutCacheCallback != null) {
                                cutCacheCallback.jsonDown(result);
                            }
                        } else {
                            if (cutCacheCallback != null) {
                                cutCacheCallback.dataError();
                            }
                        }
                    } catch (Exception e) {
                        if (cutCacheCallback != null) {
                            cutCacheCallback.dataError();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when no lifetime was recorded (the -1 default).
     */
    public boolean isExpires(Context context,String url) {
        SharedPreferences sp = context.getSharedPreferences(SP_NET_API_MAX_AGE, Context.MODE_PRIVATE);
        final long now = e_2.getLongWithSuffix(url, "_now", sp, -1L);
        final long max_age = e_2.getLongWithSuffix(url, "_max_age", sp, -1L);
        if (max_age == -1) {
            return true;
        }
        long nowTmp = System.currentTimeMillis();
        // Saved at 1000 with a max age of 500, the entry counts as expired from time 1500 onward,
        // including exactly 1500.
        return now + max_age <= nowTmp;
    }

    /**
     * Reports whether setNetApiMaxAge has stored a lifetime for this URL, regardless of whether it
     * has run out.
     */
    public boolean isMaxSet(Context context,String url) {
        SharedPreferences sp = context.getSharedPreferences(SP_NET_API_MAX_AGE, Context.MODE_PRIVATE);
        final long max_age = e_2.getLongWithSuffix(url, "_max_age", sp, -1L);
        return max_age != -1;
    }

    /**
     * The same URL always maps to the same key, so put, get, update and remove address one entry;
     * getBytes uses the platform default charset.
     */
    public String key(String url) {
        String key = null;
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(url.getBytes());
            key = bytesToHexString(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            // Without MD5 the key becomes the decimal string of String.hashCode, so different URLs
            // may collide.
            key = String.valueOf(url.hashCode());
        }
        return key;
    }

    /**
     * Writes whether or not an entry already exists, unlike update.
     */
    public void put(String url, String json) {
        if (cache != null) {
            try {
                CollageDiskLruCache.Editor et = cache.edit(key(url));
                et.set(0, json);
                et.commit();
                cache.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void remove(String url) {
        if (cache != null) {
            try {
                cache.remove(key(url));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restarts the lifetime from the current time on each call; commit writes synchronously, so
     * isExpires sees the new values straight away.
     */
    public void setNetApiMaxAge(Context context,String url, long maxAgeMillis) {
        SharedPreferences sp = context.getSharedPreferences(SP_NET_API_MAX_AGE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong(LayoutUtils.concatStrings(url, "_now"), System.currentTimeMillis());
        edit.putLong(url + "_max_age", maxAgeMillis);
        edit.commit();
    }

    /**
     * Only replaces an existing entry; when nothing is cached for the URL the response is not
     * stored at all.
     */
    public void update(String url, String json) {
        if (cache != null) {
            try {
                CollageDiskLruCache.Snapshot s = cache.get(key(url));
                if (s != null) {
                    CollageDiskLruCache.Editor et = s.edit();
                    et.set(0, json);
                    et.commit();
                    cache.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
