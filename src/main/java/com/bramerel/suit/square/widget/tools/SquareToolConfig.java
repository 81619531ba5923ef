package com.bramerel.suit.square.widget.tools;

import com.garnobex.ai.beans.AIEffectBeanMaterial;

/** Materials of the square editor's tools bar. */
public class SquareToolConfig {
    /** The enhance (super resolution) effect, as the AI list builds it. */
    public static AIEffectBeanMaterial createEnhance() {
        AIEffectBeanMaterial material = new AIEffectBeanMaterial();
        material.setAi_face_num(0);
        material.setAi_output_scale(2);
        material.setAi_request_area(1920 * 1080);
        material.setUniqid("enhance_uniqid");
        material.setAi_type("sr");
        material.setName("Enhance");
        material.setGroup_name("enhance");
        return material;
    }
}
