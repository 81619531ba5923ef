package com.miribex.doodle.data.online;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.obvivex.systext.util.NetWorkUtil;

/**
 * The pen list as the materials server last sent it: kept in files/json/ under the MD5 of the
 * URL, with the time it was stored and how long it stays fresh in preferences.
 */
public class DoodleNetJsonCache {
    private static final String SP_NET_API_MAX_AGE = "doodle_net_api_max_age";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final File dir;
    private NetCacheCallback callback;

    public interface NetCacheCallback {
        void jsonDown(String json);

        void dataError();
    }

    public DoodleNetJsonCache(Context context) {
        dir = new File(context.getFilesDir(), "json");
    }

    public void setNetCacheCallback(NetCacheCallback callback) {
        this.callback = callback;
    }

    private File file(String url) {
        String key;
        try {
            key = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            key = String.valueOf(url.hashCode());
        }
        return new File(dir, key);
    }

    /** The stored answer for url, or null. */
    public String get(String url) {
        File f = file(url);
        if (!f.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(f)) {
            byte[] data = new byte[(int) f.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            return new String(data, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void put(String url, String json) {
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file(url))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts data (form field "data") to url. An answer with status 200 is stored (method 0 writes
     * it, method 1 replaces the stored one) and handed to jsonDown; a failed request falls back to
     * the stored answer; anything else ends in dataError.
     */
    public void getJsonFromNet(Context context, final String url, String data, final int method) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            if (callback != null) callback.dataError();
            return;
        }
        Request request = new Request.Builder().url(url).post(new FormBody.Builder().add("data", data).build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String json = get(url);
                if (callback == null) return;
                if (json == null || json.isEmpty()) {
                    callback.dataError();
                } else {
                    callback.jsonDown(json);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body() == null ? null : response.body().string();
                    if (result != null && !result.isEmpty() && new JSONObject(result).getInt("status") == 200) {
                        if (method == 0 || get(url) != null) {
                            put(url, result);
                        }
                        if (callback != null) callback.jsonDown(result);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    response.close();
                }
                if (callback != null) callback.dataError();
            }
        });
    }

    /** True when url has no stored time yet, or its max age has passed. */
    public boolean isExpires(Context context, String url) {
        SharedPreferences sp = context.getSharedPreferences(SP_NET_API_MAX_AGE, Context.MODE_PRIVATE);
        long maxAge = sp.getLong(url + "_max_age", -1L);
        return maxAge == -1 || sp.getLong(url + "_now", -1L) + maxAge <= System.currentTimeMillis();
    }

    public boolean isMaxSet(Context context, String url) {
        return context.getSharedPreferences(SP_NET_API_MAX_AGE, Context.MODE_PRIVATE).getLong(url + "_max_age", -1L) != -1;
    }

    /** The stored answer of url stays fresh maxAgeMillis from now. */
    public void setNetApiMaxAge(Context context, String url, long maxAgeMillis) {
        context.getSharedPreferences(SP_NET_API_MAX_AGE, Context.MODE_PRIVATE).edit()
                .putLong(url + "_now", System.currentTimeMillis())
                .putLong(url + "_max_age", maxAgeMillis)
                .apply();
    }
}
