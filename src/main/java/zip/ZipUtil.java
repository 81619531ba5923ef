package zip;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Extracts downloaded material archives. */
public class ZipUtil {

    /**
     * Extracts every entry of zipPath under destDir, creating folders as needed and replacing
     * files already there. Errors are logged; what was written before an error stays.
     */
    public static void unzip(String zipPath, String destDir) {
        File dest = new File(destDir);
        dest.mkdirs();
        byte[] buffer = new byte[8192];
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath))) {
            String root = dest.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // Entries that would land outside destDir ("../x") are skipped.
                if (!out.getCanonicalPath().startsWith(root)) continue;
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null) parent.mkdirs();
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    copy(zin, os, buffer);
                }
            }
        } catch (IOException e) {
            Log.w("ZipUtil", "unzip " + zipPath + " -> " + destDir + ": " + e);
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
    }
}
