/*
 * Main screen: onCreate sets up a fullscreen edge-to-edge window, binds a three-label tab bar to a
 * view pager through initView, logs show events, and fills the shared AppStateHolder.config with
 * one tab configuration per plugin group from getPluginList. The tab listener keeps the static
 * mainOption count of selections, which the back handler reads to tag exits where no tab was
 * chosen. jumpToCutListPage sets isUserClickCutOut, which the next selection of page 0 reads and
 * clears. Back presses first detach homeRecView if it is attached, then require a second press
 * within two seconds to leave.
 */
package com.miribex.instaboxsnap.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.style.ActionBarConfig;
import app.style.AppStateHolder;

import com.miribex.face.rate.LibRate2RateController;
import com.miribex.instaboxsnap.adlevelpart.AppIntAdManager;
import com.miribex.instaboxsnap.adlevelpart.LogEvent;
import com.miribex.instaboxsnap.event.BoxShuoSPointEvent;
import com.miribex.instaboxsnap.ui.MainViewPagerAdapter;
import com.miribex.instaboxsnap.ui.XTabLayout;
import com.miribex.statusBar.StatusBarColor;
import com.miribex.statusBar.StatusBarPosition;
import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.Application.StylePhotoCollageApplication;
import com.miribex.util.UseLogUtils;
import com.flurry.android.FlurryAgent;
import com.sg.jalbelio.view.SquareBgFragment;
import com.sg.lanvivex.view.SquareScaleFragment;
import com.sg.quatevel.bean.ActionBarStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pluginmodel.FragmentEntry;
import pluginmodel.HomeConfig;
import pluginmodel.PluginGroup;
import pluginmodel.PluginGroupBuilder;
import pluginmodel.TabConfig;

import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity {


    XTabLayout home_tab;
    ViewPager home_vp;
    MainViewPagerAdapter mMainViewPagerAdapter;

    View homeRecView;
    /**
     * Set by jumpToCutListPage so that a selection of page 0 is reported as a button click instead
     * of a bottom-bar click; cleared once reported.
     */
    boolean isUserClickCutOut = false;

    public void initView() {
        mMainViewPagerAdapter = new MainViewPagerAdapter(this, getSupportFragmentManager(), home_vp);
        home_vp.setAdapter(mMainViewPagerAdapter);
        // An offscreen limit equal to the page count keeps every page alive once created, so
        // switching tabs does not rebuild them.
        home_vp.setOffscreenPageLimit(mMainViewPagerAdapter.getCount());

        home_tab.setupWithViewPager(home_vp);

        // Position 0 is labelled Effect, 1 Home, and any later position Set; the adapter's custom
        // view replaces the default, and the listener below toggles its tab_sel and tab_image
        // children.
        for (int i = 0; i < home_tab.getTabCount(); i++) {
            XTabLayout.Tab tab = home_tab.getTabAt(i);
            View tabView = mMainViewPagerAdapter.getTabCustomView(i, home_tab);
            if (i == 0) {
                tab.setText("Effect");
            } else if (i == 1) {
                tab.setText("Home");
            } else {
                tab.setText("Set");
            }
            tab.setCustomView(tabView);
        }

        home_tab.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                try {
                    if (tab.getCustomView() != null) {
                        tab.getCustomView().findViewById(R.id.tab_sel).setVisibility(View.VISIBLE);
                        ((ImageView) tab.getCustomView().findViewById(R.id.tab_image))
                                .setVisibility(View.INVISIBLE);
                        // Counts every tab selection; the back handler treats zero as leaving
                        // without switching tabs.
                        mainOption++;
                        if (tab.getPosition() == 0) {
                            try {
                                JSONObject jsonObj = new JSONObject();
                                jsonObj.put("action_Type", "click");
                                // Example: jumpToCutListPage sets the flag and moves to page 0,
                                // the report says "butoon_click" and the flag is cleared, so a
                                // later tap on the same tab reports "bottom_click".
                                if (isUserClickCutOut) {
                                    jsonObj.put("click_Type", "butoon_click");
                                    isUserClickCutOut = false;
                                } else {
                                    jsonObj.put("click_Type", "bottom_click");
                                }
                                BoxShuoSPointEvent.shuoEventPoint(HomeActivity.this, "CutOut", jsonObj);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The reported name is the lowercased tab text, for example "home" for
                    // position 1; any exception here, such as from null text, is swallowed.
                    LogEvent.logFirebase(HomeActivity.this, "ab_home_click", "functionname", tab.getText().toString().toLowerCase());
                } catch (Exception e) {
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                try {
                    tab.getCustomView().findViewById(R.id.tab_sel).setVisibility(View.INVISIBLE);
                    ((ImageView) tab.getCustomView().findViewById(R.id.tab_image))
                            .setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });

        // Opens on the middle Home page rather than the first.
        home_vp.setCurrentItem(1);
    }

    public void jumpToCutListPage(){
        try{
            // Acts only when the adapter has exactly three pages; otherwise the call does nothing.
            if(home_vp!=null && mMainViewPagerAdapter!=null && mMainViewPagerAdapter.getCount() == 3){
                home_vp.setCurrentItem(0,true);
				LogEvent.FirebaseEvent("home_cut_click_in");
                isUserClickCutOut = true;
            }
        }
        catch (Exception e){
        }
    }


    @Override
    @Deprecated
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Static, so it is shared by every instance and survives recreation until onCreate resets it.
     */
    public static int mainOption = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_home_page);
        StatusBarColor.setStatusBarCutOut(this);
        StatusBarColor.setNavigationBarsAppearance(this, false);
        StatusBarPosition.marginNavigationBar(this, findViewById(R.id.cl_home_main));

        home_tab = (XTabLayout) findViewById(R.id.main_tab);
        home_vp = (ViewPager) findViewById(R.id.main_content);
        initView();

        HashMap<String, String> map = new HashMap<>();
        map.put("home", "show");
        // The event name depends on firstOpenUser: "home_new" for a first-open user, otherwise
        // "home", both with the pair home=show.
        if (StylePhotoCollageApplication.firstOpenUser) {
            FlurryAgent.logEvent("home_new", map);
        } else {
            FlurryAgent.logEvent("home", map);
        }
        UseLogUtils.logFirebase(this, "home_show");
        // Reset after initView has run, so the count starts at zero for this screen regardless of
        // selections made during setup.
        mainOption = 0;

        SquareConfig.initConfig(getApplicationContext());

        LibRate2RateController.getInstance(getApplicationContext()).addEnterAppTimes();

        LogEvent.logFirebase(this, "ab_user_separate", "69", "test_a");
        LogEvent.logFirebase(this, "ab_home_enter");

        // Both maps are replaced on every onCreate, discarding earlier entries; each group id then
        // maps to a TabConfig that refers to the group's own fragment list rather than a copy.
        ActionBarConfig actionBarConfig = AppStateHolder.config;
        actionBarConfig.attributes = new HashMap<>();
        actionBarConfig.properties = new HashMap<>();
        HomeConfig homeConfig = new HomeConfig();
        homeConfig.actionBarStyle = ActionBarStyle.IconBottom;
        List<PluginGroup> pluginGroups = homeConfig.pluginGroups = getPluginList();
        actionBarConfig.style = homeConfig.actionBarStyle;
        for (PluginGroup pluginGroup : pluginGroups) {
            TabConfig tabConfig = new TabConfig();
            tabConfig.fragments = pluginGroup.fragments;
            AppStateHolder.config.attributes.put(pluginGroup.id, tabConfig);
        }

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    // An attached homeRecView takes priority: removing it consumes the press, so
                    // no toast or exit follows.
                    if (homeRecView != null && homeRecView.getParent() != null) {
                        ((ViewGroup) homeRecView.getParent()).removeView(homeRecView);
                        return;
                    }
                } catch (Exception ignored) {

                }
                long currTime = System.currentTimeMillis();

                // Example: onBackTime starts at 0, so a press at 10000 ms is over 2000 ms later,
                // is recorded and shows the toast; a press at 11500 ms is 1500 ms later and exits.
                if (currTime - onBackTime > 2000) {
                    onBackTime = currTime;
                    Toast.makeText(HomeActivity.this, "Tap back again to exit app", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mainOption == 0) {
                    LogEvent.FirebaseIsNewUserEvent("home_none_exit");
                }
                LogEvent.FirebaseIsNewUserEvent("home_exit");
                // Disabling this callback before dispatching again lets the press reach the
                // default handling, which finishes the activity; left enabled, the call would
                // re-enter this handler.
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
    }

    long onBackTime = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, not only the first.
        AppIntAdManager.loadIntAdWithControl(HomeActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Builds one group with id "fit" holding two entries in order: Canvas, which has no url, and
     * Background, whose url is a two-element array.
     */
    private List<PluginGroup> getPluginList() {
        List<PluginGroup> pluginGroups = new ArrayList<>();

        final PluginGroupBuilder toolFitGroupBuilder = new PluginGroupBuilder();
        toolFitGroupBuilder.id = "fit";
        String groupTitleBackground = "Background";
        int groupIconBackground = R.drawable.plugin_tabitem_icon_bg;


        FragmentEntry fragmentCanvas = new FragmentEntry();
        fragmentCanvas.url = null;
        fragmentCanvas.title = "Canvas";
        fragmentCanvas.fragmentClass = SquareScaleFragment.class;
        fragmentCanvas.icon = R.drawable.plugin_tabitem_icon_canvas;
        toolFitGroupBuilder.fragments.add(fragmentCanvas);

        FragmentEntry fragmentBackground;
        String backgroundUrl = "https://s1.materials.example/Material_library/public/V2/BoxSnap/getGroupBackgrounds";
        String backgroundKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAto4URLiN/OkTVcD1XNF8\n" +
                "Z7Guj0TP6ZhsWb3qr9ycv6ZG4ZUI/781SmzKqJLYlb2xAXJj+6wqkiqwLWE/VYlI\n" +
                "+42G3o466iZt2KCfu/ce+OAeJYbAcFUzkZFGnH+VorZ63YMWx6SHIpJHKYsFdCcg\n" +
                "wcbPlXkOL37/f9VrzcD1DJAMPAFn7kMRWbWKqCzQskJzi3KyJmcnydbuP8bvXs4/\n" +
                "YSKqTg0kH12aWZbeNVTGhNli7raOONeN4LTYcgaihER1Rkp0a1gb86bfoco2c3IA\n" +
                "jPp8D9NMeR8t7IRoy70Fhn9H2oJZ3o6RSMCiaSNokK+XYyxTUbdZfxwdy8l9P2CB\n" +
                "1QIDAQAB";
        fragmentBackground = new FragmentEntry();
        fragmentBackground.title = groupTitleBackground;
        fragmentBackground.fragmentClass = SquareBgFragment.class;
        fragmentBackground.icon = groupIconBackground;
        // The first element is the request address and the second the key string; Canvas passes
        // null instead.
        fragmentBackground.url = new String[]{backgroundUrl, backgroundKey};
        toolFitGroupBuilder.fragments.add(fragmentBackground);

        String id = toolFitGroupBuilder.id;
        PluginGroup group = new PluginGroup();
        group.id = id;
        // Only the id and fragment list are carried from the builder into the group.
        group.fragments = toolFitGroupBuilder.fragments;
        pluginGroups.add(group);

        return pluginGroups;
    }
}
