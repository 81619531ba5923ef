/*
 * Panel that shows the light-leak resources in a horizontal list and reports picks and closing to
 * a listener. Construction inflates the layout, wires the confirm button to onViewClose, and fills
 * the list from the shared SquareBgLeakResManager after asking it to rebuild its items. A tap on
 * an adapter item is turned back into a resource through the manager's getRes and passed to
 * onItemSelect with its position.
 */
package com.bramerel.suit.square.widget.bgleak;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.suit.square.R;
import com.sg.quatevel.widget.WrapContentLinearLayoutManager;

import org.obvivex.sysresource.resource.WBImageRes;

public class SquareBgLeakView extends ConstraintLayout {
    private Context mContext;
    SquareBgLeakResManager mResManager;
    private View leak_sure;
    private RecyclerView ry_content;
    private OnBgLeakItemClickListener mItemClickListener;
    /**
     * Runs from every constructor. mContext must be assigned first, because setLeakAdapter and the
     * layout manager use it.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_view_bgleak_layout, this, true);

        leak_sure = findViewById(R.id.bgleak_sure);
        leak_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener!=null){
                    // The confirm button only reports closing; it does not choose an item.
                    mItemClickListener.onViewClose();
                }
            }
        });

        ry_content=(RecyclerView)findViewById(R.id.bgleak_ry_content);
        // The list scrolls horizontally and is not reversed.
        ry_content.setLayoutManager(new WrapContentLinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        setLeakAdapter();
    }
    public void setAdapter(SquareBgLeakResManager manager){
        // The adapter is built on the manager's live list, so it shows whatever the last initRes
        // left there.
        final SquareViewBgLeakAdapter adapter = new SquareViewBgLeakAdapter(mContext, mResManager.getResList());
        ry_content.setAdapter(adapter);
        adapter.setOnLeakClickListener(new SquareViewBgLeakAdapter.ViewBgLeakItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mItemClickListener!=null){
                    // Position indexes the same list the adapter shows; getRes returns null if the
                    // position is out of range.
                    mItemClickListener.onItemSelect(mResManager.getRes(position), position);
                }
            }
        });
    }

    public void setLeakAdapter() {
        // Every new view uses the same manager and calls initRes again, so the shared list is
        // rebuilt each time one of these views is built.
        mResManager = SquareBgLeakResManager.getInstance(mContext);
        mResManager.initRes();
        setAdapter(mResManager);
    }

    public SquareBgLeakView(Context context) {
        super(context);
        init(context);
    }

    public SquareBgLeakView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SquareBgLeakView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    /**
     * onViewClose is fired by the confirm button, and onItemSelect by a tapped item with its list
     * position.
     */
    public interface OnBgLeakItemClickListener{
        public void onViewClose();
        public void onItemSelect(WBImageRes res,int position);
    }
    public void setOnBgLeakItemClick(OnBgLeakItemClickListener listener){
        mItemClickListener=listener;
    }


}
