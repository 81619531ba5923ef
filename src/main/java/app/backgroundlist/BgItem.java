package app.backgroundlist;

import android.content.Context;

import app.imageres.CacheImageRes;

import java.io.File;
import java.util.ArrayList;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

/**
 * One entry of the fit bar's background strip: a built-in entry (blur, photo, a colour), a group
 * of colours, gradients or pictures, or an online picture group that is downloaded into
 * bg/&lt;name&gt;.zip and unpacked into bg/&lt;name&gt;_data/.
 */
public class BgItem {
    /** Group key, or the online group's name (its folder name). */
    public String name;
    public String uniqId;
    public boolean isGroup;
    /** The entries shown when the item is picked; null until an online group is on the device. */
    public ArrayList resources;
    /** Set once the downloaded entries were read. */
    public boolean loaded;
    public int iconRes;
    /** The icon is loaded from assetPath (an asset or a url) instead of iconRes. */
    public boolean assetImage;
    public String assetPath;
    /** The zip of an online group. */
    public String url;
    public boolean defaultType;
    public boolean downloaded;
    public String previewPath;

    private File dataDir(Context context) {
        return new File(context.getExternalFilesDir(null), "bg/" + name + "_data");
    }

    /** True when the group's pictures are already unpacked on the device. */
    public boolean isDownloaded(Context context) {
        File[] files = dataDir(context).listFiles();
        return files != null && files.length > 0;
    }

    /** Takes the unpacked ".data" pictures as the group's entries. */
    public void loadDownloaded(Context context) {
        ArrayList list = new ArrayList();
        File[] files = dataDir(context).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".data")) {
                    CacheImageRes res = new CacheImageRes();
                    res.setName(f.getName());
                    res.setIconFileName(f.getAbsolutePath());
                    res.setImageFileName(f.getAbsolutePath());
                    res.setScaleType(WBImageRes.FitType.SCALE);
                    res.setImageType(WBRes.LocationType.ONLINE);
                    list.add(res);
                }
            }
        }
        resources = list;
        loaded = true;
        downloaded = true;
    }
}
