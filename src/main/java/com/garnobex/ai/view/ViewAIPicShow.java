/*
 * Pre-processing screen that shows the user's chosen picture with a GO/Retry button and turns taps
 * into AIViewClickListener callbacks plus analytics events. initView inflates the layout, finds
 * the child views and wires the back, apply, reselect and cancel buttons; show, backKey and the
 * tip helpers then toggle those children. The apply button first checks the network and, when
 * offline, shows a self-hiding error tip instead of calling the listener. The material passed to
 * the constructor supplies the type and name used in events and in the watch-ad text.
 */
package com.garnobex.ai.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnobex.ai.R;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.interfaces.AIViewClickListener;
import com.garnobex.ai.utis.FlurryEventUtils;
import org.obvivex.systext.util.NetWorkUtil;
import com.garnobex.ai.utis.NoDoubleClickListener;

public class ViewAIPicShow extends ConstraintLayout {
    private Context mContext;
    private Button mBtnVerifyApply;
    private TextView empty_title;
    private Bitmap mSrcBitmap;
    /**
     * Must be non-null before show or any apply tap, since its type and name are read without
     * checks.
     */
    AIEffectBeanMaterial proceedMaterial;
    private ImageView enhanceSrcImage;
    /**
     * Optional; each callback site checks for null, so taps before setViewClickCallBack only log
     * events.
     */
    private AIViewClickListener aiViewClickListener;
    View dialog_tips_error,icon_free;
    TextView picshow_txt_error;
    TextView tWatchAd;
    View photpselector_tips;
    /**
     * Each show also logs a page-show event through pointBtnVerifyApply.
     */
    public void show() {
        this.setVisibility(View.VISIBLE);
        pointBtnVerifyApply();
    }

    public void hide() {
        //GONE則不佔有空間
        this.setVisibility(View.INVISIBLE);
    }

    public boolean isShow() {
        return this.getVisibility() == View.VISIBLE;
    }

    public ViewAIPicShow(Context context, AIEffectBeanMaterial aiEffectBeanMaterial) {
        super(context);
        mContext = context;
        proceedMaterial = aiEffectBeanMaterial;
        initView();
    }

    public ViewAIPicShow(Context context, @Nullable AttributeSet attrs, AIEffectBeanMaterial aiEffectBeanMaterial) {
        super(context, attrs);
        mContext = context;
        proceedMaterial = aiEffectBeanMaterial;
        initView();
    }

    public ViewAIPicShow(Context context, @Nullable AttributeSet attrs, int defStyleAttr, AIEffectBeanMaterial aiEffectBeanMaterial) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        proceedMaterial = aiEffectBeanMaterial;
        initView();
    }

    public void initView() {
        //创建布局
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_ai_pic_show, this, true);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aiViewClickListener != null) {
                    aiViewClickListener.onAIPicShowBackClick();
                }
            }
        });
        empty_title = findViewById(R.id.empty_title);
        enhanceSrcImage = (ImageView) findViewById(R.id.enhance_user_srcbitmap);
        mBtnVerifyApply = findViewById(R.id.btn_enhance_watch_ad);
        mBtnVerifyApply.setOnClickListener(new NoDoubleClickListener(AIViewConfig.VIEW_CLICK_INTERNAL) {
            @Override
            public void onNoDoubleClick(View v) {
                // Offline taps stop here: the error tip and two failure events are sent, and the
                // listener is never told.
                if (!NetWorkUtil.isNetworkAvailable(mContext)){
                    String tip = mContext.getResources().getString(R.string.no_network_tip);
                    showErrorTip(tip);
                    FlurryEventUtils.sendFlurryEvent("ai_popup", "gopage_error", "show");
                    FlurryEventUtils.sendFlurryEvent("ai_effect_request_"+proceedMaterial.getAi_type(), proceedMaterial.getName(), "request_FAIL_NONETWORK");
                    return;
                }
                // The event chosen follows the label last set by setBtnTxt; any other label sends
                // no click event but still reaches the listener.
                if ("GO".equals(mBtnVerifyApply.getText())) {
                    FlurryEventUtils.sendFlurryEvent("ai_go_page_" + proceedMaterial.getAi_type(), proceedMaterial.getName(), "go_click");
                } else if ("Retry".equals(mBtnVerifyApply.getText())) {
                    FlurryEventUtils.sendFlurryEvent("ai_go_page_" + proceedMaterial.getAi_type(), proceedMaterial.getName(), "retry_click");
                }
                if (aiViewClickListener != null) {
                    aiViewClickListener.onBtnVerifyClick();
                }
            }
        });

        tWatchAd = findViewById(R.id.text_watchad);
        // INVISIBLE keeps the watch-ad line's space reserved until showWatchAdTip fills it.
        tWatchAd.setVisibility(View.INVISIBLE);

        dialog_tips_error = findViewById(R.id.picshow_tips_error);
        picshow_txt_error = (TextView) findViewById(R.id.picshow_txt_error);
        dialog_tips_error.setVisibility(GONE);

        photpselector_tips = findViewById(R.id.photpselector_tips);
        photpselector_tips.setVisibility(GONE);

        Button phtoseletor_gotit = findViewById(R.id.phtoseletor_gotit);
        // Relabelled in code, so the layout's text for this button is replaced.
        phtoseletor_gotit.setText("Reselect");
        phtoseletor_gotit.setOnClickListener(new NoDoubleClickListener(AIViewConfig.VIEW_CLICK_INTERNAL) {
            @Override
            public void onNoDoubleClick(View v) {
                FlurryEventUtils.sendFlurryEvent("ai_popup", "gopage_chooseimage_instroduce", "got");
                if (aiViewClickListener != null) {
                    aiViewClickListener.onReselectPic();
                }
            }
        });

        // Closing the tip through cancel does not resend the page-show event, unlike backKey.
        findViewById(R.id.phtoseletor_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePhotoSelectorTip();
                FlurryEventUtils.sendFlurryEvent("ai_popup", "gopage_chooseimage_instroduce", "close");
            }
        });

        icon_free = findViewById(R.id.icon_free);
        // The free badge starts hidden; setIconFreeShow reveals it.
        setIconFreeHide();
    }

    /**
     * The tip hides itself 3000 ms after being shown, with no separate call needed.
     */
    private void showErrorTip(String tip){
        picshow_txt_error.setText(tip);
        dialog_tips_error.setVisibility(View.VISIBLE);
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog_tips_error.setVisibility(View.GONE);
            }
        }, 3000);
    }


    public void setIconFreeShow() {
        icon_free.setVisibility(View.VISIBLE);
    }

    public void setIconFreeHide() {
        icon_free.setVisibility(View.GONE);
    }

    /**
     * Keeps the bitmap and shows it in the source ImageView; passing null clears the image.
     */
    public void setAIBitmapSrc(Bitmap b) {
        mSrcBitmap = b;
        if (enhanceSrcImage != null) {
            enhanceSrcImage.setImageBitmap(mSrcBitmap);
        }
    }

    /**
     * Returns true only when the photo selector tip was open; it is closed and the page-show event
     * sent again, so the host should not navigate back further.
     */
    public boolean backKey() {
        if (photpselector_tips.getVisibility()==VISIBLE){
            hidePhotoSelectorTip();
            pointBtnVerifyApply();
            return true;
        }
        return false;
    }

    public void setViewClickCallBack(AIViewClickListener listenr) {
        this.aiViewClickListener = listenr;
    }

    /**
     * 设置 标题
     *
     * @param text
     */
    public void setPageTitle(String text) {
        if (empty_title != null) {
            empty_title.setText(text);
        }
    }

    public void setBtnTxt(String text) {
        if (mBtnVerifyApply != null) {
            mBtnVerifyApply.setText(text);
        }
    }

    /**
     * Logs the current button content and a show event keyed by ai_type and material name; called
     * from show and backKey.
     */
    public void pointBtnVerifyApply() {
        FlurryEventUtils.sendFlurryButtonContentEvent(mBtnVerifyApply);
        FlurryEventUtils.sendFlurryEvent("ai_go_page_" + proceedMaterial.getAi_type(), proceedMaterial.getName(), "show");
    }

    public void showPhotoSelectorTip() {
        photpselector_tips.setVisibility(VISIBLE);
    }

    public void hidePhotoSelectorTip() {
        photpselector_tips.setVisibility(GONE);
    }

    public void hideWatchAdTip() {
        try {
            // Any exception is swallowed, so a failed visibility change goes unnoticed.
            tWatchAd.setVisibility(View.INVISIBLE);
        } catch (Exception e) {

        }
    }

    public void showWatchAdTip() {
        try {
            tWatchAd.setVisibility(View.VISIBLE);
            // The resource string is used as a String.format pattern with the material name as its
            // argument; a failure is swallowed, leaving the text unchanged while the view has
            // already been made visible.
            String tip = mContext.getResources().getString(R.string.get_watch_ad_tip);
            tWatchAd.setText(String.format(tip, proceedMaterial.getName()));
        } catch (Exception e) {

        }
    }

}
