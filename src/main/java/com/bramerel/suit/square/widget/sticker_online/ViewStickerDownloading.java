/*
 * Shows a sticker download panel with a rounded progress bar and status text, an ad container, a
 * close button and an apply button. The constructor inflates the layout into this view and then
 * checks connectivity once, so callers read getIsNetWorkNormal after construction to decide
 * whether to download. Progress completion and the close button both report onDownloadingClose to
 * the single listener, and apply reports onApplyClick. setProgress and setTextString switch the
 * bottom area between the spinner and the apply button.
 */
package com.bramerel.suit.square.widget.sticker_online;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bramerel.suit.square.R;
import com.bramerel.suit.square.widget.sticker_online.online.SquareRoundedRectProgressBar;

public class ViewStickerDownloading extends LinearLayout {
    private Context mContext;
    private SquareRoundedRectProgressBar progress;
    private FrameLayout adLayout;

    private TextView doanload_status;
    private ProgressBar progress_bar;
    private TextView apply;

    /**
     * Starts true and is only cleared by initData and never set back, so it reflects the network
     * state at construction time.
     */
    private boolean isNetWorkNormal=true;


    /**
     * Null until setOnApplyClicked is called, which can only happen after the constructor, so
     * every callback checks it first.
     */
    private onApplyClicked mListener=null;
    public ViewStickerDownloading(Context context) {
        super(context);
        this.mContext=context;
        // initView must run first because it looks up the views; initData needs only the context.
        initView();
        initData();
    }

    public boolean getIsNetWorkNormal(){
        return isNetWorkNormal;
    }

    public void initData(){
        if(!isNetworkAvailable(mContext)){
            Toast.makeText(mContext,"please open the network!",Toast.LENGTH_SHORT).show();
            isNetWorkNormal=false;
        }
    }

    public void initView(){
        // attachToRoot is true, so the layout's children become children of this LinearLayout and
        // the findViewById calls below search them.
        LayoutInflater.from(mContext).inflate(R.layout.square_view_sticker_download_dialog,this,true);
        adLayout=(FrameLayout)findViewById(R.id.adnativeLayout);

        doanload_status=(TextView)findViewById(R.id.download_status);
        doanload_status.setText("DownLoading");
        progress=(SquareRoundedRectProgressBar)findViewById(R.id.download_progress);
        progress.setonProgressListner(new SquareRoundedRectProgressBar.onProgressListner() {
            @Override
            public void onProgressConplete() {
                // Completion reuses the close callback, so the listener cannot tell a finished
                // download from a user close.
                doanload_status.setText("Download Completed!");
                if(mListener!=null){
                    mListener.onDownloadingClose();
                }
            }
        });


        findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onDownloadingClose();
                }
            }
        });

        progress_bar=(ProgressBar)findViewById(R.id.progress_bar);
        apply=(TextView)findViewById(R.id.apply);
        apply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onApplyClick();
                }
            }
        });

    }
    public boolean isNetworkAvailable(Context context)
    {
        if (context != null)
        {
            // Only Wi-Fi and mobile connections count; any other network type reports false, as
            // does a null context.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            return (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) || (mobileNetworkInfo != null && mobileNetworkInfo.isConnected());
        }
        return false;
    }
    public void setOnApplyClicked(onApplyClicked listener){
        mListener=listener;
    }

    /**
     * Each progress update shows the spinner and hides apply, so an apply button shown earlier by
     * setTextString is hidden again.
     */
    public void setProgress(int progresss){
        progress.setProgress(progresss);
        progress_bar.setVisibility(VISIBLE);
        apply.setVisibility(GONE);
    }

    public void setTextString(String text){
        progress_bar.setVisibility(GONE);
        apply.setVisibility(VISIBLE);
    }

    public void showData(){
       adLayout.removeAllViews();
    }


    public void startProgress(){
        progress.startProgress();
    }


    public interface onApplyClicked{
        void onApplyClick();
        void onDownloadingClose();
    }
}
