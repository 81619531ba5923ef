/*
 * Lets the user reorder and delete sticker groups that the manager reports with online status 2,
 * shown in a DragListView. onAttach stores the context. onCreateView binds the list and calls
 * initData, which observes the manager. On each change initData rebuilds sdOLList, the matching
 * groups in saved sort order, and nameList, their ids, then installs a new settings adapter and a
 * drag listener. The listener lets a drag start only from a row's sort handle and hands swaps to
 * the adapter. On destroy, bar data is refreshed if the adapter recorded a user action, and the
 * observer is removed.
 */
package com.bramerel.suit.square.widget.sticker_online.online;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.bramerel.suit.square.R;
import com.bramerel.suit.square.view.DragListView;
import com.bramerel.suit.square.widget.sticker_online.SquareStickersManager;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LibSquareStickersSetting extends Fragment {
    private Context mContext = null;
    private List<SquareStickerGroupRes> groupsList;
    private DragListView content_list;
    private LibSquareStickersSettingAdapter mAdapter = null;

    /**
     * Both lists are cleared and refilled in place by initSdOnLineData and handed to the adapter,
     * which swaps and removes entries in them directly.
     */
    private List<SquareStickerGroupRes> sdOLList = new ArrayList<SquareStickerGroupRes>();
    private List<String> nameList = new ArrayList<String>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void initData() {
        SquareStickersManager.getInstance(mContext).observe(this, new Observer<SquareStickersManager.StickerManagerData>() {
            @Override
            public void onChanged(SquareStickersManager.StickerManagerData bartenderData) {
                groupsList = SquareStickersManager.getInstance(mContext).getNetResList();
                initSdOnLineData();
                // A new adapter is built on every change so it holds the freshly rebuilt lists.
                mAdapter = new LibSquareStickersSettingAdapter(mContext, sdOLList,
                        nameList);
                content_list.setAdapter(mAdapter);
                content_list.setDragItemListener(new DragListView.SimpleAnimationDragItemListener() {

                    @Override
                    public Bitmap afterDrawingCache(View view, Bitmap bitmap) {
                        try {
                            view.setSelected(mIsSelected);
                            View sortHandle = view.findViewById(R.id.sort);
                            if (sortHandle != null) {
                                sortHandle.setSelected(false);
                            }
                        } catch (Exception e) {
                        }
                        return bitmap;
                    }

                    // Carries the row's selected state from beforeDrawingCache to
                    // afterDrawingCache.
                    private boolean mIsSelected;

                    @Override
                    public void beforeDrawingCache(View view) {
                        try {
                            mIsSelected = view.isSelected();
                            View sortHandle = view.findViewById(R.id.sort);
                            view.setSelected(true);
                            if (sortHandle != null) {
                                sortHandle.setSelected(true);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onAnimationEnded() {
                        super.onAnimationEnded();
                    }

                    // Dragging only starts when the touch lands on the sort handle
                    @Override
                    public boolean canDrag(View view, int x, int y) {
                        try {
                            View sortHandle = view.findViewById(R.id.sort);
                            if (sortHandle != null && sortHandle.getVisibility() == View.VISIBLE) {
                                // Converts the touch into the row's own coordinates, which is the
                                // space getHitRect uses when the handle is a direct child of the
                                // row. A row at y=200 touched at y=230 gives yt=30.
                                final float xt = x - SquareStickerViewUtil.getX(view);
                                final float yt = y - SquareStickerViewUtil.getY(view);
                                sortHandle.getHitRect(mFrame);
                                return mFrame.contains((int) xt, (int) yt);
                            }
                        } catch (Exception e) {

                        }
                        return false;
                    }

                    // Reused on each touch so no Rect is allocated per drag check.
                    private Rect mFrame = new Rect();

                    @Override
                    public boolean canExchange(int from, int to) {
                        // The adapter returns false when either position has no item, and that
                        // rejects the move.
                        return mAdapter.exchange(from, to);
                    }

                    @Override
                    public void onExchange(int from, int to, View fromView, View toView) {
                        super.onExchange(from, to, fromView, toView);
                    }

                    @Override
                    public void onRelease(int itemIndex, View itemView, int fromX, int fromY, int translationX) {
                        super.onRelease(itemIndex, itemView, fromX, fromY, translationX);
                    }
                });
            }
        });
    }
    /**
     * The saved string looks like ";id1;id2;". Stripping the first and last characters leaves
     * "id1;id2", which splits into nameList. A null string or one shorter than 2 characters leaves
     * both lists empty.
     */
    public void initSdOnLineData() {
        nameList.clear();
        sdOLList.clear();
        String stickerSortString = SquareStickersManager.getInstance(getContext()).getStickersSortString();
        if (stickerSortString != null && !stickerSortString.isEmpty() && stickerSortString.length() >= 2) {
            String tempStr = stickerSortString.substring(1, stickerSortString.length() - 1);
            if (tempStr.contains(";")) {
                String[] tempNameStrArray = tempStr.split(";");
                for (String name : tempNameStrArray) {
                    nameList.add(name);
                }
            } else {
                nameList.add(tempStr);
            }
            // groupsList must be set before this runs; initData assigns it just before the call.
            for(int i = 0;i<groupsList.size();i++){
                SquareStickerGroupRes group = groupsList.get(i);
                if(group.getOnline_status()== 2)
                    sdOLList.add(group);
            }
            // Reorder the local groups to follow the saved sort order
            int pos = 0;
            // Moves each saved id's group to the next front slot. With saved [b,a] and groups
            // [a,c,b]: b is swapped to slot 0, giving [b,c,a]; a is found at 2 and swapped to slot
            // 1, giving [b,a,c]. Unlisted groups stay after the matched ones, and saved ids with
            // no group are skipped.
            for(int i=0;i<nameList.size();i++){
                for(int j=pos;j<sdOLList.size();j++){
                    if(nameList.get(i).equals(sdOLList.get(j).getUniqid())){
                        Collections.swap(sdOLList,pos,j);
                        pos++;
                        break;
                    }
                }
            }
            // Keep nameList aligned with sdOLList by index; saved ids of unlisted groups follow
            List<String> savedNames = new ArrayList<String>(nameList);
            nameList.clear();
            for(int i=0;i<sdOLList.size();i++){
                nameList.add(sdOLList.get(i).getUniqid());
            }
            for(String name : savedNames){
                if(!nameList.contains(name))
                    nameList.add(name);
            }
        }
    }


    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.square_stickers_setting, container, false);
        content_list = (DragListView) view.findViewById(R.id.content_list);
        initData();
        return view;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bar data is rebuilt only when a delete or exchange happened while this screen was open.
        if (mAdapter != null && mAdapter.isUserHasOp()) {
            SquareStickersManager.getInstance(getContext()).refreshBarData();
        }
        try {
            SquareStickersManager.getInstance(mContext).removeObserver(this);
        } catch (Exception e) {

        }
    }
}
