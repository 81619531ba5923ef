/*
 * Builds the same ring-and-grid colour panel as BasicColorView and sizes it the same way. Its grid
 * is fed by a BasicColorAdapter whose fields setColorListener fills one by one. On the first call,
 * setColorListener also builds a process-wide ResourceList.instance from the numbered PNG assets
 * under text/texture. Later calls and other instances reuse that list without scanning the assets
 * again. Init runs from every constructor, and the grid has no adapter until setColorListener is
 * called.
 */
package org.obvivex.instatextview.textview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import display.DisplayUtil;
import listener.ColorGalleryListener;
import app.textbg.BasicColorAdapter;
import texture.ResourceList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

import org.obvivex.instatextview.R;
import org.obvivex.instatextview.edit.TextFixedView3;
import org.obvivex.syslayerselector.widget.colorgallery.ColorGalleryView;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

public class BasicColorView3 extends FrameLayout {

    /*
     * some variable
     */
    public BasicColorAdapter itemClickListener;
    public Context context;
    public ColorGalleryView galleryView; //颜色圈
    /**
     * Found in init, then read without null checks by the later methods.
     */
    public GridView colorGrid;

    public BasicColorView3(Context context) {
        super(context);
        init(context);
    }

    public BasicColorView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BasicColorView3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /*
     * init some thins
     */
    public final void init(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View contentView = inflater.inflate(R.layout.text_basic_view_color, null);
        addView(contentView);

        galleryView = (ColorGalleryView) contentView
                .findViewById(R.id.color_gallery_view);
        galleryView.setFocusable(true);

        colorGrid = (GridView) contentView.findViewById(R.id.color_grid);
        colorGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    /* (非 Javadoc)
     * @see android.view.View#onSizeChanged(int, int, int, int)
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The same px to dp to px sizing as BasicColorView, with item sizes of one fifth and four
        // fifths of the dp value.
        int size = DisplayUtil.pxToDp(context, context
                .getResources().getDimension(
                        R.dimen.basic_color_gallery_h));

        int height = DisplayUtil.dpToPx(context, size);
        //圆盘的位置设置
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w,
                height, 48);

        galleryView.setLayoutParams(layoutParams);
        galleryView.setGalleryItemSize(size / 5, size / 5 * 4, 0, true);
        // Only the first layout, where both old sizes are zero, sets the starting pointer.
        if (oldw == 0 && oldh == 0) {
            // 设置初始指向
            galleryView.setPointTo(33);
        }
    }

    /*
     * bind the color grid and the color gallery to the text view
     */
    public void setColorListener(TextFixedView3 textView) {
        Context context = getContext();
        BasicColorAdapter adapter = new BasicColorAdapter();
        // The value -1 lies outside every grid position from 0 to n-1.
        adapter.selectedIndex = -1;
        adapter.context = context;
        adapter.resources = context.getResources();
        adapter.textView = textView;
        adapter.paint = new Paint();
        // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
        adapter.paint.setColor(-1);
        adapter.paint.setAntiAlias(true);

        // the texture list is loaded once from the numbered assets in text/texture
        if (ResourceList.instance == null) {
            // The application context is used so that the static list does not hold the context
            // this view was built with.
            Context appContext = context.getApplicationContext();
            ResourceList resourceList = new ResourceList();
            resourceList.resList = new ArrayList<>();
            try {
                // A null or empty listing leaves numbers null, so the cached list stays empty.
                String[] fileNames = appContext.getResources().getAssets().list("text/texture");
                int index = 0;
                ArrayList<Integer> numbers;
                if (fileNames != null && fileNames.length > 0) {
                    numbers = new ArrayList<>();
                    for (int i = 0; i < fileNames.length; i++) {
                        String fileName = fileNames[i];
                        if (fileName.contains(".png")) {
                            // This turns a name such as "12.png" into "12" before the numeric
                            // test.
                            fileName = fileName.replaceAll(".png", "");
                        }
                        // Only "icon" and names made of digits with an optional sign pass this
                        // test and are parsed as integers.
                        if (fileName.compareTo("icon") != 0
                                && Pattern.compile("^[-\\+]?[\\d]*$").matcher(fileName).matches()
                                && Pattern.compile("^[-\\+]?[\\d]*$").matcher(fileName).matches()) {
                            numbers.add(Integer.valueOf(fileName));
                        }
                    }
                } else {
                    numbers = null;
                }
                if (numbers != null) {
                    Collections.sort(numbers);
                    if (numbers.size() > 0) {
                        // The index counts from 1 up to the number of matched files, and each
                        // entry's names come from that count; files 1.png, 2.png and 3.png give
                        // text_texture_1 to text_texture_3.
                        while (index < numbers.size()) {
                            index++;
                            String name = "text_texture_" + index;
                            String iconFileName = "text/texture/icon/" + index + ".png";
                            String imageFileName = "text/texture/" + index + ".png";
                            WBImageRes res = new WBImageRes();
                            res.setContext(appContext);
                            res.setName(name);
                            res.setIconFileName(iconFileName);
                            // Both the icon and the full image are read from assets, each under
                            // its own path.
                            WBRes.LocationType type = WBRes.LocationType.ASSERT;
                            res.setIconType(type);
                            res.setImageFileName(imageFileName);
                            res.setImageType(type);
                            resourceList.resList.add(res);
                        }
                    }
                }
            } catch (Exception e) {
            }
            // This is assigned even if listing throws, keeping whatever entries were already
            // added, and later calls reuse it without rescanning.
            ResourceList.instance = resourceList;
        }
        // Every adapter built here shares this same list object.
        adapter.resourceList = ResourceList.instance;

        itemClickListener = adapter;
        colorGrid.setAdapter(adapter);
        colorGrid.setOnItemClickListener(itemClickListener);

        // The ring listener gets 4 here, where BasicColorView passes 3, along with this view and
        // the text view.
        galleryView.setListener(new ColorGalleryListener(this, textView, 4));
    }

}
