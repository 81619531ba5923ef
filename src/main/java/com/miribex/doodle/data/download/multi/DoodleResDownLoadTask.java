package com.miribex.doodle.data.download.multi;

import org.obvivex.systext.data.download.TypefaceResDownLoadTask;

import java.io.File;

import zip.ZipUtil;

/**
 * Downloads a pen's zip to downloadPath (as the font download does, with its listener) and unzips
 * it into unZipPath; the zip is deleted afterwards. Success needs the whole file and a folder
 * that is not empty.
 */
public class DoodleResDownLoadTask extends TypefaceResDownLoadTask {
    private final String downloadPath;
    private final String unZipPath;

    public DoodleResDownLoadTask(String downloadUrl, String downloadPath, String unZipPath) {
        super(downloadUrl, downloadPath);
        this.downloadPath = downloadPath;
        this.unZipPath = unZipPath;
    }

    @Override
    public boolean doInBackground() {
        if (!super.doInBackground()) {
            return false;
        }
        ZipUtil.unzip(downloadPath, unZipPath);
        new File(downloadPath).delete();
        String[] files = new File(unZipPath).list();
        return files != null && files.length > 0;
    }
}
