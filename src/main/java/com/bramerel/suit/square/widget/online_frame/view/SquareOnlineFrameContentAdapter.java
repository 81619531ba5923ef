/*
 * Shows online frame groups, one item per group, each holding a four-column grid of frame
 * thumbnails, and turns taps into selection, adjustment or download events for a listener. The
 * outer adapter binds one group per item and builds a fresh FrameItemContentAdapter on every bind.
 * The inner adapters share the outer fields curShowGroup, curSelGroup and curShowViewUniqId, plus
 * the listener. A tap first makes the shown group the selected one. setFrameClick then either
 * reports the frame, asks for the adjust panel, or downloads and unpacks the frame's zip on a
 * background executor before reporting it. setCurShowItem has to follow the group on screen,
 * because selection and refresh checks compare against it.
 */
package com.bramerel.suit.square.widget.online_frame.view;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;


import com.bramerel.suit.square.R;
import com.miribex.instaboxsnap.cutout.util.CutAppExecutor;
import com.bramerel.suit.square.util.FlurryPoint;
import com.bramerel.suit.square.util.NetWorkUtil;
import com.bramerel.suit.square.widget.WrapContentGridLayoutManager;
import com.bramerel.suit.square.widget.online_frame.SquareFrameFileDownLoadTask;
import com.bramerel.suit.square.widget.online_frame.SquareOnlineFrameManager;
import com.bramerel.suit.square.widget.online_frame.SquareOnlineGroupFrameRes;

import app.bitmap.FrameImageRes;

import display.DisplayUtil;

import java.io.File;
import java.util.List;
import java.util.Locale;



public class SquareOnlineFrameContentAdapter extends RecyclerView.Adapter {
    Context mContext;
    List<SquareOnlineGroupFrameRes> groupList;
    private OnFrameContentClickListener mOnFrameContentClickListener;
    private int screenWidth = 0;
    int itemW = 0;
    int itemH = 0;
    int margin;

    /**
     * Index of the group item currently on screen, kept up to date by the caller.
     */
    private int curShowGroup = 0;
    /**
     * Index of the group whose grid holds the current selection; -1 until a cell is tapped.
     */
    private int curSelGroup = -1;

    public SquareOnlineFrameContentAdapter(Context context, List<SquareOnlineGroupFrameRes> list) {
        this.mContext = context;
        this.groupList = list;
        this.screenWidth = DisplayUtil.getScreenWidth(context);
        margin = DisplayUtil.dp2px(mContext, 10);

        // Four square cells share the screen width minus both margins. For example, a 1080px
        // screen with 30px margins gives (1080 - 60) / 4 = 255px per cell.
        itemW = (screenWidth - 2 * margin) / 4;
        itemH = itemW;
    }

    @Override
    public int getItemCount() {
        return groupList != null ? groupList.size() : 0;
    }

    @Override
    public FrameContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.square_item_online_frame_content, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindViewHolder((FrameContentViewHolder) viewHolder, position);
    }

    public void onBindViewHolder(FrameContentViewHolder viewHolder, final int position) {
        // Any failure while binding, such as an out-of-range position, is swallowed and leaves the
        // holder as it was.
        try {
            viewHolder.setData(groupList.get(position));
        } catch (Exception e) {
        }
    }

    /**
     * "none" never equals a cell id, because cell ids always contain "_". Only the selected
     * group's item is refreshed, and only when it is on screen.
     */
    public void onNoneFrameSel() {
        curShowViewUniqId = "none";
        if (curShowGroup == curSelGroup) {
            notifyItemChanged(curShowGroup);
        }
    }


    /**
     * This updates the index without redrawing; setCurShowItemWithNotify also rebinds that item.
     */
    public void setCurShowItem(int curShowGroup) {
        this.curShowGroup = curShowGroup;
    }

    public void setCurShowItemWithNotify(int curShowGroup) {
        this.curShowGroup = curShowGroup;
        notifyItemChanged(curShowGroup);
    }


    /**
     * Holds one group: an inner grid plus loading and failure markers shown when the grid is
     * empty.
     */
    public class FrameContentViewHolder extends RecyclerView.ViewHolder {
        private View tag_loading, tag_loading_fail;
        private View try_request;
        RecyclerView content;

        public FrameContentViewHolder(View itemView) {
            super(itemView);
            content = (RecyclerView) itemView.findViewById(R.id.ry);
            content.setVisibility(View.VISIBLE);
            WrapContentGridLayoutManager layoutManager = new WrapContentGridLayoutManager(mContext, 4);
            content.setLayoutManager(layoutManager);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            // The grid takes the screen width minus both margins and a fixed 190dp height.
            lp.width = screenWidth - margin * 2;
            lp.height = DisplayUtil.dp2px(mContext, 190);
            tag_loading_fail = itemView.findViewById(R.id.tag_loading_fail);
            tag_loading_fail.setVisibility(View.GONE);
            tag_loading = itemView.findViewById(R.id.tag_loading);
            try_request = itemView.findViewById(R.id.try_request);
            try_request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Retry only acts when the network is available; otherwise the tap does
                        // nothing and the failure marker stays.
                        if (NetWorkUtil.isNetworkAvailable(mContext)) {
                            FlurryPoint.flurryFrameOnline("nointernet_tryagain");
                            tag_loading_fail.setVisibility(View.GONE);
                            tag_loading.setVisibility(View.VISIBLE);
                            if (mOnFrameContentClickListener != null) {
                                mOnFrameContentClickListener.onLoadFailClick();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });

        }

        /**
         * A new inner adapter is made on every bind, so its curSelPos starts again at -1. The
         * shared curShowViewUniqId is what keeps the highlight across rebinds. For an empty group,
         * getIsUseGson() decides the state: true shows the failure marker, false shows loading.
         */
        public void setData(SquareOnlineGroupFrameRes frame) {
            if (frame != null) {
                try {
                    FrameItemContentAdapter itemContentAdapter = new FrameItemContentAdapter(frame);
                    content.setAdapter(itemContentAdapter);
                    if (itemContentAdapter.getItemCount() > 0) {
                        tag_loading.setVisibility(View.GONE);
                        tag_loading_fail.setVisibility(View.GONE);
                    } else {
                        if (SquareOnlineFrameManager.getInstance(mContext).getIsUseGson()) {
                            tag_loading.setVisibility(View.GONE);
                            tag_loading_fail.setVisibility(View.VISIBLE);
                        } else {
                            tag_loading.setVisibility(View.VISIBLE);
                            tag_loading_fail.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception ignored) {

                }
            }
        }
    }

    /**
     * Id of the highlighted cell, shared by every group, as "<uniqid>_<position>". It is null
     * before any tap and "none" after the no-frame choice.
     */
    private String curShowViewUniqId;

    /**
     * Adapter for one group's cells; its count comes from the group's data_num.
     */
    public class FrameItemContentAdapter extends RecyclerView.Adapter {
        SquareOnlineGroupFrameRes frame;

        public FrameItemContentAdapter(SquareOnlineGroupFrameRes frame) {
            this.frame = frame;
        }

        /**
         * Position last chosen in this adapter instance, or -1.
         */
        private int curSelPos = -1;

        public int gerCurSelPos() {
            return curSelPos;
        }

        @Override
        public int getItemCount() {
            return frame != null ? frame.getData_num() : 0;
        }

        @Override
        public FrameItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FrameItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.square_item_frame_content_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            onBindViewHolder((FrameItemViewHolder) viewHolder, position);
        }

        public void onBindViewHolder(FrameItemViewHolder viewHolder, final int position) {
            viewHolder.setData(frame, position);
        }

        /**
         * Chooses what a tap means. If the resource exists, a first tap on a new cell reports
         * onItemCLick and selects it. A repeat tap on the same cell asks for onAdjustShow, but
         * only for non-local groups. If the resource is missing, the tap either reports failure
         * when offline or starts a download. For example, tapping cell 2 of group "abc" twice
         * gives onItemCLick first, then onAdjustShow.
         */
        public void setFrameClick(final int position) {
            try {
                if (frame == null) {
                    return;
                }
                if (curSelPos != -1) {
                    // Rebinds the previously chosen cell so its highlight clears.
                    notifyItemChanged(curSelPos);
                }
                // This must be read before the shared id is overwritten on the next line;
                // otherwise every tap would look like a repeat.
                boolean wasShown = (frame.getUniqid() + "_" + position).equals(curShowViewUniqId);
                curShowViewUniqId = frame.getUniqid() + "_" + position;
                if (frame.isResExist(mContext, position)) {
                    if (curSelPos != position && !wasShown) {
                        // frame exist
                        if (mOnFrameContentClickListener != null) {
                            mOnFrameContentClickListener.onItemCLick(frame, position);
                        }
                        curSelPos = position;
                        notifyItemChanged(position);
                    } else {
                        if (!frame.isLocalRes()) {
                            if (mOnFrameContentClickListener != null) {
                                mOnFrameContentClickListener.onAdjustShow();
                            }
                        }
                    }
                } else {
                    // res not exist
                    if (!NetWorkUtil.isNetworkAvailable(mContext)) {
                        // Offline: the shared id has already moved to this cell, but curSelPos
                        // stays unchanged and nothing is downloaded.
                        if (mOnFrameContentClickListener != null) {
                            mOnFrameContentClickListener.failDownloading();
                        }
                        return;
                    }
                    // The chosen position is stored before the download, because the completion
                    // callback reports whatever curSelPos holds when the task finishes.
                    curSelPos = position;
                    if (mOnFrameContentClickListener != null) {
                        mOnFrameContentClickListener.startDownloading();
                    }
                    downloadRes(mContext);
                }
            } catch (Exception e) {
            }
        }

        public void downloadRes(final Context context) {
            try {
                // The zip goes to <external files>/frame/<uniqid>.zip and is unpacked into
                // .../frame/<uniqid>. A null external files dir throws here, the exception is
                // caught below, no task runs and failDownloading is reported.
                String destPath = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "frame" + File.separator + frame.getUniqid() + ".zip";
                String desUrl = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "frame" + File.separator + frame.getUniqid();
                File dir = new File(context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "frame" + File.separator);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The task gets the group's zip URL, the local zip path and the directory to
                // unpack into.
                SquareFrameFileDownLoadTask task = new SquareFrameFileDownLoadTask(frame.getData_zip(), destPath, desUrl);
                task.setAsyncDownloadFileListener(new SquareFrameFileDownLoadTask.AsyncDownloadFileListener() {
                    @Override
                    public void onPostExecute(boolean result) {
                        if (result) {
                            // On success, every cell of this grid is rebound so download markers
                            // and highlights update. This happens only when the selected group is
                            // the one on screen.
                            if (getOuterAdapter().curSelGroup == curShowGroup) { // 直接刷新
                                FrameItemContentAdapter.this.notifyItemRangeChanged(0, getItemCount());
                            }
                            if (mOnFrameContentClickListener != null) {
                                mOnFrameContentClickListener.endDownloading();
                                mOnFrameContentClickListener.onItemCLick(frame, curSelPos);
                            }
                        } else {
                            // This reads the same listener field as the shorter name used
                            // elsewhere.
                            if (getOuterAdapter().mOnFrameContentClickListener != null) {
                                mOnFrameContentClickListener.endDownloading();
                            }
                        }
                    }

                    @Override
                    public void onProgressUpdate(int progress) {
                        if (mOnFrameContentClickListener != null) {
                            mOnFrameContentClickListener.downloadProgress(progress);
                        }

                    }

                    @Override
                    public void onImageDownLoadFaile() {
                        if (mOnFrameContentClickListener != null) {
                            mOnFrameContentClickListener.failDownloading();
                        }
                    }
                });

                // The download and unpacking run on the shared executor rather than on the
                // caller's thread.
                CutAppExecutor.getExecutor().execute(task);
            } catch (Exception e) {
                e.printStackTrace();
                if (mOnFrameContentClickListener != null) {
                    mOnFrameContentClickListener.failDownloading();
                }
            }
        }


        /**
         * One thumbnail cell. viewUniqID is its id, checked against the shared curShowViewUniqId.
         */
        public class FrameItemViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_frame, iv_tag_download, iv_tag_adjust;
            private String viewUniqID;

            public FrameItemViewHolder(View itemView) {
                super(itemView);
                iv_frame = (ImageView) itemView.findViewById(R.id.iv_frame);
                iv_tag_download = (ImageView) itemView.findViewById(R.id.iv_tag_download);
                iv_tag_adjust = (ImageView) itemView.findViewById(R.id.iv_tag_adjust);

                // Cells are sized square from the constructor's computed width whenever that width
                // is positive.
                if (itemW > 0) {
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(itemW, itemH));
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap in a group other than the selected one rebinds the old group so
                        // its highlight clears, then makes the shown group the selected one.
                        if (curSelGroup != curShowGroup) {
                            SquareOnlineFrameContentAdapter.this.notifyItemChanged(curSelGroup);
                            curSelGroup = curShowGroup;
                        }
                        // NO_POSITION appears while the cell is being removed or laid out, so the
                        // tap is ignored then.
                        int pos = getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            setFrameClick(pos);
                        }
                    }
                });
            }

            public void setData(SquareOnlineGroupFrameRes frameRes, int position) {
                try {
                    viewUniqID = frameRes.getUniqid() + "_" + position;
                    // Local frames load their icon from the group's FrameImageRes list and are
                    // highlighted as soon as their id matches. A position past the end of that
                    // list throws, and the catch below ends the bind.
                    if (SquareOnlineFrameManager.LOCALGROUPID.equals(frameRes.getUniqid())) {
                        List<FrameImageRes> localTestList = frameRes.getFrameBorderResList();
                        if (localTestList != null && localTestList.size() > 0) {
                            Glide.with(mContext).load(localTestList.get(position).getIconFileName())
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .transform(new RoundedCorners(DisplayUtil.dp2px(mContext, 4))))
                                    .into(iv_frame);
                        }
                        if (TextUtils.isEmpty(curShowViewUniqId) == false && curShowViewUniqId.equals(viewUniqID)) {
                            iv_tag_adjust.setImageResource(R.drawable.square_view_frame_local_select);
                        } else {
                            iv_tag_adjust.setImageResource(R.drawable.square_view_frame_bg);
                        }
                    } else {
                        // The thumbnail URL is the thumbs prefix plus the 1-based position padded
                        // to two digits. Position 0 gives "...01.png" and position 11 gives
                        // "...12.png".
                        String path = frameRes.getThumbs() + String.format(Locale.US, "%02d", position + 1) + ".png";
                        Glide.with(mContext).load(path)
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .transform(new RoundedCorners(DisplayUtil.dp2px(mContext, 4))))
                                    .into(iv_frame);
                        // An online cell is highlighted only once its id matches and its files
                        // exist, so a cell still downloading stays plain.
                        if (TextUtils.isEmpty(curShowViewUniqId) == false && curShowViewUniqId.equals(viewUniqID)
                                && frameRes.isResExist(mContext, position)) { // 下载完成做的处理。
                            iv_tag_adjust.setImageResource(R.drawable.square_view_frame_select);
                        } else {
                            iv_tag_adjust.setImageResource(R.drawable.square_view_frame_bg);
                        }
                    }

                    // The download marker shows whenever the frame's files are not yet on disk.
                    if (frameRes.isResExist(mContext, position)) {
                        iv_tag_download.setVisibility(View.GONE);
                    } else {
                        iv_tag_download.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        }

        /**
         * Gives the download callback access to the outer adapter's fields.
         */
        final SquareOnlineFrameContentAdapter getOuterAdapter() {
            return SquareOnlineFrameContentAdapter.this;
        }
    }


    public void setOnFrameContentClickListener(OnFrameContentClickListener onFrameContentClickListener) {
        this.mOnFrameContentClickListener = onFrameContentClickListener;
    }

    /**
     * Events the adapter sends up: retry after a failed load, adjust request, frame chosen, and
     * download start, progress, end and failure.
     */
    public interface OnFrameContentClickListener {
        void onLoadFailClick();

        void onAdjustShow();

        void onItemCLick(SquareOnlineGroupFrameRes res, final int position);

        void downloadProgress(int progress);

        void failDownloading();

        void startDownloading();

        void endDownloading();
    }


}
