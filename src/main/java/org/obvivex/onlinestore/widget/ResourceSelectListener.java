/*
 * Forwards a click on a background row's button to the adapter's listener, passing the resource
 * bound to that row when this listener was created.
 */
package org.obvivex.onlinestore.widget;

import android.view.View;

import app.material.MaterialRes;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

public final class ResourceSelectListener implements View.OnClickListener{
    public final BgThumbnailAdapter adapter;
    public final MaterialRes sticker;

    public ResourceSelectListener(BgThumbnailAdapter adapter, MaterialRes sticker) {
        this.adapter = adapter;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        // Read at click time, so a listener set on the adapter after binding still receives
        // clicks.
        FragmentActivityTemplate fragmentActivityTemplate = this.adapter.listener;
        if(fragmentActivityTemplate != null){
            ((ResourceSelectCallback)fragmentActivityTemplate).onItemSelected(this.sticker);
        }
    }
}
