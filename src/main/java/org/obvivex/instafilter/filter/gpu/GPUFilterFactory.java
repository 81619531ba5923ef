/*
 * Maps each GPUFilterType value to a ready-to-use GPUImageFilter through one large switch in
 * createFilterForType. Most cases either return a single filter, built directly or through the
 * GPUImageFilterCreator and LayoutUtils helpers from an asset path, a class or an int literal, or
 * they append steps to a local list and wrap it in a GPUImageFilterGroup or pass it to a
 * LayoutUtils helper. Each call creates its own centre point, three colour-balance arrays and step
 * list, and cases may overwrite these before use; nothing is kept between calls. Types without a
 * case log a message and yield null, and F51 is the only case that reaches the return after the
 * switch.
 */
package org.obvivex.instafilter.filter.gpu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;

import app.color.LayoutUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

import org.obvivex.instafilter.filter.gpu.adjust.GPUImageBrightnessFilter;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageContrastFilter;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageExposureFilter;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageGammaFilter;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageGaussianBlurSimpleFilter;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageHighlightShadowFilter;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageHueFilter;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageLevelsFilter;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageNewVibranceFilter;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageRGBFilter;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageSaturationFilter;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageSharpenFilter;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageSoftLightFilter;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageWhiteBalanceFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageAddBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageChromaKeyBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageColorBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageColorBurnBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageColorDodgeBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageDarkenBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageDifferenceBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageDissolveBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageDivideBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageExclusionBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageHardLightBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageHueBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageLightenBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageLinearBurnBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageLuminosityBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageMapBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageMapSelfBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageMultiplyBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageNormalBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageOverlayBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageSaturationBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageScreenBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageSoftLightBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageSourceOverBlendFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageSubtractBlendFilter;
import org.obvivex.instafilter.filter.gpu.fade.GPUFadeBeautifullyFilter;
import org.obvivex.instafilter.filter.gpu.fade.GPUFadeCoolHazeFilter;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilterGroup;
import org.obvivex.instafilter.filter.gpu.film.Film18Filter;
import org.obvivex.instafilter.filter.gpu.film.FilmBVolTemplateFilter;
import org.obvivex.instafilter.filter.gpu.film.FilmCP12Filter;
import org.obvivex.instafilter.filter.gpu.film.FilmCarinaFilter;
import org.obvivex.instafilter.filter.gpu.film.FilmClassicBlueFilter;
import org.obvivex.instafilter.filter.gpu.film.FilmCoolBreezeFilter;
import org.obvivex.instafilter.filter.gpu.film.FilmCoolerFilter;
import org.obvivex.instafilter.filter.gpu.film.FilmFreeSpiritFilter;
import org.obvivex.instafilter.filter.gpu.film.FilmNightFate3Filter;
import org.obvivex.instafilter.filter.gpu.film.FilmPaprikaFilter;
import org.obvivex.instafilter.filter.gpu.film.FilmPremium31Filter;
import org.obvivex.instafilter.filter.gpu.film.FilmRendezvousFilter;
import org.obvivex.instafilter.filter.gpu.food.FoodAdjustToneCoolShadowsFilter;
import org.obvivex.instafilter.filter.gpu.food.FoodCaliFilter;
import org.obvivex.instafilter.filter.gpu.food.FoodIceFilter;
import org.obvivex.instafilter.filter.gpu.newfilter.GPUImageColorBalanceFilter;
import org.obvivex.instafilter.filter.gpu.newfilter.GPUImageGaussianBlurFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImage3x3ConvolutionFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImageABaoFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImageColorFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImageColorInvertFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImageEmbossFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImageGrayscaleFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImageLookupFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImageMonochromeFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImageNoFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImageOpacityFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImagePixelationFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImagePosterizeFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImageSepiaFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImageSobelEdgeDetection;
import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveMapFilter;
import org.obvivex.instafilter.filter.gpu.retro.Retro17Filter;
import org.obvivex.instafilter.filter.gpu.retro.RetroCVol8Filter;
import org.obvivex.instafilter.filter.gpu.retro.RetroChestnutBrownFilter;
import org.obvivex.instafilter.filter.gpu.retro.RetroDelicateBrownFilter;
import org.obvivex.instafilter.filter.gpu.retro.RetroPremiumFilter;
import org.obvivex.instafilter.filter.gpu.retro.RetroVintageFilter;
import org.obvivex.instafilter.filter.gpu.scene.GPUImageSceneLevelControlFilter;
import org.obvivex.instafilter.filter.gpu.scene.GPUImageSceneLowSaturationFilter;
import org.obvivex.instafilter.filter.gpu.season.GPUSeasonAutumnGentleFilter;
import org.obvivex.instafilter.filter.gpu.season.GPUSeasonAutumnPremiumFilter;
import org.obvivex.instafilter.filter.gpu.season.GPUSeasonGloriousSpringBabyFilter;
import org.obvivex.instafilter.filter.gpu.season.GPUSeasonSpringBlossomFilter;
import org.obvivex.instafilter.filter.gpu.season.GPUSeasonSpringLightFilter;
import org.obvivex.instafilter.filter.gpu.season.GPUSeasonSummerDayFilter;
import org.obvivex.instafilter.filter.gpu.season.GPUSeasonSummerIndianFilter;
import org.obvivex.instafilter.filter.gpu.season.GPUSeasonWinterIcedFilter;
import org.obvivex.instafilter.filter.gpu.season.GPUSeasonWinterSnappyBabyFilter;
import org.obvivex.instafilter.filter.gpu.season.GPUSeasonWinterSoftBrownFilter;
import org.obvivex.instafilter.filter.gpu.sweet.GPUSweetPremiumFilter;
import org.obvivex.instafilter.filter.gpu.sweet.GPUSweetRomanceFilter;
import org.obvivex.instafilter.filter.gpu.sweet.GPUSweetRustyTintFilter;
import org.obvivex.instafilter.filter.gpu.sweet.GPUSweetSoCoolFilter;
import org.obvivex.instafilter.filter.gpu.tonewithblend.GPUImageToneCurveLuminosityBlendFilter;
import org.obvivex.instafilter.filter.gpu.util.PS2GpuImageValueConversion;
import org.obvivex.instafilter.filter.gpu.vignette.GPUImageVignetteBrightnessFilter;
import org.obvivex.instafilter.filter.gpu.vignette.GPUImageVignetteColorFilter;
import org.obvivex.instafilter.filter.gpu.vignette.GPUImageVignetteColorInvertFilter;
import org.obvivex.instafilter.filter.gpu.vignette.GPUImageVignetteContrastFilter;
import org.obvivex.instafilter.filter.gpu.vignette.GPUImageVignetteExposureFilter;
import org.obvivex.instafilter.filter.gpu.vignette.GPUImageVignetteFilter;
import org.obvivex.instafilter.filter.gpu.vignette.GPUImageVignetteGammaFilter;
import org.obvivex.instafilter.filter.gpu.vignette.GPUImageVignetteGaussianBlurFilter;
import org.obvivex.instafilter.filter.gpu.vignette.GPUImageVignetteGrayscaleFilter;
import org.obvivex.instafilter.filter.gpu.vignette.GPUImageVignetteHueFilter;
import org.obvivex.instafilter.filter.gpu.vignette.GPUImageVignetteMapSelfBlendFilter;
import org.obvivex.instafilter.filter.gpu.vignette.GPUImageVignetteSharpenFilter;
import org.obvivex.instafilter.filter.gpu.vignette.GPUImageVignetteToneCurveFilter;
import org.obvivex.instafilter.filter.gpu.vignette.GPUImageVignetteToneCurveMapFilter;

import material.MaterialUrlPicker;
import util.Logger;

/**
 * Declares no fields, so repeated or concurrent calls to the static method share nothing held by
 * this class; every working value lives in locals of createFilterForType.
 */
public class GPUFilterFactory {
    /**
     * Builds the filter for type. context is needed for every asset read, whether it goes through
     * the helper classes or through the direct AssetManager calls in DAT_LOMO. A null type makes
     * the switch on the enum throw NullPointerException before any case runs. The result is null
     * for a type with no case; otherwise it is one filter or a GPUImageFilterGroup built from a
     * list whose order follows the add calls in that case.
     */
    public static GPUImageFilter createFilterForType(final Context context, final GPUFilterType type) {

        // Shared centre for the vignette-style filters, (0.5, 0.5) unless a case writes new x and
        // y into this same object before passing it on. Some cases then point the variable at a
        // new PointF. Reassigning the variable leaves alone the object that an earlier filter
        // received; only writes to an object already handed out can reach it.
        PointF centerPoint = new PointF();
        centerPoint.x = 0.5f;
        centerPoint.y = 0.5f;

        // Zero start values for the three balance arrays below. They are float primitives copied
        // into the array initialisers, so the arrays are independent of these locals from then on.
        float redPart = 0.0f;
        float greenPart = 0.0f;
        float bluePart = 0.0f;

        // Step list for multi-step cases. It is empty on every call, so a case that passes it
        // straight to a LayoutUtils helper, such as TEST or WALDEN, passes an empty list. Many
        // cases pass the same list object in both list positions of the helper.
        LinkedList<GPUImageFilter> filterlist = new LinkedList<GPUImageFilter>();

        // Shadow, midtone and highlight arrays, each with three entries in the order of redPart,
        // greenPart and bluePart, all zero on entry. Cases set single entries and pass all three
        // arrays to GPUImageColorBalanceFilter. Entries a case does not set stay zero, and values
        // set for an earlier balance step carry over to later ones in the same case. Whether a
        // filter built earlier sees later writes depends on whether its constructor keeps these
        // array objects.
        float[] shadows = new float[] { redPart, greenPart, bluePart };
        float[] midtones = new float[] { redPart, greenPart, bluePart };
        float[] highlights = new float[] { redPart, greenPart, bluePart };

        // Every case except F51 ends in return, so no case falls into the next one. All cases
        // share one scope for local declarations, which is why each case that declares a variable
        // uses a name no other case uses (levelControlFilter, levelControlFilter2 and so on); a
        // new case must also pick a fresh name.
        switch (type) {
            case TEST:
                // Passes the still-empty list in both list positions, together with a JPEG asset
                // and the tone-curve-map class, to LayoutUtils.createTwoInputGroup.
                return LayoutUtils.createTwoInputGroup(context, "filter/test/Fotor_yj.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);


            // Needs no assets or parameters, and it is the only case that returns
            // GPUImageNoFilter.
            case NOFILTER: return new GPUImageNoFilter();

            // F1 to F50 each return one curve filter from createACVCurveFilter with the path
            // filter/aN.acv, where N equals the number after F; F37 reads a37.acv, for example.
            // Renaming enum values or asset files must keep this pairing.
            case F1: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a1.acv");
            case F2: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a2.acv");
            case F3: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a3.acv");
            case F4: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a4.acv");
            case F5: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a5.acv");
            case F6: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a6.acv");
            case F7: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a7.acv");
            case F8: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a8.acv");
            case F9: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a9.acv");
            case F10: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a10.acv");
            case F11: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a11.acv");
            case F12: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a12.acv");
            case F13: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a13.acv");
            case F14: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a14.acv");
            case F15: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a15.acv");
            case F16: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a16.acv");
            case F17: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a17.acv");
            case F18: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a18.acv");
            case F19: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a19.acv");
            case F20: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a20.acv");
            case F21: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a21.acv");
            case F22: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a22.acv");
            case F23: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a23.acv");
            case F24: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a24.acv");
            case F25: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a25.acv");
            case F26: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a26.acv");
            case F27: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a27.acv");
            case F28: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a28.acv");
            case F29: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a29.acv");
            case F30: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a30.acv");
            case F31: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a31.acv");
            case F32: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a32.acv");
            case F33: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a33.acv");
            case F34: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a34.acv");
            case F35: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a35.acv");
            case F36: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a36.acv");

            case F37: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a37.acv");
            case F38: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a38.acv");
            case F39: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a39.acv");
            case F40: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a40.acv");
            case F41: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a41.acv");
            case F42: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a42.acv");
            case F43: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a43.acv");
            case F44: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a44.acv");
            case F45: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a45.acv");
            case F46: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a46.acv");
            case F47: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a47.acv");
            case F48: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a48.acv");
            case F49: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a49.acv");
            case F50: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/a50.acv");
            // F51 is the one case that leaves through break rather than return, so control
            // continues past the closing brace of the switch to the final statement.
            case F51: break;

            // F52 to F94 read DAT curve files through createDATCurveFilter with an offset of
            // fifty: F52 reads d2.dat and F94 reads d44.dat, so FN uses d(N−50).dat. d1.dat goes
            // to F51 through the statement after the switch.
            case F52: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d2.dat");
            case F53: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d3.dat");
            case F54: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d4.dat");
            case F55: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d5.dat");
            case F56: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d6.dat");
            case F57: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d7.dat");
            case F58: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d8.dat");
            case F59: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d9.dat");
            case F60: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d10.dat");
            case F61: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d11.dat");
            case F62: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d12.dat");
            case F63: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d13.dat");
            case F64: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d14.dat");
            case F65: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d15.dat");
            case F66: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d16.dat");
            case F67: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d17.dat");
            case F68: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d18.dat");
            case F69: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d19.dat");
            case F70: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d20.dat");
            case F71: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d21.dat");
            case F72: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d22.dat");
            case F73: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d23.dat");
            case F74: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d24.dat");
            case F75: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d25.dat");
            case F76: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d26.dat");
            case F77: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d27.dat");
            case F78: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d28.dat");
            case F79: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d29.dat");
            case F80: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d30.dat");
            case F81: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d31.dat");
            case F82: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d32.dat");
            case F83: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d33.dat");
            case F84: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d34.dat");
            case F85: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d35.dat");
            case F86: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d36.dat");
            case F87: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d37.dat");
            case F88: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d38.dat");
            case F89: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d39.dat");
            case F90: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d40.dat");
            case F91: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d41.dat");
            case F92: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d42.dat");
            case F93: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d43.dat");
            case F94: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d44.dat");

            // The OLD_ curve cases give createCurveGroup an ACV path under filter/curves/acv/ and
            // the empty list. Several asset names contain spaces, such as Buenos Aires.acv and
            // Royal Blue.acv, so the paths must match the packaged names exactly.
            case OLD_T7AM: return  LayoutUtils.createCurveGroup(context, "filter/curves/acv/7AM.acv", filterlist, filterlist);
            case OLD_Y1974: return  LayoutUtils.createCurveGroup(context, "filter/curves/acv/1974.acv", filterlist, filterlist);
            case OLD_ABSINTH: return  LayoutUtils.createCurveGroup(context, "filter/curves/acv/Absinth.acv", filterlist, filterlist);
            case OLD_BUENOS_AIRES:return  LayoutUtils.createCurveGroup(context, "filter/curves/acv/Buenos Aires.acv", filterlist, filterlist);
            case OLD_DENIM: return  LayoutUtils.createCurveGroup(context, "filter/curves/acv/Denim.acv", filterlist, filterlist);
            case OLD_ROYAL_BLUE: return  LayoutUtils.createCurveGroup(context, "filter/curves/acv/Royal Blue.acv", filterlist, filterlist);
            case OLD_SMOKY: return  LayoutUtils.createCurveGroup(context, "filter/curves/acv/Smoky.acv", filterlist, filterlist);
            case OLD_TOASTER: return  LayoutUtils.createCurveGroup(context, "filter/curves/acv/Toaster.acv", filterlist, filterlist);

            // OLD_BK1 to OLD_BK7 pair a bokeh JPEG with the screen-blend class, and OLD_BK8 pairs
            // bokeh8.jpg with the multiply-blend class; the list is still empty. createBlendGroup
            // takes the class before the path, the reverse of createTwoInputGroup, which takes the
            // path first.
            case OLD_BK1: return  LayoutUtils.createBlendGroup(context, GPUImageScreenBlendFilter.class, "filter/bokeh/bokeh1.jpg", filterlist, filterlist);
            case OLD_BK2: return  LayoutUtils.createBlendGroup(context, GPUImageScreenBlendFilter.class,"filter/bokeh/bokeh2.jpg", filterlist, filterlist);
            case OLD_BK3: return  LayoutUtils.createBlendGroup(context, GPUImageScreenBlendFilter.class,"filter/bokeh/bokeh3.jpg", filterlist, filterlist);
            case OLD_BK4: return  LayoutUtils.createBlendGroup(context, GPUImageScreenBlendFilter.class,"filter/bokeh/bokeh4.jpg", filterlist, filterlist);
            case OLD_BK5: return  LayoutUtils.createBlendGroup(context, GPUImageScreenBlendFilter.class,"filter/bokeh/bokeh5.jpg", filterlist, filterlist);
            case OLD_BK6: return  LayoutUtils.createBlendGroup(context, GPUImageScreenBlendFilter.class,"filter/bokeh/bokeh6.jpg", filterlist, filterlist);
            case OLD_BK7: return  LayoutUtils.createBlendGroup(context, GPUImageScreenBlendFilter.class,"filter/bokeh/bokeh7.jpg", filterlist, filterlist);
            case OLD_BK8: return  LayoutUtils.createBlendGroup(context, GPUImageMultiplyBlendFilter.class,"filter/bokeh/bokeh8.jpg", filterlist, filterlist);

            // The three sketch cases first set saturation to 0.0 and add one image blend, then
            // hand that two-step list to createBlendGroup with a second image. Unlike the bokeh
            // cases, the list already holds two filters when it reaches the helper.
            case OLD_SKETCH:
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, GPUImageMultiplyBlendFilter.class, "filter/art/paper.jpg"));
                return  LayoutUtils.createBlendGroup(context, GPUImageScreenBlendFilter.class, "filter/art/pencil.jpg", filterlist, filterlist);

            // Swaps the two images of OLD_SKETCH: pencil.jpg goes to the multiply step in the
            // list, and oldpaper.jpg goes to the helper's screen blend.
            case OLD_CLASSICSKETCH:
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, GPUImageMultiplyBlendFilter.class, "filter/art/pencil.jpg"));
                return  LayoutUtils.createBlendGroup(context, GPUImageScreenBlendFilter.class, "filter/art/oldpaper.jpg", filterlist, filterlist);

            // Uses screen blending for both images, with pencil.jpg in the list step and
            // colorpencil.jpg in the helper call.
            case OLD_COLORSKETCH:
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, GPUImageScreenBlendFilter.class, "filter/art/pencil.jpg"));
                return  LayoutUtils.createBlendGroup(context, GPUImageScreenBlendFilter.class, "filter/art/colorpencil.jpg", filterlist, filterlist);

            // Two image blends in fixed order, screen with blot.jpg and then multiply with
            // kraft.jpg, wrapped directly in a group with no saturation step.
            case OLD_KRAFT:
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, GPUImageScreenBlendFilter.class, "filter/art/blot.jpg"));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, GPUImageMultiplyBlendFilter.class, "filter/art/kraft.jpg"));
                return new GPUImageFilterGroup(filterlist);

            // Same two-blend shape as OLD_KRAFT, with spot.jpg screened first and oldpaper2.jpg
            // multiplied second.
            case OLD_OLDPHOTO:
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, GPUImageScreenBlendFilter.class, "filter/art/spot.jpg"));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, GPUImageMultiplyBlendFilter.class, "filter/art/oldpaper2.jpg"));
                return new GPUImageFilterGroup(filterlist);

            // Sets saturation to 0.0, screens moviespot.jpg, then gives the helper oldmovie.jpg
            // with the multiply class. The blend classes are paired the other way round from
            // OLD_SKETCH, which multiplies in the list and screens in the helper.
            case OLD_OLDMOVIE:
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, GPUImageScreenBlendFilter.class, "filter/art/moviespot.jpg"));
                return  LayoutUtils.createBlendGroup(context, GPUImageMultiplyBlendFilter.class, "filter/art/oldmovie.jpg", filterlist, filterlist);
            // The _SHOT cases each return one createBlendGroup call with a PNG under filter/lens/
            // and the multiply class; the list they pass is empty.
            case OLD_Y1974_SHOT: return  LayoutUtils.createBlendGroup(context, GPUImageMultiplyBlendFilter.class, "filter/lens/1974.png", filterlist, filterlist);
            case OLD_ABSINTH_SHOT: return  LayoutUtils.createBlendGroup(context, GPUImageMultiplyBlendFilter.class, "filter/lens/absinth02.png", filterlist, filterlist);
            case OLD_BUENOS_AIRES_SHOT: return  LayoutUtils.createBlendGroup(context, GPUImageMultiplyBlendFilter.class, "filter/lens/buenos_aires.png", filterlist, filterlist);

            case OLD_DENIM_SHOT: return  LayoutUtils.createBlendGroup(context, GPUImageMultiplyBlendFilter.class, "filter/lens/denim.png", filterlist, filterlist);
            // The two denim variants differ only in their lens image, denim.png or denim02.png.
            case OLD_DENIM2_SHOT: return  LayoutUtils.createBlendGroup(context, GPUImageMultiplyBlendFilter.class, "filter/lens/denim02.png", filterlist, filterlist);
            case OLD_ROYAL_BLUE_SHOT: return  LayoutUtils.createBlendGroup(context, GPUImageMultiplyBlendFilter.class, "filter/lens/royalblue.png", filterlist, filterlist);
            case OLD_SMOKY_SHOT: return  LayoutUtils.createBlendGroup(context, GPUImageMultiplyBlendFilter.class, "filter/lens/smoky.png", filterlist, filterlist);
            case OLD_TOASTER_SHOT: return  LayoutUtils.createBlendGroup(context, GPUImageMultiplyBlendFilter.class, "filter/lens/toaster.png", filterlist, filterlist);

            // Most DAT_ cases return one DAT curve filter from filter/Dat/. DAT_ZIRAN, DAT_LOMO,
            // DAT_HEIBAI and DAT_HUIYI add further steps and return a group instead.
            case DAT_BANBO:
                return GPUImageFilterCreator.createDATCurveFilter(context, "filter/Dat/banbo.dat");
            case DAT_BETTERSKIN:
                return GPUImageFilterCreator.createDATCurveFilter(context, "filter/Dat/better_skin.dat");
            case DAT_DEEPWHITE:
                return GPUImageFilterCreator.createDATCurveFilter(context, "filter/Dat/deep_white.dat");
            case DAT_HDR:
                return GPUImageFilterCreator.createDATCurveFilter(context, "filter/Dat/HDR.dat");
            case DAT_JDHDR:
                return GPUImageFilterCreator.createDATCurveFilter(context, "filter/Dat/jingdianHDR.dat");
            case DAT_NATURALWHITE:
                return GPUImageFilterCreator.createDATCurveFilter(context, "filter/Dat/natural_white.dat");
            case DAT_SKINSMOOTH:
                return GPUImageFilterCreator.createDATCurveFilter(context, "filter/Dat/skin_smooth.dat");
            case DAT_SUNNY:
                return GPUImageFilterCreator.createDATCurveFilter(context, "filter/Dat/sunny.dat");
            case DAT_SWEETY:
                return GPUImageFilterCreator.createDATCurveFilter(context, "filter/Dat/sweety.dat");

            case DAT_ZIRAN:
                // The curve is listed first and the soft-light filter, built from three literals,
                // second.
                filterlist.add(GPUImageFilterCreator.createDATCurveFilter(context, "filter/Dat/zi_ran.dat"));
                filterlist.add(new GPUImageSoftLightFilter(0.002f, -0.2f, 0.8f));
                return new GPUImageFilterGroup(filterlist);

            case DAT_LANDIAOPATH:
                return GPUImageFilterCreator.createDATCurveFilter(context, "filter/Dat/lake_path.dat");
            case DAT_LANDIAO:
                return GPUImageFilterCreator.createDATCurveFilter(context, "filter/Dat/lan_diao.dat");
            case DAT_XIAOZHEN:
                return GPUImageFilterCreator.createDATCurveFilter(context, "filter/Dat/xiao_zhen.dat");
            case DAT_LOMOPATH: return GPUImageFilterCreator.createDATCurveFilter(context, "filter/Dat/lomo_path.dat");
            // Builds both vignette curve filters by hand so that it can give each one a DAT stream
            // and a file type string, and set invert on the first. List order: the inverted
            // lomo_path curve, a vignette brightness step, then the lomo curve.
            case DAT_LOMO:

                // The first curve takes 0.2 and 0.75 after the centre and the second takes 0.3 and
                // 0.75. Both curves and the brightness step get the default (0.5, 0.5) centre
                // object.
                GPUImageVignetteToneCurveFilter structureFilter = new GPUImageVignetteToneCurveFilter(centerPoint, 0.2f, 0.75f);
                try {
                    // AssetManager.open throws IOException when the asset cannot be opened.
                    // setFromDatCurveFileInputStream is then skipped, the catch only prints the
                    // stack trace, and the filter is still given its file type and added to the
                    // list.
                    InputStream is = context.getAssets().open("filter/Dat/lomo_path.dat");
                    structureFilter.setFromDatCurveFileInputStream(is);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The file type is set on both curve filters in this case, but only this first one
                // also gets setInvert(true).
                structureFilter.setFileType("dat");
                structureFilter.setInvert(true);
                filterlist.add(structureFilter) ;
                filterlist.add(new GPUImageVignetteBrightnessFilter(centerPoint, 0.0f, -0.2f, 0.3f, 0.75f));
                // Reassigning structureFilter creates a second instance. The first is already in
                // the list and stays there.
                structureFilter = new GPUImageVignetteToneCurveFilter(centerPoint, 0.3f, 0.75f);
                try {
                    InputStream is = context.getAssets().open("filter/Dat/lomo.dat");
                    structureFilter.setFromDatCurveFileInputStream(is);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                structureFilter.setFileType("dat");
                filterlist.add(structureFilter) ;
                return new GPUImageFilterGroup(filterlist);

            // The hei_bai.dat curve comes first, then saturation 0.0, the same argument the sketch
            // cases use.
            case DAT_HEIBAI:
                filterlist.add(GPUImageFilterCreator.createDATCurveFilter(context, "filter/Dat/hei_bai.dat"));
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                return new GPUImageFilterGroup(filterlist);
            case DAT_WEIMEI:
                return GPUImageFilterCreator.createDATCurveFilter(context, "filter/Dat/wei_mei.dat");
            case DAT_SHENLAN:
                return GPUImageFilterCreator.createDATCurveFilter(context, "filter/Dat/shen_lan.dat");
            case DAT_QINGXIN:
                return GPUImageFilterCreator.createDATCurveFilter(context, "filter/Dat/qing_xin.dat");
            case DAT_FENNEN:
                return GPUImageFilterCreator.createDATCurveFilter(context, "filter/Dat/fen_nen.dat");
            case DAT_QIUSE:
                return GPUImageFilterCreator.createDATCurveFilter(context, "filter/Dat/qiu_se.dat");

            // Contrast 0.85, saturation 0.75 and a vignette brightness step at the default centre,
            // with -0.1 and -0.3 as its first values, come before the hui_yi.dat curve steps.
            case DAT_HUIYI:
                filterlist.add(new GPUImageContrastFilter(0.85f));
                filterlist.add(new GPUImageSaturationFilter(0.75f));
                filterlist.add(new GPUImageVignetteBrightnessFilter(centerPoint, -0.1f, -0.3f, 0.3f, 0.75f));
                filterlist.add(GPUImageFilterCreator.createDATCurveFilter(context, "filter/Dat/hui_yi.dat"));
                filterlist.add(GPUImageFilterCreator.createDATCurveFilter(context, "filter/Dat/hui_yi.dat"));
                return new GPUImageFilterGroup(filterlist);


            // ABAO2 uses a dedicated class with no asset argument, while ABAO below builds a
            // lookup filter from abao.png through createFilterForTwoInputFilter.
            case ABAO2:
                return new GPUImageABaoFilter();

            case ABAO:
                return GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Dat/abao.png", GPUImageLookupFilter.class);
            // Lookup from rixi.png, followed by brightness -0.1.
            case RIXI:
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Dat/rixi.png", GPUImageLookupFilter.class));
                filterlist.add(new GPUImageBrightnessFilter(-0.1f));
                return new GPUImageFilterGroup(filterlist);

            // Moves the shared centre to (0.55, 0.45) before any vignette filter is built, so all
            // three vignette-based steps here get that same PointF. Order: contrast 1.1, vignette
            // tone-curve map, vignette brightness, vignette map self-blend. The two map steps read
            // separate PNGs under filter/Classic/Gloss/.
            case AMARO:
                centerPoint.x = 0.55f;
                centerPoint.y = 0.45f;
                filterlist.add(new GPUImageContrastFilter(1.1f));
                filterlist.add(GPUImageFilterCreator.createFilterForVignetteTwoInputFilter(context, "filter/Classic/Gloss/map.png", centerPoint, 0.2f, 0.75f, GPUImageVignetteToneCurveMapFilter.class));
                filterlist.add(new GPUImageVignetteBrightnessFilter(centerPoint, 0.0f, -0.2f, 0.3f, 0.75f));
                filterlist.add(GPUImageFilterCreator.createFilterForVignetteTwoInputFilter(context, "filter/Classic/Gloss/overlay_map.png", centerPoint, 0.3f, 0.75f, GPUImageVignetteMapSelfBlendFilter.class));
                return new GPUImageFilterGroup(filterlist);

            // The three vignette brightness steps use (0.3, 0.48), (0.6, 0.55) and (0.53, 0.99).
            // The first reuses the method's original centre object after overwriting its
            // coordinates. The variable then points at new objects, so the later coordinate writes
            // do not touch the object given to the first step.
            case MAYFAIR:
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Classic/Versa/colorGradient.png", GPUImageToneCurveMapFilter.class));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Classic/Versa/colorOverlay.png", GPUImageMapSelfBlendFilter.class));
                centerPoint.x = 0.3f;
                centerPoint.y = 0.48f;
                filterlist.add(new GPUImageVignetteBrightnessFilter(centerPoint, 0.08f, 0.0f, 0.1f, 0.25f));
                centerPoint = new PointF();
                centerPoint.x = 0.6f;
                centerPoint.y = 0.55f;
                filterlist.add(new GPUImageVignetteBrightnessFilter(centerPoint, 0.05f, 0.0f, 0.1f, 0.2f));
                centerPoint = new PointF();
                centerPoint.x = 0.53f;
                centerPoint.y = 0.99f;
                filterlist.add(new GPUImageVignetteBrightnessFilter(centerPoint, 0.1f, 0.0f, 0.1f, 0.25f));
                return new GPUImageFilterGroup(filterlist);

            // Same centre as AMARO, (0.55, 0.45), with three steps: contrast 1.1, a vignette
            // tone-curve map from Listless/map.png, and vignette brightness with 0.05 and -0.27 as
            // its first values.
            case RISE:
                centerPoint.x = 0.55f;
                centerPoint.y = 0.45f;
                filterlist.add(new GPUImageContrastFilter(1.1f));
                filterlist.add(GPUImageFilterCreator.createFilterForVignetteTwoInputFilter(context, "filter/Classic/Listless/map.png", centerPoint, 0.2f, 0.75f, GPUImageVignetteToneCurveMapFilter.class));
                filterlist.add(new GPUImageVignetteBrightnessFilter(centerPoint, 0.05f, -0.27f, 0.3f, 0.75f));
                return new GPUImageFilterGroup(filterlist);

            // The centre (0.6, 0.65) is used only by the vignette brightness step at the end; the
            // tone-curve map in the middle is a plain two-input filter with no centre.
            case HUDSON:
                centerPoint.x = 0.6f;
                centerPoint.y = 0.65f;
                filterlist.add(new GPUImageContrastFilter(1.1f));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Classic/Icy/map.png", GPUImageToneCurveMapFilter.class));
                filterlist.add(new GPUImageVignetteBrightnessFilter(centerPoint, 0.09f, -0.2f, 0.3f, 0.8f));
                return new GPUImageFilterGroup(filterlist);

            // No vignette here: a tone-curve map, a map self-blend from a gradient image, then
            // brightness 0.02.
            case VALENCIA:
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Classic/Fade/map.png", GPUImageToneCurveMapFilter.class));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Classic/Fade/gradient_map.png", GPUImageMapSelfBlendFilter.class));
                filterlist.add(new GPUImageBrightnessFilter(0.02f));
                return new GPUImageFilterGroup(filterlist);

            // Vignette brightness at the default centre comes before the Film/Kuc100 tone-curve
            // map, whereas HUDSON lists its map before its vignette.
            case XPRO2:
                filterlist.add(new GPUImageVignetteBrightnessFilter(centerPoint, 0.1f, -0.25f, 0.3f, 0.75f));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Film/Kuc100/map.png", GPUImageToneCurveMapFilter.class));
                return new GPUImageFilterGroup(filterlist);

            // Map self-blend from a soft-light image, vignette brightness, then a tone-curve map,
            // with both images taken from filter/Classic/Mild/.
            case SIERRA:
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Classic/Mild/soft_light.png", GPUImageMapSelfBlendFilter.class));
                filterlist.add(new GPUImageVignetteBrightnessFilter(centerPoint, 0.1f, -0.25f, 0.3f, 0.75f));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Classic/Mild/map.png", GPUImageToneCurveMapFilter.class));
                return new GPUImageFilterGroup(filterlist);

            // Puts three steps in the list (contrast 1.1, vignette brightness at (0.55, 0.45),
            // saturation 0.0) and then passes that list with the willowMap asset to
            // createTwoInputGroup. Unlike WALDEN, the helper receives a non-empty list.
            case WILLOW:
                centerPoint.x = 0.55f;
                centerPoint.y = 0.45f;
                filterlist.add(new GPUImageContrastFilter(1.1f));
                filterlist.add(new GPUImageVignetteBrightnessFilter(centerPoint, 0.18f, -0.2f, 0.2f, 0.75f));
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                return LayoutUtils.createTwoInputGroup(context, "filter/BW/Selium/willowMap.png", GPUImageToneCurveMapFilter.class, filterlist, filterlist);

            // Four steps, all at the default centre: tone-curve map, vignette brightness, vignette
            // sharpen with 0.3 and 0.0 as its first values, then a map self-blend from
            // vignette_map.png.
            case LOFI:
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Film/Agx100/map.png", GPUImageToneCurveMapFilter.class));
                filterlist.add(new GPUImageVignetteBrightnessFilter(centerPoint, 0.06f, -0.2f, 0.2f, 0.75f));
                filterlist.add(new GPUImageVignetteSharpenFilter(centerPoint, 0.3f, 0.0f, 0.3f, 0.75f));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Film/Agx100/vignette_map.png", GPUImageMapSelfBlendFilter.class));
                return new GPUImageFilterGroup(filterlist);

            // Three tone-curve maps in a row, from the curves, overlay and blowout images, then a
            // self-blend from map_2d.png and a vignette brightness step at the default centre.
            case EARLYBIRD:
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Vintage/Weson/curves_map.png", GPUImageToneCurveMapFilter.class));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Vintage/Weson/overlay_map.png", GPUImageToneCurveMapFilter.class));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Vintage/Weson/blowout_map.png", GPUImageToneCurveMapFilter.class));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Vintage/Weson/map_2d.png", GPUImageMapSelfBlendFilter.class));
                filterlist.add(new GPUImageVignetteBrightnessFilter(centerPoint, 0.12f, -0.3f, 0.2f, 0.75f));
                return new GPUImageFilterGroup(filterlist);

            // Two steps: vignette brightness first, then the Lethe tone-curve map.
            case SUTRO:
                filterlist.add(new GPUImageVignetteBrightnessFilter(centerPoint, 0.12f, -0.2f, 0.2f, 0.75f));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Vintage/Lethe/map.png", GPUImageToneCurveMapFilter.class));
                return new GPUImageFilterGroup(filterlist);

            // The vignette tone-curve map and the vignette brightness step share the default
            // centre; a plain tone-curve map from color_shift_map.png comes last.
            case TOASTER:
                filterlist.add(GPUImageFilterCreator.createFilterForVignetteTwoInputFilter(context, "filter/Classic/Vigour/map.png", centerPoint, 0.3f, 0.75f, GPUImageVignetteToneCurveMapFilter.class));
                filterlist.add(new GPUImageVignetteBrightnessFilter(centerPoint, 0.16f, -0.2f, 0.2f, 0.75f));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Classic/Vigour/color_shift_map.png", GPUImageToneCurveMapFilter.class));
                return new GPUImageFilterGroup(filterlist);

            // Three tone-curve maps from the Drama folder in the order luma, blowout, map,
            // followed by saturation 0.6.
            case BRANNAN:
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Classic/Drama/luma_map.png", GPUImageToneCurveMapFilter.class));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Classic/Drama/blowout_map.png", GPUImageToneCurveMapFilter.class));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Classic/Drama/map.png", GPUImageToneCurveMapFilter.class));
                filterlist.add(new GPUImageSaturationFilter(0.6f));
                return new GPUImageFilterGroup(filterlist);

            // Tone-curve map from BW/Kopan, then saturation 0.0. AUDREY builds the same two steps
            // from the same asset.
            case INKWELL:
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/BW/Kopan/map.png", GPUImageToneCurveMapFilter.class));
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                return new GPUImageFilterGroup(filterlist);

            // WALDEN, HEFE, NASHVILLE, Y1977 and KELVIN each give createTwoInputGroup one map PNG
            // and the empty list.
            case WALDEN:
                return LayoutUtils.createTwoInputGroup(context, "filter/Classic/Pale/map.png", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case HEFE:
                return LayoutUtils.createTwoInputGroup(context, "filter/Classic/Passion/map.png", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case NASHVILLE:
                return  LayoutUtils.createTwoInputGroup(context, "filter/Classic/Pizazz/map.png", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case Y1977:
                return  LayoutUtils.createTwoInputGroup(context, "filter/Era/1977/map.png", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case KELVIN:
                return LayoutUtils.createTwoInputGroup(context, "filter/Classic/Alone/map.png", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            // Saturation 0.7, contrast 1.1, vignette brightness at the default centre, then the
            // Era/1970 tone-curve map. Y1980 below passes the same map file to createTwoInputGroup
            // without the three leading steps, so editing that asset changes both types.
            case Y1970:
                filterlist.add(new GPUImageSaturationFilter(0.7f));
                filterlist.add(new GPUImageContrastFilter(1.1f));
                filterlist.add(new GPUImageVignetteBrightnessFilter(centerPoint, 0.18f, -0.2f, 0.2f, 0.75f));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Era/1970/map.png", GPUImageToneCurveMapFilter.class));
                return new GPUImageFilterGroup(filterlist);
            // Reads an ACV from the Era/1974 folder through createCurveGroup with the empty list.
            case Y1975:
                return LayoutUtils.createCurveGroup(context, "filter/Era/1974/1974.acv", filterlist, filterlist);
            case Y1980:
                return  LayoutUtils.createTwoInputGroup(context, "filter/Era/1970/map.png", GPUImageToneCurveMapFilter.class, filterlist, filterlist);

            // Sets saturation to 0.0, applies exposure -0.5, then three vignette steps that share
            // the centre (0.35, 0.35), and a BW curve last. VIVIEN writes out the same chain
            // separately, so editing one leaves the other unchanged.
            case BWRetro:
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                filterlist.add(new GPUImageExposureFilter(-0.5f));
                centerPoint.x = 0.35f;
                centerPoint.y = 0.35f;
                // The vignette exposure step takes 0.4 and 0.85 as its last two values, while the
                // contrast and sharpen steps after it take 0.2 and 0.75.
                filterlist.add(new GPUImageVignetteExposureFilter(centerPoint, 0.2f, -0.5f, 0.4f, 0.85f));
                filterlist.add(new GPUImageVignetteContrastFilter(centerPoint, 0.7f, 1.2f, 0.2f, 0.75f));
                filterlist.add(new GPUImageVignetteSharpenFilter(centerPoint, 0.18f, -0.45f, 0.2f, 0.75f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/BW/BWRetro/BWRetro.acv"));
                return new GPUImageFilterGroup(filterlist);

            // Same three-step start as WILLOW (contrast 1.1, vignette brightness 0.18 and -0.2,
            // saturation 0.0), but with the centre at (0.35, 0.35) and the ashby tone map.
            case ASHBY:
                centerPoint.x = 0.35f;
                centerPoint.y = 0.35f;
                filterlist.add(new GPUImageContrastFilter(1.1f));
                filterlist.add(new GPUImageVignetteBrightnessFilter(centerPoint, 0.18f, -0.2f, 0.2f, 0.75f));
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                return LayoutUtils.createTwoInputGroup(context, "filter/BW/ashby/tonemap.png", GPUImageToneCurveMapFilter.class, filterlist, filterlist);

            case BROOKLYN:
                return  LayoutUtils.createTwoInputGroup(context, "filter/BW/brooklyn/curves.png", GPUImageToneCurveMapFilter.class, filterlist, filterlist);

            // CHARMES, DOGPATCH, GINGHAM, GINZA, MAVEN, MOON, SKYLINE, STINSON and VESPER all set
            // saturation to 0.0 first and then apply one tone-curve map PNG from their own folder
            // under filter/BW/; only the asset path differs.
            case CHARMES:
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/BW/charmes/map.png", GPUImageToneCurveMapFilter.class));
                return new GPUImageFilterGroup(filterlist);

            // Three vignette brightness spots at (0.3, 0.18), (0.45, 0.55) and (0.83, 0.99), each
            // with its own PointF, then saturation 0.0. The four-step list goes to
            // createTwoInputGroup with the Glacial1 map. The spot values repeat MAYFAIR's (first
            // values 0.08, 0.05 and 0.1) at different positions.
            case CLARENDON:
                centerPoint.x = 0.3f;
                centerPoint.y = 0.18f;
                filterlist.add(new GPUImageVignetteBrightnessFilter(centerPoint, 0.08f, 0.0f, 0.1f, 0.25f));
                centerPoint = new PointF();
                centerPoint.x = 0.45f;
                centerPoint.y = 0.55f;
                filterlist.add(new GPUImageVignetteBrightnessFilter(centerPoint, 0.05f, 0.0f, 0.1f, 0.2f));
                centerPoint = new PointF();
                centerPoint.x = 0.83f;
                centerPoint.y = 0.99f;
                filterlist.add(new GPUImageVignetteBrightnessFilter(centerPoint, 0.1f, 0.0f, 0.1f, 0.25f));
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                return  LayoutUtils.createTwoInputGroup(context, "filter/BW/clarendon/Glacial1.png", GPUImageToneCurveMapFilter.class, filterlist, filterlist);

            case DOGPATCH:
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/BW/dogpatch/curves1.png", GPUImageToneCurveMapFilter.class));
                return new GPUImageFilterGroup(filterlist);

            case GINGHAM:
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/BW/gingham/curves1.png", GPUImageToneCurveMapFilter.class));
                return new GPUImageFilterGroup(filterlist);

            case GINZA:
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/BW/ginza/curves1.png", GPUImageToneCurveMapFilter.class));
                return new GPUImageFilterGroup(filterlist);

            // HELENA and BROOKLYN pass their map with the empty list, without the saturation step
            // the other BW cases add.
            case HELENA:
                return  LayoutUtils.createTwoInputGroup(context, "filter/BW/helena/epic_1.png", GPUImageToneCurveMapFilter.class, filterlist, filterlist);

            case MAVEN:
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/BW/maven/Lansdowne1.png", GPUImageToneCurveMapFilter.class));
                return new GPUImageFilterGroup(filterlist);

            case MOON:
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/BW/moon/curves1.png", GPUImageToneCurveMapFilter.class));
                return new GPUImageFilterGroup(filterlist);

            case SKYLINE:
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/BW/skyline/curves.png", GPUImageToneCurveMapFilter.class));
                return new GPUImageFilterGroup(filterlist);

            case STINSON:
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/BW/stinson/curves.png", GPUImageToneCurveMapFilter.class));
                return new GPUImageFilterGroup(filterlist);

            case VESPER:
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/BW/vesper/map.png", GPUImageToneCurveMapFilter.class));
                return new GPUImageFilterGroup(filterlist);

            // VSCO1 to VSCO18 read JPEG maps from filter/Vintage/AS/. Most pass the map and the
            // empty list to createTwoInputGroup; VSCO4, VSCO5 and VSCO18 instead set saturation to
            // 0.0 and then add the map as a tone-curve map step in their own group.
            case VSCO1:
                return LayoutUtils.createTwoInputGroup(context, "filter/Vintage/AS/A4.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case VSCO2:
                return LayoutUtils.createTwoInputGroup(context, "filter/Vintage/AS/A5.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case VSCO3:
                return  LayoutUtils.createTwoInputGroup(context, "filter/Vintage/AS/A6.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case VSCO4:
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Vintage/AS/B1.jpg", GPUImageToneCurveMapFilter.class));
                return new GPUImageFilterGroup(filterlist);

            case VSCO5:
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Vintage/AS/B5.jpg", GPUImageToneCurveMapFilter.class));
                return new GPUImageFilterGroup(filterlist);

            case VSCO6: return LayoutUtils.createTwoInputGroup(context, "filter/Vintage/AS/C1.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case VSCO7: return LayoutUtils.createTwoInputGroup(context, "filter/Vintage/AS/F2.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case VSCO8: return LayoutUtils.createTwoInputGroup(context, "filter/Vintage/AS/G3.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case VSCO9: return LayoutUtils.createTwoInputGroup(context, "filter/Vintage/AS/HB1.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case VSCO10:return LayoutUtils.createTwoInputGroup(context, "filter/Vintage/AS/HB2.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case VSCO11:return LayoutUtils.createTwoInputGroup(context, "filter/Vintage/AS/M3.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case VSCO12:return  LayoutUtils.createTwoInputGroup(context, "filter/Vintage/AS/M5.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case VSCO13:return LayoutUtils.createTwoInputGroup(context, "filter/Vintage/AS/P5.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case VSCO14:return  LayoutUtils.createTwoInputGroup(context, "filter/Vintage/AS/SE1.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case VSCO15:return LayoutUtils.createTwoInputGroup(context, "filter/Vintage/AS/SE2.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case VSCO16:return LayoutUtils.createTwoInputGroup(context, "filter/Vintage/AS/SE3.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case VSCO17:return LayoutUtils.createTwoInputGroup(context, "filter/Vintage/AS/T1.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case VSCO18:
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/Vintage/AS/X1.jpg", GPUImageToneCurveMapFilter.class));
                return new GPUImageFilterGroup(filterlist);

            // The nine cases from SOFTLIGHT to WHITE_BALANCE each return one filter built with its
            // no-argument constructor, so its starting parameters are whatever that class sets.
            case SOFTLIGHT: return new GPUImageSoftLightFilter();
            case GSBLUR:return new GPUImageGaussianBlurSimpleFilter();
            case CONTRAST: return new GPUImageContrastFilter();
            case GAMMA:return new GPUImageGammaFilter();
            case BRIGHTNESS:return new GPUImageBrightnessFilter();
            case SHARPEN:return new GPUImageSharpenFilter();
            case SATURATION:return new GPUImageSaturationFilter();
            case EXPOSURE:return new GPUImageExposureFilter();
            case WHITE_BALANCE:return new GPUImageWhiteBalanceFilter();
            // Passes shadows as the colour array while it still holds {0, 0, 0}, together with the
            // default centre (0.5, 0.5).
            case VIGNETTE:return new GPUImageVignetteColorFilter (shadows, centerPoint, 0.3f, 0.75f);
            // Built through createBlendFilter with only the class, so no asset path or int literal
            // is given for the second input here.
            case TONE_CURVE_MAP:return GPUImageFilterCreator.createBlendFilter(context, GPUImageToneCurveMapFilter.class);
            case MAPSELFBLEND: return new GPUImageMapSelfBlendFilter();
            case MAPBLEND: return new GPUImageMapBlendFilter();

            case INVERT:
                return new GPUImageColorInvertFilter();

            case PIXELATION:
                return new GPUImagePixelationFilter();
            case HUE:
                return new GPUImageHueFilter();


            case SEPIA:
                return new GPUImageSepiaFilter();


            case SOBEL_EDGE_DETECTION:
                return new GPUImageSobelEdgeDetection();

            // Loads a 3×3 kernel written row by row as (-1, 0, 1), (-2, 0, 2), (-1, 0, 1), the
            // horizontal Sobel kernel. The weights sum to 0, so a flat area gives 0 under the
            // weighted sum. Across a step from 0 on the left to 1 on the right, the sum is 1 + 2 +
            // 1 = 4 before any clamping.
            case THREE_X_THREE_CONVOLUTION:
                GPUImage3x3ConvolutionFilter convolutionFilter = new GPUImage3x3ConvolutionFilter();
                convolutionFilter.setConvolutionKernel(new float[] {
                        -1.0f, 0.0f, 1.0f,
                        -2.0f, 0.0f, 2.0f,
                        -1.0f, 0.0f, 1.0f
                });
                return convolutionFilter;
            case EMBOSS:
                return new GPUImageEmbossFilter();

            case POSTERIZE:
                return new GPUImagePosterizeFilter();

            // Builds its own list instead of using filterlist and chains five identical blur
            // filters, each with 1/512 ≈ 0.00195 as its argument, so the same blur appears five
            // times in sequence.
            case COM_FILTER_GROUP:
                LinkedList<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
                filters.add(new GPUImageGaussianBlurSimpleFilter(1f / 512));
                filters.add(new GPUImageGaussianBlurSimpleFilter(1f / 512));
                filters.add(new GPUImageGaussianBlurSimpleFilter(1f / 512));
                filters.add(new GPUImageGaussianBlurSimpleFilter(1f / 512));
                filters.add(new GPUImageGaussianBlurSimpleFilter(1f / 512));
                return new GPUImageFilterGroup(filters);

            case HIGHLIGHT_SHADOW:
                return new GPUImageHighlightShadowFilter(0f, 1f);

            // MONOCHROME passes 1.0 and a four-element array {0.6, 0.45, 0.3, 1.0}; OPACITY and
            // RGB below pass 1.0 for every argument.
            case MONOCHROME:
                return new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});

            case OPACITY:
                return new GPUImageOpacityFilter(1.0f);

            case RGB:
                return new GPUImageRGBFilter(1.0f, 1.0f, 1.0f);

            case TONE_CURVE:
                return new GPUImageToneCurveFilter();

            // The VIGNETTE_ cases each build one vignette variant at the default centre. All of
            // them except VIGNETTE_HUE end with 0.2 and 0.75; VIGNETTE_HUE ends with 0.3 and 0.75.
            // VIGNETTE_BRIGHTNESS repeats the exact four values of EARLYBIRD's vignette step.
            case VIGNETTE_BRIGHTNESS:
                return new GPUImageVignetteBrightnessFilter(centerPoint, 0.12f, -0.3f, 0.2f, 0.75f);

            case VIGNETTE_COLORINVERT:
                return new GPUImageVignetteColorInvertFilter(centerPoint, 0.0f, 1.0f, 0.2f, 0.75f);

            case VIGNETTE_CONTRAST:
                return new GPUImageVignetteContrastFilter(centerPoint, 0.9f, 1.5f, 0.2f, 0.75f);

            case VIGNETTE_EXPOSURE:
                return new GPUImageVignetteExposureFilter(centerPoint, 0.2f, -0.5f, 0.2f, 0.75f);
            case VIGNETTE_GAMMA:
                return new GPUImageVignetteGammaFilter(centerPoint, 0.9f, 1.5f, 0.2f, 0.75f);

            // The blur vignette passes 1/384 ≈ 0.0026 as its second value.
            case VIGNETTE_GSBLUR:
                return new GPUImageVignetteGaussianBlurFilter(centerPoint, 0.0f, 1f / 384, 0.2f, 0.75f);

            case VIGNETTE_GRAYSCALE:
                return new GPUImageVignetteGrayscaleFilter(centerPoint, 1.2f, 0.0f, 0.2f, 0.75f);

            case VIGNETTE_HUE:
                return new GPUImageVignetteHueFilter(centerPoint, 0.0f, 60.0f, 0.3f, 0.75f);

            case VIGNETTE_MAPSELFBLEND:
                return GPUImageFilterCreator.createFilterForVignetteTwoInputFilter(context, "", centerPoint, 0.2f, 0.75f, GPUImageVignetteMapSelfBlendFilter.class);
            case VIGNETTE_SHARPNESS:
                return new GPUImageVignetteSharpenFilter(centerPoint, 0.3f, -0.7f, 0.2f, 0.75f);
            case VIGNETTE_TONECURVEMAP:
                return GPUImageFilterCreator.createFilterForVignetteTwoInputFilter(context, "", centerPoint, 0.2f, 0.75f, GPUImageVignetteToneCurveMapFilter.class);

            // Each BLEND_ case returns createBlendFilter with only a blend class, so none of them
            // names an image or int literal for the second input in this method.
            case BLEND_DIFFERENCE:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageDifferenceBlendFilter.class);
            case BLEND_SOURCE_OVER:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageSourceOverBlendFilter.class);
            case BLEND_COLOR_BURN:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageColorBurnBlendFilter.class);
            case BLEND_COLOR_DODGE:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageColorDodgeBlendFilter.class);
            case BLEND_DARKEN:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageDarkenBlendFilter.class);
            case BLEND_DISSOLVE:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageDissolveBlendFilter.class);
            case BLEND_EXCLUSION:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageExclusionBlendFilter.class);
            case BLEND_HARD_LIGHT:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageHardLightBlendFilter.class);
            case BLEND_LIGHTEN:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageLightenBlendFilter.class);
            case BLEND_ADD:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageAddBlendFilter.class);
            case BLEND_DIVIDE:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageDivideBlendFilter.class);
            case BLEND_MULTIPLY:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageMultiplyBlendFilter.class);
            case BLEND_OVERLAY:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageOverlayBlendFilter.class);
            case BLEND_SCREEN:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageScreenBlendFilter.class);
            case BLEND_COLOR:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageColorBlendFilter.class);
            case BLEND_HUE:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageHueBlendFilter.class);
            case BLEND_SATURATION:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageSaturationBlendFilter.class);
            case BLEND_LUMINOSITY:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageLuminosityBlendFilter.class);
            case BLEND_LINEAR_BURN:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageLinearBurnBlendFilter.class);
            case BLEND_SOFT_LIGHT:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageSoftLightBlendFilter.class);
            case BLEND_SUBTRACT:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageSubtractBlendFilter.class);
            case BLEND_CHROMA_KEY:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageChromaKeyBlendFilter.class);
            case BLEND_NORMAL:
                return GPUImageFilterCreator.createBlendFilter(context, GPUImageNormalBlendFilter.class);


            // The SCENE_ chains apply brightness, saturation, contrast, sharpen and white balance
            // in this fixed order, with optional highlight-shadow and vignette steps at the end;
            // only the literal values differ between them.
            case SCENE_MS:
                filterlist.add(new GPUImageBrightnessFilter(0.05f));
                filterlist.add(new GPUImageSaturationFilter(1.1582757f));
                filterlist.add(new GPUImageContrastFilter(1.4586205f));
                filterlist.add(new GPUImageSharpenFilter(0.4229886f));
                filterlist.add(new GPUImageWhiteBalanceFilter(5270.1147f));
                filterlist.add(new GPUImageHighlightShadowFilter(0.37659633f, 0.6542146f));
                // SCENE_MS is the only scene chain with a vignette step, with 1.0161124 as its
                // argument.
                filterlist.add(new GPUImageVignetteFilter(1.0161124f));
                return new GPUImageFilterGroup(filterlist);
            case SCENE_SN:
                filterlist.add(new GPUImageBrightnessFilter(0.059866f));
                filterlist.add(new GPUImageSaturationFilter(1.1310344f));
                filterlist.add(new GPUImageContrastFilter(1.1677182f));
                filterlist.add(new GPUImageSharpenFilter(0.5f));
                filterlist.add(new GPUImageWhiteBalanceFilter(6504.31f));
                filterlist.add(new GPUImageHighlightShadowFilter(0.2095685f, 0.8061302f));
                return new GPUImageFilterGroup(filterlist);
            case SCENE_NG:
                filterlist.add(new GPUImageBrightnessFilter(0.1591954f));
                filterlist.add(new GPUImageSaturationFilter(1.379885f));
                filterlist.add(new GPUImageContrastFilter(1.265517f));
                filterlist.add(new GPUImageSharpenFilter(0.5287356f));
                filterlist.add(new GPUImageWhiteBalanceFilter(5133.6206f));
                filterlist.add(new GPUImageHighlightShadowFilter(0.26747108f, 0.643678f));
                return new GPUImageFilterGroup(filterlist);
            case SCENE_RL:
                filterlist.add(new GPUImageBrightnessFilter(0.0655174f));
                filterlist.add(new GPUImageSaturationFilter(1.7224138f));
                filterlist.add(new GPUImageContrastFilter(1.2310346f));
                filterlist.add(new GPUImageSharpenFilter(0.2804598f));
                filterlist.add(new GPUImageWhiteBalanceFilter(6778.736f));
                return new GPUImageFilterGroup(filterlist);
            case SCENE_SGD:
                filterlist.add(new GPUImageBrightnessFilter(0.020115f));
                filterlist.add(new GPUImageSaturationFilter(1.2752872f));
                filterlist.add(new GPUImageContrastFilter(1.1448278f));
                filterlist.add(new GPUImageSharpenFilter(0.5632186f));
                filterlist.add(new GPUImageWhiteBalanceFilter(5321.839f));
                return new GPUImageFilterGroup(filterlist);


            // SCENE_FJ uses rounded literals (0.066, 1.411, 1.231, 0.28, 4500) in the same
            // five-step order as SCENE_RL and SCENE_SGD.
            case SCENE_FJ:
                filterlist.add(new GPUImageBrightnessFilter(0.066000f));
                filterlist.add(new GPUImageSaturationFilter(1.411000f));
                filterlist.add(new GPUImageContrastFilter(1.231000f));
                filterlist.add(new GPUImageSharpenFilter(0.28000f));
                filterlist.add(new GPUImageWhiteBalanceFilter(4500.000000f));
                return new GPUImageFilterGroup(filterlist);


            // Every LEMO_ chain extends the scene order with a vignette step and a per-channel RGB
            // step: brightness, saturation, contrast, sharpen, white balance, vignette, RGB.
            case LEMO_JD:
                filterlist.add(new GPUImageBrightnessFilter(0.06752875f));
                filterlist.add(new GPUImageSaturationFilter(1.547414f));
                filterlist.add(new GPUImageContrastFilter(1.2873555f));
                filterlist.add(new GPUImageSharpenFilter(0.48850575f));
                filterlist.add(new GPUImageWhiteBalanceFilter(5639.368f));
                filterlist.add(new GPUImageVignetteFilter(0.9181035f));
                filterlist.add(new GPUImageRGBFilter(1.0948275f, 1.1954023f , 0.98563224f));
                return new GPUImageFilterGroup(filterlist);

            case LEMO_PY:
                filterlist.add(new GPUImageBrightnessFilter(0.0890805f));
                filterlist.add(new GPUImageSaturationFilter(1.1163793f));
                filterlist.add(new GPUImageContrastFilter(1.2270114f));
                filterlist.add(new GPUImageSharpenFilter(0.534483f));
                filterlist.add(new GPUImageWhiteBalanceFilter(7467.6724f));
                filterlist.add(new GPUImageVignetteFilter(1.3275863f));
                filterlist.add(new GPUImageRGBFilter(1.1666665f, 1.0790232f , 0.7557467f));
                return new GPUImageFilterGroup(filterlist);

            case LEMO_PR:
                filterlist.add(new GPUImageBrightnessFilter(0.10201175f));
                filterlist.add(new GPUImageSaturationFilter(1.2844827f));
                filterlist.add(new GPUImageContrastFilter(1.2356323f));
                filterlist.add(new GPUImageSharpenFilter(0.5114945f));
                filterlist.add(new GPUImageWhiteBalanceFilter(6734.9136f));
                filterlist.add(new GPUImageVignetteFilter(1.3265085f));
                filterlist.add(new GPUImageRGBFilter(1.2715517f, 1.0488505f , 1.0272988f));
                return new GPUImageFilterGroup(filterlist);

            case LEMO_PB:
                filterlist.add(new GPUImageBrightnessFilter(0.0416665f));
                filterlist.add(new GPUImageSaturationFilter(1.086207f));
                filterlist.add(new GPUImageContrastFilter(0.988506f));
                filterlist.add(new GPUImageSharpenFilter(0.37931025f));
                filterlist.add(new GPUImageWhiteBalanceFilter(4400.1436f));
                filterlist.add(new GPUImageVignetteFilter(1.3394397f));
                filterlist.add(new GPUImageRGBFilter(1.0114943f, 1.0100574f , 1.0847702f));
                return new GPUImageFilterGroup(filterlist);


            case LEMO_PO:
                filterlist.add(new GPUImageBrightnessFilter(0.068966f));
                filterlist.add(new GPUImageSaturationFilter(0.810345f));
                filterlist.add(new GPUImageContrastFilter(1.16092f));
                filterlist.add(new GPUImageSharpenFilter(0.344828f));
                filterlist.add(new GPUImageWhiteBalanceFilter(6522.9883f));
                filterlist.add(new GPUImageVignetteFilter(1.112069f));
                filterlist.add(new GPUImageRGBFilter(1.316092f, 1.086207f , 0.867816f));
                return new GPUImageFilterGroup(filterlist);

            // LEMO_JDR, LEMO_JDY and LEMO_JDB share their first four values and the vignette value
            // 0.866379. They differ only in white balance (5316.092, 7025.8623, 4511.494) and in
            // the RGB triple.
            case LEMO_JDR:
                filterlist.add(new GPUImageBrightnessFilter(0.074713f));
                filterlist.add(new GPUImageSaturationFilter(0.856322f));
                filterlist.add(new GPUImageContrastFilter(1.218391f));
                filterlist.add(new GPUImageSharpenFilter(0.45977f));
                filterlist.add(new GPUImageWhiteBalanceFilter(5316.092f));
                filterlist.add(new GPUImageVignetteFilter(0.866379f));
                filterlist.add(new GPUImageRGBFilter(1.517241f, 0.971264f , 0.977012f));
                return new GPUImageFilterGroup(filterlist);

            case LEMO_JDY:
                filterlist.add(new GPUImageBrightnessFilter(0.074713f));
                filterlist.add(new GPUImageSaturationFilter(0.856322f));
                filterlist.add(new GPUImageContrastFilter(1.218391f));
                filterlist.add(new GPUImageSharpenFilter(0.45977f));
                filterlist.add(new GPUImageWhiteBalanceFilter(7025.8623f));
                filterlist.add(new GPUImageVignetteFilter(0.866379f));
                filterlist.add(new GPUImageRGBFilter(1.431034f, 1.143678f , 0.735632f));
                return new GPUImageFilterGroup(filterlist);

            case LEMO_JDB:
                filterlist.add(new GPUImageBrightnessFilter(0.074713f));
                filterlist.add(new GPUImageSaturationFilter(0.856322f));
                filterlist.add(new GPUImageContrastFilter(1.218391f));
                filterlist.add(new GPUImageSharpenFilter(0.45977f));
                filterlist.add(new GPUImageWhiteBalanceFilter(4511.494f));
                filterlist.add(new GPUImageVignetteFilter(0.866379f));
                filterlist.add(new GPUImageRGBFilter(1.183908f, 1.114943f , 1.649425f));
                return new GPUImageFilterGroup(filterlist);


            // LEMO_PB2 is the only LEMO_ chain with a negative brightness, -0.034483.
            case LEMO_PB2:
                filterlist.add(new GPUImageBrightnessFilter(-0.034483f));
                filterlist.add(new GPUImageSaturationFilter(1.04023f));
                filterlist.add(new GPUImageContrastFilter(0.988506f));
                filterlist.add(new GPUImageSharpenFilter(0.275862f));
                filterlist.add(new GPUImageWhiteBalanceFilter(4267.241f));
                filterlist.add(new GPUImageVignetteFilter(1.12069f));
                filterlist.add(new GPUImageRGBFilter(1.149425f, 1.04023f , 0.718391f));
                return new GPUImageFilterGroup(filterlist);

            // The cases from FILM_A4 to FILM_X1, except FILM_B5, start from a curve under
            // filter/curves/acv/. They pass integer settings through PS2GpuImageValueConversion
            // before handing the results to the contrast and saturation constructors, while hue
            // takes plain integers. Step order varies from case to case.
            case FILM_A4:
                /*************曲线工具*************/
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/curves/acv/A4.acv"));
                /*************反差工具*************/
                filterlist.add(new GPUImageContrastFilter(PS2GpuImageValueConversion.getContrastValue(30)));
                /*************饱和度工具*************/
                filterlist.add(new GPUImageSaturationFilter(PS2GpuImageValueConversion.getSaturaValue(-23)));
                /*************色相工具*************/
                filterlist.add(new GPUImageHueFilter(3));
                return new GPUImageFilterGroup(filterlist);

            // Orders the steps curve, saturation, hue, contrast, so contrast with setting 100 is
            // last, whereas FILM_A4 puts contrast second.
            case FILM_A5:
                /*************曲线工具*************/
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/curves/acv/A5.acv"));
                /*************饱和度工具*************/
                filterlist.add(new GPUImageSaturationFilter(PS2GpuImageValueConversion.getSaturaValue(-30)));
                /*************色相工具*************/
                filterlist.add(new GPUImageHueFilter(-7));
                /*************反差工具*************/
                filterlist.add(new GPUImageContrastFilter(PS2GpuImageValueConversion.getContrastValue(100)));
                return new GPUImageFilterGroup(filterlist);

            case FILM_A6:
                /*************曲线工具*************/
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/curves/acv/A6.acv"));
                /*************反差工具*************/
                filterlist.add(new GPUImageContrastFilter(PS2GpuImageValueConversion.getContrastValue(58)));
                /*************饱和度工具*************/
                filterlist.add(new GPUImageSaturationFilter(PS2GpuImageValueConversion.getSaturaValue(-12)));
                return new GPUImageFilterGroup(filterlist);

            // Passes negative settings to both converters: -52 for saturation and -25 for
            // contrast.
            case FILM_ADEN:
                /*************曲线工具*************/
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/curves/acv/ADEN.acv"));
                /*************饱和度工具*************/
                filterlist.add(new GPUImageSaturationFilter(PS2GpuImageValueConversion.getSaturaValue(-52)));
                /*************反差工具*************/
                filterlist.add(new GPUImageContrastFilter(PS2GpuImageValueConversion.getContrastValue(-25)));
                /*************色相工具*************/
                filterlist.add(new GPUImageHueFilter(-5));
                return new GPUImageFilterGroup(filterlist);

            case FILM_B1:
                /*************曲线工具*************/
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/curves/acv/B1.acv"));
                /*************饱和度工具*************/
                filterlist.add(new GPUImageSaturationFilter(PS2GpuImageValueConversion.getSaturaValue(-100)));
                return new GPUImageFilterGroup(filterlist);

            // Has no curve step: the saturation setting -100 and the contrast setting 100 go
            // through the converters, in that order.
            case FILM_B5:
                /*************饱和度工具*************/
                filterlist.add(new GPUImageSaturationFilter(PS2GpuImageValueConversion.getSaturaValue(-100)));
                /*************反差工具*************/
                filterlist.add(new GPUImageContrastFilter(PS2GpuImageValueConversion.getContrastValue(100)));
                return new GPUImageFilterGroup(filterlist);

            case FILM_CREMA:
                /*************曲线工具*************/
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/curves/acv/CREMA.acv"));
                /*************饱和度工具*************/
                filterlist.add(new GPUImageSaturationFilter(PS2GpuImageValueConversion.getSaturaValue(-33)));
                /*************反差工具*************/
                filterlist.add(new GPUImageContrastFilter(PS2GpuImageValueConversion.getContrastValue(-50)));
                /*************暗部工具*************/
                filterlist.add(new GPUImageBrightnessFilter(PS2GpuImageValueConversion.getHighlightsValue(5)));
                return new GPUImageFilterGroup(filterlist);

            case FILM_HB1:
                /*************曲线工具*************/
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/curves/acv/HB1.acv"));
                /*************反差工具*************/
                filterlist.add(new GPUImageContrastFilter(PS2GpuImageValueConversion.getContrastValue(100)));
                /*************饱和度工具*************/
                filterlist.add(new GPUImageSaturationFilter(PS2GpuImageValueConversion.getSaturaValue(-40)));
                /*************色相工具*************/
                filterlist.add(new GPUImageHueFilter(-7));
                return new GPUImageFilterGroup(filterlist);

            case FILM_LUDWIG:
                /*************曲线工具*************/
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/curves/acv/LUDWING.acv"));
                /*************反差工具*************/
                filterlist.add(new GPUImageContrastFilter(PS2GpuImageValueConversion.getContrastValue(64)));
                /*************饱和度工具*************/
                filterlist.add(new GPUImageSaturationFilter(PS2GpuImageValueConversion.getSaturaValue(-20)));
                /*************色相工具*************/
                filterlist.add(new GPUImageHueFilter(8));
                return new GPUImageFilterGroup(filterlist);

            case FILM_M5:
                /*************曲线工具*************/
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/curves/acv/M5.acv"));
                /*************饱和度工具*************/
                filterlist.add(new GPUImageSaturationFilter(PS2GpuImageValueConversion.getSaturaValue(-20)));
                /*************反差工具*************/
                filterlist.add(new GPUImageContrastFilter(PS2GpuImageValueConversion.getContrastValue(50)));
                /*************暗部工具*************/
                filterlist.add(new GPUImageHighlightShadowFilter(PS2GpuImageValueConversion.getHighlightsValue(5)));
                return new GPUImageFilterGroup(filterlist);

            case FILM_SLUMBER:
                /*************曲线工具*************/
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/curves/acv/SLUMBER.acv"));
                /*************饱和度工具*************/
                filterlist.add(new GPUImageSaturationFilter(PS2GpuImageValueConversion.getSaturaValue(-40)));
                /*************反差工具*************/
                filterlist.add(new GPUImageContrastFilter(PS2GpuImageValueConversion.getContrastValue(-7)));
                /*************色相工具*************/
                filterlist.add(new GPUImageHueFilter(5));
                /*************暗部工具*************/
                filterlist.add(new GPUImageHighlightShadowFilter(PS2GpuImageValueConversion.getHighlightsValue(7)));
                return new GPUImageFilterGroup(filterlist);

            // Uses contrast setting -50, as FILM_CREMA does, and then adds a grey colour filter
            // after hue -1.
            case FILM_T1:
                /*************曲线工具*************/
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/curves/acv/T1.acv"));
                /*************饱和度工具*************/
                filterlist.add(new GPUImageSaturationFilter(PS2GpuImageValueConversion.getSaturaValue(-4)));
                /*************反差工具*************/
                filterlist.add(new GPUImageContrastFilter(PS2GpuImageValueConversion.getContrastValue(-50)));
                /*************色相工具*************/
                filterlist.add(new GPUImageHueFilter(-1));
                // setMix(0.45f) is called through the GPUImageFilter-typed reference before the
                // filter joins the list.
                GPUImageFilter colorFilter = new GPUImageColorFilter(Color.GRAY);
                colorFilter.setMix(0.45f);
                filterlist.add(colorFilter);
                return new GPUImageFilterGroup(filterlist);

            // Pairs the saturation setting -100, also used by FILM_B1 and FILM_B5, with contrast
            // setting 26 after the X1 curve.
            case FILM_X1:
                /*************曲线工具*************/
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/curves/acv/X1.acv"));
                /*************饱和度工具*************/
                filterlist.add(new GPUImageSaturationFilter(PS2GpuImageValueConversion.getSaturaValue(-100)));
                /*************反差工具*************/
                filterlist.add(new GPUImageContrastFilter(PS2GpuImageValueConversion.getContrastValue(26)));
                return new GPUImageFilterGroup(filterlist);


            // Each SCENE_W_ level case builds one GPUImageSceneLevelControlFilter, passes five
            // values to setSceneParameter and wraps that single filter in a group. Values written
            // as n/255 rescale 8-bit levels to the 0–1 range; 180/255 ≈ 0.706 here.
            case SCENE_W_FIREWORK:
                GPUImageSceneLevelControlFilter levelControlFilter = new GPUImageSceneLevelControlFilter();
                float min = 0;
                float max = 0.81f;
                float gamma =  180.f/255.f;
                float outputMin = 0;
                float outputMax = 255.f/255.f;
                levelControlFilter.setSceneParameter(min, max, gamma, outputMin, outputMax);
                filterlist.add(levelControlFilter) ;
                return new GPUImageFilterGroup(filterlist) ;


            // 15/255 ≈ 0.059 and 193/255 ≈ 0.757; the second value, 1.8, is passed as written.
            case SCENE_W_NIGHT:
                GPUImageSceneLevelControlFilter levelControlFilter2 = new GPUImageSceneLevelControlFilter();
                float min2 = 15.f/255.f;
                float max2 = 1.8f;
                float gamma2 =  193.f/255.f;
                float outputMin2 = 0f;
                float outputMax2 = 255.f/255.f;
                levelControlFilter2.setSceneParameter(min2, max2, gamma2, outputMin2, outputMax2);
                filterlist.add(levelControlFilter2) ;

                return new GPUImageFilterGroup(filterlist) ;


            // Sunset uses only plain literals, with 0.75 as its second value and 1 as its third.
            case SCENE_W_SUNSET:
                GPUImageSceneLevelControlFilter levelControlFilter3 = new GPUImageSceneLevelControlFilter();
                float min3 = 0f;
                float max3 = 0.75f;
                float gamma3 = 1f;
                float outputMin3 = 0f;
                float outputMax3 = 1.0f;
                levelControlFilter3.setSceneParameter(min3, max3, gamma3, outputMin3, outputMax3);
                filterlist.add(levelControlFilter3) ;

                return new GPUImageFilterGroup(filterlist) ;


            // 30/255 ≈ 0.118 and 232/255 ≈ 0.910, with 1.2 as the second value.
            case SCENE_W_BACKLIT:
                GPUImageSceneLevelControlFilter levelControlFilter4 = new GPUImageSceneLevelControlFilter();
                float min4 = 30.f/255.f;
                float max4 = 1.2f;
                float gamma4 =  232.f/255.f;
                float outputMin4 = 0f;
                float outputMax4 = 1.0f;
                levelControlFilter4.setSceneParameter(min4, max4, gamma4, outputMin4, outputMax4);
                filterlist.add(levelControlFilter4) ;

                return new GPUImageFilterGroup(filterlist) ;

            // 202/255 ≈ 0.792 as the third value, with 1.5 as the second.
            case SCENE_W_BRIGHTEN:
                GPUImageSceneLevelControlFilter levelControlFilter5 = new GPUImageSceneLevelControlFilter();
                float min5 = 0;
                float max5 = 1.5f;
                float gamma5 =  202.f/255.f;
                float outputMin5 = 0;
                float outputMax5 = 1.0f;
                levelControlFilter5.setSceneParameter(min5, max5, gamma5, outputMin5, outputMax5);
                filterlist.add(levelControlFilter5) ;

                return new GPUImageFilterGroup(filterlist) ;

            // 14/255 ≈ 0.055 as the first value, with 0.64 second and 1.0 third.
            case SCENE_W_DARKEN:
                GPUImageSceneLevelControlFilter levelControlFilter6 = new GPUImageSceneLevelControlFilter();
                float min6 = 14.f/255.f;
                float max6 = 0.64f;
                float gamma6 =  1.f;
                float outputMin6 = 0;
                float outputMax6 = 1.0f;
                levelControlFilter6.setSceneParameter(min6, max6, gamma6, outputMin6, outputMax6);
                filterlist.add(levelControlFilter6) ;

                return new GPUImageFilterGroup(filterlist) ;

            // The low-saturation scene uses its own filter class with no setSceneParameter call,
            // still wrapped in a group of one.
            case SCENE_W_LOWSAT:
                filterlist.add(new GPUImageSceneLowSaturationFilter());
                return new GPUImageFilterGroup(filterlist) ;

            // 17/255 ≈ 0.067 and 192/255 ≈ 0.753, with 1 as the second value.
            case SCENE_W_HIGHSAT:
                GPUImageSceneLevelControlFilter levelControlFilter8 = new GPUImageSceneLevelControlFilter();
                float min8 = 17.f/255.f;
                float max8 = 1f;
                float gamma8 =  192.f/255.f;
                float outputMin8 = 0;
                float outputMax8 = 1.0f;
                levelControlFilter8.setSceneParameter(min8, max8, gamma8, outputMin8, outputMax8);
                filterlist.add(levelControlFilter8) ;
                return new GPUImageFilterGroup(filterlist) ;

            // The SCENE_F_ cases each pass one JPEG from filter/Scene/, the tone-curve-map class
            // and the empty list to createTwoInputGroup; the SCENE_WN_ cases below do the same
            // with filter/SceneW/.
            case SCENE_F_BACKLIT:
                return  LayoutUtils.createTwoInputGroup(context, "filter/Scene/scene_backlit.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case SCENE_F_CLOUDY:
                return  LayoutUtils.createTwoInputGroup(context, "filter/Scene/scene_cloudy.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case SCENE_F_DARKEN:
                return  LayoutUtils.createTwoInputGroup(context, "filter/Scene/scene_darken.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case SCENE_F_FLASH:
                return  LayoutUtils.createTwoInputGroup(context, "filter/Scene/scene_flash.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case SCENE_F_FLUORESCENT:
                return  LayoutUtils.createTwoInputGroup(context, "filter/Scene/scene_fluorescent.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case SCENE_F_FOOD:
                return  LayoutUtils.createTwoInputGroup(context, "filter/Scene/scene_food.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case SCENE_F_LANDSCAPE:
                return  LayoutUtils.createTwoInputGroup(context, "filter/Scene/scene_landscape.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case SCENE_F_NIGHT:
                return  LayoutUtils.createTwoInputGroup(context, "filter/Scene/scene_night.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case SCENE_F_PORTRAIT:
                return  LayoutUtils.createTwoInputGroup(context, "filter/Scene/scene_portrait.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case SCENE_F_SANDSNOW:
                return  LayoutUtils.createTwoInputGroup(context, "filter/Scene/scene_sandsnow.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case SCENE_F_SHADE:
                return  LayoutUtils.createTwoInputGroup(context, "filter/Scene/scene_shade.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case SCENE_F_SUNSET:
                return  LayoutUtils.createTwoInputGroup(context, "filter/Scene/scene_sunset.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case SCENE_F_THEATRE:
                return  LayoutUtils.createTwoInputGroup(context, "filter/Scene/scene_theatre.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);

            case SCENE_WN_FENGJING:
                return  LayoutUtils.createTwoInputGroup(context, "filter/SceneW/scene_w_fengjing.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case SCENE_WN_SHIWU:
                return  LayoutUtils.createTwoInputGroup(context, "filter/SceneW/scene_w_shiwu.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);
            case SCENE_WN_YANHUO:
                return  LayoutUtils.createTwoInputGroup(context, "filter/SceneW/scene_w_yanhuo.jpg", GPUImageToneCurveMapFilter.class, filterlist, filterlist);


            // The cases from SURI to SOPHIA each give createCurveGroup one ACV from
            // filter/name_acv/ and the empty list. LILIANE reads Lily.acv, so the enum name and
            // the file name differ there.
            case SURI:
                return LayoutUtils.createCurveGroup(context, "filter/name_acv/Suri.acv", filterlist, filterlist);
            case TAYLOR:
                return LayoutUtils.createCurveGroup(context,"filter/name_acv/Taylor.acv", filterlist, filterlist);

            case MONROE:
                return LayoutUtils.createCurveGroup(context,"filter/name_acv/Monroe.acv", filterlist, filterlist);

            case SHIRLEY:
                return LayoutUtils.createCurveGroup(context,"filter/name_acv/Shirley.acv", filterlist, filterlist);

            case HEPBURN:
                return LayoutUtils.createCurveGroup(context,"filter/name_acv/Hepburn.acv", filterlist, filterlist);

            case LILIANE:
                return LayoutUtils.createCurveGroup(context,"filter/name_acv/Lily.acv", filterlist, filterlist);

            case ALSA:
                return LayoutUtils.createCurveGroup(context,"filter/name_acv/Alsa.acv", filterlist, filterlist);

            case GARBO:
                return LayoutUtils.createCurveGroup(context,"filter/name_acv/Garbo.acv", filterlist, filterlist);

            case INGRID:
                return LayoutUtils.createCurveGroup(context,"filter/name_acv/Ingrid.acv", filterlist, filterlist);

            case MIHO:
                return LayoutUtils.createCurveGroup(context,"filter/name_acv/Miho.acv", filterlist, filterlist);

            case BETTY:
                return LayoutUtils.createCurveGroup(context,"filter/name_acv/Betty.acv", filterlist, filterlist);

            case SOPHIA:
                return LayoutUtils.createCurveGroup(context,"filter/name_acv/Sophia.acv", filterlist, filterlist);

            // Same chain as BWRetro, step for step, except that the final curve comes from
            // filter/name_acv/Vivien.acv.
            case VIVIEN:

                filterlist.add(new GPUImageSaturationFilter(0.0f));
                filterlist.add(new GPUImageExposureFilter(-0.5f));
                centerPoint.x = 0.35f;
                centerPoint.y = 0.35f;
                filterlist.add(new GPUImageVignetteExposureFilter(centerPoint, 0.2f, -0.5f, 0.4f, 0.85f));
                filterlist.add(new GPUImageVignetteContrastFilter(centerPoint, 0.7f, 1.2f, 0.2f, 0.75f));
                filterlist.add(new GPUImageVignetteSharpenFilter(centerPoint, 0.18f, -0.45f, 0.2f, 0.75f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/name_acv/Vivien.acv"));
                return new GPUImageFilterGroup(filterlist);

            // Builds the same two steps as INKWELL: the Kopan tone-curve map, then saturation 0.0.
            case AUDREY:
                filterlist.add(GPUImageFilterCreator.createFilterForTwoInputFilter(context, "filter/BW/Kopan/map.png", GPUImageToneCurveMapFilter.class));
                filterlist.add(new GPUImageSaturationFilter(0.0f));
                return new GPUImageFilterGroup(filterlist);
            // Each LOMOn case, LOMO1 to LOMO30, ends with a GPUImageVignetteFilter from its
            // no-argument constructor. LOMO1, LOMO3 and LOMO5 share one shape: a curve from
            // filter/lomo/ whose mix is set through setMix (0.6, 0.875, 0.9), then the vignette.
            // LOMO2 adds a grayscale step before its curve.
            case LOMO1:
                GPUImageFilter lomo1 = GPUImageFilterCreator.createACVCurveFilter(context, "filter/lomo/l1.acv");
                lomo1.setMix(0.6f);
                filterlist.add(lomo1);
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);
            case LOMO2:
                filterlist.add(new GPUImageGrayscaleFilter());
                GPUImageFilter lomo2 = GPUImageFilterCreator.createACVCurveFilter(context, "filter/lomo/l2.acv");
                lomo2.setMix(0.6f);
                filterlist.add(lomo2);
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);
            case LOMO3:
                GPUImageFilter lomo3 = GPUImageFilterCreator.createACVCurveFilter(context, "filter/lomo/l3.acv");
                lomo3.setMix(0.875f);
                filterlist.add(lomo3);
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);

            // SHX_LOMO_1 to SHX_LOMO_11 put a vignette with argument 0.95 before their curve, the
            // reverse of the LOMOn cases, which put the vignette last. SHX_LOMO_12 uses the
            // two-argument vignette constructor, (0.95, 0.5).
            case SHX_LOMO_1:
                filterlist.add(new GPUImageVignetteFilter(0.95f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/shx_lomo/shx_lomo_1.acv"));
                return new GPUImageFilterGroup(filterlist);

            case SHX_LOMO_2:
                filterlist.add(new GPUImageVignetteFilter(0.95f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/shx_lomo/shx_lomo_2.acv"));
                return new GPUImageFilterGroup(filterlist);

            case SHX_LOMO_3:
                filterlist.add(new GPUImageVignetteFilter(0.95f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/shx_lomo/shx_lomo_3.acv"));
                return new GPUImageFilterGroup(filterlist);

            case SHX_LOMO_4:
                filterlist.add(new GPUImageVignetteFilter(0.95f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/shx_lomo/shx_lomo_4.acv"));
                return new GPUImageFilterGroup(filterlist);

            case SHX_LOMO_5:
                filterlist.add(new GPUImageVignetteFilter(0.95f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/shx_lomo/shx_lomo_5.acv"));
                return new GPUImageFilterGroup(filterlist);

            case SHX_LOMO_6:
                filterlist.add(new GPUImageVignetteFilter(0.95f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/shx_lomo/shx_lomo_6.acv"));
                return new GPUImageFilterGroup(filterlist);

            case SHX_LOMO_7:
                filterlist.add(new GPUImageVignetteFilter(0.95f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/shx_lomo/shx_lomo_7.acv"));
                return new GPUImageFilterGroup(filterlist);

            case SHX_LOMO_8:
                filterlist.add(new GPUImageVignetteFilter(0.95f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/shx_lomo/shx_lomo_8.acv"));
                return new GPUImageFilterGroup(filterlist);

            case SHX_LOMO_9:
                filterlist.add(new GPUImageVignetteFilter(0.95f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/shx_lomo/shx_lomo_9.acv"));
                return new GPUImageFilterGroup(filterlist);

            case SHX_LOMO_10:
                filterlist.add(new GPUImageVignetteFilter(0.95f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/shx_lomo/shx_lomo_10.acv"));
                return new GPUImageFilterGroup(filterlist);

            case SHX_LOMO_11:
                filterlist.add(new GPUImageVignetteFilter(0.95f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/shx_lomo/shx_lomo_11.acv"));
                return new GPUImageFilterGroup(filterlist);

            case SHX_LOMO_12:
                filterlist.add(new GPUImageVignetteFilter(0.95f, 0.5f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/shx_lomo/shx_lomo_12.acv"));
                return new GPUImageFilterGroup(filterlist);


            // SHX_PURE_1 to SHX_PURE_8 each pass one ACV and the empty list to createCurveGroup.
            case SHX_PURE_1:
                return LayoutUtils.createCurveGroup(context, "filter/shx_pure/shx_pure_1.acv", filterlist, filterlist);
            case SHX_PURE_2:
                return LayoutUtils.createCurveGroup(context,"filter/shx_pure/shx_pure_2.acv", filterlist, filterlist);
            case SHX_PURE_3:
                return LayoutUtils.createCurveGroup(context,"filter/shx_pure/shx_pure_3.acv", filterlist, filterlist);
            case SHX_PURE_4:
                return LayoutUtils.createCurveGroup(context,"filter/shx_pure/shx_pure_4.acv", filterlist, filterlist);
            case SHX_PURE_5:
                return LayoutUtils.createCurveGroup(context,"filter/shx_pure/shx_pure_5.acv", filterlist, filterlist);
            case SHX_PURE_6:
                return LayoutUtils.createCurveGroup(context,"filter/shx_pure/shx_pure_6.acv", filterlist, filterlist);
            case SHX_PURE_7:
                return LayoutUtils.createCurveGroup(context,"filter/shx_pure/shx_pure_7.acv", filterlist, filterlist);
            case SHX_PURE_8:
                return LayoutUtils.createCurveGroup(context,"filter/shx_pure/shx_pure_8.acv", filterlist, filterlist);
            // The _S_ variants call createSaturationGroup, whose arguments run (value, list,
            // context, path, list), unlike the other LayoutUtils helpers, which take context
            // first. The first argument is fixed per family: 0.7 for SHX_PURE_S, 0.6 for
            // SHX_FILM_S and 0.57 for SHX_RETRO_S.
            case SHX_PURE_S_1:
                return LayoutUtils.createSaturationGroup(0.7f, filterlist,context,"filter/shx_pure_s/shx_pure_s_1.acv", filterlist);
            case SHX_PURE_S_2:
                return LayoutUtils.createSaturationGroup(0.7f, filterlist,context,"filter/shx_pure_s/shx_pure_s_2.acv", filterlist);
            case SHX_PURE_S_3:
                return LayoutUtils.createSaturationGroup(0.7f, filterlist,context,"filter/shx_pure_s/shx_pure_s_3.acv", filterlist);
            case SHX_PURE_S_4:
                return LayoutUtils.createSaturationGroup(0.7f, filterlist,context,"filter/shx_pure_s/shx_pure_s_4.acv", filterlist);
            case SHX_PURE_S_5:
                return LayoutUtils.createSaturationGroup(0.7f, filterlist,context,"filter/shx_pure_s/shx_pure_s_5.acv", filterlist);
            case SHX_PURE_S_6:
                return LayoutUtils.createSaturationGroup(0.7f, filterlist,context,"filter/shx_pure_s/shx_pure_s_6.acv", filterlist);
            case SHX_PURE_S_7:
                return LayoutUtils.createSaturationGroup(0.7f, filterlist,context,"filter/shx_pure_s/shx_pure_s_7.acv", filterlist);
            case SHX_PURE_S_8:
                return LayoutUtils.createSaturationGroup(0.7f, filterlist,context,"filter/shx_pure_s/shx_pure_s_8.acv", filterlist);
            case SHX_PURE_S_9:
                return LayoutUtils.createSaturationGroup(0.7f, filterlist,context,"filter/shx_pure_s/shx_pure_s_9.acv", filterlist);
            case SHX_PURE_S_10:
                return LayoutUtils.createSaturationGroup(0.7f, filterlist,context,"filter/shx_pure_s/shx_pure_s_10.acv", filterlist);
            case SHX_PURE_S_11:
                return LayoutUtils.createSaturationGroup(0.7f, filterlist,context,"filter/shx_pure_s/shx_pure_s_11.acv", filterlist);
            case SHX_PURE_S_12:
                return LayoutUtils.createSaturationGroup(0.7f, filterlist,context,"filter/shx_pure_s/shx_pure_s_12.acv", filterlist);

            case SHX_FILM_1: return LayoutUtils.createCurveGroup(context, "filter/shx_film/shx_film_1.acv", filterlist, filterlist);
            case SHX_FILM_2:return LayoutUtils.createCurveGroup(context, "filter/shx_film/shx_film_2.acv", filterlist, filterlist);
            case SHX_FILM_3:return LayoutUtils.createCurveGroup(context, "filter/shx_film/shx_film_3.acv", filterlist, filterlist);
            case SHX_FILM_4:return LayoutUtils.createCurveGroup(context,"filter/shx_film/shx_film_4.acv", filterlist, filterlist);
            case SHX_FILM_5:return LayoutUtils.createCurveGroup(context,"filter/shx_film/shx_film_5.acv", filterlist, filterlist);
            case SHX_FILM_6:return LayoutUtils.createCurveGroup(context,"filter/shx_film/shx_film_6.acv", filterlist, filterlist);
            case SHX_FILM_7:return LayoutUtils.createCurveGroup(context,"filter/shx_film/shx_film_7.acv", filterlist, filterlist);
            case SHX_FILM_8:return LayoutUtils.createCurveGroup(context,"filter/shx_film/shx_film_8.acv", filterlist, filterlist);
            case SHX_FILM_9:return LayoutUtils.createCurveGroup(context,"filter/shx_film/shx_film_9.acv", filterlist, filterlist);
            case SHX_FILM_10:return LayoutUtils.createCurveGroup(context,"filter/shx_film/shx_film_10.acv", filterlist, filterlist);
            case SHX_FILM_S_1:return LayoutUtils.createSaturationGroup(0.6f, filterlist,context,"filter/shx_film_s/shx_film_s_1.acv", filterlist);
            case SHX_FILM_S_2: return LayoutUtils.createSaturationGroup(0.6f, filterlist,context,"filter/shx_film_s/shx_film_s_2.acv", filterlist);
            case SHX_FILM_S_3: return LayoutUtils.createSaturationGroup(0.6f, filterlist,context,"filter/shx_film_s/shx_film_s_3.acv", filterlist);
            case SHX_FILM_S_4:return LayoutUtils.createSaturationGroup(0.6f, filterlist,context,"filter/shx_film_s/shx_film_s_4.acv", filterlist);
            case SHX_FILM_S_5:return LayoutUtils.createSaturationGroup(0.6f, filterlist,context,"filter/shx_film_s/shx_film_s_5.acv", filterlist);
            case SHX_FILM_S_6:return LayoutUtils.createSaturationGroup(0.6f, filterlist,context,"filter/shx_film_s/shx_film_s_6.acv", filterlist);

            case SHX_RETRO_1: return LayoutUtils.createCurveGroup(context, "filter/shx_retro/shx_retro_1.acv", filterlist, filterlist);
            case SHX_RETRO_2: return LayoutUtils.createCurveGroup(context, "filter/shx_retro/shx_retro_2.acv", filterlist, filterlist);
            case SHX_RETRO_3: return LayoutUtils.createCurveGroup(context, "filter/shx_retro/shx_retro_3.acv", filterlist, filterlist);
            case SHX_RETRO_4: return LayoutUtils.createCurveGroup(context, "filter/shx_retro/shx_retro_4.acv", filterlist, filterlist);
            case SHX_RETRO_5: return LayoutUtils.createCurveGroup(context, "filter/shx_retro/shx_retro_5.acv", filterlist, filterlist);
            case SHX_RETRO_6: return LayoutUtils.createCurveGroup(context, "filter/shx_retro/shx_retro_6.acv", filterlist, filterlist);
            case SHX_RETRO_7: return LayoutUtils.createCurveGroup(context, "filter/shx_retro/shx_retro_7.acv", filterlist, filterlist);
            case SHX_RETRO_8: return LayoutUtils.createCurveGroup(context, "filter/shx_retro/shx_retro_8.acv", filterlist, filterlist);
            case SHX_RETRO_9: return LayoutUtils.createCurveGroup(context, "filter/shx_retro/shx_retro_9.acv", filterlist, filterlist);
            case SHX_RETRO_10: return LayoutUtils.createCurveGroup(context, "filter/shx_retro/shx_retro_10.acv", filterlist, filterlist);
            case SHX_RETRO_11: return LayoutUtils.createCurveGroup(context, "filter/shx_retro/shx_retro_11.acv", filterlist, filterlist);
            case SHX_RETRO_12: return LayoutUtils.createCurveGroup(context, "filter/shx_retro/shx_retro_12.acv", filterlist, filterlist);
            case SHX_RETRO_13: return LayoutUtils.createCurveGroup(context, "filter/shx_retro/shx_retro_13.acv", filterlist, filterlist);
            case SHX_RETRO_S_1: return LayoutUtils.createSaturationGroup(0.57f, filterlist,context,"filter/shx_retro_s/shx_retro_s_1.acv", filterlist);
            case SHX_RETRO_S_2: return LayoutUtils.createSaturationGroup(0.57f, filterlist,context,"filter/shx_retro_s/shx_retro_s_2.acv", filterlist);
            case SHX_RETRO_S_3: return LayoutUtils.createSaturationGroup(0.57f, filterlist,context,"filter/shx_retro_s/shx_retro_s_3.acv", filterlist);
            case SHX_RETRO_S_4: return LayoutUtils.createSaturationGroup(0.57f, filterlist,context,"filter/shx_retro_s/shx_retro_s_4.acv", filterlist);
            case SHX_RETRO_S_5: return LayoutUtils.createSaturationGroup(0.57f, filterlist,context,"filter/shx_retro_s/shx_retro_s_5.acv", filterlist);

            // Saturation 0.63, a levels step with 227/255 ≈ 0.890 as its third value, the l4
            // curve, an overlay blend built from its class alone, opacity 0.14, then the vignette.
            case LOMO4:
                filterlist.add(new GPUImageSaturationFilter(0.63f));
                GPUImageLevelsFilter filter4 =  new GPUImageLevelsFilter();
                filter4.setMin(0.0f, 0.71f, 227.0f / 255.0f);
                filterlist.add(filter4);
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/lomo/l4.acv"));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, GPUImageOverlayBlendFilter.class));
                filterlist.add(new GPUImageOpacityFilter(0.14f));
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);

            case LOMO5:
                GPUImageFilter lomo5 = GPUImageFilterCreator.createACVCurveFilter(context, "filter/lomo/l5.acv");
                lomo5.setMix(0.9f);
                filterlist.add(lomo5);
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);

            case LOMO6:
                filterlist.add(new GPUImageSaturationFilter(0.75f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/lomo/l6.acv"));
                filterlist.add(new GPUImageVignetteFilter());

                return new GPUImageFilterGroup(filterlist);
            // Has no curve: one levels filter gets both setMin and setRedMin. The global third
            // value is 235/255 ≈ 0.922, and the red call takes five values, including 179/255 ≈
            // 0.702, 100/255 ≈ 0.392 and 123/255 ≈ 0.482.
            case LOMO7:
                GPUImageLevelsFilter filter7 =  new GPUImageLevelsFilter();
                filter7.setMin(0.0f, 0.42f, 235.0f / 255.0f);
                filter7.setRedMin(0.0f, 1.56f, 179.0f / 255.0f, 100f / 255.0f, 123.0f / 255.0f);
                filterlist.add(filter7);
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);
            // The balance filter is built empty and then given only shadow values {-0.1, -0.135,
            // 0.0} through setShowdows, with preserveLuminosity switched off.
            case LOMO8:
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/lomo/l8.acv"));
                GPUImageColorBalanceFilter  colorBalanceFilter = new GPUImageColorBalanceFilter();
                colorBalanceFilter.setShowdows(new float[] {-0.1f, -0.135f, 0.0f});
                colorBalanceFilter.setPreserveLuminosity(false);
                filterlist.add(colorBalanceFilter);
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);
            // The list receives the l9 curve at mix 0.6 and then the vignette.
            case LOMO9:
                GPUImageFilter lomo9 = GPUImageFilterCreator.createACVCurveFilter(context, "filter/lomo/l9.acv");
                lomo9.setMix(0.6f);
                filterlist.add(lomo9);
                GPUImageLevelsFilter filter9 =  new GPUImageLevelsFilter();
                filter9.setMin(0.0f, 0.8f, 1.0f, 34f / 255.0f, 220f / 255.0f);
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);

            // Saturation 0.85 comes before the l10 curve, whose mix is 0.55.
            case LOMO10:
                filterlist.add(new GPUImageSaturationFilter(0.85f));
                GPUImageFilter lomo10 = GPUImageFilterCreator.createACVCurveFilter(context, "filter/lomo/l10.acv");
                lomo10.setMix(0.55f);
                filterlist.add(lomo10);
                filterlist.add(new GPUImageVignetteFilter());

                return new GPUImageFilterGroup(filterlist);
            // The balance is built from three literal arrays, so it does not use the shared
            // shadows, midtones and highlights arrays. An exclusion blend from an int literal and
            // the l11 curve follow.
            case LOMO11:
                filterlist.add(new GPUImageColorBalanceFilter(new float[] {0.0f, -0.05f, 0.0f}, new float[] {-0.12f, 0.09f, -0.03f}, new float[] {0.0f, -0.065f, 0.13f}));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x33780900, GPUImageExclusionBlendFilter.class));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/lomo/l11.acv"));
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);

            // Opacity 0.6 is the first step here. It is followed by a balance given shadows {0, 0,
            // 0.105} and midtones {-0.23, 0.01, -0.16}, and then two int-literal blends, soft
            // light and lighten.
            case LOMO12:
                filterlist.add(new GPUImageOpacityFilter(0.6f));
                GPUImageColorBalanceFilter  lomo12_colorBalance1= new GPUImageColorBalanceFilter();
                lomo12_colorBalance1.setShowdows(new float[] {0.0f, 0.0f, 0.105f});
                lomo12_colorBalance1.setMidtones(new float[] {-0.23f, 0.01f, -0.16f});
                lomo12_colorBalance1.setPreserveLuminosity(false);
                filterlist.add(lomo12_colorBalance1);
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0xFFACBEE4, GPUImageSoftLightBlendFilter.class));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0xFF002663, GPUImageLightenBlendFilter.class));
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);
            // Only one soft-light blend from an int literal, then the vignette.
            case LOMO13:
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0xFF6CB5E9, GPUImageSoftLightBlendFilter.class));
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);

            // Saturation 1.21, the l14 curve, an exclusion blend from an int literal, a sharpen
            // with default settings, then the vignette.
            case LOMO14:
                filterlist.add(new GPUImageSaturationFilter(1.21f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/lomo/l14.acv"));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0xFF090925, GPUImageExclusionBlendFilter.class));

                filterlist.add(new GPUImageSharpenFilter());
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);

            // Two levels steps surround the l15 curve; the first takes 29/255 ≈ 0.114 and 223/255
            // ≈ 0.875. In the second, (float)45/255 casts 45 before dividing, so the division is
            // done in float and gives ≈ 0.176 rather than the integer 0. 224/255 ≈ 0.878, 22/255 ≈
            // 0.086 and 219/255 ≈ 0.859.
            case LOMO15:
                GPUImageLevelsFilter lomo15_filter =  new GPUImageLevelsFilter();
                lomo15_filter.setMin(0.0f, 1, 1.0f, 29f / 255.0f, 223f / 255.0f);
                filterlist.add(lomo15_filter);

                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/lomo/l15.acv"));
                GPUImageLevelsFilter lomo15_filter2 =  new GPUImageLevelsFilter();
                lomo15_filter2.setMin((float)45/255, 1.16f, 224f/255, 22f / 255.0f, 219f / 255.0f);
                filterlist.add(lomo15_filter2);
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);


            // In 30/255f the f belongs to the divisor, so this is also a float division: 30/255 ≈
            // 0.118, and 49/255 ≈ 0.192.
            case LOMO16:
                GPUImageLevelsFilter filter16 =  new GPUImageLevelsFilter();
                filter16.setMin(30/255f, 0.7f, 1f, 49f / 255.0f, 1f);
                filterlist.add(filter16);
                GPUImageFilter lomo16 = GPUImageFilterCreator.createACVCurveFilter(context, "filter/lomo/l16.acv");
                lomo16.setMix(0.6f);
                filterlist.add(lomo16);
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/lomo/l16.acv"));
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);

            // Balance from three literal arrays, levels with 9/255 ≈ 0.035, 206/255 ≈ 0.808,
            // 25/255 ≈ 0.098 and 229/255 ≈ 0.898, then opacity 0.6 and the vignette.
            case LOMO17:
                filterlist.add(new GPUImageColorBalanceFilter(new float[] {-0.21f, -0.04f, 0.365f}, new float[] {-0.115f, 0.065f, 0.15f}, new float[] {0.21f, -0.01f, -0.335f}));
                GPUImageLevelsFilter filter17 =  new GPUImageLevelsFilter();
                filter17.setMin(9f / 255, 1.74f, 206f/255, 25f / 255.0f, 229f / 255.0f);
                filterlist.add(filter17);
                filterlist.add(new GPUImageOpacityFilter(0.6f));
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);

            // Levels (0, 0.6, 1), the l18 curve, a hue filter with default settings, then the
            // vignette.
            case LOMO18:
                GPUImageLevelsFilter filter18 =  new GPUImageLevelsFilter();
                filter18.setMin(0.0f, 0.6f, 1.0f);
                filterlist.add(filter18);
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/lomo/l18.acv"));
                filterlist.add(new GPUImageHueFilter());
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);

            // Alternates brightness and contrast around the curve and the balance: brightness
            // -0.25 and contrast 2.0 before the l19 curve, then the balance with false as its
            // fourth argument, then brightness 0.27, contrast 0.76, brightness 0.03 and contrast
            // 1.11.
            case LOMO19:
                filterlist.add(new GPUImageBrightnessFilter(-0.25f));
                filterlist.add(new GPUImageContrastFilter(2f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/lomo/l19.acv"));
                filterlist.add(new GPUImageColorBalanceFilter(new float[] {0.0f, -0.025f, 0.12f}, new float[] {0.0f, 0.0f, 0.31f}, new float[] {0.0f, -0.015f, -0.065f}, false));
                filterlist.add(new GPUImageBrightnessFilter(0.27f));
                filterlist.add(new GPUImageContrastFilter(0.76f));
                filterlist.add(new GPUImageBrightnessFilter(0.03f));
                filterlist.add(new GPUImageContrastFilter(1.11f));
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);

            // Contrast 1.25 comes before the l20 curve.
            case LOMO20:
                filterlist.add(new GPUImageContrastFilter(1.25f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/lomo/l20.acv"));
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);

            // A balance with only midtones {-0.125, 0, 0.135} set and preserveLuminosity off.
            case LOMO21:
                GPUImageColorBalanceFilter lomo21filter = new GPUImageColorBalanceFilter();
                lomo21filter.setMidtones(new float[] {-0.125f, 0.0f, 0.135f});
                lomo21filter.setPreserveLuminosity(false);
                filterlist.add(lomo21filter);
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);

            // Midtone balance {0.195, 0, -0.37}, a multiply blend from an int literal, then a
            // second midtone balance {0.315, 0, 0}. LOMO23 uses the same shape and the same int
            // literal with different midtones.
            case LOMO22:
                GPUImageColorBalanceFilter  lomo23filter1 = new GPUImageColorBalanceFilter();
                lomo23filter1.setMidtones(new float[] {0.195f, 0.0f, -0.37f});
                filterlist.add(lomo23filter1);
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0xFFFFF5CB, GPUImageMultiplyBlendFilter.class));


                GPUImageColorBalanceFilter lomo23filter2 = new GPUImageColorBalanceFilter();
                lomo23filter2.setMidtones(new float[] {0.315f, 0.0f, 0.0f});
                filterlist.add(lomo23filter2);
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);

            // Midtones {0.415, 0, 0} before the multiply blend and {-0.24, 0, 0.11} after it.
            case LOMO23:
                GPUImageColorBalanceFilter lomo22filter1 = new GPUImageColorBalanceFilter();
                lomo22filter1.setMidtones(new float[] {0.415f, 0.0f, 0.0f});
                filterlist.add(lomo22filter1);
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0xFFFFF5CB, GPUImageMultiplyBlendFilter.class));

                GPUImageColorBalanceFilter lomo22filter2 = new GPUImageColorBalanceFilter();
                lomo22filter2.setMidtones(new float[] {-0.24f, 0.0f, 0.11f});
                filterlist.add(lomo22filter2);

                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);

            // The first balance uses the three-array constructor with shadows {0, 0, 0}, midtones
            // {-0.315, -0.085, 0.23} and highlights {0, 0, -0.5}. After the levels step (195/255 ≈
            // 0.765), the arrays are rewritten for the later balances, which use the four-argument
            // form with false.
            case LOMO24:
                midtones[0] = -0.315f;
                midtones[1] = -0.085f;
                midtones[2] = 0.23f;
                highlights[2] = -0.5f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));
                GPUImageLevelsFilter filter24 = new GPUImageLevelsFilter();
                filter24.setMin(0f, 1.23f, 195f/255f);
                filterlist.add(filter24);

                // midtones[1] and highlights[2] are reset to 0, so the second balance gets
                // midtones {0.125, 0, 0.185} and all-zero highlights. The third changes only
                // entries 0 and 2, giving {-0.19, 0, 0.22}.
                midtones[0] = 0.125f;
                midtones[1] = 0.0f;
                midtones[2] = 0.185f;
                highlights[2] = 0.0f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights, false));
                midtones[0] = -0.19f;
                midtones[2] = 0.22f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights, false));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0xFFFFF7C8, GPUImageMultiplyBlendFilter.class));
                // The fourth balance, after the multiply blend, gets midtones {-0.305, -0.095,
                // -0.105}, with shadows and highlights still zero.
                midtones[0] = -0.305f;
                midtones[1] = -0.095f;
                midtones[2] = -0.105f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights, false));
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);

            // First balance: shadows {0, 0, 0.33}, midtones {0, 0, -0.195}, highlights {0, 0.145,
            // 0}. The second clears shadows[2] and highlights[1], so it gets shadows {0, 0, 0},
            // midtones {-0.45, -0.32, -0.45} and highlights {-0.085, 0, 0}.
            case LOMO25:
                midtones[2] = -0.195f;
                highlights[1] = 0.145f;
                shadows[2] = 0.33f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights, false));

                midtones[0] = -0.45f;
                midtones[1] = -0.32f;
                midtones[2] = -0.45f;
                highlights[0] = -0.085f;
                highlights[1] = 0;
                shadows[2] = 0;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights, false));
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);

            // Balance with shadows {-0.49, 0, 0}, midtones {0, -0.29, -0.145} and highlights {0,
            // 0, 0.175}, followed by a multiply blend from an int literal.
            case LOMO26:
                midtones[1] = -0.29f;
                midtones[2] = -0.145f;
                highlights[2] = 0.175f;
                shadows[0] = -0.49f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x84FFD270, GPUImageMultiplyBlendFilter.class));

                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);

            // First balance: shadows {-0.49, 0, 0}, midtones {0, 0, -0.125}, highlights {0, 0,
            // 0.13}. Those entries are then zeroed and shadows[2] set, so the second balance sees
            // only shadows {0, 0, 0.34}. A multiply blend and opacity 0.55 follow.
            case LOMO27:
                midtones[2] = -0.125f;
                highlights[2] = 0.13f;
                shadows[0] = -0.49f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));
                midtones[2] = 0.0f;
                highlights[2] = 0.0f;
                shadows[0] = 0.0f;
                shadows[2] = 0.34f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0xFFFFDAA9, GPUImageMultiplyBlendFilter.class));
                filterlist.add(new GPUImageOpacityFilter(0.55f));
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);

            // Saturation 0 and the l28 curve come first in the list. The balance (shadows {0.145,
            // 0, 0.085}, midtones {-0.055, 0, 0.08}) and a multiply blend come after them, and
            // opacity 0.09 comes before the vignette.
            case LOMO28:
                filterlist.add(new GPUImageSaturationFilter(0f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/lomo/l28.acv"));
                midtones[0] = -0.055f;
                midtones[2] = 0.08f;
                shadows[0] = 0.145f;
                shadows[2] = 0.085f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0xFFFFB400, GPUImageMultiplyBlendFilter.class));
                filterlist.add(new GPUImageOpacityFilter(0.09f));
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);

            // Sets every shadow and midtone entry and two highlight entries: shadows {0.055,
            // -0.245, -0.27}, midtones {0.315, 0.3, 0.345}, highlights {0, 0.12, 0.26}. A colour
            // filter built from a negative int literal and a multiply blend follow.
            case LOMO29:
                midtones[0] = 0.315f;
                midtones[1] = 0.3f;
                midtones[2] = 0.345f;
                shadows[0] = 0.055f;
                shadows[1] = -0.245f;
                shadows[2] = -0.27f;
                highlights[1] = 0.12f;
                highlights[2] = 0.26f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));
                filterlist.add(new GPUImageColorFilter(-0x342447));

                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0xFFCBDBB9, GPUImageMultiplyBlendFilter.class));

                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);

            // First balance: midtones {0.23, -0.145, 0.03}, highlights {-0.25, 0.05, -0.15}. After
            // the exclusion blend and opacity 0.51, the highlights are cleared and the midtones
            // become {0, -0.17, -0.01} for the second balance.
            case LOMO30:
                midtones[0] = 0.23f;
                midtones[1] = -0.145f;
                midtones[2] = 0.03f;
                highlights[0] = -0.25f;
                highlights[1] = 0.05f;
                highlights[2] = -0.15f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0xFF00369A, GPUImageExclusionBlendFilter.class));
                filterlist.add(new GPUImageOpacityFilter(0.51f));
                midtones[0] = 0.0f;
                midtones[1] = -0.17f;
                midtones[2] = -0.01f;
                highlights[0] = 0.0f;
                highlights[1] = 0.0f;
                highlights[2] = 0.0f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));
                filterlist.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filterlist);


            // HALO1 to HALO7 all start from the same filter/softlight.acv curve and end with the
            // GaussianBlurFilter from the newfilter package. White balance, where present, uses
            // the two-argument constructor. In HALO2 and HALO4 to HALO7, saturation takes its
            // value from MaterialUrlPicker.getValue with an integer setting.
            case HALO1:
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/softlight.acv"));
                filterlist.add(new GPUImageWhiteBalanceFilter(4850.0f, 40.0f));
                filterlist.add(new GPUImageGaussianBlurFilter(0.8f));
                return new GPUImageFilterGroup(filterlist);

            case HALO2:
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/softlight.acv"));
                filterlist.add(new GPUImageWhiteBalanceFilter(4490.0f, 0.0f));
                filterlist.add(new GPUImageSaturationFilter(MaterialUrlPicker.getValue(42)));
                filterlist.add(new GPUImageGaussianBlurFilter(0.4f));
                return new GPUImageFilterGroup(filterlist);

            case HALO3:
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/softlight.acv"));
                filterlist.add(new GPUImageWhiteBalanceFilter(4850.0f, 40.0f));
                filterlist.add(new GPUImageGaussianBlurFilter(0.4f));
                return new GPUImageFilterGroup(filterlist);

            case HALO4:
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/softlight.acv"));
                filterlist.add(new GPUImageWhiteBalanceFilter(7900.0f, 0.0f));
                filterlist.add(new GPUImageSaturationFilter(MaterialUrlPicker.getValue(34)));
                filterlist.add(new GPUImageGaussianBlurFilter(0.4f));
                return new GPUImageFilterGroup(filterlist);

            case HALO5:
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/softlight.acv"));
                filterlist.add(new GPUImageSaturationFilter(MaterialUrlPicker.getValue(36)));
                filterlist.add(new GPUImageGaussianBlurFilter(0.2f));
                return new GPUImageFilterGroup(filterlist);

            case HALO6:
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/softlight.acv"));
                filterlist.add(new GPUImageSaturationFilter(MaterialUrlPicker.getValue(25)));
                filterlist.add(new GPUImageWhiteBalanceFilter(6300.0f, 0.0f));
                filterlist.add(new GPUImageGaussianBlurFilter(0.4f));
                return new GPUImageFilterGroup(filterlist);

            case HALO7:
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/softlight.acv"));
                filterlist.add(new GPUImageSaturationFilter(MaterialUrlPicker.getValue(40)));
                filterlist.add(new GPUImageWhiteBalanceFilter(4300.0f, 90.0f));
                filterlist.add(new GPUImageGaussianBlurFilter(0.64f));
                return new GPUImageFilterGroup(filterlist);

            //season start
            case SEASON_SPRING_GLORIOUS_BABY: return new GPUSeasonGloriousSpringBabyFilter();
            // Several season cases return a dedicated class with no arguments; the rest build
            // their chains here.
            case SEASON_SPRING_BLOSSOM: return new GPUSeasonSpringBlossomFilter();
            case SEASON_SPRING_LIGHT: return new GPUSeasonSpringLightFilter();
            // Brightness 0.04, the first curve, brightness 0.13, per-channel levels, then the
            // second curve. 255/255f is 1.0; only the blue channel gets a non-zero first value,
            // 14/255 ≈ 0.055, and a third value of 247/255 ≈ 0.969.
            case SEASON_SUMMER_CLASSIC:
                filterlist.add(new GPUImageBrightnessFilter(0.04f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/season/summer/classic_1.acv"));
                filterlist.add(new GPUImageBrightnessFilter(0.13f));
                GPUImageLevelsFilter sumSea3Filter =  new GPUImageLevelsFilter();
                sumSea3Filter.setRedMin(0, 0.94f, 255/255f);
                sumSea3Filter.setGreenMin(0, 0.96f, 255/255f);
                sumSea3Filter.setBlueMin(14/255f, 0.89f, 247/255f);
                filterlist.add(sumSea3Filter);

                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/season/summer/classic_2.acv"));
                return new GPUImageFilterGroup(filterlist);

            case SEASON_SUMMER_INDIAN: return new GPUSeasonSummerIndianFilter();
            case SEASON_SUMMER_DAY: return new GPUSeasonSummerDayFilter();
            // Levels with 20/255 ≈ 0.078 as the first value and exposure 0.355 are in the list
            // before createSaturationGroup receives it with 1.1 and the dawood_hamada curve.
            case SEASON_AUTUMN_DAWOOD_HAMADA:

                GPUImageLevelsFilter autDawFilter =  new GPUImageLevelsFilter();
                autDawFilter.setMin(20 / 255f, 1.0f, 1.0f);
                filterlist.add(autDawFilter);

                filterlist.add(new GPUImageExposureFilter(0.355f));

                return LayoutUtils.createSaturationGroup(1.1f, filterlist, context, "filter/season/autumn/dawood_hamada.acv", filterlist);

            case SEASON_AUTUMN_GENTLE: return new GPUSeasonAutumnGentleFilter();
            case SEASON_AUTUMN_PREMIUM: return new GPUSeasonAutumnPremiumFilter();
            // Saturation 1.3 and levels (23/255 ≈ 0.090, 1.16, 225/255 ≈ 0.882, 18/255 ≈ 0.071,
            // 245/255 ≈ 0.961) come before a curve built with the overload that also takes the
            // GPUSeasonWinterIcedFilter class.
            case SEASON_WINTER_ICED:
                filterlist.add(new GPUImageSaturationFilter(1.3f));

                GPUImageLevelsFilter winIcFilter =  new GPUImageLevelsFilter();
                winIcFilter.setMin(23 / 255f, 1.16f, 225 / 255f, 18f / 255, 245f / 255);
                filterlist.add(winIcFilter);

                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/season/winter/iced.acv", GPUSeasonWinterIcedFilter.class));

                return new GPUImageFilterGroup(filterlist);
            case SEASON_WINTER_SNAPPY_BABY: return new GPUSeasonWinterSnappyBabyFilter();
            // Returns the class-taking curve overload directly, without a group.
            case SEASON_WINTER_SOFT_BROWN: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/season/winter/soft_brown.acv", GPUSeasonWinterSoftBrownFilter.class);
            //season end

            //Sweet start
            case SWEET_PREMIUM:
                // Two sweet curves, then the GPUSweetPremiumFilter instance, in that order.
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/sweet/premium_1.acv"));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/sweet/premium_2.acv"));
                filterlist.add(new GPUSweetPremiumFilter());
                return new GPUImageFilterGroup(filterlist);

            // Vibrance -1 as the only step; FADE_WHITE_WASH uses -0.3, and other chains use small
            // positive vibrance values.
            case SWEET_ACTION: return new GPUImageNewVibranceFilter(-1f);

            // Levels (0, 1.23, 1), then a second levels filter with a separate call per channel.
            // The red five-value form ends with 211/255 ≈ 0.827, green's third value is 250/255 ≈
            // 0.980 and blue's third is 218/255 ≈ 0.855.
            case SWEET_CERULEAN_BLUE:

                GPUImageLevelsFilter cerBluFilter1 =  new GPUImageLevelsFilter();
                cerBluFilter1.setMin(0.0f, 1.23f, 1.0f);
                filterlist.add(cerBluFilter1);

                GPUImageLevelsFilter cerBluFilter2 =  new GPUImageLevelsFilter();
                cerBluFilter2.setRedMin(0, 1.1f, 1, 0, 211/255f);
                cerBluFilter2.setGreenMin(0, 1, 250/255f );
                cerBluFilter2.setBlueMin(0, 1, 218/255f);
                filterlist.add(cerBluFilter2);

                return new GPUImageFilterGroup(filterlist);

            // Levels (0, 0.81, 1), then per-channel five-value levels. The extra values are 30/255
            // ≈ 0.118 for red, 244/255 ≈ 0.957 for green and 20/255 ≈ 0.078 for blue, and blue's
            // second value is 1.11.
            case SWEET_DEEP_PURPLE:
                GPUImageLevelsFilter deeHazFilter1 =  new GPUImageLevelsFilter();
                deeHazFilter1.setMin(0f, 0.81f, 1f);
                filterlist.add(deeHazFilter1);

                GPUImageLevelsFilter deeHazFilter2 =  new GPUImageLevelsFilter();
                deeHazFilter2.setRedMin(0f, 1f, 1f, 30f / 255, 1f);
                deeHazFilter2.setGreenMin(0f, 1f, 1f, 0, 244f / 255);
                deeHazFilter2.setBlueMin(0f, 1.11f, 1f, 20f / 255, 1f);

                filterlist.add(deeHazFilter2);
                return new GPUImageFilterGroup(filterlist);

            // Two levels filters, then opacity 0.65. Global values are 25/255 ≈ 0.098 and 65/255 ≈
            // 0.255. Per channel: red 44/255 ≈ 0.173 and 244/255 ≈ 0.957, green a fourth value of
            // 6/255 ≈ 0.024, blue 17/255 ≈ 0.067 and 239/255 ≈ 0.937.
            case SWEET_HAZY_TEAL:
                GPUImageLevelsFilter hazTealFilter1 =  new GPUImageLevelsFilter();
                hazTealFilter1.setMin(25f / 255, 1.29f, 1f, 65f / 255, 1f);
                filterlist.add(hazTealFilter1);

                GPUImageLevelsFilter hazTealFilter2 =  new GPUImageLevelsFilter();
                hazTealFilter2.setRedMin(44f / 255, 1.1f, 244f / 255);
                hazTealFilter2.setGreenMin(0, 1.14f, 1, 6f / 255, 1f);
                hazTealFilter2.setBlueMin(0, 1, 1, 17f / 255, 239f / 255);
                filterlist.add(hazTealFilter2);

                filterlist.add(new GPUImageOpacityFilter(0.65f));

                return new GPUImageFilterGroup(filterlist);
            // Global levels with 19/255 ≈ 0.075 and 48/255 ≈ 0.188, then a second filter that sets
            // only the red and blue channels; green is not set on it.
            case SWEET_LAVENDER_HAZE:
                GPUImageLevelsFilter lavHazFilter1 =  new GPUImageLevelsFilter();
                lavHazFilter1.setMin(19f / 255, 1.24f, 1f, 48f / 255, 1f);
                filterlist.add(lavHazFilter1);

                GPUImageLevelsFilter lavHazFilter2 =  new GPUImageLevelsFilter();
                lavHazFilter2.setRedMin(29f / 255, 1.08f, 253f / 255, 74f / 255, 250f / 255);
                lavHazFilter2.setBlueMin(28f / 255, 1.07f, 1, 74f / 255, 238f / 255);

                filterlist.add(lavHazFilter2);
                return new GPUImageFilterGroup(filterlist);

            // One levels filter returned on its own. Its per-channel values match the second step
            // of SWEET_DEEP_PURPLE, except that red's fourth value is 28/255 ≈ 0.110 instead of
            // 30/255 and blue's second value is 1 instead of 1.11.
            case SWEET_MAGENTA:
                GPUImageLevelsFilter magentaFilter =  new GPUImageLevelsFilter();
                magentaFilter.setRedMin(0, 1, 1, 28f / 255, 1f);
                magentaFilter.setGreenMin(0, 1, 1, 0, 244f / 255);
                magentaFilter.setBlueMin(0, 1, 1, 20f / 255, 1f);
                return magentaFilter;

            // A single call on the blue channel only, with second value 1.3, returned without a
            // group.
            case SWEET_MORNING_GLOW:
                GPUImageLevelsFilter morGlowFilter =  new GPUImageLevelsFilter();
                morGlowFilter.setBlueMin(0.0f, 1.3f, 1.0f);
                return morGlowFilter;

            // Order: first curve, soft-light blend, balance, screen blend, levels (21/255 ≈ 0.082,
            // 0.77, 1, 33/255 ≈ 0.129, 1), second curve, vibrance 0.05. The balance gets shadows
            // {0, -0.06, -0.06}, midtones {-0.06, -0.03, 0.115} and highlights {-0.06, 0, 0.025}.
            case SWEET_PRIMUEM:

                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/sweet/primuem_1.acv"));

                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x08811616, GPUImageSoftLightBlendFilter.class));
                midtones[0] = -0.06f;
                midtones[1] = -0.03f;
                midtones[2] = 0.115f;
                shadows[1] = -0.06f;
                shadows[2] = -0.06f;
                highlights[0] = -0.06f;
                highlights[2] =  0.025f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x3B348E8D, GPUImageScreenBlendFilter.class));

                GPUImageLevelsFilter filter2 =  new GPUImageLevelsFilter();
                filter2.setMin(21f / 255, 0.77f, 1f, 33f / 255, 1f);
                filterlist.add(filter2);

                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/sweet/primuem_2.acv"));
                filterlist.add(new GPUImageNewVibranceFilter(0.05f));
                return new GPUImageFilterGroup(filterlist);

            // Uses the curve-plus-class overload again, with no extra steps.
            case SWEET_ROMANCE: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/sweet/romance.acv", GPUSweetRomanceFilter.class);
            case SWEET_RUSTY_TINT: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/sweet/rusty_tint.acv", GPUSweetRustyTintFilter.class);
            case SWEET_SO_COOL: return new GPUSweetSoCoolFilter();
            // Levels with 255f/255f = 1.0 as the third value and 20/255 ≈ 0.078 as the fourth,
            // then the sweet curve.
            case SWEET_SWEET:

                GPUImageLevelsFilter sweetFilter1 =  new GPUImageLevelsFilter();
                sweetFilter1.setMin(0f, 1.5f, 255f / 255f, 20f / 255, 1f);
                filterlist.add(sweetFilter1);

                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/sweet/sweet.acv"));
                return new GPUImageFilterGroup(filterlist);
            case SWEET_SWEETFALLEMBRACE: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/sweet/sweet_fall_embrace.acv");
            // First curve, global levels (13/255 ≈ 0.051, 1.13, 1, 35/255 ≈ 0.137, 243/255 ≈
            // 0.953), then a second levels filter given global (0, 1, 1, 0, 1) and a blue call
            // with 53/255 ≈ 0.208 and 228/255 ≈ 0.894. A second curve follows, then a levels
            // filter that sets green's second value to 1.11.
            case SWEET_WAKE_UP:

                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/sweet/wake_up_1.acv"));
                GPUImageLevelsFilter wakFilter =  new GPUImageLevelsFilter();
                wakFilter.setMin(13f / 255, 1.13f, 1f, 35f / 255, 243f / 255);
                filterlist.add(wakFilter);

                GPUImageLevelsFilter wakFilter2 =  new GPUImageLevelsFilter();
                wakFilter2.setMin(0f, 1f, 1f, 0, 1f);
                wakFilter2.setBlueMin(0f, 1f, 1f, 53f / 255, 228f / 255);
                filterlist.add(wakFilter2);

                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/fresh/wake_up_2.acv"));

                GPUImageLevelsFilter wakFilter3 =  new GPUImageLevelsFilter();
                wakFilter3.setBlueMin(0f, 1f, 1f, 0, 1f);
                wakFilter3.setGreenMin(0, 1.11f, 1);
                filterlist.add(wakFilter3);

                return new GPUImageFilterGroup(filterlist);

                //Sweet end

                //fade start

            case FADE_BEAUTIFULLY:
                // Returns the curve overload that also takes the GPUFadeBeautifullyFilter class.
                return GPUImageFilterCreator.createACVCurveFilter(context, "filter/fade/beautifully.acv", GPUFadeBeautifullyFilter.class);

            case FADE_COOL_HAZE:
                return new GPUFadeCoolHazeFilter();
            case FADE_CUSTOM_CLEAN_LIGHT:
                // A single soft-light blend from an int literal; SWEET_CUSTOM_CLEAN_LIGHT further
                // down makes the same call with the same int and class.
                return GPUImageFilterCreator.createBlendFilter(context, 0xfffefefe, GPUImageSoftLightBlendFilter.class);
            // Levels with first value 10/255 ≈ 0.039, contrast 0.8, vibrance 0.25, saturation
            // 0.45, exposure 0.06, then a soft-light blend from an int literal.
            case FADE_DARK_DESATURATE:
                GPUImageLevelsFilter darkDesFilter =  new GPUImageLevelsFilter();
                darkDesFilter.setMin(10f / 255, 1.0f, 1.0f);
                filterlist.add(darkDesFilter);

                filterlist.add(new GPUImageContrastFilter(0.8f));
                filterlist.add(new GPUImageNewVibranceFilter(0.25f));
                filterlist.add(new GPUImageSaturationFilter(0.45f));
                filterlist.add(new GPUImageExposureFilter(0.06f));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x1addd7b1, GPUImageSoftLightBlendFilter.class));

                return new GPUImageFilterGroup(filterlist);

            // An exclusion blend first, then a levels filter that sets red (second value 1.03,
            // third 254/255 ≈ 0.996) and blue (second value 0.97).
            case FADE_DIFFUSED_MATTE:

                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0xdb091c2d, GPUImageExclusionBlendFilter.class));

                GPUImageLevelsFilter diffMatFilter =  new GPUImageLevelsFilter();
                diffMatFilter.setRedMin(0.0f, 1.03f, 254f / 255);
                diffMatFilter.setBlueMin(0f, .97f, 1f);
                filterlist.add(diffMatFilter);
                return new GPUImageFilterGroup(filterlist);

            // Curve, levels (10/255 ≈ 0.039, 1.1, 245/255 ≈ 0.961), vibrance 0.12, saturation
            // 0.88, contrast 0.96, exposure 0.03.
            case FADE_EVERYDAY:

                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/fade/everyday.acv"));

                GPUImageLevelsFilter everyFilter =  new GPUImageLevelsFilter();
                everyFilter.setMin(10f / 255, 1.1f, 245f / 255);
                filterlist.add(everyFilter);

                filterlist.add(new GPUImageNewVibranceFilter(0.12f));
                filterlist.add(new GPUImageSaturationFilter(0.88f));
                filterlist.add(new GPUImageContrastFilter(0.96f));
                filterlist.add(new GPUImageExposureFilter(0.03f));

                return new GPUImageFilterGroup(filterlist);

            // Brightness 0.07 is applied on both sides of the lime curve, as two separate filter
            // instances.
            case FADE_LIME:

                filterlist.add(new GPUImageBrightnessFilter(0.07f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/fade/lime.acv"));
                filterlist.add(new GPUImageBrightnessFilter(0.07f));

                return new GPUImageFilterGroup(filterlist);

            // Contrast 1.34 and saturation 0.81, then three blends from int literals in the order
            // normal, screen, lighten.
            case FADE_LUCID:

                filterlist.add(new GPUImageContrastFilter(1.34f));
                filterlist.add(new GPUImageSaturationFilter(0.81f));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x29ffffff, GPUImageNormalBlendFilter.class));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x1ae34c4c, GPUImageScreenBlendFilter.class));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x1aa77979, GPUImageLightenBlendFilter.class));

                return new GPUImageFilterGroup(filterlist);

            // Saturation 0.55 and an add-mode blend are put in the list before
            // createSaturationGroup takes it with 0.7 and the retro curve.
            case FADE_RETRO:

                filterlist.add(new GPUImageSaturationFilter(0.55f));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x336d12dd, GPUImageAddBlendFilter.class));

                return LayoutUtils.createSaturationGroup(0.7f, filterlist,context,"filter/fade/retro.acv", filterlist);

            // Curve, then vibrance -0.3.
            case FADE_WHITE_WASH:

                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/fade/white_wash.acv"));
                filterlist.add(new GPUImageNewVibranceFilter(-0.3f));
                return new GPUImageFilterGroup(filterlist);

            //fade end

            case SWEET_CUSTOM_CLEAN_LIGHT:
                // Identical construction to FADE_CUSTOM_CLEAN_LIGHT.
                return GPUImageFilterCreator.createBlendFilter(context, 0xfffefefe, GPUImageSoftLightBlendFilter.class);

                // retro start

            case RETRO_PS:

                // Curve, hue 12, saturation 0.83, a normal blend from an int literal, levels with
                // 33/255 ≈ 0.129 as the first value, then contrast 1.08.
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/ps.acv"));
                filterlist.add(new GPUImageHueFilter(12f));
                filterlist.add(new GPUImageSaturationFilter(0.83f));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x12000000, GPUImageNormalBlendFilter.class));

                GPUImageLevelsFilter psFilter =  new GPUImageLevelsFilter();
                psFilter.setMin(33f / 255, 1.0f, 1.0f);
                filterlist.add(psFilter);

                filterlist.add(new GPUImageContrastFilter(1.08f));
                return new GPUImageFilterGroup(filterlist);

            case RETRO_A_VOL_1:

                // Two curves in a row, then hue 1 and saturation 0.52.
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/a_vol_1_1.acv"));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/a_vol_1_2.acv"));
                filterlist.add(new GPUImageHueFilter(1));
                filterlist.add(new GPUImageSaturationFilter(0.52f));
                return new GPUImageFilterGroup(filterlist);

            case RETRO_A_VOL_2:
                // The remaining A_VOL cases each return a single curve, except RETRO_A_VOL_2,
                // which goes through createCurveGroup, and RETRO_A_VOL_20, which goes through
                // createSaturationGroup with 0.75.
                return LayoutUtils.createCurveGroup(context, "filter/retro/a_vol_2_1.acv", filterlist, filterlist);
            case RETRO_A_VOL_3:
                return GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/a_vol_3_1.acv");
            case RETRO_A_VOL_4:
                return GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/a_vol_4_1.acv");

            case RETRO_A_VOL_12:
                return GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/a_vol_12_1.acv");
            case RETRO_A_VOL_20:
                return LayoutUtils.createSaturationGroup(0.75f, filterlist, context, "filter/retro/a_vol_20_1.acv", filterlist);
            case RETRO_A_VOL_22:
                return GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/a_vol_22_1.acv");

            // Curve, vibrance 0.39, saturation 0.9, an exclusion blend from an int literal, then a
            // second curve.
            case RETRO_AMBITIOUS:
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/ambitious_1.acv"));
                filterlist.add(new GPUImageNewVibranceFilter(0.39f));
                filterlist.add(new GPUImageSaturationFilter(0.9f));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x1aff8a00, GPUImageExclusionBlendFilter.class));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/ambitious_2.acv"));
                return new GPUImageFilterGroup(filterlist);

            // RETRO_BRISK, RETRO_FLASH_BACK, RETRO_SPIRITED and FILM_LUST share one three-curve
            // pattern: a first curve from the float overload at 0.5, then a plain curve.
            // FLASH_BACK, SPIRITED and LUST build the third curve at 0.5 with
            // GPUImageToneCurveLuminosityBlendFilter, while BRISK's third takes only the float.
            case RETRO_BRISK:
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/brisk_1.acv", 0.5f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/brisk_2.acv"));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/brisk_3.acv", 0.5f));
                return new GPUImageFilterGroup(filterlist);

            case RETRO_C_VOL_2: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/c_vol_2_1.acv");
            // Curve-plus-class overload with RetroCVol8Filter.
            case RETRO_C_VOL_8: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/c_vol_8_1.acv", RetroCVol8Filter.class);

            // A balance with midtones {0.1, -0.215, -0.26} and zero shadows and highlights, placed
            // after the curve and before saturation 0.85.
            case RETRO_C_VOL_13:
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/c_vol_13_1.acv"));
                midtones[0] = 0.1f;
                midtones[1] = -0.215f;
                midtones[2] = -0.26f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));
                filterlist.add(new GPUImageSaturationFilter(0.85f));
                return new GPUImageFilterGroup(filterlist);

            case RETRO_CHESTNUT_BROWN:
                return GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/chestnut_brown_1.acv", RetroChestnutBrownFilter.class);

            // A luminosity blend from an int literal, the cp_24 curve, then an exclusion blend.
            case RETRO_CP_24:
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x59c608dc, GPUImageLuminosityBlendFilter.class));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/cp_24.acv"));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x1af6f858, GPUImageExclusionBlendFilter.class));
                return new GPUImageFilterGroup(filterlist);

            case RETRO_DELICATE_BROWN: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/delicate_brown.acv", RetroDelicateBrownFilter.class);
            case RETRO_FLASH_BACK:

                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/flash_back_1.acv", 0.5f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/flash_back_2.acv"));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/flash_back_3.acv", 0.5f, GPUImageToneCurveLuminosityBlendFilter.class));
                return new GPUImageFilterGroup(filterlist);

            case RETRO_PREMIUM: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/premium_1.acv", RetroPremiumFilter.class);

            // Saturation 0.8, curve, levels (0, 1, 1, 15/255 ≈ 0.059, 238/255 ≈ 0.933), then a
            // hard-light blend from an int literal.
            case RETRO_3:

                filterlist.add(new GPUImageSaturationFilter(0.8f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/3.acv"));

                GPUImageLevelsFilter retro3Filter =  new GPUImageLevelsFilter();
                retro3Filter.setMin(0, 1, 1, 15f / 255f, 238f / 255f);
                filterlist.add(retro3Filter);

                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x4DAFB034, GPUImageHardLightBlendFilter.class));
                return new GPUImageFilterGroup(filterlist);

            case RETRO_17:  return new Retro17Filter();
            // Curve, then vibrance 0.3.
            case RETRO_ROYAL:
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/royal_1.acv"));
                filterlist.add(new GPUImageNewVibranceFilter(0.3f));
                return new GPUImageFilterGroup(filterlist);

            // Grayscale, two exclusion blends and a balance with shadows {0.055, 0, 0.055} fill
            // the list before createCurveGroup receives it with the night_fate curve.
            case RETRO_NIGHT_FATE:
                filterlist.add(new GPUImageGrayscaleFilter());
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0xff131516, GPUImageExclusionBlendFilter.class));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0xa3222560, GPUImageExclusionBlendFilter.class));

                shadows[0] = 0.055f;
                shadows[2] = 0.055f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));

                return LayoutUtils.createCurveGroup(context, "filter/retro/night_fate.acv", filterlist, filterlist);

            case RETRO_SPIRITED:

                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/spirited_1.acv", 0.5f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/spirited_2.acv"));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/retro/spirited_3.acv", 0.5f, GPUImageToneCurveLuminosityBlendFilter.class));
                return new GPUImageFilterGroup(filterlist);

            case RETRO_VINTAGE: return new RetroVintageFilter();

            //retro end

            //Film start
            case FILM_16: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/16.acv");

            // Per-channel levels with 1/255 ≈ 0.0039 as each first value and 254/255 ≈ 0.996 as
            // blue's third value, then the 3.acv curve.
            case FILM_3:

                GPUImageLevelsFilter film3Filter =  new GPUImageLevelsFilter();
                film3Filter.setRedMin(1f / 255, 1.0f, 1.0f);
                film3Filter.setGreenMin(1f / 255, 1.0f, 1.0f);
                film3Filter.setBlueMin(1f / 255, 1.0f, 254f / 255);
                filterlist.add(film3Filter);


                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/3.acv"));
                return new GPUImageFilterGroup(filterlist);

            // Curve, soft-light blend, balance (midtones {-0.105, -0.145, 0.205}, highlights {0,
            // 0, -0.065}), multiply blend, second curve, exclusion blend, vibrance 0.08, and last
            // the FilmBVolTemplateFilter instance.
            case FILM_B_VOL:

                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/b_vol_1.acv"));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0xff779a59, GPUImageSoftLightBlendFilter.class));


                midtones[0] = -0.105f;
                midtones[1] = -0.145f;
                midtones[2] = 0.205f;

                highlights[2] = -0.065f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));

                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x879795a2, GPUImageMultiplyBlendFilter.class));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/b_vol_2.acv"));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x4807071e, GPUImageExclusionBlendFilter.class));
                filterlist.add(new GPUImageNewVibranceFilter(0.08f));

                filterlist.add(new FilmBVolTemplateFilter());

                return new GPUImageFilterGroup(filterlist);

            // These FILM_ cases each pass their ACV path and a class from the film package to the
            // curve-plus-class overload and return that one filter.
            case FILM_CARINA: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/carina.acv", FilmCarinaFilter.class);
            case FILM_CLASSIC_BLUE: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/classic_blue.acv", FilmClassicBlueFilter.class);
            case FILM_COOL_BREEZE: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/cool_breeze.acv", FilmCoolBreezeFilter.class);
            case FILM_COOLER: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/cooler.acv", FilmCoolerFilter.class);
            case FILM_CP_12: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/cp_12.acv", FilmCP12Filter.class);

            // The first curve uses the class overload with FilmFreeSpiritFilter and the second the
            // plain overload. The balance gets midtones {-0.035, 0, 0.02} and highlights {0.015,
            // 0, -0.085}, and the third curve goes through createCurveGroup with the list.
            case FILM_FREE_SPIRIT:
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/free_spirit_1.acv", FilmFreeSpiritFilter.class));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/free_spirit_2.acv"));

                midtones[0] = -0.035f;
                midtones[2] = 0.02f;

                highlights[0] = 0.015f;

                highlights[2] = -0.085f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));
                return LayoutUtils.createCurveGroup(context, "filter/Film/free_spirit_3.acv", filterlist,filterlist);

            // Exclusion and darken blends, curve, balance with midtones {0.035, -0.05, -0.08},
            // then an overlay blend from an int literal.
            case FILM_GREY_LIGHT:
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x1a009cff, GPUImageExclusionBlendFilter.class));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x33ffd291, GPUImageDarkenBlendFilter.class));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/grey_light.acv"));

                midtones[0] = 0.035f;
                midtones[1] = -0.05f;
                midtones[2] = -0.08f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));

                filterlist.add(GPUImageFilterCreator.createBlendFilter(context,0xc2c2c2c2, GPUImageOverlayBlendFilter.class));
                return new GPUImageFilterGroup(filterlist);

            case FILM_LUST:
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/lust_1.acv", 0.5f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/lust_2.acv"));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/lust_3.acv", 0.5f, GPUImageToneCurveLuminosityBlendFilter.class));
                return new GPUImageFilterGroup(filterlist);

            case FILM_PAPRIKA: return new FilmPaprikaFilter();
            case FILM_PREMIUM_6: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/premium_6.acv");

            // One levels filter with five-value calls per channel, whose fourth and fifth values
            // are red 58/255 ≈ 0.227 and 234/255 ≈ 0.918, green 8/255 ≈ 0.031 and 230/255 ≈ 0.902,
            // blue 81/255 ≈ 0.318 and 191/255 ≈ 0.749. It is followed by a balance with only
            // midtones[1] = 0.025.
            case FILM_PREMIUM_19:

                GPUImageLevelsFilter prem19Filter1 =  new GPUImageLevelsFilter();
                prem19Filter1.setRedMin(0, 1, 1, 58f / 255f, 234f / 255f);
                prem19Filter1.setGreenMin(0, 1, 1, 8f / 255f, 230f / 255f);
                prem19Filter1.setBlueMin(0, 1, 1, 81f / 255f, 191f / 255f);
                filterlist.add(prem19Filter1);

                midtones[1] = 0.025f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));
                return new GPUImageFilterGroup(filterlist);

            case FILM_PREMIUM_31:
                return new FilmPremium31Filter();

            // The FilmRendezvousFilter instance comes first, ahead of two curves, a balance
            // (midtones {-0.045, 0.005, 0}, highlights {-0.06, 0.035, 0}) and a third curve at
            // 0.5.
            case FILM_RENDEZVOUS:
                filterlist.add(new FilmRendezvousFilter());
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/rendezvous_1.acv"));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/rendezvous_2.acv"));

                midtones[0] = -0.045f;
                midtones[1] = 0.005f;

                highlights[0] = -0.06f;
                highlights[1] = 0.035f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/rendezvous_3.acv", 0.5f));
                return new GPUImageFilterGroup(filterlist);

            case FILM_18: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/18.acv", Film18Filter.class);

            // Saturation 0.45, curve, then a balance with midtones {0.15, 0, -0.25}.
            case FILM_NIGHT_FATE_2:
                filterlist.add(new GPUImageSaturationFilter(0.45f));

                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/night_fate_2.acv"));
                midtones[0] = 0.15f;
                midtones[2] = -0.25f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));
                return new GPUImageFilterGroup(filterlist);

            // Three balances from the same arrays: midtones {-0.235, 0, 0} in the four-argument
            // form with false, then {0.2, 0, 0.03}, then {-0.105, 0, 0.11}, with shadows and
            // highlights zero throughout. Between them come saturation 0.55, a curve, difference
            // and exclusion blends, and a second curve.
            case FILM_NIGHT_FATE_6:
                midtones[0] = -0.235f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights, false));
                filterlist.add(new GPUImageSaturationFilter(0.55f));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/night_fate_6_1.acv"));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0xff0e1122, GPUImageDifferenceBlendFilter.class));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x85452941, GPUImageExclusionBlendFilter.class));
                midtones[0] = 0.2f;
                midtones[2] = 0.03f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/night_fate_6_2.acv"));
                midtones[0] = -0.105f;
                midtones[2] = 0.11f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));
                return new GPUImageFilterGroup(filterlist);

            // Saturation 1.3, lighten blend, balance with midtones {-0.185, 0, 0.22}, the
            // FilmNightFate3Filter instance, curve and a normal blend; the list then goes to
            // createCurveGroup with a second curve.
            case FILM_NIGHT_FATE_3:

                filterlist.add(new GPUImageSaturationFilter(1.3f));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x59c31542, GPUImageLightenBlendFilter.class));

                midtones[0] = -0.185f;
                midtones[2] = 0.22f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));
                filterlist.add(new FilmNightFate3Filter());
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/night_fate_3_1.acv"));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x1fffcc07, GPUImageNormalBlendFilter.class));

                return LayoutUtils.createCurveGroup(context, "filter/Film/night_fate_3_2.acv", filterlist, filterlist);

            // Fills all nine balance entries, builds one balance, then hands the list to
            // createCurveGroup with the toning_evolution curve. FILM_TONING_HAZARD and
            // FILM_TONING_URBAN_CRIMINAL follow the same shape with their own values and curves.
            case FILM_TONING_EVOLUTION:

                midtones[0] = 0.045f;
                midtones[1] = -0.085f;
                midtones[2] = -0.115f;

                shadows[0] = -0.035f;
                shadows[1] = -0.03f;
                shadows[2] = -0.005f;

                highlights[0] = -0.035f;
                highlights[1] = -0.055f;
                highlights[2] = -0.155f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));

                return LayoutUtils.createCurveGroup(context, "filter/Film/toning_evolution.acv", filterlist, filterlist);

            case FILM_TONING_HAZARD:

                midtones[0] = -0.015f;
                midtones[1] = 0.13f;
                midtones[2] = -0.045f;

                shadows[0] = 0.02f;
                shadows[1] = -0.005f;
                shadows[2] = 0.05f;

                highlights[0] = -0.115f;
                highlights[1] = 0.07f;
                highlights[2] = 0.045f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));

                return LayoutUtils.createCurveGroup(context, "filter/Film/toning_hazard.acv", filterlist, filterlist);

            // A hue blend from an int literal, global levels (11/255 ≈ 0.043 first, 10/255 ≈ 0.039
            // fourth), per-channel levels (red 10/255, 22/255 ≈ 0.086, 245/255 ≈ 0.961; blue 4/255
            // ≈ 0.016, 247/255 ≈ 0.969), then a balance that sets only red and green entries.
            case FILM_TONING_RUST:
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0xffff6c00, GPUImageHueBlendFilter.class));

                GPUImageLevelsFilter torRustFilter =  new GPUImageLevelsFilter();
                torRustFilter.setMin(11f / 255, 1, 1, 10f / 255, 1);
                filterlist.add(torRustFilter);

                GPUImageLevelsFilter torRustFilter2 =  new GPUImageLevelsFilter();
                torRustFilter2.setRedMin(10f / 255, 1, 1, 22f / 255, 245f / 255);
                torRustFilter2.setGreenMin(0, 1, 1, 0, 1);
                torRustFilter2.setBlueMin(0, 1, 1, 4f / 255, 247f / 255);
                filterlist.add(torRustFilter2);

                midtones[0] = -0.07f;
                midtones[1] = -0.015f;

                shadows[0] = -0.04f;
                shadows[1] = -0.015f;

                highlights[0] = -0.04f;
                highlights[1] = 0.005f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));
                return new GPUImageFilterGroup(filterlist);

            case FILM_TONING_URBAN_CRIMINAL:

                midtones[0] = -0.185f;
                midtones[1] = 0.04f;
                midtones[2] = 0.015f;

                shadows[0] = -0.045f;
                shadows[1] = -0.07f;
                shadows[2] = 0.01f;

                highlights[1] = 0.025f;
                highlights[2] = -0.095f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));

                return LayoutUtils.createCurveGroup(context, "filter/Film/toning_urban_criminal.acv", filterlist, filterlist);

            // Levels (15/255 ≈ 0.059, 1.27, 1), two curves, then a normal blend from an int
            // literal.
            case FILM_VINTAGE_MADE_SIMPLE:

                GPUImageLevelsFilter vinFilter =  new GPUImageLevelsFilter();
                vinFilter.setMin(15f / 255, 1.27f, 1f);
                filterlist.add(vinFilter);

                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/vintage_made_simple_1.acv"));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/vintage_made_simple_2.acv"));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x1acd8670, GPUImageNormalBlendFilter.class));
                return new GPUImageFilterGroup(filterlist);

            // Curve, per-channel levels with second values red 1.14, green 1.1 and blue 0.84,
            // brightness 0.04, then a balance with all nine entries set.
            case FILM_WARM_TONES:

                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/Film/warm_tones.acv"));

                GPUImageLevelsFilter warmToneFilter =  new GPUImageLevelsFilter();
                warmToneFilter.setRedMin(0, 1.14f, 1);
                warmToneFilter.setGreenMin(0, 1.1f, 1);
                warmToneFilter.setBlueMin(0, 0.84f, 1);
                filterlist.add(warmToneFilter);

                filterlist.add(new GPUImageBrightnessFilter(0.04f));

                midtones[0] = 0.05f;
                midtones[1] = 0.01f;
                midtones[2] = -0.01f;

                shadows[0] = -0.015f;
                shadows[1] = 0.01f;
                shadows[2] = -0.03f;


                highlights[0] = 0.04f;
                highlights[1] = -0.01f;
                highlights[2] = -0.05f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));

                return new GPUImageFilterGroup(filterlist);

                //Film end

                //Food start

            case FOOD_ADJUST_TONE_COOL_SHADOWS: return new FoodAdjustToneCoolShadowsFilter();

            // Returns one levels filter: 5/255 ≈ 0.020, 1.18, 252/255 ≈ 0.988.
            case FOOD_BRIGHTEN_MIDTONES:

                GPUImageLevelsFilter forBrightFilter =  new GPUImageLevelsFilter();
                forBrightFilter.setMin(5f / 255, 1.18f, 252f / 255);
                return forBrightFilter;

            case FOOD_CALI: return new FoodCaliFilter();

            // Returns one levels filter: 30/255 ≈ 0.118, 1.28, 236/255 ≈ 0.925.
            case FOOD_CONTRAST_HIGH_KEY:
                GPUImageLevelsFilter forConFilter =  new GPUImageLevelsFilter();
                forConFilter.setMin(30f / 255, 1.28f, 236f / 255);
                return forConFilter;

            case FOOD_DETAILS_PAINT_IN_SATURATION: return new GPUImageSaturationFilter(1.3f);

            // Curve, screen and multiply blends, a balance with midtones[2] = 0.095, second curve,
            // exclusion blend, brightness 0.05, then contrast 1.08.
            case FOOD_FIRST_CLASS:

                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/food/first_class_1.acv"));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x1ad4d091, GPUImageScreenBlendFilter.class));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x1AFFCC00, GPUImageMultiplyBlendFilter.class));

                midtones[2] = 0.095f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));
                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/food/first_class_2.acv"));
                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x4236304d, GPUImageExclusionBlendFilter.class));

                filterlist.add(new GPUImageBrightnessFilter(0.05f));
                filterlist.add(new GPUImageContrastFilter(1.08f));
                return new GPUImageFilterGroup(filterlist);

            // Curve, saturation 1.22, balance (shadows {-0.12, 0.045, 0.105}, midtones {-0.085,
            // -0.01, 0.08}, highlights {0, 0, -0.06}), a soft-light blend and exposure -0.06, all
            // handed to createCurveGroup with the gemma_2 curve.
            case FOOD_GEMMA:

                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/food/gemma_1.acv"));
                filterlist.add(new GPUImageSaturationFilter(1.22f));

                midtones[0] = -0.085f;
                midtones[1] = -0.01f;
                midtones[2] = 0.08f;

                shadows[0] = -0.12f;
                shadows[1] = 0.045f;
                shadows[2] = 0.105f;

                highlights[2] = -0.06f;
                filterlist.add(new GPUImageColorBalanceFilter(shadows, midtones, highlights));

                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0xFFcf9daf, GPUImageSoftLightBlendFilter.class));

                filterlist.add(new GPUImageExposureFilter(-0.06f));

                return LayoutUtils.createCurveGroup(context, "filter/food/gemma_2.acv", filterlist, filterlist);

            case FOOD_ICE: return new FoodIceFilter();

            // Curves alternate with blends from int literals: curve, difference blend, curve,
            // soft-light blend, screen blend.
            case FOOD_LUCIANA:

                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/food/luciana_1.acv"));

                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x1A803f79, GPUImageDifferenceBlendFilter.class));

                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/food/luciana_2.acv"));

                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x2b7eeeff, GPUImageSoftLightBlendFilter.class));

                filterlist.add(GPUImageFilterCreator.createBlendFilter(context, 0x360C1633, GPUImageScreenBlendFilter.class));

                return new GPUImageFilterGroup(filterlist);

            // Curve, brightness 0.12, then levels on red (20/255 ≈ 0.078, 0.91, 241/255 ≈ 0.945)
            // and on blue (0, 0.94, 1).
            case FOOD_ORTON:

                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/food/orton.acv"));
                filterlist.add(new GPUImageBrightnessFilter(0.12f));

                GPUImageLevelsFilter fooOrtFilter =  new GPUImageLevelsFilter();
                fooOrtFilter.setRedMin(20f / 255, 0.91f, 241f / 255);
                fooOrtFilter.setBlueMin(0, 0.94f, 1f);
                filterlist.add(fooOrtFilter);

                return new GPUImageFilterGroup(filterlist);

            // Uses no assets: brightness 0.04, contrast 1.41, saturation 1.3.
            case FOOD_PRETTY_PEEPERS:

                filterlist.add(new GPUImageBrightnessFilter(0.04f));
                filterlist.add(new GPUImageContrastFilter(1.41f));
                filterlist.add(new GPUImageSaturationFilter(1.3f));
                return new GPUImageFilterGroup(filterlist);

            // Curve, levels (0, 1.1, 1), then saturation 1.3.
            case FOOD_RESTORE_COLOR:

                filterlist.add(GPUImageFilterCreator.createACVCurveFilter(context, "filter/food/restore_color.acv"));

                GPUImageLevelsFilter restoreColorFilter =  new GPUImageLevelsFilter();
                restoreColorFilter.setMin(0, 1.1f, 255f / 255);
                filterlist.add(restoreColorFilter);

                filterlist.add(new GPUImageSaturationFilter(1.3f));

                return new GPUImageFilterGroup(filterlist);

            //Food end

            // ls start

            case LS_ROMANCE: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/ls/6romance.acv");
            // The LS_ cases each return a single curve from filter/ls/. The file names carry a
            // number prefix the enum names lack, such as 1memory.acv for LS_MEMORY.
            case LS_MEMORY: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/ls/1memory.acv");
            case LS_PINK: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/ls/3pink.acv");
            case LS_CHOCOLATE: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/ls/4chocolate.acv");
            case LS_PRINCESS: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/ls/8princess.acv");
            case LS_ICE: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/ls/15ice.acv");
            case LS_SUNSHINE: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/ls/17sunshine.acv");
            case LS_BABY: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/ls/18baby.acv");
            case LS_LOVE: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/ls/21love.acv");
            case LS_ANGEL: return GPUImageFilterCreator.createACVCurveFilter(context, "filter/ls/11angel.acv");

            // The SIP_ cases screen-blend one PNG from filter/sip/ through createBlendGroup with
            // the empty list.
            case SIP_LIGHT: return LayoutUtils.createBlendGroup(context, GPUImageScreenBlendFilter.class, "filter/sip/Light.png", filterlist, filterlist);
            case SIP_WARM: return LayoutUtils.createBlendGroup(context, GPUImageScreenBlendFilter.class, "filter/sip/Warm.png", filterlist, filterlist);
            case SIP_DAZZLE: return LayoutUtils.createBlendGroup(context, GPUImageScreenBlendFilter.class, "filter/sip/Dazzle.png", filterlist, filterlist);
            case SIP_FLARE: return LayoutUtils.createBlendGroup(context, GPUImageScreenBlendFilter.class, "filter/sip/Flare.png", filterlist, filterlist);
            case LS_CHOCOLATES:
                return GPUImageFilterCreator.createACVCurveFilter(context, "filter/ls/chocolates.acv");

            // The IS_ cases use the same screen-blend helper call with PNGs from filter/ls/.
            case IS_H9:
                return LayoutUtils.createBlendGroup(context, GPUImageScreenBlendFilter.class, "filter/ls/halo_9.png", filterlist, filterlist);
            case IS_H12:
                return LayoutUtils.createBlendGroup(context, GPUImageScreenBlendFilter.class, "filter/ls/halo_12.png", filterlist, filterlist);
            case IS_L10:
                return LayoutUtils.createBlendGroup(context, GPUImageScreenBlendFilter.class, "filter/ls/leak_12.png", filterlist, filterlist);
            case IS_L12:
                return LayoutUtils.createBlendGroup(context, GPUImageScreenBlendFilter.class, "filter/ls/leak_14.png", filterlist, filterlist);

            // Any enum value without a case ends up here: the message is logged and null is
            // returned, so callers must check for null before using the result.
            default:
                Logger.log("No filter of that type!");
                return null;

        }

        // F51 ends up here
        return GPUImageFilterCreator.createDATCurveFilter(context, "filter/d1.dat");
    }
}
