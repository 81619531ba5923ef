package resource;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.onlineImage.ImageButtonOnLine;

/**
 * Either a list of store resources served by position (the online store lists read resList and
 * getRes), or, made with a target and a kind, the callback of a download for that target:
 * kind 3 shows a downloaded picture on an ImageButtonOnLine.
 */
public class ResourceList {
    public ArrayList<WBRes> resList = new ArrayList<>();
    public final Object target;
    public final int kind;

    public ResourceList(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** The resource at index, or null past the end. */
    public WBRes getRes(int index) {
        return index >= 0 && index < resList.size() ? resList.get(index) : null;
    }

    /** A download for the target finished; a null bitmap leaves the target as it is. */
    public void imageLoaded(Bitmap bitmap) {
        if (kind == 3 && bitmap != null && target instanceof ImageButtonOnLine) {
            ImageButtonOnLine button = (ImageButtonOnLine) target;
            button.recycleBitmap();
            button.bitmap = bitmap;
            button.setImageBitmap(bitmap);
        }
    }
}
