/*
 * Shows groups of frames as pages, and each page is a four-column grid of frame thumbnails run by
 * an inner adapter. Fields of the outer adapter are shared by every page: curShowGroup is the page
 * on display, set by the caller; curSelGroup is the page where a cell was last tapped;
 * curShowViewUniqId names the highlighted cell as "<uniqid>_<position>". A tap goes to
 * setFrameClick. It reports a downloaded frame to the listener, or opens adjustment on a repeat
 * tap, or downloads the group's zip and reports the frame once the task succeeds. Many methods
 * catch and drop their exceptions.
 */
package com.bramerel.suit.collage.widget.frame.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bramerel.suit.collage.R;
import com.miribex.instaboxsnap.cutout.util.CutAppExecutor;
import org.obvivex.systext.util.NetWorkUtil;
import com.bramerel.suit.collage.widget.frame.CollageFrameBorderRes;
import com.bramerel.suit.collage.widget.frame.CollageFramePoint;
import com.bramerel.suit.collage.widget.frame.CollageOnlineFrameManager;
import com.bramerel.suit.collage.widget.frame.CollageOnlineGroupFrameRes;
import com.bramerel.suit.collage.widget.frame.FrameFileDownLoadTask;
import com.bramerel.suit.collage.widget.frame.WrapContentGridLayoutManager;

import display.DisplayUtil;

import java.io.File;
import java.util.List;
import java.util.Locale;


import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class CollageOnlineFrameContentAdapter extends RecyclerView.Adapter<CollageOnlineFrameContentAdapter.FrameContentViewHolder> {
    /**
     * Held by reference, so changes the caller makes to this list show up after the next notify.
     */
    List<CollageOnlineGroupFrameRes> groupList;
    Context mContext;
    private OnFrameContentClickListener mOnFrameContentClickListener;
    private int screenWidth = 0;
    /**
     * Cells are square. Example: a 1080 px screen with a 30 px margin gives (1080 - 60) / 4 = 255
     * px per side.
     */
    int itemW = 0, itemH = 0, margin;

    /**
     * Sets the shown page without rebinding anything; the WithNotify variant below also rebinds
     * that page.
     */
    public void setCurShowItem(int curShowItem) {
        this.curShowGroup = curShowItem;
    }

    public void setCurShowItemWithNotify(int curShowItem) {
        this.curShowGroup = curShowItem;
        this.notifyItemChanged(curShowItem);
    }

    private int curShowGroup = 0;
    /**
     * Stays -1 until the first tap on any cell.
     */
    private int curSelGroup = -1;
    /**
     * Compared with each cell's viewUniqID when binding. onNoneFrameSel sets it to "none".
     */
    private String curShowViewUniqId;

    public CollageOnlineFrameContentAdapter(Context context, List<CollageOnlineGroupFrameRes> list) {
        mContext = context;
        groupList = list;
        this.screenWidth = DisplayUtil.screenWidth(mContext);
        margin = DisplayUtil.dp(mContext, 10);
        itemW = (screenWidth - margin * 2) / 4;
        itemH = itemW;
        // Read once here, so a later change in the manager is not picked up by this adapter.
        localAdjust = CollageOnlineFrameManager.getInstance(mContext).isLocalAdjust();
    }

    boolean localAdjust = false;

    public void setOnFrameContentClickListener(OnFrameContentClickListener onFrameContentClickListener) {
        mOnFrameContentClickListener = onFrameContentClickListener;
    }

    @Override
    public FrameContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.collage_item_online_frame_content, parent, false));
    }

    @Override
    public void onBindViewHolder(FrameContentViewHolder holder, int position) {
        // A failing bind is swallowed, and the holder keeps whatever it showed before.
        try {
            CollageOnlineGroupFrameRes frameRes = groupList.get(position);
            holder.setData(frameRes);
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return groupList != null ? groupList.size() : 0;
    }

    /**
     * Rebinds only when the shown page is the one that held the selection, which clears its
     * highlight.
     */
    public void onNoneFrameSel() {
        curShowViewUniqId = "none";
        if (curShowGroup == curSelGroup)
            notifyItemChanged(curShowGroup);
    }

    /**
     * One page: a grid of frames plus loading and load-failure overlays.
     */
    public class FrameContentViewHolder extends RecyclerView.ViewHolder {
        RecyclerView content;
        private View try_request;
        private View tag_loading;
        private View tag_loading_fail;

        public FrameContentViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.ry);
            content.setVisibility(View.VISIBLE);
            // Four columns per row. The page is fixed at 190dp tall and spans the screen minus
            // both margins.
            WrapContentGridLayoutManager wrapContentGridLayoutManager = new WrapContentGridLayoutManager(mContext, 4);
            content.setLayoutManager(wrapContentGridLayoutManager);
            ViewGroup.LayoutParams l = content.getLayoutParams();
            l.width = screenWidth - margin * 2;
            l.height = DisplayUtil.dp(mContext, 190);
            tag_loading_fail = itemView.findViewById(R.id.tag_loading_fail);
            tag_loading_fail.setVisibility(View.GONE);

            tag_loading = itemView.findViewById(R.id.tag_loading);
            try_request = itemView.findViewById(R.id.try_request);
            try_request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // With no network the tap does nothing. Otherwise it switches to the
                        // loading tag and asks the listener to reload.
                        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
                        } else {
                            CollageFramePoint.flurryFrameOnline("nointernet_tryagain");
                            tag_loading_fail.setVisibility(View.GONE);
                            tag_loading.setVisibility(View.VISIBLE);
                            if (null != mOnFrameContentClickListener) {
                                mOnFrameContentClickListener.onLoadFailClick();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });

        }

        public void setData(CollageOnlineGroupFrameRes collageOnlineGroupFrameRes) {
            try {
                if (collageOnlineGroupFrameRes != null) {
                    // A new inner adapter is made on every bind, so its curSelPos starts again at
                    // -1 whenever the page is rebound.
                    FrameItemContentAdapter frameItemContentAdapter = new FrameItemContentAdapter(collageOnlineGroupFrameRes);
                    content.setAdapter(frameItemContentAdapter);
                    if (frameItemContentAdapter.getItemCount() > 0) {
                        tag_loading.setVisibility(View.GONE);
                        tag_loading_fail.setVisibility(View.GONE);
                    } else {
                        boolean useGson = CollageOnlineFrameManager.getInstance(mContext).getIsUseGson();
                        if (!useGson) {
                            tag_loading.setVisibility(View.VISIBLE);
                            tag_loading_fail.setVisibility(View.GONE);
                        } else {
                            tag_loading.setVisibility(View.GONE);
                            tag_loading_fail.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Grid adapter for one group. curSelPos is the cell last chosen on this page, or -1 for none.
     */
    public class FrameItemContentAdapter extends RecyclerView.Adapter<FrameItemContentAdapter.FrameItemViewHolder> {
        CollageOnlineGroupFrameRes mFrameRes;
        private int curSelPos = -1;

        public FrameItemContentAdapter(CollageOnlineGroupFrameRes frameRes) {
            mFrameRes = frameRes;
        }

        public int gerCurSelPos() {
            return curSelPos;
        }

        @Override
        public FrameItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FrameItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.collage_item_frame_content_item, parent, false));
        }

        @Override
        public void onBindViewHolder(FrameItemViewHolder holder, int position) {
            holder.setData(mFrameRes, position);
        }

        @Override
        public int getItemCount() {
            if (mFrameRes != null) {
                // The count comes from getData_num, not from the size of any list, so the
                // thumbnail names and local list entries must cover that many positions.
                return mFrameRes.getData_num();
            }
            return 0;
        }

        public class FrameItemViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_frame;
            ImageView iv_tag_download;
            ImageView iv_tag_adjust;
            private String viewUniqID;

            public FrameItemViewHolder(View itemView) {
                super(itemView);
                iv_frame = itemView.findViewById(R.id.iv_frame);
                iv_tag_download = itemView.findViewById(R.id.iv_tag_download);
                iv_tag_adjust = itemView.findViewById(R.id.iv_tag_adjust);
                // Applied only when itemW was computed as positive.
                if (itemW > 0)
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(itemW, itemH));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When a tap moves the selection to another page, the old page is rebound
                        // so its highlight clears, and then this page is recorded as selected.
                        if (curSelGroup != curShowGroup) {
                            CollageOnlineFrameContentAdapter.this.notifyItemChanged(curSelGroup);
                            curSelGroup = curShowGroup;
                        }

                        int pos = getAdapterPosition();
                        // -1 means the holder has no adapter position yet, and the tap is ignored.
                        if (pos != -1) {
                            setFrameClick(pos);
                        }
                    }
                });
            }


            public void setData(CollageOnlineGroupFrameRes frameRes, int position) {
                try {
                    String thumbFile;
                    viewUniqID = frameRes.getUniqid() + "_" + position;
                    // The local group loads icons from its border list by position. An index past
                    // the list end throws into the catch below.
                    if (CollageOnlineFrameManager.LOCALGROUPID.equals(frameRes.getUniqid())) {
                        List<CollageFrameBorderRes> borderResList = frameRes.getFrameBorderResList();
                        if (borderResList != null && borderResList.size() > 0) {
                            Glide.with(mContext).load(borderResList.get(position).getIconFileName())
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).transform(new RoundedCorners(DisplayUtil.dp(mContext, 4)))).into(iv_frame);
                        }
                        // localAdjust picks which highlight drawable the current local cell gets.
                        if(localAdjust) {
                            if (!TextUtils.isEmpty(curShowViewUniqId) && curShowViewUniqId.equals(viewUniqID)) {
                                iv_tag_adjust.setImageResource(R.drawable.collage_view_frame_select);
                            } else {
                                iv_tag_adjust.setImageResource(R.drawable.collage_view_frame_bg);
                            }
                        }else{
                            if (!TextUtils.isEmpty(curShowViewUniqId) && curShowViewUniqId.equals(viewUniqID)) {
                                iv_tag_adjust.setImageResource(R.drawable.collage_view_frame_local_select);
                            } else {
                                iv_tag_adjust.setImageResource(R.drawable.collage_view_frame_bg);
                            }
                        }
                    } else {
                        // Thumbnail names use a two-digit, 1-based index: position 0 gives prefix
                        // + "01.png" and position 11 gives prefix + "12.png".
                        thumbFile = frameRes.getThumbs() + String.format(Locale.US, "%02d", position + 1) + ".png";
                        Glide.with(mContext).load(thumbFile)
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).transform(new RoundedCorners(DisplayUtil.dp(mContext, 4)))).into(iv_frame);
                        // Online cells are highlighted only when they match the current id and
                        // their files are already on disk.
                        if (!TextUtils.isEmpty(curShowViewUniqId) && curShowViewUniqId.equals(viewUniqID) && frameRes.isResExist(mContext, position)) {
                            iv_tag_adjust.setImageResource(R.drawable.collage_view_frame_select);
                        } else {
                            iv_tag_adjust.setImageResource(R.drawable.collage_view_frame_bg);
                        }
                    }

                    // The download tag shows on every cell whose resource is not on disk yet.
                    iv_tag_download.setVisibility(frameRes.isResExist(mContext, position) ? View.GONE : View.VISIBLE);
                } catch (Exception e) {

                }
            }
        }


        public void setFrameClick(int pos) {
            try {
                if (mFrameRes != null) {
                    // Rebinds the previously chosen cell so it can drop its highlight.
                    if (curSelPos != -1)
                        notifyItemChanged(curSelPos);
                    // Worked out before the next line overwrites the id; it tells a first tap from
                    // a repeat tap.
                    boolean wasShown = (mFrameRes.getUniqid() + "_" + pos).equals(curShowViewUniqId);
                    curShowViewUniqId = mFrameRes.getUniqid() + "_" + pos;
                    if (mFrameRes.isResExist(mContext, pos)) {
                        // First tap on a downloaded frame reports it and highlights it. A repeat
                        // tap on the same cell, or on the cell already shown, opens adjustment
                        // instead.
                        if (this.curSelPos != pos && !wasShown) {
                            if (null != mOnFrameContentClickListener) {
                                mOnFrameContentClickListener.onItemCLick(mFrameRes, pos);
                            }
                            this.curSelPos = pos;
                            notifyItemChanged(pos);
                        } else {
                            if (mFrameRes.isLocalRes()) {
                                // Local frames open adjustment only when localAdjust is on.
                                if (!localAdjust)
                                    return;
                            }
                            if (null != mOnFrameContentClickListener)
                                mOnFrameContentClickListener.onAdjustShow();
                        }
                    } else {
                        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
                            if (null != mOnFrameContentClickListener) {
                                mOnFrameContentClickListener.failDownloading();
                            }
                            return;
                        } else {
                            // Recorded before the download starts, because onPostExecute reports
                            // the frame at curSelPos.
                            this.curSelPos = pos;
                            if (null != mOnFrameContentClickListener)
                                mOnFrameContentClickListener.startDownloading();
                            downloadRes(mContext);
                        }
                    }

                }
            } catch (Exception e) {
            }

        }


        public void downloadRes(Context context) {
            try {
                String downLoadUrl = mFrameRes.getData_zip();
                // The zip goes to <external files>/frame/<uniqid>.zip and is extracted to
                // <external files>/frame/<uniqid>. getExternalFilesDir can return null, and the
                // catch below then prints the trace and reports failDownloading.
                String resRootDir = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "frame" + File.separator;
                // The zip goes to <external files>/frame/<uniqid>.zip and is extracted into the
                // folder of the same name beside it.
                String zipFile = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "frame" + File.separator + mFrameRes.getUniqid() + ".zip";
                String targeDir = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "frame" + File.separator + mFrameRes.getUniqid();
                File resRootDirF = new File(resRootDir);
                // Creates the parent frame folder first so the task has somewhere to write the
                // zip.
                if (!resRootDirF.exists()) {
                    resRootDirF.mkdirs();
                }
                FrameFileDownLoadTask frameFileDownLoadTask = new FrameFileDownLoadTask(downLoadUrl, zipFile, targeDir);
                frameFileDownLoadTask.setAsyncDownloadFileListener(new FrameFileDownLoadTask.AsyncDownloadFileListener() {
                    @Override
                    public void onImageDownLoadFaile() {
                        if (null != mOnFrameContentClickListener)
                            mOnFrameContentClickListener.failDownloading();
                    }

                    @Override
                    public void onPostExecute(boolean result) {
                        if (result) {
                            // Rebinds every cell only when the shown page holds the selection, so
                            // the download tags update.
                            if (curSelGroup == curShowGroup) {
                                notifyItemRangeChanged(0, getItemCount());
                            }

                            if (null != mOnFrameContentClickListener) {
                                mOnFrameContentClickListener.endDownloading();
                                // endDownloading comes first, then the listener gets the frame at
                                // curSelPos.
                                mOnFrameContentClickListener.onItemCLick(mFrameRes, curSelPos);
                            }

                        } else {
                            if (null != mOnFrameContentClickListener)
                                mOnFrameContentClickListener.endDownloading();
                        }
                    }

                    @Override
                    public void onProgressUpdate(int progress) {
                        if (null != mOnFrameContentClickListener) {
                            mOnFrameContentClickListener.downloadProgress(progress);
                        }
                    }
                });
                // The task runs on CutAppExecutor, and its listener methods forward straight to
                // mOnFrameContentClickListener.
                CutAppExecutor.getExecutor().execute(frameFileDownLoadTask);
            } catch (Exception e) {
                e.printStackTrace();
                if (null != mOnFrameContentClickListener)
                    mOnFrameContentClickListener.failDownloading();
            }

        }

    }


    /**
     * Callbacks the owner implements. The download callbacks wrap each attempt: startDownloading,
     * then progress updates, then endDownloading or failDownloading.
     */
    public interface OnFrameContentClickListener {
        void onItemCLick(CollageOnlineGroupFrameRes onlineGroupFrameRes, int itemPos);

        void onAdjustShow();

        void startDownloading();

        void endDownloading();

        void failDownloading();

        void onLoadFailClick();

        void downloadProgress(int progress);
    }

}
