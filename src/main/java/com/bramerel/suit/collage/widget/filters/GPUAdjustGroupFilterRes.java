package com.bramerel.suit.collage.widget.filters;

import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

/** A named group of the collage filter bar and its filters. */
public class GPUAdjustGroupFilterRes extends WBRes {
    private List<AdjustableFilterRes> contentList;

    public List<AdjustableFilterRes> getContentList() {
        return contentList;
    }

    public void setContentList(List<AdjustableFilterRes> contentList) {
        this.contentList = contentList;
    }
}
