/*
 * Builds a bottom panel with a four-column grid of paint icons and, optionally, a horizontal strip
 * of colors for the selected paint. Tapping a paint looks up its first sub-pen, stores the paint
 * as current, rebuilds the color strip when that pen's type is COLOR, and reports the paint to the
 * OnPaintChangedListener. Tapping a color writes its index into that sub-pen, reports the new
 * color and scrolls the strip to it. The paint list object is shared with the paint adapter, so
 * setPaintResList refills it in place. setSetlectDefault marks paint 0 and its default color as
 * selected without notifying the listener.
 */
package com.miribex.doodle.view.bottomview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miribex.doodle.R;
import com.miribex.doodle.data.PaintItemRes;
import com.miribex.doodle.doodleitem.color.DoodleColor;
import com.miribex.doodle.view.bottomview.adapters.BaseSelectableAdapter;
import com.miribex.doodle.view.bottomview.adapters.PaintsColorSelectableAdapter;
import com.miribex.doodle.view.bottomview.adapters.PaintsIconSelectableAdapter;

import display.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class PaintWithColorsView extends ConstraintLayout {
    /**
     * Paint whose colors are shown; it stays null until a paint is tapped or setSetlectDefault
     * runs, which is why resetColorList returns early before then.
     */
    PaintItemRes mCurPaintItemRes;
    /**
     * Neither index is changed anywhere in this class, so the default paint is always the first in
     * the list and every sub-pen lookup uses the first pen.
     */
    private int defaultPaintIndex = 0;
    private int defaultSubPenIndex = 0;
    private Context mContext;
    private List<PaintItemRes> mPaintItemResList;
    private PaintWithColorsView.OnPaintChangedListener mPaintChangedListener;
    private PaintsColorSelectableAdapter mColorAdapter;
    private RecyclerView mColorsRCView;
    private PaintsIconSelectableAdapter mPaintAdapter;
    private RecyclerView mPaintsStylesRCView;
    private boolean mShowPaintNames;

    /**
     * The whole view hierarchy is built during construction, so the list and listener are stored
     * before init runs; a null or empty list leaves the paint grid without an adapter.
     */
    public PaintWithColorsView(Context context, List<PaintItemRes> list, boolean showColors, boolean showPaintNames, PaintWithColorsView.OnPaintChangedListener paintChangedListener) {
        super(context);
        this.mContext = context;
        this.mPaintItemResList = list;
        this.mPaintChangedListener = paintChangedListener;
        this.init(showColors, showPaintNames);
    }

    public PaintWithColorsView(Context context, AttributeSet attrs, List<PaintItemRes> list, boolean showColors, boolean showPaintNames, PaintWithColorsView.OnPaintChangedListener paintChangedListener) {
        super(context, attrs);
        this.mContext = context;
        this.mPaintItemResList = list;
        this.mPaintChangedListener = paintChangedListener;
        this.init(showColors, showPaintNames);
    }

    /**
     * Returns the pen at index, or null when the item is null, has no pen list, or the list is too
     * short; e.g. index 0 on a one-pen list returns that pen, while index 1 returns null.
     */
    private PaintItemRes.SubPen getSubPen(PaintItemRes item, int index) {
        if (item == null) {
            return null;
        } else if (item.getPenList() != null && item.getPenList().size() > index && item.getPenList().size() > 0) {
            return item.getPenList().get(index) == null ? null : item.getPenList().get(index);
        } else {
            return null;
        }
    }

    private void init(boolean showColors, boolean showPaintNames) {
        this.mShowPaintNames = showPaintNames;
        // Inflating with attachToRoot true puts the children inside this layout, so later
        // findViewById calls on this reach the same children.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.doodle_view_paint_with_colors, this, true);
        this.intPaints(view, showPaintNames);
        if (showColors) {
            this.initCoclors(view);
        } else {
            // The field is still set here, so resetColorList may later attach an adapter to this
            // strip, but it stays hidden.
            this.mColorsRCView = view.findViewById(R.id.rcv_colors);
            this.mColorsRCView.setVisibility(View.GONE);
        }

    }

    /**
     * The list runs horizontally. The decoration adds 10dp before the first color and after the
     * last, with no gap between colors. No paint is selected yet during construction, so
     * resetColorList does nothing here.
     */
    private void initCoclors(View view) {
        this.mColorsRCView = view.findViewById(R.id.rcv_colors);
        this.setOrientation(this.mColorsRCView, RecyclerView.HORIZONTAL);
        this.mColorsRCView.addItemDecoration(new PaintWithColorsView.SimpleItemDecoration(0, DisplayUtil.dpToPx(this.getContext(), 10.0F), 0));
        this.resetColorList();
    }

    private void intPaints(View view, boolean showPaintNames) {
        this.mPaintsStylesRCView = view.findViewById(R.id.rcv_paint_styles);
        // Four icons per row; further items wrap onto new rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 4);
        this.mPaintsStylesRCView.setLayoutManager(gridLayoutManager);
        // With no paints no adapter is created, and setPaintResList calls this method again once
        // data arrives.
        if (this.mPaintItemResList != null && this.mPaintItemResList.size() >= 1) {
            this.mPaintAdapter = new PaintsIconSelectableAdapter(this.mPaintItemResList, showPaintNames);
            this.mPaintAdapter.setmItemClickListener(new BaseSelectableAdapter.OnRCItemClickListener<PaintItemRes>() {
                @Override
                public void onItemClick(PaintItemRes paintItemRes, int position) {
                    // The position is ignored; the selection is taken from the item itself.
                    PaintWithColorsView.this.onPaintItemClick(paintItemRes);
                }
            });
            this.mPaintsStylesRCView.setAdapter(this.mPaintAdapter);
        }

    }

    private void onPaintItemClick(PaintItemRes paintItemRes) {
        if (paintItemRes != null) {
            // A paint without a first sub-pen is ignored entirely: the current paint is not
            // changed and the listener is not called.
            PaintItemRes.SubPen subPen = this.getSubPen(paintItemRes, this.defaultSubPenIndex);
            if (subPen != null) {
                this.mCurPaintItemRes = paintItemRes;
                // For any other color type the strip is left as it was, still holding the previous
                // paint's colors.
                if (subPen.getColorType() == DoodleColor.Type.COLOR) {
                    this.resetColorList();
                }

                if (this.mPaintChangedListener != null) {
                    // Always reports sub-pen index 0, the only index this view uses.
                    this.mPaintChangedListener.onPaintItemChanged(this.mCurPaintItemRes, this.defaultSubPenIndex);
                }

            }
        }
    }

    private void resetColorList() {
        if (this.mCurPaintItemRes != null) {
            PaintItemRes.SubPen subPen = this.getSubPen(this.mCurPaintItemRes, this.defaultSubPenIndex);
            if (subPen != null) {
                List<DoodleColor> colorList = subPen.getColorList();
                // A null or empty color list leaves the previous adapter and its selection in
                // place.
                if (colorList != null && !colorList.isEmpty() && colorList.size() > 0) {
                    // A fresh adapter is built on each call rather than reusing the previous one.
                    this.mColorAdapter = new PaintsColorSelectableAdapter(colorList);
                    this.mColorAdapter.setmItemClickListener(new BaseSelectableAdapter.OnRCItemClickListener<DoodleColor>() {
                        @Override
                        public void onItemClick(DoodleColor doodleColor, int position) {
                            // The pen is captured when the strip is built, so the click always
                            // writes to the paint whose colors are shown.
                            PaintItemRes.SubPen pen = subPen;
                            if (pen == null) {
                                return;
                            }

                            // Stores the choice on the sub-pen itself, which resetColorList reads
                            // back later through getCurColorIndex.
                            pen.setCurColorIndex(position);
                            if (PaintWithColorsView.this.mPaintChangedListener != null) {
                                PaintWithColorsView.this.mPaintChangedListener.onColorChanged(pen.getCurColor());
                            }

                            PaintWithColorsView.this.smoothScrollTo(position);
                        }
                    });
                    if (this.mColorsRCView != null) {
                        this.mColorsRCView.setAdapter(this.mColorAdapter);
                    }

                    // Restores the pen's stored color index, so switching back to a paint
                    // highlights the color picked for it earlier.
                    this.mColorAdapter.setSelectedPosition(subPen.getCurColorIndex());
                    this.smoothScrollTo(subPen.getCurColorIndex());
                }

            }
        }
    }

    private void smoothScrollTo(int position) {
        // Skips positions at or past the item count, e.g. 5 on a five-color strip, and does
        // nothing before a color adapter exists.
        if (this.mColorsRCView != null && this.mColorAdapter != null && position < this.mColorAdapter.getItemCount()) {
            this.mColorsRCView.smoothScrollToPosition(position);
        }

    }

    public PaintItemRes getCurSelectedPaintItem() {
        return this.mCurPaintItemRes;
    }

    /**
     * Only the paint grid is redrawn; the color strip is untouched.
     */
    public void refreshData() {
        if (this.mPaintAdapter != null) {
            this.mPaintAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Reuses the RecyclerView's current layout manager and only changes its orientation; a new
     * manager is created only when none is set yet.
     */
    public void setOrientation(RecyclerView recyclerView, int orientation) {
        if (recyclerView != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager == null) {
                linearLayoutManager = new LinearLayoutManager(this.getContext()) {
                    @Override
                    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                        // layout errors are swallowed on purpose
                        try {
                            super.onLayoutChildren(recycler, state);
                        } catch (Exception e) {
                        }

                    }
                };
                recyclerView.setLayoutManager(linearLayoutManager);
            }

            linearLayoutManager.setOrientation(orientation);
        }
    }

    /**
     * This list is the same instance given to the paint adapter, so refilling it and notifying is
     * enough once an adapter exists. Because clear runs first, passing the held list itself leaves it empty.
     */
    public void setPaintResList(List<PaintItemRes> paintResList) {
        if (this.mPaintItemResList == null) {
            this.mPaintItemResList = new ArrayList<>();
        }
        this.mPaintItemResList.clear();
        // A null paintResList throws here, after the held list has already been cleared.
        this.mPaintItemResList.addAll(paintResList);
        if (this.mPaintAdapter == null) {
            // Passing this works because the layout was inflated into this view, so
            // rcv_paint_styles is found here; if the new list is empty, the adapter stays null
            // again.
            this.intPaints(this, this.mShowPaintNames);
        } else {
            this.mPaintAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the first paint as current and highlights it with its default color; unlike a tap, it
     * neither calls the listener nor rebuilds the color strip.
     */
    public void setSetlectDefault() {
        if (this.mPaintItemResList != null && this.mPaintItemResList.size() >= 1) {
            this.mCurPaintItemRes = this.mPaintItemResList.get(this.defaultPaintIndex);
            if (this.mCurPaintItemRes != null) {
                if (this.mColorAdapter != null) {
                    PaintItemRes.SubPen subPen = this.mCurPaintItemRes.getPenList().get(this.defaultSubPenIndex);
                    // Uses the pen's default color index, not its current one, so a previously
                    // picked color is not highlighted.
                    this.mColorAdapter.setSelectedPosition(subPen.getDefultColorIndex());
                }

                if (this.mPaintAdapter != null) {
                    this.mPaintAdapter.setSelectedPosition(this.defaultPaintIndex);
                }

            }
        }
    }

    /**
     * Host callback: a paint change carries the paint and its sub-pen index, and a color change
     * carries the chosen color.
     */
    public interface OnPaintChangedListener {
        void onPaintItemChanged(PaintItemRes paintItemRes, int subPenIndex);

        void onColorChanged(DoodleColor color);
    }

    /**
     * Gives every item space on both sides and the same top and bottom margin, plus an extra edge
     * gap before the first item and after the last.
     */
    public static class SimpleItemDecoration extends RecyclerView.ItemDecoration {
        private final int top;
        private final int left;
        private final int space;

        public SimpleItemDecoration(int top, int left, int space) {
            this.top = top;
            this.left = left;
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(rect, view, parent, state);
            rect.top = rect.bottom = this.top;
            rect.left = rect.right = this.space;
            // Adapter position of this child; it is compared against the state's item count to
            // find the two ends.
            int first = parent.getChildAdapterPosition(view);
            // With a single item, position 0 matches this branch first, so only its left edge gets
            // the extra gap. Example with (0, 10, 0) and three items: item 0 gets left 10, item 2
            // gets right 10, item 1 gets none.
            if (first == 0) {
                rect.left += this.left;
            } else if (first == state.getItemCount() - 1) {
                rect.right += this.left;
            }

        }
    }
}
