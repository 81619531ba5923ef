/*
 * Runs the AI effect processing screen with ai_native and ai_reward ad managers, and routes to the
 * effect list, the photo picker or the share screen. On share, the bitmap is saved as a JPEG
 * through BitmapSaver under PICTURES with "SnapPic". The saved Uri is kept in mShareImageUri. The
 * share screen then opens with that Uri, the material and sItemType, and this screen finishes.
 * sItemType is read from the starting intent and forwarded on every navigation.
 */
package com.miribex.instaboxsnap.aibox;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.miribex.instaboxsnap.adlevelpart.LogEvent;
import com.miribex.instaboxsnap.event.BoxShuoSPointEvent;
import com.miribex.instaboxsnap.photoseletor.BsAiPhotoSelectorActivity;
import com.miribex.levelad.nativead.BoxNatvieAdManager;
import com.miribex.levelad.rewardad.RewardAdManager;
import com.miribex.statusBar.StatusBarColor;
import com.miribex.statusBar.StatusBarPosition;
import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.activity.ShareActivity;
import com.garnobex.ai.activity.MainProcessBeforeAdActivity;
import com.garnobex.ai.beans.AIEffectBeanMaterial;

import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;
import org.json.JSONObject;

import org.obvivex.sysutillib.bitmap.output.save.BitmapCropListener;
import org.obvivex.sysutillib.bitmap.output.save.BitmapSaver;

public class AIBoxProcessActivity extends MainProcessBeforeAdActivity {

    String mSSType;
    private Uri mShareImageUri;

    /**
     * Static setter so the save callback can write the Uri that jumpShareActivity later reads.
     */
    public static void setShareImageUri(AIBoxProcessActivity context, Uri uri) {
        context.mShareImageUri = uri;
    }

    @Override
    public BoxNatvieAdManager getNativeManger() {
        // Uses the application context so the native ad manager is not tied to this Activity.
        return BoxNatvieAdManager.getInstance(getApplicationContext(), "ai_native");
    }

    @Override
    public RewardAdManager getReWardAdManager() {
        return RewardAdManager.getInstance("ai_reward");
    }


    @Override
    public void jumpAIListActivity() {
        Intent intent = new Intent(this, AIBoxEffectListActivity.class);
        intent.putExtra("sItemType", mSSType);
        startActivity(intent);
    }

    @Override
    public void jumpPhotoSelectorActivity(AIEffectBeanMaterial material) {
        Intent intent = new Intent(this, BsAiPhotoSelectorActivity.class);
        // CLEAR_TOP brings an existing picker forward and removes the screens above it, and
        // finish() also closes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ai_material", material);
        intent.putExtra("AIBoxFirstOpenGallery", false);
        intent.putExtra("reselect", true);
        intent.putExtra("sItemType", mSSType);
        startActivity(intent);
        finish();
    }

    @Override
    public void topToShare(Bitmap bitmap) {
        super.topToShare(bitmap);
        // The save event is logged before the bitmap is written, so it is counted even if saving
        // fails.
        LogEvent.logFirebase(this, "ab_home_save", "functionname", "ai");
        BitmapSaver.saveBitmap(this, bitmap, SaveDIR.PICTURES, "SnapPic", Bitmap.CompressFormat.JPEG, new BitmapCropListener() {
            @Override
            public void onSaveDone(Uri imageUri) {
                // A null Uri leaves any earlier Uri in place; jumpShareActivity then uses that
                // earlier Uri, or returns if there is none.
                if (imageUri != null) {
                    setShareImageUri(AIBoxProcessActivity.this, imageUri);
                }
                jumpShareActivity();
            }

            // On a save error nothing happens: the user stays on this screen and the share screen
            // does not open.
            @Override
            public void onSavingException(Exception e) {
            }
        });
    }

    public void jumpShareActivity() {
        // Without a saved image there is nothing to share, so navigation is skipped.
        if (mShareImageUri == null) {
            return;
        }

        Intent mShareIntent = new Intent(this, ShareActivity.class);
        mShareIntent.putExtra("uri", mShareImageUri);
        mShareIntent.putExtra("isFromAIBox", true);
        // proceedingMaterial is inherited from the parent activity and passed along so the share
        // screen knows which effect was applied.
        mShareIntent.putExtra("ai_material", proceedingMaterial);
        mShareIntent.putExtra("from", "ai");
        mShareIntent.putExtra("sItemType", mSSType);
        startActivity(mShareIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarColor.setStatusBarCutOut(this);
        StatusBarColor.setNavigationBarsAppearance(this, false);
        StatusBarPosition.marginSystemAndNavigationBar(this, findViewById(R.id.main_ai_process_content));
        // If proceedingMaterial is still null after super.onCreate, the put calls throw and the
        // catch only prints the trace, so just the entry event is lost.
        mSSType = getIntent().getStringExtra("sItemType");
        try {
            JSONObject data = new JSONObject();
            data.put("action_Type", "mainEnter");
            data.put("material_group", proceedingMaterial.getGroup_name());
            data.put("material_name", proceedingMaterial.getName());
            BoxShuoSPointEvent.shuoEventPoint(this, mSSType, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Only delegates to the parent; there is no extra cleanup here.
        super.onDestroy();
    }
}
