/*
 * Adapts the AI effect list screen: it uses the ai_reward reward ad, fits the layout to the system
 * bars and reports an entry event. Choosing an effect opens the photo picker. The sItemType extra
 * received at start goes on to the picker, so later screens report under the same type.
 */
package com.miribex.instaboxsnap.aibox;

import android.content.Intent;
import android.os.Bundle;

import com.miribex.instaboxsnap.event.BoxShuoSPointEvent;
import com.miribex.instaboxsnap.photoseletor.BsAiPhotoSelectorActivity;
import com.miribex.levelad.rewardad.RewardAdManager;
import com.miribex.statusBar.StatusBarColor;
import com.miribex.statusBar.StatusBarPosition;
import com.miribex.styleinstaboxsnap.R;
import com.garnobex.ai.activity.AIEffectListActivity;
import com.garnobex.ai.beans.AIEffectBeanMaterial;

import prefs.PrefsUtil;

import org.json.JSONObject;

public class AIBoxEffectListActivity extends AIEffectListActivity {
    String mSSType;

    @Override
    public RewardAdManager getRewardAdManager() {
        return RewardAdManager.getInstance("ai_reward");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarColor.setStatusBarCutOut(this);
        StatusBarColor.setNavigationBarsAppearance(this, false);
        StatusBarPosition.marginSystemAndNavigationBar(this, findViewById(R.id.main_ai_effect_layout));
        // May be null if the starting intent has no such extra; it is passed on unchanged.
        mSSType = getIntent().getStringExtra("sItemType");
        try {
            JSONObject data = new JSONObject();
            data.put("action_Type", "aiEffectList");
            BoxShuoSPointEvent.shuoEventPoint(this, mSSType, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void openGallery(AIEffectBeanMaterial material) {
        super.openGallery(material);
        Intent intent = new Intent(this, BsAiPhotoSelectorActivity.class);
        intent.putExtra("ai_material", material);
        // When the inherited first-open check passes and the material needs at least one face, the
        // material name is recorded under AIBoxGalleryTips and the picker is told this is the
        // first open; a failed write is ignored, and the flag is still sent.
        if (isAIBoxFirstOpenGallery(material) && material.getAi_face_num()>0) {
            try {
                PrefsUtil.putString(this, "AIBoxGalleryTips", material.getName(), "true");
            } catch (Exception e) {
            }
            intent.putExtra("AIBoxFirstOpenGallery", true);
        } else {
            intent.putExtra("AIBoxFirstOpenGallery", false);
        }
        // false marks a fresh selection; the process screen sends true when the user re-selects a
        // photo.
        intent.putExtra("reselect", false);
        intent.putExtra("sItemType", mSSType);

        startActivity(intent);
    }
}
