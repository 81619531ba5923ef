/*
 * Hosts two horizontal resource pickers and a back control. One list shows nine-type frame borders
 * and is filled as soon as the layout is inflated. The other shows collage resources and is filled
 * only when setFrmCollageAdapter is called. Each list gets a ResListAdapter built from an array
 * copied out of its manager; a tap marks the item selected and hands the resource to the single
 * ViewFrameFsListener. Taps and back clicks that arrive before setOnViewFrameFsListener are
 * dropped.
 */
package com.miribex.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.frame.manager.FrameCollageResManager;
import com.miribex.frame.manager.FrameResManager;
import com.miribex.frame.resource.FrameBorderRes;
import com.miribex.frame.resource.FrameCollageRes;
import com.miribex.styleinstaboxsnap.R;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.lib.resource.widget.ResListAdapter;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

public class ViewFrameFs extends FrameLayout {


	/**
	 * Note the pairing: shapeList displays the collage adapter and frameList displays the border
	 * adapter.
	 */
	WBHorizontalListView shapeList, frameList;
	View backView;
	FrameResManager borderSource;
	ResListAdapter shapeAdapter;
	FrameCollageResManager collageSource;
	ResListAdapter collageAdapter;

	public ViewFrameFs(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	/**
	 * Runs from the constructor, so the layout and both lists exist before loadBorders wires
	 * frameList. The back click reads the listener field at click time, so a listener set later
	 * still receives it.
	 */
	protected void init() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_frame_fs, this,true);
		shapeList = (WBHorizontalListView) findViewById(R.id.shape_hrzList);
		frameList = (WBHorizontalListView) findViewById(R.id.frame_hrzList);	
		backView = (View) findViewById(R.id.ly_back);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onBackClick();
				}
			}
		});
		loadBorders();
    }
	/**
	 * Copies every border from the manager into an array and disposes any previous adapter before
	 * replacing it. Items are sized with the same numbers as the collage list.
	 */
	private void loadBorders() {
		if(borderSource==null){
			borderSource=new FrameResManager(getContext(),FrameBorderRes.BorderType.NINE);
		}
		int count=borderSource.getCount();
		WBRes res[]=new WBRes[count];
		
		for(int i=0;i<count;i++){
			res[i]=borderSource.getRes(i);
		}
		
		if(shapeAdapter!=null)
			shapeAdapter.dispose();
		shapeAdapter=null;
		shapeAdapter=new ResListAdapter(getContext(), res);

		shapeAdapter.setItemSize(60, 52, 52);	
		frameList.setAdapter(shapeAdapter);
		
		frameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Ignores taps when the adapter is missing or empty, or when the position is
				// negative.
				if (shapeAdapter == null || shapeAdapter.getCount() <= 0) return;
				if (position < 0) return;
					shapeAdapter.setSelectPosition(position);
					FrameBorderRes res = (FrameBorderRes) shapeAdapter.getItem(position);
					if(listener!=null){
						listener.onBorderSelected(res);
					}
			}
		});
	}
	/**
	 * The manager is built only once, so selectType takes effect only on the first call; later
	 * calls rebuild the adapter from that same manager.
	 */
	public void setFrmCollageAdapter(int selectType){

		if(collageSource==null){
			collageSource=new FrameCollageResManager(getContext(),selectType);
		}

		int count=collageSource.getCount();
		WBRes res[]=new WBRes[count];
		for(int i=0;i<count;i++){
			res[i]=collageSource.getRes(i);
		}
		if(collageAdapter!=null)
			collageAdapter.dispose();
		collageAdapter=null;
		collageAdapter=new ResListAdapter(getContext(), res);
		collageAdapter.setItemSize(60, 52, 52);
		shapeList.setAdapter(collageAdapter);

		shapeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (collageAdapter == null || collageAdapter.getCount() <= 0) return;
				if (position < 0) return;

					collageAdapter.setSelectPosition(position);
					FrameCollageRes res = (FrameCollageRes) collageAdapter.getItem(position);
					if(listener!=null){
						listener.onCollageSelected(res);
					}
			}
		});
	}
	public interface ViewFrameFsListener{
		void onBorderSelected(FrameBorderRes fbres);
		void onCollageSelected(FrameCollageRes res);
		void onBackClick();
	}
	ViewFrameFsListener listener;
	public void setOnViewFrameFsListener(ViewFrameFsListener l){
		listener=l;
	}
}
