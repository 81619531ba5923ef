/*
 * A collage editor screen built on CollagePicActivity that adds ad handling, saving and sharing, a
 * filter bar and adding more photos. On create it logs events, shows a banner and an entry
 * interstitial, and reads the item type from the intent. Sharing saves the bitmap as a JPEG, then
 * opens ShareActivity with the saved Uri and recycles the bitmap. Opening the filter bar shrinks
 * the screen and docks a filter view at the bottom of ly_sub_function; a chosen filter goes either
 * to one tlView image or to all of them. Adding photos opens a selector with request 111, and the
 * picked images are cropped off-thread, appended to mSrcBitmaps and laid out in a fresh template.
 * The banner's auto-refresh follows resume and pause, and the banner is destroyed with the
 * activity.
 */
package com.miribex.stylephotocollage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import filterres.FilterTypeRes;

import com.applovin.impl.mediation.ads.e_2;
import com.applovin.mediation.MaxAd;
import com.miribex.instaboxsnap.activity.SquareConfig;
import com.miribex.instaboxsnap.adlevelpart.AppIntAdManager;
import com.miribex.instaboxsnap.adlevelpart.IntAdConfig;
import com.miribex.instaboxsnap.adlevelpart.LogEvent;
import com.miribex.instaboxsnap.event.BoxShuoSPointEvent;
import com.miribex.instaboxsnap.photoseletor.CollageAddPhotoSelector;
import com.miribex.levelad.bannerad.BannerAdManager;
import com.miribex.levelad.bannerad.PicsJoinBannerAd;
import com.miribex.levelad.intad.InterAdManager;
import com.miribex.statusBar.StatusBarColor;
import com.miribex.statusBar.StatusBarPosition;
import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.Application.StylePhotoCollageApplication;
import com.miribex.util.UseLogUtils;
import com.flurry.android.FlurryAgent;
import com.bramerel.suit.collage.activity.CollagePicActivity;
import com.bramerel.suit.collage.bitmap.CollageAsyncBitmapsCrop;
import com.bramerel.suit.collage.collage.LibCollageView;
import com.bramerel.suit.collage.widget.sticker_online.CollageStickerPoints;
import com.bramerel.suit.collage.widget.template.TemplateManager;
import com.bramerel.suit.square.widget.filterbar.SquareUILidowFilterView;

import java.util.HashMap;
import java.util.List;

import org.obvivex.instafilter.filter.gpu.GPUFilterFactory;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;
import org.json.JSONObject;

import org.obvivex.sysutillib.bitmap.output.save.BitmapCropListener;
import org.obvivex.sysutillib.bitmap.output.save.BitmapSaver;

public class CollageNewActivity extends CollagePicActivity{

    /**
     * Stays null until the banner reports success, so the resume, pause and destroy handlers check
     * it before use.
     */
    PicsJoinBannerAd mBannerAd;
    ViewGroup ad_banner;
    /**
     * Clears the container first, so a repeated call does not leave an old banner view next to the
     * new one.
     */
    public void initBannerAd() {
        ad_banner = (ViewGroup) findViewById(R.id.ad_banner);
        ad_banner.removeAllViews();

        BannerAdManager.getInstance("editor_banner").showAd(this, 10000, ad_banner, new BannerAdManager.OnBannerAdManagerShowAdListener() {
            @Override
            public void showSucc(PicsJoinBannerAd ad) {
                // Only this callback keeps state; the stored ad is what the lifecycle methods
                // later refresh, pause and destroy. The other callbacks do nothing.
                mBannerAd=ad;
            }
            @Override
            public void onAdTimeOut() {
            }

            @Override
            public void showFail(int errorCode) {

            }
            @Override
            public void onAdDisplayed(PicsJoinBannerAd ad, MaxAd maxAdsource) {

            }
            @Override
            public void onAdColse() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void reloadAd() {

            }


        });
    }
     /**
      * Holds the last non-null Uri from a save; if a save reports null, the previous value (or
      * null) is what gets shared.
      */
     Uri shareFileUri = null;
     /**
      * Position of the last clicked filter; each new filter view opens at this position.
      */
     int mCurrentFilterPoss = 0;
     /**
      * Busy flag for filtering: set before a filter job starts and cleared in its completion
      * callback, so clicks during a job are ignored.
      */
     protected boolean filtering = false;
    /**
     * Last chosen filter resource; the filter bar's close handler clears it.
     */
    protected FilterTypeRes filterRes;

    /**
     * Item type from the launching intent's "sItemType" extra, sent on to the event point and to
     * ShareActivity.
     */
    String mSSType;
    Bitmap mShareBitmap;
    /**
     * True when the filter bar was opened with isBottom false; it decides between tlView.setFilter
     * for one image and setAllFilter for all.
     */
    protected boolean isShowSingleFilter = false;
    @Override
    public void onShareClick(Bitmap mShareBitmap) {
        // First-open users are logged under a separate event name with the same parameters.
        HashMap map0 = e_2.mapOf("collage_top_event", "share");
        if (StylePhotoCollageApplication.firstOpenUser) {
            FlurryAgent.logEvent("collage_top_event_new", map0);
        } else {
            FlurryAgent.logEvent("collage_top_event", map0);
        }
        LogEvent.logFirebase(this,"ab_home_save","functionname","collage");
        UseLogUtils.logFirebase(this,"collage_save");
        // Kept in a field so the save callbacks can recycle it once saving ends, whether it
        // succeeded or failed.
        this.mShareBitmap = mShareBitmap;
        CollageStickerPoints.stickerSaveOp(this);
        BitmapSaver.saveBitmap(this, this.mShareBitmap, SaveDIR.PICTURES, "SnapPic", Bitmap.CompressFormat.JPEG, new BitmapCropListener() {
            @Override
            public void onSaveDone(Uri selectedImage) {
                // A null Uri does not overwrite the field, so the earlier value is passed on to
                // shareWithUri.
                if (selectedImage != null) {
                    shareFileUri = selectedImage;
                }
                dismissProcessDialog();
                shareWithUri(shareFileUri);

                // The bitmap passed to onShareClick is recycled here, so the caller must not use
                // it after the save completes.
                if (CollageNewActivity.this.mShareBitmap != null && !CollageNewActivity.this.mShareBitmap.isRecycled()) {
                    CollageNewActivity.this.mShareBitmap.recycle();
                    CollageNewActivity.this.mShareBitmap = null;
                }
                CollageNewActivity.this.mShareBitmap = null;
            }

            @Override
            public void onSavingException(Exception exception) {
                // Resets the inherited sharing flag on failure so another share can be started; no
                // share screen opens on this path.
                sharing = false;
                if (CollageNewActivity.this.mShareBitmap != null && !CollageNewActivity.this.mShareBitmap.isRecycled()) {
                    CollageNewActivity.this.mShareBitmap.recycle();
                }
                CollageNewActivity.this.mShareBitmap = null;
                dismissProcessDialog();
            }
        });
    }

    /**
     * Opens ShareActivity with the Uri, which may be null, the fixed source "collage" and the item
     * type.
     */
    public void shareWithUri(Uri uri) {
        Intent shareIntent = new Intent(this, ShareActivity.class);
        shareIntent.putExtra("uri", uri);
        shareIntent.putExtra("from", "collage");
        shareIntent.putExtra("sItemType", mSSType);
        startActivity(shareIntent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarColor.setStatusBarCutOut(this);
        StatusBarColor.setNavigationBarsAppearance(this, false);
        StatusBarPosition.paddingSystemAndNavigationBar(this, findViewById(R.id.root_collage_layout));
        InstaTextView.setAppName("SnapPhoto");
        UseLogUtils.logFirebase(this,"collage_show");
        initBannerAd();
        AppIntAdManager.showIntAdWithControl(this,"enter");

         // Null when the intent has no such extra; the event point below is then sent with a null
         // type.
         mSSType= getIntent().getStringExtra("sItemType");
        // A failure while building or sending the event is printed and swallowed, so creating the
        // screen continues.
        try {
            JSONObject obj = new JSONObject();
            obj.put("action_Type", "mainEnter");
            BoxShuoSPointEvent.shuoEventPoint(this, mSSType, obj);
        } catch (Exception dfss) {
            dfss.printStackTrace();
        }


    }


    /**
     * The filter bar now attached to ly_sub_function; resetBottomBar removes it and sets it to
     * null.
     */
    private SquareUILidowFilterView mSingleFilterView;

    @Override
    public void onFilterItemClick(boolean isBottom) {
        resetBottomBar(isBottom);
        if(isBottom){
            isShowSingleFilter = false;
        }else{
            isShowSingleFilter  = true;
        }

        // Shrinks by animator_height; onFilterClose undoes this with the reversed arguments.
        screenResize(0, -animator_height);
        isBottomOperationViewShow = true;
        mSingleFilterView = new SquareUILidowFilterView(CollageNewActivity.this, mCurrentFilterPoss);
        mSingleFilterView.setOnSquareUiFilterToolBarViewListener(new SquareUILidowFilterView.onSquareUiFilterToolBarViewListener() {

            @Override
            public void onFilterClose() {
                // Closing clears the chosen filter and the mode, removes the bar through
                // resetBottomBar and gives back the screen height.
                filterRes = null;
                isShowSingleFilter = false;
                resetBottomBar();
                screenResize(-animator_height, 0);
            }

            @Override
            public void onFilterClick(WBRes vItem, int viewPos, int clickPos, String sC) {
                // Recorded before the busy check, so a click ignored during filtering still moves
                // the saved position.
                mCurrentFilterPoss = viewPos;
                if (!filtering) {
                    if (vItem instanceof FilterTypeRes) {
                        filtering = true;
                        // Both branches end with filterRes equal to the clicked item, whether it
                        // was null, different or the same.
                        if (filterRes == null) {
                            filterRes = (FilterTypeRes) vItem;
                        } else {
                            if (filterRes != null && filterRes != vItem) {
                                filterRes = (FilterTypeRes) vItem;
                            }
                        }
                        try {

                            if (isShowSingleFilter) {
                                showProcessDialog();
                                //第1步，选择效果
                                //第2步，给单个tlView添加滤镜;
                                GPUImageFilter filter = GPUFilterFactory.createFilterForType(CollageNewActivity.this, filterRes.getFilterType());
                                // Filters one image through tlView.setFilter; the completion
                                // callback hides the dialog and clears the busy flag.
                                tlView.setFilter(filter, new LibCollageView.OnAllFiltersChange() {
                                    @Override
                                    public void onCompleted() {
                                        dismissProcessDialog();
                                        filtering = false;
                                    }
                                });
                            } else {
                                //给多个view添加滤镜
                                showProcessDialog();
                                // A new FilterTypeRes that carries only the filter type is passed
                                // to setAllFilter in place of the clicked resource.
                                FilterTypeRes type = new FilterTypeRes();
                                type.setFilterType(filterRes.getFilterType());
                                tlView.setAllFilter(CollageNewActivity.this, type, 100, new LibCollageView.OnAllFiltersChange() {
                                    @Override
                                    public void onCompleted() {
                                        dismissProcessDialog();
                                        filtering = false;
                                    }
                                });
                            }

                        } catch (Exception ex) {
                            // An exception here is printed and not rethrown; the process dialog
                            // and busy flag are not reset on this path.
                            ex.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void onFilterCancel(WBRes vItem) {

            }
        });

        // Reuses the view's own layout params if it has any, otherwise full width and wrapped
        // height; bottom gravity pins the bar to the bottom of the frame.
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mSingleFilterView.getLayoutParams();
        if (param == null) {
            param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        param.gravity = Gravity.BOTTOM;
        // Adds the view only if it is not already a child, so it is never added twice.
        if (ly_sub_function.indexOfChild(mSingleFilterView) < 0) {
            ly_sub_function.addView(mSingleFilterView, param);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only RESULT_OK is handled here; a cancelled or failed result returns at once and
        // does not reach the superclass either.
        if (resultCode != RESULT_OK) return;
       // 111 is the request code used by onAddItemCLick; any other request code goes to the
       // superclass.
       if(requestCode==111){
           if (data != null) {
               try {
                   List<Uri> uris = data.getParcelableArrayListExtra("uris");
                   if (uris != null && uris.size() > 0) {
                       // Crop size is computed for the count after adding; for example 3 loaded
                       // plus 2 picked gives getCollageCropSize(5).
                       CollageAsyncBitmapsCrop.AsyncBitmapCropExecute(this, uris, getCollageCropSize(this.mSrcBitmaps.size() + uris.size()), new CollageAsyncBitmapsCrop.OnCollageBitmapCropListener() {
                           @Override
                           public void onBitmapCropStart() {
                               // Each crop callback posts its work to the UI thread, since the
                               // dialog and views must only be touched there.
                               runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       showProcessDialog();
                                   }
                               });
                           }

                           @Override
                           public void onBitmapCropSuccess(final List<Bitmap> bmps) {
                               runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       if (bmps != null && bmps.size() >= 1) {
                                           // The new bitmaps are appended, and a TemplateManager
                                           // is rebuilt for the new total with its first template
                                           // used; the view then gets the image count, style and
                                           // sizes, rotation 0 and the full list.
                                           mSrcBitmaps.addAll(bmps);
                                           mtlManager = new TemplateManager(CollageNewActivity.this, mSrcBitmaps.size());
                                           mTlRes = mtlManager.getRes(0);
                                           if (mTlRes != null && mSrcBitmaps.size() > 0) {
                                               tlView.imagecount = mSrcBitmaps.size();
                                               tlView.updateCollageStyle(mTlRes, viewHeight, containerWidth);
                                               tlView.setRotationDegree(0);
                                               tlView.setCollageImages(mSrcBitmaps, true);
                                           }
                                           dismissProcessDialog();
                                       } else {
                                           // An empty or null result only hides the dialog; the
                                           // collage stays as it was.
                                           dismissProcessDialog();
                                       }
                                   }
                               });
                           }

                           @Override
                           public void onBitmapCriopFaile() {
                               runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       dismissProcessDialog();
                                   }
                               });

                           }
                       });
                       // Returns once the crop has started. With null data, no uris or a caught
                       // exception, the method just ends without calling the superclass.
                       return;
                   }
               }catch (Exception e){


               }
           }

       }else{
           // Result codes other than 111 are passed to the superclass.
           super.onActivityResult(requestCode,resultCode,data);}
    }
    @Override
    public void onAddItemCLick() {
        // 判断总数量
        if (mSrcBitmaps == null || mSrcBitmaps.size() <= 0)
            return;
        // The limit is 20 photos; with exactly 20 a toast is shown and the selector is not opened.
        if (mSrcBitmaps.size() == 20) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CollageNewActivity.this, "you can add maximum 20 photos", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        Intent videoCollageIntent = new Intent(this, CollageAddPhotoSelector.class);
        // The selector gets the number of free slots; with 17 loaded, add_size is 3. Its result
        // comes back to onActivityResult with request 111.
        videoCollageIntent.putExtra("add_size", 20 - mSrcBitmaps.size());
        startActivityForResult(videoCollageIntent, 111);
    }


    @Override
    public void resetBottomBar() {
        // Runs the superclass reset first, then detaches this class's own filter bar, if one is
        // shown.
        super.resetBottomBar();
        if (mSingleFilterView != null) {
            ly_sub_function.removeView(mSingleFilterView);
            mSingleFilterView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume loads an interstitial, restarts banner auto-refresh if a banner was shown,
        // and reinitialises SquareConfig with the application context.
        AppIntAdManager.loadIntAdWithControl(this);
        if(mBannerAd!=null){
            mBannerAd.startAutoRefresh();
        }
        SquareConfig.initConfig(getApplicationContext());

    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner refresh stops while the screen is paused and starts again in onResume.
        if(mBannerAd!=null){
            mBannerAd.stopAutoRefresh();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the banner after the superclass teardown and drops the reference, so later
        // lifecycle checks see null.
        if(mBannerAd!=null){
            mBannerAd.destroy();
        }
        mBannerAd=null;

    }
    @Override
    public void showBackIner() {
        AppIntAdManager.showIntAdWithControl(this,"back");
    }

    /**
     * Only showSucc does any work: it updates the stored show time and daily count, then loads the
     * next "base_intad" interstitial if the config allows.
     */
    private InterAdManager.OnIntAdManagerShowAdListener interShowListenr = new InterAdManager.OnIntAdManagerShowAdListener() {
        @Override
        public void reloadAd() {

        }

        @Override
        public void showFail(int errorCode) {

        }

        @Override
        public void showSucc() {

            // Any exception while updating the counters or loading the next ad is swallowed, so a
            // failure here does not affect the shown ad.
            try {
                IntAdConfig.getInstance(CollageNewActivity.this).setupShowTimes();
                IntAdConfig.getInstance(CollageNewActivity.this).setupTodayShowCount();
                if (IntAdConfig.getInstance(CollageNewActivity.this).isLoadInterAd()) {
                    InterAdManager.getInstace("base_intad").loadAd(CollageNewActivity.this, null);
                }
            } catch (Exception e) {

            }


        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdColse() {

        }

        @Override
        public void onAdTimeOut() {

        }
    };
}
