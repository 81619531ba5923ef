/*
 * Lets the user give the text box shown by a TextFixedView a solid background colour, clear it, or
 * change its opacity. Tapping a swatch paints a bitmap in that colour and installs it as the
 * background image, and the opacity slider updates mCurOpacity. Both paths end in startDraw, which
 * applies that alpha and redraws. The chosen swatch index and the raw slider progress are saved on
 * the text drawer so that initData can restore the controls. setTextView must run before the view
 * is created, or initData and every listener return early.
 */
package org.obvivex.systext.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import org.obvivex.systext.R;
import org.obvivex.systext.adapters.SolidColorAdapter;
import org.obvivex.systext.data.bean.SolidColorRes;
import org.obvivex.systext.draw.Imager;
import org.obvivex.systext.edit.TextFixedView;
import org.obvivex.systext.view.CenterLayoutManager;
import org.obvivex.systext.view.RoundImageView;

public class BackgroundFragment extends Fragment {
    /**
     * Stored as the drawer's background index and passed to the adapter to mean that no swatch is
     * chosen.
     */
    private static final int NO_POSITION = -1;

    private Context mContext;

    private TextFixedView mTextFixedView;

    private RecyclerView bgColorList;
    private SolidColorAdapter solidColorAdapter;

    private RoundImageView bgCheckedView;

    private IndicatorSeekBar opacitySeekBar;
    private TextView opacityTextView;
    private ImageView opacityImg;
    private ImageView opacityImgUncheck;

    /**
     * Alpha from 0 to 255 that startDraw hands to setBgAlpha; only the opacity slider assigns it.
     */
    private int mCurOpacity = 255;
    private CenterLayoutManager centerLayoutManager;

    public BackgroundFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mView = inflater.inflate(R.layout.fragment_background_style, container, false);
        mContext = mView.getContext();

        bgColorList = mView.findViewById(R.id.bg_solid_color_list);
        // Must run before initData, which selects the stored swatch through solidColorAdapter.
        initBgColorList();

        bgCheckedView = mView.findViewById(R.id.bg_unselected);
        bgCheckedView.setOnClickListener(v -> {
            // Taps are ignored until setTextView has supplied a view with a drawer.
            if (mTextFixedView == null || mTextFixedView.getTextDrawer() == null) {
                return;
            }
            bgCheckedView.setSelected(true);

            // Order matters: clear the image, grey out the slider, drop the swatch selection,
            // redraw, then store NO_POSITION so the next initData disables the slider.
            mTextFixedView.cleanBgImage();

            canSolidEvent(false);

            if (solidColorAdapter != null) {
                solidColorAdapter.setSelectedPosition(NO_POSITION);
            }
            startDraw();
            mTextFixedView.getTextDrawer().setBgColorIndex(NO_POSITION);
        });
        // The "no background" view starts selected, and initData unselects it when a colour index
        // is stored.
        bgCheckedView.setSelected(true);

        opacitySeekBar = mView.findViewById(R.id.bg_seek_bar_opacity);
        opacityTextView = mView.findViewById(R.id.bg_txt_opacity);
        opacityImg = mView.findViewById(R.id.bg_img_opacity);
        opacityImgUncheck = mView.findViewById(R.id.bg_img_opacity_uncheck);

        initSeekBar();

        // Runs last because it needs the list, the checked view and the seek bar already bound.
        initData();
        return mView;
    }

    /**
     * Only setEnabled blocks input; the label colour and the icon swap just show the state.
     */
    private void canSolidEvent(boolean enabled) {
        if (enabled) {
            // White for the enabled label; the other value is the disabled-state label colour.
            opacityTextView.setTextColor(Color.WHITE);
            opacityImg.setVisibility(View.VISIBLE);
            opacityImgUncheck.setVisibility(View.GONE);
            opacitySeekBar.setEnabled(true);
        } else {
            opacityTextView.setTextColor(-10987174);
            opacityImg.setVisibility(View.GONE);
            opacityImgUncheck.setVisibility(View.VISIBLE);
            opacitySeekBar.setEnabled(false);
        }
    }

    private void initBgColorList() {
        if (bgColorList == null){
            return;
        }
        bgColorList.setHasFixedSize(true);

        centerLayoutManager = new CenterLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        bgColorList.setLayoutManager(centerLayoutManager);
        // Keeps up to 100 off-screen item views for reuse without rebinding, and with no item
        // animator a selection change redraws without animation.
        bgColorList.setItemViewCacheSize(100);
        bgColorList.setItemAnimator(null);

        SolidColorRes solidColorRes = new SolidColorRes();
        solidColorAdapter = new SolidColorAdapter(solidColorRes.getData());
        solidColorAdapter.setItemClickListener(this::solidColorItemClick);
        bgColorList.setAdapter(solidColorAdapter);

    }

    private void initData() {
        if (mTextFixedView == null || mTextFixedView.getTextDrawer() == null) {
            return;
        }

        int bgColorIndex = mTextFixedView.getTextDrawer().getBgColorIndex();
        // NO_POSITION means no background was chosen, so no swatch is selected and the slider stays
        // disabled.
        if (bgColorIndex == NO_POSITION) {
            opacitySeekBar.setEnabled(false);
            return;
        }

        // This is the raw progress that onSeeking saved, not the alpha value.
        int opacity = mTextFixedView.getTextDrawer().getBgOpacity();
        // Highlights the stored swatch, unchecks "none" and enables the controls before putting
        // the slider back.
        solidColorAdapter.setSelectedPosition(bgColorIndex);
        bgCheckedView.setSelected(false);
        canSolidEvent(true);
        opacitySeekBar.setProgress(opacity);
    }

    private void initSeekBar() {
        opacitySeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (mTextFixedView == null || mTextFixedView.getTextDrawer() == null) {
                    return;
                }

                // The raw progress goes to the drawer for initData, and the converted alpha goes
                // only to mCurOpacity.
                int progress = seekParams.progress;
                // Maps progress to alpha by truncation, e.g. 50 * 255 / 100 gives 127.
                mCurOpacity = progress * 255 / 100;
                startDraw();
                mTextFixedView.getTextDrawer().setBgOpacity(progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
    }

    private void solidColorItemClick(Integer data, int position) {
        if (mTextFixedView == null || mTextFixedView.getTextDrawer() == null)
            return;
        bgCheckedView.setSelected(false);
        bgColorList.setFocusable(false);

        canSolidEvent(true);

        // Drops the previous image so that the new drawable replaces it instead of stacking on it.
        mTextFixedView.cleanBgImage();
        // Dimension values are floats in pixels, truncated here to whole bitmap sizes.
        int w = (int) mContext.getResources().getDimension(R.dimen.text_bg_image_w);
        int h = (int) mContext.getResources().getDimension(R.dimen.text_bg_image_h);
        // RGB_565 keeps no alpha channel, so transparency comes from setBgAlpha in startDraw.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));
        canvas.drawColor(data);
        // Wraps the filled bitmap with the text drawer and a fixed Rect, and the drawable decides
        // how it stretches around the text.
        Imager.StretchDrawable bgDrawable = new Imager.StretchDrawable(mTextFixedView.getTextDrawer(),
                new BitmapDrawable(mContext.getResources(), bitmap), new
                Rect(-15, -10,
                15, 10));
        mTextFixedView.setBgImage(bgDrawable, null, null, null, null);
        startDraw();
        // Scrolls the list toward the tapped swatch.
        centerLayoutManager.smoothScrollToPosition(bgColorList, new RecyclerView.State(), position);
        // Saved so that reopening the fragment reselects this swatch.
        mTextFixedView.getTextDrawer().setBgColorIndex(position);
    }

    /**
     * Must be called before onCreateView; otherwise the controls keep their defaults and every
     * handler ignores input.
     */
    public void setTextView(TextFixedView mTextFixedView) {
        this.mTextFixedView = mTextFixedView;
    }


    /**
     * Callers check mTextFixedView for null before calling, and this method does not check it.
     */
    private void startDraw() {
        mTextFixedView.setBgAlpha(mCurOpacity);
        mTextFixedView.setOnDraw(true);
        mTextFixedView.invalidate();
    }
}
