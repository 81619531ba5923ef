/*
 * Fullscreen settings screen that pages through a list of fragments, built here with one
 * LibSquareStickersSetting, under two header tabs whose indicator views mirror the selected index.
 * onCreate reads the starting index from the "index" extra, then initView binds the views and
 * initData builds the adapter. This order matters because initData and initSelectView use the
 * pager and indicator views that initView looks up. Page swipes and header clicks both go through
 * initSelectView, which keeps mCurSelectIndex, the indicators and the pager in step.
 */
package com.bramerel.suit.square.widget.material;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.suit.square.R;
import com.bramerel.suit.square.widget.sticker_online.online.LibSquareStickersSetting;

import java.util.ArrayList;
import java.util.List;

public class LibMaterialSetting extends FragmentActivity implements View.OnClickListener {
    private Context mContext = null;
    private ViewPager material_pager = null;

    /**
     * Index of the selected tab and page; it starts from the intent extra and is reset to 0 in
     * initData when it is past the last fragment.
     */
    private int mCurSelectIndex = 0;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private LibSquareStickersSetting stickersFragment = null;
    private MaterialSettingAdapter mAdapter = null;
    private View back;
    private View stickers_head;
    private View blur_head;
    private View stickers_select;
    private View blur_select;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        w.requestFeature(Window.FEATURE_NO_TITLE);
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.square_activity_material_setting);
        mContext = this;

        Intent intent = getIntent();
        mCurSelectIndex = intent.getIntExtra("index",0);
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
        // Only the first back key event becomes onBackPressed; repeated events from a held key
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void initData(){


        stickersFragment = new LibSquareStickersSetting();
        fragmentList.add(stickersFragment);


        mAdapter = new MaterialSettingAdapter(getSupportFragmentManager(), fragmentList);
        material_pager.setAdapter(mAdapter);
        // With one fragment in the list, any starting index of 1 or more becomes 0, so an "index"
        // extra of 1 opens on the stickers page.
        if (mCurSelectIndex >= fragmentList.size()){
            mCurSelectIndex = 0;
        }
        initSelectView(mCurSelectIndex);
        material_pager.setCurrentItem(mCurSelectIndex);
        material_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int index) {
                // Keeps the field in step with swipes so that it matches what the user sees.
                mCurSelectIndex = index;
                initSelectView(mCurSelectIndex);

            }
        });
    }

    /**
     * Hides both indicators first so that exactly one is visible afterwards. Indexes 0 and 1 also
     * move the pager, while any other index only shows the stickers indicator and leaves the pager
     * where it is.
     */
    public void initSelectView(int index){
        stickers_select.setVisibility(View.GONE);
        blur_select.setVisibility(View.GONE);
        switch (index){
            case 0:
                stickers_select.setVisibility(View.VISIBLE);
                if (material_pager != null){
                    material_pager.setCurrentItem(index);
                }
                break;
            case 1:
                blur_select.setVisibility(View.VISIBLE);
                if (material_pager != null){
                    material_pager.setCurrentItem(index);
                }
                break;
            default:
                stickers_select.setVisibility(View.VISIBLE);
                break;
        }

    }

    public void initView(){
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        stickers_head = findViewById(R.id.stickers_head);
        stickers_head.setOnClickListener(this);
        blur_head = findViewById(R.id.blur_head);
        blur_head.setOnClickListener(this);
        stickers_select = findViewById(R.id.stickers_selected);
        blur_select = findViewById(R.id.blur_selected);
        material_pager = (ViewPager)findViewById(R.id.material_pager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish runs only when the call above has not already started finishing the activity.
        if (!isFinishing()){
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.stickers_head) {
            mCurSelectIndex = 0;
            initSelectView(mCurSelectIndex);
        } else if (id == R.id.blur_head) {
            mCurSelectIndex = 1;
            initSelectView(mCurSelectIndex);
        }
    }
}
