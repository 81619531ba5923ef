/*
 * Shows paint brushes as square icons, downloads a brush's resource archive on its first tap, and
 * selects the brush once its files are present. A tap goes through onIconClicked: if the resource
 * exists, the row is selected at once; otherwise, after a network check, downloadStart records the
 * pen in mDownloadingPens and starts a DoodleResDownLoadTask on a shared executor. The task's
 * callbacks update that map, the holder's progress overlay and the optional OnDownloadListener. On
 * success they mark the pen as cached and reselect it if it is still the last tapped row. With
 * showReload set, an extra trailing row lets the user ask DoodleDataManager to reload online data.
 */
package com.miribex.doodle.view.bottomview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.doodle.R;
import com.miribex.doodle.data.DoodleDataManager;
import com.miribex.doodle.data.PaintItemRes;
import com.miribex.instaboxsnap.cutout.util.CutAppExecutor;
import com.miribex.doodle.data.download.multi.DoodleResDownLoadTask;
import com.miribex.doodle.doodleitem.color.DoodleColor;
import com.miribex.doodle.util.FileUtils;
import org.obvivex.systext.util.NetWorkUtil;
import com.miribex.doodle.util.ToastUtil;
import org.obvivex.systext.view.RoundedImageView;
import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;

import display.DisplayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.obvivex.sysresource.resource.WBRes;

public class PaintsIconSelectableAdapter extends BaseSelectableAdapter<PaintItemRes> {
    private static final int  VIEW_TYPE_PAINT_ITEM = 0;
    private static final int VIEW_TYPE_NO_NET = 1;

    /**
     * Row of the most recent tap; a finished download selects its row only if it still equals
     * this, so a later tap elsewhere wins.
     */
    private int mLastSelectedPos = -1;
    /**
     * When true and the list is not empty, getItemCount adds one trailing reload row.
     */
    private boolean mShowReload;

    /**
     * SubPens whose download is running, with their latest progress.
     */
    private final Map<PaintItemRes.SubPen, Integer> mDownloadingPens = new HashMap<>();

    private OnDownloadListener mOnDownloadListener;

    public PaintsIconSelectableAdapter(List<PaintItemRes> data, boolean showReload) {
        super(new ArrayList<>(data));
        mShowReload = showReload;
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, PaintItemRes data) {
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // Reset first because holders are recycled: a holder that showed a downloading pen
            // must not keep its overlay or its mBoundPen for a row without one.
            imageViewHolder.mBoundPen = null;
            imageViewHolder.downLoadingView.setVisibility(View.GONE);
            if (data != null && data.getPenList() != null && data.getPenList().size() > 0) {
                // Only the first SubPen of an item is shown, checked and downloaded.
                final PaintItemRes.SubPen subPen = data.getPenList().get(0);
                if (imageViewHolder.itemView != null && imageViewHolder.itemView.getContext() != null && subPen != null) {
                    imageViewHolder.mBoundPen = subPen;
                    // Null means no download is running for this pen; otherwise the last stored
                    // progress is restored, so a row scrolled back into view at 40 shows the bar
                    // at 40.
                    Integer progress = mDownloadingPens.get(subPen);
                    if (progress != null) {
                        imageViewHolder.progressBar.setProgress(progress);
                        imageViewHolder.downLoadingView.setVisibility(View.VISIBLE);
                    }
                    Glide.with(imageViewHolder.itemView.getContext()).load(subPen.getIcon())
                            .placeholder(R.drawable.doodle_iv_paint_item_default_bg)
                            .into(imageViewHolder.icon);

                    // The download mark stays visible while the pen's resource is not present on
                    // the device.
                    if (subPen.isSubPenResExist(imageViewHolder.itemView.getContext())) {
                        imageViewHolder.downloadMark.setVisibility(View.GONE);
                    } else {
                        imageViewHolder.downloadMark.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void freshSelectStateFor(View v, boolean isSelected) {
        ImageView imageView = v.findViewById(R.id.iv_paint_select_flag);
        if (isSelected) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // With 8 items and showReload, this gives 9 rows, and index 8 is the reload row; an empty
        // list gives 0, so the reload row never shows on its own.
        if (null != mData && mData.size() > 0) {
            return mShowReload ? mData.size() + 1 : mData.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (null != mData && mData.size() >= 0) {
            // Positions at or beyond the list size use the reload layout.
            return position < mData.size() ? VIEW_TYPE_PAINT_ITEM : VIEW_TYPE_NO_NET;
        }
        return VIEW_TYPE_NO_NET;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (viewType == VIEW_TYPE_PAINT_ITEM) {
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.doodle_recycler_view_paint_icon_item, parent, false));
        } else {
            return new NoNetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.doodle_recycler_view_no_net_item, parent, false));
        }
    }

    public class NoNetViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView icon_try_again;
        AVLoadingIndicatorView icon_loading;
        RoundedImageView flag;
        public NoNetViewHolder(View itemView) {
            super(itemView);
            icon_try_again = itemView.findViewById(R.id.iv_try_again);
            icon_loading = itemView.findViewById(R.id.iv_loading);
            flag = itemView.findViewById(R.id.iv_paint_select_flag);
            try {
                // The width is a quarter of the screen width less 40 px; on a 1080 px screen that
                // is (1080 - 40) / 4 = 260. Any exception is printed and the inflated size is
                // kept.
                itemView.getLayoutParams().width = (DisplayUtil.getScreenWidth(icon_try_again.getContext()) - 40) / 4;
            } catch (Exception e) {
                e.printStackTrace();
            }
            icon_try_again.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      // Swaps the retry icon for the loading spinner
                                                      // before asking for the reload.
                                                      icon_try_again.setVisibility(View.GONE);
                                                      icon_loading.setVisibility(View.VISIBLE);
                                                      if (v != null && v.getContext() != null) {
                                                          DoodleDataManager.getInstance(v.getContext()).reloadOnlineData();
                                                      }
                                                  }
                                              }
            );
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView icon;
        RoundedImageView slectedFlag;
        View downLoadingView;
        ProgressBar progressBar;
        ImageView downloadMark;
        PaintItemRes.SubPen mBoundPen;

        public ImageViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_paint_item);
            slectedFlag = itemView.findViewById(R.id.iv_paint_select_flag);
            downLoadingView = itemView.findViewById(R.id.downloading_view);
            progressBar = itemView.findViewById(R.id.download_progress);
            downloadMark = itemView.findViewById(R.id.ic_download_mark);
            try {
                // Equal height and width make square tiles, four across, matching the reload row's
                // width.
                itemView.getLayoutParams().height = (DisplayUtil.getScreenWidth(icon.getContext()) - 40) / 4;
                itemView.getLayoutParams().width = (DisplayUtil.getScreenWidth(icon.getContext()) - 40) / 4;
            } catch (Exception e) {
                e.printStackTrace();
            }
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onIconClicked(view);
                }
            });
        }

        /**
         * 当按钮被点击的时候,如果资源不存在则先去服务器下载资源,下载成功后再修改选中状态
         */

        private void onIconClicked(View view) {

            // Stored before the checks, so even an ignored tap (for example at -1) stops a pending
            // download from selecting its row later.
            mLastSelectedPos = getLayoutPosition();

            // Guards against NO_POSITION and against rows removed since layout.
            if (mLastSelectedPos < 0 || mLastSelectedPos >= mData.size()) return;
            if (mData.get(mLastSelectedPos).getPenList() == null
                    || mData.get(mLastSelectedPos).getPenList().isEmpty()) return;

            if (mData.get(mLastSelectedPos).getPenList().get(0) == null
                    || view.getContext() == null) {
                return;
            }
            final PaintItemRes.SubPen subPen = mData.get(mLastSelectedPos).getPenList().get(0);

            if (subPen.isSubPenResExist(view.getContext())) {
                setSelectedPosition(mLastSelectedPos);
            } else {
                // A second tap on a pen that is already downloading does nothing, so at most one
                // task runs per pen.
                if (mDownloadingPens.containsKey(subPen)) {
                    return;
                }
                //先检查是否有网络
                if (!NetWorkUtil.isNetworkAvailable(view.getContext())) {
                    ToastUtil.showToast(view.getContext(), "Network error: please check your connection and try again.");
                    if(mOnDownloadListener!=null){
                        mOnDownloadListener.onDownLoadFail();
                    }
                    return;
                }
                // The tap-time position travels with the task and is not updated if rows move
                // during the download.
                downloadStart(view.getContext(), subPen, mLastSelectedPos);

            }
        }


        public void downloadStart(Context context, PaintItemRes.SubPen subPen, int clickedPos) {
            // Progress 0 is registered before the task starts, so a rebind during the download
            // shows the overlay and repeat taps are blocked.
            mDownloadingPens.put(subPen, 0);
            progressBar.setProgress(0);
            downLoadingView.setVisibility(View.VISIBLE);
            if(mOnDownloadListener!=null){
                mOnDownloadListener.onDownloadStart();
            }
            // The task's callbacks call back into this holder, which may by then show another row;
            // hence the mBoundPen checks in the handlers.
            downloadRes(context, subPen, clickedPos);
        }

        public void downloadSucess(Context context, PaintItemRes.SubPen subPen, int clickedPos) {

            if(mOnDownloadListener!=null){
                mOnDownloadListener.onDownloadSucess();
            }
            // 下载成功，设置资源结果变更为下载过的资源
            subPen.setResType(WBRes.LocationType.CACHE);

            if (subPen.getColorType() == DoodleColor.Type.BITMAP) {
                subPen.setBitmapPath(FileUtils.getSubPenResPath(context, subPen));
            } else if (subPen.getColorType() == DoodleColor.Type.BITMAPS) {
                subPen.setBitmapsPath(FileUtils.getSubPenResPath(context, subPen));
            }

            // The overlay is cleared here only if this holder still shows the finished pen;
            // otherwise the rebind below fixes the row wherever it now is.
            if (mBoundPen == subPen) {
                progressBar.setProgress(100);
                downLoadingView.setVisibility(View.GONE);
            }
            //刷新一下正在下载的view
            notifyItemChanged(clickedPos);
            // Tap row 2, then tap row 5 whose brush is already present: row 2's download finishes
            // without taking the selection away from row 5.
            if (clickedPos == mLastSelectedPos) {
                setSelectedPosition(mLastSelectedPos);
            }
        }

        public void downLoadFail(Context context) {

            if(mOnDownloadListener!=null){
                mOnDownloadListener.onDownLoadFail();
            }
            // The overlay is hidden unless this recycled holder now shows a different pen whose
            // download is still running.
            if (mBoundPen == null || !mDownloadingPens.containsKey(mBoundPen)) {
                downLoadingView.setVisibility(View.GONE);
            }
            ToastUtil.showToast(context, "Download failed. Please check your network connection and try again.");
        }

        public void downloadProgress(int progress) {

            // The bar is set from the map entry for the pen this holder shows now, not from the
            // argument, so a recycled holder shows its own pen's progress.
            if (mBoundPen != null && mDownloadingPens.containsKey(mBoundPen)) {
                progressBar.setProgress(mDownloadingPens.get(mBoundPen));
            }
            if(mOnDownloadListener!=null){
                mOnDownloadListener.onDownloadProgress(progress);
            }
        }

        public void downloadRes(final Context context, final PaintItemRes.SubPen subPen, final int posClicked) {
            try {

                // The archive is written to the unzip path plus ".zip"; for example, a path ending
                // in /pen gives /pen.zip, while /pen is passed as the unzip target.
                String path = FileUtils.getSubPenResPath(context, subPen);
                String outPath = path + ".zip";

                String unZipPath = FileUtils.getSubPenResPath(context, subPen);
                File file = new File(FileUtils.getSubPenParentPath(context, subPen));
                // The parent folder is created so the archive can be written there; the result of
                // mkdirs is not checked.
                if (!file.exists()) {
                    file.mkdirs();
                }

                DoodleResDownLoadTask doodleResDownLoadTask = new DoodleResDownLoadTask(subPen.getData_zip(), outPath, unZipPath);


                doodleResDownLoadTask.setAsyncDownloadFileListener(new DoodleResDownLoadTask.AsyncDownloadFileListener() {

                    @Override
                    public void onProgressUpdateUIThread(int progressNum) {
                        // Progress is stored only while the pen is still tracked, so a late update
                        // after removal does not add it back.
                        if (mDownloadingPens.containsKey(subPen)) {
                            mDownloadingPens.put(subPen, progressNum);
                        }
                        downloadProgress(progressNum);
                    }

                    @Override
                    public void onPostExecuteUIThread(boolean success) {
                        // The entry is removed before the handlers run, so their checks and any
                        // rebind treat the download as finished.
                        mDownloadingPens.remove(subPen);
                        if (success)
                            downloadSucess(context, subPen, posClicked);
                        else {
                            downLoadFail(context);
                            // Rebinds the row wherever it is shown now, so its overlay goes away.
                            notifyItemChanged(posClicked);
                        }
                    }

                    @Override
                    public void onImageDownLoadFailUIThread() {
                        // Unlike the failure branch above, no row rebind is requested here; only
                        // downLoadFail's check on this holder clears the overlay.
                        mDownloadingPens.remove(subPen);
                        downLoadFail(context);
                    }
                });

                // The task runs on the shared executor; its listener methods are the ones named as
                // UI-thread callbacks.
                CutAppExecutor.getExecutor().execute(doodleResDownLoadTask);

            } catch (Exception e) {
                // Any exception while setting up the task, such as from the path lookups, undoes
                // the map entry and reports failure.
                mDownloadingPens.remove(subPen);
                downLoadFail(context);
                e.printStackTrace();
            }
        }
    }

    /**
     * One listener hears the downloads from every row, and also gets onDownLoadFail when a tap
     * finds no network.
     */
    public void setOnPaintItemDownLoadListener(OnDownloadListener onDownloadListener) {
        mOnDownloadListener = onDownloadListener;
    }
    public interface OnDownloadListener{
        void onDownloadStart();
        void onDownloadProgress(int progress);
        void onDownLoadFail();
        void onDownloadSucess();
    }
}
