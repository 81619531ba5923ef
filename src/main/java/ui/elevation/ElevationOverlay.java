/*
 * Tints surface-coloured backgrounds to show elevation, using Material theme attributes read once
 * in the constructor. compositeOverlay lays the overlay colour over the background with an opacity
 * that grows with the logarithm of elevation in dp. It adds a faint accent tint when an accent is
 * set, and finally restores the background's own alpha.
 */
package ui.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlay {
    public static final int ACCENT_OPACITY;
    public final int accentColor;
    public final boolean enabled;
    public final float displayDensity;
    public final int overlayColor;
    public final int surfaceColor;

    static {
        // 5.1 rounds to 5 on the 0–255 alpha scale, so the accent tint is barely visible.
        ACCENT_OPACITY = (int) Math.round(5.1000000000000005d);
    }

    public ElevationOverlay(Context context) {
        // Each lookup falls back to false or 0 when the theme lacks the attribute; density later
        // converts pixel elevations to dp.
        boolean overlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int overlay = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        int accent = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surface = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = overlayEnabled;
        this.overlayColor = overlay;
        this.accentColor = accent;
        this.surfaceColor = surface;
        this.displayDensity = density;
    }

    public final int compositeOverlay(float elevation, int backgroundColor) {
        int accent;
        // Only a background that equals surfaceColor once made opaque gets tinted; any other
        // colour, or a disabled overlay, is returned as given.
        if (!this.enabled || ColorUtils.setAlphaComponent(backgroundColor, 255) != this.surfaceColor) {
            return backgroundColor;
        }
        float density = this.displayDensity;
        float overlayFactor = 0.0f;
        // A non-positive density or elevation leaves the factor at 0. Otherwise the factor is
        // (4.5·ln(1+elevation/density)+2)/100, capped at 1; for example, elevation 8 at density 2
        // gives ln 5 ≈ 1.61, so (7.24+2)/100 ≈ 0.092.
        if (!(density <= 0.0f) && !(elevation <= 0.0f)) {
            overlayFactor = Math.min((((((float) Math.log1p(elevation / density)) * 4.5f) + 2.0f) / 100.0f) * 1.0f, 1.0f);
        }
        int alpha = Color.alpha(backgroundColor);
        // The blend uses the opaque colour so that a translucent background does not weaken the
        // tint; the original alpha is put back at the end.
        int opaqueBackground = ColorUtils.setAlphaComponent(backgroundColor, 255);
        int overlay = this.overlayColor;
        int blended = MaterialColors.layer(opaqueBackground, overlay, overlayFactor);
        // The accent is added only when some overlay was applied and accentColor is non-zero.
        if (overlayFactor > 0.0f && (accent = this.accentColor) != 0) {
            blended = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(accent, ACCENT_OPACITY), blended);
        }
        return ColorUtils.setAlphaComponent(blended, alpha);
    }
}
