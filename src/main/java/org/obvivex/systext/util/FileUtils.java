package org.obvivex.systext.util;

import android.content.Context;

import java.io.File;

import org.obvivex.systext.data.bean.TextItemRes;

/** Where downloaded fonts are kept: files/systext/&lt;uniqid&gt;/ in the app's storage. */
public class FileUtils {

    /** The font's folder, ending with a separator; null without a context. */
    public static String getSubTextResPath(Context context, TextItemRes res) {
        if (context == null) {
            return null;
        }
        return context.getFilesDir().getAbsolutePath() + File.separator + "systext" + File.separator
                + res.getUniqid() + File.separator;
    }
}
