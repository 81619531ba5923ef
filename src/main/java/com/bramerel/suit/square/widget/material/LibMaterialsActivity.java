/*
 * Fullscreen material library screen built in a fixed order: onCreate reads the "mode", "index"
 * and "group_name" extras, initView binds and styles the header and applies the first tab state,
 * and initData creates the sticker fragment with its arguments and sets up the pager. Header
 * clicks and page swipes both route through initSelectView, which keeps mCurSelectIndex, labels,
 * indicators and pager in step. The settings button opens LibMaterialSetting with the current
 * index. The result reaches the caller either as an empty RESULT_OK from onBackPressed or with a
 * uniqid from onActivityResult.
 */
package com.bramerel.suit.square.widget.material;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.suit.square.R;
import com.bramerel.suit.square.widget.sticker_online.online.LibSquareStickersFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Material library screen: three header tabs over a pager holding one sticker fragment. It
 * forwards mode, the requested index and group_name to that fragment, and passes back the uniqid
 * from request DOWNLOAD_VIEW_APPLY.
 */
public class LibMaterialsActivity extends FragmentActivity implements View.OnClickListener {
    private Context mContext = null;
    private ViewPager material_pager = null;

    private int mCurSelectIndex = 0;
    /**
     * Holds the index exactly as it came in the intent. Unlike mCurSelectIndex it is never
     * clamped, so the fragment receives the requested index even when the pager has fewer pages.
     */
    private int mInitedSelectIndex = 0;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private LibSquareStickersFragment stickersFragment = null;
    private View setting, back, stickers_head, filter_head, blur_head, stickers_select, blur_select, filter_select;
    private TextView sticker_txt, filter_txt, blur_txt;

    /**
     * Default used when the intent has no "mode" extra; it is passed unchanged into the fragment's
     * arguments.
     */
    private int mode = 1;
    String group_name = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        w.requestFeature(Window.FEATURE_NO_TITLE);
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = this;
        setContentView(R.layout.square_activity_material_lib);

        Intent intent = getIntent();
        mode = intent.getIntExtra("mode",1);
        mCurSelectIndex = intent.getIntExtra("index",0);
        // getStringExtra gives null when the extra is absent, so group_name can be null here and
        // is then stored in the fragment's arguments as null.
        group_name = intent.getStringExtra("group_name");
        mInitedSelectIndex = mCurSelectIndex;

        initView();
        initData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled here; repeated events from a held key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

    public void initData(){

        // Arguments are attached before the fragment is handed to the adapter, because a
        // fragment's arguments can only be set before it is added to a fragment manager.
        Bundle mBundle = new Bundle();
        mBundle.putInt("mode",mode);
        mBundle.putInt("init_index",mInitedSelectIndex);
        mBundle.putString("group_name",group_name);

        stickersFragment = new LibSquareStickersFragment();
        stickersFragment.setArguments(mBundle);
        fragmentList.add(stickersFragment);

        MaterialPagerAdapter mAdapter = new MaterialPagerAdapter(getSupportFragmentManager(), fragmentList);
        material_pager.setAdapter(mAdapter);
        // For example, an "index" extra of 2 leaves mInitedSelectIndex at 2 for the fragment but
        // resets mCurSelectIndex to 0, the pager's only page.
        if (mCurSelectIndex >= fragmentList.size()){
            mCurSelectIndex = 0;
        }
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
                mCurSelectIndex = index;
                initSelectView(mCurSelectIndex);

            }
        });
    }

    /**
     * Clears every indicator and every label's selected state, then marks one tab. For 0, 1 and 2
     * the pager is also moved when it exists, while any other index shows the stickers indicator
     * without selecting its label or moving the pager.
     */
    public void initSelectView(int index){
        stickers_select.setVisibility(View.GONE);
        blur_select.setVisibility(View.GONE);
        filter_select.setVisibility(View.GONE);

        sticker_txt.setSelected(false);
        filter_txt.setSelected(false);
        blur_txt.setSelected(false);

        switch (index){
            case 0:
                sticker_txt.setSelected(true);
                stickers_select.setVisibility(View.VISIBLE);
                if (material_pager != null){
                    material_pager.setCurrentItem(index);
                }
                break;
            case 1:
                blur_txt.setSelected(true);
                blur_select.setVisibility(View.VISIBLE);
                if (material_pager != null){
                    material_pager.setCurrentItem(index);
                }
                break;
            case 2:
                filter_txt.setSelected(true);
                filter_select.setVisibility(View.VISIBLE);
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
        back = findViewById(R.id.material_back);
        back.setOnClickListener(this);
        setting = findViewById(R.id.material_setting);
        setting.setOnClickListener(this);
        filter_txt =(TextView)findViewById(R.id.filter_txt);
        blur_txt =(TextView)findViewById(R.id.blur_txt);
        sticker_txt = (TextView)findViewById(R.id.sticker_txt);
        // Paired by position with the state sets below: the first two colors go to pressed and
        // selected labels, and the third is the fallback.
        int[] colors = new int[] { Color.parseColor("#da4254"),Color.parseColor("#da4254"), Color.parseColor("#333333"),  };

        // ColorStateList uses the first state set the view matches, so order matters. The empty
        // set matches every state and must stay last, or it would hide the entries after it.
        int[][] states = new int[3][];
        states[0] = new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled };
        states[1] = new int[] {android.R.attr.state_enabled,android.R.attr.state_selected };
        states[2] = new int[] {};
        ColorStateList colorList = new ColorStateList(states, colors);
        sticker_txt.setTextColor(colorList);
        filter_txt.setTextColor(colorList);
        blur_txt.setTextColor(colorList);

        stickers_head = findViewById(R.id.stickers_head);
        stickers_head.setOnClickListener(this);
        blur_head = findViewById(R.id.blur_head);
        blur_head.setOnClickListener(this);
        filter_head = findViewById(R.id.filter_head);
        filter_head.setOnClickListener(this);
        stickers_select = findViewById(R.id.stickers_selected);
        blur_select = findViewById(R.id.blur_selected);
        filter_select = findViewById(R.id.filter_selected);
        // This runs before material_pager is looked up, so the pager null checks in initSelectView
        // skip it and only the header shows the index, which is still unclamped here; an "index"
        // extra of 2 marks the filter tab.
        initSelectView(mCurSelectIndex);
        material_pager = (ViewPager)findViewById(R.id.material_pager);
    }

    @Override
    public void onBackPressed() {
        // The result is set before finishing so that the caller gets RESULT_OK with an empty
        // intent whenever back closes this screen.
        Intent intent = new Intent();
        setResult(RESULT_OK,intent);
        if (!isFinishing()){
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.material_back) {
            onBackPressed();
        } else if (id == R.id.material_setting) {
            // The settings screen receives the current tab index and clamps it to its own page
            // count.
            Intent intent = new Intent(mContext, LibMaterialSetting.class);
            intent.putExtra("index",mCurSelectIndex);
            startActivity(intent);
        } else if (id == R.id.stickers_head) {
            mCurSelectIndex = 0;
            initSelectView(mCurSelectIndex);
        } else if (id == R.id.blur_head) {
            mCurSelectIndex = 1;
            initSelectView(mCurSelectIndex);
        } else if (id == R.id.filter_head) {
            mCurSelectIndex = 2;
            initSelectView(mCurSelectIndex);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode){
            // Only request code DOWNLOAD_VIEW_APPLY forwards its uniqid extra as this screen's
            // result and closes it.
            if (requestCode == LibSquareStickersFragment.DOWNLOAD_VIEW_APPLY){
                String uniqid = data.getStringExtra("uniqid");
                Intent intent = new Intent();
                intent.putExtra("uniqid",uniqid);
                // Replaces the empty result that onBackPressed would set, so the caller receives
                // the chosen uniqid.
                setResult(RESULT_OK,intent);
                if (!isFinishing()){
                    finish();
                }
            }
        }

    }

}
