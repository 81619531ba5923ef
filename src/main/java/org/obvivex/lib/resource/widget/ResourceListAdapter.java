package org.obvivex.lib.resource.widget;

import android.content.Context;

import org.obvivex.sysresource.resource.WBRes;

/** The sticker bar's name for ResListAdapter. */
public class ResourceListAdapter extends ResListAdapter {
    public ResourceListAdapter(Context context, WBRes[] res) {
        super(context, res);
    }
}
