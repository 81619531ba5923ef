/*
 * Editor screen built on SquarePicActivity. It saves the finished picture as a JPEG and opens
 * ShareActivity with the saved uri, shows a top banner configured through Firebase Remote Config,
 * and attaches an online sticker bar when an overlay is dismissed. onCreate decides once whether
 * interstitials may appear on leaving the screen and after a save, and stores the results in
 * backAdEnabled and saveAdEnabled. It also prepares the exit dialog view that finishEditing shows
 * later. Both interstitial paths use the InterstitialAdManager singleton.
 */
package com.miribex.stylephotocollage.square;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.miribex.instaboxsnap.activity.SquarePicActivity;
import com.miribex.instaboxsnap.ad.banner.BannerAd;
import com.miribex.instaboxsnap.ad.interstitial.InterstitialAdManager;
import com.miribex.instaboxsnap.stats.SavePrompt;
import com.miribex.instaboxsnap.stats.UsageStats;
import com.miribex.libsquare.SaveTracker;
import com.miribex.stylephotocollage.activity.AdConfig;
import com.miribex.stylephotocollage.activity.ShareActivity;
import com.miribex.stylephotocollage.widget.ConstRelativeLayout;
import com.miribex.stylephotocollage.widget.material.LibMaterialsActivity;
import com.miribex.stylephotocollage.widget.sticker_online.OnlineStickerRes;
import com.miribex.stylephotocollage.widget.sticker_online.ViewStickerBarView;
import com.flurry.android.FlurryAgent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.obvivex.sysutillib.bitmap.output.save.BitmapSaver;
import org.obvivex.lib.bitmap.output.save.OnSaveListener;
import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.lib.screen.ScreenUtil;

public class SquareActivity extends SquarePicActivity {
    BannerAd bannerAd;
    /**
     * Holds the bitmap being saved so that either save callback can recycle it and clear the
     * reference.
     */
    private Bitmap currentBitmap;
    private ViewStickerBarView stickerBar;
    /**
     * The exit dialog content is inflated once in showScalePanel and reused by every finishEditing
     * call.
     */
    private View backAdView;
    private Dialog backAdDialog;

    boolean pendingAdFlag = false;
    /**
     * Holds the last non-null uri reported by a save. onSaveDone leaves it unchanged when the
     * saver reports null.
     */
    Uri savedUri = null;

    /**
     * Both flags start false and are set only during onCreate by the ad gating steps. They are
     * read when leaving the screen and after a save.
     */
    boolean backAdEnabled = false;
    boolean saveAdEnabled = false;

    /**
     * Reads the banner setup JSON from remote config key banner_ad_control_json, loads the ad and
     * places it in the container. Any exception is swallowed, so the editor still opens without a
     * banner.
     */
    private void loadBannerAd(ViewGroup adView) {
        try {
            FirebaseRemoteConfig gconfig = FirebaseRemoteConfig.getInstance();
            String content2 = gconfig.getString("banner_ad_control_json");
            bannerAd = new BannerAd(this, content2);
            bannerAd.loadAd();
            bannerAd.showIn(adView);
        } catch (Exception er) {

        }
    }

    /**
     * Shows the shared interstitial only when the back flag is set and the manager reports a
     * loaded ad. Otherwise nothing happens, and the caller goes on to finish the activity.
     */
    private void showTextPanel() {
        if (backAdEnabled) {
            InterstitialAdManager ad_interstitial_add_manger = InterstitialAdManager.getInstance(getApplicationContext());
            if (ad_interstitial_add_manger != null && ad_interstitial_add_manger.isLoaded())
                ad_interstitial_add_manger.show();
        }
    }

    /**
     * Shows progress, records the save with SaveTracker and writes the bitmap as a JPEG under the
     * app pictures directory. The listener then hides progress, recycles the bitmap and, on
     * success, opens sharing. The Flurry share event is logged here whether the save succeeds or
     * fails.
     */
    @Override
    public void setPictureBitmap(Bitmap bitmap) {
        showProgress();
        currentBitmap = bitmap;
        SaveTracker.onSave(this);
        BitmapSaver.saveBitmap(this, currentBitmap, SaveDIR.PICTURESAPPDIR,
                "SnapPic", Bitmap.CompressFormat.JPEG,
                new OnSaveListener() {
                    @Override
                    public void onSaveFailed(Exception e) {
                        // Clears the inherited saving flag. The bitmap is recycled only if it is
                        // not already recycled, so a second recycle is never attempted.
                        saving = false;

                        if (currentBitmap != null && !currentBitmap.isRecycled()) {
                            currentBitmap.recycle();
                        }
                        currentBitmap = null;
                        hideProgress();
                    }

                    @Override
                    public void onSaveDone(String path, Uri uri) {
                        if (uri != null) {
                            savedUri = uri;
                        }
                        hideProgress();

                        // If this save reports a null uri, a uri kept from an earlier save is
                        // shared instead. If there is none at all, no share screen opens.
                        if (savedUri != null) {
                            startShareActivity(savedUri);
                        }

                        if (currentBitmap != null && !currentBitmap.isRecycled()) {
                            currentBitmap.recycle();
                        }
                        currentBitmap = null;

                        // The save prompt decision is stored in SavePrompt.shown. The interstitial
                        // is skipped whenever the prompt was shown, so the two never appear for
                        // the same save.
                        int count = UsageStats.getSaveCount(SquareActivity.this);
                        SavePrompt.shown = SavePrompt.showIfNeeded(SquareActivity.this, count);
                        if (saveAdEnabled && !SavePrompt.shown) {
                            InterstitialAdManager ad_interstitial_add_manger = InterstitialAdManager.getInstance(getApplicationContext());
                            if (ad_interstitial_add_manger != null && ad_interstitial_add_manger.isLoaded())
                                ad_interstitial_add_manger.show();
                        }
                    }
                });
        Map<String, String> params = new HashMap<String, String>();
        params.put("square_top_event", "share");
        FlurryAgent.logEvent("square_top_event", params);
    }

    /**
     * The uri travels as a string extra named uri, so the receiver has to parse it back.
     */
    void startShareActivity(Uri uri) {
        Intent share = new Intent(this, ShareActivity.class);
        share.putExtra("uri", uri.toString());
        startActivity(share);
    }

    /**
     * Logs the loadAd event and makes the container visible before the banner is loaded into it.
     * The event is logged even if loading later fails inside loadBannerAd.
     */
    @Override
    protected void loadAdView(ViewGroup adContainer) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("square_top_event", "loadAd");
        FlurryAgent.logEvent("square_top_event", params);

        adContainer.setVisibility(View.VISIBLE);
        loadBannerAd(adContainer);
    }

    @Override
    protected EADEnum getAdPlacement() {
        return EADEnum.TOP;
    }

    /**
     * Besides the inherited reset, this removes the sticker bar from squareRoot, disposes it and
     * clears the field. When no bar is open, only the inherited reset runs.
     */
    @Override
    public void resetPanels() {
        super.resetPanels();
        if (stickerBar != null) {
            squareRoot.removeView(stickerBar);
            stickerBar.dispose();
            stickerBar = null;
        }
    }

    /**
     * Clears panels, then shrinks the image area to a 230dp bottom margin and a maximum height of
     * screen height minus 330dp. It refits the picture before sliding the bars up by barOffset and
     * attaching a new sticker bar.
     */
    @Override
    public void onOverlayDismissed() {
        resetPanels();
        hideEditBars();
        panelOpen = true;
        RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
        rllp.bottomMargin = ScreenUtil.dp2px(this, 230);
        viewMaxHeight = ScreenUtil.getScreenHeight(this) - ScreenUtil.dp2px(this, 330);
        fitPictureToView();

        animateBarsTranslation(0, -barOffset);

        stickerBar = new ViewStickerBarView(this);

        stickerBar.setOnStickerItemClickListener(new ViewStickerBarView.OnStickerItemClickListener() {
            @Override
            public void onClose() {
                resetPanels();
                // Reverses the earlier translation: the bars go from -barOffset back to 0 after
                // the bar is removed.
                animateBarsTranslation(-barOffset, 0);
            }

            // The cast below assumes the bar only supplies OnlineStickerRes items; any other WBRes
            // would throw ClassCastException.
            @Override
            public void onStickerItemClick(WBRes resource, int position, final String itemPath) {

                ((OnlineStickerRes) resource).getImageBitmap(SquareActivity.this, new WBImageRes.OnResImageLoadListener() {
                    @Override
                    public void onImageLoadFail() {
                        Toast.makeText(SquareActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onImageLoadFinish(Bitmap bitmap) {
                        // Stickers are capped at 10. With 10 already on the view, the toast is
                        // shown and the bitmap is dropped; with 9, it is added and the count
                        // becomes 10.
                        if (stickerView.getStickerCount() >= 10) {
                            String mreminder = getResources().getString(com.miribex.libsquare.R.string.max_sticker_toast);
                            Toast.makeText(SquareActivity.this, mreminder, Toast.LENGTH_LONG).show();
                            return;
                        }
                        stickerView.addSticker(bitmap, itemPath);
                    }
                });
            }

            @Override
            public void onMoreClick() {
                Intent openStoreIcon = new Intent(SquareActivity.this, LibMaterialsActivity.class);
                openStoreIcon.putExtra("mode", 1);
                openStoreIcon.putExtra("index", 0);
                startActivity(openStoreIcon);
            }

            @Override
            public void onDownloadEnd() {
                if (stickerView != null) {
                    // View.post runs the animation change on the UI thread, whatever thread the
                    // bar reports the download from.
                    stickerView.post(new Runnable() {
                        @Override
                        public void run() {
                            hideDownloadAnim();
                        }
                    });
                }
            }

            @Override
            public void onDownloadStart() {
                if (stickerView != null) {
                    stickerView.post(new Runnable() {
                        @Override
                        public void run() {
                            showDownloadAnim();
                        }
                    });
                }
            }
        });

        stickerBar.setCleanLayoutState(new ViewStickerBarView.CleanLayoutState() {
            @Override
            public void onCleanLayout(View v) {
                // Only a ConstRelativeLayout root receives the clean-state view; any other root
                // ignores the callback.
                if (squareRoot instanceof ConstRelativeLayout) {
                    ((ConstRelativeLayout) squareRoot).setCleanStateView(v);
                }
            }
        });
        squareRoot.addView(stickerBar);

        RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams) stickerBar.getLayoutParams();
        int layoutHeight = ScreenUtil.dp2px(this, 270);
        if (par == null) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            par = new RelativeLayout.LayoutParams(-1, -2);
        }
        par.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        slideInView(stickerBar, layoutHeight);
    }


    // --------------------Activity Lifecycle------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initTextTools must run before toggleStrawable, which reads backAdEnabled to avoid
        // requesting the same ads twice. showScalePanel prepares backAdView before any
        // finishEditing call can use it.
        super.onCreate(savedInstanceState);

        initTextTools();
        toggleStrawable();
        showScalePanel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner and any open sticker bar are released when the activity is destroyed.
        if (null != bannerAd) {
            bannerAd.destroy();
        }
        if (stickerBar != null) {
            stickerBar.dispose();
            stickerBar = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Shows the exit confirmation built from the reused backAdView. The view is first detached
     * from any earlier dialog, because a view can have only one parent and adding it again would
     * throw IllegalStateException.
     */
    @Override
    public void finishEditing() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        ViewGroup parent = (ViewGroup) backAdView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        builder.setView(backAdView);

        backAdDialog = builder.create();
        backAdDialog.show();
    }

    /**
     * Inflates the exit dialog view once and wires its buttons. Confirm dismisses the dialog,
     * shows the back interstitial if allowed and finishes the activity, while cancel only
     * dismisses. Inflation errors are printed and leave backAdView null.
     */
    protected void showScalePanel() {
        try {
            backAdView = View.inflate(this, com.miribex.styleinstaboxsnap.R.layout.dialog_back_ad_new, null);
            backAdView.findViewById(meltavik.best.libcamera.R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        backAdDialog.dismiss();
                        showTextPanel();
                        SquareActivity.this.finish();
                    } catch (Exception err) {
                        err.printStackTrace();
                        backAdDialog.dismiss();
                        showTextPanel();
                        SquareActivity.this.finish();
                    }
                }
            });
            backAdView.findViewById(meltavik.best.libcamera.R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (backAdDialog != null)
                        backAdDialog.dismiss();
                }
            });
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    /**
     * Decides on the interstitial shown when leaving the screen. Ads must be enabled, the active
     * day count must reach inter_first_show, and the back_inter_rate check must pass. For example,
     * 3 active days against an inter_first_show of 2 passes the day gate, while 1 against 2 does
     * not.
     */
    protected void initTextTools() {
        if (AdConfig.isAdEnabled()) {

            int activeDay = UsageStats.getActiveDays(this);
            int inter_first_show = AdConfig.getInt("inter_first_show");
            if (activeDay >= inter_first_show) {

                boolean showAd = AdConfig.isRateHit("back_inter_rate", 100);
                if (showAd) {
                    // The flag is set even when the remote id list is null or empty. In that case
                    // no request is made here, and showTextPanel shows an ad only if the manager
                    // already has one loaded.
                    backAdEnabled = true;
                    String content = FirebaseRemoteConfig.getInstance().getString("backsave_inter_ads");
                    List<String> idlist = JSONObject.parseArray(content, String.class);
                    if (idlist != null && idlist.size() > 0) {
                        InterstitialAdManager.getInstance(getApplicationContext()).setAdIds(idlist);
                        InterstitialAdManager.getInstance(getApplicationContext()).requestAd();
                    }
                }
            }
        }
    }

    /**
     * Applies the same gating to the after-save interstitial, using the save_inter_rate check. The
     * ad ids come from the same backsave_inter_ads key and go to the same singleton, so loading is
     * skipped when the back-ad path already did it.
     */
    protected void toggleStrawable() {
        if (AdConfig.isAdEnabled()) {
            int activeDay = UsageStats.getActiveDays(this);
            int inter_first_show = AdConfig.getInt("inter_first_show");
            if (activeDay >= inter_first_show) {
                boolean saveAd = AdConfig.isRateHit("save_inter_rate", 100);
                if (saveAd) {
                    saveAdEnabled = true;
                    if (!backAdEnabled) {
                        String content = FirebaseRemoteConfig.getInstance().getString("backsave_inter_ads");
                        List<String> idlist = JSONObject.parseArray(content, String.class);
                        if (idlist != null && idlist.size() > 0) {
                            InterstitialAdManager.getInstance(getApplicationContext()).setAdIds(idlist);
                            InterstitialAdManager.getInstance(getApplicationContext()).requestAd();
                        }
                    }
                }
            }
        }
    }
}
