/*
 * Runs one image-processing task at a time against a native API loaded by reflection, doing the
 * work as numbered messages on a dedicated HandlerThread. startProcess sets up the task state and
 * posts message 0 with the bitmap. Later steps go through the static helpers, which post messages
 * 1, 3, 4 or 6, and the post-time guard in those helpers passes only while processing is true. A
 * task ends through notifySuccess, failProcess or resetState. Each of these clears the same fields
 * and passes the task's key to deleteCache, which queues message 7. Request records and final
 * results are Kryo files under hashed directories in the app's cache, and request records expire
 * after an hour.
 */
package imageprocess;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Message;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.thread.MediaUploadHandler;

/**
 * image processing through the native api, run on a worker thread
 */
public final class AiImageProcessor {

    /** native api */
    public final NativeImageApi nativeApi;

    /** worker thread */
    public final HandlerThread workerThread;
    /** worker handler */
    public final MediaUploadHandler handler;

    /** if available */
    public boolean available = false;

    /** listener var */
    public final ImageProcessListener listener;

    /** context var */
    public final Context context;

    /** in processing */
    public boolean processing;
    /** start time */
    public long startTime;
    /** timeout time in millisecond */
    public long timeout;
    /** whether the final result may be cached (the service's "cache") */
    public boolean cacheResult = true;
    /** if cancelled */
    public boolean cancelled = false;
    /** retry count */
    public int retryCount;

    /** current task's name */
    public String taskName;
    /** current task's suffix */
    public String taskSuffix;
    /** current task's id on the service */
    public String taskId = "";

    /** cache root dir */
    public final String cacheRoot;
    /** request result info directory */
    public final String requestDir;
    /** processed data directory */
    public final String processedDir;
    /** filename prefix */
    public final String filePrefix;

    /**
     * constructor
     *
     * @param c context
     * @param l listener
     */
    public AiImageProcessor(Context c, ImageProcessListener l) {
        // Keeps the application context rather than the caller's, so this object and its worker
        // thread, which outlive any single screen, do not hold on to an Activity.
        context = c.getApplicationContext();

        // The native implementation is created by class name at run time. If that class is missing
        // or cannot be instantiated, nativeApi stays null and available stays false, and
        // startProcess then returns 12.
        NativeImageApi api = null;
        try {
            Class<?> cls = Class.forName("org.cyvirix.AIImageNative");
            api = (NativeImageApi) cls.newInstance();
            available = true;
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
        nativeApi = api;

        String cachePath;

        // Uses external cache storage when it is mounted or built in (not removable), and the
        // internal cache directory otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = c.getExternalCacheDir().getAbsolutePath();
        } else {
            cachePath = c.getCacheDir().getAbsolutePath();
        }

        this.cacheRoot = cachePath;
        // Each subdirectory name is the MD5 hex of the package name plus a fixed tag, giving one
        // 32-character directory for request records and one for processed results. mkdirs creates
        // both up front, so later writes need no directory check.
        this.requestDir = "/" + md5Hex(context.getPackageName() + "_request") + "/";
        new File(cachePath + requestDir).mkdirs();
        this.processedDir = "/" + md5Hex(context.getPackageName() + "_processed") + "/";
        new File(cachePath + processedDir).mkdirs();

        // Built with the same hashing scheme, ending in an underscore.
        this.filePrefix = md5Hex("img_" + context.getPackageName()) + "_";

        this.listener = l;
        // The thread must be started before getLooper so the handler can be bound to its looper.
        // Every message this class posts is then handled on that one thread.
        this.workerThread = new HandlerThread("AI");
        this.workerThread.start();
        this.handler = new MediaUploadHandler(this, this.workerThread.getLooper(), 5);
    }

    /**
     * start process
     * @param bitmap bitmap
     * @param suffix suffix
     */
    public final synchronized int startProcess(Bitmap bitmap, String suffix) {
        // Checks run in this order: 12 for no native API, 2 for a task already running, 1 for a
        // null or empty suffix, 4 for a null or recycled bitmap. After these, 5 means the message
        // could not be queued and 0 means it was. Because the method is synchronized, two
        // concurrent calls cannot both pass the processing check.
        if (!available) {
            return 12;
        }

        if (processing) {
            return 2;
        }

        if (suffix == null || suffix.equals("")) {
            return 1;
        }

        if (bitmap == null || bitmap.isRecycled()) {
            return 4;
        }

        // Sets fresh task state: a 30000 ms timeout measured from startTime, zero retries, and an
        // empty taskName. An empty name keeps the end-of-task cleanup from queueing a cache
        // delete.
        this.processing = true;
        this.startTime = new Date().getTime();
        this.timeout = 30000;
        this.cacheResult = true;
        this.cancelled = false;
        this.retryCount = 0;
        this.taskName = "";
        this.taskSuffix = suffix;

        // Message 0 carries the bitmap as a Parcelable, with a null extraJson.
        Message msg = Message.obtain();
        msg.what = 0;
        Bundle bundle = new Bundle();
        bundle.putParcelable("bitmap", bitmap);
        bundle.putString("extraJson", null);
        msg.setData(bundle);
        if (this.handler.sendMessage(msg)) {
            return 0;
        }

        return 5;
    }

    /** report failure */
    public static void reportFailure(AiImageProcessor processor, ProcessError error) {
        // Static entry point that forwards to the synchronized failProcess.
        processor.failProcess(error);
    }

    /** fail process */
    public final synchronized void failProcess(ProcessError error) {
        // The listener is told only while a task is running. Once this call clears processing,
        // further failure reports for the same task do not reach it.
        if (this.processing && this.listener != null) {
            this.listener.onImageProcessFailed(error);
        }

        this.processing = false;
        this.startTime = 0;
        this.timeout = 30000;
        this.cacheResult = true;
        this.retryCount = 0;

        // A named task has its "<name>_<suffix>" key passed to deleteCache; for example, name "a1"
        // and suffix "jpg" give "a1_jpg".
        if (this.taskName.length() > 0) {
            this.deleteCache(this.taskName + "_" + this.taskSuffix);
        }

        // Identity fields are cleared last, after the delete key has been built from them.
        this.taskId = "";
        this.taskName = "";
        this.taskSuffix = "";
    }

    /**
     * reset the current task without notifying the listener
     */
    public static void resetState(AiImageProcessor processor) {
        // Performs the same cleanup as failProcess and notifySuccess, but with no listener
        // callback and no synchronization.
        processor.processing = false;
        processor.startTime = 0;
        processor.timeout = 30000;
        processor.cacheResult = true;
        processor.retryCount = 0;

        if (processor.taskName.length() > 0) {
            processor.deleteCache(processor.taskName + "_" + processor.taskSuffix);
        }

        processor.taskId = "";
        processor.taskName = "";
        processor.taskSuffix = "";
    }

    /** notify success */
    public static void notifySuccess(AiImageProcessor processor, ProcessResult result) {
        // Success is reported only if the task is still running, so a result that arrives after a
        // failure or timeout has ended the task is dropped.
        if (processor.processing && processor.listener != null) {
            processor.listener.onImageProcessed(result);
        }

        processor.processing = false;
        processor.startTime = 0;
        processor.timeout = 30000;
        processor.cacheResult = true;
        processor.retryCount = 0;

        if (processor.taskName.length() > 0) {
            processor.deleteCache(processor.taskName + "_" + processor.taskSuffix);
        }

        processor.taskId = "";
        processor.taskName = "";
        processor.taskSuffix = "";
    }

    /** get native api */
    public static NativeImageApi getNativeApi(AiImageProcessor processor) {
        return processor.nativeApi;
    }

    /** get current task's name */
    public static String getTaskName(AiImageProcessor processor) {
        return processor.taskName;
    }

    /** get retry count */
    public static int getRetryCount(AiImageProcessor processor) {
        return processor.retryCount;
    }

    /** increment retry count */
    public static void incrementRetryCount(AiImageProcessor processor) {
        processor.retryCount++;
    }

    /** get current task's suffix */
    public static String getTaskSuffix(AiImageProcessor processor) {
        return processor.taskSuffix;
    }

    /**
     * send handler's process info
     */
    public static void sendProcessMessage(AiImageProcessor processor, String path, String extraJson, boolean isvideo) {
        // Nothing is queued once the task has ended, so the late steps of a finished or failed
        // task stop here. scheduleQuery, sendUploadResult and scheduleStatusCheck use the same
        // guard.
        if (!processor.processing) {
            return;
        }

        Message msg = Message.obtain();

        // Message 1 carries the image path, the extra JSON and the video flag.
        msg.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("imgPath", path);
        bundle.putString("extraJson", extraJson);
        bundle.putBoolean("isVideo", isvideo);
        msg.setData(bundle);

        processor.handler.sendMessage(msg);
    }

    /** upload image */
    public static String uploadImage(AiImageProcessor processor, String path) throws JSONException {
        // If a record under "<taskName>_upload" exists and is under an hour old, its uuid is
        // reused and the native call is skipped.
        CacheEntry cacheEntry = processor.loadCacheEntry(processor.taskName + "_upload");

        if (cacheEntry != null) {
            return cacheEntry.uuid;
        }

        // Parses the native reply as JSON. A nonzero "result" ends the task through reportFailure
        // and returns null. A missing key or malformed reply throws JSONException to the caller.
        String uploadStr = processor.nativeApi.queryResult(processor.context, path);
        JSONObject uploadResult = new JSONObject(uploadStr);
        int retCode = uploadResult.getInt("result");

        if (retCode != 0) {
            reportFailure(processor, createError(retCode));
            return null;
        }

        String uuid = uploadResult.getString("uuid");
        // Stores the uuid in the record file keyed "<taskName>_upload" so a retry within the hour
        // can skip the upload. The image path goes into the record's queue field.
        processor.saveCacheEntry(uuid, "upload", path, processor.taskName + "_upload", 0, false, "");
        return uuid;
    }

    /** schedule query */
    public static void scheduleQuery(AiImageProcessor processor, String uuid) {
        if (!processor.processing) {
            return;
        }

        // Checks the timeout before each poll. With the default 30000 ms, a query scheduled 31000
        // ms after startTime ends the task with category 3 instead of posting.
        long now = new Date().getTime();

        if ((now - processor.startTime) > processor.timeout) {
            reportFailure(processor, new ProcessError(3));
            return;
        }

        // Message 3 asks the worker to poll for this uuid again after 3000 ms, with an empty queue
        // name.
        Message msg = Message.obtain();
        msg.what = 3;
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        bundle.putString("queue", "");
        msg.setData(bundle);
        processor.handler.sendMessageDelayed(msg, 3000);
    }

    /** send upload result */
    public static void sendUploadResult(AiImageProcessor processor, CacheEntry cacheEntry, long delay) {
        if (!processor.processing) {
            return;
        }

        // Message 6 carries the cache entry itself in obj rather than in a Bundle. A delay of zero
        // or less posts it at once.
        Message msg = Message.obtain();
        msg.what = 6;
        msg.obj = cacheEntry;

        if (delay > 0) {
            processor.handler.sendMessageDelayed(msg, delay);
        } else {
            processor.handler.sendMessage(msg);
        }
    }

    /** schedule status check */
    public static void scheduleStatusCheck(AiImageProcessor processor, String uuid, String type, long delay) {
        if (!processor.processing) {
            return;
        }

        // Message 4 carries the uuid and a type string, and its delay is handled as in
        // sendUploadResult.
        Message msg = Message.obtain();
        msg.what = 4;
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        bundle.putString("type", type);
        msg.setData(bundle);

        if (delay > 0) {
            processor.handler.sendMessageDelayed(msg, delay);
        } else {
            processor.handler.sendMessage(msg);
        }
    }

    /** to hex string */
    public static String toHex(byte[] data) {
        // Masks each byte to 0..255 and writes it as lowercase hex, padding single digits with a
        // leading zero; bytes {10, -1} give "0aff". A null or empty array yields null.
        StringBuilder stringBuffer = new StringBuilder("");

        if(data == null || data.length <= 0) {
            return null;
        }

        for(int i = 0;i < data.length;i++) {
            int v = data[i] & 0xFF;
            String hv = Integer.toHexString(v);

            if(hv.length() < 2){
                stringBuffer.append(0);
            }

            stringBuffer.append(hv);
        }

        return stringBuffer.toString();
    }

    /** to md5 string */
    public static String md5Hex(String input) {
        try {
            // MD5 over the UTF-8 bytes gives 32 hex characters. Any exception, including a null
            // input, is printed and null is returned.
            return toHex(MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8)));
        } catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * create error info
     *
     * @param code error code
     */
    public static ProcessError createError(int code) {
        // Maps code ranges to categories: 1000 and above gives 8, 200 to 999 gives 7, negative
        // gives 9, and 0 to 199 gives 6. For example, 404 yields category 7 with errorCode 404.
        int cat = 0;

        if (code >= 1000) {
            cat = 8;
        } else if (code >= 200) {
            cat = 7;
        } else if (code < 0) {
            cat = 9;
        } else {
            cat = 6;
        }

        ProcessError error = new ProcessError(cat);
        error.errorCode = code;
        return error;
    }

    /**
     * md5 of file
     *
     * @param file file
     * @return md5 of file
     */
    public static String md5OfFile(File file) {
        // Returns null for a missing path or a directory.
        if (!file.isFile()) {
            return null;
        }

        try {
            final byte[] buffer = new byte[1024];
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            int numRead = 0;

            // Reads in 1 KB blocks and feeds the digest only the bytes actually read. Any
            // exception prints the trace and yields null.
            FileInputStream inputStream = new FileInputStream(file);

            while ((numRead = inputStream.read(buffer, 0, buffer.length)) != -1) {
                digest.update(buffer, 0, numRead);
            }

            inputStream.close();

            return toHex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /** save cache entry */
    public final void saveCacheEntry(String _uuid, String _type, String _queue, String _path, long len, boolean haslog, String jsonString) {
        // Writes the record to "<_path>.bin" in the request directory, where _path is a cache key
        // rather than an image path.
        File cacheFile = new File(this.cacheRoot + this.requestDir, _path.concat(".bin"));
        CacheEntry cacheEntry = new CacheEntry(0);

        cacheEntry.uuid = _uuid;
        cacheEntry.type = _type;
        cacheEntry.queue = _queue;
        cacheEntry.size = len;
        // loadCacheEntry measures the one-hour expiry from this timestamp.
        cacheEntry.createdAt = new Date();
        cacheEntry.finished = haslog;
        cacheEntry.extraJson = jsonString;

        // Builds a fresh Kryo with CacheEntry registered for each write, matching the registration
        // in loadCacheEntry. Write failures are only printed, so callers cannot tell whether the
        // record was stored.
        try {
            FileOutputStream fo = new FileOutputStream(cacheFile.getAbsolutePath());
            Output out = new Output(fo);
            Kryo kryo = new Kryo();
            kryo.register(CacheEntry.class);
            kryo.writeObject(out, cacheEntry);
            out.close();
            fo.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** load cache entry */
    public final CacheEntry loadCacheEntry(String _path) {
        // Returns null when no file exists for the key.
        File cacheFile = new File(this.cacheRoot + this.requestDir, _path.concat(".bin"));

        if (cacheFile.exists()) {
            CacheEntry cacheEntry = null;
            FileInputStream fin = null;

            try {
                fin = new FileInputStream(cacheFile.getAbsolutePath());
                Input in = new Input(fin);

                Kryo kryo = new Kryo();
                kryo.register(CacheEntry.class);
                cacheEntry = kryo.readObject(in, CacheEntry.class);
                in.close();
                fin.close();
            } catch (Exception e) {
                // A file that fails to read is closed and deleted, so the next lookup for the key
                // finds nothing.
                try {
                    if (fin != null) fin.close();
                } catch (IOException ignored) {
                }
                cacheFile.delete();
                e.printStackTrace();
                return null;
            }

            //超过一小时 删除
            if (cacheEntry != null) {
                long createTime = cacheEntry.createdAt.getTime();

                // Expiry is inclusive: a record exactly 3,600,000 ms old is deleted and null is
                // returned.
                if (createTime + 60 * 60 * 1000 <= new Date().getTime()) {
                    cacheFile.delete();
                    cacheEntry = null;
                }
            }

            return cacheEntry;
        }

        return null;
    }

    /** load processed result */
    public static ProcessResult loadResult(AiImageProcessor processor, String taskKey) {
        // An empty key returns null without touching disk.
        if (taskKey.length() == 0) {
            return null;
        }

        // Final results are kept in the processed directory under "<taskKey>.bin".
        File cacheFile = new File(processor.cacheRoot + processor.processedDir, taskKey.concat(".bin"));

        if (cacheFile.exists()) {
            ProcessResult result = null;
            FileInputStream fin = null;

            try {
                fin = new FileInputStream(cacheFile.getAbsolutePath());
                Input in = new Input(fin);

                Kryo kryo = new Kryo();
                kryo.register(ProcessResult.class);
                // The data is first read as a base ProcessResult to get its type tag. After
                // in.reset() it is read again as the matching subclass: 1 is BytesResult, 2
                // StringResult, 3 ByteListResult and 4 TextResult. Any other tag keeps the base
                // object.
                result = kryo.readObject(in, ProcessResult.class);
                in.reset();

                switch (result.type) {
                    case 1:
                        kryo.register(BytesResult.class);
                        result = kryo.readObject(in, BytesResult.class);
                        break;
                    case 2:
                        kryo.register(StringResult.class);
                        result = kryo.readObject(in, StringResult.class);
                        break;
                    case 3:
                        kryo.register(ByteListResult.class);
                        result = kryo.readObject(in, ByteListResult.class);
                        break;
                    case 4:
                        kryo.register(TextResult.class);
                        result = kryo.readObject(in, TextResult.class);
                        break;
                }

                in.close();
                fin.close();
            } catch (Exception e) {
                try {
                    if (fin != null) fin.close();
                } catch (IOException ignored) {
                }
                // Any read failure deletes the file and returns null.
                cacheFile.delete();
                e.printStackTrace();
                return null;
            }

            return result;
        }

        return null;
    }

    /** delete cache entry */
    public final void deleteCache(String path) {
        // Ignores an empty key.
        if (path.length() == 0) {
            return;
        }

        // Does not remove the file here; the key is posted as message 7 so the worker thread
        // handles it.
        Message msg = Message.obtain();
        msg.what = 7;
        msg.obj = path;
        this.handler.sendMessage(msg);
    }
}
