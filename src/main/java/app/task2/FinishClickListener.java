/*
 * Click listener that closes the OnlineBgManagerActivity it holds without setting a result.
 */
package app.task2;

import android.view.View;

import org.obvivex.onlinestore.activity.OnlineBgManagerActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final OnlineBgManagerActivity activity;

    public FinishClickListener(OnlineBgManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
