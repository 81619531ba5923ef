/*
 * Handles a tap on a folder in the bucket list and shows that folder's photos in a
 * PhotoGridFragment. Mode 0 drives the multi-select activity with a four-column width, and any
 * other mode drives the single-select activity with a three-column width and single choice. Both
 * paths put a placeholder item at the head of the bucket, create and add the grid fragment on
 * first use or reuse and show it later, set the screen title to the bucket name and hide the
 * folder list. The multi path also reapplies the choose bar's current selection to a reused grid.
 */
package org.obvivex.photoselector;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import display.DisplayUtil;
import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

public final class PhotoItemClickHandler implements AdapterView.OnItemClickListener {
    public final int mode;
    public final FragmentActivityTemplate activity;

    public PhotoItemClickHandler(FragmentActivityTemplate activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // mode 0 serves the multi-select screen, any other mode the single-select screen
        switch (mode) {
            case 0: {
                MultiPhotoSelectorActivity multiActivity = (MultiPhotoSelectorActivity) activity;
                // The bucket list is taken by reference, so the placeholder inserted below stays
                // in the adapter's data for later taps.
                List list = (List) multiActivity.adapter.buckets.get(position);
                // The placeholder is a new ImageMediaItem with isVideo true at index 0. Checking
                // the first item first keeps repeated taps on the same folder from stacking
                // placeholders. A null or empty bucket gets none.
                if (list != null && list.size() > 0 && !((ImageMediaItem) list.get(0)).isVideo) {
                    ImageMediaItem cameraItem = new ImageMediaItem();
                    cameraItem.isVideo = true;
                    list.add(0, cameraItem);
                }
                multiActivity.at_top.setVisibility(View.GONE);
                PhotoGridFragment gridFragement = multiActivity.gridFragement;
                if (gridFragement == null) {
                    // The argument is a quarter of the screen width, e.g. 1080 px gives 270.
                    multiActivity.gridFragement = PhotoGridFragment.newInstance(DisplayUtil.getScreenWidth(multiActivity) / 4);
                    multiActivity.gridFragement.setSpacing(multiActivity.GridColumnSpacingPix, multiActivity.GridRowSpacingPix);
                    multiActivity.gridFragement.setColumnCount(multiActivity.GridColumnCnt);
                    PhotoGridFragment fragment = multiActivity.gridFragement;
                    // listener and callback are set before setMediaItems so the grid can report
                    // taps and scroll offsets once items are bound. callback is assigned only
                    // here, on creation.
                    fragment.listener = multiActivity;
                    fragment.callback = multiActivity;
                    fragment.setMediaItems(list);
                    FragmentManager supportFragmentManager = multiActivity.getSupportFragmentManager();
                    supportFragmentManager.getClass();
                    // commitAllowingStateLoss lets the transaction commit even after the activity
                    // has saved its state, at the cost of possibly losing it on restore.
                    supportFragmentManager.beginTransaction().add(R.id.container, multiActivity.gridFragement).commitAllowingStateLoss();
                } else {
                    // Bitmaps held for the previous folder are released before the new list is
                    // bound to the reused fragment.
                    gridFragement.clearBitmapMemory();
                    PhotoGridFragment fragment = multiActivity.gridFragement;
                    fragment.listener = multiActivity;
                    fragment.setMediaItems(list);
                    FragmentManager supportFragmentManager = multiActivity.getSupportFragmentManager();
                    supportFragmentManager.getClass();
                    supportFragmentManager.beginTransaction().show(multiActivity.gridFragement).commitAllowingStateLoss();
                    try {
                        // Reapplying the choose bar's items keeps check marks on photos already
                        // picked from other folders. A failure here is printed and leaves the grid
                        // unmarked.
                        List choosedMeidiaItem = multiActivity.chooseBarView.getMediaItem();
                        multiActivity.gridFragement.setSelectedItems(choosedMeidiaItem);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                String title = multiActivity.adapter.getBucketName(position);
                multiActivity.tx_title.setText(title);
                multiActivity.container_list.setVisibility(View.GONE);
                // The arrow returns to its pointing-down form because the folder list is now
                // hidden.
                multiActivity.iv_title.setImageDrawable(multiActivity.getResources().getDrawable(R.drawable.drop_down));
                return;
            }
            default: {
                SinglePhotoSelectorActivity singleActivity = (SinglePhotoSelectorActivity) activity;
                // With no folder data loaded yet, the tap is redirected to a click on the top
                // title bar instead of reading buckets.
                if (singleActivity.adapter == null) {
                    singleActivity.findViewById(R.id.top_title_layout).performClick();
                    return;
                }
                List list = (List) singleActivity.adapter.buckets.get(position);
                if (list != null && list.size() > 0 && !((ImageMediaItem) list.get(0)).isVideo) {
                    ImageMediaItem cameraItem = new ImageMediaItem();
                    cameraItem.isVideo = true;
                    list.add(0, cameraItem);
                }
                if (singleActivity.firstImageIsCamera && list.size() > 0 && !((ImageMediaItem) list.get(0)).isVideo) {
                    ImageMediaItem cameraItem = new ImageMediaItem();
                    cameraItem.isVideo = true;
                    list.add(0, cameraItem);
                }
                // The remembered position is what the folder-list toggle later uses to restore the
                // title when the list is closed.
                singleActivity.mSelectPostion = position;
                PhotoGridFragment gridFragement = singleActivity.gridFragement;
                if (gridFragement == null) {
                    // A third of the screen width, e.g. 1080 px gives 360.
                    singleActivity.gridFragement = PhotoGridFragment.newInstance(DisplayUtil.getScreenWidth(singleActivity) / 3);
                    singleActivity.gridFragement.setSpacing(singleActivity.GridColumnSpacingPix, singleActivity.GridRowSpacingPix);
                    singleActivity.gridFragement.setColumnCount(singleActivity.GridColumnCnt);
                    PhotoGridFragment fragment = singleActivity.gridFragement;
                    // Set before the items are bound so the cells are built in single-choice mode.
                    fragment.singleChoice = true;
                    fragment.listener = singleActivity;
                    fragment.callback = singleActivity;
                    fragment.setMediaItems(list);
                    FragmentManager supportFragmentManager = singleActivity.getSupportFragmentManager();
                    supportFragmentManager.getClass();
                    supportFragmentManager.beginTransaction().add(R.id.container, singleActivity.gridFragement).commitAllowingStateLoss();
                } else {
                    gridFragement.clearBitmapMemory();
                    PhotoGridFragment fragment = singleActivity.gridFragement;
                    fragment.listener = singleActivity;
                    fragment.setMediaItems(list);
                    FragmentManager supportFragmentManager = singleActivity.getSupportFragmentManager();
                    supportFragmentManager.getClass();
                    supportFragmentManager.beginTransaction().show(singleActivity.gridFragement).commitAllowingStateLoss();
                }
                String title = singleActivity.adapter.getBucketName(position);
                singleActivity.tx_title.setText(title);
                // The list is hidden with the disappear animation rather than at once;
                // PhotoAnimationEndListener with this handler and mode 1 handles its end.
                Animation animation = AnimationUtils.loadAnimation(singleActivity, R.anim.disappear);
                singleActivity.mListView.startAnimation(animation);
                animation.setAnimationListener(new PhotoAnimationEndListener(this, 1));
            }
        }
    }
}
