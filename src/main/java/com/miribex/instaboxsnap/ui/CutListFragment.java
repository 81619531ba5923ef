/*
 * Shows the cut-out effect library as a horizontal row of group tabs over a paged set of
 * two-column grids, and opens the photo selector for a chosen effect. The fragment registers as an
 * observer of the CutCutoutEffectLibData singleton and asks it for data; each notification
 * rebuilds the tabs and pages through initData. Tapping an effect goes through
 * CutListFragmentPermissionsDispatcher, then either opens the selector directly or downloads the
 * effect's zip with CutMultipleTaskUtil while a progress overlay shows. The download callback and
 * a two-second timer share two flags, so the selector opens only when both have finished.
 */
package com.miribex.instaboxsnap.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.applovin.impl.mediation.ads.e_2;
import com.miribex.doodle.view.bottomview.adapters.TabLayoutPagerAdapter;
import com.miribex.instaboxsnap.cutout.CutEffectListAdapter;
import com.miribex.instaboxsnap.cutout.CutEffectResType;
import com.miribex.instaboxsnap.cutout.CutGroupRes;
import com.miribex.instaboxsnap.cutout.CutRes;
import com.miribex.instaboxsnap.cutout.util.CutCutoutEffectLibData;
import com.miribex.instaboxsnap.cutout.util.multi.CutMultipleTaskUtil;
import com.miribex.instaboxsnap.cutout.util.multi.CutTaskCallback;
import com.miribex.instaboxsnap.event.BoxShuoSPointEvent;
import com.miribex.instaboxsnap.photoseletor.BsCutPhotoSelectorActivity;
import org.obvivex.lib.screen.ScreenInfoUtil;
import com.miribex.statusBar.StatusBarPosition;
import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.Application.StylePhotoCollageApplication;
import com.miribex.util.CustomCircularProgressView;
import com.miribex.util.UseLogUtils;
import com.flurry.android.FlurryAgent;
import com.sg.quatevel.widget.WrapContentLinearLayoutManager;

import app.color.LayoutUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * Observer of the effect library singleton; it is registered in onCreateView and removed in
 * onDestroy, so the singleton does not keep notifying a destroyed fragment.
 */
public class CutListFragment extends Fragment implements Observer {
    private View rootView;
    private RecyclerView recyclerViewTop;
    private ViewPager viewPager;
    private TabLayoutPagerAdapter adapterViewpager;
    /**
     * One list adapter per effect group, in page order; it is cleared and refilled on every
     * rebuild in initData.
     */
    private List<CutEffectListAdapter> adapterList = new ArrayList<>();
    private CutListTopAdapter mTopAdapter;

    private View ly_network_error;
    private ProgressBar progressBar;
    private TextView click_refresh;
    private TextView txt_network1, txt_network2;
    /**
     * Passed to the photo selector as the sItemType extra and used as the event type in the
     * visibility event.
     */
    String mSSType = "CutOut";

    /**
     * The effect most recently tapped; the download callbacks read it to know which effect to open
     * once the download and timer are done.
     */
    CutRes mCutEffectRes = null;

    private CustomCircularProgressView progressView;
    /**
     * Set while a zip download runs; paired with isDownload2s, which turns true once two seconds
     * have passed since the download started.
     */
    boolean isNewResDownloading = false;
    boolean isDownload2s = false;

    /**
     * Download listener shared by every download started from this fragment. The overlay stays up
     * at least two seconds: if the download ends at 0.5 s, down() does nothing and the timer opens
     * the selector at 2 s; if it ends at 5 s, the timer does nothing and down() opens it at 5 s.
     */
    private CutTaskCallback callback = new CutTaskCallback() {
        @Override
        public void start() {
            // Both flags are reset here, so a new download starts a fresh two-second window.
            isNewResDownloading = true;
            isDownload2s = false;
            //设置2s之后可跳转
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isDownload2s = true;
                    // Opens the selector from the timer only if the download has already ended;
                    // otherwise down() will do it.
                    if (!isNewResDownloading) {
                        hideDownloading();
                        try {
                            if (mCutEffectRes != null) {
                                jumpToSelectPhoto(mCutEffectRes);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }, 2000);
        }

        @Override
        public void progress(int loaded, int total) {
            if (progressView != null) {
                // Fraction for the ring, for example 30 of 120 gives 0.25; the cast makes it a
                // float division, so a total of zero gives a non-finite value rather than an
                // exception.
                progressView.setProgress((float) loaded / total);
            }
        }

        @Override
        public void down() {
            // Clearing the flag lets a later timer run know the download is done; the jump happens
            // here only when the two seconds have already passed.
            isNewResDownloading = false;
            if (isDownload2s) {
                hideDownloading();
                try {
                    if (mCutEffectRes != null) {
                        jumpToSelectPhoto(mCutEffectRes);
                    }
                } catch (Exception e) {
                }

            }
        }

        @Override
        public void failed() {
            if (recyclerViewTop != null) {
                // Posting to the RecyclerView moves the overlay change and the toast onto its UI
                // thread.
                recyclerViewTop.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hideDownloading();
                            Context context;
                            // The toast shows only while the fragment is still attached; it uses
                            // the application context rather than the activity.
                            if (getActivity() != null) {
                                context = StylePhotoCollageApplication.getContext();
                                Toast.makeText(context, "Please check your network", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }
    };

    /**
     * Does nothing while the tab is not visible, so a download finishing in the background does
     * not open the selector over another tab. The effect goes in the effect_res extra.
     */
    public void jumpToSelectPhoto(CutRes pCutEffectRes) {
        if (!isVisibleUser) return;
        Intent intent = new Intent(getActivity(), BsCutPhotoSelectorActivity.class);
        intent.putExtra("effect_res", pCutEffectRes);
        intent.putExtra("sItemType", mSSType);
        startActivity(intent);
        UseLogUtils.logFirebase(getActivity(), "cuteffect_enter");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are looked up once here; later methods use these fields and rootView, so they must
        // not run before this.
        rootView = inflater.inflate(R.layout.fragment_cutpaster, container, false);
        StatusBarPosition.marginSystemBar(requireActivity(),rootView.findViewById(R.id.main_content_layout));
        recyclerViewTop = (RecyclerView) rootView.findViewById(R.id.recyclerview_top);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        ly_network_error = rootView.findViewById(R.id.ly_network_error);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        click_refresh = (TextView) rootView.findViewById(R.id.click_refresh);
        txt_network1 = (TextView) rootView.findViewById(R.id.txt_network1);
        txt_network2 = (TextView) rootView.findViewById(R.id.txt_network2);
        // Retry button on the error panel: with a connection it shows the spinner, hides the panel
        // and asks the singleton to fetch again, and the resulting notification rebuilds the
        // lists.
        click_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNetworkAvailable(getActivity())) {
                    showProgress();
                    ly_network_error.setVisibility(View.GONE);
                    CutCutoutEffectLibData.getInstance().getData(getActivity());
                } else {
                    Context context = StylePhotoCollageApplication.getContext();
                    Toast toast = Toast.makeText(context, "Please check the network.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            }
        });

        hideProgress();
        hideDownloading();

        // The observer is added before the fetch, so a notification sent by getData reaches this
        // fragment.
        CutCutoutEffectLibData.getInstance().addObserver(this);
        CutCutoutEffectLibData.getInstance().getData(getActivity());

        // Back-press handler tied to the view lifecycle: while the tab is visible and the download
        // overlay shows, back only hides the overlay.
        final OnBackPressedCallback callback = new OnBackPressedCallback( true ) {
            @Override
            public void handleOnBackPressed() {
                if (isVisibleUser &&
                        rootView.findViewById(R.id.download_anim).getVisibility() == View.VISIBLE) {
                    hideDownloading();
                } else {
                    // Turning itself off before re-dispatching hands the press to the next handler
                    // or the default action instead of coming back here.
                    setEnabled(false);
                    requireActivity().getOnBackPressedDispatcher().onBackPressed();
                }

            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);

        return rootView;
    }

    private void hideProgress() {
        // Posting keeps the visibility change on the view's UI thread, whatever thread calls this;
        // showProgress does the same.
        final View progressBar = rootView.findViewById(R.id.progressBar);
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        });


    }

    private void showProgress() {
        final View progressBar = rootView.findViewById(R.id.progressBar);
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
            }
        });

    }

    public void showDownloading() {
        rootView.findViewById(R.id.download_anim).post(new Runnable() {
            @Override
            public void run() {
                try {
                    rootView.findViewById(R.id.download_anim).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Hides the overlay and resets the ring to 0, so the next download starts from an empty ring.
     */
    public void hideDownloading() {
        rootView.findViewById(R.id.download_anim).post(new Runnable() {
            @Override
            public void run() {
                try {
                    rootView.findViewById(R.id.download_anim).setVisibility(View.GONE);
                    if (progressView != null) {
                        progressView.setProgress(0);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the addObserver call in onCreateView.
        CutCutoutEffectLibData.getInstance().deleteObserver(this);
    }


    /**
     * Entry point the permission dispatcher calls on releases before Android 13, after its check;
     * it shares the work with onEffectItemClick33.
     */
    public void onEffectItemClick32(CutRes effectRes) {
        onEffectItemClickImpl(effectRes);
    }


    /**
     * android 13 适配逻辑
     * @param effectRes
     */
    public void onEffectItemClick33(CutRes effectRes) {
        // The item click picks this variant when SDK_INT is TIRAMISU or higher.
        onEffectItemClickImpl(effectRes);
    }

    /**
     * Builds the effect cache folder and either opens the selector right away or starts a
     * download. For a root of /r/, package p and resource star, the folder is /r/p/cuteffect/, the
     * download goes to star.tmp, the finished zip to star.zip and the unpacked content to
     * star_data/.
     */
    private void onEffectItemClickImpl(CutRes effectRes) {
        String userRootPath = CutCutoutEffectLibData.getDIR(getActivity());
        // An empty storage root stops here, so nothing is downloaded or opened.
        if (TextUtils.isEmpty(userRootPath)) return;
        String tempPath = LayoutUtils.newBuilder(userRootPath)
                .append(getActivity().getPackageName()).append("/cuteffect/").toString();

        File tmpf = new File(tempPath);
        if (!tmpf.exists()) {
            tmpf.mkdirs();
        }
        //已经有内容，直接跳转界面
        if (effectRes != null && effectRes.isContentExits(getActivity())) {
            // Effect content already present: the selector opens with no overlay or timer.
            mCutEffectRes = effectRes;
            jumpToSelectPhoto(mCutEffectRes);
        } else {
            //没有内容下载内容
            this.mCutEffectRes = effectRes;
            String fileName = LayoutUtils.newBuilder(tempPath)
                    .append(effectRes.getResName()).toString();
            String zipEffectPath = LayoutUtils.newBuilder(tempPath)
                    .append(effectRes.getResName()).append("_data/").toString();
            // The ring view is found the first time a download starts and then reused.
            if (progressView == null) {
                progressView = (CustomCircularProgressView) rootView.findViewById(R.id.bi_progress);
            }
            // The first argument tells the task whether the resource is of ONLINE type; progress,
            // end and failure all come back through callback.
            CutMultipleTaskUtil.getInstance().startZipTask(effectRes.getResType() == CutEffectResType.ONLINE,
                    getActivity(), effectRes.getZipUrl(), fileName.concat(".tmp"), fileName.concat(".zip"), zipEffectPath, callback);
            showDownloading();
        }

    }

    private List getAdapterList() {
        return adapterList;
    }

    /**
     * Rebuilds the tab row and pages from the singleton's current groups. The work is posted to
     * the RecyclerView so it runs on its UI thread, and any exception inside it is caught, leaving
     * the screen as it was.
     */
    public void initData() {
        hideProgress();
        recyclerViewTop.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //初始化recycler
                    if (mTopAdapter != null) {
                        // The old tab adapter is disposed before being replaced on each rebuild.
                        mTopAdapter.dispose();
                    }
                    mTopAdapter = new CutListTopAdapter(getActivity());
                    mTopAdapter.setRecyclerView(recyclerViewTop);
                    recyclerViewTop.setAdapter(mTopAdapter);
                    mTopAdapter.setRecyclerView(recyclerViewTop);
                    recyclerViewTop.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    recyclerViewTop.setItemAnimator(null);
                    mTopAdapter.setSpiralRecyclerAdapterListener(new CutListTopAdapter.CutRecyclerAdapterListener() {
                        @Override
                        public void onRecyclerItemClicked(CutGroupRes stickerCategory, int position) {
                            if (adapterViewpager != null) {
                                int count = adapterViewpager.getCount();
                                // A tab tap changes page only when its index is inside the pager's
                                // page count, so a tap that arrives before the pages are built is
                                // ignored.
                                if (count > 0 && position < count) {
                                    try {
                                        viewPager.setCurrentItem(position);
                                    } catch (Exception e) {
                                    }

                                }


                            }


                        }
                    });

                    ArrayList<View> views = new ArrayList<>();
                    final List<CutGroupRes> effect_online = CutCutoutEffectLibData.getInstance().getGroupEffects();
                    // An empty group list shows the error panel instead of the tabs and pages; the
                    // text depends on connectivity, so being connected yet having no groups reads
                    // as a bad network.
                    if (effect_online.size() == 0) {
                        ly_network_error.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        recyclerViewTop.setVisibility(View.GONE);
                        viewPager.setVisibility(View.GONE);
                        //显示网络不畅
                        boolean bNetworkAvailble = isNetworkAvailable(getActivity());
                        if (bNetworkAvailble) {
                            txt_network1.setText("Bad network.");
                            txt_network2.setText("Please check the network and try again.");
                        } else {
                            txt_network1.setText("The network is missing.");
                            txt_network2.setText("Please check the network and try again.");
                        }
                    } else {
                        ly_network_error.setVisibility(View.GONE);
                        recyclerViewTop.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.VISIBLE);
                    }

                    getAdapterList().clear();
                    // One page per group, in the same order as the tabs, so tab index and page
                    // index match.
                    for (int i = 0, size = effect_online.size(); i < size; i++) {
                        //设置viewpager
                        View itemView = View.inflate(getActivity(), R.layout.ui_cutviewpager_item, null);
                        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
                        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        final CutEffectListAdapter adapter = new CutEffectListAdapter(getActivity(), effect_online.get(i).getMaterial());
                        recyclerView.setAdapter(adapter);
                        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                // 5 dp on every side of each item, which puts 10 dp between
                                // neighbouring cells and 5 dp at the outer edges.
                                int offset = ScreenInfoUtil.dip2px(getActivity(), 5);
                                outRect.top = offset;
                                outRect.left = offset;
                                outRect.right = offset;
                                outRect.bottom = offset;
                            }
                        });

                        adapter.setEffectItemClickLinstener(new CutEffectListAdapter.EffectItemClickLinstener() {
                            @Override
                            public void onItemClicked(CutRes effectRes, int position) {
                                try {
                                    // The event is logged under the group at the tab adapter's
                                    // current selection, not under this page's own index.
                                    sendEvent(effect_online.get(mTopAdapter.getCurSelIndex()).getName(), effectRes.getResName());
                                    UseLogUtils.logFirebase(getActivity(), "cuteffect_click");
                                    // The permission dispatcher wrapper is chosen by platform
                                    // version; once the check passes it calls onEffectItemClick33
                                    // or onEffectItemClick32.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        CutListFragmentPermissionsDispatcher.onEffectItemClick33WithPermissionCheck(CutListFragment.this, effectRes);
                                    } else {
                                        CutListFragmentPermissionsDispatcher.onEffectItemClick32WithPermissionCheck(CutListFragment.this, effectRes);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                        getAdapterList().add(adapter);
                        views.add(itemView);
                    }

                    adapterViewpager = new TabLayoutPagerAdapter(views);
                    viewPager.setAdapter(adapterViewpager);
                    // Listeners are cleared first so rebuilds do not stack several page listeners
                    // on the same pager.
                    viewPager.clearOnPageChangeListeners();

                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Swiping to a page moves the tab highlight to that page and scrolls
                            // the tab row to it.
                            mTopAdapter.setCurSelIndex(position);
                            recyclerViewTop.scrollToPosition(position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                } catch (Exception e) {
                }
            }
        });

    }


    @Override
    public void update(Observable observable, Object arg) {
        // Every notification from the library singleton triggers a full rebuild; the argument is
        // not used.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the generated dispatcher so it can run the pending effect click
        // once permission is granted.
        CutListFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void sendEvent(String cat, String name) {
        String category = cat;

        String resName = name;

        HashMap articleParams = e_2.mapOf(category, resName);
        // The event name is the category plus _click_new or _click_old depending on the first-open
        // flag; category Neon with a first-open user gives Neon_click_new.
        if (StylePhotoCollageApplication.firstOpenUser) {
            FlurryAgent.logEvent(category + "_click_new", articleParams);
        } else {
            FlurryAgent.logEvent(category + "_click_old", articleParams);
        }
    }

    /**
     * Tracks whether this tab is currently shown; it gates jumpToSelectPhoto and the back-press
     * handling.
     */
    boolean isVisibleUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs the tab-shown events only on a hidden-to-visible change, so repeated true calls log
        // once until the tab is hidden again.
        if (isVisibleToUser && !isVisibleUser) {
            isVisibleUser = isVisibleToUser;
            HashMap articleParams = e_2.mapOf("tab", "effect");
            if (StylePhotoCollageApplication.firstOpenUser) {
                FlurryAgent.logEvent("home_new", articleParams);
            } else {
                FlurryAgent.logEvent("home", articleParams);
            }

            UseLogUtils.logFirebase(getActivity(), "tab_effect_show" );
            try {
                JSONObject data = new JSONObject();
                data.put("action_Type", "CutEffectList");
                BoxShuoSPointEvent.shuoEventPoint(getActivity(), mSSType, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!isVisibleToUser && isVisibleUser) {
            isVisibleUser = isVisibleToUser;
        }
    }

    /**
     * 判断网络是否可用（wifi 或移动网络已连接）。
     *
     * @param context 上下文
     * @return 网络已连接返回 true
     */
    public static boolean isNetworkAvailable(Context context) {

        // Returns true only when Wi-Fi or mobile data reports connected; a null context, or any
        // other network type, gives false.
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connectivity
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectivity
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if ((wifiNetInfo != null && wifiNetInfo.isConnected())
                    || (mobNetInfo != null && mobNetInfo.isConnected())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }


}
