/*
 * Lists fonts in a RecyclerView grid, optionally followed by a retry row, and applies the tapped
 * font to a TextFixedView, which setEditText must supply first. A tap on a font applies it at once
 * if it is stored, is ignored while it is downloading, reports a missing network, or starts a
 * background download. Progress is kept in an adapter-wide map keyed by font, which bindData reads
 * so reused rows show the right overlay. The holder that started a download receives its callbacks
 * and applies the font on success only if that row is still the last one tapped.
 */
package org.obvivex.systext.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import display.DisplayUtil;
import org.obvivex.systext.R;
import org.obvivex.systext.data.TypefaceDataManager;
import org.obvivex.systext.data.bean.TextItemRes;
import org.obvivex.systext.data.download.TypefaceResDownLoadTask;
import org.obvivex.systext.edit.TextFixedView;
import org.obvivex.systext.util.FileUtils;
import org.obvivex.systext.util.NetWorkUtil;
import com.miribex.doodle.util.ToastUtil;
import com.miribex.instaboxsnap.cutout.util.CutAppExecutor;
import org.obvivex.systext.view.RoundedImageView;

public class TextFontIconAdapter extends MyBaseAdapter<TextItemRes> {


    /**
     * view type 值- paint item
     **/
    private static final int VIEW_TYPE_PAINT_ITEM = 0;

    /**
     * view type 值 - no net
     **/
    private static final int VIEW_TYPE_NO_NET = 1;

    /**
     * When true, one retry row follows the last font.
     */
    private final boolean mShowReload;

    /**
     * Last tapped font row, shared by all holders.
     */
    private int mLastSelectedPos = -1;

    /**
     * Fonts whose download is running, with their latest progress.
     */
    private final Map<TextItemRes, Integer> mDownloadingFonts = new HashMap<>();

    private OnDownloadListener mOnDownloadListener;

    /**
     * Used without a null check whenever a font is applied.
     */
    private TextFixedView editText;


    public void setEditText(TextFixedView editText) {
        this.editText = editText;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public TextFontIconAdapter(List<TextItemRes> data, boolean showReload) {
        super(data);
        this.mShowReload = showReload;
    }

    @Override
    public void bindData(RecyclerView.ViewHolder viewHolder, TextItemRes subText) {
        if (viewHolder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
            // Reset first so a reused holder keeps no earlier font or overlay if this item turns
            // out unusable.
            imageViewHolder.mBoundItem = null;
            imageViewHolder.downLoadingView.setVisibility(View.GONE);

            if (subText == null || subText.getIcon() == null || subText.getTtf() == null || imageViewHolder.itemView == null || imageViewHolder.itemView.getContext() == null)
                return;

            imageViewHolder.mBoundItem = subText;
            // A font still downloading gets its overlay and last progress back, for example 40
            // after the row scrolled away and back.
            Integer progress = mDownloadingFonts.get(subText);
            if (progress != null) {
                imageViewHolder.progressBar.setProgress(progress);
                imageViewHolder.downLoadingView.setVisibility(View.VISIBLE);
            }
            //将ImageView和数据绑定在一起
            Glide.with(imageViewHolder.itemView.getContext()).load(subText.getIcon()).placeholder(R.drawable.systext_iv_item_default_bg).into(imageViewHolder.icon);

            // The download mark shows when isSubTextExist returns false.
            if (subText.isSubTextExist(imageViewHolder.itemView.getContext())) {
                imageViewHolder.downloadMark.setVisibility(View.GONE);
            } else {
                imageViewHolder.downloadMark.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void freshSelectStateFor(@NonNull View itemArea, boolean isSelected, int position) {
        ImageView flag = itemArea.findViewById(R.id.iv_font_select_flag);
        // Returns quietly when the row's layout has no flag view.
        if (flag == null) return;
        if (isSelected) {
            flag.setVisibility(View.VISIBLE);
        } else {
            flag.setVisibility(View.GONE);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView icon, selectedFlag;
        View downLoadingView;
        ProgressBar progressBar;
        ImageView downloadMark;
        TextItemRes mBoundItem;

        public ImageViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_font_item);
            selectedFlag = itemView.findViewById(R.id.iv_font_select_flag);
            downLoadingView = itemView.findViewById(R.id.font_downloading_view);
            progressBar = itemView.findViewById(R.id.font_download_progress);
            downloadMark = itemView.findViewById(R.id.ic_font_download_mark);

            try {
                // Makes each cell a square a quarter of the screen width less 40 px: a 1080 px
                // screen gives 1040 / 4 = 260 px. Errors are only logged.
                itemView.getLayoutParams().height = (DisplayUtil.getScreenWidth(icon.getContext()) - 40) / 4;
                itemView.getLayoutParams().width = (DisplayUtil.getScreenWidth(icon.getContext()) - 40) / 4;
            } catch (Exception e) {
                e.printStackTrace();
            }

            icon.setOnClickListener(v -> {
                onIconClicked(v);
            });

        }

        private void onIconClicked(View view) {
            // Set before the checks, so even an ignored tap changes which finished download gets
            // applied.
            mLastSelectedPos = getLayoutPosition();
            // Rejects -1, which getLayoutPosition returns while the layout is changing,
            // out-of-range rows and fonts lacking an icon or ttf source.
            if (mLastSelectedPos < 0 || mLastSelectedPos >= mData.size() || mData.get(mLastSelectedPos).getIcon() == null || mData.get(mLastSelectedPos).getTtf() == null || mData.get(mLastSelectedPos).getIcon().isEmpty() || mData.get(mLastSelectedPos).getTtf().isEmpty() || view.getContext() == null)
                return;


            TextItemRes subTextRes = mData.get(mLastSelectedPos);

            if (subTextRes.isSubTextExist(view.getContext())) {
                // 内容已下载，直接使用
                setTypeface(subTextRes);
                setSelectedPosition(mLastSelectedPos);
            } else if (mDownloadingFonts.containsKey(subTextRes)) {
                // Already downloading; a second task would write the same file.
                return;
            } else if (!NetWorkUtil.isNetworkAvailable(view.getContext())) {
                // 未下载+无网络，提示无网络
                ToastUtil.showToast(view.getContext(), "Please check your network");
                // The listener is told even though no download started.
                if (null != mOnDownloadListener) {
                    mOnDownloadListener.onDownLoadFail();
                }
            } else {

                // 未下载+有网络，下载
                downloadStart(view.getContext(), subTextRes, mLastSelectedPos);
            }

        }


        private void setTypeface(TextItemRes subTextRes) {
            try {

                // Local entries act only on the path "default"; other local paths keep the current
                // typeface but still redraw below.
                if (subTextRes.getIsLocal()) {
                    String path = subTextRes.getTtfPath();
                    if (Objects.equals(path, "default")) {
                        editText.setTextTypeface(Typeface.DEFAULT);
                    }
                } else {
                    File file = new File(subTextRes.getTtfPath());
                    Typeface typeface;
                    // A missing file falls back to the system default.
                    if (file.exists()) {
                        typeface = Typeface.createFromFile(file);
                    } else {
                        typeface = Typeface.DEFAULT;
                    }
                    editText.setTextTypeface(typeface);
                }

            } catch (Exception e) {
                // 无法读取到ttf文件，直接置为系统默认字体
                e.printStackTrace();
                editText.setTextTypeface(Typeface.DEFAULT);
            }
            // 重绘textview
            editText.setOnDraw(true);
            editText.invalidate();

            if (editText.getTextDrawer() != null) {
                // The row index doubles as the typeface index.
                editText.getTextDrawer().setTypefaceIndex(mLastSelectedPos);
            }
        }

        public void downLoadFail(Context context) {
            // 下载失败处理
            if (mOnDownloadListener != null) {
                mOnDownloadListener.onDownLoadFail();
            }
            // This holder may now show another font, so the overlay is hidden only if that font is
            // not itself downloading.
            if (mBoundItem == null || !mDownloadingFonts.containsKey(mBoundItem)) {
                downLoadingView.setVisibility(View.GONE);
            }
            ToastUtil.showToast(context, "Download failed");
        }

        public void downloadProgress(int progress) {
            // 下载进度
            if (mBoundItem != null && mDownloadingFonts.containsKey(mBoundItem)) {
                // Shows the stored progress of the font this holder now displays, not the
                // argument; the listener still gets the raw value.
                progressBar.setProgress(mDownloadingFonts.get(mBoundItem));
            }
            if (null != mOnDownloadListener) {
                mOnDownloadListener.onDownloadProgress(progress);
            }
        }

        public void downloadRes(Context context, TextItemRes res, int clickedPos) {
            try {
                String fontResPath = FileUtils.getSubTextResPath(context, res);
                // A null path throws here and ends in downLoadFail like any failed download.
                Objects.requireNonNull(fontResPath);
                File file = new File(fontResPath);
                if (!file.exists()) {
                    file.mkdirs();
                }

                // Each font gets its own file named from its uniqid, for example fonts-7.ttf for
                // uniqid 7, appended to the resource path.
                String ttfPath = fontResPath + "fonts-" + res.getUniqid() + ".ttf";
                TypefaceResDownLoadTask task = new TypefaceResDownLoadTask(res.getTtf(), ttfPath);
                task.setAsyncDownloadFileListener(new TypefaceResDownLoadTask.AsyncDownloadFileListener() {
                    @Override
                    public void onProgressUpdateUIThread(int progress) {
                        // A late progress event cannot re-add a font already finished.
                        if (mDownloadingFonts.containsKey(res)) {
                            mDownloadingFonts.put(res, progress);
                        }
                        downloadProgress(progress);
                    }

                    @Override
                    public void onPostExecuteUIThread(boolean isSuccess) {
                        // Removed before the handlers run so they see the font as no longer
                        // downloading.
                        mDownloadingFonts.remove(res);
                        if (isSuccess) {
                            // setTypeface reads the font from this path.
                            res.setTtfPath(ttfPath);
                            downloadSuccess(clickedPos, res);
                        } else {
                            downLoadFail(context);
                            // Rebinds the row wherever it is shown now, so its overlay goes away.
                            notifyItemChanged(clickedPos);
                        }
                    }

                    @Override
                    public void onImageDownLoadFailUIThread() {
                        // Clears tracking without rebinding the row, unlike the failed-result path
                        // above.
                        mDownloadingFonts.remove(res);
                        downLoadFail(context);
                    }
                });
                // Runs on the shared executor, so this returns at once.
                CutAppExecutor.getExecutor().execute(task);

            } catch (Exception e) {
                // Setup errors clear tracking and report failure the same way as a failed
                // download.
                mDownloadingFonts.remove(res);
                downLoadFail(context);
                e.printStackTrace();
            }
        }

        public void downloadStart(Context context, TextItemRes res, int position) {
            // Tracked at 0 before the task starts, so a second tap on this font is ignored from
            // now on.
            mDownloadingFonts.put(res, 0);
            progressBar.setProgress(0);
            downLoadingView.setVisibility(View.VISIBLE);
            if (null != mOnDownloadListener) {
                mOnDownloadListener.onDownloadStart();
            }
            downloadRes(context, res, position);
        }

        public void downloadSuccess(int position, TextItemRes subText) {
            // 下载成功
            if (null != mOnDownloadListener) {
                mOnDownloadListener.onDownloadSuccess();
            }
            // Reference check: the overlay is reset only if this holder still shows the same font
            // object.
            if (mBoundItem == subText) {
                progressBar.setProgress(100);
                // 用于隐藏 downloadingView
                downLoadingView.setVisibility(View.GONE);
            }

            // Rebinds the tapped row so its download mark and overlay are refreshed.
            notifyItemChanged(position);

            // Applies and selects the font only if no other row was tapped since.
            if (position == mLastSelectedPos) {
                setTypeface(subText);
                setSelectedPosition(mLastSelectedPos);
            }
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Font rows get the icon layout and the trailing position the retry layout, as
        // getItemViewType decides.
        if (viewType == VIEW_TYPE_PAINT_ITEM) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.systext_recycler_view_font_icon_item, parent, false);
            return new ImageViewHolder(rootView);
        } else {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.systext_recycler_view_no_net_item, parent, false);
            return new NoNetViewHolder(rootView);

        }
    }

    @Override
    public int getItemCount() {
        if (mData != null && mData.size() > 0) {
            int dataSize = mData.size();
            // The retry row sits at index dataSize, so 12 fonts give 13 rows; an empty list gives
            // no rows, retry included.
            return mShowReload ? dataSize + 1 : dataSize;
        }
        return 0;

    }

    @Override
    public int getItemViewType(int position) {
        if (mData == null || mData.size() < 0) {
            return VIEW_TYPE_NO_NET;
        }
        // Every position at or past the font count is the retry row.
        return position < mData.size() ? VIEW_TYPE_PAINT_ITEM : VIEW_TYPE_NO_NET;
    }

    public class NoNetViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView icon_try_again;
        RoundedImageView flag;
        AVLoadingIndicatorView icon_loading;

        public NoNetViewHolder(View itemView) {
            super(itemView);
            icon_try_again = itemView.findViewById(R.id.iv_try_again);
            icon_loading = itemView.findViewById(R.id.iv_loading);
            flag = itemView.findViewById(R.id.iv_font_select_flag);
            try {
                itemView.getLayoutParams().height = (DisplayUtil.getScreenWidth(icon_try_again.getContext()) - 40) / 4;
                itemView.getLayoutParams().width = (DisplayUtil.getScreenWidth(icon_try_again.getContext()) - 40) / 4;
            } catch (Exception e) {
                e.printStackTrace();
            }

            icon_try_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swaps the retry icon for a loading indicator while the online list is
                    // reloaded.
                    icon_try_again.setVisibility(View.GONE);
                    icon_loading.setVisibility(View.VISIBLE);
                    if (v != null && v.getContext() != null)
                        TypefaceDataManager.getInstance(v.getContext()).reloadOnlineData();
                }
            });
        }


    }

    public void setOnPaintItemDownLoadListener(OnDownloadListener listener) {
        this.mOnDownloadListener = listener;
    }


    /**
     * onDownLoadFail also fires when a tap finds no network.
     */
    public interface OnDownloadListener {
        void onDownloadStart();

        void onDownLoadFail();

        void onDownloadSuccess();

        void onDownloadProgress(int progress);
    }
}
