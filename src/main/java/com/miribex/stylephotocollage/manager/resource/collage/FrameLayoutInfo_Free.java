package com.miribex.stylephotocollage.manager.resource.collage;

import java.util.ArrayList;
import java.util.List;

/** A named free-compose frame: one ComposeLayoutInfo_Free per photo, in photo order. */
public class FrameLayoutInfo_Free {
    public String name;
    public List<ComposeLayoutInfo_Free> layoutInfoes = new ArrayList<>();

    public void setName(String name) {
        this.name = name;
    }

    public void addLayoutInfo(ComposeLayoutInfo_Free info) {
        layoutInfoes.add(info);
    }
}
