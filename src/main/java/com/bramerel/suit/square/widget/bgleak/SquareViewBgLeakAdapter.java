/*
 * Shows one icon cell per background-leak resource in a RecyclerView and tracks a single selected
 * cell. onBindViewHolder loads each icon with Glide and shows the selection overlay only on the
 * cell whose index equals selPos. It also installs a click handler that moves the selection,
 * refreshes the old and new cells, then passes the index to the registered listener. Binding and
 * clicks share lastPos and selPos, which both start at -1, so no cell is selected at first.
 */
package com.bramerel.suit.square.widget.bgleak;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bramerel.suit.square.R;

import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

public class SquareViewBgLeakAdapter  extends RecyclerView.Adapter{

    Context mContext;
    List<SquareBgLeakRes> mResList;

    /**
     * Index that was selected before the most recent click, exposed through getLastPos so callers
     * can tell which cell was replaced.
     */
    private int lastPos = -1;
    private int selPos = -1;

    private ViewBgLeakItemClickListener mClickListener;

    public SquareViewBgLeakAdapter(Context context, List<SquareBgLeakRes> list ){
        this.mResList = list;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mResList != null ? mResList.size() : 0;
    }

    public int getLastPos() {
        return lastPos;
    }

    public int getSelPos() {
        return selPos;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(!(holder instanceof SquareViewHolder)){
            return;
        }
        SquareViewHolder squareVh = (SquareViewHolder)holder;
        WBRes res = mResList.get(position);
        if(res instanceof SquareBgLeakRes){
            SquareBgLeakRes bgLeakRes = (SquareBgLeakRes)res;
            Glide.with(mContext).load(bgLeakRes.getIconFileName()).into(squareVh.iv_bg_icon);
        }

        // Cells are recycled, so the overlay is set both ways here; otherwise a reused cell could
        // keep a stale selection overlay.
        if(selPos == position ){
            squareVh.iv_bg_icon_sel.setVisibility(View.VISIBLE);
        }else {
            squareVh.iv_bg_icon_sel.setVisibility(View.GONE);
        }
        // Each bind replaces the listener, which captures the position as bound. Clicking the cell
        // that is already selected makes lastPos equal to selPos, so no rows are redrawn, but the
        // listener still fires.
        squareVh.iv_bg_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastPos  = selPos;
                selPos = position;

                if(lastPos != selPos ) {
                    notifyItemChanged(lastPos);
                    notifyItemChanged(selPos);
                }

                if(mClickListener != null ){
                    mClickListener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.square_item_square_bgleak, parent,false);
        return new SquareViewHolder(view);
    }

    public void setOnLeakClickListener(ViewBgLeakItemClickListener listener) {
        this.mClickListener = listener;
    }

    public interface ViewBgLeakItemClickListener{
        void onItemClick(int pos);
    }

    public class SquareViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bg_icon;
        ImageView iv_bg_icon_sel;

        public SquareViewHolder(View itemView) {
            super(itemView);
            iv_bg_icon = (ImageView)itemView.findViewById(R.id.iv_square_icon);
            iv_bg_icon_sel = (ImageView)itemView.findViewById(R.id.iv_square_icon_sel);
        }
    }
}
