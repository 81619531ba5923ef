/*
 * Shows a gift prompt as a view. It inflates a layout chosen by the caller into itself and turns
 * taps on two buttons, also named by the caller, into onGiftApply and onGiftClose calls on an
 * optional listener. setLayout must run before setupView, because setupView reads the layout and
 * button ids that setLayout stores.
 */
package com.miribex.ui.rewardad;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/*
    WatchAdGifDialog extends ConstraintLayout
 */
public class WatchAdGifDialog extends ConstraintLayout {
	Context mContext;
	View mThisView;
	ViewGroup mParent;

	int mLayoutResID;     /*   the id for dialog layout,  R.layout.xxx  */
	int  mApplayButton;	/*   the id the apply btn  */
	int  mCloseButtonId; 	/*   the id for the close button */

	Activity mActivity;

	public WatchAdGifDialog(Context context) {
		super(context);
		mContext = context;
	}

	/*    setup the dialog view   */
	public void setupView()
	{
		// The root is this view and attachToRoot is true, so inflate returns this view itself.
		// mThisView is therefore the same object, and the button lookups search its new children.
		mThisView = LayoutInflater.from(mContext).inflate(mLayoutResID, this,true);
		mThisView.findViewById(mApplayButton).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				doApply();
			}
		});
		mThisView.findViewById(mCloseButtonId).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				doColse();
			}
		});

	}

	/////////////////////////////////
	public void setLayout(int resID, int applay_btn, int close_btn)
	{
		mLayoutResID =  resID;
		mApplayButton = applay_btn;
		mCloseButtonId = close_btn;
	}

	/*   gift dialog callback  */
	public interface OnWatchAdGifDialogListener
	{
		public void  onGiftApply();
		public void  onGiftClose();
	}
	OnWatchAdGifDialogListener mListener;
	public void setOnWatchAdGifDialogListener(OnWatchAdGifDialogListener listener) {mListener = listener;}

	///////////////////////
	private void doApply()
	{
		// If no listener is set, taps on either button are ignored.
		if(mListener!=null)   mListener.onGiftApply();
	}
	private void doColse()
	{
		if(mListener!=null)   mListener.onGiftClose();
	}

}
