/*
 * Feeds a list of background resources into rows built from the view_bg_list_item layout, each row
 * showing an icon, a name and an action button. getView creates or reuses a row, frees its old
 * bitmap, then either shows the resource's icon at once or asks the resource to download it, with
 * a callback bound to the row's holder. Clicks on the button reach the listener activity as a
 * ResourceSelectCallback, and adapterType decides which button image is shown.
 */
package org.obvivex.onlinestore.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.material.MaterialRes;
import display.DisplayUtil;

import org.obvivex.onlinestore.R;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

import resource.ResourceList;

public final class BgThumbnailAdapter extends BaseAdapter {

        public final FragmentActivityTemplate context;

        /**
         * When null, getCount returns 0 and getView returns rows without binding any resource.
         */
        public ResourceList dataSource;

        public BgAdapterType adapterType = BgAdapterType.ONLINE;

        /**
         * Collects every holder created by getView; holders of reused rows are not added again.
         */
        public final ArrayList holders;

        /**
         * Must implement ResourceSelectCallback, since the click listener casts it; while it is
         * null, button clicks do nothing.
         */
        public FragmentActivityTemplate listener;

        public BgThumbnailAdapter(FragmentActivityTemplate context) {
            this.context = context;
            holders = new ArrayList();
        }

        public final int getCount() {
            ResourceList dataSource = this.dataSource;
            if (dataSource != null) {
                return dataSource.resList.size();
            }
            return 0;
        }

        public final Object getItem(int position) {
            return null;
        }

        public final long getItemId(int position) {
            return position;
        }

        public final View getView(int position, View view, ViewGroup parent) {
            FragmentActivityTemplate context = this.context;
            BgItemHolder bgItemHolder;
            if (view == null) {
                view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_bg_list_item, null);
                // Rows span the screen width with a fixed aspect ratio: a 1080 px wide screen
                // gives 1080 / 2.87, which the int cast turns into 376 px tall rows.
                int height = (int) (((float) DisplayUtil.getScreenWidth(context)) / 2.87f);
                int width = DisplayUtil.getScreenWidth(context);
                view.setLayoutParams(new AbsListView.LayoutParams(width, height));
                bgItemHolder = new BgItemHolder();
                view.setTag(bgItemHolder);
                bgItemHolder.bgImage = (ImageView) view.findViewById(R.id.bg_img);
                bgItemHolder.btnImage = (ImageView) view.findViewById(R.id.btn_img);
                bgItemHolder.nameText = (TextView) view.findViewById(R.id.name_text);
                holders.add(bgItemHolder);
            } else {
                bgItemHolder = (BgItemHolder) view.getTag();
                // A reused row still holds the previous resource's bitmap, which is recycled here
                // before the row is rebound.
                bgItemHolder.recycleImage();
            }
            ResourceList resourceList = this.dataSource;
            // Positions past the list's end leave the row unbound.
            if (!(resourceList == null || resourceList.resList.size() <= position)) {
                MaterialRes res = (MaterialRes) this.dataSource.getRes(position);
                if (res != null) {
                    Bitmap iconBitmap = res.getIconBitmap();
                    if (iconBitmap == null || iconBitmap.isRecycled()) {
                        // A missing or recycled icon is fetched again; the callback gets the
                        // holder so it can fill this row once the download ends.
                        res.downloadIcon(context, new IconCallback(bgItemHolder, context, res));
                    } else if (bgItemHolder.bgImage != null) {
                        bgItemHolder.recycleImage();
                        bgItemHolder.bgImage.setImageBitmap(iconBitmap);
                    }
                    bgItemHolder.btnImage.setImageResource(this.adapterType.imgID);
                    bgItemHolder.btnImage.setOnClickListener(new ResourceSelectListener(this, res));
                    bgItemHolder.nameText.setText(res.getName());
                }
            }
            return view;
        }

        /** What a row's button does: ONLINE rows download, DOWNLOADED rows (the manager's) delete. */
        public enum BgAdapterType {
            ONLINE(R.drawable.img_sticker_download),
            DOWNLOADED(R.drawable.img_sticker_delete);

            public final int imgID;

            BgAdapterType(int imgID) {
                this.imgID = imgID;
            }
        }
    }
