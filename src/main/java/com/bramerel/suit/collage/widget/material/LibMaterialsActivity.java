/*
 * Hosts the material library as a full-screen activity: a ViewPager of material pages under header
 * tabs for stickers, blur and filter, plus a button that opens LibMaterialSetting at the current
 * tab. onCreate reads mode, index and group name from the launching intent. initView then wires
 * and styles the headers, and initData builds the sticker page with those values as its arguments.
 * Header clicks and page swipes both go through initSelectView, which sets marker visibility, text
 * selection and the pager page. The activity returns RESULT_OK with a "uniqid" when a sticker
 * download is applied, and with an empty intent on back.
 */
package com.bramerel.suit.collage.widget.material;

import com.bramerel.suit.square.widget.material.MaterialPagerAdapter;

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

import com.bramerel.suit.collage.R;
import com.bramerel.suit.collage.widget.sticker_online.online.LibCollageStickersFragment;

import java.util.ArrayList;
import java.util.List;

public class LibMaterialsActivity extends FragmentActivity implements View.OnClickListener {
    private ViewPager material_pager;
    private Context mContext = null;
    private View back = null;
    private View setting = null;
    private View stickers_head = null;
    private View stickers_select = null;
    /**
     * Tab index: 0 stickers, 1 blur, 2 filter.
     */
    private int mCurSelectIndex = 0;
    /**
     * The tab requested at launch, kept unchanged and handed to the sticker fragment as
     * "init_index", while mCurSelectIndex follows later clicks.
     */
    private int mInitedSelectIndex = 0;
    private TextView filter_txt;
    private TextView blur_txt;
    private TextView sticker_txt;
    private View filter_head;
    private View blur_head;
    private View blur_select;
    private View filter_select;

    public void initData() {
        // Arguments the sticker fragment reads: mode, the launch tab and the group name taken from
        // the intent in onCreate.
        Bundle bundle = new Bundle();
        bundle.putInt("mode", this.mode);
        bundle.putInt("init_index", this.mInitedSelectIndex);
        bundle.putString("group_name", this.group_name);
        this.stickersFragment = new LibCollageStickersFragment();
        this.stickersFragment.setArguments(bundle);
        this.fragmentList.add(this.stickersFragment);
        this.material_pager.setAdapter(new MaterialPagerAdapter(getSupportFragmentManager(), this.fragmentList));
        // Only the sticker page exists, so any start tab of 1 or more falls back to 0 for the
        // pager. For example, index 2 shows page 0.
        if (this.mCurSelectIndex >= this.fragmentList.size()) {
            this.mCurSelectIndex = 0;
        }
        this.material_pager.setCurrentItem(this.mCurSelectIndex);
        // Attached after the start page is set, so it reacts only to later swipes.
        this.material_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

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
     * Clears all three markers and text selections first, so for 0, 1 or 2 exactly one tab ends up
     * marked. The pager null check matters because initView calls this before material_pager is
     * assigned, and on that call only the headers change. Any other index shows the stickers
     * marker without selecting any text or moving the pager.
     */
    public void initSelectView(int index) {
        this.stickers_select.setVisibility(View.GONE);
        blur_select.setVisibility(View.GONE);
        filter_select.setVisibility(View.GONE);
        sticker_txt.setSelected(false);
        filter_txt.setSelected(false);
        blur_txt.setSelected(false);
        switch (index) {
            case 0:
                sticker_txt.setSelected(true);
                this.stickers_select.setVisibility(View.VISIBLE);
                if (this.material_pager != null) {
                    this.material_pager.setCurrentItem(index);
                    return;
                }
                return;
            case 1:
                blur_txt.setSelected(true);
                blur_select.setVisibility(View.VISIBLE);
                if (this.material_pager != null) {
                    this.material_pager.setCurrentItem(index);
                    return;
                }
                return;
            case 2:
                filter_txt.setSelected(true);
                filter_select.setVisibility(View.VISIBLE);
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
        this.back = findViewById(R.id.material_back);
        this.back.setOnClickListener(this);
        this.setting = findViewById(R.id.material_setting);
        this.setting.setOnClickListener(this);


        filter_txt = findViewById(R.id.filter_txt);
        blur_txt = findViewById(R.id.blur_txt);
        sticker_txt = findViewById(R.id.sticker_txt);

        // ColorStateList uses the first row whose states all match. Pressed text uses row one,
        // selected but unpressed text uses row two, and anything else falls to row three. The
        // empty state set matches every state, so it must stay last or it would hide the rows
        // after it.
        int[] colors = {
                Color.parseColor("#da4254"),
                Color.parseColor("#da4254"),
                Color.parseColor("#333333")
        };
        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_selected};
        states[2] = new int[]{};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        sticker_txt.setTextColor(colorStateList);
        filter_txt.setTextColor(colorStateList);
        blur_txt.setTextColor(colorStateList);

        this.stickers_head = findViewById(R.id.stickers_head);
        this.stickers_head.setOnClickListener(this);
        blur_head = findViewById(R.id.blur_head);
        blur_head.setOnClickListener(this);
        filter_head = findViewById(R.id.filter_head);
        filter_head.setOnClickListener(this);

        this.stickers_select = findViewById(R.id.stickers_selected);
        blur_select = findViewById(R.id.blur_selected);
        filter_select = findViewById(R.id.filter_selected);
        // Runs before material_pager is looked up, so it sets only the header state for the launch
        // tab.
        initSelectView(mCurSelectIndex);

        this.material_pager = (ViewPager) findViewById(R.id.material_pager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code DOWNLOAD_VIEW_APPLY is forwarded, and the returned
        // intent must be non-null here. The picked "uniqid" is passed on and the screen closes.
        if (resultCode == RESULT_OK && requestCode == LibCollageStickersFragment.DOWNLOAD_VIEW_APPLY) {
            String uniqid = data.getStringExtra("uniqid");
            Intent result = new Intent();
            result.putExtra("uniqid", uniqid);
            setResult(RESULT_OK, result);
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On back the caller always gets RESULT_OK, with an intent that holds no "uniqid".
        setResult(RESULT_OK, new Intent());
        if (!isFinishing()) {
            finish();
        }
        super.onBackPressed();

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.material_back) {
            onBackPressed();
        } else if (id == R.id.material_setting) {
            // The settings screen gets the current tab as "index" and resets it to 0 when it has
            // no such page. It is started without asking for a result, so this screen stays open
            // beneath it.
            Intent intent = new Intent(this, LibMaterialSetting.class);
            intent.putExtra("index", this.mCurSelectIndex);
            startActivity(intent);
        } else if (id == R.id.stickers_head) {
            this.mCurSelectIndex = 0;
            this.initSelectView(mCurSelectIndex);
        } else if (id == R.id.blur_head) {
            this.mCurSelectIndex = 1;
            this.initSelectView(mCurSelectIndex);
        } else if (id == R.id.filter_head) {
            this.mCurSelectIndex = 2;
            this.initSelectView(mCurSelectIndex);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.mContext = this;
        setContentView(R.layout.activity_material_lib);
        Intent intent = getIntent();
        // A missing mode defaults to 1. A missing group name makes getStringExtra return null,
        // which replaces the empty default.
        this.mode = intent.getIntExtra("mode", 1);
        this.mCurSelectIndex = intent.getIntExtra("index", 0);
        this.group_name = intent.getStringExtra("group_name");
        // Captured before any click can change mCurSelectIndex.
        this.mInitedSelectIndex = this.mCurSelectIndex;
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
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        onBackPressed();
        return true;
    }

    private List<Fragment> fragmentList = new ArrayList();
    private LibCollageStickersFragment stickersFragment = null;

    private int mode = 1;
    String group_name = "";
}
