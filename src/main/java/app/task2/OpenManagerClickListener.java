/*
 * Click listener that opens OnlineBgManagerActivity from the background store and passes
 * getAppNameForPath under the "appNameForPath" extra.
 */
package app.task2;

import android.content.Intent;
import android.view.View;

import org.obvivex.onlinestore.activity.OnlineBgManagerActivity;
import org.obvivex.onlinestore.activity.OnlineBgStoreActivity;

public final class OpenManagerClickListener implements View.OnClickListener {
    public final OnlineBgStoreActivity activity;

    public OpenManagerClickListener(OnlineBgStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, OnlineBgManagerActivity.class);
        intent.putExtra("appNameForPath", activity.getAppNameForPath());
        // Started with startActivity, so no result comes back to the store.
        activity.startActivity(intent);
    }
}
