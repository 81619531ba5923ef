/*
 * Describes one downloadable cutout effect and manages its files on disk. save fetches the
 * effect's zip into a cuteffect folder under the library directory, either from a URL for ONLINE
 * resources or from app assets otherwise. A worker thread then unpacks it into a resName + "_data"
 * folder, removes the archive and reports through StoreCallback on the main thread. isContentExits
 * checks that same _data folder for a config.json and empties the folder when the file is missing,
 * using the static delete helpers for removal. The remaining members are plain metadata fields.
 */
package com.miribex.instaboxsnap.cutout;

import android.content.Context;
import android.text.TextUtils;

import com.miribex.instaboxsnap.cutout.util.CutAppExecutor;
import com.miribex.instaboxsnap.cutout.util.CutCutoutEffectLibData;
import com.miribex.util.AsyncSourceLoaderHanlder;

import app.color.LayoutUtils;

import prefs.PrefsUtil;

import zip.ZipUtil;

import java.io.File;
import java.io.Serializable;

public class CutRes implements Serializable {

    /**
     * Receives save results: down after unzip finishes and error if starting the transfer throws,
     * both posted to the main thread; progress is passed straight through from the loader's
     * callback without a thread switch.
     */
    public interface StoreCallback {
        void down(CutRes cutRes);

        void error(CutRes cutRes);

        void progress(int downloaded, int total);
    }

    private String desc;
    private String descripUrl;
    private String gname;
    private String imgUrl;
    private int is_hot;
    private int is_new;
    /**
     * Arbitrary caller-attached object, used only through getTag and setTag; it plays no part in
     * saving or file checks.
     */
    private Object mTag;

    private int position;
    private String resId;
    /**
     * Every path this class builds depends on resName: the archive cuteffect/<resName> and its
     * extraction folder cuteffect/<resName>_data/.
     */
    private String resName;
    /**
     * Chooses the source in save: ONLINE reads zipUrl as a web URL, while any other value,
     * including null, treats it as an asset path.
     */
    private CutEffectResType resType;
    private int sort_num;
    private String type;
    private String uniqueId;
    private String zipUrl;

    private String rawimg = "";


    private String image_w_h = "1_1";

    private String min_version = "1.0";

    private String max_version = "1.0";


    /**
     * Static twin of getResType, used inside save's anonymous classes to read the enclosing
     * instance's field.
     */
    public static CutEffectResType resTypeOf(CutRes cutRes) {
        return cutRes.resType;
    }

    /**
     * Reports true only when both the <resName>_data folder and its config.json exist; an empty
     * library directory or a missing folder gives false, and a folder lacking config.json is
     * emptied before returning false.
     */
    public boolean isContentExits(Context context) {
        String dir = CutCutoutEffectLibData.getDIR(context);
        if (TextUtils.isEmpty(dir)) {
            return false;
        }
        // No separator is inserted between the library directory and the package name, the same
        // way save builds its paths, so both resolve to the same folder.
        File file = new File(LayoutUtils.newBuilder(dir).append(context.getPackageName()).append("/cuteffect/").append(getResName()).append("_data").toString());
        StringBuilder builder = new StringBuilder();
        builder.append(file.getPath());
        builder.append("/config.json");
        File configFile = new File(builder.toString());
        if (!file.exists()) {
            return false;
        }
        if (configFile.exists()) {
            return true;
        }
        // On a directory this removes everything inside but keeps the folder itself.
        deleteUselessFile(file.getPath());
        return false;
    }


    /**
     * Queues the fetch and returns at once. Any exception thrown before the task is queued,
     * including during first-run cleanup, is swallowed with no callback.
     */
    public void save(final Context activity, final StoreCallback storeCallback) {
        try {
            // While the is_first preference is still empty, the whole cuteffect folder is emptied
            // once and the flag is set to "1" so later calls skip this step.
            if (TextUtils.isEmpty(PrefsUtil.getString(activity, "cuteffect", "is_first"))) {
                deleteUselessFile(CutCutoutEffectLibData.getDIR(activity) + activity.getPackageName() + "/cuteffect");
                PrefsUtil.putString(activity, "cuteffect", "is_first", "1");
            }
            final AsyncSourceLoaderHanlder hanlder = new AsyncSourceLoaderHanlder();
            hanlder.setCacheDir(CutCutoutEffectLibData.getDIR(activity) + activity.getPackageName() + "/cuteffect/");
            CutAppExecutor.getExecutor().execute(new Runnable() {
                public void run() {
                    // An empty or null zipUrl ends the task silently, with neither down nor error
                    // called.
                    if (TextUtils.isEmpty(getZipUrl())) {
                        return;
                    }
                    try {
                        // fileName is where the archive is written and desName is where it is
                        // unpacked; desName has to match the folder isContentExits checks.
                        final String fileName = CutCutoutEffectLibData.getDIR(activity) + activity.getPackageName() + "/cuteffect/" + getResName();
                        final String desName = CutCutoutEffectLibData.getDIR(activity) + activity.getPackageName() + "/cuteffect/" + getResName() + "_data/";
                        AsyncSourceLoaderHanlder.SimpleCallback o = new AsyncSourceLoaderHanlder.SimpleCallback() {
                            @Override
                            public void down() {
                                // Unzipping runs as a new executor task rather than inside the
                                // loader callback. The archive is deleted only after unzip
                                // returns, and down is then posted to the main thread.
                                CutAppExecutor.getExecutor().execute(new Runnable() {
                                    public void run() {
                                        ZipUtil.unzip(fileName, desName);
                                        deleteUselessFile(fileName);
                                        CutAppExecutor.MainThreadExecutor.instance().execute(new Runnable() {
                                            public void run() {
                                                if (storeCallback != null) {
                                                    storeCallback.down(CutRes.this);
                                                }
                                            }
                                        });
                                    }
                                });
                            }

                            @Override
                            public void downloadProgress(int downloaded, int total) {
                                if (storeCallback != null) {
                                    storeCallback.progress(downloaded, total);
                                }
                            }
                        };
                        if (CutRes.resTypeOf(CutRes.this) == CutEffectResType.ONLINE) {
                            hanlder.saveToDiskFromUrl(getZipUrl(), fileName, o);
                        } else {
                            hanlder.saveToDiskFromAssets(activity, getZipUrl(), fileName, o);
                        }
                    } catch (Exception e) {
                        // Only exceptions thrown while building paths or starting the transfer
                        // arrive here; they are reported as error on the main thread.
                        CutAppExecutor.MainThreadExecutor.instance().execute(new Runnable() {
                            public void run() {
                                if (storeCallback != null) {
                                    storeCallback.error(CutRes.this);
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e2) {

        }
    }

    /**
     * Recursively removes a file, or a folder with everything under it, and does nothing if the
     * path is missing. When listFiles returns null for a folder, that folder and its contents are
     * left in place.
     */
    public static void deleteDirectory(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
                return;
            }
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (int i = 0; i < listFiles.length; i++) {
                    deleteDirectory(listFiles[i]);
                }
                file.delete();
            }
        }
    }

    /**
     * Empties a folder in place, deleting files and whole subfolders but keeping the folder
     * itself; a path that is not a directory is deleted. Errors are ignored, so a partial deletion
     * goes unreported.
     */
    public static void deleteUselessFile(String path) {
        try {
            File file = new File(path);
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null && listFiles.length != 0) {
                    for (int i = 0; i < listFiles.length; i++) {
                        if (listFiles[i].isDirectory()) {
                            deleteDirectory(listFiles[i]);
                        } else {
                            listFiles[i].delete();
                        }
                    }
                    return;
                }
                return;
            }
            file.delete();
        } catch (Exception e) {

        }
    }

    public String getDesc() {
        return this.desc;
    }

    public String getDescripUrl() {
        return this.descripUrl;
    }

    public String getGname() {
        return this.gname;
    }

    public String getImage_w_h() {
        return this.image_w_h;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public int getIs_hot() {
        return this.is_hot;
    }

    public int getIs_new() {
        return this.is_new;
    }

    public String getMax_version() {
        return this.max_version;
    }

    public String getMin_version() {
        return this.min_version;
    }

    public int getPosition() {
        return this.position;
    }

    public String getRawimg() {
        return this.rawimg;
    }

    public String getResId() {
        return this.resId;
    }

    public String getResName() {
        return this.resName;
    }

    public CutEffectResType getResType() {
        return this.resType;
    }

    public int getSort_num() {
        return this.sort_num;
    }

    public Object getTag() {
        return this.mTag;
    }

    public String getType() {
        return this.type;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public String getZipUrl() {
        return this.zipUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescripUrl(String descripUrl) {
        this.descripUrl = descripUrl;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public void setImage_w_h(String image_w_h) {
        this.image_w_h = image_w_h;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setMax_version(String max_version) {
        this.max_version = max_version;
    }

    public void setMin_version(String min_version) {
        this.min_version = min_version;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRawimg(String rawimg) {
        this.rawimg = rawimg;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setResType(CutEffectResType resType) {
        this.resType = resType;
    }

    public void setSort_num(int sort_num) {
        this.sort_num = sort_num;
    }

    public void setTag(Object tag) {
        this.mTag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }
}
