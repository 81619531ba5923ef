package org.obvivex.instatextview.text;

/**
 * The text tool's drawing options. The drawing itself is done by app.textview.TextRenderer, which
 * reads these; the order of SHADOWALIGN is the order TextRenderer.setShadowAlign switches on.
 */
public final class TextDrawer {

    public enum TEXTALIGN { LEFT, CENTER, RIGHT }

    public enum SHADOWALIGN { NONE, LEFT_TOP, LEFT_BOTTOM, TOP, RIGHT_TOP, RIGHT_BOTTOM, BOTTOM }

    public enum UNDERLINES_STYLE { NONE, SINGLE, DOUBLE, DASHED, POINT_DASHED }

    private TextDrawer() {
    }
}
