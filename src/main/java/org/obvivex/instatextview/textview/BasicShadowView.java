/*
 * Builds the alignment and shadow panel from a layout and shows a bound text's settings on it.
 * init inflates the layout, looks up each control and gives every button, the colour gallery and
 * the alpha seek bar its own listener object built with this panel. setTextFixedView binds a
 * TextFixedView3 after construction. It reads alignment, shadow direction, outline flag, outline
 * colour index and text alpha from it and sets the controls to match. The fields are public and
 * hold both the controls and the bound text.
 */
package org.obvivex.instatextview.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import org.obvivex.syslayerselector.widget.colorgallery.ColorGalleryView;

import org.obvivex.instatextview.R;
import org.obvivex.instatextview.edit.TextFixedView3;
import org.obvivex.instatextview.text.TextDrawer;

/**
 * The alignment and shadow panel: three alignment buttons, six shadow directions (each a toggle)
 * and the outline (side traces) toggle.
 */
public class BasicShadowView extends FrameLayout {
    /**
     * Bound text; null until setTextFixedView runs.
     */
    public TextFixedView3 textFixedView;
    public View leftAlignButton;
    public View centerAlignButton;
    public View rightAlignButton;
    public View leftTopShadowButton;
    public View topShadowButton;
    public View rightTopShadowButton;
    public View leftBottomShadowButton;
    public View bottomShadowButton;
    public View rightBottomShadowButton;
    public View sideTracesButton;
    /** The outline's controls; focusable only while the outline is shown. */
    public View sideTracesControl;
    public ColorGalleryView sideTracesColorBar;
    public SeekBar textAlphaSeekBar;
    public boolean colorInitialized;

    public BasicShadowView(Context context) {
        super(context);
        init();
    }

    public BasicShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflated with this as parent but not attached, so the layout's own layout_ attributes
        // are resolved against a FrameLayout; addView then attaches it once.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.text_basic_view_shadow, this, false);
        addView(root);
        leftAlignButton = root.findViewById(R.id.btn_align_left);
        centerAlignButton = root.findViewById(R.id.btn_align_center);
        rightAlignButton = root.findViewById(R.id.btn_align_right);
        leftTopShadowButton = root.findViewById(R.id.btn_shadow_left_top);
        topShadowButton = root.findViewById(R.id.btn_shadow_top);
        rightTopShadowButton = root.findViewById(R.id.btn_shadow_right_top);
        leftBottomShadowButton = root.findViewById(R.id.btn_shadow_left_bottom);
        bottomShadowButton = root.findViewById(R.id.btn_shadow_bottom);
        rightBottomShadowButton = root.findViewById(R.id.btn_shadow_right_bottom);
        sideTracesButton = root.findViewById(R.id.btn_side_traces);
        sideTracesControl = root.findViewById(R.id.side_traces_control);
        // Each listener is built with this panel rather than with the clicked button.
        leftAlignButton.setOnClickListener(new LeftAlignClickListener(this));
        centerAlignButton.setOnClickListener(new CenterAlignClickListener(this));
        rightAlignButton.setOnClickListener(new RightAlignClickListener(this));
        leftTopShadowButton.setOnClickListener(new LeftTopShadowClickListener(this));
        topShadowButton.setOnClickListener(new TopShadowClickListener(this));
        rightTopShadowButton.setOnClickListener(new RightTopShadowClickListener(this));
        leftBottomShadowButton.setOnClickListener(new LeftBottomShadowClickListener(this));
        bottomShadowButton.setOnClickListener(new BottomShadowClickListener(this));
        rightBottomShadowButton.setOnClickListener(new RightBottomShadowClickListener(this));
        sideTracesButton.setOnClickListener(new SideTracesClickListener(this));
        sideTracesColorBar = (ColorGalleryView) root.findViewById(R.id.side_traces_color_gallery);
        sideTracesColorBar.setListener(new ShadowColorListener(this, 0));
        textAlphaSeekBar = (SeekBar) root.findViewById(R.id.text_alpha_seek_bar);
        textAlphaSeekBar.setOnSeekBarChangeListener(new TextAlphaSeekListener(this, 0));
    }

    /** Binds the panel to the edited text and shows its current settings. */
    public void setTextFixedView(TextFixedView3 textFixedView) {
        this.textFixedView = textFixedView;
        // Without a drawer the text is still stored, but the controls keep whatever state they
        // showed before.
        if (textFixedView.getTextDrawer() == null) {
            return;
        }
        TextDrawer.TEXTALIGN align = textFixedView.getTextAlign();
        // At most one alignment button ends up selected, since each is compared with the single
        // current value.
        leftAlignButton.setSelected(align == TextDrawer.TEXTALIGN.LEFT);
        centerAlignButton.setSelected(align == TextDrawer.TEXTALIGN.CENTER);
        rightAlignButton.setSelected(align == TextDrawer.TEXTALIGN.RIGHT);
        // All six shadow toggles are cleared first, and the lines below select only the one
        // matching the stored direction; NONE leaves all six off.
        resetShadowButtons();
        TextDrawer.SHADOWALIGN shadow = textFixedView.getPaintShadowLayer();
        leftTopShadowButton.setSelected(shadow == TextDrawer.SHADOWALIGN.LEFT_TOP);
        topShadowButton.setSelected(shadow == TextDrawer.SHADOWALIGN.TOP);
        rightTopShadowButton.setSelected(shadow == TextDrawer.SHADOWALIGN.RIGHT_TOP);
        leftBottomShadowButton.setSelected(shadow == TextDrawer.SHADOWALIGN.LEFT_BOTTOM);
        bottomShadowButton.setSelected(shadow == TextDrawer.SHADOWALIGN.BOTTOM);
        rightBottomShadowButton.setSelected(shadow == TextDrawer.SHADOWALIGN.RIGHT_BOTTOM);
        // The outline toggle follows the drawer's shadowEnabled flag, and the outline controls
        // take focus only while that flag is on.
        boolean outline = textFixedView.getTextDrawer().shadowEnabled;
        sideTracesButton.setSelected(outline);
        sideTracesControl.setFocusable(outline);
        sideTracesColorBar.setPointTo(textFixedView.getTextDrawer().sideTracesColorIndex);
        // The bar shows transparency, not alpha: alpha 255 gives progress 0, and alpha 55 gives
        // progress 200.
        textAlphaSeekBar.setProgress(255 - textFixedView.getTextAlpha());
    }

    /**
     * Deselects all six shadow direction toggles and leaves the alignment and outline buttons as
     * they are.
     */
    public void resetShadowButtons() {
        leftTopShadowButton.setSelected(false);
        topShadowButton.setSelected(false);
        rightTopShadowButton.setSelected(false);
        leftBottomShadowButton.setSelected(false);
        bottomShadowButton.setSelected(false);
        rightBottomShadowButton.setSelected(false);
    }
}
