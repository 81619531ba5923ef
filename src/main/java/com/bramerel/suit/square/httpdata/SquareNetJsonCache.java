package com.bramerel.suit.square.httpdata;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bramerel.suit.square.util.CutOkHttpUtils;
import com.bramerel.suit.square.util.NetWorkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * The materials lists of the square editor: each list's last good response is kept in a file
 * named by the MD5 of its url, and a per-url max age in SharedPreferences tells when to ask the
 * server again.
 */
public class SquareNetJsonCache {
    private static final String SP_NET_API_MAX_AGE = "net_api_max_age";

    public interface NetCacheCallback {
        void jsonDown(String json);

        void dataError();
    }

    private final File dir;
    private NetCacheCallback callback;

    public SquareNetJsonCache(Context context) {
        dir = new File(context.getFilesDir(), "json");
        dir.mkdirs();
    }

    public void setNetCacheCallback(NetCacheCallback callback) {
        this.callback = callback;
    }

    public String key(String url) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }

    /** The stored response for url, or null. */
    public String get(String url) {
        File f = new File(dir, key(url));
        try {
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public void put(String url, String json) {
        try (FileOutputStream out = new FileOutputStream(new File(dir, key(url)))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** True when no max age was set for url or it has run out. */
    public boolean isExpires(Context context, String url) {
        SharedPreferences sp = context.getSharedPreferences(SP_NET_API_MAX_AGE, Context.MODE_PRIVATE);
        long maxAge = sp.getLong(url + "_max_age", -1L);
        if (maxAge == -1) {
            return true;
        }
        return sp.getLong(url + "_now", -1L) + maxAge <= System.currentTimeMillis();
    }

    public boolean isMaxSet(Context context, String url) {
        return context.getSharedPreferences(SP_NET_API_MAX_AGE, Context.MODE_PRIVATE).getLong(url + "_max_age", -1L) != -1;
    }

    /** The max age runs from now. */
    public void setNetApiMaxAge(Context context, String url, long maxAgeMillis) {
        context.getSharedPreferences(SP_NET_API_MAX_AGE, Context.MODE_PRIVATE).edit()
                .putLong(url + "_now", System.currentTimeMillis())
                .putLong(url + "_max_age", maxAgeMillis).commit();
    }

    /**
     * Posts data (form field "data") to url. A body with status 200 is stored (method 0 new, 1
     * replacing) and reported; a failed request falls back to the stored copy.
     */
    public void getJsonFromNet(Context context, final String url, String data, final int method) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            if (callback != null) {
                callback.dataError();
            }
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("data", data);
        CutOkHttpUtils.postAsync(url, params, new CutOkHttpUtils.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                String json = get(url);
                if (callback == null) {
                    return;
                }
                if (TextUtils.isEmpty(json)) {
                    callback.dataError();
                } else {
                    callback.jsonDown(json);
                }
            }

            @Override
            public void onResponse(String result) {
                try {
                    if (!TextUtils.isEmpty(result) && new JSONObject(result).getInt("status") == 200) {
                        if (method == 0 || get(url) != null) {
                            put(url, result);
                        }
                        if (callback != null) {
                            callback.jsonDown(result);
                        }
                        return;
                    }
                } catch (Exception ignored) {
                }
                if (callback != null) {
                    callback.dataError();
                }
            }
        });
    }
}
