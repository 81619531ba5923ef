/*
 * Runs one download for a MultiTask. It copies a network URL or an asset path into downloadPath
 * through CutAsyncSourceLoader, then moves the result to filePath and, for zip tasks, unpacks it.
 * Start, progress, completion and failure go to the task's CutMultiTaskCallback, either posted to
 * CutAppExecutor.MainThreadExecutor or called on the current thread, as resultInMainThread
 * decides. The task's state is set to STATE_DOWNLOADING when the work begins. It becomes
 * STATE_DOWNLOADED on success and STATE_NOT_DOWNLOAD when the copy or a listener fails.
 */
package com.miribex.instaboxsnap.cutout.util.multi;

import android.content.Context;
import android.text.TextUtils;

import com.miribex.instaboxsnap.cutout.util.CutAppExecutor;
import com.miribex.instaboxsnap.cutout.util.CutAsyncSourceLoader;

import zip.ZipUtil;

import java.io.File;
import java.io.IOException;

public class CutDownloadTask implements Runnable {
    private CutMultipleTaskUtil.MultiTask task;
    private String downloadPath;
    private String filePath;
    private String fileUrl;
    private Context context;
    /**
     * Only the zip constructor sets this, and unzZipPath is used only when it is true.
     */
    private boolean isZip = false;
    private String unzZipPath;

    /**
     * The zip constructor leaves this at true, so zip tasks always report on the main thread.
     */
    private boolean resultInMainThread = true;

    /**
     * Constructor used by startZipTask; filePath is the archive location and unzZipPath is where
     * it is unpacked.
     */
    public CutDownloadTask(Context context, CutMultipleTaskUtil.MultiTask task, String url, String downloadPath, String filePath, boolean isZip, String unzZipPath) {
        this.task = task;
        this.downloadPath = downloadPath;
        this.filePath = filePath;
        this.fileUrl = url;
        this.context = context;
        this.isZip = isZip;
        this.unzZipPath = unzZipPath;
    }

    /**
     * the constructor for download
     * @param resultInMainThread if the callback result exec in main thread
     */
    public CutDownloadTask(Context context, CutMultipleTaskUtil.MultiTask task, String url, String downloadPath, String filePath, boolean resultInMainThread) {
        this.task = task;
        this.filePath = filePath;
        this.fileUrl = url;
        this.downloadPath = downloadPath;
        this.context = context;
        this.resultInMainThread = resultInMainThread;
    }

    /**
     * The loader writes to downloadPath and calls down() when it finishes. Only then is the file
     * moved to filePath, so filePath receives the file once the loader reports completion.
     */
    private CutAsyncSourceLoader.SimpleCallback callback = new CutAsyncSourceLoader.SimpleCallback() {
        @Override
        public void down() {
            super.down();
            try {
                File newFile = new File(downloadPath);
                // File.renameTo reports failure by returning false, not by throwing. The
                // IOException routes that case into the failure handling below.
                if (!newFile.renameTo(new File(filePath))) {
                    throw new IOException("rename to " + filePath + " returned false");
                }
                // Unpacking happens only for zip tasks with a non-empty target. An unzip exception
                // takes the same failure path as a failed rename.
                if (isZip && !TextUtils.isEmpty(unzZipPath)) {
                    ZipUtil.unzip(filePath, unzZipPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (resultInMainThread) {
                    CutAppExecutor.MainThreadExecutor.instance().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (task.getCallback() != null) {
                                task.getCallback().failed(task);
                            }
                        }
                    });
                } else {
                    if (task.getCallback() != null) {
                        task.getCallback().failed(task);
                    }
                }
                // This runs on the current thread right after the failure is posted, so a
                // main-thread listener may already see STATE_NOT_DOWNLOAD.
                task.setCurrentState(CutMultipleTaskUtil.MultiTask.STATE_NOT_DOWNLOAD);
                return;
            }

            // taskDown runs after the try block, only when the rename and unzip succeeded.
            if(resultInMainThread) {
                CutAppExecutor.MainThreadExecutor.instance().execute(new Runnable() {
                    @Override
                    public void run() {
                        CutDownloadTask.this.taskDown();
                    }
                });
            } else {
                CutDownloadTask.this.taskDown();
            }
        }

        @Override
        public void downloadProgress(final int current, final int total) {
            super.downloadProgress(current, total);
            if(resultInMainThread) {
                CutAppExecutor.MainThreadExecutor.instance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (task.getCallback() != null) {
                            task.getCallback().progress(task, current, total);
                        }
                    }
                });
            } else {
                if (task.getCallback() != null) {
                    task.getCallback().progress(task, current, total);
                }
            }
        }
    };

    /**
     * The state becomes STATE_DOWNLOADED only after the listener's down() returns. If that call
     * throws, the exception is turned into failed() and STATE_NOT_DOWNLOAD.
     */
    private void taskDown() {
        try {
            if (task.getCallback() != null) {
                task.getCallback().down(task);
            }
            task.setCurrentState(CutMultipleTaskUtil.MultiTask.STATE_DOWNLOADED);
        } catch (Exception e) {
            if (task.getCallback() != null) {
                task.getCallback().failed(task);
            }
            task.setCurrentState(CutMultipleTaskUtil.MultiTask.STATE_NOT_DOWNLOAD);
        }
    }

    @Override
    public void run() {

        // All three strings must be non-empty. Otherwise no loading starts and only failure is
        // reported.
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(downloadPath)) {
            try {
                // The state is set before start is delivered, so isTaskDownloading already returns
                // true for this URL.
                task.setCurrentState(CutMultipleTaskUtil.MultiTask.STATE_DOWNLOADING);

                if (resultInMainThread) {
                    CutAppExecutor.MainThreadExecutor.instance().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (task.getCallback() != null) {
                                task.getCallback().start(task);
                            }
                        }
                    });

                } else {
                    if (task.getCallback() != null) {
                        task.getCallback().start(task);
                    }

                }

                CutAsyncSourceLoader asyncLoad = new CutAsyncSourceLoader();

                // The source picks the loader. For SOURCE_ASSET, fileUrl is read as an asset path
                // through context.
                if (task.getSource() == CutMultipleTaskUtil.MultiTask.SOURCE_NET) {

                    asyncLoad.saveToDiskFromUrl(fileUrl, downloadPath, callback);
                } else if (task.getSource() == CutMultipleTaskUtil.MultiTask.SOURCE_ASSET) {
                    asyncLoad.saveToDiskFromAsset(context, fileUrl, downloadPath, callback);
                } else {
                    if(resultInMainThread) {
                        CutAppExecutor.MainThreadExecutor.instance().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (task.getCallback() != null) {
                                    task.getCallback().failed(task);
                                }
                            }
                        });
                    } else {
                        if (task.getCallback() != null) {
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
                            if (task.getCallback() != null) {
                                task.getCallback().failed(task);
                            }
                        }
                    });
                } else {
                    if (task.getCallback() != null) {
                        task.getCallback().failed(task);
                    }
                }
                task.setCurrentState(CutMultipleTaskUtil.MultiTask.STATE_NOT_DOWNLOAD);
            }
        } else {
            // With a missing path, the state is left as it was. Failure is delivered only when
            // both the task and its callback exist.
            if (task != null) {
                if (task.getCallback() != null) {
                    if(resultInMainThread) {
                        CutAppExecutor.MainThreadExecutor.instance().execute(new Runnable() {
                            @Override
                            public void run() {
                                task.getCallback().failed(task);
                            }
                        });
                    } else {
                        task.getCallback().failed(task);
                    }

                }
            }
        }
    }
}
