package com.miribex.stylephotocollage.widget.sticker_online.online;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.miribex.instaboxsnap.cutout.util.CutRsaUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class SgOkHttpClient {

    /**
     * http请求回调类,回调方法在UI线程中执行
     *
     */
    public interface ResponseListener {
        void onResponseSuccess(String responseStr);
        void onResponseFail(IOException e);
    }

    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;
    private Context mContext;

    private SgOkHttpClient(Context context) {
        mOkHttpClient = new OkHttpClient();
        mDelivery = new Handler(Looper.getMainLooper());
        mContext = context;
    }

    public static SgOkHttpClient getInstance(Context context) {
        return new SgOkHttpClient(context);
    }

    private FormBody.Builder addParams(FormBody.Builder builder) {
        try {
            JSONObject postObj = new JSONObject();
            postObj.put("statue", 2);
            postObj.put("package", "com.miribex.styleinstaboxsnap");
            long curr = System.currentTimeMillis();
            postObj.put("ts", curr/1000);
            String jstring = postObj.toString();
            String enrstr = CutRsaUtils.encrypt(jstring, "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "");

            builder.add("data", enrstr);
        } catch (Exception e) {
        }
        return builder;
    }

    /**
     * 异步的Get请求，子线程中执行
     * @param url
     * @param responseListener 请求回调，UI线程中执行
     */
    public void asyncStickersGet(String url, final ResponseListener responseListener) {
        final Request request = new Request.Builder().url(url).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (responseListener != null) {
                            responseListener.onResponseFail(e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    final IOException httpError = new IOException("Unexpected code " + response.code());
                    response.close();
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            if (responseListener != null) {
                                responseListener.onResponseFail(httpError);
                            }
                        }
                    });
                    return;
                }
                final String responseStr = response.body().string();
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (responseListener != null) {
                            responseListener.onResponseSuccess(responseStr);
                        }
                    }
                });
            }
        });
    }

    // 随机选择一个服务器地址
    private String getRequestUrl() {
        List<String> urls = new ArrayList<String>();
        urls.add("https://s1.materials.example/Material_library/public/V2/BoxSnap/getGroupStickers");
        urls.add("https://s2.materials.example/Material_library/public/V2/BoxSnap/getGroupStickers");
        urls.add("https://s3.materials.example/Material_library/public/V2/BoxSnap/getGroupStickers");
        urls.add("https://s4.materials.example/Material_library/public/V2/BoxSnap/getGroupStickers");
        urls.add("https://s5.materials.example/Material_library/public/V2/BoxSnap/getGroupStickers");

        Random random = new Random();
        int normalRandom = random.nextInt(urls.size());
        if (normalRandom >= urls.size()) {
            normalRandom = 0;
        }
        return urls.get(normalRandom);
    }

    /**
     * 异步的Post请求，子线程中执行
     * @param responseListener 请求回调，UI线程中执行
     */
    public void asyncStickersPost(final ResponseListener responseListener) {
        String requsturl = getRequestUrl();

        FormBody.Builder builder = new FormBody.Builder();
        FormBody param = addParams(builder).build();
        Request request = new Request.Builder().url(requsturl).method("POST", param).build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (responseListener != null) {
                            responseListener.onResponseFail(e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    final IOException httpError = new IOException("Unexpected code " + response.code());
                    response.close();
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            if (responseListener != null) {
                                responseListener.onResponseFail(httpError);
                            }
                        }
                    });
                    return;
                }
                final String responseStr = response.body().string();
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (responseListener != null) {
                            responseListener.onResponseSuccess(responseStr);
                        }
                    }
                });
            }
        });
    }

}
