/*
 * Runs the steps of an image or video processing task for an AiImageProcessor on this handler's
 * Looper thread, choosing each step by the message's what code. A bitmap (what 0) or a video file
 * (what 10) is hashed into the processor's taskName and passed on through sendProcessMessage;
 * image input is first checked against a stored result and a stored cache entry. An upload (what
 * 1) posts a start request (what 2 for images, 11 for video), whose task id is polled (what 3)
 * until a status check (what 4) downloads the result, may serialize it to disk and reports
 * success. A cached entry resumes at what 6, what 7 to 9 delete cache files, and what 12 resets
 * the processor's task fields. The steps share state through the processor's fields (taskName,
 * taskId, timeout, cacheResult, retryCount, cancelled, processing), and the messages of one Looper
 * run one at a time, so those updates happen in the order the messages arrive.
 */
package app.thread;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Output;

import app.color.LayoutUtils;

import imageprocess.AiImageProcessor;
import imageprocess.ByteListResult;
import imageprocess.BytesResult;
import imageprocess.CacheEntry;
import imageprocess.NativeImageApi;
import imageprocess.ProcessError;
import imageprocess.ProcessResult;
import imageprocess.StringResult;
import imageprocess.TextResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The worker handler of AiImageProcessor (mode 5, image tasks): the other modes of this merged
 * handler were reached by no code of the app and were left out.
 */
public final class MediaUploadHandler extends Handler {
    /**
     * Selects the dispatcher used by handleMessage; only 5 leads anywhere, and any other value
     * drops every message without doing anything.
     */
    public final int mode;
    /**
     * Cast to AiImageProcessor on every message in mode 5, so for that mode it must be one, or the
     * first message throws ClassCastException.
     */
    public final Object target;

    /**
     * The looper decides which thread handleMessage and every task step run on.
     */
    public MediaUploadHandler(Object target, Looper looper, int mode) {
        super(looper);
        this.mode = mode;
        this.target = target;
    }

    /**
     * Only mode 5 is routed to the task steps; any other mode returns at once.
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (mode) {
            case 5:
                handleTaskMessage(msg);
                return;
            default:
                return;
        }
    }

    /**
     * Reads the processor's fields and static helpers, performs the step for msg.what, and ends
     * each path by scheduling the next step, sending a result or reporting a ProcessError. Most
     * steps take their input from the message Bundle; what 5, 6, 7 and 12 take it from msg.obj
     * instead.
     */
    private final void handleTaskMessage(Message msg) {
        AiImageProcessor processor = (AiImageProcessor) target;

        // Holds the JSON reply strings from the native calls, and in what 9 a directory path; it
        // is separate from processor.taskName, which holds the task's hash.
        String taskName;
        // These four fields are read once here and used by the cache-sweep and resume steps below.
        String requestDir = processor.requestDir;
        Context context = processor.context;
        NativeImageApi nativeApi = processor.nativeApi;
        String cacheRoot = processor.cacheRoot;

        switch (msg.what) {
            // Image entry point: writes the bitmap as a JPEG, hashes it, and then either reuses
            // earlier work or starts a new upload.
            case 0: {

                File file;
                String path;
                try {
                    // The temporary file takes the processor's filePrefix and the .jpg suffix;
                    // what 8 later deletes files in the cache dir that carry this prefix and
                    // suffix.
                    file = File.createTempFile(processor.filePrefix, ".jpg");
                    // If the Bundle has no "bitmap", compress throws NullPointerException, which
                    // the generic catch below reports with the ProcessError's default code.
                    Bitmap bitmap = msg.getData().getParcelable("bitmap");
                    String extraInfo = msg.getData().getString("extraJson");

                    FileOutputStream jpegOutput = new FileOutputStream(file);
                    try {
                        // Quality 75 on the 0 to 100 JPEG scale; the resulting bytes are what gets
                        // hashed, so the same bitmap at the same quality gives the same key.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, jpegOutput);
                    } finally {
                        // Closing in finally releases the file even if compress throws, and the
                        // stream must be closed before the file is hashed.
                        jpegOutput.close();
                    }
                    // The MD5 of the JPEG bytes becomes the task identity from which every cache
                    // key for this task is built.
                    String md5 = AiImageProcessor.md5OfFile(file);

                    // A null hash is turned into an IOException, so the catch reports it with code
                    // -103.
                    if (md5 == null) throw new IOException();

                    // The keys below are built from getTaskName, so taskName must be set before
                    // either lookup.
                    processor.taskName = md5;

                    // First shortcut: a stored final result under the key "<hash>_<suffix>", e.g.
                    // "ab12_x" for hash ab12 and suffix x; when one is found, success is reported
                    // and nothing is uploaded.
                    if (!processor.cancelled) {
                        String taskKey = AiImageProcessor.getTaskName(processor) + "_" + AiImageProcessor.getTaskSuffix(processor);
                        ProcessResult result = AiImageProcessor.loadResult(processor, taskKey);
                        if (result != null) {
                            AiImageProcessor.notifySuccess(processor, result);
                            return;
                        }
                    }

                    // Second shortcut: a cache entry left by an earlier start (saved at what 2)
                    // lets the task resume instead of uploading again.
                    if (!processor.cancelled) {
                        String taskKey = AiImageProcessor.getTaskName(processor) + "_" + AiImageProcessor.getTaskSuffix(processor);
                        CacheEntry cacheEntry = processor.loadCacheEntry(taskKey);
                        if (cacheEntry != null) {
                            // Points the entry's queue at the new JPEG; the resume step (what 6)
                            // passes queue to sendProcessMessage when the task has to start over.
                            cacheEntry.queue = file.getAbsolutePath();
                            AiImageProcessor.sendUploadResult(processor, cacheEntry, 0L);
                            return;
                        }
                    }
                    // Neither a result nor an entry was found, so processing starts from the JPEG;
                    // false marks this as image input, whereas what 10 passes true for video.
                    path = file.getAbsolutePath();

                    AiImageProcessor.sendProcessMessage(processor, path, extraInfo, false);
                    return;

                } catch (Exception e) {
                    e.printStackTrace();
                    ProcessError error = new ProcessError(9);
                    if  (e instanceof FileNotFoundException)
                        error.errorCode = -101;
                    else if (e instanceof IOException)
                        error.errorCode = -103;

                    AiImageProcessor.reportFailure(processor, error);
                    return;
                }

            }
            // Uploads the file at imgPath, then queues the start request unless processing has
            // been switched off in the meantime.
            case 1: {
                try {

                    String path = msg.getData().getString("imgPath");
                    String extraInfo = msg.getData().getString("extraJson");
                    boolean isVideo = msg.getData().getBoolean("isVideo");

                    // A null return ends the step at the break below, with neither a failure
                    // report nor a follow-up message.
                    taskName = AiImageProcessor.uploadImage(processor, path);

                    if (taskName != null) {

                        // When processing is false (for example after the reset at what 12), the
                        // upload result is dropped and no start request is sent.
                        if (processor.processing) {

                            Message startMsg = Message.obtain();
                            // Video goes to what 11 and images to what 2; both read "uuid" and
                            // "extraJson" from the Bundle built here.
                            startMsg.what = isVideo ? 11 : 2;

                            Bundle b = new Bundle();
                            b.putString("uuid", taskName);
                            b.putString("extraJson", extraInfo);
                            startMsg.setData(b);

                            processor.handler.sendMessage(startMsg);

                        }
                        return;
                    }
                    break;
                }catch (Exception e)
                {
                    e.printStackTrace();
                    ProcessError error = new ProcessError(9);
                    if  (e instanceof FileNotFoundException)
                        error.errorCode = -101;
                    else if (e instanceof IOException)
                        error.errorCode = -103;

                    AiImageProcessor.reportFailure(processor, error);
                    break;
                }
            }
            // Starts an image task on the server for the uploaded uuid and records the returned
            // task id, timeout and cache flag on the processor.
            case 2:
            {
                try {

                    String uuid = msg.getData().getString("uuid");
                    String extraInfo = msg.getData().getString("extraJson");

                    String parameter = null;
                    String extend = null;

                    // The "parameters" and "extends" objects are passed on as JSON text; a null or
                    // empty extraJson, missing keys or non-object values all leave them null.
                    if (extraInfo != null && extraInfo.length() > 0) {
                        JSONObject jsonObject = new JSONObject(extraInfo);
                        JSONObject parametersJson = jsonObject.optJSONObject("parameters");
                        if (parametersJson != null) parameter =  parametersJson.toString();

                        JSONObject extendsJson = jsonObject.optJSONObject("extends");
                        if (extendsJson != null) extend = extendsJson.toString();
                    }

                    // The native reply is a JSON string whose "result" is 0 on success; text that
                    // does not parse, or a missing "result", goes to the JSONException branch with
                    // code -102.
                    taskName = AiImageProcessor.getNativeApi(processor).buildSignedUrl(processor.context, AiImageProcessor.getTaskSuffix(processor), uuid, parameter, extend);
                    JSONObject json = new JSONObject(taskName);
                    int errorCode = json.getInt("result");

                    if (errorCode != 0) {
                        // For code 1012 the cache entry "<hash>_upload" is deleted before the
                        // failure is reported.
                        if (errorCode == 1012) {
                            String fullName = AiImageProcessor.getTaskName(processor) + "_upload";
                            processor.deleteCache(fullName);
                        }

                        ProcessError error = AiImageProcessor.createError(errorCode);
                        AiImageProcessor.reportFailure(processor, error);
                    }
                    else {

                        // getString throws when "id" or "queue" is missing, so a success reply
                        // without them is reported as -102.
                        String taskId = json.getString("id");
                        String queue = json.getString("queue");

                        processor.taskId = taskId;
                        processor.startTime = new Date().getTime();
                        // The timeout arrives in seconds and is kept in milliseconds; when it is
                        // absent the default of 30 gives 30000.
                        processor.timeout = json.optLong("timeout", 30) * 1000;
                        processor.cacheResult = json.optBoolean("cache", true);

                        // Polling is scheduled before the entry is saved, and the entry is written
                        // only when not cancelled, so a cancelled task leaves nothing behind for
                        // the shortcut at what 0.
                        AiImageProcessor.scheduleQuery(processor, taskId);

                        if (!processor.cancelled) {
                            String taskKey = AiImageProcessor.getTaskName(processor) + "_" + AiImageProcessor.getTaskSuffix(processor);
                            processor.saveCacheEntry(taskId, AiImageProcessor.getTaskSuffix(processor), uuid, taskKey, processor.timeout, processor.cacheResult, queue);
                        }
                    }
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    ProcessError error = new ProcessError(9);
                    error.errorCode = -102;
                    AiImageProcessor.reportFailure(processor, error);
                    break;
                }
            }
            // Polls the task status: OK moves on to fetching the result, STARTED or PENDING polls
            // again, and any other status ends the step with nothing scheduled.
            case 3: {
                try {

                    String uuid = msg.getData().getString("uuid");
                    String queueName = msg.getData().getString("queue");

                    taskName = AiImageProcessor.getNativeApi(processor).encryptParam(uuid, queueName);

                    JSONObject json = new JSONObject(taskName);
                    int errorCode = json.getInt("result");

                    if (errorCode == 0) {
                        String status = json.getString("status");

                        if (status.equals("OK")) {
                            // The result type defaults to "image", and what 4 chooses its download
                            // path by this value.
                            String resultType = json.optString("type", "image");

                            AiImageProcessor.scheduleStatusCheck(processor, uuid, resultType, 0L);
                        }

                        else if (status.equals("STARTED") || status.equals("PENDING")) {
                            AiImageProcessor.scheduleQuery(processor, uuid);
                        }
                        break;
                    }
                    else {
                        ProcessError error = AiImageProcessor.createError(errorCode);
                        // Errors in category 6 are retried through another poll while the retry
                        // count is below 3, so with the count at 0, 1 and 2 it retries and at 3 it
                        // reports; the count is shared with what 4 and is not reset here.
                        if (error.category == 6) {

                            if (AiImageProcessor.getRetryCount(processor) < 3) {
                                AiImageProcessor.incrementRetryCount(processor);
                                AiImageProcessor.scheduleQuery(processor, uuid);
                                break;
                            }
                        }

                        AiImageProcessor.reportFailure(processor, error);
                    }
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    ProcessError error = new ProcessError(9);
                    error.errorCode = -102;
                    AiImageProcessor.reportFailure(processor, error);
                    break;
                }
            }
            // Fetches the finished result in one of four forms chosen by "type", then caches it
            // and reports success.
            case 4:
            {
                String uuid = msg.getData().getString("uuid");
                String resultType = msg.getData().getString("type");

                ProcessResult processResult = null;
                if (resultType.equals("image")) {

                    HashMap<String, Object> buffer = new HashMap<String, Object>();
                    // postForm stores its status as an Integer under "error" in the map; the
                    // unboxing below requires that key to be present.
                    byte[] data = AiImageProcessor.getNativeApi(processor).postForm(uuid, buffer);
                    int errorCode = (Integer) buffer.get("error");

                    if (errorCode != 0) {

                        ProcessError error = AiImageProcessor.createError(errorCode);

                        //最多尝试3次（累计），每次间隔3秒
                        if (error.category == 6 && AiImageProcessor.getRetryCount(processor) < 3) {
                            AiImageProcessor.incrementRetryCount(processor);
                            AiImageProcessor.scheduleStatusCheck(processor, uuid, resultType, 3000L);
                            return;
                        }

                        AiImageProcessor.reportFailure(processor, error);
                        return;
                    }
                    else {
                        // Raw image bytes are wrapped as type 1.
                        BytesResult r = new BytesResult(0);
                        processResult = r;
                        processResult.type = 1;
                        r.data = data;
                    }
                }

                else if (resultType.equals("json") || resultType.equals("images")) {
                    try {

                        // The reply is JSON carrying "result" and a "data" field, which is a
                        // string for "json" and an array of sub-ids for "images".
                        taskName = AiImageProcessor.getNativeApi(processor).hashString(uuid);
                        JSONObject json = new JSONObject(taskName);
                        int errorCode = json.getInt("result");

                        if (errorCode != 0) {
                            ProcessError error = AiImageProcessor.createError(errorCode);
                            //最多尝试三次（累积），每次间隔3秒
                            if (error.category == 6 && AiImageProcessor.getRetryCount(processor) < 3) {
                                AiImageProcessor.incrementRetryCount(processor);
                                AiImageProcessor.scheduleStatusCheck(processor, uuid, resultType, 3000L);
                                return;
                            }

                            AiImageProcessor.reportFailure(processor, error);
                            return;
                        }
                        else if (resultType.equals("json")) {
                            String jsonCode = json.getString("data");
                            // JSON output is returned as text with type 2.
                            StringResult r = new StringResult(0);
                            processResult = r;
                            processResult.type = 2;
                            r.value = jsonCode;
                        }
                        else {
                            JSONArray array = json.getJSONArray("data");
                            // An empty id list is reported as a ProcessError(8) with code 1010
                            // rather than as an empty success.
                            if (array.length() == 0) {
                                ProcessError error = new ProcessError(8);
                                error.errorCode = 1010;
                                AiImageProcessor.reportFailure(processor, error);
                                return;
                            }

                            ArrayList<byte[]> allData = new ArrayList<byte[]>();
                            ArrayList<String> allUUIDs = new ArrayList<String>();
                            for (int i = 0; i < array.length(); ++i) {
                                String uri = array.getString(i);
                                allUUIDs.add(uri);
                            }

                            String serverUri = uuid;

                            // The head id is removed only after its download succeeds, so a failed
                            // download retries the same id at once with no delay; each failure
                            // uses up the shared retry count, so if polling already took it to 2,
                            // the second failure here reports the error.
                            while (allUUIDs.size() > 0) {
                                String subUri = allUUIDs.get(0);

                                HashMap<String, Object> buffer = new HashMap<String, Object>();
                                // Each part is fetched as "<uuid>?uuid=<sub id>".
                                byte[] data = AiImageProcessor.getNativeApi(processor).postForm(serverUri + "?uuid=" + subUri, buffer);
                                int subErrorCode = (Integer) buffer.get("error");

                                if (subErrorCode == 0) {
                                    allData.add(data);
                                    allUUIDs.remove(0);
                                    continue;
                                }

                                //子文件下载失败，尝试3次后终止本次任务
                                if (AiImageProcessor.getRetryCount(processor) < 3) {
                                    AiImageProcessor.incrementRetryCount(processor);
                                    continue;
                                }

                                ProcessError error = AiImageProcessor.createError(subErrorCode);
                                AiImageProcessor.reportFailure(processor, error);
                                return;
                            }

                            // After the loop every id has downloaded, so allData holds one entry
                            // per id in array order; this branch does not set a type on the
                            // result.
                            if (allData.size() > 0) {
                                processResult = new ByteListResult(allData);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ProcessError error = new ProcessError(9);
                        error.errorCode = -102;
                        AiImageProcessor.reportFailure(processor, error);
                        return;
                    }
                }

                else if (resultType.equals("video")) {

                    // Video bytes are written to a vid_*.mp4 temporary file, and the result
                    // carries its path as type 4; what 8 deletes such files from the cache dir.
                    HashMap<String, Object> buffer = new HashMap<String, Object>();
                    byte[] data = AiImageProcessor.getNativeApi(processor).postForm(uuid, buffer);
                    int errorCode = (Integer) buffer.get("error");

                    if (errorCode != 0) {
                        ProcessError error = AiImageProcessor.createError(errorCode);
                        //最多尝试三次（累积），每次间隔3秒
                        if (error.category == 6 && AiImageProcessor.getRetryCount(processor) < 3) {
                            AiImageProcessor.incrementRetryCount(processor);
                            AiImageProcessor.scheduleStatusCheck(processor, uuid, resultType, 3000L);
                            return;
                        }

                        AiImageProcessor.reportFailure(processor, error);
                        return;
                    }
                    else {
                        try {
                            File outputFile = File.createTempFile("vid_", ".mp4");
                            String path = outputFile.getAbsolutePath();

                            // Closing in finally releases the file even if the write throws; an
                            // IOException here is reported as -103 and no result is sent.
                            FileOutputStream output = new FileOutputStream(path);
                            try {
                                output.write(data);
                            } finally {
                                output.close();
                            }

                            TextResult r = new TextResult(0);
                            processResult = r;
                            processResult.type = 4;
                            r.value = outputFile.getAbsolutePath();
                        } catch (IOException e) {
                            e.printStackTrace();
                            ProcessError error = new ProcessError(9);
                            error.errorCode = -103;
                            AiImageProcessor.reportFailure(processor, error);
                            return;
                        }
                    }
                }

                // The result is written to "<cacheRoot><processedDir>/<hash>_<suffix>.bin" only
                // when the server allowed caching and the task is not cancelled; what 9 deletes
                // these files.
                if (processResult != null) {
                    //缓存最终结果
                    if (processor.cacheResult && !processor.cancelled) {
                        String taskKey = AiImageProcessor.getTaskName(processor) + "_" + AiImageProcessor.getTaskSuffix(processor);
                        // An empty key would name a file called ".bin", so nothing is written in
                        // that case.
                        if (taskKey.length() != 0) {
                            String cacheDir = processor.cacheRoot + processor.processedDir;
                            String fileName = taskKey + ".bin";
                            File cacheFile = new File(cacheDir, fileName);

                            try {
                                String path = cacheFile.getAbsolutePath();
                                FileOutputStream output = new FileOutputStream(path);
                                Output kryoOutput = new Output(output);
                                Kryo kryo = new Kryo();
                                // A new Kryo is built for each write, and the concrete result
                                // class must be registered before writeObject serializes it.
                                kryo.register(processResult.getClass());
                                kryo.writeObject(kryoOutput, processResult);
                                kryoOutput.close();
                                output.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    AiImageProcessor.notifySuccess(processor, processResult);
                }
                else {
                    //处理失败
                    ProcessError error = new ProcessError(1);
                    // processResult is null only when the type matched none of the four branches,
                    // since every failing download returns earlier; this is reported as
                    // ProcessError(1).
                    AiImageProcessor.reportFailure(processor, error);
                }
                break;
            }
            // Sends the token from msg.obj to getAuthKey and parses the reply's "result"; the
            // value is not kept, and a parse failure is ignored without any report.
            case 5:

                try {

                    String token = (String) msg.obj;

                    taskName = AiImageProcessor.getNativeApi(processor).getAuthKey(token);

                    new JSONObject(taskName).getInt("result");
                    break;
                } catch (JSONException e) {
                    break;
                }
            // Resumes from a stored CacheEntry: it restores the task fields from the entry, asks
            // the server for the task's status and continues from there.
            case 6: {

                try {

                    CacheEntry cacheEntry = (CacheEntry) msg.obj;

                    // The entry's fields are stored under other names: uuid holds the task id,
                    // size the timeout in milliseconds, and finished the cache flag.
                    processor.taskId = cacheEntry.uuid;
                    processor.timeout = cacheEntry.size;
                    processor.cacheResult = cacheEntry.finished;

                    // The second argument is the entry's extraJson, whereas the poll at what 3
                    // passes the queue name there.
                    taskName = nativeApi.encryptParam(cacheEntry.uuid, cacheEntry.extraJson);
                    JSONObject json = new JSONObject(taskName);
                    int errorCode = json.getInt("result");

                    if (errorCode == 0) {
                        String status = json.getString("status");

                        if (status.equals("OK")) {
                            String resultType = json.optString("type", "image");

                            AiImageProcessor.scheduleStatusCheck(processor, cacheEntry.uuid, resultType, 0L);
                        }

                        else if (status.equals("STARTED") || status.equals("PENDING")) {
                            AiImageProcessor.scheduleQuery(processor, cacheEntry.uuid);
                        }

                        else {
                            // A status other than OK, STARTED or PENDING restarts processing from
                            // the file path saved in queue, as image input.
                            AiImageProcessor.sendProcessMessage(processor, cacheEntry.queue, null, false);
                        }
                    }
                    else {
                        ProcessError error = AiImageProcessor.createError(errorCode);
                        // Error categories 7 and 8 also restart processing from the saved file
                        // instead of failing.
                        if (error.category == 7 || error.category == 8) {
                            AiImageProcessor.sendProcessMessage(processor, cacheEntry.queue, null, false);
                            break;
                        }

                        else if (error.category == 6) {
                            // Category 6 retries this same resume step after 3000 ms while
                            // retryCount is below 3; other errors, and category 6 once the count
                            // reaches 3, fail the task.
                            if (processor.retryCount < 3) {
                                processor.retryCount += 1;
                                AiImageProcessor.sendUploadResult(processor, cacheEntry, 3000L);
                                break;
                            }
                        }

                        processor.failProcess(error);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ProcessError error = new ProcessError(9);
                    error.errorCode = -102;
                    AiImageProcessor.reportFailure(processor, error);
                }
                break;
            }
            // Deletes one cached file, "<tag>.bin", under cacheRoot plus requestDir, where tag
            // comes from msg.obj.
            case 7: {

                String tag = (String)msg.obj;

                String cacheDir = LayoutUtils.concatStrings(cacheRoot, requestDir);
                File cacheFile = new File(cacheDir, LayoutUtils.concatStrings(tag, ".bin"));

                if (cacheFile.exists()) {
                    cacheFile.delete();
                }
                break;
            }
            // Sweeps the cache dir: first the JPEGs from what 0, then the videos from what 4, then
            // .bin files under requestDir that are more than an hour old.
            case 8: {

                File[] files = context.getCacheDir().listFiles();

                if (files != null) {
                    for (File file : files) {
                        if (file.isDirectory())
                            continue;

                        // Only files with both the processor's filePrefix and .jpg are removed, so
                        // other cache files are left in place.
                        if (!file.getName().startsWith(processor.filePrefix)) continue;

                        if (!file.getName().endsWith(".jpg")) continue;

                        file.delete();
                    }
                }

                files = context.getCacheDir().listFiles();

                if (files != null) {
                    for (File file : files) {
                        if (file.isDirectory())
                            continue;

                        if (!file.getName().startsWith("vid_")) continue;

                        if (!file.getName().endsWith(".mp4")) continue;

                        file.delete();
                    }
                }


                //遍历处理结果缓存文件，删除过期或不需要的文件
                String cacheDir = LayoutUtils.concatStrings(cacheRoot, requestDir);

                File[] requestFiles = new File(cacheDir).listFiles();
                // A missing or unreadable request directory ends the sweep here; the temp-file
                // passes above have already run.
                if (requestFiles == null) return;
                for (File f : requestFiles) {
                    if (f.isDirectory()) continue;
                    if (!f.getName().endsWith(".bin")) continue;

                    long timestamp = f.lastModified();
                    Date modifiedTime = new Date(timestamp);
                    Date currentTime = new Date();

                    // Files modified less than 3,600,000 ms ago are kept, so a file written 59
                    // minutes ago stays and one written 61 minutes ago is deleted.
                    if (currentTime.getTime() - modifiedTime.getTime() < 3600 * 1000) continue;

                    f.delete();
                }
                break;
            }
            // Deletes every .bin result under cacheRoot plus processedDir, whatever its age.
            case 9: {

                taskName = LayoutUtils.newBuilder(cacheRoot).append(processor.processedDir).toString();
                File[] files = new File(taskName).listFiles();

                // listFiles returns null for a missing directory, and then nothing is deleted.
                if (files == null) return;

                for (File f : files) {
                    if (f.isDirectory()) continue;
                    if (!f.getName().endsWith(".bin")) continue;
                    f.delete();
                }
                break;
            }
            // Video entry point: hashes the file at "video" into taskName and starts processing it
            // as video input, with neither shortcut lookup that what 0 makes.
            case 10:
                try{
                    String path = msg.getData().getString("video");
                    String extraInfo = msg.getData().getString("extraJson");

                    // A null "video" path makes the File constructor throw NullPointerException,
                    // which is reported through failProcess with the default code.
                    File file=new File(path);
                    String md5 = AiImageProcessor.md5OfFile(file);

                    if (md5 == null) throw new IOException();

                    processor.taskName = md5;

                    AiImageProcessor.sendProcessMessage(processor, file.getAbsolutePath(), extraInfo, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    ProcessError error = new ProcessError(9);
                    if  (e instanceof FileNotFoundException)
                        error.errorCode = -101;
                    else if (e instanceof IOException)
                        error.errorCode = -103;
                    processor.failProcess(error);
                }
                break;
            // Starts a video task through uploadFile; unlike what 2 it reads no "queue" and saves
            // no cache entry, and its failures go to failProcess.
            case 11:
            {
                try {

                    String uuid = msg.getData().getString("uuid");
                    String extraInfo = msg.getData().getString("extraJson");

                    String parameter = null;
                    String extend = null;

                    // The same extraJson handling as at what 2: "parameters" and "extends" become
                    // JSON text or stay null.
                    if (extraInfo != null && extraInfo.length() > 0) {
                        JSONObject jsonObject = new JSONObject(extraInfo);
                        JSONObject parametersJson = jsonObject.optJSONObject("parameters");
                        if (parametersJson != null) parameter =  parametersJson.toString();

                        JSONObject extendsJson = jsonObject.optJSONObject("extends");
                        if (extendsJson != null) extend = extendsJson.toString();
                    }

                    taskName = processor.nativeApi.uploadFile(processor.context, processor.taskSuffix, uuid, parameter, extend);
                    JSONObject json = new JSONObject(taskName);
                    int errorCode = json.getInt("result");

                    if (errorCode == 0) {

                        String taskId = json.getString("id");
                        processor.taskId = taskId;
                        processor.startTime = new Date().getTime();
                        // Seconds become milliseconds here too, with 30 giving 30000 when the
                        // reply has no timeout.
                        processor.timeout = json.optLong("timeout", 30) * 1000;
                        processor.cacheResult = json.optBoolean("cache", true);

                        // On success the video task is polled, as an image task is at what=2.
                        AiImageProcessor.scheduleQuery(processor, taskId);
                    }else {

                        // As at what 2, code 1012 deletes the "<hash>_upload" cache entry before
                        // the failure is reported.
                        if (errorCode == 1012) {
                            String fullName = processor.taskName + "_upload";
                            processor.deleteCache(fullName);
                        }

                        processor.failProcess(AiImageProcessor.createError(errorCode));
                    }
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    ProcessError error = new ProcessError(9);
                    error.errorCode = -102;
                    processor.failProcess(error);
                }
                break;
            }
            // Sends the token to the server; when it answers 0, every task field on the processor
            // goes back to its starting value.
            case 12:

                try {

                    String token = (String) msg.obj;

                    taskName = nativeApi.encryptParam(token, null);
                    JSONObject json = new JSONObject(taskName);
                    int errorCode = json.getInt("result");

                    if (errorCode == 0) {
                        String status = json.getString("status");

                        // Clearing processing makes a pending what 1 skip its start request, and
                        // retryCount returns to 0 so the next task gets its full three retries.
                        processor.processing = false;

                        processor.startTime = 0;
                        processor.timeout = 30000;
                        processor.cacheResult = true;
                        processor.retryCount = 0;
                        processor.taskId = "";
                        processor.taskName = "";
                        processor.taskSuffix = "";
                    }  else {
                        // A nonzero result leaves the task fields as they were and reports the
                        // error.
                        processor.failProcess(AiImageProcessor.createError(errorCode));
                    }
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    ProcessError error = new ProcessError(9);
                    error.errorCode = -102;
                    processor.failProcess(error);
                }
            default:
                break;
        }
    }
}
