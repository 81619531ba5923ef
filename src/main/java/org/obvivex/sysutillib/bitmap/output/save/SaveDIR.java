package org.obvivex.sysutillib.bitmap.output.save;

import android.os.Environment;

/** The shared folder a saved picture goes to; the app's own folder is made inside it. */
public enum SaveDIR {
    PICTURES(Environment.DIRECTORY_PICTURES),
    PICTURESAPPDIR(Environment.DIRECTORY_PICTURES),
    DCIM(Environment.DIRECTORY_DCIM);

    public final String directory;

    SaveDIR(String directory) {
        this.directory = directory;
    }

    /** The path under the shared storage root, e.g. "Pictures/SnapPic". */
    public String relativePath(String folder) {
        return folder == null || folder.isEmpty() ? directory : directory + "/" + folder;
    }
}
