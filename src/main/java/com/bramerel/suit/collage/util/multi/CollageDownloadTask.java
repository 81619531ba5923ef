/*
 * A Runnable for the worker executor that fetches one file for a MultiTask. It marks the task as
 * downloading, reports start, and copies from the network or an asset to downloadPath through
 * AsyncSourceLoader. When the copy finishes, the loader's down() renames the file to filePath and,
 * for zip tasks, unzips it; then it reports down or failed and sets the task state. With
 * resultInMainThread set, task callbacks are posted to the main-thread executor; otherwise they
 * run on the thread that triggers them.
 */
package com.bramerel.suit.collage.util.multi;

import android.content.Context;
import android.text.TextUtils;

import com.miribex.instaboxsnap.cutout.util.CutAppExecutor;
import com.bramerel.suit.collage.util.AsyncSourceLoader;

import zip.ZipUtil;

import java.io.File;
import java.io.IOException;

public class CollageDownloadTask implements Runnable{

    private CollageMultipleTaskUtil.MultiTask task;
    private String downloadPath;
    private String filePath;
    private String fileUrl;
    private Context context;
    /**
     * Set only by the zip constructor.
     */
    private boolean isZip = false;

    private String unzZipPath;
    /**
     * The zip constructor leaves this true, so zip tasks always report on the main thread.
     */
    private boolean resultInMainThread = true;
    /**
     * Volatile because prepareFile writes it and taskDown, which may run later on the main-thread
     * executor, reads it.
     */
    private volatile Exception prepareException;
    public CollageDownloadTask(Context context, CollageMultipleTaskUtil.MultiTask task, String fileUrl, String downloadPath, String filePath, boolean resultInMainThread){
        this.task = task;
        this.filePath = filePath;
        this.fileUrl = fileUrl;
        this.downloadPath = downloadPath;
        this.context = context;
        this.resultInMainThread = resultInMainThread;
    }

    public CollageDownloadTask(Context context, CollageMultipleTaskUtil.MultiTask task, String fileUrl, String downloadPath, String filePath, boolean isZip, String unzZipPath){
        this.task = task;
        this.downloadPath = downloadPath;
        this.filePath = filePath;
        this.fileUrl = fileUrl;
        this.context = context;
        this.isZip = isZip;
        this.unzZipPath = unzZipPath;
    }
    /**
     * For a network source the loader calls these on the worker thread. For an asset source they
     * arrive already posted to the main thread.
     */
    private AsyncSourceLoader.SimpleCallback callback = new AsyncSourceLoader.SimpleCallback(){
        @Override
        public void down() {
            super.down();
            // Runs before taskDown is scheduled, so taskDown sees this result in prepareException.
            // For asset sources the rename and unzip therefore run on the main thread.
            prepareFile();
            if(resultInMainThread) {
                CutAppExecutor.MainThreadExecutor.instance().execute(new Runnable() {
                    @Override
                    public void run() {
                        CollageDownloadTask.this.taskDown();
                    }
                });
            }else{
                taskDown();
            }
        }



        @Override
        public void downloadProgress(final int current, final int total) {
            super.downloadProgress(current, total);
            if(resultInMainThread) {
                CutAppExecutor.MainThreadExecutor.instance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (CollageDownloadTask.this.task.getCallback() != null) {
                            CollageDownloadTask.this.task.getCallback().progress(task, current, total);
                        }
                    }
                });
            }else{
                if (CollageDownloadTask.this.task.getCallback() != null) {
                    CollageDownloadTask.this.task.getCallback().progress(task, current, total);
                }
            }

        }


    };



    /**
     * renameTo returning false, such as when the target directory is missing, becomes an
     * IOException. Unzipping happens only for zip tasks that have a non-empty target. Any failure
     * is stored rather than thrown, so taskDown can report it.
     */
    private void prepareFile()
    {
        try {
            File currentFile = new File(downloadPath);
            if (!currentFile.renameTo(new File(filePath))) {
                throw new IOException("rename to " + filePath + " returned false");
            }
            if(isZip && !TextUtils.isEmpty(unzZipPath)) {
                ZipUtil.unzip(filePath, unzZipPath);
            }
            prepareException = null;
        }catch(Exception e){
            prepareException = e;
        }
    }

    /**
     * Rethrowing the stored exception sends a failed rename or unzip into the same failed path as
     * any other error.
     */
    private void taskDown()
    {
        try {
            if (prepareException != null) {
                throw prepareException;
            }
            if (task.getCallback() != null) {
                task.getCallback().down(task);
            }
            // Set after the callback, so code inside down() still sees STATE_DOWNLOADING.
            task.setCurrentState(CollageMultipleTaskUtil.MultiTask.STATE_DOWNLOADED);

        }catch(Exception e){
            if (task.getCallback() != null) {
                task.getCallback().failed(task);
            }
            // STATE_NOT_DOWNLOAD is the state after a failure.
            task.setCurrentState(CollageMultipleTaskUtil.MultiTask.STATE_NOT_DOWNLOAD);
        }
    }
    @Override
    public void run() {
        // All three strings must be non-empty. Otherwise failed is reported, if there is a
        // callback, and the state is left as it was.
        if(!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(downloadPath)) {

            try {
                // Set before start is reported, so isTaskDownloading returns true from the start.
                task.setCurrentState(CollageMultipleTaskUtil.MultiTask.STATE_DOWNLOADING);

                //call back
                if(resultInMainThread) {
                    CutAppExecutor.MainThreadExecutor.instance().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (CollageDownloadTask.this.task.getCallback() != null) {
                                CollageDownloadTask.this.task.getCallback().start(task);
                            }
                        }
                    });
                }else{
                    if( task.getCallback() != null) {
                        task.getCallback().start(task);
                    }
                }

                //end callback
                AsyncSourceLoader loader = new AsyncSourceLoader();
                if (task.getSource() == CollageMultipleTaskUtil.MultiTask.SOURCE_NET) {


                    // Blocks this worker until the copy ends. A loader exception lands in the
                    // catch below.
                    loader.saveToDiskFromUrl(fileUrl, downloadPath, callback);

                } else if (task.getSource() == CollageMultipleTaskUtil.MultiTask.SOURCE_ASSET) {


                    loader.saveToDiskFromAsset(context, fileUrl, downloadPath, callback);

                } else {
                    if(resultInMainThread) {
                        CutAppExecutor.MainThreadExecutor.instance().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (CollageDownloadTask.this.task.getCallback() != null) {
                                    CollageDownloadTask.this.task.getCallback().failed(task);
                                }
                            }
                        });
                    }else{
                        if( task.getCallback() != null) {
                            task.getCallback().failed(task);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                if(resultInMainThread) {
                    CutAppExecutor.MainThreadExecutor.instance().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (CollageDownloadTask.this.task.getCallback() != null) {
                                CollageDownloadTask.this.task.getCallback().failed(task);
                            }
                        }
                    });
                }else{
                    if( task.getCallback() != null) {
                        task.getCallback().failed(task);
                    }
                }
                // Set on the worker right away, while a posted failed call runs later, so that
                // call sees STATE_NOT_DOWNLOAD.
                task.setCurrentState(CollageMultipleTaskUtil.MultiTask.STATE_NOT_DOWNLOAD);

            }
        }
        else{
            if(task != null && task.getCallback() != null){
                if(resultInMainThread) {
                    CutAppExecutor.MainThreadExecutor.instance().execute(new Runnable() {
                        @Override
                        public void run() {
                            CollageDownloadTask.this.task.getCallback().failed(task);
                        }
                    });
                }else{
                    task.getCallback().failed(task);
                }
            }
        }

    }
}
