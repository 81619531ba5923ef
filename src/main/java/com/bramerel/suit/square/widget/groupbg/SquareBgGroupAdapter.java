/*
 * Shows the background groups held by SquareBgGroupManager, created in the constructor, and lets
 * the user select one. The first four positions use a compact layout with a resource icon; later
 * ones show an online or resource icon plus a download overlay. Clicking a later group that has no
 * children starts a zip download into the app's external files "bg" folder. When it finishes, the
 * extracted ".data" files become that group's SquareBgRes children and the listener gets
 * onItemClick for the selection again. Both holder types share selPos, lastSelPos and
 * mClickListener.
 */
package com.bramerel.suit.square.widget.groupbg;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


import com.bumptech.glide.Glide;
import com.bramerel.suit.square.R;
import com.miribex.instaboxsnap.cutout.util.multi.CutMultipleTaskUtil;
import com.miribex.instaboxsnap.cutout.util.multi.CutTaskCallback;
import com.sg.quatevel.widget.square.SquareCircularProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

public class SquareBgGroupAdapter extends RecyclerView.Adapter {
    public SquareBgGroupAdapter(Context context) {
        mContext = context;
        manager = new SquareBgGroupManager(mContext);
    }

    public SquareBGGroupRes getItem(int pos) {
        // Out-of-range positions give null instead of throwing, which onBindViewHolder and setData
        // rely on.
        return (pos >= 0 && pos < getItemCount()) ? manager.mGroupResList.get(pos) : null;
    }

    Context mContext;
    SquareBgGroupManager manager;

    @Override
    public int getItemCount() {
        if (manager != null && manager.mGroupResList != null) {
            return manager.mGroupResList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The layout is chosen by position alone: indices 0 to 3 get the four-style row, and every
        // later index gets the square row with a progress overlay.
        if (position < 4) {
            return 0;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = mContext;
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.square_item_four_bg, parent, false);
            return new FourViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.square_item_square_bg, parent, false);
            return new SquareViewHolder(view);
        }
    }

    public int getSelPos() {
        return selPos;
    }

    /**
     * selPos starts at 0, so the first group shows as selected before any click.
     */
    private int selPos = 0;
    private int lastSelPos = 0;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FourViewHolder) {
            FourViewHolder fholder = (FourViewHolder) holder;
            try {
                if (getItem(position) == null) {
                    return;
                }
                // Four-style rows always load the icon from a resource id, never from a URL. Any
                // failure here is swallowed and the row stays as it was.
                int icon = getItem(position).iconId;
                Glide.with(mContext).load(icon).into(fholder.iv_bg_icon);
                try {
                    if (selPos == position) {
                        fholder.iv_bg_icon_sel.setVisibility(View.VISIBLE);
                    } else {
                        fholder.iv_bg_icon_sel.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            } catch (Exception e) {
            }
        } else if (holder instanceof SquareViewHolder) {
            SquareViewHolder sholder = (SquareViewHolder) holder;
            sholder.setData(position);
        }
    }

    public class FourViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bg_icon;
        ImageView iv_bg_icon_sel;

        public FourViewHolder(View itemView) {
            super(itemView);
            iv_bg_icon = itemView.findViewById(R.id.iv_four_icon);
            iv_bg_icon_sel = itemView.findViewById(R.id.iv_four_icon_sel);
            iv_bg_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mClickListener != null) {
                        // The position is read at click time rather than bind time, and
                        // NO_POSITION, which means the row has no current adapter position, is
                        // ignored.
                        int i = getAdapterPosition();
                        if (i != RecyclerView.NO_POSITION) {
                            try {
                                mClickListener.onItemClick(i);
                                // This moves the selection as in the square rows. For example,
                                // with selPos 0 and a click on 3, rows 0 and 3 rebind so the
                                // marker moves.
                                lastSelPos = selPos;
                                selPos = i;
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


    public class SquareViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bg_icon;
        ImageView iv_bg_icon_sel;
        private View progressContainer;
        private SquareCircularProgressView progressView;
        private SquareBGGroupRes mDownloadingRes;

        public SquareViewHolder(View itemView) {
            super(itemView);
            iv_bg_icon = (ImageView) itemView.findViewById(R.id.iv_square_icon);
            iv_bg_icon_sel = (ImageView) itemView.findViewById(R.id.iv_square_icon_sel);
            progressContainer = itemView.findViewById(R.id.bi_progressContainer);
            progressView = itemView.findViewById(R.id.bi_progress);
            iv_bg_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        int i = getAdapterPosition();
                        if (i != RecyclerView.NO_POSITION) {
                            try {
                                mClickListener.onItemClick(i);
                                lastSelPos = selPos;
                                selPos = i;
                                notifyItemChanged(lastSelPos);
                                notifyItemChanged(selPos);
                                // Only groups with a null or empty childList trigger a download,
                                // and the listener has already been told of the click. Any
                                // exception, including a null group, is swallowed by the empty
                                // catch.
                                SquareBGGroupRes res = getItem(i);
                                List<WBRes> items = res.childList;
                                if (items == null || items.size() <= 0) {
                                    downloadRes(res);
                                }

                            } catch (Exception e) {

                            }
                        }
                    }
                }
            });
        }

        private boolean isResDownloading(SquareBGGroupRes res) {
            // Whether a download is running is asked of the task utility by the group's zip value,
            // so a rebound row still shows the overlay while its task runs.
            return res != null && CutMultipleTaskUtil.getInstance().isTaskDownloading(res.zip);
        }

        /**
         * An online group loads its icon URL with every Glide disk cache, and an offline group
         * loads its resource id. The overlay and the marker are then set from the task state and
         * from selPos.
         */
        public void setData(int pos) {
            if (getItem(pos) != null) {
                try {
                    boolean isOnline = getItem(pos).isOnline;
                    try {
                        if (isOnline) {
                            Glide.with(mContext).load(getItem(pos).icon).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv_bg_icon);
                        } else {
                            Glide.with(mContext).load(getItem(pos).iconId).into(iv_bg_icon);
                        }
                        boolean isDownloading = isResDownloading(getItem(pos));
                        try {
                            if (isDownloading) {
                                progressContainer.setVisibility(View.VISIBLE);
                            } else {
                                progressContainer.setVisibility(View.GONE);
                            }
                            try {
                                if (selPos == pos) {
                                    iv_bg_icon_sel.setVisibility(View.VISIBLE);
                                } else {
                                    iv_bg_icon_sel.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {

                            }
                        } catch (Exception e) {

                        }
                    } catch (Exception e) {

                    }
                } catch (Exception e) {

                }

            }
        }

        /**
         * The icon and the image use the same path, with SCALE fit and the ONLINE location type.
         */
        public SquareBgRes initAssetItem(String name, String iconFileName, String imageFileName) {
            SquareBgRes item = new SquareBgRes();
            item.setName(name);
            item.setIconFileName(iconFileName);
            item.setImageFileName(imageFileName);
            item.setScaleType(WBImageRes.FitType.SCALE);
            item.setImageType(WBRes.LocationType.ONLINE);
            return item;
        }

        public void downloadRes(SquareBGGroupRes groupRes) {
            // For example, uniqId 7 downloads to bg/7.tmp, keeps bg/7.zip and extracts into
            // bg/7_data/, all under the external files directory, which is created first if
            // missing.
            String dataPath = mContext.getExternalFilesDir(null).getAbsolutePath() + "/bg/";
            File file = new File(dataPath);
            if (!file.exists()) file.mkdirs();
            String tempPath = new StringBuilder(dataPath).append(groupRes.uniqId).toString();
            String dataFolder = new StringBuilder(dataPath).append(groupRes.uniqId).append("_data/").toString();
            // This is stored before the task starts so that every callback can tell which group it
            // concerns, even after this holder is rebound to another position.
            mDownloadingRes = groupRes;
            CutMultipleTaskUtil.getInstance().startZipTask(groupRes.isOnline, mContext, groupRes.zip, tempPath.concat(".tmp"), tempPath.concat(".zip"), dataFolder, callback);
            if (mClickListener != null) {
                mClickListener.showProgress();
            }
        }

        /**
         * Children are attached to the group whose download this holder last started, which is
         * not necessarily the group at selPos.
         */
        public void itemReady() {
            // This reads the same uniqId_data folder that downloadRes extracted into. Only names
            // ending in ".data" become children, in the order listFiles returns them.
            SquareBGGroupRes item = mDownloadingRes;
            ArrayList<WBRes> tmpList = new ArrayList<>();
            String zipPath = new StringBuilder().append(mContext.getExternalFilesDir(null).getAbsolutePath()).append("/bg/").append(item.uniqId).append("_data").toString();
            File zipFile = new File(zipPath);
            if (zipFile.exists() && zipFile.isDirectory()) {
                File[] listFiles = zipFile.listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    for (int i = 0; i < listFiles.length; i++) {
                        String name = listFiles[i].getName();
                        if (name.endsWith(".data")) {
                            SquareBgRes gradientColorMixRes = initAssetItem(name, listFiles[i].getAbsolutePath(), listFiles[i].getAbsolutePath());
                            tmpList.add(gradientColorMixRes);
                        }
                    }
                }
            }
            // hasChild is set even when no file matched. In that case childList is empty, and a
            // later click on the group starts the download again.
            item.hasChild = true;
            item.childList = tmpList;
        }

        /**
         * The callback belongs to the holder that started the download, so start and progress
         * change that holder's views directly while it is still bound to that group.
         */
        private CutTaskCallback callback = new CutTaskCallback() {
            @Override
            public void failed() {
                if (mClickListener != null) {
                    mClickListener.hideProgress();
                }
                // Rebinding the downloaded group's row makes setData set the overlay again from
                // the task state.
                notifyItemChanged(manager.mGroupResList.indexOf(mDownloadingRes));
            }

            @Override
            public void start() {
                // A holder may have been recycled to another group since the download began, so
                // the overlay is shown only while it still displays mDownloadingRes.
                if (getItem(getAdapterPosition()) == mDownloadingRes && progressContainer.getVisibility() == View.GONE) {
                    progressContainer.setVisibility(View.VISIBLE);
                }
                notifyItemChanged(selPos);
            }

            @Override
            public void progress(int hasDown, int all) {
                // Progress is ignored while this holder shows a different group, so another row
                // never gets this download's fraction.
                if (getItem(getAdapterPosition()) != mDownloadingRes) {
                    return;
                }
                if (progressContainer.getVisibility() == View.GONE) {
                    progressContainer.setVisibility(View.VISIBLE);
                }
                // The fraction uses float division; for example, 512 of 2048 gives 0.25.
                progressView.setProgress((float) hasDown / all);
            }

            @Override
            public void down() {
                // The order matters. Rebinding hides the progress, then the child list is built,
                // then the listener is told about selPos, only while it is the downloaded group.
                notifyItemChanged(manager.mGroupResList.indexOf(mDownloadingRes));
                itemReady();
                if (mClickListener != null) {
                    mClickListener.hideProgress();
                }
                // The group is compared by reference, so a user who selected another group
                // meanwhile gets no extra click.
                if (mClickListener != null && getItem(selPos) == mDownloadingRes) {
                    mClickListener.onItemClick(selPos);
                }
            }
        };
    }

    /**
     * This one listener serves both holder types; while it is null, clicks neither move the
     * selection nor start downloads.
     */
    private ViewGroupBgItemClickListener mClickListener;

    public void setOnViewGroupClickListener(ViewGroupBgItemClickListener l) {
        mClickListener = l;
    }

    /**
     * showProgress is called right after a download starts, and hideProgress when it fails or
     * completes.
     */
    public interface ViewGroupBgItemClickListener {
        public void onItemClick(int pos);

        public void showProgress();

        public void hideProgress();
    }
}
