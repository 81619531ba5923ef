/*
 * Holds an image Uri and a listener whose interface declares no methods, both set through setters,
 * with no layout or click handling.
 */
package com.miribex.stylephotocollage.widget.free;

import android.net.Uri;
import android.widget.RelativeLayout;

public class ViewFreePhotoEditorBar extends RelativeLayout {
    protected ViewFreePhotoEditorBar() {
        super(null);
    }


    public void setImageUri(Uri selectedUri) {
        imageUri = selectedUri;
    }


    Uri imageUri;
    public interface OnViewFreePhotoEditorBarListener{

    }

    private OnViewFreePhotoEditorBarListener listener;

    public void setOnViewFreePhotoEditorBarListener(OnViewFreePhotoEditorBarListener listener) {
        this.listener = listener;
    }


}
