package org.obvivex.lib.resource.widget;

import android.content.Context;

import org.obvivex.sysresource.resource.WBRes;

/** The template bars' name for ResListAdapter. */
public class ResImageAdapter extends ResListAdapter {
    public ResImageAdapter(Context context, WBRes[] res) {
        super(context, res);
    }
}
