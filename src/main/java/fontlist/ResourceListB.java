/*
 * Builds, when constructed, the list of font files in the assets folder fonts. It keeps only names
 * ending in .ttf or .otf, in any letter case, and stores each as a ResourceInfo with asset
 * location and the path fonts/<name>.
 */
package fontlist;

import android.content.Context;

import app.resource.ResourceInfo;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

/** The fonts that ship in the assets folder "fonts" (.ttf / .otf), in name order. */
public class ResourceListB {
    public List<ResourceInfo> resList = new ArrayList<>();

    public ResourceListB(Context context) {
        try {
            String[] names = context.getAssets().list("fonts");
            if (names != null) {
                // Sorted by character code, so for example Zed.ttf comes before arial.ttf.
                java.util.Arrays.sort(names);
                for (String name : names) {
                    String lower = name.toLowerCase();
                    if (lower.endsWith(".ttf") || lower.endsWith(".otf")) {
                        ResourceInfo info = new ResourceInfo();
                        info.locationType = WBRes.LocationType.ASSERT;
                        info.fontFileName = "fonts/" + name;
                        resList.add(info);
                    }
                }
            }
        } catch (Exception e) {
            // An error is only logged, and resList keeps whatever entries were added before it.
            e.printStackTrace();
        }
    }

    public ResourceInfo getRes(int index) {
        return resList.get(index);
    }
}
