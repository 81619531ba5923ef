/*
 * Fills in the camera template with its cache name and the selector, setting, preview and share
 * screens it should open. On creation it reports a mainEnter action tagged with the entry type
 * taken from the launching intent.
 */
package com.miribex.stylephotocollage.activity.camera;

import android.os.Bundle;

import meltavik.best.libcamera.activity.TemplateCameraActivity;

import com.miribex.instaboxsnap.event.BoxShuoSPointEvent;
import com.miribex.stylephotocollage.activity.ShareActivity;

import org.json.JSONObject;

public class CameraActivity extends TemplateCameraActivity {
    /**
     * 系统入口
     */
    String mSSType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //系统入口
        mSSType = getIntent().getStringExtra("sItemType");
        try {
            JSONObject jso = new JSONObject();
            jso.put("action_Type", "mainEnter");
            BoxShuoSPointEvent.shuoEventPoint(this, mSSType, jso);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getOriCacheName() {
        return "camera_ori_img";
    }


    @Override
    public Class getCameraPhotoSelectorActivity() {
        return CameraPhotoSelectorActivity.class;
    }

    @Override
    public Class getCameraSettingActivity() {
        return SettingActivity.class;
    }

    @Override
    public Class getPreviewActivity() {
        return PreviewActivity.class;
    }

    @Override
    public Class getCameraShareActivity() {
        return ShareActivity.class;
    }
}
