/*
 * Wraps OkHttp for GET and form-encoded POST requests, in blocking and callback forms, and adds
 * connectivity checks. Each request method builds a fresh OkHttpClient through getOkHttpClient,
 * which sets timeouts and, given a ProgressListener, wraps response bodies in
 * ProgressResponseBody; the request methods here always pass null. Async calls go through
 * CallbackImpl, which reads the body into a String and forwards success or failure to a
 * ResponseCallback on OkHttp's callback thread. checkConnection queries ConnectivityManager for
 * the active network, and ping runs the system ping command.
 */
package com.bramerel.suit.square.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;


import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.FormBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class CutOkHttpUtils {
    private static final String GOOGLE_IP = "www.google.com";
    private static final String BAIDU_IP = "www.baidu.com";
    private static final String TAG = "OKHttpUtils";

    /**
     * @param map Map to value to be spliced
     * @return RequestBody Returns the spliced requestBody
     */
    private static RequestBody buildRequestBody(Map<String, String> map) {
        // Encodes the entries as application/x-www-form-urlencoded in the map's iteration order.
        // An empty map produces an empty body.
        FormBody.Builder requestBody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            requestBody.add(entry.getKey(), entry.getValue());
        }
        return requestBody.build();
    }

    /**
     * Asynchronously obtains network data
     */
    public static void getAsync(String url, final ResponseCallback callback) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        // A new client is built for each call, with 15-second timeouts and no progress listener.
        OkHttpClient client = getOkHttpClient(null);
        client.newCall(request).enqueue(new CallbackImpl(request,callback));
    }

    /**
     * The caller owns the returned Response and must close its body. Non-2xx statuses are
     * returned, not thrown.
     */
    public static Response getSync(String url) throws IOException {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        OkHttpClient client = getOkHttpClient(null);
        return client.newCall(request).execute();
    }

    public static String getSyncString(String url) throws IOException {
        String result = "";
        Response response = getSync(url);
        // When response.isSuccessful() is false or the body is null, the empty string is returned. I/O errors
        // still propagate as exceptions.
        if (response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                result = responseBody.string();
            }
        }
        // Closing here also releases the connection for non-successful responses, whose body was
        // never read.
        ResponseBody body = response.body();
        if (body != null) {
            body.close();
        }
        return result;
    }

    public static Response postSync(String url, Map<String, String> map) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        RequestBody requestBody = buildRequestBody(map);
        builder.post(requestBody);
        Request request = builder.build();
        OkHttpClient client = getOkHttpClient(null);
        // Same as getSync, except that the map is sent as a form POST body.
        return client.newCall(request).execute();
    }

    /**
     * Follows the same rules as getSyncString: an empty string for a non-2xx status or a missing
     * body, with I/O errors thrown.
     */
    public static String postSyncString(String url, Map<String, String> map) throws IOException {
        String result = "";
        Response response = postSync(url, map);
        if (response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                result = responseBody.string();
            }
        }
        ResponseBody body = response.body();
        if (body != null) {
            body.close();
        }
        return result;
    }

    /**
     * Asynchronously obtains network data
     */
    public static void postAsync(String url, Map<String, String> map, final ResponseCallback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        RequestBody requestBody = buildRequestBody(map);
        builder.post(requestBody);
        Request request = builder.build();
        OkHttpClient client = getOkHttpClient(null);
        client.newCall(request).enqueue(new CallbackImpl(request,callback));
    }

    /**
     * Asynchronously obtains network data
     */
    public static void postAsync(String url, Map<String, String> map, int timeOut, final ResponseCallback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        RequestBody requestBody = buildRequestBody(map);
        builder.post(requestBody);
        Request request = builder.build();
        OkHttpClient client = getOkHttpClient(null, timeOut);
        client.newCall(request).enqueue(new CallbackImpl(request,callback));
    }

    /**
     * Adapts OkHttp's Callback to ResponseCallback and keeps the original Request so that network
     * failures can report it.
     */
    public static class CallbackImpl implements Callback {
        ResponseCallback mCallback;
        private Request mRequest;

        public CallbackImpl(Request request, ResponseCallback callback) {
            mRequest = request;
            mCallback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (mCallback != null) {
                mCallback.onFailure(mRequest, e);
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (mCallback != null) {
                // Non-2xx responses still reach onResponse with their body text. Any exception
                // while reading, including a null body, is reported as a failure with the
                // response's request.
                try {
                    ResponseBody resp = response.body();
                    String result = resp.string();
                    mCallback.onResponse(result);
                } catch (Exception e) {
                    mCallback.onFailure(response.request(), e);
                }
            }
        }
    }

    /**
     * Two builder settings get timeOut + 5 and the third gets timeOut. For example, 10 gives 15,
     * 15 and 10.
     */
    public static OkHttpClient getOkHttpClient(ProgressListener listener, int timeOut) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        long time = timeOut + 5;
        builder.readTimeout(time, TimeUnit.SECONDS);
        builder.writeTimeout(time, TimeUnit.SECONDS);
        builder.connectTimeout(timeOut, TimeUnit.SECONDS);

        if (listener != null) {
            // Replaces each response body with a ProgressResponseBody, so reading the body reports
            // progress to the listener.
            Interceptor interceptor = new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Request request = chain.request();
                    Response originalResponse = chain.proceed(request);
                    Response.Builder responseBuilder = originalResponse.newBuilder();
                    responseBuilder.body(new ProgressResponseBody(originalResponse.body(), listener));
                    return responseBuilder.build();
                }
            };

            // Added to the builder's interceptors, so it applies to every call made with this
            // client.
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    /**
     * Uses fixed 15-second read, write and connect timeouts; otherwise it matches the timed
     * overload.
     */
    public static OkHttpClient getOkHttpClient(ProgressListener listener) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(15L, TimeUnit.SECONDS);
        builder.writeTimeout(15L, TimeUnit.SECONDS);
        builder.connectTimeout(15L, TimeUnit.SECONDS);

        if (listener != null) {
            Interceptor interceptor = new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Request request = chain.request();
                    Response originalResponse = chain.proceed(request);
                    Response.Builder responseBuilder = originalResponse.newBuilder();
                    responseBuilder.body(new ProgressResponseBody(originalResponse.body(), listener));
                    return responseBuilder.build();
                }
            };

            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    /**
     * onResponse receives the raw body text. onFailure receives the originating request and either
     * OkHttp's IOException or the exception raised while reading the body.
     */
    public interface ResponseCallback {
        public void onFailure(Request request, Exception e);

        public void onResponse(String responseString);

    }

    //Download progress monitoring
    public interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
    }

    //Response body that reports download progress while it is read
    public static class ProgressResponseBody extends ResponseBody {

        private ResponseBody responseBody;
        private ProgressListener progressListener;
        /**
         * Created on the first source() call and reused afterwards, so the counting wrapper is
         * applied to the underlying source only once.
         */
        private BufferedSource bufferedSource;

        public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource =  Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }


        /**
         * Counts bytes as they pass through; totalBytesRead belongs to this one wrapper, so a
         * single body's progress is cumulative.
         */
        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // Reports the cumulative count, the declared length, and done once the end is
                    // reached. For a 9000-byte body read as 8192, then 808, then -1, the listener
                    // sees 8192, 9000, and then 9000 with done true.
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }

    /**
     * Returns true for Wi-Fi, and for mobile only when it is fully connected; other network types
     * return false. A SecurityException or a missing service returns false, and a missing or
     * disconnected network also shows a toast.
     */
    public static boolean checkConnection(final Context context) {
        boolean isConnected = false;
        ConnectivityManager cm = null;
        try {
            cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (SecurityException exception) {
            exception.printStackTrace();
        }
        if (cm == null)
            return isConnected;

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {

	    try{
            // Posting to the main looper lets this method be called from any thread, because the
            // Toast must be created on a Looper thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "No network connection found", Toast.LENGTH_LONG).show();
                }
            });}
	    catch (Exception e){e.printStackTrace();}
	    catch (Throwable e){e.printStackTrace();}
        } else {
            int networkType = networkInfo.getType();
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                isConnected = true;
            } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                isConnected = networkInfo.isConnected();
            }
        }
        return isConnected;
    }

    /**
     * Runs ping with 3 packets and a 5-second reply wait, then blocks until the process exits.
     * Only exit status 0 counts as reachable, and host is appended to the command as given.
     */
    public static boolean ping(String host) {
        String result = null;
        Process p = null;
        boolean pingStatus = false;
        try {
            p = Runtime.getRuntime().exec("ping -c 3 -W 5 " + host);
            int status = p.waitFor();
            result = "Process " + status;

            if (status == 0) {
                pingStatus = true;
            } else {
                pingStatus = false;
            }
        } catch (IOException e) {
            result = "IOException";
            pingStatus = false;
        } catch (InterruptedException e) {
            result = "InterruptedException";
            pingStatus = false;
        } finally {
            // The result text is used only for this log line, which is written on every path.
            Log.e("----result failed---", "result = " + result);
            if (p != null) {
                p.destroy();
            }
        }
        return pingStatus;
    }

}
