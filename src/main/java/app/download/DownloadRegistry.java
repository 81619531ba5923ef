/*
 * Process-wide singleton holding a map of tasks, from which ResourceAdapter removes entries by
 * task tag, plus an MD5 helper that turns a path string into a lowercase hex key.
 */
package app.download;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class DownloadRegistry {

    public final HashMap      tasks = new HashMap();
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile DownloadRegistry instance;

    public static DownloadRegistry getInstance() {
        if (instance == null) {
            synchronized (DownloadRegistry.class) {
                if (instance == null) {
                    instance = new DownloadRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Each digest byte becomes two hex digits, so the 16-byte MD5 digest gives a 32-character
     * string.
     */
    public static String md5(String path) {
        String md5;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(path.getBytes());
            byte[] digest = md.digest();
            int i;
            StringBuilder buf = new StringBuilder();
            for (int offset = 0; offset < digest.length; offset++) {
                i = digest[offset];
                // Java bytes are signed, so -1 is shifted to 255 and becomes "ff".
                if (i < 0)
                    i += 256;
                // Pads values below 16 so that each byte keeps two digits; for example, 10 becomes
                // "0a".
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            md5 = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            // When MD5 is unavailable, the decimal hashCode of the path is used as the key
            // instead.
            md5 = String.valueOf(path.hashCode());
        }
        return md5;
    }
}
