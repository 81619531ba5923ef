/*
 * Shows a confirmation overlay that asks whether to stop the running AI process for one material.
 * initView inflates the layout and wires two buttons: cancel logs an analytics event and hides the
 * overlay, and confirm hides it and then notifies the listener given to setViewClickCallBack. show
 * makes it visible and logs that the popup appeared. The attribute-based constructors leave
 * proceedMaterial null, so the title keeps its layout text and no events are sent.
 */
package com.garnobex.ai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnobex.ai.R;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.interfaces.AIViewClickListener;
import com.garnobex.ai.utis.FlurryEventUtils;

public class ViewAIProcessingStopDialog extends ConstraintLayout {

    private Context mContext;
    private AIViewClickListener aiViewClickListener;

    /**
     * May be null; every read is guarded.
     */
    private AIEffectBeanMaterial proceedMaterial;

    /**
     * proceedMaterial is assigned before initView because initView reads it once to build the
     * title; the reverse order would leave the layout's default title.
     */
    public ViewAIProcessingStopDialog(@NonNull Context context, AIEffectBeanMaterial proceedMaterial) {
        super(context);
        this.mContext = context;
        this.proceedMaterial = proceedMaterial;
        initView();
    }

    public ViewAIProcessingStopDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public ViewAIProcessingStopDialog(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.dialog_enhance_processing_cancel, this, true);
        // Cancel only dismisses the overlay; the process keeps running and no listener is called.
        findViewById(R.id.btn_enhance_processing_dialog_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (proceedMaterial != null) {
                    FlurryEventUtils.sendFlurryEvent("ai_processing_back_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "service_back_cancel");
                }
                hide();
            }
        });

        // Hides before notifying, so the listener runs with the overlay already GONE; with no
        // listener set, confirm only hides.
        findViewById(R.id.btn_enhance_processing_cancel_dialog_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (aiViewClickListener != null) {
                    aiViewClickListener.onAIProcessStopConfirm();
                }
            }
        });

        TextView cancel_title = (TextView) findViewById(R.id.cancel_title);
        // With a material named "Cartoon" the title becomes "Are you sure to stop Cartoon ?".
        if (proceedMaterial != null) {
            cancel_title.setText("Are you sure to stop " + proceedMaterial.getName() + " ?");
        }
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    /**
     * The click handlers read this field at click time, so it can be set any time before a tap;
     * passing null makes confirm only hide.
     */
    public void setViewClickCallBack(AIViewClickListener aiViewClickListener) {
        this.aiViewClickListener = aiViewClickListener;
    }

    /**
     * The popup event is sent on every show call, including repeated calls while already visible.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        if (proceedMaterial != null) {
            FlurryEventUtils.sendFlurryEvent("ai_processing_back_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "service_back_popup_show");
        }
    }
}
