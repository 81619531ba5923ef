/*
 * Shows a swipeable stack of five cut-out effect cards taken from one group around the tapped
 * item, with a blurred copy of the top card's image as the background and its name and description
 * below. Swiping through the stack, handled by ItemTouchHelper with CEffectCallback, changes
 * mCutEffectRes, the card that every button and the progress logic act on. Tapping apply opens the
 * photo selector if the card's content already exists; otherwise it adds an entry to
 * downloadedList and posts fakeRunnable. That runnable ticks the bar to 80, then calls CutRes.save
 * and maps the save's progress onto 80 to 100. The progress bar's visibility is the shared signal
 * that a save is shown: back, the back button and the runnable all check it.
 */
package com.miribex.instaboxsnap.cutout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;


import com.miribex.instaboxsnap.cutout.card.CEffectCallback;
import com.miribex.instaboxsnap.cutout.card.CEffectConfig;
import com.miribex.instaboxsnap.cutout.card.OverLayCardLayoutManager;
import com.miribex.instaboxsnap.cutout.util.CutCutoutEffectLibData;
import com.miribex.instaboxsnap.cutout.util.UmengPointUtils;
import com.miribex.instaboxsnap.photoseletor.BsCutPhotoSelectorActivity;
import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.activity.FullSizeScreenActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;


import org.obvivex.instafilter.filter.cpu.normal.FastBlurFilter;

import share.ShareHelper;

public class CutEffectSlideActivity extends FullSizeScreenActivity implements View.OnClickListener {
    ItemTouchHelper itemTouchHelper;
    /**
     * The five cards in the order onCreate builds them; the last one is the tapped item and the
     * card first selected by initData.
     */
    List<CutRes> effectList = new ArrayList<>();
    private RecyclerView ry_content;
    private CutSlideAdapter mAdapter;
    private TextView item_name;
    private TextView item_descrip;
    private TextView item_apply;
    private View ivBack;
    private View ivSave;

    private Bitmap blurBg;
    private ImageView bg_blur;

    /**
     * The card on top of the stack; apply, back and fakeRunnable all look up their entry by this
     * value.
     */
    private CutRes mCutEffectRes;
    /**
     * Hiding this bar stops fakeRunnable from posting itself again, so setting it to GONE is also
     * how ticking is cancelled.
     */
    private ProgressBar progressBar;
    /**
     * One entry per card with a pending save, found by contains(). Being copy-on-write, the loop
     * in contains() walks a snapshot even if a save callback removes an entry meanwhile.
     */
    private CopyOnWriteArrayList<CutResWithProgress> downloadedList = new CopyOnWriteArrayList();
    private String from = "list";


    /**
     * Created while the activity is constructed on the main thread, so the runnable and its view
     * updates run on the UI thread.
     */
    private Handler fakeHandler = new Handler();
    // Advances the progress bar up to 80%, then saves the resource and maps the save progress onto the rest.
    private Runnable fakeRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                // No entry means the current card has nothing pending, for example after onStop
                // cleared the list, so ticking ends without rescheduling.
                final CutResWithProgress fl = contains(mCutEffectRes);
                if (fl == null) {
                    return;
                }
                final int p = progressBar.getProgress();
                // At 80 with no save started, saving is set first so later ticks cannot start a
                // second save; the runnable is not reposted here, so from now on the bar moves
                // only through the save callbacks.
                if (p >= 80 && p < 100 && !fl.saving) {
                    fl.saving = true;
                    fl.cutRes.save(CutEffectSlideActivity.this, new CutRes.StoreCallback() {
                        @Override
                        public void down(CutRes res) {
                            if (downloadedList == null) {
                                return;
                            }

                            if (res != null) {
                                downloadedList.remove(fl);
                            }

                            if (downloadedList.size() == 0) {
                                Intent intent = new Intent(CutEffectSlideActivity.this, BsCutPhotoSelectorActivity.class);
                                intent.putExtra("effect_res", res);
                                startActivity(intent);

                            }
                            if (item_apply != null) {
                                item_apply.setBackgroundResource(R.drawable.cut_apply_icon);
                            }
                            int currentProgress = progressBar.getProgress();
                            // The bar is hidden only if it has reached the save phase; the apply
                            // icon is switched to its ready state either way.
                            if (progressBar != null && currentProgress >= 80) {
                                progressBar.setVisibility(View.GONE);
                            }
                            fakeHandler.removeCallbacks(fakeRunnable);
                            fl.reset();
                        }

                        @Override
                        public void error(CutRes res) {
                            if (downloadedList == null) {
                                return;
                            }
                            if (res != null) {
                                downloadedList.remove(fl);
                            }
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            fakeHandler.removeCallbacks(fakeRunnable);
                            fl.reset();
                        }

                        @Override
                        public void progress(int cur, int total) {
                            try {
                                if (progressBar != null && progressBar.getProgress() >= 80) {
                                    // Maps save progress onto the last fifth of the bar: cur 50 of
                                    // total 200 gives 80 + 0.25 * 20 = 85, and cur equal to total
                                    // gives 100.
                                    int p = (int) (80 + ((float) cur / total) * 20);
                                    progressBar.setProgress(p);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    if (p < 80) {
                        // One step per 20 ms, so going from 0 to 80 takes about 1.6 seconds. The
                        // value is also stored in the entry so that reselecting the card resumes
                        // from it.
                        progressBar.setProgress(p + 1);
                        fakeHandler.postDelayed(fakeRunnable, 20);
                        fl.progress = p + 1;
                    } else if (!fl.saving) {
                        // This branch is reached at 100 with no save running. A running save keeps
                        // the bar for its own callbacks. The entry is reset but stays in the list.
                        progressBar.setVisibility(View.GONE);
                        fl.reset();
                    }
                }
            }
        }
    };

    /**
     * Linear search using CutRes.equals; returns the first matching entry or null.
     */
    private CutResWithProgress contains(CutRes r) {
        for (CutResWithProgress rw : downloadedList) {
            if (rw.cutRes.equals(r)) {
                return rw;
            }
        }
        return null;
    }

    /**
     * Needs the views found in onCreate and a non-empty effectList, since it reads the list's last
     * element; onCreate finishes before this if the list is empty.
     */
    public void initData() {
        ry_content.setLayoutManager(new OverLayCardLayoutManager());
        mAdapter = new CutSlideAdapter(this, effectList);
        ry_content.setAdapter(mAdapter);
        CEffectConfig.initConfig(CutEffectSlideActivity.this);

        // The callback gets the same list and adapter as the RecyclerView and reports the new top
        // card through onItemSelect.
        CEffectCallback callback = new CEffectCallback(ry_content, mAdapter, effectList);

        callback.setOnItemChange(new CEffectCallback.OnItemChange() {
            @Override
            public void onItemSelect(CutRes res) {
                mCutEffectRes = res;
                if (mCutEffectRes != null) {
                    if (mCutEffectRes.isContentExits(CutEffectSlideActivity.this)) {
                        item_apply.setBackgroundResource(R.drawable.cut_apply_icon);
                    } else {
                        item_apply.setBackgroundResource(R.drawable.cut_download_bg);
                    }
                    item_apply.setOnClickListener(CutEffectSlideActivity.this);

                    CutResWithProgress flc = findDownloadProgress(CutEffectSlideActivity.this, mCutEffectRes);
                    if (flc != null) {
                        if (progressBar != null) {
                            progressBar.setProgress(flc.progress);
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        fakeHandler.post(fakeRunnable);
                    } else {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }
                // 更换头图
                RequestBuilder<Bitmap> b = Glide.with(CutEffectSlideActivity.this).asBitmap();
                // The header image is loaded at 300x300 and blurred with radius 30 before being
                // shown as the background.
                b = b.load(mCutEffectRes.getImgUrl());
                b.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            // The previous blurred bitmap is recycled before the new one replaces
                            // it, so only one is kept alive.
                            if (blurBg != null && !blurBg.isRecycled()) {
                                blurBg.recycle();
                                blurBg = null;
                            }
                            blurBg = FastBlurFilter.blur(resource, 30, false);
                            if (blurBg != null && !blurBg.isRecycled()) {
                                bg_blur.setImageBitmap(blurBg);
                            }
                        }
                    }
                });

                item_name.setText("@ " + mCutEffectRes.getResName());

                item_descrip.setText(mCutEffectRes.getDesc());
            }
        });

        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(ry_content);


        // index 4 holds m.get(itemPos) in every branch of onCreate, so the tapped item starts
        // selected.
        mCutEffectRes = effectList.get(effectList.size() - 1);

        // 更换头图
        RequestBuilder<Bitmap> b = Glide.with(CutEffectSlideActivity.this).asBitmap();
        // Same load and blur as in onItemSelect, done here for the starting card.
        b = b.load(mCutEffectRes.getImgUrl());
        b.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (resource != null) {
                    if (blurBg != null && !blurBg.isRecycled()) {
                        blurBg.recycle();
                        blurBg = null;
                    }
                    blurBg = FastBlurFilter.blur(resource, 30, false);
                    if (blurBg != null && !blurBg.isRecycled()) {
                        bg_blur.setImageBitmap(blurBg);
                    }
                }
            }
        });
        item_name.setText("@ " + mCutEffectRes.getResName());

        item_descrip.setText(mCutEffectRes.getDesc());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cs_ivBack) {
            // While the bar shows, this button only hides it, which stops the ticking; unlike the
            // back callback, it leaves the entry in downloadedList.
            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            } else {
                onBackPressed();
            }
        } else if (id == R.id.cs_ivSave) {
            ShareHelper.share(CutEffectSlideActivity.this, getResources().getString(R.string.app_name), "Auto cut and change magic background  for your photo ! Free and useful . Download it with https://play.google.com/store/apps/details?id=" + getPackageName());
        } else if (id == R.id.cs_item_apply) {
            // A pending entry for this card makes the tap do nothing, so repeated taps cannot
            // queue a second save.
            CutResWithProgress flw = contains(mCutEffectRes);
            if (flw != null) {
                return;
            }
            if (mCutEffectRes != null) {
                if (mCutEffectRes.isContentExits(CutEffectSlideActivity.this)) {
                    try {
                        // The event call is wrapped so a failure there cannot block opening the
                        // selector.
                        UmengPointUtils.sendPasteApply(CutEffectSlideActivity.this, mCutEffectRes.getResName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(CutEffectSlideActivity.this, BsCutPhotoSelectorActivity.class);
                    intent.putExtra("effect_res", mCutEffectRes);
                    startActivity(intent);

                } else {
                    if (mCutEffectRes != null) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(0);

                        }
                        try {
                            UmengPointUtils.sendPasteDownload(CutEffectSlideActivity.this, mCutEffectRes.getResName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A new entry starts at 0 with no save running; posting the runnable
                        // starts the ticks toward 80.
                        CutResWithProgress fl = new CutResWithProgress();
                        fl.cutRes = mCutEffectRes;
                        fl.progress = 0;
                        fl.saving = false;
                        downloadedList.add(fl);
                        fakeHandler.post(fakeRunnable);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cutslide);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        try {
            int grouppos = intent.getIntExtra("group_pos", 0);
            int itemPos = intent.getIntExtra("list_pos", 0);
            from = intent.getStringExtra("from");
            // "group_pos" and "list_pos" default to 0 when missing.
            List<CutRes> m = CutCutoutEffectLibData.getInstance().getGroupEffects().get(grouppos).getMaterial();
            // Every branch puts the tapped item last and its neighbours before it. With 10 items,
            // position 5 gives [6,7,3,4,5], 9 gives [5,6,7,8,9] and 0 gives [1,2,3,4,0]. The
            // branches assume at least five items; an index error is swallowed below and leaves
            // the list short or empty.
            if (itemPos == m.size() - 1) {
                effectList.add(0, m.get(m.size() - 5));
                effectList.add(1, m.get(m.size() - 4));
                effectList.add(2, m.get(m.size() - 3));
                effectList.add(3, m.get(m.size() - 2));
                effectList.add(4, m.get(m.size() - 1));
            } else if (itemPos == m.size() - 2) {
                effectList.add(0, m.get(m.size() - 1));
                effectList.add(1, m.get(m.size() - 5));
                effectList.add(2, m.get(m.size() - 4));
                effectList.add(3, m.get(m.size() - 3));
                effectList.add(4, m.get(m.size() - 2));
            } else if (itemPos == 0) {
                effectList.add(0, m.get(1));
                effectList.add(1, m.get(2));
                effectList.add(2, m.get(3));
                effectList.add(3, m.get(4));
                effectList.add(4, m.get(0));
            } else if (itemPos == 1) {
                effectList.add(0, m.get(2));
                effectList.add(1, m.get(3));
                effectList.add(2, m.get(4));
                effectList.add(3, m.get(0));
                effectList.add(4, m.get(1));
            } else {
                effectList.add(0, m.get(itemPos + 1));
                effectList.add(1, m.get(itemPos + 2));
                effectList.add(2, m.get(itemPos - 2));
                effectList.add(3, m.get(itemPos - 1));
                effectList.add(4, m.get(itemPos));
            }
        } catch (Exception e) {
        }
        // An empty window ends the activity before any view setup that reads the list.
        if (effectList == null || effectList.size() <= 0) {
            finish();
            return;
        }
        bg_blur = findViewById(R.id.cs_bg_blur);
        ivBack = findViewById(R.id.cs_ivBack);
        ivSave = findViewById(R.id.cs_ivSave);
        ivBack.setOnClickListener(this);
        ivSave.setOnClickListener(this);

        ry_content = findViewById(R.id.cs_ry_content);

        item_name = findViewById(R.id.cs_item_name);
        item_descrip = findViewById(R.id.cs_item_descrip);
        item_apply = findViewById(R.id.cs_item_apply);
        progressBar = findViewById(R.id.effect_download_progress);

        // initData sets mCutEffectRes, which the apply button setup right below depends on.
        initData();
        if (mCutEffectRes != null) {
            if (mCutEffectRes.isContentExits(CutEffectSlideActivity.this)) {
                item_apply.setBackgroundResource(R.drawable.cut_apply_icon);
            } else {
                item_apply.setBackgroundResource(R.drawable.cut_download_bg);
            }
            item_apply.setOnClickListener(this);
        }

        try {
            new GPUImageNativeLibrary(); // its static block loads the native library
        } catch (Throwable e) {
        }

        // Records that the slide page was shown.
        UmengPointUtils.sendPastePageShow(this, "slide_show");


        //如果希望让在滑动返回的时候，执⾏行⾏其他操作的化，可以通过OnBackPressedCallback的handleOnBackPressed的方法执⾏行⾏其他操作。如果不不需要的话，可以直接调⽤用getOnBackPressedDispatcher().onBackPressed()回到之前的操作⻚页⾯面。
        getOnBackPressedDispatcher().addCallback(this,
                new OnBackPressedCallback(true
                ) {
                    @Override
                    public void handleOnBackPressed() {
                        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                            CutResWithProgress flc = findDownloadProgress(CutEffectSlideActivity.this, mCutEffectRes);
                            if (flc != null) {
                                downloadedList.remove(flc);
                            }
                        } else {
                            setEnabled(false);
                            getOnBackPressedDispatcher().onBackPressed();
                        }
                    }
                });

    }


    /**
     * Static entry point that does the same lookup as contains() on the given activity.
     */
    public static CutResWithProgress findDownloadProgress(CutEffectSlideActivity mDragPhotoActivity, CutRes cutEffectRes) {
        return mDragPhotoActivity.contains(cutEffectRes);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops queued ticks. The list is then set to null, and the save callbacks check for that
        // and return early.
        fakeHandler.removeCallbacks(fakeRunnable);
        downloadedList.clear();
        downloadedList = null;
    }

    /**
     * Pairs a card with its last shown progress and whether its save has started; reset() clears
     * both but keeps the card.
     */
    public class CutResWithProgress {
        CutRes cutRes;
        int progress;
        boolean saving;

        public void reset() {
            progress = 0;
            saving = false;
        }
    }

    @Deprecated
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen stops ticking and clears every pending entry, so after coming back no
        // card shows a bar and apply can start again.
        fakeHandler.removeCallbacks(fakeRunnable);
        downloadedList.clear();
    }
}
