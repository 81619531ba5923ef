package com.garnobex.ai.beans;

import java.util.List;

/**
 * One group of the AI effects list as the materials server sends it (parsed by Gson): its name and
 * its effects.
 */
public class AIEffectGroupBeanMaterial {
    private String name;
    private List<AIEffectBeanMaterial> material;

    public String getName() {
        return name;
    }

    public List<AIEffectBeanMaterial> getMaterial() {
        return material;
    }
}
