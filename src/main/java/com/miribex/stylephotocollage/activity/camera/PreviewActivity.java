/*
 * Connects the preview template to SquareActivity for editing and ShareActivity for sharing, and
 * handles saving. On save it shows a progress dialog, writes the bitmap as a JPEG into the
 * SysConfig.SaveDir folder under pictures, then opens ShareActivity with the saved Uri. Entry is
 * reported with the fixed type "camera", which is also passed on to ShareActivity.
 */
package com.miribex.stylephotocollage.activity.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import meltavik.best.libcamera.activity.TemplatePreviewActivity;

import com.miribex.instaboxsnap.event.BoxShuoSPointEvent;
import com.miribex.stylephotocollage.activity.ShareActivity;
import com.miribex.stylephotocollage.activity.SquareActivity;
import com.miribex.stylephotocollage.activity.SysConfig;

import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;
import org.json.JSONObject;

import org.obvivex.sysutillib.bitmap.output.save.BitmapCropListener;
import org.obvivex.sysutillib.bitmap.output.save.BitmapSaver;

public class PreviewActivity extends TemplatePreviewActivity{
    String mSSType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the camera screen, the entry type here is fixed rather than read from the intent.
        mSSType = "camera";
        try {
            JSONObject jso = new JSONObject();
            jso.put("action_Type", "mainEnter");
            BoxShuoSPointEvent.shuoEventPoint(this, mSSType, jso);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Class getEditorClass() {
        return SquareActivity.class;
    }

    @Override
    public Class getShareClass() {
        return ShareActivity.class;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keeps the saved bitmap until the save callback, so onSaveDone can recycle it.
     */
    Bitmap shareBitmap = null;

    @Override
    public void onSaveClicked(Bitmap bitmap) {
        showProcessDialog();
        shareBitmap = bitmap;
        BitmapSaver.saveBitmap(PreviewActivity.this, bitmap, SaveDIR.PICTURES, SysConfig.SaveDir,
                Bitmap.CompressFormat.JPEG, new BitmapCropListener() {

                    @Override
                    public void onSavingException(Exception e) {
                        // On a failed save only the dialog is dismissed.
                        dismissProcessDialog();
                    }

                    @Override
                    public void onSaveDone(Uri uri) {
                        // A null Uri skips opening the share screen, but the bitmap is still
                        // recycled and the dialog dismissed.
                        if (uri != null) {
                            Intent intent = new Intent(PreviewActivity.this, ShareActivity.class);
                            intent.putExtra("uri", uri);
                            intent.putExtra("sItemType", mSSType);
                            // The request code 17 * 16 is 272, and the result goes to
                            // onActivityResult, which only hands it to the template.
                            PreviewActivity.this.startActivityForResult(intent, 17 * 16);
                        }
                        recycleBitmap(shareBitmap);
                        dismissProcessDialog();
                    }
                });
    }

    private void recycleBitmap(Bitmap bmp) {
        // Checking first avoids recycling a null bitmap or recycling one twice.
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }
}
