/*
 * Shows a full-screen list of recommended apps and reacts when a row is chosen. onCreate inflates
 * the layout, and initViews wires the close button, fills the list and registers this activity as
 * the adapter's callback. That callback, a, either starts a named component directly or opens the
 * store page for a package. Both the close button and the back key finish the activity, and
 * onDestroy makes one last call on the adapter and then drops it.
 */
package com.miribex.collage.rec;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import meltavik.best.libcamera.R;

import com.miribex.stylephotocollage.activity.FullSizeScreenActivity;

import org.obvivex.lib.recommend.local.b;

public class GiftRecommendActivity extends FullSizeScreenActivity implements org.obvivex.lib.recommend.local.a.a_2 {

    org.obvivex.lib.recommend.local.a recommendAdapter;
    ListView recommendList;
    @Override
    public void a(int type, String packageName, String url) {
        // Type 0 starts the component named by url inside packageName; type 1 opens the store page
        // for packageName; any other type does nothing.
        if(type == 0){
            openComponent(packageName, url);
        } else if(type == 1){
            openMarket(packageName);
        }
    }

    public void openMarket(String url) {
        String uriStr = "market://details?id=" + url;
        Intent intent=new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uriStr));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app can show the store page; leave the list as it is.
        }
    }

    public void openComponent(String packageName, String name) {
        Intent intent = new Intent();
        // NEW_TASK lets the target start in its own task rather than on top of this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName component = new ComponentName(packageName, name);
        intent.setComponent(component);
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);
    }

    public void initViews() {
        FrameLayout topHome = (FrameLayout) findViewById(R.id.top_home);
        topHome.setOnClickListener(new CloseClickListener());
        recommendList = (ListView)findViewById(R.id.recommendListView);
        b helper = new b(GiftRecommendActivity.this);
        recommendAdapter =new org.obvivex.lib.recommend.local.a(GiftRecommendActivity.this, helper.a());
        // Hands this activity, which implements the a_2 interface, to the adapter before the
        // adapter is attached to the list.
        recommendAdapter.a(this);
        recommendList.setAdapter(recommendAdapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.miribex.styleinstaboxsnap.R.layout.activity_gift_recommend);
        initViews();
    }

    class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after the call means a repeated onDestroy skips the adapter call
        // instead of repeating it.
        if (null != recommendAdapter) {
            recommendAdapter.a();
            recommendAdapter = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK ) {
            finish();
        }
        return false;
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

}
