/*
 * Feeds an array of frame group resources to an adapter view, one icon per item. getView inflates
 * the item layout only when no recycled view is offered, then shows the resource's icon bitmap.
 * dispose drops the references to the array, the inflater and the last bound image view. After
 * dispose, the adapter must not be asked for counts or views.
 */
package com.miribex.frame.resource.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.miribex.frame.resource.FrameGroupRes;
import com.miribex.styleinstaboxsnap.R;

import org.obvivex.sysresource.resource.WBRes;

public class FrameGroupAdapter extends BaseAdapter {
    private FrameGroupRes[] mResArray;
    private LayoutInflater mInflater;
    /**
     * Holds only the image view bound most recently in getView; every call overwrites it.
     */
    private ImageView imageView;  //display image
    
    public FrameGroupAdapter(Context context, FrameGroupRes[] frameGroupResArrays) {
        
        this.mResArray = frameGroupResArrays;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /*!
     @method
     @abstract (brief) to release
     @discussion
     */
    public void dispose() {
        if (imageView != null) {
            imageView = null;
        }
        
        if (mResArray != null) {
            mResArray = null;
        }
        
        if (mInflater != null) {
            mInflater = null;
        }
    }
    
    @Override
    public int getCount() {
        return mResArray.length;
    }
    
    @Override
    public Object getItem(int position) {
        return mResArray[position];
    }
    
    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WBRes res = (WBRes) getItem(position);
        
        // A recycled convertView is reused as is; only its bitmap is replaced.
        if (convertView == null)
            convertView = mInflater.inflate(R.layout.fs_group_item, parent,
                    false);
        
        imageView = (ImageView) convertView.findViewById(R.id.fs_group);
        imageView.setImageBitmap(res.getIconBitmap());
        
        return convertView;
    }
}
