/*
 * Collage editing screen on CallogePicActivity that adds ads, saving with sharing, and an online
 * sticker bar. onCreate decides from AppConfig and the open count whether interstitials are loaded
 * for leaving and for after a save. confirmExit and the save callback then show the loaded ad when
 * their flag is set. onBitmapReady saves the rendered collage as a JPEG, opens ShareActivity with
 * the saved uri and frees the bitmap. showStickerBar adds a ViewStickerBarView pinned to the
 * bottom of rootLayout, and closeActiveBar and onDestroy remove and dispose it.
 */
package com.miribex.stylephotocollage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.miribex.instaboxsnap.activity.CallogePicActivity;
import com.miribex.instaboxsnap.ad.banner.BannerAd;
import com.miribex.instaboxsnap.ad.interstitial.InterstitialAdManager;
import com.miribex.instaboxsnap.util.PromptHelper;
import com.miribex.instaboxsnap.util.UsageStats;
import com.miribex.libcollage.widget.collage.ViewTemplateBottomBar;
import com.miribex.libsquare.SquareSaveHelper;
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
import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;
import org.obvivex.lib.bitmap.output.save.SaveDoneListener;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.lib.screen.ScreenInfoUtil;

public class CollageActivity extends CallogePicActivity {
    private ViewStickerBarView stickerBar2;
    BannerAd bannerAd;
    private int sessionIndex = 0;
    private boolean interstitialPending = false;
    /**
     * Holds the collage bitmap while the asynchronous save runs; both save callbacks recycle it
     * and clear the field.
     */
    Bitmap pendingBitmap;
    /**
     * Keeps the last non-null uri across saves, because a save that reports a null uri leaves the
     * earlier value in place.
     */
    Uri savedUri = null;
    /**
     * Set in loadTemplateInfo when the leave interstitial was requested. It gates showPhotoEditor
     * and stops hideUnusedBottomItems from setting up the ad a second time.
     */
    boolean backInterShown = false;
    /**
     * Set in hideUnusedBottomItems; it gates the interstitial shown in onSaveDone.
     */
    boolean saveInterShown = false;

    /**
     * Shows the leave interstitial only when it was requested in onCreate and has finished
     * loading; otherwise nothing happens.
     */
    private void showPhotoEditor() {
        if (backInterShown) {
            InterstitialAdManager interAdManager = InterstitialAdManager.getInstance(getApplicationContext());
            if (interAdManager != null && interAdManager.isLoaded()) {
                interAdManager.showAd();
            }
        }
    }

    private void loadBannerAd(ViewGroup containerLayout) {
        try {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            // The remote config JSON is handed to BannerAd unparsed; the banner is loaded, then
            // attached to the given container.
            String bannerConfigJson = remoteConfig.getString("banner_ad_control_json");

            bannerAd = new BannerAd(this, bannerConfigJson);

            // 加载广告
            bannerAd.load();

            bannerAd.addToContainer(containerLayout);

        } catch (Exception e) {
        }
    }

    // Loads the interstitial shown on leaving, when the remote config allows it
    protected void loadTemplateInfo() {
        // All three checks must pass: ads enabled, an open count of at least inter_first_show
        // (e.g. a threshold of 3 with 2 opens skips the ad), and the back_inter_rate rate check.
        if (AppConfig.isAdEnabled()
                && UsageStats.getOpenCount(this) >= AppConfig.getInt("inter_first_show")
                && AppConfig.checkRate("back_inter_rate", 100)) {
            // The flag is set before the ad unit list is checked, so it stays true even when the
            // list is empty and no ad loads.
            backInterShown = true;
            // The ad unit ids come from the backsave_inter_ads remote config string parsed as a
            // JSON array; a null or empty result means nothing is loaded.
            List<String> msglist = JSONObject.parseArray(FirebaseRemoteConfig.getInstance().getString("backsave_inter_ads"), String.class);
            if (msglist != null && msglist.size() > 0) {
                InterstitialAdManager.getInstance(getApplicationContext()).setAdUnits(msglist);
                InterstitialAdManager.getInstance(getApplicationContext()).loadAd();
            }
        }
    }

    // Loads the interstitial shown after saving, unless it is already loaded for leaving
    protected void hideUnusedBottomItems() {
        if (AppConfig.isAdEnabled()
                && UsageStats.getOpenCount(this) >= AppConfig.getInt("inter_first_show")
                && AppConfig.checkRate("save_inter_rate", 100)) {
            saveInterShown = true;
            // Both paths use the same InterstitialAdManager singleton and ad unit list, so when
            // the leave path has already loaded it, the ad is not loaded again.
            if (!backInterShown) {
                List<String> msglist = JSONObject.parseArray(FirebaseRemoteConfig.getInstance().getString("backsave_inter_ads"), String.class);
                if (msglist != null && msglist.size() > 0) {
                    InterstitialAdManager.getInstance(getApplicationContext()).setAdUnits(msglist);
                    InterstitialAdManager.getInstance(getApplicationContext()).loadAd();
                }
            }
        }
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        Map<String, String> eventParams = new HashMap<String, String>();
        eventParams.put("collage_top_event", "share");
        FlurryAgent.logEvent("collage_top_event", eventParams);

        // Kept in a field so the save callbacks can recycle it after the write finishes or fails.
        pendingBitmap = bitmap;
        SquareSaveHelper.beforeSave(this);
        BitmapSaver.save(this, pendingBitmap, SaveDIR.PICTURESAPPDIR,
                "SnapPic", Bitmap.CompressFormat.JPEG, new SaveDoneListener() {
                    @Override
                    public void onSaveDone(String fullpath, Uri uri) {
                        if (uri != null) {
                            savedUri = uri;
                        }
                        // onSaveFinished runs before the share screen opens and before the prompt
                        // and ad logic.
                        onSaveFinished();
                        if (savedUri != null) {
                            startShareActivity(savedUri);
                        }
                        // The share screen receives only the uri string, so the bitmap is no
                        // longer needed once the intent has been started.
                        if (pendingBitmap != null && !pendingBitmap.isRecycled()) {
                            pendingBitmap.recycle();
                            pendingBitmap = null;
                        }
                        pendingBitmap = null;
                        // Whether a prompt appeared is stored in the static
                        // PromptHelper.promptShown, based on the current save count.
                        PromptHelper.promptShown = PromptHelper.showPrompt(CollageActivity.this, UsageStats.getSaveCount(CollageActivity.this));
                        // Show the interstitial after saving unless a prompt was shown
                        if (saveInterShown) {
                            // The interstitial is skipped whenever a prompt was shown, so at most
                            // one of the two appears after a save.
                            if (!PromptHelper.promptShown) {
                                InterstitialAdManager interAdManager = InterstitialAdManager.getInstance(getApplicationContext());
                                if (interAdManager != null && interAdManager.isLoaded()) {
                                    interAdManager.showAd();
                                }
                            }
                        }
                    }

                    @Override
                    public void onSavingException(Exception ex) {
                        // On failure the inherited saving flag is reset and the bitmap freed, with
                        // no share screen, prompt or ad.
                        saving = false;
                        if (pendingBitmap != null && !pendingBitmap.isRecycled()) {
                            pendingBitmap.recycle();
                        }
                        pendingBitmap = null;
                        onSaveFinished();
                    }
                });
    }

    void startShareActivity(Uri uri) {
        Intent intent = new Intent(CollageActivity.this, ShareActivity.class);
        // ShareActivity receives the uri as a string under the uri key.
        intent.putExtra("uri", uri.toString());
        startActivity(intent);
    }

    @Override
    public boolean handleAdBanner(LinearLayout adContainer) {
        adContainer.setVisibility(View.VISIBLE);
        loadBannerAd(adContainer);
        return true;
    }

    @Override
    public EnumAd getAdType() {
        return EnumAd.TopAD;
    }

    @Override
    public boolean isLargeLayout() {
        // Returns AppConfig's useLargeLayout answer unchanged.
        if (AppConfig.useLargeLayout(this)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void closeActiveBar() {
        // The parent bar is closed first. The null check makes repeated calls harmless, and
        // showStickerBar calls this so that only one sticker bar is ever attached.
        super.closeActiveBar();
        if (stickerBar2 != null) {
            rootLayout.removeView(stickerBar2);
            stickerBar2.dispose();
            stickerBar2 = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // loadTemplateInfo must run before hideUnusedBottomItems, because the latter reads
        // backInterShown to avoid loading the same interstitial twice.
        super.onCreate(savedInstanceState);
        loadTemplateInfo();
        hideUnusedBottomItems();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is destroyed and any open sticker bar removed and disposed, so neither
        // outlives the activity.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (stickerBar2 != null) {
            rootLayout.removeView(stickerBar2);
            stickerBar2.dispose();
            stickerBar2 = null;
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

    @Override
    public void showStickerBar() {
        closeActiveBar();
        bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Sticker,
                true);
        // Marks bar mode and highlights the Sticker item in the bottom bar before the new bar is
        // attached.
        inBarMode = true;
        stickerBar2 = new ViewStickerBarView(this);

        stickerBar2.setOnStickerItemClickListener(new ViewStickerBarView.OnStickerItemClickListener() {

            @Override
            public void onClose() {
                closeActiveBar();
            }

            @Override
            public void onStickerItemClick(WBRes pkg, int index, String path) {
                // The cast requires the bar to deliver OnlineStickerRes items; any other WBRes
                // type would throw ClassCastException here.
                OnlineStickerRes lItem = (OnlineStickerRes) pkg;
                lItem.getImageBitmap(CollageActivity.this, new WBImageRes.OnResImageLoadListener() {
                    @Override
                    public void onImageLoadFail() {
                        Toast.makeText(CollageActivity.this,
                                "Resource Load faile !", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onImageLoadFinish(Bitmap bmp) {
                        // Caps the template at 10 stickers: with 9 present the new one is added as
                        // the tenth, and with 10 it is refused with a toast.
                        if (templateView.getStickerCount() >= 10) {
                            String toastMsg = CollageActivity.this
                                    .getResources().getString(
                                            com.miribex.libsquare.R.string.max_sticker_toast);
                            Toast.makeText(CollageActivity.this, toastMsg,
                                    Toast.LENGTH_LONG).show();
                        } else {
                            templateView.addSticker(bmp, path);
                        }
                    }
                });
            }

            @Override
            public void onMoreClick() {
                Intent intent = new Intent(CollageActivity.this,
                        LibMaterialsActivity.class);
                intent.putExtra("mode", 1);
                intent.putExtra("index", 0);
                startActivity(intent);
            }

            @Override
            public void onDownloadStart() {
                if (templateView != null) {
                    // Download callbacks post to templateView, so the animation change runs from
                    // the view's message queue rather than the calling thread.
                    templateView.post(new Runnable() {
                        @Override
                        public void run() {
                            showDownloadAnim();
                        }
                    });
                }

            }

            @Override
            public void onDownloadEnd() {
                if (templateView != null) {
                    templateView.post(new Runnable() {
                        @Override
                        public void run() {
                            hideDownloadAnim();
                        }
                    });
                }

            }

        });
        stickerBar2.setCleanLayoutState(new ViewStickerBarView.CleanLayoutStateListener() {
            @Override
            public void onCleanLayoutState(View layout) {
                // The bar's layout is registered as the clean view only when rootLayout is a
                // ConstRelativeLayout.
                if (rootLayout instanceof ConstRelativeLayout) {
                    ((ConstRelativeLayout) rootLayout).setCleanView(layout);
                }
            }
        });
        rootLayout.addView(stickerBar2);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerBar2
                .getLayoutParams();
        // The bar height comes from 270 passed through ScreenInfoUtil.dip2px and is applied
        // whether or not params already existed.
        int h = ScreenInfoUtil.dip2px(this, 270.0F);
        // Params are created only when the bar has none yet. The width is then overwritten with
        // the screen width in either case, and the bar is aligned to the parent's bottom.
        if (params == null) {
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, h);
        }
        params.width = ScreenInfoUtil.screenWidth(this);
        params.height = h;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        stickerBar2.setLayoutParams(params);
    }

    @Override
    public void confirmExit() {
        if (templateView != null) {
            // The download animation is hidden through a post on templateView, so the change goes
            // through the view's message queue.
            templateView.post(new Runnable() {
                @Override
                public void run() {
                    hideDownloadAnim();
                }
            });
        }
        // finish is requested only once, and the leave interstitial is tried afterwards.
        if (!isFinishing()) {
            finish();
        }
        showPhotoEditor();
    }

}
