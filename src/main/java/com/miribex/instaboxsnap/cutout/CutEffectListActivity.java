/*
 * Shows the cutout effects from the shared effect-library singleton as a two-column staggered
 * grid, and opens the slide screen at the tapped index. onCreate inflates the layout and wires the
 * back and share buttons before any data work. It then either builds the grid from effects that
 * are already loaded or starts a fetch with this activity passed in. The "from" extra read at the
 * end of onCreate is only used later, when a click tags the outgoing intent. A background task
 * clears leftover effect files once, guarded by a preference flag.
 */
package com.miribex.instaboxsnap.cutout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.applovin.impl.mediation.ads.e_2;
import com.miribex.instaboxsnap.cutout.util.CutAppExecutor;
import com.miribex.instaboxsnap.cutout.util.CutCutoutEffectLibData;
import com.miribex.instaboxsnap.cutout.util.UmengPointUtils;
import org.obvivex.lib.screen.ScreenInfoUtil;
import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.activity.FullSizeScreenActivity;

import share.ShareHelper;

import prefs.PrefsUtil;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public class CutEffectListActivity extends FullSizeScreenActivity implements View.OnClickListener {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private StaggeredGridLayoutManager linearManager;
    private CutEffectListAdapter mLibAdapter;
    private View backView;
    private View saveView;
    /**
     * Same list object handed to the adapter; the click handler reads it through
     * getCutEffectResList to name the tapped effect.
     */
    private List<CutRes> cutEffectResList;
    String from = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuteffect);
        this.mContext = this;

        // Must follow setContentView, since initView looks up views inside that layout.
        initView();

        List<CutRes> effects = CutCutoutEffectLibData.getInstance().getEffects();
        // An empty shared list means nothing is loaded yet, so the fetch is started and no grid is
        // built in this call; otherwise the cached list is shown at once.
        if (effects.size() == 0) {
            CutCutoutEffectLibData.getInstance().getData(this);
        } else {
            initData(effects);
        }

        // Catching Throwable also swallows errors such as UnsatisfiedLinkError, so the screen
        // still opens when loading fails.
        try {
            new GPUImageNativeLibrary(); // its static block loads the native library
        } catch (Throwable e) {

        }

        UmengPointUtils.sendPastePageShow(this, "cutpaster_show");
        deleteUselessFilesOnFirstRun();

        Intent intent = getIntent();
        // Becomes null when the extra is missing; the click handler treats null like any value
        // other than "whatsnew".
        from = intent.getStringExtra("from");
    }

    /**
     * Runs on the executor thread; an empty "is_first" value deletes the files, then stores "1" so
     * later launches skip the cleanup.
     */
    private void deleteUselessFilesOnFirstRun() {
        CutAppExecutor.getExecutor().execute(new Runnable() {

            @Override
            public void run() {
                String sFirst = PrefsUtil.getString(CutEffectListActivity.this, "cuteffect", "is_first");
                if (TextUtils.isEmpty(sFirst)) {
                    String EFFECT_FILES_DIR = CutCutoutEffectLibData.getDIR(CutEffectListActivity.this) + getPackageName() + "/cuteffect";
                    CutRes.deleteUselessFile(EFFECT_FILES_DIR);
                    PrefsUtil.putString(CutEffectListActivity.this, "cuteffect", "is_first", "1");
                }
            }
        });
    }

    public void initData(final List<CutRes> effects) {
        mRecyclerView = (RecyclerView) findViewById(R.id.cl_cy_content);
        linearManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearManager);

        this.cutEffectResList = effects;
        mLibAdapter = new CutEffectListAdapter(mContext, effects);
        mRecyclerView.setAdapter(mLibAdapter);

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each side gets 5dp, so neighbouring cells are 10dp apart and outer edges 5dp;
                // positions 0 and 1 form the first row of the two columns and get 10dp on top,
                // e.g. 30px at density 3 instead of 15px.
                int space = ScreenInfoUtil.dip2px(CutEffectListActivity.this, 5f);

                if (((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() == 0 || ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() == 1) {
                    outRect.top = space * 2;
                } else {
                    outRect.top = space;
                }
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space;
            }
        });

        mLibAdapter.setEffectItemClickLinstener(new CutEffectListAdapter.EffectItemClickLinstener() {
            @Override
            public void onItemClicked(CutRes effect, int position) {
                try {
                    // The lookup is inside try so a failed analytics call never blocks the
                    // navigation below.
                    UmengPointUtils.sendPasteClick(CutEffectListActivity.this, ((CutRes) getCutEffectResList(CutEffectListActivity.this).get(position)).getResName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent();
                intent.setClass(CutEffectListActivity.this, CutEffectSlideActivity.class);
                // The slide screen gets an index into the same shared effect list.
                intent.putExtra("list_pos", position);

                // Only the exact lowercase "whatsnew" takes this branch; it is forwarded as
                // "whatsNew_list", and null or anything else becomes "list".
                if (!TextUtils.isEmpty(from) && from.equals("whatsnew")) {
                    e_2.logEventWithParam("whatsNew", "list_click", "Action_HomeActivity");
                    intent.putExtra("from", "whatsNew_list");
                } else {
                    intent.putExtra("from", "list");
                }

                startActivity(intent);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        // Both ids are the views registered with this listener in initView.
        int i = v.getId();

        if (i == R.id.cl_btn_back) {
            // Going through the dispatcher lets any registered back callbacks run before the
            // activity finishes.
            getOnBackPressedDispatcher().onBackPressed();

        } else if (i == R.id.cl_btn_effectsave) {
            // A failure while building or launching the share is printed and otherwise ignored.
            try {
                ShareHelper.share(this, getResources().getString(R.string.app_name), "Auto cut and change magic background  for your photo ! Free and useful . Download it with https://play.google.com/store/apps/details?id=" + getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void initView() {
        // The no-network placeholder is hidden unconditionally here.
        findViewById(R.id.cl_nonet).setVisibility(View.GONE);

        backView = findViewById(R.id.cl_btn_back);
        backView.setOnClickListener(this);
        saveView = findViewById(R.id.cl_btn_effectsave);
        saveView.setOnClickListener(this);
    }

    /**
     * Returns a raw List, which is why the caller casts the element to CutRes.
     */
    private static List getCutEffectResList(CutEffectListActivity cutEffectListActivity) {
        return cutEffectListActivity.cutEffectResList;
    }

}
