/*
 * Shows a full-screen settings screen whose ViewPager holds material pages, with header tabs kept
 * in step with the pager. onCreate reads the starting tab from the "index" extra. initView then
 * binds the headers, markers and pager, and initData fills the pager and applies the start tab;
 * initData must run after initView because it uses the pager. Tab clicks and page swipes both go
 * through initSelectView, and mCurSelectIndex keeps the tab chosen last by either route.
 */
package com.bramerel.suit.collage.widget.material;

import com.bramerel.suit.square.widget.material.MaterialSettingAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.suit.collage.R;
import com.bramerel.suit.collage.widget.sticker_online.online.LibCollageStickersSetting;

import java.util.ArrayList;
import java.util.List;

public class LibMaterialSetting extends FragmentActivity implements View.OnClickListener {
    private Context mContext = null;
    private View back;
    private View blur_head;
    private View stickers_head;

    private View blur_select;

    private View stickers_select;
    private ViewPager material_pager = null;
    /**
     * Current tab: 0 for stickers, 1 for blur. It is set from the launching intent, then by clicks
     * and swipes.
     */
    private int mCurSelectIndex = 0;

    public void initData() {
        stickersFragment = new LibCollageStickersSetting();
        fragmentList.add(stickersFragment);
        mAdapter = new MaterialSettingAdapter(getSupportFragmentManager(), fragmentList);
        material_pager.setAdapter(mAdapter);
        // Only one page is added, so any start index of 1 or more falls back to 0. For example,
        // index 1 from the caller opens tab 0.
        if (mCurSelectIndex >= fragmentList.size()) {
            mCurSelectIndex = 0;
        }
        this.initSelectView(mCurSelectIndex);
        this.material_pager.setCurrentItem(this.mCurSelectIndex);
        // The listener is registered after the start page is set, so only later swipes reach it.
        // The explicit initSelectView call above marks the start tab instead.
        material_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurSelectIndex = position;
                initSelectView(mCurSelectIndex);
            }
        });
    }

    /**
     * Hides both markers, then shows the one for index and moves the pager there. The pager null
     * check lets this run before initView assigns material_pager. Any index other than 0 or 1
     * shows the stickers marker but leaves the pager where it is.
     */
    public void initSelectView(int index) {
        this.stickers_select.setVisibility(View.GONE);
        blur_select.setVisibility(View.GONE);
        switch (index) {
            case 0:
                this.stickers_select.setVisibility(View.VISIBLE);
                if (this.material_pager != null) {
                    this.material_pager.setCurrentItem(index);
                    return;
                }
                return;
            case 1:
                blur_select.setVisibility(View.VISIBLE);
                if (this.material_pager != null) {
                    this.material_pager.setCurrentItem(index);
                    return;
                }
                return;
            default:
                this.stickers_select.setVisibility(View.VISIBLE);
                return;
        }
    }

    public void initView() {
        this.back = findViewById(R.id.back);
        this.back.setOnClickListener(this);
        this.stickers_head = findViewById(R.id.stickers_head);
        this.stickers_head.setOnClickListener(this);
        this.blur_head = findViewById(R.id.blur_head);
        this.blur_head.setOnClickListener(this);
        this.stickers_select = findViewById(R.id.stickers_selected);
        this.blur_select = findViewById(R.id.blur_selected);

        this.material_pager = (ViewPager) findViewById(R.id.material_pager);
    }

    @Override
    public void onBackPressed() {
        // The base call already handles back, and finish runs only if the activity is not already
        // finishing.
        super.onBackPressed();
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            onBackPressed();
            return;
        }
        if (id == R.id.stickers_head) {
            this.mCurSelectIndex = 0;
            initSelectView(this.mCurSelectIndex);
            return;
        }
        // The blur tab responds only when a second page exists, so with the single page from
        // initData a blur click changes nothing.
        if (id == R.id.blur_head && fragmentList.size() > 1) {
            this.mCurSelectIndex = 1;
            initSelectView(this.mCurSelectIndex);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both must be requested before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_material_setting);
        this.mContext = this;
        // A missing extra means tab 0, and values past the last page are reset in initData.
        this.mCurSelectIndex = getIntent().getIntExtra("index", 0);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Held-key repeats go straight to the base class.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        onBackPressed();
        return true;
    }

    /**
     * Pages in pager order; index 0 is the sticker settings fragment.
     */
    private List<Fragment> fragmentList = new ArrayList();
    private LibCollageStickersSetting stickersFragment = null;

    private MaterialSettingAdapter mAdapter = null;
}
