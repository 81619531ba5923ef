/*
 * Shows the effect materials from OnlineAIMaterialManager in a two-column staggered grid and
 * passes the tapped item to the host activity. The host must implement ItemClickCallBack, or
 * onAttach throws. onCreateView shows a loading indicator, registers this fragment as an Observer
 * of the manager and asks the manager for data. Each notification posts updateData to the UI
 * thread, which hides the indicator and installs a new adapter. An empty result shows a failure
 * view with a retry action and adds a built-in sketch entry. The observer is removed in
 * onDestroyView.
 */
package com.garnobex.ai.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.garnobex.ai.R;
import com.garnobex.ai.adapters.AIEffectListAdapter;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.online.OnlineAIMaterialManager;
import org.obvivex.systext.util.NetWorkUtil;
import org.obvivex.lib.screen.ScreenInfoUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class AIEffectListFragment extends Fragment implements Observer {
    RecyclerView ry_list;
    View fail_data_view;
    View fail_txt2;
    AVLoadingIndicatorView loadingView;

    /**
     * Set in onAttach and cleared in onDetach, so the click handler checks it for null before use.
     */
    private ItemClickCallBack callBack;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof ItemClickCallBack) {
            this.callBack = (ItemClickCallBack) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ItemClickCallBack");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callBack = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ai_effect_list, container, false);
        ry_list = view.findViewById(R.id.ry_list);

        fail_data_view = view.findViewById(R.id.fail_data_view);
        fail_data_view.setVisibility(View.GONE);
        fail_txt2 = view.findViewById(R.id.fail_txt2);
        fail_txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgain();
            }
        });
        loadingView = (AVLoadingIndicatorView) view.findViewById(R.id.loading_view);
        loadingView.show();

        initView();
        // The observer is registered before getData, so a notification sent while getData runs
        // still reaches this fragment.
        OnlineAIMaterialManager.getInstance(getActivity()).addObserver(this);
        OnlineAIMaterialManager.getInstance(getActivity()).getData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Removed here so the manager stops calling update after the views this fragment posts to
        // are gone.
        OnlineAIMaterialManager.getInstance(getActivity()).deleteObserver(this);
        super.onDestroyView();
    }

    @Override
    public void update(Observable o, Object arg) {
        // update can arrive on any thread the manager notifies on, so the work is posted to the
        // RecyclerView's UI thread.
        ry_list.post(new Runnable() {
            @Override
            public void run() {
                updateData();
            }
        });
    }

    private void initView() {

        try {
            StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // With GAP_HANDLING_NONE, the layout manager does not move items between the two
            // columns to close gaps when the list changes.
            mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            mLayoutManager.setReverseLayout(false);
            this.ry_list.setLayoutManager(mLayoutManager);

            int space = ScreenInfoUtil.dip2px(getActivity(), 2.5f);
            // Every cell gets space on each side, so two cells next to each other are 2 * 2.5 = 5
            // dp apart; spaceT is used only for the top edge of positions 0 and 1.
            int spaceT = ScreenInfoUtil.dip2px(getActivity(), 12.5f);
            this.ry_list.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int position = params.getViewLayoutPosition();
                    // the first row gets a larger top margin
                    if (position == 0 || position == 1) {
                        outRect.top = spaceT;
                    } else {
                        outRect.top = space;
                    }
                    outRect.left = space;
                    outRect.right = space;
                    outRect.bottom = space;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fallback entry whose icon is in the app's assets. With 480 by 640, the adapter
     * gives it a height of itemWidth * 4 / 3; for example, an itemWidth of 480 gives a height of
     * 640.
     */
    private AIEffectBeanMaterial initLocalRes() {
        AIEffectBeanMaterial aiEffectBeanMaterial = new AIEffectBeanMaterial();
        aiEffectBeanMaterial.setAi_face_num(0);
        aiEffectBeanMaterial.setAi_output_scale(1);
        aiEffectBeanMaterial.setAi_request_area(1920 * 1080);
        aiEffectBeanMaterial.setUniqid("local_uniqid");
        aiEffectBeanMaterial.setAi_type("sketch");
        aiEffectBeanMaterial.setIcon("file:///android_asset/local_sketch.webp");
        aiEffectBeanMaterial.setIcon_h(640);
        aiEffectBeanMaterial.setIcon_w(480);
        aiEffectBeanMaterial.setName("Sketch");
        aiEffectBeanMaterial.setGroup_name("Local");
        return aiEffectBeanMaterial;
    }

    /**
     * Needs ry_list and fail_data_view, so it may run only after onCreateView.
     */
    public void updateData() {
        if (loadingView != null)
            loadingView.hide();
        List<AIEffectBeanMaterial> data = OnlineAIMaterialManager.getInstance(getActivity()).getResList();

        // A null list takes the else branch: the failure view is hidden and the adapter shows no
        // cells. An empty list shows the failure view and gets one entry added to the object that
        // getResList returned.
        if (data != null && data.size() <= 0) {
        	fail_data_view.setVisibility(View.VISIBLE);
        	
        	data.add(initLocalRes());
        } else {
        	fail_data_view.setVisibility(View.GONE);
        }
        
        // Each update replaces the adapter and does not notify the old one; the adapter uses the
        // list directly.
        AIEffectListAdapter aiEffectListAdapter = new AIEffectListAdapter(getActivity(), data);
        ry_list.setAdapter(aiEffectListAdapter);
        aiEffectListAdapter.setEffectItemClickListener(new AIEffectListAdapter.EffectItemClickListener() {

            @Override
            public void onItemClicked(int pos, AIEffectBeanMaterial data) {
                if (callBack != null)
                    callBack.onItemClick(data);
            }
        });
    }

    /**
     * When there is no network, only a toast is shown. Otherwise the indicator is shown again and
     * the reload result arrives through update.
     */
    private void tryAgain() {
        if (!NetWorkUtil.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "please check your network!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (loadingView != null)
            loadingView.show();
        OnlineAIMaterialManager.getInstance(getActivity()).reLoadData(getActivity());
    }

    /**
     * Returns empty creation extras, so ViewModel factories that read extras get none from this
     * fragment.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
