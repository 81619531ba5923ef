package resource;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

/**
 * The icons a text can show in place of the placeholder character: the PNGs under assets/texticon,
 * in name order. iconIndexes maps a character index of the text to the icon chosen for it; a
 * character with no entry shows icon 0.
 */
public final class ResourceManager {
    private static ResourceManager instance;

    public final HashMap<Integer, Integer> iconIndexes = new HashMap<>();
    private final ArrayList<WBImageRes> resList = new ArrayList<>();

    private ResourceManager(Context context) {
        try {
            String[] names = context.getAssets().list("texticon");
            if (names != null) {
                Arrays.sort(names);
                for (String name : names) {
                    if (!name.endsWith(".png")) {
                        continue;
                    }
                    WBImageRes res = new WBImageRes();
                    res.setContext(context);
                    res.setName(name);
                    res.setIconFileName("texticon/" + name);
                    res.setIconType(WBRes.LocationType.ASSERT);
                    resList.add(res);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static ResourceManager getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceManager(context.getApplicationContext());
        }
        return instance;
    }

    public int getCount() {
        return resList.size();
    }

    /** Null for an index outside the list. */
    public WBImageRes getRes(int index) {
        if (index < 0 || index >= resList.size()) {
            return null;
        }
        return resList.get(index);
    }
}
