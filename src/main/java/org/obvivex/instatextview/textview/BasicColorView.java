/*
 * Builds a colour-picker panel from one inflated layout that holds a colour ring
 * (ColorGalleryView) and a colour grid. Any constructor calls init, which finds both child views,
 * so they exist before layout or binding. On each size change, onSizeChanged stretches the ring to
 * the panel's width and gives it a height taken from a dimension resource. It points the ring at a
 * starting item only on the first sizing. setColorListener then binds the grid and the ring to a
 * TextFixedView3.
 */
package org.obvivex.instatextview.textview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import display.DisplayUtil;
import listener.ColorGalleryListener;
import app.textbg.TextColorAdapter;
import org.obvivex.instatextview.R;
import org.obvivex.instatextview.edit.TextFixedView3;
import org.obvivex.syslayerselector.widget.colorgallery.ColorGalleryView;

/**
 * Hosts a colour ring and a colour grid from one inflated layout, and feeds both into a
 * TextFixedView3 once setColorListener is called.
 */
public class BasicColorView extends FrameLayout {

    /*
     * some variable
     */
    public TextColorAdapter itemClickListener;
    public Context context;
    /**
     * Found in init and used without null checks by onSizeChanged and setColorListener.
     */
    public ColorGalleryView galleryView; //颜色圈
    public GridView colorGrid;
    /**
     * Stays null until setColorListener is called.
     */
    public TextFixedView3 textView;

    public BasicColorView(Context context) {
        super(context);
        init(context);
    }

    public BasicColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BasicColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /*
     * init some thins
     */
    public final void init(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is inflated with no parent, so the root's XML layout attributes are not
        // applied before addView.
        View contentView = inflater.inflate(R.layout.text_basic_view_color, null);
        addView(contentView);

        galleryView = (ColorGalleryView) contentView
                .findViewById(R.id.color_gallery_view);
        galleryView.setFocusable(true);

        colorGrid = (GridView) contentView.findViewById(R.id.color_grid);
        // A transparent selector means tapped grid cells show no highlight.
        colorGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    /* (非 Javadoc)
     * @see android.view.View#onSizeChanged(int, int, int, int)
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The dimension is turned into dp for the item sizes and back into px for the height; a
        // 100 dp value gives items of 20 and 80.
        int size = DisplayUtil.pxToDp(context, context
                .getResources().getDimension(
                        R.dimen.basic_color_gallery_h));

        int height = DisplayUtil.dpToPx(context, size);
        //圆盘的位置设置
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w,
                height, 48);

        galleryView.setLayoutParams(layoutParams);
        galleryView.setGalleryItemSize(size / 5, size / 5 * 4, 0, true);
        // Both old sizes are zero only on the first layout pass, so later resizes keep the ring
        // where the user left it.
        if (oldw == 0 && oldh == 0) {
            // 设置初始指向
            galleryView.setPointTo(33);
        }
    }

    /*
     * bind the color grid and the color gallery to the text view
     */
    public void setColorListener(TextFixedView3 textView) {
        this.textView = textView;
        // One TextColorAdapter both fills the grid and handles its clicks, and it is tied to the
        // given text view.
        itemClickListener = new TextColorAdapter(getContext(), textView);
        colorGrid.setAdapter(itemClickListener);
        colorGrid.setOnItemClickListener(itemClickListener);

        galleryView.setListener(new ColorGalleryListener(this, textView, 3));
    }

}
