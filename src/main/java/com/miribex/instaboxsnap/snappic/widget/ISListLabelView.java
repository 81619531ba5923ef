/*
 * A full-screen panel that pages through three label groups and links them to the text-editing
 * views. iniView inflates the layout and sets up a ViewPager with a LabelPagerAdapter and three
 * tab buttons. It keeps the selected button in step with the page, whether the user swipes or
 * taps. Visibility drives memory use: showing the panel loads the adapter's images, and making it
 * INVISIBLE releases them. The back button and editText both hide the panel and pass control to
 * peers given through the setters; where a peer is null, the step that needs it is skipped.
 */
package com.miribex.instaboxsnap.snappic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.miribex.styleinstaboxsnap.R;

import java.util.HashMap;

import org.obvivex.instatextview.labelview.EditLabelView;
import org.obvivex.instatextview.labelview.ListLabelView;
import org.obvivex.instatextview.labelview.adapter.LabelPagerAdapter;
import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.instatextview.textview.ShowTextStickerView;

import app.textview.TextRenderer;

public class ISListLabelView extends ListLabelView {
	/**
	 * The peers in these three fields are set from outside through the overridden setters; this
	 * panel only stores them and calls into them on back and on edit.
	 */
	protected InstaTextView instaTextView;
	protected ShowTextStickerView showTextStickerView;
	protected EditLabelView editLabelView;
	
	/**
	 * Holds the inflated panel content. iniView creates it with no parent and attaches it to this
	 * view with addView at the end.
	 */
	protected View rootLayout;
	
	public ISListLabelView(Context context) {
		super(context);
		iniISView();
	}
	
	/**
	 * Runs after the superclass constructor in both constructors and does nothing, so view setup
	 * is left to iniView.
	 */
	private void iniISView() {
	}
	
	@Override
	public EditLabelView getEditLabelView() {
		return editLabelView;
	}

	@Override
	public void setEditLabelView(EditLabelView editLabelView) {
		this.editLabelView = editLabelView;
	}

	@Override
	public InstaTextView getInstaTextView() {
		return instaTextView;
	}

	@Override
	public void setInstaTextView(InstaTextView instaTextView) {
		this.instaTextView = instaTextView;
	}

	@Override
	public ShowTextStickerView getShowTextStickerView() {
		return showTextStickerView;
	}

	@Override
	public void setShowTextStickerView(ShowTextStickerView showTextStickerView) {
		this.showTextStickerView = showTextStickerView;
	}

	private ViewPager viewPager;
	
	/**
	 * The listeners call this to deselect all three tab buttons before selecting one again;
	 * iniView must have found the buttons first.
	 */
	public static void clearButtonSelection(ISListLabelView listLabelView){
		listLabelView.invisibleButton();
	}
	
	private void invisibleButton(){
		newYearButton.setSelected(false);
		loveButton.setSelected(false);
		labelButton.setSelected(false);
	}
		
	/**
	 * These are the tab buttons for pages 0, 1 and 2, in that order. iniView assigns them from the
	 * ids noted beside them.
	 */
	private View newYearButton;//	R.id.btn_label_new_year
	private View loveButton;//	R.id.btn_label_love
	private View labelButton;//	R.id.btn_label_label
	
	/**
	 * These static accessors let the anonymous listeners reach private tab views and the pager;
	 * each returns null until iniView has run.
	 */
	public static View getNewYearButton(ISListLabelView listLabelView){
		return listLabelView.newYearButton;
	}
	
	public static View getLoveButton(ISListLabelView listLabelView){
		return listLabelView.loveButton;
	}
	
	public static View getLabelButton(ISListLabelView listLabelView){
		return listLabelView.labelButton;
	}
	
	public static ViewPager getViewPager(ISListLabelView listLabelView) {
		return listLabelView.viewPager;
	}
	
	/**
	 * Stays null until iniView runs; setVisibility checks it so that image loading and release are
	 * skipped before setup.
	 */
	private LabelPagerAdapter pagerAdapter;
	/**
	 * Order matters here: the pager is made before the buttons that switch it. Page 0's button is
	 * marked selected to match the pager's starting page before the root is attached.
	 */
	@Override
	public void iniView() {
		
		// Because the root is inflated with a null parent, it gets its parent only through addView
		// at the end.
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootLayout = inflater.inflate(R.layout.text_list_label_view, null);
		
		viewPager = (ViewPager) rootLayout.findViewById(R.id.label_view_pager);
		
		// setVisibility below calls this adapter's loadImage and releaseImage.
		pagerAdapter = new LabelPagerAdapter(this);
	    viewPager.setAdapter(pagerAdapter);
	    // Keeps the tab buttons in step with swipes; only page selection is handled, and the
	    // scroll callbacks stay empty.
	    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
			
			@Override
			public void onPageSelected(int position) {
				// Deselects all buttons, then selects the one for the new page; a position outside
				// 0 to 2 leaves every button deselected.
				clearButtonSelection(ISListLabelView.this);
				switch(position){
				case 0:
					getNewYearButton(ISListLabelView.this).setSelected(true);
					break;
				case 1:
					getLoveButton(ISListLabelView.this).setSelected(true);
					break;
				case 2:
					getLabelButton(ISListLabelView.this).setSelected(true);
					break;
				default:
					break;
				}
			}
	   });
		
		// The back button closes the panel and returns to the sticker surface.
		rootLayout.findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hiding with INVISIBLE goes through the override below, so the pager's images are
				// released too.
				try {
					ISListLabelView.this.setVisibility(View.INVISIBLE);
				} catch(Exception e) {}
				
				// Any exception here, such as a null showTextStickerView, is caught, and closing
				// goes on with the text view.
				try {
					
					ISListLabelView.this.showTextStickerView.setSurfaceVisibility(View.VISIBLE);
				}catch (Exception e) {
					HashMap<String,String> map = new HashMap<String, String>();
					map.put("showTextStickerSurfaceView", "showTextStickerSurfaceView");
				}
				
				// Releases the label panel from the text view and tells it editing has finished;
				// skipped when no text view was set.
				if(ISListLabelView.this.instaTextView != null) {
					ISListLabelView.this.instaTextView.releaseLabelView();
					ISListLabelView.this.instaTextView.callFinishEditLabel();
				}
			}
		});
		
	    newYearButton = rootLayout.findViewById(R.id.btn_label_new_year);
		// Each tab click selects its button and moves the pager to its page. When the page
		// changes, setCurrentItem fires onPageSelected, which repeats the same selection, so both
		// paths end in the same state.
		newYearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearButtonSelection(ISListLabelView.this);
				getNewYearButton(ISListLabelView.this).setSelected(true);
				if(getViewPager(ISListLabelView.this)!=null)
					getViewPager(ISListLabelView.this).setCurrentItem(0);
			}
	    });
	    loveButton = rootLayout.findViewById(R.id.btn_label_love);
	    loveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearButtonSelection(ISListLabelView.this);
				getLoveButton(ISListLabelView.this).setSelected(true);
				
				if(getViewPager(ISListLabelView.this)!=null)
					getViewPager(ISListLabelView.this).setCurrentItem(1);
			}
	    });
	    labelButton = rootLayout.findViewById(R.id.btn_label_label);
	    labelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearButtonSelection(ISListLabelView.this);
				getLabelButton(ISListLabelView.this).setSelected(true);
				
				if(getViewPager(ISListLabelView.this)!=null)
					getViewPager(ISListLabelView.this).setCurrentItem(2);
			}
	    });
	    
	    // Page 0 is shown first, so its button starts selected.
	    newYearButton.setSelected(true);
		
		addView(rootLayout);
	}

	/**
	 * Opens the edit view for existing text: the list is hidden first, which releases its images,
	 * then the renderer is passed on. Nothing happens when either the edit view or the renderer is
	 * null.
	 */
	@Override
	public void editText(TextRenderer textRender) {
		if (editLabelView != null && textRender != null) {
			setVisibility(View.INVISIBLE);
			editLabelView.editText(textRender);
		}
	}

	/**
	 * Ties image memory to visibility: VISIBLE loads the pager images, INVISIBLE releases them,
	 * and GONE does neither. Before iniView has made the adapter, only the base visibility
	 * changes.
	 */
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if(pagerAdapter == null) {
			return;
		}
		if (visibility == View.VISIBLE) {
			pagerAdapter.loadImage();
		} else if (visibility == View.INVISIBLE) {
			pagerAdapter.releaseImage();
		}
	}

	/**
	 * Always reports the touch as handled, so touches on the panel do not reach views beneath it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		return true;
	}
	
	/**
	 * Showing the list goes through setVisibility, which reloads the pager's images.
	 */
	@Override
	public void showLabelList() {
		setVisibility(View.VISIBLE);
		
	}
    /**
     * Does the same setup as the one-argument constructor, for inflation from XML.
     */
    public ISListLabelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		iniISView();
    }
}
