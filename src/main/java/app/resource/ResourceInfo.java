package app.resource;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;

import org.obvivex.sysresource.resource.WBRes;

/**
 * A text font: one shipped in assets (ASSERT, fontFileName is its asset path) or one downloaded
 * from url (ONLINE, stored at localPath once fetched).
 */
public class ResourceInfo {
    public WBRes.LocationType locationType;
    public String fontFileName;
    public String url;
    public String localPath;
    private Typeface typeface;

    /** True when the downloaded font file is on the device. */
    public boolean isContentExits() {
        return localPath != null && new File(localPath).exists();
    }

    /** The font, loaded once; null when its file is missing or unreadable. */
    public Typeface getFontTypeface(Context context) {
        if (typeface == null) {
            try {
                if (locationType == WBRes.LocationType.ASSERT && fontFileName != null) {
                    typeface = Typeface.createFromAsset(context.getAssets(), fontFileName);
                } else if (isContentExits()) {
                    typeface = Typeface.createFromFile(localPath);
                }
            } catch (RuntimeException e) {
                typeface = null;
            }
        }
        return typeface;
    }
}
