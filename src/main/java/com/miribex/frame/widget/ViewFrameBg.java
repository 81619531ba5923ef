/*
 * Presents a horizontal strip of background choices and turns a tap into either a callback or a
 * picker. The constructor inflates the layout and builds nine fixed entries. onItemClick maps the
 * tapped position to one of four actions: clearing the background, a single-color dialog, a
 * two-color gradient dialog, or an image grid added into layoutPager. Results reach the host only
 * through the FrameBgListener set by setOnFrameBgSeletorListener, and every callback checks for a
 * missing listener first. Both dialogs are built once and reused, and the last reported color is
 * kept in pickedColor to seed the color dialog.
 */
package com.miribex.frame.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.manager.resource.background.mg.ImageManager;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.obvivex.lib.widget.colorgradient.ColorGradientDialogView;
import org.obvivex.lib.widget.colorpicker.ColorPickerDialogView;

public class ViewFrameBg extends FrameLayout implements AdapterView.OnItemClickListener {
    WBHorizontalListView bgList;
    FrameLayout layoutPager;
    org.obvivex.lib.resource.widget.ResListAdapter bgAdapter;
    private ViewFrameImageBg imageBgView;
    private FrameBgListener frameBgListener;
    /**
     * Seeds the color dialog. It starts as white and is updated by the overridden
     * setBackgroundColor whenever the picker reports a color.
     */
    private int pickedColor = Color.WHITE;
    ColorPickerDialogView colorPicker;
    ColorGradientDialogView gradientPicker;
    /**
     * Both dialogs are built on first use and then kept. A null dialog means its picker view still
     * has to be created.
     */
    AlertDialog colorPickerDialog;
    AlertDialog gradientDialog;
    public ViewFrameBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater =(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_frame_bg, this, true);
        layoutPager = (FrameLayout)findViewById(org.obvivex.SysSnap.R.id.layout_pager);
        bgList = (WBHorizontalListView)findViewById(com.miribex.styleinstaboxsnap.R.id.bgList);
        // Runs only after bgList has been found, because initBgResources sets the adapter on it.
        this.initBgResources();
    }
    /**
     * Builds the entries in the order that onItemClick's position numbers depend on: none, color,
     * gradient, then six image categories. The first two entries take their icons from drawable
     * resources; the rest take them from asset files.
     */
    private void initBgResources(){
        WBImageRes noneRes = new WBImageRes();
        noneRes.setName("resNone");
        noneRes.setIconType(WBRes.LocationType.RES);
        noneRes.setIconID(com.miribex.styleinstaboxsnap.R.drawable.bj_1);
        noneRes.setIconFileName("");
        noneRes.setImageType(WBRes.LocationType.ASSERT);
        WBImageRes colorPickRes = new WBImageRes();
        colorPickRes.setName("resColorPick");
        colorPickRes.setIconType(WBRes.LocationType.RES);
        colorPickRes.setIconID(com.miribex.styleinstaboxsnap.R.drawable.bj_2);
        colorPickRes.setIconFileName("");
        colorPickRes.setImageType(WBRes.LocationType.ASSERT);
        WBImageRes gradientRes = new WBImageRes();
        gradientRes.setName("resImgBg");
        gradientRes.setIconType(WBRes.LocationType.ASSERT);
        gradientRes.setIconFileName("bg/total/gradient.png");
        gradientRes.setImageType(WBRes.LocationType.ASSERT);
        WBImageRes dotRes = new WBImageRes();
        dotRes.setName("resImgBg");
        dotRes.setIconType(WBRes.LocationType.ASSERT);
        dotRes.setIconFileName("bg/total/dot.png");
        dotRes.setImageType(WBRes.LocationType.ASSERT);
        WBImageRes lineRes = new WBImageRes();
        lineRes.setName("resImgLine");
        lineRes.setIconType(WBRes.LocationType.ASSERT);
        lineRes.setIconFileName("bg/total/line.png");
        lineRes.setImageType(WBRes.LocationType.ASSERT);
        WBImageRes simpleRes = new WBImageRes();
        simpleRes.setName("resImgSimple");
        simpleRes.setIconType(WBRes.LocationType.ASSERT);
        simpleRes.setIconFileName("bg/total/simple.png");
        simpleRes.setImageType(WBRes.LocationType.ASSERT);
        WBImageRes gridRes = new WBImageRes();
        gridRes.setName("resImgGrid");
        gridRes.setIconType(WBRes.LocationType.ASSERT);
        gridRes.setIconFileName("bg/total/grid.png");
        gridRes.setImageType(WBRes.LocationType.ASSERT);
        WBImageRes graphRes = new WBImageRes();
        graphRes.setName("resImgGraph");
        graphRes.setIconType(WBRes.LocationType.ASSERT);
        graphRes.setIconFileName("bg/total/graph.png");
        graphRes.setImageType(WBRes.LocationType.ASSERT);
        WBImageRes textureRes = new WBImageRes();
        textureRes.setName("resImgTexture");
        textureRes.setIconType(WBRes.LocationType.ASSERT);
        textureRes.setIconFileName("bg/total/texture.png");
        textureRes.setImageType(WBRes.LocationType.ASSERT);
        // The index in this array is the position onItemClick receives, so reordering the entries
        // here changes which action each tap runs.
        WBRes[] os = {
                noneRes, colorPickRes, gradientRes, dotRes, lineRes,
                simpleRes, gridRes, graphRes, textureRes
        };
        // Disposes any earlier adapter before replacing it. On the constructor's single call the
        // field is still null, so nothing is disposed.
        if(bgAdapter != null){
            bgAdapter.dispose();
        }
        bgAdapter = null;
        bgAdapter = new org.obvivex.lib.resource.widget.ResListAdapter(getContext(),
                os);
        bgList.setAdapter(bgAdapter);
        bgList.setOnItemClickListener(this);
    }
    protected void notifyBgNone() {
        if(frameBgListener != null){
            frameBgListener.onBgNone();
        }
    }
    /**
     * Returns at once if an image grid is already showing, so repeated taps never stack a second
     * grid. The field is cleared only by the grid's back callback.
     */
    protected void showImageBg(int type){
        if(imageBgView != null){
            return;
        }
        imageBgView = new ViewFrameImageBg(getContext(), null);
        // The type code from onItemClick is passed unchanged to the manager.
        ImageManager bgImageManager = new ImageManager(getContext(),type);
        imageBgView.setBgImageManager(bgImageManager);
        imageBgView.setOnFrameImageBgSeletorListener(new ViewFrameImageBg.ImageBgSelectorListener() {
            @Override
            public void onBackClick() {
                // Removing the view and nulling the field together let the next showImageBg call
                // build a fresh grid.
                layoutPager.removeView(imageBgView);
                imageBgView = null;
            }

            @Override
            public void onBackgroundSelected(WBRes bgRes) {
                // Copies only the name and any asset-based image and icon paths into a new
                // resource; paths of other location types are left unset. The cast expects the
                // grid to deliver a WBImageRes.
                WBImageRes ir = new WBImageRes();
                ir.setName(bgRes.getName());
                WBImageRes bg = (WBImageRes)bgRes;
                if(bg.getImageType() == WBRes.LocationType.ASSERT){
                    ir.setImageType(WBRes.LocationType.ASSERT);
                    ir.setImageFileName(bg.getImageFileName());
                }
                if(bg.getIconType() == WBRes.LocationType.ASSERT){
                    ir.setIconType(WBRes.LocationType.ASSERT);
                    ir.setIconFileName(bg.getIconFileName());
                }
                if(frameBgListener != null){
                    frameBgListener.onImageSelected(ir);
                }
            }
        });
        layoutPager.addView(imageBgView);
    }
    protected void showColorPicker(){

        // The first call builds the picker from pickedColor and then builds the dialog. Later
        // calls reuse the dialog and only reset the picker to pickedColor.
        if(colorPickerDialog == null) {
            colorPicker = new ColorPickerDialogView(getContext(), pickedColor);
            colorPicker.setOnColorChangedListener(new org.obvivex.lib.widget.b.a() {
                @Override
                public void a(int i) {
                    // Each reported color is stored through the override below before the listener
                    // hears it, so reopening the dialog starts from the latest color.
                    setBackgroundColor(i);

                    if(frameBgListener != null){
                        frameBgListener.onColorChanged(i);
                    }
                }
            });
            // Hides the alpha slider and hex input once, since the same picker view is reused on
            // every later opening.
            colorPicker.setAlphaSliderVisible(false);
            colorPicker.setHexValueEnabled(false);
            colorPickerDialog = new AlertDialog.Builder(getContext())
                    .setTitle(null)
                    .setView(colorPicker)
                    .setPositiveButton(org.obvivex.lib.R.string.alert_dialog_ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    colorPicker.a();
                                }
                            }).setNegativeButton(org.obvivex.lib.R.string.alert_dialog_cancel,
                            new DialogInterface.OnClickListener() {
                                // Cancel only closes the dialog; nothing already sent to the
                                // listener is reverted.
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            }).create();
        }else{
            colorPicker.setColor(pickedColor);
        }
        colorPickerDialog.show();

    }
    protected void showGradientPicker() {
        if(gradientDialog == null) {
            // The gradient picker starts from the colors of the two gradient start and end
            // resources.
            int[] colors = new int[2];
            colors[0] = getResources().getColor(R.color.gradient_start_color);
            colors[1] = getResources().getColor(R.color.gradient_end_color);
            gradientPicker = new ColorGradientDialogView(getContext(), colors);

            gradientDialog = new AlertDialog.Builder(getContext()).setTitle(null).setView(gradientPicker).setPositiveButton(org.obvivex.lib.R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if (frameBgListener != null){
                        // Unlike the color picker, the gradient reaches the listener only when OK
                        // is pressed, as the drawable the picker returns at that moment.
                        frameBgListener.onGradientChanged(gradientPicker.getGradientDrawable());
                    }
                }
            }).setNegativeButton(org.obvivex.lib.R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                }
            }).create();
        }else{
            gradientPicker.a();
        }
        gradientDialog.show();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Records the tapped row in the adapter before any action runs.
        bgAdapter.setSelectPosition(position);
        if (position == 0) {
            notifyBgNone();
        }
        if (position == 1) {
            showColorPicker();
        }
        if (position == 2) {
            showGradientPicker();

        }
        // Positions 3 to 8 each open the image grid with their own type code. A position outside 0
        // to 8 does nothing beyond the selection call above.
        if (position == 3) {
            showImageBg(65282);
        }
        if (position == 4) {
            showImageBg(65285);
        }
        if (position == 5) {
            showImageBg(65283);
        }
        if (position == 6) {
            showImageBg(65281);
        }
        if (position == 7) {
            showImageBg(65284);
        }
        if (position == 8) {
            showImageBg(65286);
        }
    }
    @Override
    public void setBackgroundColor(int i) {
        pickedColor = i;
    }

    public void setOnFrameBgSeletorListener(FrameBgListener frameBgListener) {
        this.frameBgListener = frameBgListener;
    }

    /**
     * onBgNone is sent for the first entry and onColorChanged for each picker report.
     * onGradientChanged is sent when the gradient dialog's OK is pressed. onImageSelected receives
     * the copied resource from the image grid.
     */
    public interface FrameBgListener {
        void onBgNone();
        void onColorChanged(int color);
        void onGradientChanged(Drawable gradient);
        void onImageSelected(WBRes res);
    }
}
