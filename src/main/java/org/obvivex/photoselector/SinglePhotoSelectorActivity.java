/*
 * Lets the user pick one photo from a grid or take one with the camera, and hands the result to
 * four abstract hooks a subclass fills in. onCreate binds the title bar, album list and back
 * button to listener objects, then rebuilds the shared ComponentContainer and submits a load with
 * a DirLoadCallback as its callback. A grid pick arrives in photoItemSelected, and an item flagged
 * isVideo starts the camera instead. The camera path runs onCameraClick, then onActivityResult,
 * which reads the file path CameraOutput kept when it made the output Uri.
 */
package org.obvivex.photoselector;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import app.adapter.BucketListAdapter;
import app.album.ConfigLoader;
import app.component.ComponentContainer;
import app.task2.StickerStoreTask;
import display.DisplayUtil;
import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

/**
 * Picks one photo: a grid of the first album (a camera entry in front), a title that opens the
 * album list, and a back button. Subclasses get the picked or taken photo's Uri.
 */
public abstract class SinglePhotoSelectorActivity extends FragmentActivityTemplate implements PhotoGridCallback {
    /**
     * Request code for the camera intent; onActivityResult ignores results that come back under
     * any other code.
     */
    public static final int CAMERA_WITH_DATA = 2;

    public PhotoGridFragment gridFragement;
    public BucketListAdapter adapter;
    public ListView mListView;
    public ImageView selectDir;
    public TextView tx_title;
    public boolean isShowDirList = false;
    public boolean isShowHideDirIcon = false;
    public boolean firstImageIsCamera = false;
    public int mSelectPostion = 0;
    public int GridColumnCnt = 3;
    public int GridColumnSpacingPix = 0;
    public int GridRowSpacingPix = 0;

    public abstract void onSelectPictureException(String message);

    public abstract void onSelectPictureFinish(Uri uri);

    public abstract void onCameraTakePictureException(String message);

    public abstract void onCameraTakePictureFinish(Uri uri);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ps_single_selector);
        tx_title = (TextView) findViewById(R.id.tx_title);
        selectDir = (ImageView) findViewById(R.id.iv_title);
        mListView = (ListView) findViewById(R.id.listView1);
        mListView.setOnItemClickListener(new PhotoItemClickHandler(this, 1));
        findViewById(R.id.top_title_layout).setOnClickListener(new DirListToggleClickListener(this));
        findViewById(R.id.btBack).setOnClickListener(new SingleBackClickListener(this));
        // Column and row gaps are both 3 dp turned into pixels, so they stay equal; on a screen of
        // density 2 that is about 6 px.
        GridRowSpacingPix = GridColumnSpacingPix = DisplayUtil.dpToPx(this, 3.0f);

        ComponentContainer.init(this, new ConfigLoader());
        ComponentContainer container = ComponentContainer.instance;
        // The callback is assigned before the task is submitted, so it is already in place
        // whenever the executor runs the task.
        container.callback = new DirLoadCallback(this, 4);
        container.executor.submit(new StickerStoreTask(container, 6));
    }

    /** Shows or hides the arrow beside the title; without it, an open album list hides the title. */
    public void setDirListHideIconVisible(boolean visible) {
        isShowHideDirIcon = visible;
        selectDir.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setFirstImageIsCamera(boolean firstIsCamera) {
        firstImageIsCamera = firstIsCamera;
    }

    /**
     * Only starts the appear animation on the list; it changes no visibility flag itself.
     */
    public static void showDictionaryList(SinglePhotoSelectorActivity activity) {
        activity.mListView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.appear));
    }

    public void hideDictionaryList() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.disappear);
        mListView.startAnimation(animation);
        // The animation only advances on later frames, so a listener set right after starting it
        // still gets its end.
        animation.setAnimationListener(new HideListAnimationListener(this, 1));
    }

    /** Runs when the back button is tapped, before the activity finishes. */
    public void onBackEvent() {
        dismissProcessDialog();
    }

    @Override
    public void photoItemSelected(ImageMediaItem item, View view) {
        if (item.isVideo) {
            onCameraClick();
            return;
        }
        Uri uri = item.isUriBased ? Uri.parse(item.uriString) : Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.title);
        onSelectPictureFinish(uri);
    }

    /** Single choice has no big-view button, so nothing asks for a preview. */
    @Override
    public void onBigPhotoView(ImageMediaItem item) {
    }

    /** This screen has no back-to-top button. */
    @Override
    public void onDistanceTop(int distance) {
    }

    public void onCameraClick() {
        // Without mounted external storage no camera is started, and the exception hook gets the
        // sd_not_exist text.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraOutput.getOutputUri(this));
            // Lets the camera app write into the output Uri it was given.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } else {
            onCameraTakePictureException(getResources().getString(R.string.sd_not_exist));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || requestCode != CAMERA_WITH_DATA) {
            return;
        }
        // A RESULT_OK alone is not trusted: the path must be set and the file must exist, or the
        // exception hook gets the pic_not_exist text.
        if (!TextUtils.isEmpty(CameraOutput.imagePath) && new File(CameraOutput.imagePath).exists()) {
            onCameraTakePictureFinish(Uri.fromFile(new File(CameraOutput.imagePath)));
        } else {
            onCameraTakePictureException(getResources().getString(R.string.pic_not_exist));
        }
    }
}
