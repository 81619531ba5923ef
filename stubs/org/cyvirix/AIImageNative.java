// Stand-in: the AI SDK's native library, each call one step of the AI processing stand-in (stubs/server); see README.
package org.cyvirix;

import android.content.Context;

import imageprocess.NativeImageApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

/**
 * Stands in for the AI SDK's native library (org.cyvirix.AIImageNative, which AiImageProcessor
 * loads by name; not shipped): each call is one step of the AI processing service at the url set
 * from the effect's ai_url (stubs/server answers it on this machine), and returns the service's
 * answer, the JSON that MediaUploadHandler reads. A step that can't reach the service answers
 * result 101, a network error that the handler retries.
 */
public class AIImageNative extends NativeImageApi {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    /** Uploads the photo file: {"result":0,"uuid":...}. */
    @Override
    public String queryResult(Context context, String imgpath) {
        try {
            return json("upload", Files.readAllBytes(Paths.get(imgpath)));
        } catch (IOException e) {
            return "{\"result\":-101}";
        }
    }

    /** Starts the effect "type" on an upload: {"result":0,"id":...,"queue":...,"timeout":...,"cache":...}. */
    @Override
    public String buildSignedUrl(Context context, String type, String uuid, String parameters, String extend) {
        return json("start?uuid=" + encode(uuid) + "&type=" + encode(type), new byte[0]);
    }

    /** The state of a task: {"result":0,"status":"OK"|"PENDING"|"STARTED","type":...}. */
    @Override
    public String encryptParam(String taskId, String queue) {
        return json("status?id=" + encode(taskId), null);
    }

    /** The result of a task; params gets "error", 0 when the bytes came. */
    @Override
    public byte[] postForm(String taskId, HashMap params) {
        try {
            HttpURLConnection connection = open("result?id=" + encode(taskId), null);
            int code = connection.getResponseCode();
            params.put("error", code == 200 ? 0 : code);
            return code == 200 ? read(connection.getInputStream()) : null;
        } catch (IOException e) {
            params.put("error", 101);
            return null;
        }
    }

    /** Cancels a task: {"result":0}. */
    @Override
    public String getAuthKey(String taskId) {
        return json("cancel?id=" + encode(taskId), new byte[0]);
    }

    /** Starts a video task. */
    @Override
    public String uploadFile(Context context, String type, String uuid, String parameters, String extend) {
        return json("video?uuid=" + encode(uuid) + "&type=" + encode(type), new byte[0]);
    }

    /** The sub-results of a "json" or "images" task. */
    @Override
    public String hashString(String taskId) {
        return json("data?id=" + encode(taskId), null);
    }

    /** Nothing is cached on this side. */
    @Override
    public void clearCache(String data) {
    }

    private String json(String step, byte[] body) {
        try {
            HttpURLConnection connection = open(step, body);
            return new String(read(connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "{\"result\":101}";
        }
    }

    /** GET, or POST of body when there is one. */
    private HttpURLConnection open(String step, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "/" + step).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        if (body != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        return connection;
    }

    private static byte[] read(InputStream in) throws IOException {
        if (in == null) return new byte[0];
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            stream.transferTo(out);
            return out.toByteArray();
        }
    }

    private static String encode(String value) {
        return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }
}
