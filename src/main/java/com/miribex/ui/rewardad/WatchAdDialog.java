package com.miribex.ui.rewardad;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miribex.levelad.rewardad.RewardAdManager;

/*
    WatchAdDialog extends ConstraintLayout
 */
public class WatchAdDialog  extends ConstraintLayout {
	Context mContext;
	View mThisView;
	ViewGroup mParent;

	int mLayoutResID;     /*   the id for dialog layout,  R.layout.xxx  */
	int mWatchButton;	/*   the id for start to watch ad button */

	RewardAdManager mRewardAdManager;   /* the ad manager */
	long mOverTime;			/* show ad's overtime when we show a ad do load */
	Activity mActivity;     /*   use for show ad   */

	public WatchAdDialog(Context context) {
		super(context);
		mContext = context;
	}

	/*    setup the dialog view   */
	public void setupView()
	{
		/*  do what you had   eg, setup the content   */
	}

	/**
	 * Empty hooks: showLoadingAd runs when the manager asks for a reload, and hideLoadingAd runs
	 * on show success or failure.
	 */
	public void showLoadingAd()
	{
		/*   show a Loading  */
	}
	public void hideLoadingAd()
	{
		/*   close the Loading  */
	}
	/////////////////////////////////
	public void setLayout(int resID, int watch_ad_btn, int close_btn)
	{
		mLayoutResID =  resID;
		mWatchButton = watch_ad_btn;

		// Attaching to this view makes inflate return this dialog itself, so the watch button id
		// must belong to the inflated layout. The close_btn argument is not stored.
		mThisView = LayoutInflater.from(mContext).inflate(mLayoutResID, this,true);
		mThisView.findViewById(mWatchButton).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				doWatchAd();
			}
		});
	}

	public View getThisView()
	{
		return mThisView;
	}

	/*   ad show callback  */
	public interface OnWatchAdDialogListener
	{
		public void  onShowEarn();
		public void  onShowAdTimeOut();
		public void  onShowAdSucc();
		public void  onShowAdFail();
		void onAdClose();
	}
	OnWatchAdDialogListener mListener;
	public void setOnWatchAdDialogListener(OnWatchAdDialogListener listener) {mListener = listener;}

	public void setRewardAdManager(RewardAdManager adManager, long overtime)
	{
		mRewardAdManager = adManager;
		mOverTime     = overtime;
	}

	public void setShowAdActivity(Activity fatherActivity)
	{
		mActivity = fatherActivity;
	}
	///////////////////////
	private void doWatchAd()
	{
		// setRewardAdManager must be called before the watch button is tapped. setShowAdActivity
		// supplies the activity the ad is shown from. mOverTime is passed through unchanged.
		mRewardAdManager.showAd(mActivity, mOverTime, new RewardAdManager.OnRewardAdManagerShowAdListener() {
			@Override
			public void showSucc() {
				hideLoadingAd();
				if(mListener!=null) mListener.onShowAdSucc();
			}

			@Override
			public void showFail(int errType) {
				hideLoadingAd();
				if(mListener!=null) mListener.onShowAdFail();
			}

			@Override
			public void reloadAd() {
				showLoadingAd();
			}

			@Override
			public void onAdColse() {
				// A new ad load starts before the listener is told of the close. This load passes
				// no listener.
				mRewardAdManager.load(mActivity,null);
				if(mListener!=null) mListener.onAdClose();

			}

			@Override
			public void onAdClick() {

			}

			@Override
			public void onAdTimeOut() {
				if(mListener!=null) mListener.onShowAdTimeOut();
			}

			@Override
			public void onAdEarn() {
				if(mListener!=null) mListener.onShowEarn();
			}
		});
	}

}
