/*
 * Builds one filter-list item for each FilterTypeRes in resArray. Each call inflates a fresh view
 * and fills in the icon, name and like mark, and the item at selectedPos gets a border. Each built
 * view is stored in viewMap by position, and its FilterItem goes into holderList in place of the
 * holder of the view last built there. So holderList keeps one holder per position last shown.
 * viewMap, holderList, inflater and resArray must be set before the list asks for views.
 */
package filteradapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import filterres.FilterTypeRes;
import meltavik.best.libcamera.R;
import meltavik.best.libcamera.view.BorderImageView;

/**
 * Items of the camera's filter list: each filter's thumbnail and name, the liked ones (the first
 * likeCount) marked, the selected one bordered.
 */
public final class FilterAdapter extends BaseAdapter {
    public ArrayList holderList;
    public int selectedPos;
    public HashMap<Integer, View> viewMap;
    public String likeFilters;
    public int borderColor;
    public Context context;
    public int itemHeight;
    public int likeCount;
    public FilterTypeRes[] resArray;
    public LayoutInflater inflater;
    public BorderImageView selectedView;

    @Override
    public int getCount() {
        return resArray == null ? 0 : resArray.length;
    }

    @Override
    public Object getItem(int position) {
        return resArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored. Every call inflates new views, so no border or holder carries
        // over from another position.
        View view = inflater.inflate(R.layout.item_camera_filter, parent, false);
        if (itemHeight > 0) {
            // When itemHeight is set, items are square with itemHeight on each side.
            view.setLayoutParams(new ViewGroup.LayoutParams(itemHeight, itemHeight));
        }
        FilterItem item = new FilterItem();
        item.iconView = view.findViewById(R.id.item_filter_icon);
        // The icon view also draws the selection border, so both fields point to one view.
        item.borderView = item.iconView;
        item.likeView = view.findViewById(R.id.item_filter_like);
        item.nameView = view.findViewById(R.id.item_filter_name);
        FilterTypeRes res = resArray[position];
        item.iconView.setImageBitmap(res.getIconBitmap());
        item.nameView.setText(res.getShowText());
        // INVISIBLE keeps the mark's space, so items line up whether liked or not.
        item.likeView.setVisibility(position < likeCount ? View.VISIBLE : View.INVISIBLE);
        if (position == selectedPos) {
            item.borderView.setBorderColor(borderColor);
            item.borderView.setShowBorder(true);
            // selectedView ends up as the view built most recently for selectedPos.
            selectedView = item.borderView;
        }
        view.setTag(item);
        // put returns the view built earlier for this position, whose holder is then dropped.
        View old = viewMap.put(position, view);
        if (old != null) {
            holderList.remove(old.getTag());
        }
        holderList.add(item);
        return view;
    }
}
