/*
 * Colours a TextFixedView's text with either a solid colour or a gradient, chosen from two
 * horizontal lists, and sets its opacity with a seek bar. After either click handler finishes, the
 * text drawer holds the picked position for one kind and NO_POSITION for the other, and initData
 * relies on this to decide which list to restore. Clicks reach the private handlers through
 * TextFragmentItemListener (kind 0 solid, 1 gradient) and the static dispatch methods. mCurOpacity
 * carries the chosen alpha so each colour pick reapplies it.
 */
package org.obvivex.systext.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import org.obvivex.systext.R;
import org.obvivex.systext.adapters.GradientColorAdapter;
import org.obvivex.systext.adapters.SolidColorAdapter;
import org.obvivex.systext.data.bean.GradientColorRes;
import org.obvivex.systext.data.bean.SolidColorRes;
import org.obvivex.systext.edit.TextFixedView;
import org.obvivex.systext.view.CenterLayoutManager;

public class TextFragment extends Fragment {
    private TextFixedView mTextFixedView;
    private Context mContext;


    // solid color
    private RecyclerView solidColorList;
    private SolidColorAdapter solidColorAdapter;
    private CenterLayoutManager centerLayoutManager;

    // gradient color
    private RecyclerView gradientColorList;
    private GradientColorAdapter gradientColorAdapter;
    private CenterLayoutManager gradientCenterLayoutManager;

    private IndicatorSeekBar opacitySeekBar;

    /**
     * Text alpha on a 0–255 scale; it stays fully opaque until the seek bar moves.
     */
    private int mCurOpacity = 255;



    /**
     * List index meaning "nothing selected"; it is also stored in the drawer for whichever colour
     * kind is not in use.
     */
    private static final int NO_POSITION	= -1;

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_style, container, false);
        mContext = view.getContext();

        solidColorList = (RecyclerView) view.findViewById(R.id.solid_color_list);
        initSolidColorList();

        gradientColorList = (RecyclerView) view.findViewById(R.id.gradient_color_list);
        initGradientColorList();

        opacitySeekBar = (IndicatorSeekBar) view.findViewById(R.id.seek_bar_opacity_size);
        initSeekBar();
        // Runs last because it selects entries in both adapters and sets the seek bar created
        // above. If setTextView was not called first, nothing is restored.
        initData();
        return view;
    }

    /**
     * With neither index set, the first solid colour is highlighted and the bar is left as it is.
     * Otherwise a set solid index wins; for example, colorIndex -1 with gradientColorIndex 3
     * selects gradient item 3.
     */
    private void initData() {
        if (mTextFixedView != null && mTextFixedView.getTextDrawer() != null) {
            int colorIndex = mTextFixedView.getTextDrawer().getPaintColorIndex();
            int gradientColorIndex = mTextFixedView.getTextDrawer().getPaintGradientColorIndex();
            if (colorIndex == NO_POSITION && gradientColorIndex == NO_POSITION) {
                solidColorAdapter.setSelectedPosition(0);
                return;
            }
            // The opacity progress is restored for both a solid colour and a gradient.
            if (colorIndex != NO_POSITION) {
                solidColorAdapter.setSelectedPosition(colorIndex);
                opacitySeekBar.setProgress(mTextFixedView.getTextDrawer().getPaintColorOpacity());
                return;
            }
            gradientColorAdapter.setSelectedPosition(gradientColorIndex);
            opacitySeekBar.setProgress(mTextFixedView.getTextDrawer().getPaintColorOpacity());
        }
    }

    private void initGradientColorList() {
        if (gradientColorList == null) return;
        gradientColorList.setHasFixedSize(true);
        gradientCenterLayoutManager = new CenterLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        gradientColorList.setLayoutManager(gradientCenterLayoutManager);
        gradientColorList.setItemViewCacheSize(100);
        gradientColorList.setItemAnimator(null);
        GradientColorRes gradientColorRes = new GradientColorRes();
        gradientColorAdapter = new GradientColorAdapter(gradientColorRes.getData());
        // Kind 1 routes clicks to gradientColorItemClick, with the item cast to int[].
        gradientColorAdapter.setItemClickListener(new TextFragmentItemListener(this, 1));
        gradientColorList.setAdapter(gradientColorAdapter);
    }

    private void initSeekBar() {
        if (opacitySeekBar == null) return;
        opacitySeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (mTextFixedView == null) return;
                int progress = seekParams.progress;
                // Maps the percentage to an alpha; for example, progress 40 gives 40 * 255 / 100 =
                // 10200 / 100 = 102. The drawer keeps the raw progress so initData can pass it
                // back to setProgress.
                mCurOpacity = progress * 255 / 100;
                setTextOpacity();
                mTextFixedView.getTextDrawer().setPaintColorOpacity(progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
    }

    private void initSolidColorList() {
        if (solidColorList == null) return;
        solidColorList.setHasFixedSize(true);
        centerLayoutManager = new CenterLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        solidColorList.setLayoutManager(centerLayoutManager);
        solidColorList.setItemViewCacheSize(100);
        solidColorList.setItemAnimator(null);
        SolidColorRes solidColorRes = new SolidColorRes();
        solidColorAdapter = new SolidColorAdapter(solidColorRes.getData());
        // Kind 0 routes clicks to solidColorItemClick, with the item cast to Integer.
        solidColorAdapter.setItemClickListener(new TextFragmentItemListener(this, 0));
        solidColorList.setAdapter(solidColorAdapter);
    }

    /**
     * Applies mCurOpacity, sets the draw flag and invalidates the view. It requires a non-null
     * mTextFixedView, and colour picks call it so the new colour keeps the chosen alpha.
     */
    private void setTextOpacity() {
        mTextFixedView.setTextAlpha(mCurOpacity);
        mTextFixedView.setOnDraw(true);
        mTextFixedView.invalidate();
    }

    public void setTextView(final TextFixedView textFixedView) {
        this.mTextFixedView = textFixedView;
    }


    /**
     * Clears the solid highlight, applies the gradient, records this position and NO_POSITION for
     * the solid index, and turns gradient display on if it was off. It then reapplies opacity and
     * scrolls. An exception is printed and skips the remaining steps, leaving the earlier ones
     * applied.
     */
    private void gradientColorItemClick(int[] gradientColor, int position) {
        if (mTextFixedView == null || mTextFixedView.getTextDrawer() == null)
            return;
        try {
            if (solidColorAdapter != null) solidColorAdapter.setSelectedPosition(NO_POSITION);
            mTextFixedView.setGradientColor(gradientColor);
            mTextFixedView.getTextDrawer().setPaintGradientColorIndex(position);
            mTextFixedView.getTextDrawer().setPaintColorIndex(NO_POSITION);
            if (!mTextFixedView.isShowTextGradient()) {
                mTextFixedView.setShowTextGradient(true);
            }
            setTextOpacity();
            gradientCenterLayoutManager.smoothScrollToPosition(gradientColorList, new RecyclerView.State(), position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void solidColorItemClick(Integer color, int position) {
        if (mTextFixedView == null || mTextFixedView.getTextDrawer() == null) return;
        try {
            if (gradientColorAdapter != null)
                gradientColorAdapter.setSelectedPosition(NO_POSITION);
            // Gradient display is switched off before the solid colour is applied, whatever its
            // previous state.
            mTextFixedView.setShowTextGradient(false);
            mTextFixedView.setTextColor(color);
            mTextFixedView.getTextDrawer().setPaintColorIndex(position);
            mTextFixedView.getTextDrawer().setPaintGradientColorIndex(NO_POSITION);
            setTextOpacity();
            centerLayoutManager.smoothScrollToPosition(solidColorList, new RecyclerView.State(), position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry points used by TextFragmentItemListener to reach the private handlers; fragment
     * must be non-null.
     */
    public static void dispatchSolidColorClick(TextFragment fragment, Integer color, int clickPosition) {
        fragment.solidColorItemClick(color, clickPosition);
    }

    public static void dispatchGradientColorClick(TextFragment fragment, int[] gradientColor, int position) {
        fragment.gradientColorItemClick(gradientColor, position);
    }
}
