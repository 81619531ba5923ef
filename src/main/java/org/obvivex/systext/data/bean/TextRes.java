package org.obvivex.systext.data.bean;

import java.util.List;

/** One group of the font list json: its fonts under "item". */
public class TextRes {
    private List<TextItemRes> item;

    public List<TextItemRes> getItem() {
        return item;
    }
}
