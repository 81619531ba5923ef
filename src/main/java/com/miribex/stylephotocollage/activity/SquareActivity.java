/*
 * Extends the square editor screen with ads, analytics and a save-then-share step. onShareImpl
 * holds the finished bitmap, saves it as a JPEG into the pictures "SnapPic" folder, and on success
 * opens ShareActivity with the saved Uri; the bitmap is recycled in both the success and the
 * failure callback. The parent supplies the layout for a top banner through loadAdView, the loaded
 * banner is kept in mBannerAd, and its refresh follows onPause and onResume until onDestroy
 * destroys it. Interstitials are requested on entry and on back.
 */
package com.miribex.stylephotocollage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import org.obvivex.sysutillib.bitmap.output.save.BitmapCropListener;
import org.obvivex.sysutillib.bitmap.output.save.BitmapSaver;

import com.applovin.mediation.MaxAd;
import com.miribex.instaboxsnap.activity.SquareConfig;
import com.miribex.instaboxsnap.adlevelpart.AppIntAdManager;
import com.miribex.instaboxsnap.adlevelpart.LogEvent;
import com.miribex.instaboxsnap.event.BoxShuoSPointEvent;
import com.miribex.levelad.bannerad.BannerAdManager;
import com.miribex.levelad.bannerad.PicsJoinBannerAd;
import com.miribex.statusBar.StatusBarColor;
import com.miribex.statusBar.StatusBarPosition;
import com.miribex.styleinstaboxsnap.R;
import com.miribex.util.UseLogUtils;
import com.flurry.android.FlurryAgent;
import com.bramerel.suit.square.activity.SquarePicActivity;
import com.bramerel.suit.square.widget.sticker_online.SqaureStickerPoints;

import java.util.HashMap;

import org.obvivex.sysutillib.activity.ProcessDialogFragment;
import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;
import org.json.JSONObject;

public class SquareActivity extends SquarePicActivity {

    /**
     * Keeps the last Uri a save returned; a later save that reports a null Uri leaves the previous
     * value, or null, to be shared.
     */
    Uri shareFileUri = null;
    /**
     * Held only from onShareImpl until a save callback recycles it and clears the field through
     * clearShareBitmap.
     */
    private Bitmap shareBitmap;


    String mSSType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarColor.setStatusBarCutOut(this);
        StatusBarColor.setNavigationBarsAppearance(this, false);
        StatusBarPosition.marginSystemAndNavigationBar(this, findViewById(R.id.main_square_content));
        AppIntAdManager.showIntAdWithControl(this, "enter");
        initNative();
        UseLogUtils.logFirebase(this,"square_show");

        mSSType = getIntent().getStringExtra("sItemType");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action_Type","mainEnter");
            BoxShuoSPointEvent.shuoEventPoint(this, mSSType,jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void iniInstaTextView(String txt) {
        // The incoming text is discarded, so the parent always receives the fixed label.
        txt = "SnapPhoto";
        super.iniInstaTextView(txt);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner is destroyed and the field nulled so the onPause and onResume checks find
        // nothing after destruction.
        if(mBannerAd != null) {
            mBannerAd.destroy();
        }
        mBannerAd = null;

    }

    @Override
    public void onPause() {
        super.onPause();
        if(mBannerAd != null) {
            mBannerAd.stopAutoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first; banner refresh stopped in onPause restarts
        // here, and SquareConfig is initialized again each time.
        AppIntAdManager.loadIntAdWithControl(this);
        if(mBannerAd != null) {
            mBannerAd.startAutoRefresh();
        }

        SquareConfig.initConfig(getApplicationContext());
    }

    @Override
    public void showAdmobBack() {
        UseLogUtils.logFirebase(this,"square_back");

        AppIntAdManager.showIntAdWithControl(this, "back");
    }

    @Override
    public void loadAdView(final ViewGroup adlayout) {
        // Logs a Flurry event before the layout is shown; any exception from the banner request is
        // swallowed so the editor still opens.
        HashMap<String,String> testMap = new HashMap();
        testMap.put("square_top_event", "loadAd");
        FlurryAgent.logEvent("square_top_event",testMap);
        adlayout.setVisibility(View.VISIBLE);
        try {
            initBannerAd(adlayout);
        } catch (Exception e) {

        }
    }
    @Override
    public EADEnum getAdSetting() {
        return EADEnum.TOP;
    }

    /**
     * Clears the layout before each request; only showSucc stores the banner, and every other
     * callback is empty, so a failed or timed-out load leaves the layout visible but empty.
     */
    public void initBannerAd(ViewGroup adLayout) {
        if (adLayout == null)
            return;
        adLayout.removeAllViews();
        BannerAdManager.getInstance("editor_banner").showAd(this, 10000, adLayout, new BannerAdManager.OnBannerAdManagerShowAdListener() {
            @Override
            public void showSucc(PicsJoinBannerAd banner) {
                mBannerAd = banner;
            }
            @Override
            public void showFail(int error) {
            }
            @Override
            public void onAdTimeOut() {

            }
            @Override
            public void onAdClick() {
            }
            @Override
            public void onAdColse() {
            }
            @Override
            public void onAdDisplayed(PicsJoinBannerAd banner, MaxAd maxAd) {
            }
            @Override
            public void reloadAd() {
            }
        });
    }

    /**
     * Null until a banner is shown successfully, which is why each lifecycle method checks it
     * first.
     */
    PicsJoinBannerAd mBannerAd;

    @Override
    public boolean isBottomBarShowRemoveObject() {
        return false;
    }
    @Override
    public boolean isBottomBarShowTools() {
        return false;
    }

    /**
     * Static accessors that the anonymous save callback uses to read and clear this activity's
     * private bitmap.
     */
    public static Bitmap getShareBitmap(SquareActivity act) {
        return act.shareBitmap;
    }

    public static void clearShareBitmap(SquareActivity act) {
        act.shareBitmap = null;
    }

    /**
     * The bitmap handed in is recycled after the save finishes or fails, so the caller must not
     * use it afterwards; the progress dialog is shown before saving starts.
     */
    @Override
    public void onShareImpl(Bitmap bitmap) {
        showProcessDialog();
        shareBitmap = bitmap;

        UseLogUtils.logFirebase(this,"square_save");
        LogEvent.logFirebase(this,"ab_home_save", "functionname", "square");
        SqaureStickerPoints.stickerSaveOp(this);
        BitmapSaver.saveBitmap(this, shareBitmap, SaveDIR.PICTURES, "SnapPic", Bitmap.CompressFormat.JPEG, new BitmapCropListener() {
            @Override
            public void onSaveDone(Uri uri) {
                // A null Uri is ignored here, and shareWithUri still runs; ShareActivity finishes
                // at once when it gets no Uri.
                if (uri != null) {
                    shareFileUri = uri;
                }
                dismissProcessDialog();
                shareWithUri(shareFileUri);

                if (null != getShareBitmap(SquareActivity.this) && !getShareBitmap(SquareActivity.this).isRecycled()) {
                    getShareBitmap(SquareActivity.this).recycle();
                }
                clearShareBitmap(SquareActivity.this);
            }

            @Override
            public void onSavingException(Exception e) {
                // Only the failure path resets the inherited sharing flag; it also recycles the
                // bitmap and closes the dialog without opening ShareActivity.
                sharing = false;
                if (null != getShareBitmap(SquareActivity.this) && !getShareBitmap(SquareActivity.this).isRecycled()) {
                    getShareBitmap(SquareActivity.this).recycle();
                }

                clearShareBitmap(SquareActivity.this);

                dismissProcessDialog();
            }
        });

        com.applovin.impl.mediation.ads.e_2.logEventWithParam("square_top_event","share","square_top_event");

    }

    /**
     * Removes any existing progress dialog through a back-stack transaction, then shows a new one
     * with the ads text under the tag "process"; any exception, such as showing after the state is
     * saved, is swallowed.
     */
    public void showAdProcessDialog() {

        try {
            if (dlg != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(dlg);
                ft.addToBackStack(null);
                ft.commit();
                dlg = null;
            }
            if (dlg == null) {
                dlg = new ProcessDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("text", "Showing Ads \u2026......");
                dlg.setArguments(bundle);
            }
            dlg.show(getSupportFragmentManager(), "process");
        }catch (Exception e){

        }
    }

    /**
     * The extra keys must match what ShareActivity reads: "uri", "from" and "sItemType"; "from" is
     * fixed to "square".
     */
    public void shareWithUri(Uri uri) {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("uri", uri);
        intent.putExtra("from","square");
        intent.putExtra("sItemType",mSSType);
        startActivity(intent);
    }
}
