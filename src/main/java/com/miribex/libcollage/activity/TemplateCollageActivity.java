/*
 * Builds and edits a photo collage from the image URIs passed in the "uris" extra. onCreate parses
 * the URIs, collects typefaces for the text view, finds and wires the views, tries to load a
 * template from an asset XML, and then asks a loader for bitmaps sized by image count; when they
 * arrive, applyTemplate lays them into templateView and the template list opens. The bottom bar
 * switches between editing panels. Most show methods first call resetPanels, which tears down
 * every panel through clearPanels, and they treat a non-null panel field as "already open" and
 * just close it. Shared state such as templateView, bitmapList, selectedBitmap (the blur source),
 * canvasScale with the collage size, frameRes and templateRes is read and rewritten across these
 * panels and the lifecycle callbacks, and onDestroy recycles the bitmaps.
 */
package com.miribex.libcollage.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.libcollage.R;
import com.miribex.libcollage.a_2;
import com.miribex.libcollage.filter.LibCollageFilterBarView;
import com.miribex.libcollage.frame.res.FrameBorderRes;
import com.miribex.libcollage.resource.background.i;
import com.miribex.libcollage.view.TemplateView;
import com.miribex.libcollage.widget.background.CollageBackgroundView;
import com.miribex.libcollage.widget.collage.CommonBarView;
import com.miribex.libcollage.widget.collage.TemplateTopBar;
import com.miribex.libcollage.widget.collage.ViewShadowBar;
import com.miribex.libcollage.widget.collage.ViewTemplateAdjust;
import com.miribex.libcollage.widget.collage.ViewTemplateBg;
import com.miribex.libcollage.widget.collage.ViewTemplateBottomBar;
import com.miribex.libcollage.widget.collage.ViewTemplateFilter;
import com.miribex.libcollage.widget.collage.ViewTemplateFrame;
import com.miribex.libcollage.widget.collage.ViewTemplateHorizonList;
import com.miribex.libcollage.widget.collage.ViewTemplatePhotoEditorBar;
import com.miribex.libcollage.widget.gradient.GradientBarView;
import com.obvivex.libsticker.sticker.StickerNewBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import filterres.FilterTypeRes;
import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.lib.SysSnap.DragSnapView;
import org.obvivex.lib.SysSnap.KeyboardLayout;
import org.obvivex.lib.SysSnap.TagNewBarView;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.obvivex.lib.bitmap.d;
import org.obvivex.lib.collagelib.resource.c;
import org.obvivex.instafilter.filter.cpu.normal.FastBlurFilter;
import org.obvivex.sysutillib.io.FileLocation;
import org.obvivex.lib.j.e;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.lib.resource.b_2;
import org.obvivex.lib.sticker.enumoperations.StickerTypeOperation;

/**
 * The three a overloads are the callbacks this class registers: a(Bitmap, WBRes) receives template
 * list choices through setOnTemplateChangedListener, a(int) receives common bar clicks through
 * setOnCommonClickedListener, and a(RelativeLayout) removes a layout from the sub-function area.
 */
public class TemplateCollageActivity extends FragmentActivityTemplate implements ViewTemplateHorizonList.a, TemplateView.g, CommonBarView.a {
    /**
     * Holds "FrameUse_" plus the chosen frame's name once a frame is picked; shareCollage reads
     * it.
     */
    protected String frameId = "";
    /**
     * Holds "template_" plus the template name once one is picked from the list; shareCollage
     * reads it.
     */
    private String templateId = "";
    /**
     * Toggled by common bar item 4 and set by showShadowPanel; a(Bitmap, WBRes) reapplies it
     * whenever the template changes.
     */
    protected boolean shadowEnabled = false;
    private final String logTag = "TemplateCollageActivity";
    protected FrameBorderRes frameRes = null;
    protected RelativeLayout rootLayout;
    protected TemplateTopBar topBar;
    /**
     * The three tag fields and snapLayout are assigned only in setupTagInput, and only when the
     * layout has snap_layout and templateView supplies a DragSnapView; the tag methods below
     * assume they are set.
     */
    EditText tagEditText;
    DragSnapView dragSnapView;
    TagNewBarView tagBar;
    /**
     * Top margin in pixels for the tag edit field, computed from 103 dp in setupTagInput.
     */
    private int tagMarginTop = 0;
    private boolean isTagEditing = false;
    private TextView messageText;
    public RelativeLayout subFunctionLayout;
    public ViewTemplateBottomBar bottomBar;
    public TemplateCollageActivity() {
    }

    /**
     * Hook called when the drag snap view reports a() through the listener set in setupTagInput;
     * empty here.
     */
    public void onSnapDismissed() {
    }

    /**
     * Ends tag editing: non-empty text is handed to dragSnapView, then the field is made
     * unfocusable and invisible and the soft keyboard is hidden. It is called from the tag bar's
     * close callback, the editor's done action and the back key.
     */
    public void hideTagInput() {
        if (tagEditText.getText() != null && tagEditText.getText().length() > 0) {
            dragSnapView.a(tagEditText.getText());
        }
        // Removing focusability keeps the hidden field from taking input; showKeyboard turns it
        // back on before requesting focus.
        tagEditText.setFocusable(false);
        tagEditText.setFocusableInTouchMode(false);
        tagEditText.setVisibility(View.INVISIBLE);
        isTagEditing = false;
        // The keyboard is only asked to hide while the input method is active, using the field's
        // window token.
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(tagEditText.getApplicationWindowToken(), 0);
        }
    }

    public void clearTagText() {
        tagEditText.setText("");
    }

    /**
     * Subclasses override this; initViews uses it to reserve bar height and onCreate uses it to
     * choose between setTopAdLayout and setNoAdLayout.
     */
    public EnumAd getAdType() {
        return EnumAd.TopAD;
    }

    /**
     * When true, showPhotoEditorBar uses a 141 dp bar instead of 111 dp.
     */
    public boolean isLargeBar() {
        return false;
    }

    /**
     * Created lazily by showBlurPanel and set to null by hideSeekBars; clearPanels only detaches
     * it, so a later showBlurPanel re-adds the same instance.
     */
    protected SeekBar blurSeekBar;
    protected SeekBar shadowSeekBar;
    private ViewShadowBar shadowBar;
    /**
     * onKeyDown gives this handler the first chance at the back key once the text view has passed
     * on it; clearPanels clears it.
     */
    com.miribex.libcollage.widget.collage.a keyHandler;
    protected int defaultBarHeight = 50;
    /**
     * Supplies the templates for the list; built in initViews for more than one URI, in the loader
     * callback with the image size for a single bitmap, or as a fallback in applyTemplate.
     */
    private com.miribex.libcollage.b.a.a templateAdapter;
    private ViewTemplateHorizonList templateListBar;
    private ViewTemplateAdjust adjustBar;
    private ViewTemplateBg bgBar;
    private CollageBackgroundView backgroundView;
    private ViewTemplateFilter filterBar;
    private ViewTemplateFrame frameBar;
    private StickerNewBarView stickerBar;
    private View backContainer;
    public TemplateView templateView;
    /**
     * Filled by the bitmap loader in onCreate; this activity recycles every entry in onDestroy.
     */
    protected List<Bitmap> bitmapList;
    private View collageContainer;
    private FrameLayout snapLayout;
    /**
     * screenWidth and maxHeight bound the canvas size; initViews sets them and setCanvasScale
     * reads them.
     */
    int screenWidth;
    int maxHeight;
    /**
     * These 720 defaults are replaced by the size initViews computes, and again on each
     * setCanvasScale.
     */
    int collageHeight = 720;
    private int collageWidth = 720;
    private ViewTemplatePhotoEditorBar photoEditorBar;
    private FrameLayout seekBarLayout;
    private FrameLayout photoEditorLayout;
    /**
     * Blur strength in the 0 to 100 range of the blur seek bar; applyBlur receives it divided by
     * 100.
     */
    protected int blurProgress = 20;
    protected CommonBarView commonBar;
    /**
     * True while a panel is open, so the back key closes panels instead of asking to exit;
     * clearPanels sets it false.
     */
    public boolean inSelectorMode = false;
    private InstaTextView instaTextView;
    /**
     * Request code matched in onActivityResult to route a result to handleStickerIntent.
     */
    private int stickerRequestCode = 291;
    private LibCollageFilterBarView filterBarView;
    protected int defaultIndex = 0;
    /**
     * Shadow strength in the 0 to 25 range of the shadow seek bar, kept so a rebuilt bar starts at
     * the last value.
     */
    protected int shadowProgress = 10;
    /**
     * The template currently applied; setCanvasScale relays the collage with it.
     */
    org.obvivex.lib.collagelib.resource.a templateRes;
    /**
     * These flags are set from the result code in onActivityResult and consumed by onResume to
     * reopen a panel.
     */
    private boolean stickerOnResume;
    private boolean backgroundOnResume;
    int targetSize = 960;
    protected Handler uiHandler = new Handler();
    int defaultTemplateId = 0;
    List<Uri> selectedUris;
    protected boolean canPickImage = false;
    /**
     * Source image for the blurred background. It can be the very object stored in bitmapList at
     * index 0, which is why the recycle paths compare against that entry first.
     */
    protected Bitmap selectedBitmap;
    private InputMethodManager inputMethodManager;
    private KeyboardLayout keyboardLayout;
    int pendingState = 0;
    /**
     * Last rendered share output; recycled before each new render and in onDestroy, so at most one
     * is held.
     */
    Bitmap shareBitmap = null;
    /**
     * Canvas height divided by width; common bar item 1 cycles it through 1, 4/3 and 0.75.
     */
    float canvasScale = 1.0F;

    /**
     * Recycled and cleared in clearPanels and onDestroy.
     */
    private Bitmap tempBitmap;
    /**
     * Slide-in duration in milliseconds for every panel animation.
     */
    int animationDuration = 300;

    /**
     * Template parsed from the asset XML in onCreate, or null when parsing threw; applyTemplate
     * branches on it.
     */
    org.obvivex.lib.collagelib.resource.a loadedTemplateRes = null;

    /**
     * Set true when a share render starts.
     */
    boolean isSharing = false;
    private EnumAd adType = EnumAd.TopAD;

    /**
     * Hook that receives a short label for the tapped bottom item ("layout", "adjuest", "border"
     * and so on); the Filter item does not call it.
     */
    protected void onBottomItemSelected(String bottomItemName) {
    }

    /**
     * Hook called by clearPanels with the blur seek bar, which may be null at that point.
     */
    protected void onSeekBarAttached(SeekBar seekBar) {
    }

    /**
     * Finds the views, wires the bar and template view callbacks and sizes a square canvas.
     * selectedUris must already be filled, as onCreate does before calling this.
     */
    protected void initViews() {
        this.subFunctionLayout = (RelativeLayout) this.findViewById(R.id.ly_sub_function);
        this.seekBarLayout = (FrameLayout) this.findViewById(R.id.seekbarlayout);
        this.photoEditorLayout = (FrameLayout) this.findViewById(R.id.ly_photoeditor);
        this.rootLayout = (RelativeLayout) this.findViewById(R.id.root_layout);
        // A single image gets no adapter here; the loader callback builds one that also knows the
        // image's width and height.
        if (selectedUris.size() > 1) {
            this.templateAdapter = new com.miribex.libcollage.b.a.a(this, this.selectedUris.size());
        }
        this.bottomBar = (ViewTemplateBottomBar) this.findViewById(R.id.viewTemplateBottomBar1);
        // Each bottom item opens its panel first and then reports its label to
        // onBottomItemSelected.
        this.bottomBar.setOnTemplateBottomBarItemClickListener(new ViewTemplateBottomBar.a() {
            @Override
            public void a(ViewTemplateBottomBar.TemplateBottomItem item) {
                if (item == ViewTemplateBottomBar.TemplateBottomItem.Template) {
                    TemplateCollageActivity.this.showTemplatePanel();
                    TemplateCollageActivity.this.onBottomItemSelected("layout");
                } else if (item == ViewTemplateBottomBar.TemplateBottomItem.Adjust) {
                    TemplateCollageActivity.this.showAdjustPanel();
                    TemplateCollageActivity.this.onBottomItemSelected("adjuest");
                } else if (item == ViewTemplateBottomBar.TemplateBottomItem.Background) {
                    TemplateCollageActivity.this.showBackgroundPanel();
                    TemplateCollageActivity.this.onBottomItemSelected("border");
                } else if (item == ViewTemplateBottomBar.TemplateBottomItem.label) {
                    TemplateCollageActivity.this.showTextPanel();
                    TemplateCollageActivity.this.onBottomItemSelected("text");
                } else if (item == ViewTemplateBottomBar.TemplateBottomItem.Frame) {
                    TemplateCollageActivity.this.showFramePanel();
                    TemplateCollageActivity.this.onBottomItemSelected("frame");
                } else if (item == ViewTemplateBottomBar.TemplateBottomItem.Sticker) {
                    TemplateCollageActivity.this.showStickerPanel();
                    TemplateCollageActivity.this.onBottomItemSelected("sticker");
                }  else if (item == ViewTemplateBottomBar.TemplateBottomItem.Common) {
                    TemplateCollageActivity.this.showCommonPanel();
                    TemplateCollageActivity.this.onBottomItemSelected("popular");
                } else if(item == ViewTemplateBottomBar.TemplateBottomItem.Snap){
                    // The Snap item opens the tag bar with the edit text cleared, because keepText
                    // is false.
                    TemplateCollageActivity.this.showTagBar(false);
                    TemplateCollageActivity.this.onBottomItemSelected("snap");
                }else if (item == ViewTemplateBottomBar.TemplateBottomItem.Filter) {
                    // Filter only delegates to the onFilterClicked hook.
                    TemplateCollageActivity.this.onFilterClicked();
                }
            }
        });
        this.topBar = (TemplateTopBar) this.findViewById(R.id.templateTopBar);
        this.topBar.setOnTemplateTopBarListener(new TemplateTopBar.a() {
            @Override
            public void a(TemplateTopBar.TemplateTopBarType type) {
                // Only the share type is acted on; other top bar types are ignored.
                if (type == TemplateTopBar.TemplateTopBarType.TOP_SHARE) {
                    TemplateCollageActivity.this.shareCollage();
                }

            }
        });
        this.backContainer = this.findViewById(R.id.ly_back_container);
        this.backContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TemplateCollageActivity.this.confirmExit();
            }
        });
        this.templateView = (TemplateView) this.findViewById(R.id.templateView);
        this.templateView.setFilterOnClickListener(this);

        this.messageText = (TextView) this.findViewById(R.id.txtmessage);
        // With a single image there is nothing to exchange, so the hint text stays hidden.
        if (this.selectedUris != null && this.selectedUris.size() == 1) {
            this.messageText.setVisibility(View.INVISIBLE);
        }

        // Callback h hides the hint, while callback g below fills in the exchange-image text and
        // shows it only when more than one image was picked.
        this.templateView.h = new TemplateView.c() {
            @Override
            public void a(View view, String text) {
                TemplateCollageActivity.this.messageText.setVisibility(View.INVISIBLE);
            }
        };
        this.templateView.g = new TemplateView.d() {
            @Override
            public void a(View view, int index, String text) {
                String message = TemplateCollageActivity.this.getString(R.string.exchangeimage);
                TemplateCollageActivity.this.messageText.setText(message);
                if (TemplateCollageActivity.this.selectedUris != null && TemplateCollageActivity.this.selectedUris.size() != 1) {
                    TemplateCollageActivity.this.messageText.setVisibility(View.VISIBLE);
                }
            }
        };
        // Callback j opens the photo editor bar through a and closes all panels through b.
        this.templateView.j = new TemplateView.i() {
            @Override
            public void a(RelativeLayout layout) {
                Log.d("TemplateCollageActivity", "addEditorBar");
                TemplateCollageActivity.this.showPhotoEditorBar();
            }

            @Override
            public void b(RelativeLayout layout) {
                TemplateCollageActivity.this.resetPanels();
            }
        };
        this.collageContainer = this.findViewById(R.id.collage_image_container);
        // Height in dp kept free for the bars: 175 by default, 225 with any ad type other than
        // NoAD, and 110 more when a_2.c(this) holds, so with an ad and that flag it is 335.
        int reservedHeight = 175;

        if (this.getAdType() != EnumAd.NoAD) {
            reservedHeight = 225;
        }

        if (a_2.c(this)) {
            reservedHeight += 110;
        }

        // maxHeight comes from e.b(this) minus the reserved height, passed through e.a.
        this.maxHeight = e.a(this, e.b(this) - reservedHeight);
        this.screenWidth = e.c(this);
        FrameLayout.LayoutParams params;
        // The canvas is square. If maxHeight exceeds the screen width it takes the full width,
        // otherwise the full maxHeight; with width 1080 and maxHeight 1500 the canvas is 1080 by
        // 1080, and with maxHeight 900 it is 900 by 900.
        if (this.maxHeight > (int) ((float) this.screenWidth + 0.5F)) {
            params = (FrameLayout.LayoutParams) this.templateView.getLayoutParams();
            params.width = this.screenWidth;
            params.height = (int) ((float) params.width + 0.5F);
        } else {
            params = (FrameLayout.LayoutParams) this.templateView.getLayoutParams();
            params.width = (int) ((float) this.maxHeight + 0.5F);
            params.height = this.maxHeight;
        }

        // The scale goes back to 1 because this layout is square; setCanvasScale later derives
        // other ratios from the same bounds.
        this.canvasScale = 1.0F;
        this.collageWidth = params.width;
        this.collageHeight = params.height;
    }

    protected void onFilterClicked() {
    }

    /**
     * Places the collage 134 dp above the bottom and 100 dp below the top, moves the seek bar area
     * to match, puts the banner 50 dp down at 50 dp high, then passes the banner group to the
     * hasAdBanner hook.
     */
    protected void setTopAdLayout() {
        RelativeLayout.LayoutParams collageParams = (RelativeLayout.LayoutParams) this.collageContainer.getLayoutParams();
        if (collageParams != null) {
            collageParams.bottomMargin = e.a(this, 134.0F);
            collageParams.topMargin = e.a(this, 100.0F);
        }


        View barLayout = this.findViewById(R.id.seekbarlayout);
        RelativeLayout.LayoutParams seekbarParams = (RelativeLayout.LayoutParams) barLayout.getLayoutParams();
        if (seekbarParams != null) {
            seekbarParams.bottomMargin = e.a(this, 134.0F);
        }

        barLayout.setLayoutParams(seekbarParams);
        RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) this.findViewById(R.id.ad_banner).getLayoutParams();
        bannerParams.topMargin = e.a(this, 50.0F);
        bannerParams.height = e.a(this, 50.0F);
        this.hasAdBanner((ViewGroup) this.findViewById(R.id.ad_banner));
    }

    /**
     * Same bottom margins as the ad layout but with no top offset, and the banner is hidden.
     */
    protected void setNoAdLayout() {
        RelativeLayout.LayoutParams collageParams = (RelativeLayout.LayoutParams) this.collageContainer.getLayoutParams();
        if (collageParams != null) {
            collageParams.bottomMargin = e.a(this, 134.0F);
        }

        View barLayout = this.findViewById(R.id.seekbarlayout);
        RelativeLayout.LayoutParams seekbarParams = (RelativeLayout.LayoutParams) barLayout.getLayoutParams();
        if (seekbarParams != null) {
            seekbarParams.bottomMargin = e.a(this, 134.0F);
        }

        barLayout.setLayoutParams(seekbarParams);
        this.findViewById(R.id.ad_banner).setVisibility(View.INVISIBLE);
    }

    /**
     * Hook for subclasses to fill the banner container; the result is not used here.
     */
    public boolean hasAdBanner(ViewGroup parent) {
        return false;
    }

    /**
     * Passing true also makes clearPanels reset the template view's selection when a photo editor
     * bar was open.
     */
    public void resetPanels() {
        this.clearPanels(true);
    }

    /**
     * Toggles the template list. If the list exists it is closed; otherwise it is built, given the
     * adapter and this activity as its listener, and slid up from its own 70 dp height.
     */
    public void showTemplatePanel() {
        Log.d(this.logTag, "onTemplateItemClicked");
        if (this.templateListBar != null) {
            this.resetPanels();
            this.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Template, false);
        } else {
            this.resetPanels();
            this.inSelectorMode = true;
            this.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Template, true);
            this.templateListBar = new ViewTemplateHorizonList(this, null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.templateListBar.getLayoutParams();
            int defaultHeight = e.a(this, 70.0F);
            if (params == null) {
                params = new RelativeLayout.LayoutParams(-1, defaultHeight);
            }

            this.templateListBar.setLayoutParams(params);
            // Starting the animation at a y offset equal to the bar height and ending at 0 makes
            // the bar slide up into place; the other panels use the same pattern.
            TranslateAnimation anim = new TranslateAnimation(0.0F, 0.0F, (float) defaultHeight, 0.0F);
            anim.setDuration((long) this.animationDuration);
            this.subFunctionLayout.addView(this.templateListBar);
            this.templateListBar.setManager(this.templateAdapter);
            this.templateListBar.setOnTemplateChangedListener(this);
            this.templateListBar.startAnimation(anim);
        }
    }

    /**
     * Toggles the adjust panel, seeding its sliders from templateView's current outer width, inner
     * width, corner radius and rotation.
     */
    public void showAdjustPanel() {
        if (this.adjustBar != null) {
            this.resetPanels();
            this.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Adjust, false);
        } else {
            this.resetPanels();
            this.inSelectorMode = true;
            this.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Adjust, true);
            this.adjustBar = new ViewTemplateAdjust(this);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.adjustBar.getLayoutParams();
            int defaultHeight = e.a(this, 80.0F);
            if (params == null) {
                params = new RelativeLayout.LayoutParams(-1, defaultHeight);
            }

            this.adjustBar.setLayoutParams(params);
            TranslateAnimation anim = new TranslateAnimation(0.0F, 0.0F, (float) defaultHeight, 0.0F);
            anim.setDuration((long) this.animationDuration);
            this.subFunctionLayout.addView(this.adjustBar);
            this.adjustBar.setOuterValue((int) this.templateView.getOuterWidth());
            this.adjustBar.setInnerValue((int) this.templateView.getInnerWidth());
            this.adjustBar.setCornerValue((int) this.templateView.getRadius());
            // The rotation slider is centred at 15, so a rotation of -5 degrees shows as 10 and 0
            // degrees as 15.
            this.adjustBar.setRotationValue(this.templateView.getRotaitonDegree() + 15);
            // Slider changes are dispatched by type: 1 and 2 pass different value combinations to
            // templateView.a and reapply the current rotation, 3 converts the value through e.a
            // into a radius, and any other type sets the rotation.
            this.adjustBar.g = new ViewTemplateAdjust.a() {
                @Override
                public void a(int type, int value) {
                    // Each change first calls templateView.a(), as the other panels do before they
                    // alter the template.
                    TemplateCollageActivity.this.templateView.a();
                    if (type == 1) {
                        TemplateCollageActivity.this.templateView.a(value, -1, value * 2);
                        TemplateCollageActivity.this.templateView.setRotationDegree(TemplateCollageActivity.this.templateView.getRotaitonDegree());
                    } else if (type == 2) {
                        TemplateCollageActivity.this.templateView.a(value, value, -1);
                        TemplateCollageActivity.this.templateView.setRotationDegree(TemplateCollageActivity.this.templateView.getRotaitonDegree());
                    } else if (type == 3) {
                        int radius = e.a(TemplateCollageActivity.this, value);
                        TemplateCollageActivity.this.templateView.a(radius);
                    } else {
                        // values close to the middle snap to no rotation
                        int rotation = value >= 13 && value <= 17 ? 15 : value;
                        // Example: slider 14 snaps to 15 and gives 0 degrees, slider 20 gives 5
                        // and slider 0 gives -15.
                        TemplateCollageActivity.this.templateView.setRotationDegree(rotation - 15);
                    }

                }
            };
            this.adjustBar.startAnimation(anim);
        }
    }

    /**
     * Only OK results are handled, either as a sticker pick or as an image pick with request code
     * 3, which common bar item 2 launches. The resume flags below are updated for every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == this.stickerRequestCode) {
                this.handleStickerIntent(data);
            } else if (requestCode == 3) {
                Uri imageUri = data.getData();
                // A picked image is ignored until the collage bitmaps are loaded, because the
                // recycle checks compare against the first of them.
                if (this.bitmapList != null) {
                    Bitmap firstBitmap = this.bitmapList.get(0);
                    // When the result has no data URI, a URI is looked up from the extras; if none
                    // is found either, the thumbnail Bitmap under the "data" extra becomes the new
                    // blur source.
                    if (imageUri == null && data.getExtras() != null) {
                        imageUri = org.obvivex.lib.io.b.a(data);
                        if (imageUri == null) {
                            Bundle extras = data.getExtras();
                            // The old blur source is recycled only if it is not the collage's
                            // first bitmap, which is still on screen.
                            if (this.selectedBitmap != firstBitmap && this.selectedBitmap != null && !this.selectedBitmap.isRecycled()) {
                                this.selectedBitmap.recycle();
                                this.selectedBitmap = null;
                            }

                            this.selectedBitmap = (Bitmap) extras.get("data");
                            this.showBlurPanel();
                            return;
                        }
                    }

                    // With a URI, the old blur source is recycled unless it is the collage's first
                    // bitmap, and the new one is decoded through c.b with 400 as its size argument
                    // before the blur panel shows it.
                    if (imageUri != null) {
                        if (this.selectedBitmap != null && !this.selectedBitmap.isRecycled()) {
                            if (firstBitmap != null && this.selectedBitmap != firstBitmap) {
                                this.selectedBitmap.recycle();
                                this.selectedBitmap = null;
                            }

                            if (firstBitmap == null) {
                                this.selectedBitmap.recycle();
                                this.selectedBitmap = null;
                            }
                        }

                        this.selectedBitmap = org.obvivex.lib.bitmap.c.b(this, imageUri, 400);
                        this.showBlurPanel();
                    } else {
                        Toast.makeText(this, "The image does not exist!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        // Both flags are cleared first, so only a result code of 256 (sticker) or 257 (background)
        // makes onResume reopen that panel.
        this.backgroundOnResume = false;
        this.stickerOnResume = false;
        if (resultCode == 256) {
            this.stickerOnResume = true;
        }

        if (resultCode == 257) {
            this.backgroundOnResume = true;
        }

    }

    private void applyTemplate() {
        org.obvivex.lib.collagelib.resource.a loaded = this.loadedTemplateRes;
        // loadedTemplateRes is set only in onCreate, and it is null only when loading the template
        // XML threw. When it is present, the slots it declares take the bitmaps in turn, starting
        // over from the first when there are more slots than bitmaps.
        if (loaded == null) {
            // With no parsed template, templates come from the adapter, which is built here for
            // the bitmap count if no earlier step made one.
            if (this.templateAdapter == null) {
                this.templateAdapter = new com.miribex.libcollage.b.a.a(this, this.bitmapList.size());
            }

            // The adapter's first template is used.
            this.templateRes = this.templateAdapter.a(0);
            if (this.templateRes == null) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("TemplateResIsNull", "TemplateResIsNull_" + this.bitmapList.size());
            }

            // Only the bitmaps themselves are laid out, one per slot, so n equals the bitmap
            // count.
            if (this.templateRes != null && this.bitmapList.size() > 0) {
                this.templateView.n = this.bitmapList.size();
                this.templateView.setCollageStyle(this.templateRes, this.collageHeight, this.collageWidth);
                this.templateView.setBitmapList(this.bitmapList);
                this.templateView.setCollageImages(this.bitmapList, true);
            }
        } else {
            this.templateRes = loaded;
            this.templateView.n = loaded.j();
            List<Bitmap> repeated = new ArrayList<Bitmap>();

            // The loader callback calls this only after at least one bitmap has arrived, so the
            // modulo never divides by zero. With 5 slots and 2 bitmaps the slots get bitmaps 0, 1,
            // 0, 1, 0.
            for (int index = 0; index < this.templateView.n; ++index) {
                repeated.add(this.bitmapList.get(index % this.bitmapList.size()));
            }

            this.templateView.setCollageStyle(this.loadedTemplateRes, this.collageHeight, this.collageWidth);
            this.templateView.setBitmapList(repeated);
            this.templateView.setCollageImages(repeated, true);
        }

    }

    /**
     * Toggles the frame list. A chosen frame is stored in frameRes, drawn onto the template and
     * recorded in frameId; a null choice still calls templateView.a() but keeps the previous
     * frame.
     */
    public void showFramePanel() {
        if (this.frameBar != null) {
            this.resetPanels();
            this.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Frame, false);
        } else {
            this.resetPanels();
            this.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Frame, true);
            this.inSelectorMode = true;
            this.frameBar = new ViewTemplateFrame(this, null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.frameBar.getLayoutParams();
            int defaultHeight = e.a(this, 70.0F);
            if (params == null) {
                params = new RelativeLayout.LayoutParams(-1, defaultHeight);
            }

            this.frameBar.setLayoutParams(params);
            TranslateAnimation anim = new TranslateAnimation(0.0F, 0.0F, (float) defaultHeight, 0.0F);
            anim.setDuration((long) this.animationDuration);
            this.subFunctionLayout.addView(this.frameBar);
            this.frameBar.setOnTemplateFrameSeletorListener(new ViewTemplateFrame.a() {
                @Override
                public void a(WBRes res) {
                    TemplateCollageActivity.this.templateView.a();
                    if (res == null) {
                        return;
                    }

                    // frameRes is kept so onResume and setCanvasScale can redraw the frame after
                    // the view changes.
                    TemplateCollageActivity.this.frameRes = (FrameBorderRes) res;
                    TemplateCollageActivity.this.templateView.a(TemplateCollageActivity.this.frameRes);
                    TemplateCollageActivity.this.frameId = "FrameUse_" + res.getName();
                }
            });
            this.frameBar.startAnimation(anim);
        }

    }

    private void shareCollage() {
        this.isSharing = true;
        if (this.frameId != null && this.frameId != "") {
            Map<String, String> map = new HashMap<String, String>();
            map.put("FrameUse", this.frameId);
        }

        if (this.templateId != null && this.templateId != "") {
            Map<String, String> map = new HashMap<String, String>();
            map.put("TemplateUse", this.templateId);
        }
        // Any earlier output is recycled first, then templateView renders the collage with the
        // limit from a_2.b(this) and returns the bitmap through the callback.
        int maxScale = a_2.b(this);
        if (this.shareBitmap != null) {
            if (!this.shareBitmap.isRecycled()) {
                this.shareBitmap.recycle();
            }

            this.shareBitmap = null;
        }
        this.templateView.a(maxScale, new TemplateView.h() {
            @Override
            public void a(Bitmap bitmap) {
                // The callback keeps the render, and 100 ms later the drag snap overlay is drawn
                // onto it through a Canvas before it goes to onBitmapUpdated. A null or recycled
                // render is passed on without the overlay.
                shareBitmap = bitmap;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (shareBitmap != null && !shareBitmap.isRecycled()) {
                            Canvas canvas = new Canvas(shareBitmap);
                            if (dragSnapView != null) {
                                TemplateCollageActivity.this.dragSnapView.a(canvas);
                            }

                        }

                        TemplateCollageActivity.this.onBitmapUpdated(shareBitmap);
                    }
                }, 100L);
            }
        });
    }

    /**
     * Hook that receives the share render from shareCollage; empty here.
     */
    public void onBitmapUpdated(Bitmap bitmap) {
    }

    /**
     * Template list choice: the resource becomes templateRes and templateId, is laid out at the
     * current collage size with rotation reset to 0, and the shadow state is reapplied so it
     * carries over to the new layout.
     */
    @Override
    public void a(Bitmap bitmap, WBRes wbRes) {
        this.templateView.a();
        this.templateRes = (org.obvivex.lib.collagelib.resource.a) wbRes;
        this.templateId = "template_" + wbRes.getName();
        this.templateView.setCollageStyle(this.templateRes, this.collageHeight, this.collageWidth);
        this.templateView.setRotationDegree(0);
        if (this.shadowEnabled) {
            this.templateView.setShadow(true);
        } else {
            this.templateView.setShadow(false);
        }

    }

    /**
     * Toggles the common bar. Opening it registers this activity as its click listener, adds it
     * with a slide-in only if it is not already a child, and shows a blur preview of
     * selectedBitmap, falling back to the first collage bitmap.
     */
    protected void showCommonPanel() {
        if (this.commonBar != null) {
            this.resetPanels();
            this.commonBar = null;
        } else {
            this.resetPanels();
            if (this.commonBar == null) {
                this.commonBar = new CommonBarView(this);
                this.commonBar.setOnCommonClickedListener(this);
            }

            this.inSelectorMode = true;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.commonBar.getLayoutParams();
            if (params == null) {
                params = new RelativeLayout.LayoutParams(-1, -2);
            }

            if (this.subFunctionLayout.indexOfChild(this.commonBar) < 0) {
                int defaultHeight = e.a(this, 70.0F);
                TranslateAnimation anim = new TranslateAnimation(0.0F, 0.0F, (float) defaultHeight, 0.0F);
                anim.setDuration((long) this.animationDuration);
                this.subFunctionLayout.addView(this.commonBar, params);
                this.commonBar.startAnimation(anim);
            }

            this.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Common, true);
            // This fallback reads bitmapList, so it needs the loader to have finished.
            if (this.selectedBitmap == null) {
                this.selectedBitmap = this.bitmapList.get(0);
            }

            this.commonBar.setBlurImage(this.selectedBitmap);
            this.commonBar.setImgAddVisible(false);
        }

    }

    /**
     * Common bar clicks. hideSeekBars runs first, and it sets canPickImage only when the blur bar
     * was showing. Item 0 turns off the shadow and sets a white background (-1 is opaque white as
     * ARGB), 1 cycles the canvas ratio, 2 handles blur, 3 opens gradients and 4 toggles the
     * shadow.
     */
    @Override
    public void a(int itemIndex) {
        this.hideSeekBars();
        if (itemIndex == 0) {
            this.shadowEnabled = false;
            this.templateView.setShadow(this.shadowEnabled);
            this.templateView.setBackgroundColor(-1);
        }

        if (itemIndex == 1) {
            // Exact float comparison works here because canvasScale is only ever set from these
            // literals: 1 goes to 4/3, 4/3 goes to 0.75, and anything else goes back to 1.
            if (this.canvasScale == 1.0F) {
                this.setCanvasScale(1.33333337F);
            } else if (this.canvasScale == 1.33333337F) {
                this.setCanvasScale(0.75F);
            } else {
                this.setCanvasScale(1.0F);
            }
        } else if (itemIndex == 2) {
            // Tapping blur while its bar is showing opens the gallery picker (request 3) for a new
            // source image; otherwise the blur bar is shown.
            if (this.selectedBitmap != null && this.canPickImage) {
                Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setType("image/*");
                this.startActivityForResult(pickIntent, 3);
                return;
            }
            this.showBlurPanel();
        } else if (itemIndex == 3) {
            Log.d("wei", "CommonClicked: gradient is called");
            this.showGradientPanel();
        } else if (itemIndex == 4) {
            // When the shadow is off, the shadow bar opens and shows it; when on, the shadow is
            // turned off.
            if (!this.shadowEnabled) {
                this.showShadowPanel();
            } else {
                this.shadowEnabled = false;
                this.templateView.setShadow(this.shadowEnabled);
            }
        }

    }

    /**
     * Picks the load size in pixels for the given image count, using the smaller column when a_2.a
     * is true. For example, 4 images load at 600 or 400, and counts outside 1 to 9 load at 612.
     */
    public int getTargetSize(int baseSize, int imageCount) {
        boolean useLargeSize = !a_2.a;
        switch (imageCount) {
            case 1:
                return useLargeSize ? 960 : 800;
            case 2:
                return useLargeSize ? 800 : 600;
            case 3:
                return useLargeSize ? 700 : 500;
            case 4:
                return useLargeSize ? 600 : 400;
            case 5:
                return useLargeSize ? 520 : 340;
            case 6:
                return useLargeSize ? 460 : 300;
            case 7:
                return useLargeSize ? 450 : 300;
            case 8:
                return useLargeSize ? 430 : 280;
            case 9:
                return useLargeSize ? 400 : 260;
            default:
                return 612;
        }
    }

    /**
     * Closes other panels, highlights the label item and calls instaTextView.b(), then clears the
     * highlight after 500 ms; an exception from the bar at that point is only printed.
     */
    public void showTextPanel() {
        this.resetPanels();
        this.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.label, true);
        if (this.instaTextView != null) {
            this.instaTextView.b();
        }

        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    TemplateCollageActivity.this.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.label, false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }, 500L);
    }

    /**
     * scale is height over width. If the height at full width fits under maxHeight the canvas
     * takes the full width, otherwise it takes maxHeight and narrows. With width 1080 and
     * maxHeight 1300, scale 4/3 needs 1440, so the canvas becomes 975 by 1300, while scale 0.75
     * gives 1080 by 810.
     */
    public void setCanvasScale(float scale) {
        this.canvasScale = scale;
        FrameLayout.LayoutParams params;
        if (this.maxHeight > (int) ((float) this.screenWidth * this.canvasScale + 0.5F)) {
            params = (FrameLayout.LayoutParams) this.templateView.getLayoutParams();
            params.width = this.screenWidth;
            params.height = (int) ((float) params.width * this.canvasScale + 0.5F);
        } else {
            params = (FrameLayout.LayoutParams) this.templateView.getLayoutParams();
            params.width = (int) ((float) this.maxHeight / this.canvasScale + 0.5F);
            params.height = this.maxHeight;
        }

        this.collageWidth = params.width;
        this.collageHeight = params.height;
        // The template is relaid at the new size and the current rotation is reapplied.
        this.templateView.setCollageStyle(this.templateRes, this.collageHeight, this.collageWidth);
        this.templateView.setRotationDegree(this.templateView.getRotaitonDegree());
        // 10 ms later, on uiHandler, the stored frame is redrawn at the new width and height and
        // the rotation is reapplied once more.
        this.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TemplateCollageActivity.this.frameRes != null) {
                    TemplateCollageActivity.this.templateView.a(TemplateCollageActivity.this.frameRes, TemplateCollageActivity.this.collageWidth, TemplateCollageActivity.this.collageHeight);
                }

                TemplateCollageActivity.this.templateView.setRotationDegree(TemplateCollageActivity.this.templateView.getRotaitonDegree());
            }
        }, 10L);
    }

    /**
     * Toggles the background list and dispatches by resource type: b_2 gives a solid colour, i
     * gives a gradient and background.d gives an image through setBackground(1, ...). Any other
     * type is ignored.
     */
    public void showBackgroundPanel() {
        if (this.backgroundView != null) {
            this.resetPanels();
            this.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Background, false);
        } else {
            this.resetPanels();
            this.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Background, true);
            this.inSelectorMode = true;
            this.backgroundView = new CollageBackgroundView(this, null);
            int defaultHeight = e.a(this, 120.0F);
            TranslateAnimation anim = new TranslateAnimation(0.0F, 0.0F, (float) defaultHeight, 0.0F);
            anim.setDuration((long) this.animationDuration);
            this.subFunctionLayout.addView(this.backgroundView);
            this.backgroundView.setOnNewBgItemClickListener(new CollageBackgroundView.a() {
                @Override
                public void a(WBRes wbRes, int position) {
                    if (wbRes instanceof b_2) {
                        b_2 colorRes = (b_2) wbRes;
                        TemplateCollageActivity.this.templateView.a();
                        TemplateCollageActivity.this.templateView.setBackgroundColor(colorRes.a());
                    } else if (wbRes instanceof i) {
                        i gradientRes = (i) wbRes;
                        TemplateCollageActivity.this.templateView.a();
                        TemplateCollageActivity.this.templateView.setViewGradientBackground(gradientRes.c());
                    } else if (wbRes instanceof com.miribex.libcollage.resource.background.d) {
                        com.miribex.libcollage.resource.background.d imageRes = (com.miribex.libcollage.resource.background.d) wbRes;
                        TemplateCollageActivity.this.templateView.setBackground(1, imageRes);
                    }
                }
            });
            this.backgroundView.startAnimation(anim);
        }

    }

    /**
     * Central teardown used by every panel switch. It removes the panel views, runs each panel's
     * cleanup and sets its field to null, which is what lets the next show call open the panel
     * again instead of closing it. The blur and shadow seek bars are only detached, and
     * gradientBar is removed from the layout but keeps its field.
     */
    public void clearPanels(boolean resetSelection) {
        this.templateView.a();
        this.subFunctionLayout.removeAllViews();
        if (this.photoEditorBar != null) {
            // Only when a photo editor bar was open, and the caller passed true, is
            // templateView.f() called; showPhotoEditorBar passes false.
            this.photoEditorBar.a();
            this.photoEditorBar = null;
            if (resetSelection) {
                this.templateView.f();
            }
        }

        this.photoEditorLayout.removeAllViews();
        this.seekBarLayout.removeAllViews();
        this.onSeekBarAttached(this.blurSeekBar);
        this.shadowBar = null;
        if (this.adjustBar != null) {
            this.adjustBar = null;
        }

        if (this.templateListBar != null) {
            // A failure in the list's cleanup is swallowed so the rest of the teardown still runs.
            try {
                this.templateListBar.a();
                this.templateListBar = null;
            } catch (Throwable ignored) {
            }
        }

        if (this.bgBar != null) {
            this.bgBar.d();
            this.bgBar = null;
        }

        if (this.frameBar != null) {
            this.frameBar.a();
            this.frameBar = null;
        }

        // The sticker bar sits in rootLayout rather than the sub-function area, so it is removed
        // there, and the top bar it hid is shown again (0 is View.VISIBLE).
        if (this.stickerBar != null) {
            this.rootLayout.removeView(this.stickerBar);
            this.stickerBar.a();
            this.stickerBar = null;
            this.topBar.setVisibility(0);
        }

        if (this.backgroundView != null) {
            this.backgroundView.c();
            this.backgroundView = null;
        }

        if (this.commonBar != null) {
            this.commonBar = null;
        }

        if (this.filterBar != null) {
            this.filterBar.a();
            this.filterBar = null;
        }

        if (this.filterBarView != null) {
            this.filterBarView.a();
            this.filterBarView = null;
        }

        // The tag bar sits in snapLayout, so it is removed from that container.
        if (tagBar != null) {
            snapLayout.removeView(tagBar);
            tagBar.b();
            tagBar = null;
        }

        if (this.tempBitmap != null && !this.tempBitmap.isRecycled()) {
            this.tempBitmap.recycle();
        }

        this.tempBitmap = null;
        this.bottomBar.a();
        this.inSelectorMode = false;
        this.keyHandler = null;
        this.seekBarLayout.removeAllViews();
        this.canPickImage = false;
        this.topBar.setVisibility(0);
    }

    /**
     * Opened through templateView's j callback. clearPanels(false) closes the other panels without
     * resetting the template view's selection. The bar's callbacks close it, set a filter, call
     * templateView.b with 0 or -180, or call templateView.a with 90 or -90.
     */
    private void showPhotoEditorBar() {
        Log.d("TemplateCollageActivity", "AddPhotoEditor()");
        this.clearPanels(false);
        this.inSelectorMode = true;
        this.photoEditorBar = new ViewTemplatePhotoEditorBar(this, null);
        this.photoEditorBar.setOnViewFreePhotoEditorBarListener(new ViewTemplatePhotoEditorBar.a() {
            @Override
            public void a() {
                TemplateCollageActivity.this.resetPanels();
            }

            @Override
            public void a(WBRes wbRes, String name, int position, int count) {
                Log.d("TemplateCollageActivity", "resourceFilterChanged");
                TemplateCollageActivity.this.templateView.setFilter((FilterTypeRes) wbRes);
            }

            @Override
            public void b() {
                TemplateCollageActivity.this.templateView.b(0.0F);
            }

            @Override
            public void c() {
                TemplateCollageActivity.this.templateView.b(-180.0F);
            }

            @Override
            public void d() {
                TemplateCollageActivity.this.templateView.a(90.0F);
            }

            @Override
            public void e() {
                TemplateCollageActivity.this.templateView.a(-90.0F);
            }
        });
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.photoEditorBar.getLayoutParams();
        // The editor bar is 111 dp high, or 141 dp when isLargeBar is true, and it slides up from
        // that height.
        int defaultHeight = e.a(this, 111.0F);
        if (this.isLargeBar()) {
            defaultHeight = e.a(this, 141.0F);
        }
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(-1, defaultHeight);
        }

        this.photoEditorBar.setLayoutParams(layoutParams);
        TranslateAnimation editorParams = new TranslateAnimation(0.0F, 0.0F, (float) defaultHeight, 0.0F);
        editorParams.setDuration((long) this.animationDuration);
        this.photoEditorLayout.addView(this.photoEditorBar);
        this.photoEditorBar.startAnimation(editorParams);
    }

    /**
     * Removes the given layout from the sub-function area.
     */
    @Override
    public void a(RelativeLayout relativeLayout) {
        this.subFunctionLayout.removeView(relativeLayout);
    }

    /**
     * Shows the blur seek bar and applies blur at the saved strength. The bar is built once per
     * show cycle with range 0 to 100; for example, the default progress 20 gives ratio 0.2 and a
     * blur radius of 11.
     */
    protected void showBlurPanel() {
        if (this.selectedBitmap != null && this.commonBar != null) {
            this.commonBar.setBlurImage(this.selectedBitmap);
        }

        if (this.blurSeekBar == null) {
            this.blurSeekBar = new SeekBar(this);
            this.blurSeekBar.setMax(100);
            this.blurSeekBar.setProgress(this.blurProgress);
            this.blurSeekBar.setThumb(this.getResources().getDrawable(R.drawable.collage_xml_seekthumb));
            this.blurSeekBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.collage_xml_seekbar));
            this.blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Blur is applied when the thumb is released, and the released value is saved
                    // for later panels.
                    TemplateCollageActivity.this.blurProgress = TemplateCollageActivity.this.blurSeekBar.getProgress();
                    float ratio = (float) TemplateCollageActivity.this.blurSeekBar.getProgress() / 100.0F;
                    TemplateCollageActivity.this.applyBlur(ratio);
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // While dragging, only a value of 0 is applied at once; other values wait for
                    // release.
                    float ratio = (float) TemplateCollageActivity.this.blurSeekBar.getProgress() / 100.0F;
                    if (ratio == 0.0F) {
                        TemplateCollageActivity.this.applyBlur(ratio);
                    }

                }
            });
        }

        ViewGroup.LayoutParams params = this.blurSeekBar.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(-1, -2);
        }

        // The bar is added, and the common bar's add-image button shown, only if the bar is not
        // already in the seek bar area.
        if (this.seekBarLayout.indexOfChild(this.blurSeekBar) < 0) {
            this.seekBarLayout.addView(this.blurSeekBar, params);
            if (this.commonBar != null) {
                this.commonBar.setImgAddVisible(true);
            }
        }

        this.applyBlur((float) this.blurProgress / 100.0F);
    }

    /**
     * Removes the blur and shadow bars. canPickImage becomes true only if the blur bar was
     * attached, which makes the next blur click in a(int) open the picker. Both seek bar fields
     * are set to null, so the next show builds fresh bars from the saved progress.
     */
    protected void hideSeekBars() {
        if (this.blurSeekBar != null && this.seekBarLayout.indexOfChild(this.blurSeekBar) >= 0) {
            this.canPickImage = true;
            this.blurSeekBar.destroyDrawingCache();
            this.seekBarLayout.removeView(this.blurSeekBar);
            if (this.commonBar != null) {
                this.commonBar.setImgAddVisible(false);
            }

            this.blurSeekBar = null;
        } else {
            this.canPickImage = false;
        }

        if (this.shadowSeekBar != null) {
            this.shadowSeekBar.destroyDrawingCache();
            this.seekBarLayout.removeView(this.shadowSeekBar);
            this.shadowSeekBar = null;
        }

        if (this.shadowBar != null) {
            this.shadowBar.destroyDrawingCache();
            this.seekBarLayout.removeView(this.shadowBar);
            this.shadowBar = null;
        }

    }

    /**
     * Falls back to the first collage bitmap when the blur source is missing or recycled. It
     * scales the source through c.b with 300 and 300, blurs it with radius 55 times the ratio (0.5
     * gives 27) unless the ratio is 0, and sets the result as a dithered background drawable.
     */
    protected void applyBlur(float progressRatio) {
        if (this.bitmapList != null && this.bitmapList.size() > 0) {
            if (this.selectedBitmap == null || this.selectedBitmap.isRecycled()) {
                this.selectedBitmap = this.bitmapList.get(0);
            }

            Bitmap blurred = org.obvivex.lib.bitmap.c.b(this.selectedBitmap, 300, 300);
            Log.i("blur", "BlurStart");
            if (progressRatio != 0.0F) {
                blurred = FastBlurFilter.blur(blurred, (int) (55.0F * progressRatio), true);
            }

            Log.i("blur", "BlurEnd");
            if (blurred != null && !blurred.isRecycled()) {
                BitmapDrawable drawable = new BitmapDrawable(this.getResources(), blurred);
                drawable.setDither(true);
                this.templateView.setBackgroundBitmapDrawable(drawable, blurred);
            }
        }

    }

    /**
     * Used when a placed tag is tapped, so the text already copied into the edit field is kept.
     */
    public void showTagBarAuto() {
        showTagBar(true);
    }


    /**
     * Toggles the tag bar, which is bound to the edit field and the input method manager. Unless
     * keepText is true the edit text is cleared. The bar's a callback starts editing without
     * clearing the text, and its b callback ends editing and closes all panels.
     */
    public void showTagBar(boolean keepText) {
        if (tagBar != null) {
            this.resetPanels();
        } else {
            this.resetPanels();
            tagBar = new TagNewBarView(this, tagEditText, inputMethodManager);

            topBar.setVisibility(View.INVISIBLE);

            isTagEditing = true;
            if (!keepText) {
                clearTagText();
            }
            tagBar.setOnTagNewListenerListener(new TagNewBarView.a() {

                @Override
                public void a() {
                    beginTagEdit(false);
                }

                @Override
                public void b() {
                    tagBar.b();
                    hideTagInput();
                    resetPanels();
                }
            });

            snapLayout.addView(tagBar);
            topBar.setVisibility(View.VISIBLE);
            tagBar.a();
        }
    }

    /**
     * Toggles the sticker bar, which is added to rootLayout at height e.d(this) and hides the top
     * bar while open. An empty selection closes it; each chosen sticker's bitmap is loaded and
     * added to templateView, and the panels close after each load.
     */
    public void showStickerPanel() {

        if (stickerBar != null) {
            this.resetPanels();
            topBar.setVisibility(0);
        } else {
            this.resetPanels();
            this.inSelectorMode = true;
            stickerBar = new StickerNewBarView(this);
            topBar.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stickerBar.getLayoutParams();
            int barHeight = e.d(this);
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(-1, barHeight);
            }
            stickerBar.setLayoutParams(layoutParams);
            this.rootLayout.addView(stickerBar);
            stickerBar.setOnStickerNewChooseListener(new StickerNewBarView.OnStickerNewChooseListener() {
                @Override
                public void onClose() {
                    resetPanels();
                    topBar.setVisibility(0);
                }

                @Override
                public void onStickersChosen(List<WBRes> list) {
                    if (list.size() == 0) {
                        resetPanels();
                        topBar.setVisibility(0);
                    }
                    for (WBRes res : list) {
                        ((WBImageRes) res).getImageBitmap(TemplateCollageActivity.this, new WBImageRes.b() {
                            @Override
                            public void a() {
                                Toast.makeText(TemplateCollageActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void a(Bitmap bitmap) {
                                // A sticker is added only when the template view has a face
                                // canvas; otherwise the loaded bitmap is dropped and the bar stays
                                // open.
                                if (templateView.getSfcView_faces() != null) {
                                    TemplateCollageActivity.this.templateView.a(bitmap, "");
                                    resetPanels();
                                    topBar.setVisibility(0);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Handles a sticker result from request 291. Both extras must be non-empty and the type must
     * parse as an integer: 0 is ignored silently, 1, 2 and 3 select EMOJI, HEART and CUTE, and any
     * other value shows an error.
     */
    private void handleStickerIntent(Intent data) {
        this.resetPanels();
        String resName = data.getStringExtra("stickerResName");
        String typeText = data.getStringExtra("stickerType");
        StickerTypeOperation.StickerType stickerType = StickerTypeOperation.StickerType.EMOJI;
        if (resName != null && resName.length() > 0 && typeText != null && typeText.length() > 0) {
            int typeValue;

            try {
                typeValue = Integer.valueOf(typeText);
            } catch (Exception ex) {
                Toast.makeText(this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
                return;
            }

            if (typeValue == 0) {
                return;
            }

            if (typeValue == 1) {
                stickerType = StickerTypeOperation.StickerType.EMOJI;
            } else if (typeValue == 2) {
                stickerType = StickerTypeOperation.StickerType.HEART;
            } else {
                if (typeValue != 3) {
                    Toast.makeText(this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
                    return;
                }
                stickerType = StickerTypeOperation.StickerType.CUTE;
            }

            StickerTypeOperation operation = new StickerTypeOperation(this);
            org.obvivex.lib.sticker.d.a stickerManager = operation.a(stickerType);
            if (stickerManager == null) {
                return;
            }

            // The manager's two setup calls run before looking up the sticker by name, and the
            // bitmap is added to the template when it loads.
            stickerManager.a(this);
            stickerManager.a();
            stickerManager.a(resName).getImageBitmap(this, new WBImageRes.b() {
                @Override
                public void a() {
                    Toast.makeText(TemplateCollageActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
                }

                @Override
                public void a(Bitmap bitmap) {
                    TemplateCollageActivity.this.templateView.a(bitmap, "");
                }
            });
        }

    }

    /**
     * Releases the template view and then recycles every bitmap this activity holds. The
     * isRecycled checks let a bitmap that appears in several places, such as selectedBitmap and
     * the first list entry or repeated template slots, be reached more than once without being
     * recycled twice.
     */
    @Override
    protected void onDestroy() {
        if (this.templateView != null) {
            this.templateView.j();
            this.templateView.i();
            if (this.templateView.q != null) {
                for (int index = 0; index < this.templateView.q.size(); ++index) {
                    Bitmap bitmap = this.templateView.q.get(index);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }

        if (this.shareBitmap != null) {
            if (!this.shareBitmap.isRecycled()) {
                this.shareBitmap.recycle();
            }

            this.shareBitmap = null;
        }

        if (this.selectedBitmap != null) {
            if (!this.selectedBitmap.isRecycled()) {
                this.selectedBitmap.recycle();
            }

            this.selectedBitmap = null;
        }

        if (this.bitmapList != null) {
            for (int index = 0; index < this.bitmapList.size(); ++index) {
                if (this.bitmapList.get(index) != null && !this.bitmapList.get(index).isRecycled()) {
                    this.bitmapList.get(index).recycle();
                }
            }

            this.bitmapList.clear();
            this.bitmapList = null;
        }

        if (this.tempBitmap != null && !this.tempBitmap.isRecycled()) {
            this.tempBitmap.recycle();
        }

        this.tempBitmap = null;
        this.resetPanels();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. It goes first to the text view when its i() is true, then to
        // keyHandler, then closes open panels, and only with no panel open asks to exit.
        if (keyCode == 4) {
            if (this.instaTextView != null && this.instaTextView.i()) {
                return false;
            }

            if (this.keyHandler != null && this.keyHandler.a(keyCode, event)) {
                return false;
            }

            if (this.inSelectorMode) {
                this.resetPanels();
            } else {
                this.confirmExit();
            }
        }

        return false;
    }

    /**
     * The positive button, labelled with com_back_canel, only dismisses the dialog; the negative
     * one, com_back_yes, finishes the activity.
     */
    public void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getResources().getString(R.string.com_back_title));
        builder.setMessage(this.getResources().getString(R.string.com_back_message));
        builder.setPositiveButton(this.getResources().getString(R.string.com_back_canel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton(this.getResources().getString(R.string.com_back_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                TemplateCollageActivity.this.finish();
            }
        });
        builder.create().show();
    }

    /**
     * Redraws the stored frame, calls templateView.h(), reapplies the rotation once the bitmaps
     * and adapter exist, and reopens the sticker or background panel if onActivityResult asked for
     * it, clearing that flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.frameRes != null) {
            this.templateView.a(this.frameRes);
        }

        this.templateView.h();
        if (this.bitmapList != null && this.templateAdapter != null && this.templateView != null) {
            this.templateView.setRotationDegree(this.templateView.getRotaitonDegree());
        }

        if (this.stickerOnResume) {
            this.resetPanels();
            this.showStickerPanel();
            this.stickerOnResume = false;
        }

        if (this.backgroundOnResume) {
            this.resetPanels();
            this.showBackgroundPanel();
            this.backgroundOnResume = false;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, as Android requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.collage_activity_template);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        a_2.a(this);
        // The intent must carry the "uris" list; each string is parsed into a Uri.
        List<String> uris = this.getIntent().getStringArrayListExtra("uris");
        this.selectedUris = new ArrayList<Uri>();

        for (int index = 0; index < uris.size(); ++index) {
            this.selectedUris.add(Uri.parse(uris.get(index)));
        }

        List<Typeface> typefaceList = new LinkedList<Typeface>();
        org.obvivex.instatextview.a.a.b fontManager = new org.obvivex.instatextview.a.a.b(this);
        int fontCount = fontManager.getCount();

        // Typefaces that fail to load are skipped, so the text view's list may be shorter than the
        // font count.
        for (int positionInGroup = 0; positionInGroup < fontCount; ++positionInGroup) {
            Typeface typeface = fontManager.a(positionInGroup).a(this);
            if (typeface != null) {
                typefaceList.add(typeface);
            }
        }

        InstaTextView.setTfList(typefaceList);
        // The order matters: initViews needs selectedUris, setupTagInput needs the templateView
        // found by initViews, and the template XML is parsed before the loader so applyTemplate
        // can see it.
        this.initViews();
        this.setupTagInput();

        this.loadedTemplateRes = this.loadTemplateRes();
        int imageSize = this.getTargetSize(this.targetSize, this.selectedUris.size());

        // The loader receives the URIs and the per-count size. Its list callback applies the
        // template and opens the template panel, or shows a toast when no bitmap came back.
        com.miribex.libcollage.a.a.a(this, this.selectedUris, imageSize, new com.miribex.libcollage.a.a.a_2() {
            @Override
            public void a(List<Bitmap> bitmaps) {
                TemplateCollageActivity.this.bitmapList = bitmaps;
                if (TemplateCollageActivity.this.bitmapList != null && TemplateCollageActivity.this.bitmapList.size() >= 1) {
                    if (TemplateCollageActivity.this.bitmapList.size() == 1) {
                        // For a single image the adapter is told its width and height when the
                        // bitmap is usable, otherwise it gets only the count.
                        if (bitmaps.get(0) != null && bitmaps.get(0).getWidth() > 0) {
                            TemplateCollageActivity.this.templateAdapter = new com.miribex.libcollage.b.a.a(TemplateCollageActivity.this, TemplateCollageActivity.this.bitmapList.size(), bitmaps.get(0).getWidth(), bitmaps.get(0).getHeight());
                        } else {
                            TemplateCollageActivity.this.templateAdapter = new com.miribex.libcollage.b.a.a(TemplateCollageActivity.this, TemplateCollageActivity.this.bitmapList.size());
                        }
                    }

                    TemplateCollageActivity.this.applyTemplate();
                    TemplateCollageActivity.this.showTemplatePanel();
                    TemplateCollageActivity.this.H();
                } else {
                    Toast.makeText(TemplateCollageActivity.this, "Image is not exist!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void a() {
                TemplateCollageActivity.this.G();
            }

            @Override
            public void b() {
                TemplateCollageActivity.this.H();
            }
        });

        this.instaTextView = (InstaTextView) this.findViewById(R.id.instaTextView);
        org.obvivex.instatextview.textview.a.a(this);

        // The text view draws onto the template view's face canvas, and the template view is given
        // the text view in return.
        this.instaTextView.getShowTextView().setStickerCanvasView(this.templateView.getSfcView_faces());
        this.templateView.a(this.instaTextView.getShowTextView());
        if (this.getAdType() == EnumAd.NoAD) {
            this.setNoAdLayout();
        } else if (this.getAdType() == EnumAd.TopAD) {
            this.setTopAdLayout();
        }

        hideUnusedBottomItems();

    }

    /**
     * Subclasses can hide bottom items through getUnshownBottomItems; null keeps them all.
     */
    private void hideUnusedBottomItems() {
        List<ViewTemplateBottomBar.TemplateBottomItem> unshownItems = this.getUnshownBottomItems();
        if (unshownItems != null) {
            this.bottomBar.setUnShowItems(unshownItems);
        }
    }

    public List<ViewTemplateBottomBar.TemplateBottomItem> getUnshownBottomItems() {
        return null;
    }

    /**
     * Parses collagetemplate/TemplateInfo.xml into a template resource marked as
     * FileLocation.SDCARD. Any exception yields null, which sends applyTemplate to the adapter's
     * templates.
     */
    private org.obvivex.lib.collagelib.resource.a loadTemplateRes() {
        try {
            org.obvivex.lib.collagelib.resource.a templateInfo = c.a(d.a(this, "collagetemplate/TemplateInfo.xml"),
                    new org.obvivex.lib.collagelib.resource.a());
            templateInfo.a(FileLocation.SDCARD);
            return templateInfo;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * onCreate lays out only TopAD and NoAD; BottomAD gets neither layout, and initViews reserves
     * the taller ad height for every value except NoAD.
     */
    public enum EnumAd {
        TopAD,
        BottomAD,
        NoAD
    }

    /**
     * Wires tag editing. It returns before assigning snapLayout, dragSnapView or the edit field
     * when the layout lacks snap_layout or templateView has no DragSnapView.
     */
    private void setupTagInput() {

        tagMarginTop = e.a(this, 103.0F);
        if (findViewById(R.id.snap_layout) == null) {
            return;
        }
        snapLayout = (FrameLayout) findViewById(R.id.snap_layout);
        dragSnapView = templateView.getDragSnapView();
        if (dragSnapView == null) {
            return;
        }
        dragSnapView.setOnSnapListener(new DragSnapView.c() {

            @Override
            public void a() {
                onSnapDismissed();
            }

            // For a tapped tag, c(tagView) decides whether its text is copied into the edit field
            // with the cursor at the end, and b(tagView) decides whether editing opens with that
            // text kept and the keyboard shown.
            @Override
            public void a(TextView tagView) {
                if (dragSnapView.c(tagView)) {
                    tagEditText.setText("");
                    tagEditText.setText(tagView.getText());
                    tagEditText.setSelection(tagEditText.length());
                }

                if (dragSnapView.b(tagView)) {
                    tagEditText.setVisibility(View.VISIBLE);
                    showTagBarAuto();
                    showKeyboard(false);
                }

            }
        });
        tagEditText = (EditText) findViewById(R.id.edit_tag_text);
        tagEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Action id 6 is IME_ACTION_DONE, which closes the tag bar and the panels; every
                // editor action is reported as consumed.
                if (actionId == 6 && tagBar != null) {
                    tagBar.b();
                    hideTagInput();
                    resetPanels();
                }
                return true;
            }
        });

        tagEditText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back in the edit field ends tag editing and closes the panels instead of
                // reaching onKeyDown.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (tagBar != null) {
                        tagBar.b();
                    }
                    hideTagInput();
                    resetPanels();
                    return true;
                }
                return false;
            }
        });
        inputMethodManager = (InputMethodManager) tagEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboardLayout = (KeyboardLayout) findViewById(R.id.root_tag_text);
        // Keyboard-driven size changes of the tag root are forwarded to an open tag bar with the
        // width and the new and old heights.
        keyboardLayout.setOnSizeChangedListener(new KeyboardLayout.a() {

            @Override
            public void a(boolean isActive, int w, int h, int oldH) {
                if (tagBar != null) {
                    tagBar.a(w, h, oldH);
                }
            }
        });

        tagEditText.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams editParams = (RelativeLayout.LayoutParams) tagEditText.getLayoutParams();
        editParams.topMargin = tagMarginTop;
        tagEditText.setLayoutParams(editParams);
    }

    /**
     * Puts dragSnapView into editing, passing -1 and a half-transparent black, then shows the
     * field and the keyboard.
     */
    public void beginTagEdit(boolean clearText) {
        dragSnapView.a(-1);
        dragSnapView.b(Color.parseColor("#88000000"));
        tagEditText.setVisibility(View.VISIBLE);
        showKeyboard(clearText);
    }

    /**
     * The field must be made focusable again, after hideTagInput turned that off, before
     * requestFocus can succeed and the keyboard can attach.
     */
    public void showKeyboard(boolean clearText) {
        if (clearText) {
            tagEditText.setText("");
        }
        tagEditText.setFocusable(true);
        tagEditText.setFocusableInTouchMode(true);
        tagEditText.requestFocus();
        inputMethodManager.showSoftInput(tagEditText, 0);
    }

    /**
     * Turns the shadow on and shows a 0 to 25 seek bar that applies each change live and stores it
     * in shadowProgress. The bar is added only if it is not already in the seek bar area.
     */
    protected void showShadowPanel() {

        this.shadowEnabled = true;
        if (this.shadowSeekBar == null) {
            this.shadowSeekBar = new SeekBar(this);
            this.shadowSeekBar.setMax(25);
            this.shadowSeekBar.setProgress(this.shadowProgress);
            this.shadowSeekBar.setThumb(this.getResources().getDrawable(R.drawable.collage_xml_seekthumb));
            this.shadowSeekBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.collage_xml_seekbar));
            this.shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    TemplateCollageActivity.this.shadowProgress = progress;
                    TemplateCollageActivity.this.templateView.setShadowValue(progress);
                }
            });
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.shadowSeekBar.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(-1, -2);
        }

        if (this.seekBarLayout.indexOfChild(this.shadowSeekBar) < 0) {
            this.seekBarLayout.addView(this.shadowSeekBar, params);
        }
        this.templateView.setShadow(this.shadowEnabled);
    }

    /**
     * Survives clearPanels; only the bar's own close callback sets it to null.
     */
    private GradientBarView gradientBar;

    /**
     * Shows the gradient bar without closing other panels. Both gradient callbacks apply the
     * chosen gradient, the hue callback sets the hue and calls templateView.k(), and the close
     * callback removes the bar and sets the field to null.
     */
    protected void showGradientPanel() {
        if (this.gradientBar == null) {
            this.gradientBar = new GradientBarView(this, null);
            this.gradientBar.setOnGradientBgChangedListener(new GradientBarView.a() {
                @Override
                public void a(WBRes wbRes) {
                    templateView.a();
                    i gradientRes = (i) wbRes;
                    templateView.setViewGradientBackground(gradientRes.c());
                }

                @Override
                public void b(WBRes wbRes) {
                    templateView.a();
                    i gradientRes = (i) wbRes;
                    templateView.setViewGradientBackground(gradientRes.c());
                }

                @Override
                public void a(float hue) {
                    templateView.setHueValue(hue);
                    templateView.k();
                }

                @Override
                public void a() {
                    if (gradientBar != null) {
                        subFunctionLayout.removeView(gradientBar);
                        subFunctionLayout.removeView(gradientBar);
                        gradientBar = null;
                    }
                }
            });
        }

        e.a(this, 120.0F);
        // A view can have only one parent, so the reused bar is detached from wherever it sits
        // before being added again.
        ViewGroup parent = (ViewGroup) this.gradientBar.getParent();
        if (parent != null) {
            parent.removeView(this.gradientBar);
        }

        this.subFunctionLayout.addView(this.gradientBar);
    }
}
