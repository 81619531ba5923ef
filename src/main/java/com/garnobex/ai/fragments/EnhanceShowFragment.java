/*
 * Shows one button that builds an "sr" effect entry in code and hands it to the host activity
 * through ItemClickCallBack, in the same way the list fragment reports a tapped item. The host
 * must implement that interface, or onAttach throws. The callback is cleared in onDetach, so a
 * click after detach does nothing.
 */
package com.garnobex.ai.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.garnobex.ai.R;
import com.garnobex.ai.beans.AIEffectBeanMaterial;

public class EnhanceShowFragment extends Fragment {

    private ItemClickCallBack callBack;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof ItemClickCallBack) {
            this.callBack = (ItemClickCallBack) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ItemClickCallBack");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callBack = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enhance_open, container, false);
        TextView btn_enhance = (TextView) view.findViewById(R.id.btn_enhance);

        btn_enhance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AIEffectBeanMaterial data = createEnhance();
                if (callBack != null)
                    callBack.onItemClick(data);
            }
        });
        return view;
    }

    /**
     * Builds a new entry on each call, with no icon, size or URLs, an output scale of 2 and a
     * request area of 1920 * 1080 = 2073600.
     */
    public AIEffectBeanMaterial createEnhance() {
        AIEffectBeanMaterial aiEffectBeanMaterial = new AIEffectBeanMaterial();
        aiEffectBeanMaterial.setAi_face_num(0);
        aiEffectBeanMaterial.setAi_output_scale(2);
        aiEffectBeanMaterial.setAi_request_area(1920 * 1080);
        aiEffectBeanMaterial.setUniqid("enhance_uniqid");
        aiEffectBeanMaterial.setAi_type("sr");
        aiEffectBeanMaterial.setName("Enhance");
        aiEffectBeanMaterial.setGroup_name("enhance");
        return aiEffectBeanMaterial;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
