/*
 * Shows the sticker library as a one-column list of groups and their stickers, fed by the shared
 * CollageStickersManager. onCreateView reads mode, init_index and group_name from the arguments,
 * finds the views, then registers two observers on the manager. The first observer rebuilds the
 * whole list on each data change, and the second refreshes a single row. When the manager has no
 * net stickers yet, one fetch is started and the progress bar stays visible until a change with
 * stickers arrives. Tapping a group opens CollageOnlineStickerDownloadView, and onDestroyView
 * removes both observers.
 */
package com.bramerel.suit.collage.widget.sticker_online.online;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bramerel.suit.collage.R;
import com.bramerel.suit.collage.widget.sticker_online.CollageStickersManager;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;

import display.DisplayUtil;
import prefs.PrefsUtil;

import java.util.Date;
import java.util.List;

public class LibCollageStickersFragment extends Fragment implements View.OnClickListener{

    private Context mContext = null;
    private LibCollageStickersAdapter mLibStickersAdapter = null;

    /**
     * Picks how a group click opens the download screen: 1 or 2, read from the "mode" argument
     * with 1 as the default. Any other value makes a click do nothing.
     */
    private int mode = 1;

    /**
     * Passed on as init_page to the download screen for every group clicked, whatever its
     * position.
     */
    private int mInitedSelectIndex = 0;

    private String stickerJumpName = "";
    /**
     * -1 means no jump. Otherwise it holds the list position of the group whose name equals
     * stickerJumpName, as set by handleStickerJumpName.
     */
    private int jumpPosition =-1;//列表位置，为了适配跳转的功能。需要1的偏移量
    private int mScreenW = 0;
    private RecyclerView content_list;
    private List<SquareStickerGroupRes>groups;
    private List<SquareStickerGroupRes>stickers;
    private ProgressBar to_online_progress;
    /**
     * List position of each group, indexed like groups and rebuilt on every data change.
     */
    int[] positions;

    /**
     * Request code used when mode 1 starts the download screen through the host activity.
     */
    public static final int DOWNLOAD_VIEW_APPLY = 0x110;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.activity_stickers_lib, container, false);
        Bundle bundle = getArguments();
        // getArguments() must return a bundle here, since its getters are called on it directly.
        mode = bundle.getInt("mode",1);
        mInitedSelectIndex = bundle.getInt("init_index");
        stickerJumpName = bundle.getString("group_name");
        mContext = getActivity();
        mScreenW = DisplayUtil.getScreenWidth(mContext);
        // Views are found before initData runs, because the observers it registers use
        // content_list and to_online_progress.
        initView(convertView);
        initData();
        return convertView;
    }

    /**
     * Stores the current time, in milliseconds as a decimal string, under key last_time_dy in the
     * rec_apps_onsticker preferences.
     */
    private static void recordHaveRequestRec(Context context){
        PrefsUtil.putString(context, "rec_apps_onsticker", "last_time_dy", String.valueOf(new Date().getTime()));
    }

    public void initData(){

        // The observer is bound to this fragment's lifecycle. Each call rebuilds the layout
        // manager, the adapter and the click listener from the manager's current lists.
        CollageStickersManager.getInstance(mContext).observe(this, new Observer<CollageStickersManager.StickerManagerData>() {
            @Override
            public void onChanged(CollageStickersManager.StickerManagerData stickerManagerData) {
            try{
                groups = CollageStickersManager.getInstance(mContext).getGroupResList();
                if(groups == null){
                    return;
                }
                // Each position is the previous one plus the previous group's sticker count plus
                // one, starting at 1. Example: group sizes 3, 2 and 4 give positions 1, 5 and 8.
                positions = new int[groups.size()];
                for(int i = 0;i < positions.length;i++){
                    if(i == 0){
                        positions[i] = 1;
                    }else{
                        positions[i] = positions[i-1] + groups.get(i-1).getGroupresList().size() + 1;
                    }

                    // Runs after positions[i] is set, since a match reads it. If several groups
                    // share the name, the last one wins.
                    handleStickerJumpName(i, groups.get(i));
                }
                stickers = CollageStickersManager.getInstance(mContext).getNetResList();
                int stickers_size = stickers.size();
                // With no net stickers, only one fetch is requested per fragment instance;
                // alreadyNet stops repeat requests when later changes are still empty.
                if(stickers_size <= 0 ){
                    if(!alreadyNet){
                        alreadyNet = true ;
                        to_online_progress.setVisibility(View.VISIBLE);
                        getOnlineData();
                    }
                }else{
                    to_online_progress.setVisibility(View.GONE);
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    content_list.setLayoutManager(staggeredGridLayoutManager);
                    mLibStickersAdapter = new LibCollageStickersAdapter(mContext,groups,stickers);
                    content_list.setAdapter(mLibStickersAdapter);
                    // Each rebuild would otherwise stack another 5 dp spacing decoration on top of
                    // the earlier ones.
                    if(content_list.getItemDecorationCount() == 0){
                        content_list.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dp2px(mContext, 5f)));
                    }
                    // Scrolls once per rebuild to the group named in group_name, if one matched.
                    if(jumpPosition != -1){
                        staggeredGridLayoutManager.scrollToPosition(jumpPosition);
                    }
                    mLibStickersAdapter.setOnStickerGroupItemClickListener(new LibCollageStickersAdapter.onStickerGroupItemClickListener() {
                        @Override
                        public void onItemClick(int pos) {
                            // Mode 1 starts the screen through the host activity, so the
                            // activity's onActivityResult receives DOWNLOAD_VIEW_APPLY. Mode 2
                            // starts it from the fragment with no result expected. The two modes
                            // also differ in download_into, 2 or 3.
                            if(mode == 1){
                                Intent intent = new Intent(mContext, CollageOnlineStickerDownloadView.class);
                                intent.putExtra("group_order",pos );
                                intent.putExtra("download_into", 2);
                                //进入这个页面，可能不是选中 group里面的第一个位置
                                intent.putExtra("init_page", mInitedSelectIndex);
                                getActivity().startActivityForResult(intent,DOWNLOAD_VIEW_APPLY);
                            }else if(mode == 2){
                                Intent intent = new Intent(mContext, CollageOnlineStickerDownloadView.class);
                                intent.putExtra("group_order",pos);
                                intent.putExtra("download_into", 3);
                                //进入这个页面，可能不是选中 group里面的第一个位置
                                intent.putExtra("init_page", mInitedSelectIndex);
                                startActivity(intent);
                            }
                        }
                    });
                }
                }catch (Exception e){
                // Any exception thrown during the rebuild ends this update silently, without being
                // reported.
                return;
            }
            }
        });
        CollageStickersManager.getInstance(mContext).observeLib(this, new Observer<CollageStickersManager.StickerManagerDataWithMsg>() {
            @Override
            public void onChanged(CollageStickersManager.StickerManagerDataWithMsg stickerManagerData) {
                // A value of -1 is ignored, as is any change that arrives before the adapter
                // exists. Other values are shifted by one before use as the adapter position, so
                // what 4 refreshes position 5.
                if(stickerManagerData!= null && stickerManagerData.what != -1 && mLibStickersAdapter!= null){
                    mLibStickersAdapter.notifyItemChanged(stickerManagerData.what + 1);
                }
            }
        });
    }
    /**
     * A null or empty stickerJumpName never matches any group.
     */
    private void handleStickerJumpName(int i,SquareStickerGroupRes group){
        if(!TextUtils.isEmpty(stickerJumpName) && stickerJumpName.equals(group.getName())){
            jumpPosition = positions[i];
        }
    }
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private  int space;
        public SpacesItemDecoration(int space) {
            this.space= space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The item at position 0 gets no spacing; every later item gets the space on all four
            // sides.
            if(parent.getChildLayoutPosition(view) < 1){
                return;
            }
            outRect.left= space;
            outRect.top = space;
            outRect.right = space ;
            outRect.bottom = space;
        }
    }
    private boolean alreadyNet = false;
    /**
     * Only asks the manager to load data; nothing here waits for the result.
     */
    public void getOnlineData(){
        CollageStickersManager.getInstance(mContext).getData(mContext);
    }
    public void initView(View rootview){
        to_online_progress = (ProgressBar) rootview.findViewById(R.id.to_online_progress);
        // Stays hidden until initData finds no net stickers.
        to_online_progress.setVisibility(View.GONE);
        content_list = (RecyclerView)rootview.findViewById(R.id.content_list);
    }

    @Override
    public void onClick(View v) {
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try{
            // Both observers are removed, and any exception from the removal is ignored.
            CollageStickersManager.getInstance(mContext).removeObserver(this);
            CollageStickersManager.getInstance(mContext).removeObserverLib(this);
        }catch (Exception e){

        }
    }

    public interface  onLineDataLoadListener{
        void onLoaded();
        void onLoadFail();
    }
}
