/*
 * Lets the user reorder and delete sticker groups in a drag list. Whenever CollageStickersManager
 * reports a change, the fragment rebuilds two parallel lists in the saved order: the groups
 * (sdOLList) and their ids (nameList). It hands both to a new LibCollageStickersSettingAdapter and
 * installs a drag listener on the list. A drag may start only from an item's sort handle, and each
 * exchange goes to the adapter, which swaps the pair and saves the order. When the view is
 * destroyed, the manager's bar data is refreshed if the user changed anything, and the observer is
 * removed.
 */
package com.bramerel.suit.collage.widget.sticker_online.online;

import com.bramerel.suit.square.widget.sticker_online.online.SquareStickerViewUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.bramerel.suit.collage.R;
import com.bramerel.suit.square.view.DragListView;
import com.bramerel.suit.collage.widget.sticker_online.CollageStickersManager;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LibCollageStickersSetting extends Fragment {

    private Context mContext = null;
    private LibCollageStickersSettingAdapter mAdapter = null;
    private DragListView content_list;
    private List<SquareStickerGroupRes> groupsList;
    /**
     * Both lists are cleared and refilled in place by initSdOnLineData, so each adapter built
     * after a refill holds these same list objects.
     */
    private List<SquareStickerGroupRes> sdOLList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();

    public void initData() {
        CollageStickersManager.getInstance(mContext).observe(this, new Observer<CollageStickersManager.StickerManagerData>() {

            @Override
            public void onChanged(CollageStickersManager.StickerManagerData stickerManagerData) {
                // Read again on every change; initSdOnLineData filters and orders it.
                groupsList = CollageStickersManager.getInstance(mContext).getNetResList();
                initSdOnLineData();
                // A new adapter and a new drag listener are made for every change, replacing the
                // previous ones on the list.
                mAdapter = new LibCollageStickersSettingAdapter(mContext, sdOLList, nameList);
                content_list.setAdapter(mAdapter);
                //让DragListView进行拖拽处理。
                content_list.setDragItemListener(new DragListView.SimpleAnimationDragItemListener() {
                    // Hit rectangle reused by canDrag, so no new Rect is made per touch.
                    private Rect mFrame = new Rect();
                  // The item's selected state, saved before the drag image is drawn and restored
                  // afterwards.
                  private boolean mIsSelected;

                    @Override
                    public void beforeDrawingCache(@NonNull View parentViewGroupItemView) {
                        try {
                            // Marks the item and its sort handle selected, so the drag image is
                            // drawn in the selected look.
                            mIsSelected = parentViewGroupItemView.isSelected();
                            View mSortV = parentViewGroupItemView.findViewById(R.id.sort);
                            parentViewGroupItemView.setSelected(true);
                            if (mSortV != null) {
                                mSortV.setSelected(true);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public Bitmap afterDrawingCache(@NonNull View parentViewGroupItemView, @NonNull Bitmap viewCache) {
                        try {
                            // Restores the saved selection and clears the handle, so the list item
                            // looks as it did before. The cached bitmap is returned unchanged.
                            parentViewGroupItemView.setSelected(mIsSelected);
                            View mSortV = parentViewGroupItemView.findViewById(R.id.sort);
                            if (mSortV != null) {
                                mSortV.setSelected(false);
                            }
                        } catch (Exception e) {

                        }
                        return viewCache;
                    }

                    @Override
                    public boolean canDrag(@NonNull View originItemView, int x, int y) {
                        try {
                            View mDragView = originItemView.findViewById(R.id.sort);
                            if (mDragView != null && mDragView.getVisibility() == View.VISIBLE) {
                                // x and y are converted to item-local coordinates to match
                                // getHitRect, which is relative to the handle's parent. Example:
                                // an item at y 300 touched at y 320 gives 20.
                                float touchX = x - SquareStickerViewUtil.getX(originItemView);
                                float touchY = y - SquareStickerViewUtil.getY(originItemView);
                                mDragView.getHitRect(mFrame);
                                if (mFrame.contains((int) touchX, (int) touchY)) {
                                    return true;
                                }
                            }
                        } catch (Exception e) {

                        }
                        // A touch outside the handle, a hidden or missing handle, or any exception
                        // refuses the drag.
                        return false;
                    }
                    @Override
                    public boolean canExchange(int fromIndex, int toIndex) {
                        // Returns whether the adapter managed to swap and save the two groups.
                        return mAdapter.exchange(fromIndex, toIndex);
                    }
                    @Override
                    public void onExchange(int fromIndex, int toIndex, @NonNull View dragViewList, @NonNull View overViewList) {
                        super.onExchange(fromIndex, toIndex, dragViewList, overViewList);
                    }

                    @Override
                    public void onRelease(int fromIndex, @NonNull View dragViewList, int rawX, int rawY, int index) {
                        super.onRelease(fromIndex, dragViewList, rawX, rawY, index);
                    }

                    @Override
                    public void onAnimationEnded() {
                        super.onAnimationEnded();
                    }
                });
            }
        });
    }

    public void initSdOnLineData() {
        nameList.clear();
        sdOLList.clear();
        String sortString = CollageStickersManager.getInstance(getContext()).getStickersSortString();
        // The saved string has the form ;a;b;, so stripping the first and last characters leaves
        // a;b. A single id, ;a;, leaves just a.
        if (sortString != null && !sortString.isEmpty() && sortString.length() >= 2) {
            sortString = sortString.substring(1, sortString.length() - 1);
            boolean isContainSplit = sortString.contains(";");
            if (isContainSplit) {
                String[] orderArr = sortString.split(";");
                for (String name : orderArr) {
                    nameList.add(name);
                }
            } else {
                nameList.add(sortString);
            }

            // Only groups whose online status is 2 are listed, in the manager's order. With no
            // saved string, both lists stay empty.
            for (int i = 0; i < groupsList.size(); i++) {
                SquareStickerGroupRes res = groupsList.get(i);
                if (res.getOnline_status() == 2) {
                    sdOLList.add(res);
                }
            }

            // Each name found moves its group into the next slot, so the groups follow the saved
            // order. Example: names b,a with groups a,b swap once to give b,a.
            int pos = 0;
            // The search starts at pos, so a repeated name cannot move a group already placed.
            // Groups that are not named end up after pos in whatever order the swaps leave: names
            // c with groups a, b, c give c, b, a.
            for (int i = 0; i < nameList.size(); i++) {
                for (int j = pos; j < sdOLList.size(); j++) {
                    if (nameList.get(i).equals(sdOLList.get(j).getUniqid())) {
                        Collections.swap(sdOLList, pos, j);
                        pos++;
                        break;
                    }
                }
            }
            // nameList follows sdOLList by index; saved ids of unlisted groups come after.
            List<String> savedNames = new ArrayList<>(nameList);
            nameList.clear();
            for (int i = 0; i < sdOLList.size(); i++) {
                nameList.add(sdOLList.get(i).getUniqid());
            }
            for (String name : savedNames) {
                if (!nameList.contains(name)) {
                    nameList.add(name);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // content_list is found before initData runs, since the observer callback sets its
        // adapter.
        View convertView = inflater.inflate(R.layout.collage_stickers_setting, container, false);
        content_list = (DragListView) convertView.findViewById(R.id.content_list);
        initData();
        return convertView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept from attach, which comes before onCreateView and so before any
        // observer callback.
        mContext = context;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bar data is refreshed only after the adapter has recorded a swap attempt or a delete.
        if (mAdapter != null && mAdapter.isUserHasOp()) {
            CollageStickersManager.getInstance(getContext()).refreshBarData();
        }
        try {
            // Any exception from removing the observer is ignored.
            CollageStickersManager.getInstance(mContext).removeObserver(this);
        } catch (Exception e) {
        }
    }
}
