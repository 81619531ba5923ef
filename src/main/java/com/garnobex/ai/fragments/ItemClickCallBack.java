package com.garnobex.ai.fragments;

import com.garnobex.ai.beans.AIEffectBeanMaterial;

/**
 * Implemented by the activity hosting the AI list fragments: an effect was picked.
 */
public interface ItemClickCallBack {
    void onItemClick(AIEffectBeanMaterial object);
}
