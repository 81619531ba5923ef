/*
 * Shows the processed bitmap with compare, apply and abandon controls, plus an embedded
 * back-confirmation panel. initView inflates the layout, keeps the views it needs, and wires every
 * control to the AIViewClickListener set through setViewClickCallBack. backStep gives back presses
 * two stages: the first opens the panel and the next closes it. The back, abandon and panel-cancel
 * paths log events from the proceedMaterial field without a null check, so a non-null material is
 * needed before those paths run.
 */
package com.garnobex.ai.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnobex.ai.R;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.interfaces.AIViewClickListener;
import com.garnobex.ai.utis.FlurryEventUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class ViewAIResult extends ConstraintLayout {

    View resultBackDialog;
    ImageView enhanceSrcOrResultImage;
    TextView pageTitle, zhanwei;
    private Context mContext;
    private AIViewClickListener aiViewClickListener;

    AIEffectBeanMaterial proceedMaterial;

    public ViewAIResult(@NonNull Context context, AIEffectBeanMaterial proceedMaterial) {
        super(context);
        this.mContext = context;
        this.proceedMaterial = proceedMaterial;
        initView();
    }

    public ViewAIResult(@NonNull Context context, @Nullable AttributeSet attrs, AIEffectBeanMaterial proceedMaterial) {
        super(context, attrs);
        this.mContext = context;
        this.proceedMaterial = proceedMaterial;
        initView();
    }

    public ViewAIResult(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, AIEffectBeanMaterial proceedMaterial) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.proceedMaterial = proceedMaterial;
        initView();
    }

    /**
     * Its selected state follows the finger: true while pressed, false after release.
     */
    ImageView btnCompare;

    /**
     * Returns true when back was consumed. If the panel is visible it is closed; else if this view
     * is VISIBLE the panel is opened and an event logged; else false lets the caller handle back.
     * The panel check comes first, so a second back press closes the panel instead of logging
     * again.
     */
    public boolean backStep() {
        if (isBackDialogShow()) {
            resultBackDialog.setVisibility(View.GONE);
            return true;
        } else if (isShow()) {
            FlurryEventUtils.sendFlurryEvent("ai_effect_use_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "ai_success_back");
            resultBackDialog.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void hideWatchAdTip() {
    }

    public void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_enhance_successful, this, true);
        // Does the same as backStep's second branch but without checking visibility.
        findViewById(R.id.view_enhance_abandon).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FlurryEventUtils.sendFlurryEvent("ai_effect_use_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "ai_success_back");
                resultBackDialog.setVisibility(View.VISIBLE);
            }
        });

        pageTitle = (TextView) findViewById(R.id.title_enhance_abandon);
        enhanceSrcOrResultImage = (ImageView) findViewById(R.id.enhance_src_or_result_bitmap);

        btnCompare = (ImageView) findViewById(R.id.btn_compare);
        btnCompare.setSelected(false);
        // Returns true for every event so the button keeps the whole gesture and receives UP.
        // CANCEL is treated like UP, so an interrupted press still ends the comparison; MOVE and
        // other actions change nothing.
        btnCompare.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        btnCompare.setSelected(true);
                        if (aiViewClickListener != null) {
                            aiViewClickListener.onAIResultContactTouchDown();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        btnCompare.setSelected(false);
                        if (aiViewClickListener != null) {
                            aiViewClickListener.onAIResultContactTouchUp();
                        }
                        break;
                }
                return true;
            }
        });
        // Saving is left entirely to the listener; with none set, the tap does nothing.
        findViewById(R.id.btn_enhance_apply).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aiViewClickListener != null) {
                    aiViewClickListener.onAIResultSaveClick();
                }
            }
        });

        // Starts hidden so the first backStep opens the panel rather than closing it.
        resultBackDialog = findViewById(R.id.dialog_enhance_cancel);
        resultBackDialog.setVisibility(View.GONE);
        // Closes the panel without calling the listener, leaving the result screen in place.
        findViewById(R.id.btn_enhance_dialog_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FlurryEventUtils.sendFlurryEvent("ai_effect_use_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "ai_success_back_popup_cancel");
                resultBackDialog.setVisibility(View.GONE);
            }
        });
        // Hides the panel before notifying, so the listener sees it already closed.
        findViewById(R.id.btn_enhance_dialog_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resultBackDialog.setVisibility(View.GONE);
                if (aiViewClickListener != null) {
                    aiViewClickListener.onAIResultBackConfirm();
                }
            }
        });

    }

    /**
     * Depends on resultBackDialog, which initView sets, so it needs a completed initView.
     */
    public boolean isBackDialogShow() {
        return resultBackDialog.getVisibility() == VISIBLE;
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Looks the button up on each call and casts it to Button, so the apply view in the layout
     * must be a Button.
     */
    public void setApplyText(String text) {
        Button button = (Button) findViewById(R.id.btn_enhance_apply);
        button.setText(text);
    }

    public void setPageTitle(String title) {
        if (pageTitle != null) {
            pageTitle.setText(title);
        }
    }

    public void setResultBitmap(Bitmap bitmap) {
        if (enhanceSrcOrResultImage != null) {
            enhanceSrcOrResultImage.setImageBitmap(bitmap);
        }
    }

    public void setViewClickCallBack(AIViewClickListener aiViewClickListener) {
        this.aiViewClickListener = aiViewClickListener;
    }

    /**
     * Logs with the parameter's material, not the field; the field keeps the value given to the
     * constructor. The Firebase event is sent only when mContext is non-null, with no parameters.
     */
    public void show(AIEffectBeanMaterial proceedMaterial) {
        setVisibility(View.VISIBLE);
        FlurryEventUtils.sendFlurryEvent("ai_effect_use_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "ai_success_show");
        if (mContext != null)
            FirebaseAnalytics.getInstance(mContext).logEvent("ai_effectsave_show", null);
    }

    public void showWatchAdTip() {
    }
}
