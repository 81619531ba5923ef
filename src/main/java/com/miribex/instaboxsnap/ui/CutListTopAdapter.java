/*
 * Adapts the group list of the object returned by CutCutoutEffectLibData.getInstance into a row of
 * text tabs and observes that object for changes. Item count and labels are read from
 * getGroupEffects on every bind. Each update notification schedules a full refresh one second
 * later through a handler. Tapping a tab scrolls it toward the screen centre after 100 ms, moves
 * the highlight from the old index to the new one, and reports the position to the listener with a
 * null group. dispose removes the observer registration added in the constructor.
 */
package com.miribex.instaboxsnap.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.instaboxsnap.cutout.CutGroupRes;
import com.miribex.instaboxsnap.cutout.util.CutCutoutEffectLibData;
import org.obvivex.lib.screen.ScreenInfoUtil;
import com.miribex.styleinstaboxsnap.R;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class CutListTopAdapter extends RecyclerView.Adapter implements Observer {
    /**
     * Holder last bound or tapped as the selected tab.
     */
    ViewHolder curSelView;
    CutRecyclerAdapterListener mListener;
    Context mContext;
    CutCutoutEffectLibData manager;
    RecyclerView mRecyclerView;
    /**
     * Screen width in pixels used to centre a tapped tab; stays 720 when the context is null.
     */
    private int screenW = 720;
    /**
     * Position drawn with the selected style; setData compares each bound position against it.
     */
    private int curSelIndex = 0;


    public interface CutRecyclerAdapterListener {
        void onRecyclerItemClicked(CutGroupRes cutGroupRes, int position);
    }

    /**
     * Should be called when the adapter is discarded, or the observed object keeps calling update
     * on it.
     */
    public void dispose() {
        if (this.manager != null) {
            this.manager.deleteObserver(this);
        }
    }

    public CutListTopAdapter(Context context) {
        this.mContext = context;
        if (context != null) {
            this.screenW = ScreenInfoUtil.screenWidth(context);
        }
        this.manager = CutCutoutEffectLibData.getInstance();
        this.manager.addObserver(this);
    }

    public void setSpiralRecyclerAdapterListener(CutRecyclerAdapterListener cutRecyclerAdapterListener) {
        this.mListener = cutRecyclerAdapterListener;
    }

    /**
     * The old index is redrawn before it is overwritten; moving from 2 to 5 rebinds 2 with the
     * plain style and 5 with the selected style. Exceptions from the notify calls are swallowed.
     */
    public void setCurSelIndex(int index) {
        try {
            notifyItemChanged(this.curSelIndex);
            this.curSelIndex = index;
            notifyItemChanged(index);
        } catch (Exception unused) {
        }
    }

    public int getCurSelIndex() {
        return this.curSelIndex;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_main;

        final CutListTopAdapter getOuterAdapter() {
            return CutListTopAdapter.this;
        }

        public ViewHolder(View view) {
            super(view);
            this.txt_main = (TextView) view.findViewById(R.id.txt_main);
            this.txt_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scroll distance is left minus half the screen plus half the width; with
                    // screenW 720, left 500 and width 100 it is 500 - 360 + 50 = 190 px, which
                    // brings the tab centre from 550 to 360.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (CutListTopAdapter.this.mRecyclerView != null) {
                                    CutListTopAdapter.this.mRecyclerView.smoothScrollBy((int) ((((float) itemView.getLeft()) - (CutListTopAdapter.this.screenW / 2.0f)) + (((float) itemView.getWidth()) / 2.0f)), 0);
                                }
                            } catch (Exception unused) {
                            }
                        }
                    }, 100);
                    // Runs right away, before the delayed scroll, so the highlight changes first.
                    try {
                        int index = ViewHolder.this.getAdapterPosition();
                        // NO_POSITION means the holder has no adapter position, for example during
                        // removal, so the tap is ignored.
                        if (index != RecyclerView.NO_POSITION) {
                            ViewHolder vh = ViewHolder.this;
                            CutListTopAdapter outerAdapter = vh.getOuterAdapter();
                            outerAdapter.curSelView = vh;
                            // Redraws the previous selection before curSelIndex changes, so that
                            // row loses its highlight.
                            outerAdapter.notifyItemChanged(outerAdapter.getCurSelIndex());
                            CutListTopAdapter.this.curSelIndex = index;
                            CutListTopAdapter.this.notifyItemChanged(CutListTopAdapter.this.getCurSelIndex());
                            if (CutListTopAdapter.this.mListener != null) {
                                // The group argument is always null here; receivers have to look
                                // the group up by position.
                                CutListTopAdapter.this.mListener.onRecyclerItemClicked(null, index);
                            }
                        }
                    } catch (Exception unused) {
                    }
                }
            });
        }

        /**
         * Reads the current group list on each bind; a null list, an out-of-range position or a
         * null entry leaves the view as it was.
         */
        public void setData(int pos) {
            if (CutListTopAdapter.this.manager != null) {
                List<CutGroupRes> effects = CutListTopAdapter.this.manager.getGroupEffects();
                if (effects != null && pos >= 0 && pos < effects.size() && effects.get(pos) != null) {

                    try {
                        this.txt_main.setText(effects.get(pos).getName());
                        // Only the row whose position equals curSelIndex gets white text and the
                        // selected background; the others get the plain colour and background.
                        if (CutListTopAdapter.this.getCurSelIndex() == pos) {

                            CutListTopAdapter.this.curSelView = this;
                            this.txt_main.setTextColor(Color.WHITE);
                            this.txt_main.setBackgroundResource(R.drawable.item_effect_tab_bg);
                        } else {
                            this.txt_main.setTextColor(Color.parseColor("#BCBDC2"));
                            this.txt_main.setBackgroundResource(R.drawable.item_effect_tab_bg0);
                        }
                    } catch (Exception unused) {
                    }
                }
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_cuttop_item, parent, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).setData(position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Returns 0 when there is no data source, so no rows are created.
        if (this.manager == null) {
            return 0;
        }
        List<CutGroupRes> effects = this.manager.getGroupEffects();
        return effects.size() > 0 ? effects.size() : 0;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Each notification queues one message; three updates within a second queue three
        // messages, and each of them refreshes the whole list.
        this.handler.sendEmptyMessageDelayed(1, 1000);
    }


    /**
     * Bound to the looper of the thread that creates the adapter; only message code 1 triggers a
     * refresh.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
            if (i != 0 && i == 1) {
                notifyDataSetChanged();
            }
        }
    };
}
