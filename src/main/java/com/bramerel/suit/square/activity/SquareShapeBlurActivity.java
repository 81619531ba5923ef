/*
 * Extends the shape blur screen so that, after the base next-click handling, the result bitmap is
 * saved as a PNG under the app's external files directory. The screen then finishes with
 * RESULT_OK. The bitmap is also handed over through SwapBitmap on both the success and failure
 * paths, and only success adds the saved file's URI.
 */
package com.bramerel.suit.square.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.miribex.blurimage.activity.ShapeBlurActivity;
import com.miribex.stylefx.SwapBitmap;
import com.bramerel.suit.square.widget.filterbar.AsyncSaveFilterIconToSd;

import java.io.File;

import org.obvivex.sysutillib.bitmap.output.save.BitmapCropListener;

public class SquareShapeBlurActivity extends ShapeBlurActivity{
    /**
     * 保存图片到sd卡
     * init image saver
     */
    private void saveShapeBitmap(final Bitmap wb_bitmap) {

        // Initializes the loader with the application context before the shared saver instance is
        // fetched.
        AsyncSaveFilterIconToSd.initLoader(getApplicationContext());
        AsyncSaveFilterIconToSd saveUtils = AsyncSaveFilterIconToSd.getInstance();
        String parentFolderPath =
                getExternalFilesDir(null).getAbsolutePath() + File.separator + "shapeblur"; // sdcard 目录
        File file = new File(parentFolderPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Fixed file name, so each save overwrites the previous result.
        String currentFilePicName = "cache.png";
        String uriPath = parentFolderPath + File.separator + currentFilePicName; // 当前图片的地址
        // 保存
        saveUtils.setData(getApplicationContext(), wb_bitmap, uriPath, Bitmap.CompressFormat.PNG);
        saveUtils.setOnSaveDoneListener(new BitmapCropListener() {
            @Override
            public void onSavingException(Exception e) {
                hideLoading();
                Intent i = new Intent();
                SwapBitmap.setSwapBitmap(wb_bitmap);
                setResult(RESULT_OK, i);
                finish();
            }

            @Override
            public void onSaveDone(Uri uri) {
                hideLoading();
                Intent i = new Intent();
                // The caller reads the saved file's URI from the shape_blur_result extra.
                i.putExtra("shape_blur_result", uri);
                SwapBitmap.setSwapBitmap(wb_bitmap);
                setResult(RESULT_OK, i);
                finish();
            }
        });
        // The data and listener are set before execute starts the save.
        saveUtils.execute();

    }

    @Override
    public void onNextClick(Bitmap bitmap) {
        // Base handling runs before the save starts.
        super.onNextClick(bitmap);
        saveShapeBitmap(bitmap);
    }
}
