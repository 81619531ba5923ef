/*
 * Shows background images from a ResProvider in one horizontal list, plus a back control. Nothing
 * is loaded until setBgImageManager supplies the provider and rebuilds the adapter. A tap selects
 * the item and reports the provider's resource at that position to the ImageBgSelectorListener.
 */
package com.miribex.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.styleinstaboxsnap.R;

import org.obvivex.sysresource.resource.WBRes;
import resource.ResProvider;
import org.obvivex.lib.resource.widget.ResListAdapter;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

public class ViewFrameImageBg extends FrameLayout implements AdapterView.OnItemClickListener {
	private WBHorizontalListView bgList;
	private View backView;
	ResListAdapter bgAdapter;

	private ImageBgSelectorListener listener;
	
	public ViewFrameImageBg(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_frame_imgbg, this,true);
		bgList = (WBHorizontalListView) findViewById(R.id.imgbgList);
		backView = (View) findViewById(R.id.ly_back);
		// Unlike the item tap, this calls the listener without a null check, so one must be set
		// before the back view can be tapped.
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onBackClick();
			}
		});
	}
	/**
	 * Requires bgImageSource to be set, since count and items are read from it directly. The old
	 * adapter is disposed before the new one is installed.
	 */
	private void loadBackgrounds(){
		int count=bgImageSource.getCount();
		WBRes[] arr=new WBRes[count];
		for(int i=0;i<count;i++){
			arr[i]=bgImageSource.getRes(i);
		}
		if(bgAdapter!=null)
			bgAdapter.dispose();
		bgAdapter=null;
		bgList.setVisibility(View.VISIBLE);
		bgAdapter = new ResListAdapter(getContext(),arr);
		bgList.setAdapter(bgAdapter);
		bgList.setOnItemClickListener(this);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		bgAdapter.setSelectPosition(position);

		// The reported resource is read from the provider by position rather than from the
		// adapter.
		WBRes res=null;
		if(bgImageSource!=null){
			res=bgImageSource.getRes(position);
		}

		if(listener!=null){
			listener.onBackgroundSelected(res);
		}
	}
	
	private ResProvider bgImageSource;
	public void setBgImageManager(ResProvider source){
		this.bgImageSource=source;
		loadBackgrounds();
	}
	
	public interface ImageBgSelectorListener{
		 void onBackClick();
		 void onBackgroundSelected(WBRes res);
	}
	public void setOnFrameImageBgSeletorListener(ImageBgSelectorListener l){
		listener=l;
	}

}
