/*
 * Shows the sticker groups held by SquareStickersManager in a one-column RecyclerView, and opens
 * SquareOnlineStickerDownloadView when a group is tapped. onCreateView reads mode, init_index and
 * group_name from the arguments, binds the views, then registers two observers on the manager. The
 * first observer works out the adapter position of each group header and remembers the one whose
 * name matches group_name. It then either requests network data once, showing the progress bar, or
 * builds the adapter and scrolls to that position. The second observer turns an index carried in a
 * manager message into an adapter position and refreshes that row. onDestroyView removes both
 * observers.
 */
package com.bramerel.suit.square.widget.sticker_online.online;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.bramerel.suit.square.R;
import com.bramerel.suit.square.widget.sticker_online.SquareStickersManager;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;

import prefs.PrefsUtil;
import display.DisplayUtil;

import java.util.Date;
import java.util.List;

public class LibSquareStickersFragment extends Fragment implements View.OnClickListener {
    private ProgressBar to_online_progress;
    private Context mContext = null;
    private RecyclerView content_list;
    private LibSquareStickersAdapter mLibStickersAdapter = null;
    /**
     * Decides what a tap does. 1 opens the download view through the activity for a result with
     * download_into 2, 2 starts it plainly with download_into 3, and any other value does nothing.
     */
    private int mode = 1;
    private int mInitedSelectIndex = 0;
    private String stickerJumpName = "";
    private List<SquareStickerGroupRes> groups,stickers;
    /**
     * Index-aligned with groups and rebuilt on every data change; the second observer reads it to
     * place changed rows.
     */
    int[] positions;
    /**
     * -1 means no scroll; it is set when a group's name equals stickerJumpName.
     */
    private int jumpPosition = -1;
    private int mScreenW = 0;
    /**
     * Makes getOnlineData run at most once per fragment instance, even if later updates still
     * bring an empty list.
     */
    private boolean alreadyNet = false;

    /**
     * Must run after positions[i] is filled for the same i. If several groups share the name, the
     * last one wins.
     */
    private void handleStickerJumpName(int i,SquareStickerGroupRes group){
        if(!TextUtils.isEmpty(stickerJumpName) && stickerJumpName.equals(group.getName())){
            jumpPosition = positions[i];
        }
    }
    /**
     * Only starts the request; the result comes back through the observers registered in initData.
     */
    public void getOnlineData() {
        SquareStickersManager.getInstance(mContext).getData(mContext);
    }
    public void initData() {
        // Runs on every manager change. Any exception inside is caught and dropped, which leaves
        // the list as it was.
        SquareStickersManager.getInstance(mContext).observe(this, new Observer<SquareStickersManager.StickerManagerData>() {
            @Override
            public void onChanged(SquareStickersManager.StickerManagerData bartenderData) {
                try {
                    groups = SquareStickersManager.getInstance(mContext).getGroupResList();
                    if(groups==null)return;
                    // Adapter position of each group's header row; position 0 is reserved
                    positions = new int[groups.size()];
                    // Each header sits after the previous header and that group's items. With
                    // group sizes 3, 2 and 4 the headers land at 1, 1+3+1=5 and 5+2+1=8.
                    for (int i = 0; i<positions.length;i++){
                                if(i==0)
                                    positions[i] = 1;
                                else
                                    positions[i] = positions[i - 1] +  groups.get(i -1).getGroupresList().size() +  1;
                               handleStickerJumpName(i,groups.get(i));
                         }
                    stickers = SquareStickersManager.getInstance(mContext).getNetResList();
                    // On the first empty result the progress bar is shown and a fetch is started.
                    // Later empty results leave the view as it is.
                    if (stickers.size() <= 0){
                        if(!alreadyNet){
                            alreadyNet = true;
                            to_online_progress.setVisibility(View.VISIBLE);
                            getOnlineData();
                        }
                    } else {
                        to_online_progress.setVisibility(View.GONE);
                        // A span count of 1 gives a single vertical column.
                        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1,
                                StaggeredGridLayoutManager.VERTICAL);

                        content_list.setLayoutManager(gridLayoutManager);
                        mLibStickersAdapter = new LibSquareStickersAdapter(mContext, groups,stickers);
                        content_list.setAdapter(mLibStickersAdapter);
                        // The observer can run many times, so the decoration is added only once to
                        // keep spacing from stacking.
                        if (content_list.getItemDecorationCount() == 0) {
                            content_list.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dp(mContext, 5.0f)));
                        }
                        // jumpPosition is never reset here, so each rebuild scrolls back to the
                        // matched group.
                        if (jumpPosition != -1) {
                            gridLayoutManager.scrollToPosition(jumpPosition);
                        }
                        mLibStickersAdapter.setOnStickerGroupItemClickListener(new LibSquareStickersAdapter.onStickerGroupItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                if (mode == 1) {
                                    Intent intent = new Intent(mContext, SquareOnlineStickerDownloadView.class);
                                    intent.putExtra("group_order", position);
                                    intent.putExtra("download_into", 2);
                                    intent.putExtra("init_page", mInitedSelectIndex);
                                    // The result returns to the hosting activity under request
                                    // code DOWNLOAD_VIEW_APPLY, not to this fragment.
                                    getActivity().startActivityForResult(intent, DOWNLOAD_VIEW_APPLY);
                                    return;
                                }
                                if (mode == 2) {
                                    Intent intent = new Intent(mContext, SquareOnlineStickerDownloadView.class);
                                    intent.putExtra("group_order", position);
                                    intent.putExtra("download_into", 3);
                                    intent.putExtra("init_page", mInitedSelectIndex);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        });
        SquareStickersManager.getInstance(mContext).observeLib(LibSquareStickersFragment.this, new Observer<SquareStickersManager.StickerManagerDataWithMsg>() {
            @Override
            public void onChanged(SquareStickersManager.StickerManagerDataWithMsg stickerManagerDataWithMsg) {
                if(stickerManagerDataWithMsg!=null){
                    if(stickerManagerDataWithMsg.what!=-1){
                          // Worked example with headers at {1,5,8}: a message value of 4 gives
                          // what=6. At index 1, 6 is not between 1 and 5, so it becomes 7. At
                          // index 2, 7 lies between 5 and 8, so 7 is the row refreshed. A message
                          // value of 0 gives 2, which the guard below leaves unshifted.
                          int what = stickerManagerDataWithMsg.what+2;
                            try {
                                // Shift the item index past the group header rows before it
                                if (what > 2) {
                                    for (int index = 1; index < positions.length; index++) {
                                         if (positions[index - 1] < what && what < positions[index]){
                                                break;
                                         }
                                        what++;
                                    }
                                }
                                if (mLibStickersAdapter != null){
                                    mLibStickersAdapter.notifyItemChanged(what);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }
                }
            }
        });
    }

    public void initView(View view) {
        // The progress bar starts hidden and appears only while the first fetch runs.
        to_online_progress = (ProgressBar) view.findViewById(R.id.to_online_progress);
        to_online_progress.setVisibility(View.GONE);
        content_list = (RecyclerView) view.findViewById(R.id.content_list);
    }

    /**
     * Request code used for startActivityForResult in mode 1.
     */
    public static final int DOWNLOAD_VIEW_APPLY = 272;
    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.square_activity_stickers_lib, container, false);
        android.os.Bundle bundle = getArguments();
        // mode defaults to 1 and init_index to 0. A missing group_name gives null, which
        // handleStickerJumpName treats as no jump target.
        mode = bundle.getInt("mode", 1);
        mInitedSelectIndex = bundle.getInt("init_index");
        stickerJumpName = bundle.getString("group_name");
        // mContext must be set before initView and initData, since both use it.
        mContext = getActivity();
        mScreenW = DisplayUtil.getScreenWidth(mContext);
        initView(view);
        // initData comes after initView because the observers write to content_list and
        // to_online_progress.
        initData();
        return view;
    }


    @Override
    public void onClick(android.view.View v) {
    }

    /**
     * Gives view model factories no creation extras.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Removes the two observers registered in initData.
            SquareStickersManager.getInstance(mContext).removeObserver(this);
            SquareStickersManager.getInstance(mContext).removeObserverLib(this);
        } catch (Exception e) {

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Saves the current epoch milliseconds as a string under last_time_dy in the
     * rec_apps_onsticker preferences.
     */
    private static void recordHaveRequestRec(Context context) {
        String pkName = "rec_apps_onsticker";
        PrefsUtil.putString(context, pkName, "last_time_dy", String.valueOf(new Date().getTime()));
    }

    public interface onLineDataLoadListener {
        public void onLoaded();

        public void onLoadFail();
    }

    /**
     * Adds the same gap on all four sides of every item except the one at layout position 0.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildLayoutPosition(view) < 1) {
                return;
            } else {
                outRect.left = space;
                outRect.top = space;
                outRect.right = space;
                outRect.bottom = space;
            }
        }
    }
}
