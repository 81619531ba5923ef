/*
 * Frame for a bubble-style text edit that holds an InstaTextView3 and the chosen BubbleResItem
 * background. setBgRes also fills the process-wide BubbleResList.instance once, scanning numbered
 * asset folders under textbgRes. onSizeChanged records the first height and posts a
 * KeyboardLayoutRunnable to the view's message queue. setVisibility clears ready on VISIBLE and,
 * on INVISIBLE, calls recycleImage, which frees an ImageView's bitmap.
 */
package org.obvivex.instatextview.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.text.ui.KeyboardLayoutRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

import org.obvivex.instatextview.textview.InstaTextView3;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

import bubble.BubbleResItem;
import bubble.BubbleResList;

public class EditTextView3 extends FrameLayout {
    public InstaTextView3 instaTextView;
    public BubbleResItem bgRes;
    public boolean ready;
    public int height;

    public void setBgRes(WBImageRes mBgRes) {
        // The cast requires a BubbleResItem; any other WBImageRes throws ClassCastException here.
        this.bgRes = (BubbleResItem) mBgRes;
        mBgRes.getName();
        // Builds the shared background list once: the "none" entry plus every numbered folder under assets/textbgRes
        if (BubbleResList.instance == null) {
            Context applicationContext = getContext().getApplicationContext();
            BubbleResList bubbleResList = new BubbleResList();
            ArrayList<BubbleResItem> resList = new ArrayList<>();
            bubbleResList.resList = resList;
            try {
                BubbleResItem noneItem = new BubbleResItem();
                noneItem.setContext(applicationContext);
                noneItem.setName("text_bg_none");
                noneItem.setIconFileName("textbgRes/text_bubble_none.png");
                WBRes.LocationType type = WBRes.LocationType.ASSERT;
                noneItem.setIconType(type);
                noneItem.setImageFileName("");
                noneItem.setImageType(type);
                resList.add(noneItem);
                // Lists the entry names directly inside assets/textbgRes; a null or empty result
                // leaves only the none entry.
                String[] fileNames = applicationContext.getResources().getAssets().list("textbgRes");
                ArrayList<Integer> folderNumbers;
                if (fileNames != null && fileNames.length > 0) {
                    folderNumbers = new ArrayList<>();
                    for (int i = 0; i < fileNames.length; i++) {
                        // Keeps names made of an optional sign and digits, so a folder named "3"
                        // passes, while a file such as "text_bubble_none.png" is skipped.
                        if (fileNames[i].compareTo("text_bubble_none.png") != 0
                                && Pattern.compile("^[-\\+]?[\\d]*$").matcher(fileNames[i]).matches()) {
                            folderNumbers.add(Integer.valueOf(fileNames[i]));
                        }
                    }
                } else {
                    folderNumbers = null;
                }
                if (folderNumbers != null) {
                    // Sorting as integers orders the folders 2 before 10, whereas sorting the
                    // names as strings would put "10" first.
                    Collections.sort(folderNumbers);
                    if (folderNumbers.size() > 0) {
                        for (int i = 0; i < folderNumbers.size(); i++) {
                            // For folder 2 this gives the name text_bg_2, the icon
                            // textbgRes/2/icon.png and the image textbgRes/2/image.png.
                            String path = "textbgRes/" + folderNumbers.get(i) + "/";
                            String name = "text_bg_" + folderNumbers.get(i);
                            String iconFileName = path + "icon.png";
                            String imageFileName = path + "image.png";
                            String confFileName = path + "conf.json";
                            BubbleResItem item = new BubbleResItem();
                            item.setContext(applicationContext);
                            item.setName(name);
                            item.setIconFileName(iconFileName);
                            WBRes.LocationType itemType = WBRes.LocationType.ASSERT;
                            item.setIconType(itemType);
                            item.setImageFileName(imageFileName);
                            item.setImageType(itemType);
                            resList.add(item);
                        }
                    }
                }
            } catch (Exception e) {
            }
            // Stored even if the scan threw partway, so the list keeps the items added so far and
            // later calls never rebuild it.
            BubbleResList.instance = bubbleResList;
        }
        BubbleResList bubbleResList = BubbleResList.instance;
        if (bubbleResList != null) {
            bubbleResList.getCount();
        }
    }

    public InstaTextView3 getInstaTextView() {
        return instaTextView;
    }

    public void setInstaTextView(InstaTextView3 instaTextView) {
        this.instaTextView = instaTextView;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (this.height == 0)
            this.height = h;
        // Posting defers the keyboard layout work until after the current size change completes on
        // the UI thread.
        post(new KeyboardLayoutRunnable(w, h, 1, this));
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    public static void recycleImage(ImageView view) {
        if (view == null)
            return;
        // The cast assumes the view's drawable is a BitmapDrawable.
        BitmapDrawable drawable = (BitmapDrawable) view.getDrawable();
        if (drawable != null) {
            view.setBackgroundResource(0);
            // Detaching the callback stops the drawable from invalidating the view after its
            // bitmap is gone.
            drawable.setCallback(null);
            Bitmap bmp = drawable.getBitmap();
            // Skips bitmaps that are already recycled.
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
            // The view's image is cleared so it never draws the recycled bitmap.
            view.setImageBitmap(null);
        }
        System.gc();
    }

    protected EditTextView3() {
        super(null);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            ready = false;
        } else if (visibility == View.INVISIBLE) {
            recycleImage(null);
            recycleImage(null);
            recycleImage(null);
        }
    }
}
