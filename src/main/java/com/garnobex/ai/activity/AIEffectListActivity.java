/*
 * Hosts a swipe-locked pager whose pages are an effect-list fragment and, when isShowEnhancePage
 * allows, an enhance fragment. onCreate inflates the layout, then intiView binds the views and tab
 * listeners, then initData fills fragmentList and attaches an adapter that reads that list.
 * Clicking a tab selects its page and swaps the selected and unselected text styles and underline
 * visibility between the two tabs. Page shows, tab clicks, back presses and item clicks are logged
 * to Flurry and Firebase Analytics. Item clicks arrive through ItemClickCallBack and end in
 * openGallery, which has an empty body here.
 */
package com.garnobex.ai.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.applovin.impl.mediation.ads.e_2;
import com.miribex.levelad.rewardad.RewardAdManager;
import com.garnobex.ai.R;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.fragments.AIEffectListFragment;
import com.garnobex.ai.fragments.EnhanceShowFragment;
import com.garnobex.ai.fragments.ItemClickCallBack;
import com.garnobex.ai.utis.FlurryEventUtils;
import prefs.PrefsUtil;
import com.garnobex.ai.widgt.NoScrollViewPager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class AIEffectListActivity extends FragmentActivityBase implements ItemClickCallBack {


    AIEffectListFragment effectListFragment;
    EnhanceShowFragment enhanceFragment;
    /**
     * List order is the pager index: the effect list is page 0 and the enhance page, when added,
     * is page 1, which is the index the enhance tab selects.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    TextView effect_btn, enhanse_btn;
    View line_effct, line_enhance;
    NoScrollViewPager vp_content;


    /**
     * Returns null here, so the reward-ad load in onItemClick and onResume is skipped unless a
     * subclass returns a manager.
     */
    public RewardAdManager getRewardAdManager() {
        return null;
    }

    /**
     * Used by the back icon; it logs the same back event that onKeyDown logs for the hardware key,
     * then finishes.
     */
    public void backImpl() {
        FlurryEventUtils.sendFlurryEvent("ai_effect_waterfull", "df", "ai_page_back");
        AIEffectListActivity.this.finish();
    }

    public void initData() {
        effectListFragment = new AIEffectListFragment();
        fragmentList.add(effectListFragment);
        if (isShowEnhancePage()) {
            enhanceFragment = new EnhanceShowFragment();
            fragmentList.add(enhanceFragment);
        }

        // The adapter reads fragmentList on every call, so its count and pages follow what
        // initData added; with the enhance page off the count is 1.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
        };

        vp_content.setAdapter(fragmentPagerAdapter);
        vp_content.setCurrentItem(0);
    }


    public void openGallery(AIEffectBeanMaterial object) {

    }

    /**
     * Must run before initData, which sets the adapter on the vp_content found here. The effect
     * tab starts styled as selected with its underline visible, matching page 0 chosen in
     * initData.
     */
    public void intiView() {
        vp_content = findViewById(R.id.vp_content);
        ImageView backIm = findViewById(R.id.effect_back);
        backIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backImpl();
            }
        });

        effect_btn = findViewById(R.id.effect_btn);
        effect_btn.setTextAppearance(R.style.tab_test_select);
        line_effct = findViewById(R.id.line_effct);
        line_effct.setVisibility(View.VISIBLE);
        effect_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab listener restyles both tabs: selected style and visible underline for
                // itself, unselected style and GONE underline for the other.
                vp_content.setCurrentItem(0);
                FirebaseAnalytics.getInstance(AIEffectListActivity.this).logEvent("aieffect_lab_click", null);
                effect_btn.setTextAppearance(R.style.tab_test_select);
                line_effct.setVisibility(View.VISIBLE);
                enhanse_btn.setTextAppearance(R.style.tab_test_unselect);
                line_enhance.setVisibility(View.GONE);
            }
        });

        enhanse_btn = findViewById(R.id.enhanse_btn);
        enhanse_btn.setTextAppearance(R.style.tab_test_unselect);
        line_enhance = findViewById(R.id.line_enhance);
        line_enhance.setVisibility(View.GONE);
        enhanse_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp_content.setCurrentItem(1);

                FlurryEventUtils.sendFlurryEvent("ai_effect_waterfull", "df", "ai_page_enhance");
                FirebaseAnalytics.getInstance(AIEffectListActivity.this).logEvent("aieffect_enhance_click", null);

                effect_btn.setTextAppearance(R.style.tab_test_unselect);
                line_effct.setVisibility(View.GONE);
                enhanse_btn.setTextAppearance(R.style.tab_test_select);
                line_enhance.setVisibility(View.VISIBLE);
            }
        });

        // The enhance tab is hidden whenever the enhance page is not added, because page 1 would
        // not exist in the pager.
        if (isShowEnhancePage()) {
            enhanse_btn.setVisibility(View.VISIBLE);
        } else {
            enhanse_btn.setVisibility(View.GONE);
        }
    }


    /**
     * Returns true when nothing is stored under the material's name in AIBoxGalleryTips, since
     * TextUtils.isEmpty accepts null or empty. Any exception, such as one from a null material,
     * leaves the result false.
     */
    public boolean isAIBoxFirstOpenGallery(AIEffectBeanMaterial material) {
        boolean isDisplay = false;
        try {
            String isDisplay_str = PrefsUtil.get(AIEffectListActivity.this, "AIBoxGalleryTips", material.getName());
            if (TextUtils.isEmpty(isDisplay_str)) {
                isDisplay = true;
            }
        } catch (Exception e) {
        }
        return isDisplay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before intiView finds views, and initData needs the
        // vp_content that intiView binds.
        setContentView(R.layout.activity_ai_effect_list);
        intiView();
        initData();

        FlurryEventUtils.sendFlurryEvent("ai_effect_waterfull", "df", "ai_page_show");
        FirebaseAnalytics.getInstance(AIEffectListActivity.this).logEvent("aieffect_show", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public boolean isShowEnhancePage() {
        return true;
    }

    @Override
    public void onItemClick(AIEffectBeanMaterial object) {
        RewardAdManager rewardAdManager = getRewardAdManager();
        if (rewardAdManager != null) {
            rewardAdManager.load(AIEffectListActivity.this, null);
        }
        // The event name is whatever e_2.appendGroupName returns for the material and a builder
        // holding the ai_effect_click_ prefix. The material's name is the event value, so object
        // must be non-null.
        FlurryEventUtils.sendFlurryEvent(e_2.appendGroupName(object, new StringBuilder("ai_effect_click_")), object.getName(), "click");
        openGallery(object);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only logs the back event; returning super's result keeps the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FlurryEventUtils.sendFlurryEvent("ai_effect_waterfull", "df", "ai_page_back");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        RewardAdManager rewardAdManager = getRewardAdManager();
        if (rewardAdManager != null) {
            // Runs on every resume, so the reward ad is reloaded each time the screen returns,
            // when a manager is provided.
            rewardAdManager.load(this, null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
