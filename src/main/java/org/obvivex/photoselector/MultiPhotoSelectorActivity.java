/*
 * Lets the user pick up to a limit of photos from the device's albums, or take one with the
 * camera, and hands the chosen URIs to a subclass through onSelectPicturesFinish. onCreate wires
 * the views and submits a loading task to ComponentContainer's executor. The static
 * onBucketsLoaded and toggleAlbumList receive the activity as an argument, so the album data is
 * pushed in from outside. Grid taps, bar deletions and camera results all end in the same steps:
 * update the choose bar, the "selected/max" label, the confirm button chosen by pageStyle, and the
 * grid's selection. chooseBarView is the one store of the current selection, and onDestroy
 * releases the bitmaps it and the grid hold.
 */
package org.obvivex.photoselector;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.album.AlbumGroups;
import app.album.ConfigLoader;
import app.adapter.BucketListAdapter;
import app.component.ComponentContainer;
import app.task2.StickerStoreTask;
import chooser.ChooseActionListener;
import listeners.ListScrollListener;
import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.photoselector.view.PhotoChooseBarView;
import org.obvivex.photoselector.view.PhotoChooseScrollView;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.obvivex.sysutillib.media.MediaItemRes;
import display.DisplayUtil;

/**
 * Abstract, so a subclass must supply onSelectPicturesFinish; everything else has a working
 * default.
 */
public abstract class MultiPhotoSelectorActivity extends FragmentActivityTemplate implements PhotoGridCallback, ChooseActionListener {
    /**
     * Request code used by onCameraClick and matched in onActivityResult; other request codes fall
     * through the switch untouched.
     */
    public static final int COLLAGE_CAMERA_WITH_DATA = 2;
    /**
     * Static, so it is shared by every instance; onCameraClick sets it to false and nothing in
     * this class sets it back to true.
     */
    public static boolean mAppopenAdSwitch2 = true;
    PhotoChooseBarView chooseBarView;
    /**
     * Stays null until onBucketsLoaded builds the fragment, which is why every setter checks it
     * before forwarding.
     */
    PhotoGridFragment gridFragement;

    /**
     * Three confirm buttons, one for each style handled in setConfigStyle; onCreate hides all of
     * them until something is selected.
     */
    Button btOK_1;
    Button btOK_2;
    ImageView btOK_3;

    TextView tx_middle;
    ImageView album_preview;
    TextView tx_title;
    ImageView iv_title;
    FrameLayout container_list;
    ListView listView1;
    LinearLayout top_title_layout;

    /**
     * Format string that receives the selected count and the limit, in that order, whenever
     * tx_middle is refreshed.
     */
    String confirm;
    String toastMax;
    ImageView btBack;
    View bt_remove;
    View bt_remove2;
    BucketListAdapter adapter;
    /**
     * Selection limit, 9 unless setMaxPickPhotos changes it; photoItemSelected refuses any tap
     * once the bar holds this many.
     */
    int max = 9;

    /**
     * Grid layout values are kept here so they can be applied when the fragment is created later;
     * onCreate sets both spacings to 3dp in pixels.
     */
    int GridColumnCnt = 4;
    int GridColumnSpacingPix = 0;
    int GridRowSpacingPix = 0;

    /**
     * Null until setConfigStyle is called; only "1", "2" and "3" change any view.
     */
    String pageStyle;// set the bottom style

    /**
     * Shown only while onDistanceTop reports a value above 2.
     */
    View at_top;

    /** Shows the photos of the first album in the grid, with a camera entry in front. */
    public static void onBucketsLoaded(MultiPhotoSelectorActivity activity, AlbumGroups buckets) {
        // A null result only shows the long "No picture!" toast and leaves the album list and grid
        // as they were.
        if (buckets != null) {
            activity.container_list.setVisibility(View.GONE);
            activity.iv_title.setImageDrawable(activity.getResources().getDrawable(R.drawable.drop_down));
            ArrayList list = buckets.getSortedAlbums();
            try {
                // An empty album list makes get(0) throw; the catch below turns that into the
                // short toast, and no grid is added.
                List firstBucket = (List) list.get(0);
                // The camera entry is an item flagged isVideo at index 0, which photoItemSelected
                // routes to the camera. The check stops a second entry from being inserted when
                // the first item already carries the flag.
                if (firstBucket.size() > 0 && !((ImageMediaItem) firstBucket.get(0)).isVideo) {
                    MediaItemRes cameraItem = new ImageMediaItem();
                    cameraItem.isVideo = true;
                    firstBucket.add(0, cameraItem);
                }
                // Thumbnail size is a quarter of the screen width whatever GridColumnCnt is, e.g.
                // 1080 px gives 270.
                activity.gridFragement = PhotoGridFragment.newInstance(DisplayUtil.getScreenWidth(activity) / 4);
                activity.gridFragement.setSpacing(activity.GridColumnSpacingPix, activity.GridRowSpacingPix);
                activity.gridFragement.setColumnCount(activity.GridColumnCnt);
                PhotoGridFragment fragment = activity.gridFragement;
                // The activity is both listener and callback, so taps and scroll distance come
                // back to the methods below.
                fragment.listener = activity;
                fragment.callback = activity;
                fragment.setMediaItems(firstBucket);
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.container, activity.gridFragement);
                // commitAllowingStateLoss lets the add go through even when the activity state was
                // already saved, at the cost of the fragment not being restored in that case.
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "No picture!", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        Toast.makeText(activity, "No picture!", Toast.LENGTH_LONG).show();
    }

    /** Opens the album list, or closes it when it is already shown. */
    public static void toggleAlbumList(MultiPhotoSelectorActivity activity, AlbumGroups buckets) {
        // GONE means the list is closed, so this branch opens it; with null buckets it stays
        // closed and nothing happens.
        if (activity.container_list.getVisibility() == View.GONE) {
            if (buckets != null) {
                activity.container_list.setVisibility(View.VISIBLE);
                activity.iv_title.setImageDrawable(activity.getResources().getDrawable(R.drawable.drop_up));
                ArrayList list = buckets.getSortedAlbums();
                Log.v("lb", String.valueOf(list.size()));
                // A new adapter is built on every open, replacing the one onDestroy would
                // otherwise clear.
                BucketListAdapter listAdapter = new BucketListAdapter(activity);
                activity.adapter = listAdapter;
                listAdapter.bucketNamer = buckets;
                listAdapter.buckets = list;
                activity.listView1.setAdapter(listAdapter);
                if (activity.listView1 != null) {
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.appear);
                    activity.listView1.startAnimation(animation);
                    animation.setAnimationListener(new ListAnimationListener(0));
                }
            }
            return;
        }
        // Closing hides the container at once and then starts the disappear animation through
        // hideDictionaryList.
        activity.container_list.setVisibility(View.GONE);
        activity.iv_title.setImageDrawable(activity.getResources().getDrawable(R.drawable.drop_down));
        activity.hideDictionaryList();
    }

    public Context getMyContext() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_ps_multi_selector);
        tx_middle = (TextView) this.findViewById(R.id.tx_middle);
        album_preview = (ImageView) this.findViewById(R.id.album_preview);
        album_preview.setOnClickListener(new AlbumPreviewClickListener(this));
        top_title_layout = (LinearLayout) this.findViewById(R.id.top_title_layout);
        top_title_layout.setOnClickListener(new TitleClickListener(this));
        at_top = this.findViewById(R.id.at_top);
        at_top.setOnClickListener(new AtTopClickListener(this));

        container_list = (FrameLayout) this.findViewById(R.id.container_list);
        listView1 = (ListView) this.findViewById(R.id.listView1);
        listView1.setOnScrollListener(new ListScrollListener());
        bt_remove = this.findViewById(R.id.bt_remove);
        bt_remove2 = this.findViewById(R.id.bt_remove2);
        bt_remove.setOnClickListener(new ClearChooseBarListener(this));
        bt_remove2.setOnClickListener(new ClearChooseBarListener(this));

        btOK_1 = (Button) this.findViewById(R.id.btOK_1);
        btOK_1.setVisibility(View.GONE);
        btOK_2 = (Button) this.findViewById(R.id.btOK_2);
        btOK_2.setVisibility(View.GONE);
        btOK_3 = (ImageView) this.findViewById(R.id.btOK_3);
        btOK_3.setVisibility(View.GONE);

        btOK_1.setOnClickListener(new ChooseDoneClickListener(this));
        btOK_2.setOnClickListener(new ChooseDoneClickListener(this));
        btOK_3.setOnClickListener(new ChooseDoneClickListener(this));

        confirm = getResources().getString(R.string.photo_selected);
        toastMax = getResources().getString(R.string.max_photo_selected);
        tx_middle.setText(String.format(confirm, 0, max));

        GridRowSpacingPix = GridColumnSpacingPix = DisplayUtil.dpToPx(this, 3.0f);

        ComponentContainer.init(this, new ConfigLoader());
        ComponentContainer container = ComponentContainer.instance;
        // Bucket loading runs on the container's executor; the result comes back through
        // DirLoadCallback.
        container.callback = new DirLoadCallback(this, 1);
        container.executor.submit(new StickerStoreTask(container, 6));

        tx_title = (TextView) this.findViewById(R.id.tx_title);
        iv_title = (ImageView) this.findViewById(R.id.iv_title);

        btBack = (ImageView) this.findViewById(R.id.btBack);
        btBack.setOnClickListener(new BackClickListener(this));

        chooseBarView = (PhotoChooseBarView) this.findViewById(R.id.photoChooseBarView1);
        chooseBarView.setOnChooseClickListener(this);

        listView1.setOnItemClickListener(new PhotoItemClickHandler(this, 0));
    }


    /**
     * Number of times the large photo preview has been shown.
     * The value is kept in the "BIT_PHOTO_COUNT" preferences.
     */
    public static int getTotalShowCount(Context ctx) {
        // Returns 0 when the counter has never been written.
        SharedPreferences preferences = ctx.getSharedPreferences("BIT_PHOTO_COUNT", Context.MODE_PRIVATE);
        return preferences.getInt("BIT_PHOTO_NUMBER", 0);
    }

    /**
     * Despite the name, this increments the stored count by one: it reads the value, adds one and
     * writes it back. commit writes synchronously.
     */
    public static void setTotalShowCount(Context ctx) {
        int count = getTotalShowCount(ctx);
        count = count + 1;
        SharedPreferences preferences = ctx.getSharedPreferences("BIT_PHOTO_COUNT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("BIT_PHOTO_NUMBER", count);
        editor.commit();
    }

    /**
     * Adds every non-null item and refreshes the label. It does not apply the max check,
     * setConfigStyle or the grid update that photoItemSelected performs.
     */
    public void ChooseBarViewAddMediaItem(List<ImageMediaItem> list) {
        if (chooseBarView != null) {
            for (int i = 0; i < list.size(); i++) {
                ImageMediaItem item = list.get(i);
                if (item != null) {
                    chooseBarView.addItem(item);
                }
            }
            if (tx_middle != null) {
                tx_middle.setText(String.format(confirm, chooseBarView.getItemCount(), max));
            }
        }
    }

    public void setMaxPickPhotos(int n){
        // The label is reset to 0 selected whatever the bar currently holds.
        tx_middle.setText(String.format(confirm, 0, n));
        chooseBarView.setMax(n);
        max = n;
    }

    /* Sets the image selector background from a color resource id */
    public void setSelectorColor(int color) {
        findViewById(R.id.topbar).setBackgroundColor(getResources().getColor(color));
        findViewById(R.id.listView1).setBackgroundColor(getResources().getColor(color));
        findViewById(R.id.middlelayout).setBackgroundColor(getResources().getColor(color));
        findViewById(R.id.photoChooseBarView1).setBackgroundColor(getResources().getColor(color));
        findViewById(R.id.layout_bottom).setBackgroundColor(getResources().getColor(color));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void ItemDelete(ImageMediaItem item) {
        // Called after the bar has removed an item, so the label, confirm button and grid marks
        // are recomputed from the bar's remaining items.
        tx_middle.setText(String.format(confirm, chooseBarView.getItemCount(), max));
        if (chooseBarView.getItemCount() >= 1)
            setConfigStyle(pageStyle, true);
        else
            setConfigStyle(pageStyle, false);
        List<ImageMediaItem> chosen = chooseBarView.getMediaItem();
        if (gridFragement != null)
            gridFragement.updateSelection(chosen);

    }

    @Override
    public void choosedClick(List<Uri> list, List<ImageMediaItem> mediaItemList) {
        // Only the URIs reach the subclass; mediaItemList is not passed on.
        onSelectPicturesFinish(list);
    }

    /**
     * Empty hook; onBackImpl calls it right after finish().
     */
    public void backEvent() {
    }

    public void nextEvent() {

    }

    public abstract void onSelectPicturesFinish(List<Uri> listUri);

    public List<Uri> getChoosedUris() {
        return chooseBarView.getChoosedUris();
    }

    /**
     * The guard avoids calling setConfigStyle with null, which would also clear pageStyle.
     */
    public void onNextShow(boolean show) {
        if (pageStyle != null) {
            setConfigStyle(pageStyle, show);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /** The user picks an item on the image selection page */
    @Override
    public void photoItemSelected(ImageMediaItem item, View view) {
        /* The camera entry opens the camera */
        if (item.isVideo) {
            // Camera entries are never added to the selection.
            onCameraClick();
            return;
        }
        /* Check the number of pictures already selected */
        if (chooseBarView.getItemCount() >= max) {
            Toast.makeText(MultiPhotoSelectorActivity.this, String.format(toastMax, max), Toast.LENGTH_SHORT).show();
            return;
        }
        /* Add the item to the bottom bar */
        chooseBarView.addItem(item);
        tx_middle.setText(String.format(confirm, chooseBarView.getItemCount(), max));

        /* Show the confirm button once something is selected */
        if (chooseBarView.getItemCount() >= 1)
            setConfigStyle(pageStyle, true);
        else
            setConfigStyle(pageStyle, false);
        List<ImageMediaItem> chosen = chooseBarView.getMediaItem();
        if (gridFragement != null)
            gridFragement.updateSelection(chosen);
    }

    /**
     * Set the collage page to load a style of confirmation buttons
     *
     * @param style Confirm button style (1 ~ 3)
     * @param show true-display, false-hidden
     */
    public void setConfigStyle(String style, boolean show) {
        // The style is stored before the null check, so passing null clears it and hides nothing.
        pageStyle = style;
        if (pageStyle == null) {
            return;
        }
        switch (pageStyle) {
            case "1":
                if (show) {
                    btOK_1.setVisibility(View.VISIBLE);
                } else {
                    btOK_1.setVisibility(View.GONE);
                }
                break;
            case "2":
                // Style "2" also moves the label 5dp from the left and swaps which remove button
                // is visible, each time it is applied.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tx_middle.getLayoutParams();
                layoutParams.leftMargin = DisplayUtil.dpToPx(this, 5.0f);
                bt_remove2.setVisibility(View.VISIBLE);
                bt_remove.setVisibility(View.GONE);
                if (show) {
                    btOK_2.setVisibility(View.VISIBLE);
                } else {
                    btOK_2.setVisibility(View.GONE);
                }
                break;
            case "3":
                // Style "3" lifts the scroll-to-top button 220dp above the bottom each time it is
                // applied.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) at_top.getLayoutParams();
                params.bottomMargin = DisplayUtil.dpToPx(this, 220.0f);
                if (show) {
                    btOK_3.setVisibility(View.VISIBLE);
                } else {
                    btOK_3.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns here, and the selection is left unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case COLLAGE_CAMERA_WITH_DATA:
                // The path comes from CameraOutput.imagePath rather than the result Intent, since
                // the capture was written to the output URI given at launch.
                if (!TextUtils.isEmpty(CameraOutput.imagePath)) {
                    File file = new File(CameraOutput.imagePath);
                    Uri uri = Uri.fromFile(file);
                    if (file.exists()) {
                        ImageMediaItem item = new ImageMediaItem();
                        item.uriString = CameraOutput.imagePath;
                        item.uri = uri;
                        item.isUriBased = true;
                        // Going through photoItemSelected means the max limit and UI refresh apply
                        // to photos taken with the camera too; no view is involved, so null is
                        // passed.
                        photoItemSelected(item, null);
                    } else {
                        showToast(this.getResources().getString(R.string.pic_not_exist));
                    }
                } else {
                    // With no recorded path, ToastRunnable is posted to the UI thread.
                    runOnUiThread(new ToastRunnable(this, 0));
                }
                break;
        }

    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        // Teardown order: adapter images, then grid bitmaps, then the bar's bitmaps; each field is
        // nulled so nothing reaches them after destruction.
        if (adapter != null) {
            adapter.clearImages();
        }
        adapter = null;
        if (gridFragement != null) {
            gridFragement.clearBitmapMemory();
        }
        gridFragement = null;
        if (chooseBarView != null) {
            PhotoChooseScrollView scrollView = chooseBarView.chooseScrollView;
            if (scrollView != null) {
                HashMap<View, Bitmap> views = scrollView.selectedItems;
                if (views != null) {
                    Set<Map.Entry<View, Bitmap>> set = views.entrySet();
                    for (Iterator<Map.Entry<View, Bitmap>> it = set.iterator(); it.hasNext(); ) {
                        Map.Entry<View, Bitmap> entry = it.next();
                        ((ImageButton) entry.getKey()).setImageBitmap(null);
                        Bitmap bitmap = entry.getValue();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    views.clear();
                }
                HashMap<String, Bitmap> itemsByPath = scrollView.itemsByPath;
                if (itemsByPath != null) {
                    // itemsByPath is only emptied; its bitmaps are not recycled here.
                    itemsByPath.clear();
                }
            }
            chooseBarView.chooseScrollView = null;
        }
        chooseBarView = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled; auto-repeat events go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackImpl();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    public void onBackImpl() {
        // Back closes the innermost layer first: the album list, then the large preview, and only
        // then the activity.
        if (container_list.getVisibility() == View.GONE) {
            if (album_preview.getVisibility() == View.GONE) {
                MultiPhotoSelectorActivity.this.finish();
                backEvent();
            } else {
                album_preview.setVisibility(View.GONE);
            }
        } else {
            // Closing from back hides the list without the disappear animation used by
            // toggleAlbumList.
            iv_title.setImageDrawable(getResources().getDrawable(R.drawable.drop_down));
            container_list.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBigPhotoView(ImageMediaItem item) {
        try {
            // item.title is appended as the last path segment of the external images content URI.
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.title);
            Glide.with(this).load(uri).apply(new RequestOptions().fitCenter()).into(album_preview);
            album_preview.setVisibility(View.VISIBLE);
            // The counter is incremented before it is read, so the first preview reads 1 and the
            // hint appears for the first three previews only.
            setTotalShowCount(MultiPhotoSelectorActivity.this);
            int showCount = getTotalShowCount(MultiPhotoSelectorActivity.this);
            if (showCount <= 3) {
                Toast.makeText(MultiPhotoSelectorActivity.this, "Click the picture return to the album", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any failure is printed and the preview state is left as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onDistanceTop(int value) {
        // Example: a value of 3 shows the button and 2 hides it.
        if (value > 2) {
            at_top.setVisibility(View.VISIBLE);
        } else {
            at_top.setVisibility(View.GONE);
        }
    }

    public void hideDictionaryList() {
        if (listView1 == null)
            return;
        Animation animation = AnimationUtils.loadAnimation(MultiPhotoSelectorActivity.this, R.anim.disappear);
        listView1.startAnimation(animation); // animate the album list out
        // The listener receives the activity so work can run once the disappear animation ends.
        animation.setAnimationListener(new HideListAnimationListener(MultiPhotoSelectorActivity.this, 0));
    }

    public void onCameraClick() {
        // The camera is offered only when external storage is mounted; otherwise a toast explains
        // why.
        if (android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mAppopenAdSwitch2 = false;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraOutput.getOutputUri(this));
            // Lets the camera app write to the output URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, COLLAGE_CAMERA_WITH_DATA);
        } else {
            showToast(this.getResources().getString(R.string.sd_not_exist));
        }
    }

    public void setGridViewColumnSpacing(int columnSpacing, int rowSpacing) {
        // Values are stored for a grid not yet built and forwarded to the current one if it
        // exists.
        this.GridColumnSpacingPix = columnSpacing;
        this.GridRowSpacingPix = rowSpacing;
        if (gridFragement != null) {
            gridFragement.setSpacing(columnSpacing, rowSpacing);
        }
    }

    public void setGridViewColumnCnt(int count) {
        // Same pattern as the spacing setter: stored for later and applied now when the grid
        // exists.
        this.GridColumnCnt = count;
        if (gridFragement != null) {
            gridFragement.setColumnCount(count);
        }
    }

    private boolean firstImageIsCamera=false;
    public void setFirstImageIsCamera(boolean firstIsCamera){
        this.firstImageIsCamera=firstIsCamera;
    }


}
