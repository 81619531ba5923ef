/*
 * Shows the label picker: a three-page ViewPager with one tab button per page, a back button and a
 * button that adds plain text. iniView inflates the layout and wires the listeners, and iniISView
 * then adds the text button and sizes the content area. The InstaTextView, EditLabelView and
 * ShowTextStickerView references are injected through setters and used by the click handlers.
 * Visibility drives the shared state: showing the list loads the pager images, while hiding it
 * releases them and tells the InstaTextView that label editing has finished.
 */
package com.miribex.stylephotocollage.widget.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.miribex.styleinstaboxsnap.R;

import display.DisplayUtil;

import java.util.HashMap;

import org.obvivex.instatextview.labelview.EditLabelView;
import org.obvivex.instatextview.labelview.ListLabelView;
import org.obvivex.instatextview.labelview.adapter.LabelPagerAdapter;
import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.instatextview.textview.ShowTextStickerView;

import app.textview.TextRenderer;

public class ISListLabelView extends ListLabelView {
    protected InstaTextView instaTextView;
    protected EditLabelView editLabelView;
    protected View rootLayout;
    protected ShowTextStickerView showTextStickerView;

    public ISListLabelView(Context context) {
        super(context);
        // iniISView dereferences rootLayout immediately, so it relies on iniView having already
        // inflated the layout. Fields with no initializer keep whatever was assigned while the
        // superclass constructor ran.
        iniISView();
    }

    public ISListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniISView();
    }

    private void iniISView() {
        // The text button reuses the back button's click handler, which hides the list, restores
        // the sticker surface and releases the label view. Only then does it add an empty text,
        // and only if the back button is found.
        rootLayout.findViewById(R.id.btn_label_text).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                View root = rootLayout;
                if (root != null) {
                    View back = root.findViewById(R.id.button_back);
                    if (back != null) {
                        back.performClick();
                        if (instaTextView != null) {
                            instaTextView.addText("");
                        }
                    }
                }
            }
        });
        RelativeLayout relativeLayout = (RelativeLayout) rootLayout.findViewById(R.id.content_layout);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        // The LayoutParams object is changed in place to a fraction of the screen height. For
        // example, a 2300 px tall screen gives (int)(2300 / 2.3) = 1000 px.
        params.height = (int) (DisplayUtil.getScreenHeight(getContext()) / 2.3);

    }

    private ViewPager viewPager;
    private LabelPagerAdapter pagerAdapter;

    private View newYearButton;
    private View loveButton;
    private View labelButton;

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Images are loaded only on VISIBLE and released only on INVISIBLE. GONE does neither.
        if (pagerAdapter != null) {
            if (visibility == View.VISIBLE) {
                pagerAdapter.loadImage();
            } else if (visibility == View.INVISIBLE) {
                pagerAdapter.releaseImage();
            }
        }
        // Hiding the list also ends label editing in the InstaTextView. This is why editText
        // triggers it before opening the editor.
        if (instaTextView != null && visibility == View.INVISIBLE) {
            instaTextView.callFinishEditLabel();
        }
    }

    @Override
    public void iniView() {
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent and attached to this view at the end of iniView.
        rootLayout = inflater.inflate(R.layout.list_label_view, null);

        viewPager = (ViewPager) rootLayout.findViewById(R.id.label_view_pager);
        pagerAdapter = new LabelPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        // Keeps the tab buttons in step with swiping. Positions 0 to 2 select the new-year, love
        // and label buttons, and any other position leaves all three deselected.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                deselectButtons();
                switch (position) {
                    case 0:
                        newYearButton.setSelected(true);
                        break;
                    case 1:
                        loveButton.setSelected(true);
                        break;
                    case 2:
                        labelButton.setSelected(true);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        View backButton = rootLayout.findViewById(R.id.button_back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each step has its own try, so an exception from hiding or from the sticker
                // surface (for example, an unset showTextStickerView) does not stop the steps
                // after it.
                try {
                    setVisibility(INVISIBLE);
                } catch (Exception e) {
                    HashMap<String, String> map = new HashMap<>();
                    String key = "Text_SetVisible";
                    map.put(key, key);
                }
                try {
                    showTextStickerView.setSurfaceVisibility(View.VISIBLE);
                } catch (Exception e) {
                    HashMap<String, String> map = new HashMap<>();
                    String key = "showTextStickerSurfaceView";
                    map.put(key, key);
                }
                if (instaTextView != null) {
                    instaTextView.releaseLabelView();
                }
            }
        });

        // Each tab click deselects all tabs, selects itself and moves the pager. If the page
        // actually changes, onPageSelected repeats the same selection.
        newYearButton = rootLayout.findViewById(R.id.btn_label_new_year);
        newYearButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                deselectButtons();
                newYearButton.setSelected(true);
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
            }
        });

        loveButton = rootLayout.findViewById(R.id.btn_label_love);
        loveButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                deselectButtons();
                loveButton.setSelected(true);
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
            }
        });

        labelButton = rootLayout.findViewById(R.id.btn_label_label);
        labelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                deselectButtons();
                labelButton.setSelected(true);
                if (viewPager != null) {
                    viewPager.setCurrentItem(2);
                }
            }
        });

        //default: new year
        newYearButton.setSelected(true);

        this.addView(rootLayout);
    }

    /**
     * This needs iniView to have assigned all three buttons first.
     */
    private void deselectButtons() {
        newYearButton.setSelected(false);
        loveButton.setSelected(false);
        labelButton.setSelected(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Base handling still runs, but returning true stops touches from reaching views
        // underneath the list.
        super.onTouchEvent(event);
        // Consume every touch on the label list
        return true;
    }

    /**
     * These injected references are kept so the click handlers and editText can reach the text
     * view, editor and sticker surface. Each one may be null until it is set.
     */
    @Override
    public void setInstaTextView(InstaTextView instaTextView) {
        this.instaTextView = instaTextView;
    }

    @Override
    public void setEditLabelView(EditLabelView editLabelView) {
        this.editLabelView = editLabelView;
    }

    @Override
    public void editText(TextRenderer labelInfo) {
        // Nothing happens unless both an editor and a label are present.
        if (editLabelView != null && labelInfo != null) {
            // The surface and the list are hidden before the editor opens.
            // setVisibility(INVISIBLE) also releases the pager images and finishes the current
            // label edit.
            showTextStickerView.setSurfaceVisibility(INVISIBLE);
            setVisibility(INVISIBLE);
            editLabelView.editLabel(labelInfo);
        }
    }

    @Override
    public void setShowTextStickerView(ShowTextStickerView showTextStickerView) {
        this.showTextStickerView = showTextStickerView;
    }

    @Override
    public ShowTextStickerView getShowTextStickerView() {
        return showTextStickerView;
    }

    @Override
    public void showLabelList() {
        // Going through setVisibility makes showing the list reload the pager images.
        setVisibility(VISIBLE);
    }

    @Override
    public EditLabelView getEditLabelView() {
        return editLabelView;
    }

    @Override
    public InstaTextView getInstaTextView() {
        return instaTextView;
    }
}
