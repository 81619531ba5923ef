/*
 * Shows background groups from a CollageBgGroupManager's mGroupResList in a RecyclerView, with one
 * layout for the first four rows and another for the rest. A tap on either row type calls the
 * listener first, then moves selPos and redraws the old and new rows. A square row whose group has
 * no children starts a zip download through CollageMultipleTaskUtil. That download's callback
 * draws progress on the row and, when the download is done, fills the group's childList from the
 * unpacked ".data" files. selPos and lastSelPos are shared by both holder types and by the
 * download callbacks.
 */
package com.bramerel.suit.collage.widget.groupbg;

import com.bramerel.suit.square.widget.groupbg.SquareBGGroupRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bramerel.suit.collage.R;
import com.bramerel.suit.collage.util.multi.CollageMultipleTaskUtil;
import com.miribex.instaboxsnap.cutout.util.multi.CutTaskCallback;
import com.miribex.util.CustomCircularProgressView;

import app.color.LayoutUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

public class CollageBgGroupAdapter extends RecyclerView.Adapter {
    Context mContext;
    CollageBgGroupManager manager;

    private ViewGroupBgItemClickListener mClickListener;

    /**
     * Starts at 0, so the first row is drawn as selected before any tap; lastSelPos keeps the
     * previous selection only so that row can be redrawn without its highlight.
     */
    private int selPos = 0;
    private int lastSelPos = 0;

    public CollageBgGroupAdapter(Context context) {
        mContext = context;
        manager = new CollageBgGroupManager(context);
    }

    public int getSelPos() {
        return selPos;
    }

    public interface ViewGroupBgItemClickListener {
        void onItemClick(int position);
        void showProgress();
        void hideProgress();
    }

    /**
     * Returns null for any out-of-range index, including RecyclerView.NO_POSITION (-1), so callers
     * that pass getAdapterPosition() must be ready for null.
     */
    public SquareBGGroupRes getItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            return manager.mGroupResList.get(position);
        }
        return null;
    }


    public void setOnViewGroupClickListener(ViewGroupBgItemClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, not on the item: positions 0 to 3 give type 0
        // (FourViewHolder) and, for example, position 5 gives type 1 (SquareViewHolder).
        if (position < 4) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = mContext;
        if (viewType == 0) {
            View mFourLayout = LayoutInflater.from(context).inflate(R.layout.collage_item_four_bg, parent, false);
            return new FourViewHolder(mFourLayout);
        }

        View mSquareLayout = LayoutInflater.from(context).inflate(R.layout.collage_item_square_bg, parent, false);
        return new SquareViewHolder(mSquareLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FourViewHolder) {
            FourViewHolder itemHolder = (FourViewHolder) holder;
            try {
                // Any failure while binding is swallowed, and the row keeps whatever it showed
                // before.
                if (getItem(position) == null) return;
                int iconId = getItem(position).iconId;
                Glide.with(mContext).load(iconId).into(itemHolder.iv_bg_icon);
                // The highlight comes only from comparing with selPos, which is why a click
                // redraws both the old and new selected rows.
                if (selPos == position) {
                    itemHolder.iv_bg_icon_sel.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.iv_bg_icon_sel.setVisibility(View.GONE);
                }

            } catch (Exception e) {
            }
        } else if (holder instanceof SquareViewHolder) {
            SquareViewHolder itemHolder = (SquareViewHolder) holder;
            itemHolder.setData(position);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows while the manager or its list is null, which keeps getItem's range
        // check valid.
        return manager != null && manager.mGroupResList != null ? manager.mGroupResList.size() : 0;
    }


    public class SquareViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_bg_icon;
        ImageView iv_bg_icon_sel;
        ImageView iv_tag;

        private View progressContainer;
        private CustomCircularProgressView progressView;

        public SquareViewHolder(View itemView) {
            super(itemView);
            iv_bg_icon = itemView.findViewById(R.id.iv_square_icon);
            iv_bg_icon_sel = itemView.findViewById(R.id.iv_square_icon_sel);
            iv_tag = itemView.findViewById(R.id.icon_tag);
            progressContainer = itemView.findViewById(R.id.bi_progressContainer);
            progressView = itemView.findViewById(R.id.bi_progress);
            iv_bg_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onItemClick runs before selPos changes, so during that call getSelPos()
                    // still returns the previous row. A download starts only when childList is
                    // null or empty; a group already filled goes straight to the listener.
                    if (mClickListener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            try {
                                mClickListener.onItemClick(position);
                                lastSelPos = selPos;
                                selPos = position;

                                notifyItemChanged(lastSelPos);
                                notifyItemChanged(selPos);
                                SquareBGGroupRes collageBGGroupRes = getItem(position);
                                List<WBRes> list = collageBGGroupRes.childList;
                                if (list == null || list.size() <= 0) {
                                    downloadRes(collageBGGroupRes);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            });
        }

        /**
         * Download state is looked up in the shared task utility by the group's zip, not kept in
         * the holder, so a recycled holder shows the right state for whatever group it is bound
         * to.
         */
        private boolean isResDownloading(SquareBGGroupRes collageBGGroupRes) {
            if (collageBGGroupRes == null) return false;
            CollageMultipleTaskUtil taskUtil = CollageMultipleTaskUtil.getInstance();
            return taskUtil.isTaskDownloading(collageBGGroupRes.zip);
        }

        public void setData(int position) {
            if (getItem(position) != null) {
                try {
                    if (!getItem(position).isOnline) {
                        Glide.with(mContext).load(getItem(position).iconId).into(iv_bg_icon);
                    } else {
                        // Online groups load their icon from the icon field with the default
                        // bottom-item drawable as placeholder, error and fallback; offline groups
                        // load the resource id in iconId.
                        Glide.with(mContext).load(getItem(position).icon).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.collage_bottom_item_default).error(R.drawable.collage_bottom_item_default).fallback(R.drawable.collage_bottom_item_default)).into(iv_bg_icon);
                    }
                    boolean isResDownloading = isResDownloading(getItem(position));
                    try {
                        if (isResDownloading) {
                            progressContainer.setVisibility(View.VISIBLE);
                        } else {
                            progressContainer.setVisibility(View.GONE);
                        }
                        if (selPos == position) {
                            iv_bg_icon_sel.setVisibility(View.VISIBLE);
                        } else {
                            iv_bg_icon_sel.setVisibility(View.GONE);
                        }
                        boolean isNew = getItem(position).isNew;
                        if (isNew) {
                            iv_tag.setVisibility(View.VISIBLE);
                            iv_tag.setImageResource(R.drawable.collage_icon_bg_new);
                        } else {
                            // INVISIBLE rather than GONE keeps the tag's space, so rows with and
                            // without the new tag keep the same layout.
                            iv_tag.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                }
            }
        }

        private CutTaskCallback newCallback(final SquareBGGroupRes group) {
            return new CutTaskCallback() {
            @Override
            public void start() {
                if (progressContainer.getVisibility() == View.GONE) {
                    progressContainer.setVisibility(View.VISIBLE);
                }
                // Rebinding the selected row makes setData read the download state again and show
                // its progress container.
                notifyItemChanged(selPos);
            }

            @Override
            public void progress(int progress, int max) {
                // Drops the update when this holder now shows another group or is unbound (a null
                // item never equals group). For example, progress 30 with max 120 sets the view to
                // 0.25.
                if (getItem(getAdapterPosition()) != group) return;
                if (progressContainer.getVisibility() == View.GONE) {
                    progressContainer.setVisibility(View.VISIBLE);
                }
                progressView.setProgress((float) progress / max);
            }

            // itemReady runs before onItemClick, so the listener sees the group's childList
            // already filled. itemReady fills the downloaded group, and onItemClick fires only
            // while that group is still selected.
            @Override
            public void down() {

                notifyItemChanged(manager.mGroupResList.indexOf(group));
                itemReady(group);

                if (mClickListener != null) {
                    mClickListener.hideProgress();
                }

                if (mClickListener != null && getItem(selPos) == group) {
                    mClickListener.onItemClick(selPos);
                }
            }

            @Override
            public void failed() {
                if (mClickListener != null) {
                    mClickListener.hideProgress();
                }
                // childList is left as it was, so the next tap on this group sees an empty list
                // and starts the download again.
                notifyItemChanged(manager.mGroupResList.indexOf(group));
            }
            };
        }

        public void downloadRes(SquareBGGroupRes group) {
            // Everything lives under the app's external files directory in "bg/". For a uniqId
            // "abc" the temp file is ".../bg/abc.tmp" and the zip is ".../bg/abc.zip". The data
            // folder uses the same directory and uniqId followed by "_data", and itemReady reads
            // that folder by building the same path, so the two paths must stay in step.
            String fileDir = mContext.getExternalFilesDir(null).getAbsolutePath() + "/bg/";
            File file = new File(fileDir);
            // The mkdirs result is not checked; if the folder cannot be made, the task utility
            // receives paths in a missing directory.
            if (!file.exists()) file.mkdirs();
            String pre = LayoutUtils.newBuilder(fileDir).append(group.uniqId).toString();
            String dataPath = LayoutUtils.appendTwoStrings(LayoutUtils.newBuilder(fileDir), group.uniqId, "_data/");
            CollageMultipleTaskUtil taskUtil = CollageMultipleTaskUtil.getInstance();
            // The .tmp and .zip paths share the prefix pre and differ only by extension. The
            // callback passed here is made for this group, and it draws progress only while this
            // holder is bound to that group's row.
            taskUtil.startZipTask(group.isOnline, mContext, group.zip, pre.concat(".tmp"), pre.concat(".zip"), dataPath, newCallback(group));
            // The listener's progress display is shown after the task is handed off; down and
            // failed both hide it again.
            if (mClickListener != null) {
                mClickListener.showProgress();
            }
        }

        /**
         * The icon and the image both point at the same ".data" file. Each item is marked with the
         * ONLINE location type and the SCALE fit type.
         */
        public CollageBgRes initAssetItem(String name, String path, String file) {
            CollageBgRes item = new CollageBgRes();
            item.setName(name);
            item.setIconFileName(path);
            item.setImageFileName(file);
            item.setScaleType(WBImageRes.FitType.SCALE);
            item.setImageType(WBRes.LocationType.ONLINE);
            return item;
        }

        /**
         * Fills whichever group is selected now; getItem returns null for an out-of-range selPos.
         */
        public void itemReady() {
            itemReady(getItem(selPos));
        }

        /**
         * Rebuilds childList from scratch out of the files on disk. If the folder is missing or
         * holds no ".data" files, hasChild is still set and childList becomes an empty list, which
         * makes the next tap download again.
         */
        private void itemReady(SquareBGGroupRes collageBGGroupRes) {
            List<WBRes> itemList = new ArrayList<>();
            String dataPath = LayoutUtils.appendTwoStrings(new StringBuilder().append(mContext.getExternalFilesDir(null).getAbsolutePath()).append("/bg/"), collageBGGroupRes.uniqId, "_data");
            File file = new File(dataPath);
            if (file.exists() && file.isDirectory()) {
                File[] dataFiles = file.listFiles();
                if (dataFiles != null && dataFiles.length > 0) {
                    // Files keep the order returned by listFiles, and only names ending in ".data"
                    // become items.
                    for (int j = 0; j < dataFiles.length; j++) {
                        String filePath = dataFiles[j].getName();
                        if (filePath.endsWith(".data")) {
                            itemList.add(initAssetItem(filePath, dataFiles[j].getAbsolutePath(), dataFiles[j].getAbsolutePath()));
                        }
                    }
                }
            }
            collageBGGroupRes.hasChild = true;
            collageBGGroupRes.childList = itemList;
        }
    }

    public class FourViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_bg_icon;
        ImageView iv_bg_icon_sel;

        public FourViewHolder(View itemView) {
            super(itemView);
            iv_bg_icon = itemView.findViewById(R.id.iv_four_icon);
            iv_bg_icon_sel = itemView.findViewById(R.id.iv_four_icon_sel);
            // Same selection update as square rows, but these four rows never start a download.
            iv_bg_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            try {
                                mClickListener.onItemClick(position);
                                lastSelPos = selPos;
                                selPos = position;
                                notifyItemChanged(lastSelPos);
                                notifyItemChanged(selPos);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            });
        }
    }
}
