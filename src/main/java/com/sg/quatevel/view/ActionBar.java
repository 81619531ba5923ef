/*
 * Builds a bar docked to the bottom of SquarePicActivity. The constructor inflates one of two
 * layouts, chosen by the global AppStateHolder style. It then fills a TabLayout and a
 * non-swipeable ViewPager2 with fragment pages from the TabConfig stored under scaleMode, and
 * wires the confirm button to an ActionBarClickListener. Tab switching goes through
 * TabLayoutMediator, page changes reach an ActionBarTabListener, and the finish listener is only
 * held here for other code to read. The call order matters because initTabs and the button lookup
 * both read rootView, which only inflateLayout assigns.
 */
package com.sg.quatevel.view;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.bramerel.suit.square.activity.SquarePicActivity;
import com.sg.quatevel.R;
import com.sg.quatevel.bean.ActionBarStyle;

import display.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.adapter.FragmentStatePagerAdapter2;
import app.util.pool.TabItem;
import tabdata.ActionBarTabData;
import pluginmodel.FragmentEntry;
import pluginmodel.TabConfig;
import app.style.AppStateHolder;
import u7.ActionBarClickListener;
import u7.ActionBarFinishListener;
import u7.ActionBarTabListener;

@SuppressLint("ViewConstructor")
public class ActionBar extends FrameLayout {
    public final SquarePicActivity activity;
    public ImageView sureButton;
    public View rootView;
    public final String scaleMode;
    public static final int DEFAULT_FLAG = 0;
    public int selectedIndex = -1;
    public ActionBarFinishListener finishListener;
    public FragmentStatePagerAdapter2 tabAdapter;

    public ActionBar(SquarePicActivity activity, ActionBarTabData tabData) {
        super(activity);
        this.activity = activity;
        // Key into AppStateHolder.config.attributes; initTabs builds no tabs if no config exists
        // under it.
        scaleMode = "fit";
        // Any exception in inflating, tab setup or button wiring is printed and swallowed. A
        // constructed bar can therefore still have a null rootView, sureButton or tabAdapter.
        try {
            inflateLayout();
            initTabs(tabData);
            sureButton = rootView.findViewById(R.id.actionbar_btn_sure);
            sureButton.setOnClickListener(new ActionBarClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflating with this as the root attaches the layout's children to the bar, so rootView ends
     * up referring to the bar itself.
     */
    public final void inflateLayout() {
        if (AppStateHolder.config.style == ActionBarStyle.Default) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.plugin_view_actionbar, this);
        } else {
            rootView = LayoutInflater.from(activity).inflate(R.layout.plugin_view_actionbar2, this);
        }
        int dp225 = DisplayUtil.dp2px(activity, 225f);
        LayoutParams lp = (LayoutParams) getLayoutParams();
        // Without existing params, new ones give full width and a 225dp height. Params that
        // already exist keep their size and only gain bottom gravity.
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, dp225);
        }
        // Docks the 225dp bar to the bottom of its parent.
        lp.gravity = Gravity.BOTTOM;
        setLayoutParams(lp);
    }

    public final void initTabs(ActionBarTabData tabData) {
        TabLayout mTabNav = rootView.findViewById(R.id.actionbar_tab_nav);
        ViewPager2 mViewPager = rootView.findViewById(R.id.actionbar_viewpager);
        TabConfig tabConfig = (TabConfig) AppStateHolder.config.attributes.get(scaleMode);
        if (tabConfig == null) {
            return;
        }
        List<FragmentEntry> fragments = tabConfig.fragments;
        // A missing or empty fragment list returns before any adapter is made, leaving the pager
        // empty and tabAdapter null.
        if (fragments == null || fragments.size() <= 0) {
            return;
        }

        ArrayList<TabItem> tabItems = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            tabItems.add(new TabItem(fragments.get(i).title, fragments.get(i).icon));
        }
        mTabNav.setSelectedTabIndicator(0);
        // Swiping is disabled, so pages change only when a tab is selected through the mediator.
        mViewPager.setUserInputEnabled(false);
        tabAdapter = new FragmentStatePagerAdapter2(activity, tabItems, tabData, fragments);
        mViewPager.setAdapter(tabAdapter);
        mViewPager.registerOnPageChangeCallback(new ActionBarTabListener(this));
        // 绑定
        new TabLayoutMediator(mTabNav, mViewPager, (tab, position) -> {
            String tabTitle = tabItems.get(position).getTitle();
            tab.setText(tabTitle);
        }).attach();
        // Opens on the second tab when the config has at least two entries; with fewer,
        // the first tab stays selected.
        if (mTabNav.getTabCount() > 1) {
            Objects.requireNonNull(mTabNav.getTabAt(1)).select();
        }
    }



    public void setFinishListener(ActionBarFinishListener finishListener) {
        this.finishListener = finishListener;
    }
}
