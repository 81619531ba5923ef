/*
 * Shows the collage background picker: a horizontal row of groups, an optional row of items from
 * the chosen group, and a seek bar whose meaning follows the label text. During construction the
 * view registers with the shared CollageOnlineBgManager and asks it for data. Each notification
 * posts refreshData through sureView, and refreshData rebuilds both rows. Group and item taps,
 * seek bar moves and the confirm button are all reported through one OnViewBgItemChangeListener.
 * The label, "Blur" or "Hue", decides whether a seek bar move is sent to onBgBlur or to onBgHue.
 */
package com.bramerel.suit.collage.widget.groupbg;

import com.bramerel.suit.square.widget.groupbg.SquareBGGroupRes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.suit.collage.R;
import com.sg.quatevel.widget.WrapContentLinearLayoutManager;

import display.DisplayUtil;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.obvivex.sysresource.resource.ColorRes;
import org.obvivex.sysresource.resource.WBRes;

public class CollageBgGroupView extends ConstraintLayout implements Observer {

    public CollageBgGroupView(Context context) {
        super(context);
        init(context);
    }

    public CollageBgGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CollageBgGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private Context mContext;
    /**
     * ry_group and ry_content stay null until the first refreshData, so code that can run before
     * the first manager notification must not rely on them.
     */
    RecyclerView ry_group;
    SeekBar seekBar;

    private View p_seekbar;

    private ImageView icon_reset;

    RecyclerView ry_content;
    CollageBgGroupAdapter adapter;
    TextView seekbar_func;
    /**
     * Callbacks to the host. Every call site checks for a null listener, so events are dropped
     * while none is set.
     */
    public interface OnViewBgItemChangeListener {
        void onSureClick();

        void onBlurSelect(int blur);

        void onBgItemChange(WBRes image, String name);

        void onBgHue(float hue);

        void onBgBlur(int progress);

        void onBgSelect();

        void showProgress();

        void hideProgress();
    }

    private OnViewBgItemChangeListener mChangeListener;

    public void setOnViewBgItemChangeListener(OnViewBgItemChangeListener changeListener) {
        this.mChangeListener = changeListener;
    }

    /**
     * Goes through the same change listener as a drag, so when the value changes the host receives
     * onBgBlur or onBgHue, depending on the current label.
     */
    public void setSeekBarProgress(int pro) {
        seekBar.setProgress(pro);
    }

    /**
     * The manager is a process-wide singleton that keeps its observers, so without this call it
     * keeps a reference to this view and keeps posting refreshes to it.
     */
    public void dispose() {
        CollageOnlineBgManager.getInstance().deleteObserver(this);
    }
    private View sureView;
    /**
     * Called from every constructor. sureView is looked up before the observer is registered
     * because getData runs on this thread and may notify at once, and update posts through
     * sureView.
     */
    public void init(Context context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.collage_view_group_bg, this, true);

        seekbar_func=findViewById(R.id.seekbar_func);
        sureView=findViewById(R.id.bg_sure);

        // Registering before getData means notifications sent while getData runs reach this view.
        CollageOnlineBgManager.getInstance().addObserver(this);
        CollageOnlineBgManager.getInstance().getData(mContext);
            sureView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // a visible content list is closed first; otherwise the choice is confirmed
                        if(ry_content==null||ry_content.getVisibility()!=VISIBLE){
                            if (mChangeListener != null) {
                                mChangeListener.onSureClick();
                            }
                        }else{
                            ry_content.setVisibility(GONE);
                            ry_content.setAdapter(null);
                        }
                    }catch (Exception exception){

                    }
                }
            });
    p_seekbar=findViewById(R.id.p_seekbar);
    icon_reset=findViewById(R.id.icon_reset);
        icon_reset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Reset restores the default for the current mode: 20 for blur, or 50 for hue,
                    // which the hue mapping turns into a shift of 0 (50 * 360 / 100 - 180).
                    boolean isBlur = "Blur".equals(seekbar_func.getText().toString());
                    if (isBlur) {
                        seekBar.setProgress(20);
                    } else {
                        seekBar.setProgress(50);
                    }
                    // The icon stays grey and disabled until the user drags the seek bar or picks
                    // the blur group or a content item, each of which turns it white and clickable
                    // again.
                    icon_reset.setColorFilter(Color.GRAY);
                    icon_reset.setClickable(false);
                }catch (Exception e){

                }
            }
        });
        // Assigned after the click listeners above are attached; they only read it when clicked,
        // and by then it is set.
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
     @Override
     public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
         try {

             boolean isBlur = "Blur".equals(seekbar_func.getText().toString());
             if (isBlur) {
                 if (mChangeListener != null) {
                     // Blur receives the raw progress value unchanged.
                     mChangeListener.onBgBlur(progress);
                 }

             } else {
                 // maps 0..100 to a hue shift of -180..180 degrees
                 float value = progress * 360f / 100f;
                 if (mChangeListener != null) {
                     // For example, progress 75 gives 270, and the host receives a hue of 90.
                     mChangeListener.onBgHue(value - 180);
                 }
             }
         }catch (Exception exception){

         }
     }

     @Override
     public void onStartTrackingTouch(SeekBar seekBar) {
         // Only a user drag reaches this method, so programmatic setProgress calls never re-enable
         // reset.
         icon_reset.setColorFilter(Color.WHITE);
         icon_reset.setClickable(true);
     }

     @Override
     public void onStopTrackingTouch(SeekBar seekBar) {

     }
 });

    }
    /**
     * Builds a new item adapter over the group's child list each time a group with children is
     * opened, replacing whatever ry_content showed. The group name is passed back with each pick.
     */
    private void initContent(List<WBRes> list, final String name) {
        CollageBgContentAdapter adapter = new CollageBgContentAdapter(mContext, list);
        adapter.setOnViewContentClickListener(new CollageBgContentAdapter.ViewContentBgItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mChangeListener != null) {
                    icon_reset.setColorFilter(Color.WHITE);
                    icon_reset.setClickable(true);
                    // The label switches to Hue before setProgress, so the progress callback that
                    // follows goes to onBgHue. If the bar was elsewhere, the host gets the item
                    // change first and then hue 0.
                    seekbar_func.setText("Hue");
                    // position indexes the same list that was given to the adapter, so the two
                    // must stay in step.
                    mChangeListener.onBgItemChange(list.get(position),name);
                    seekBar.setProgress(50);
                }
            }

        });
        ry_content.setAdapter(adapter);
    }


  /**
   * Runs on every manager notification. It creates new layout managers for both rows and a new
   * group adapter that replaces the old one.
   */
  private void refreshData() {
       try {
           ry_group = findViewById(R.id.ry_group);
           ry_group.setLayoutManager(new WrapContentLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
           ry_content = findViewById(R.id.ry_content);
           ry_content.setLayoutManager(new WrapContentLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
           // Pads only the ends of the row: 5dp left of the first item and 5dp right of the last,
           // so a single item gets both. The last index is read from the layout manager at layout
           // time, so it follows the current list size.
           RecyclerView.ItemDecoration decration = new RecyclerView.ItemDecoration() {
               public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                   int padding = DisplayUtil.dpToPx(mContext, 5.0f);
                   int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                   if (pos == 0) {
                       outRect.left = padding;
                   }
                   if (pos == ry_content.getLayoutManager().getItemCount() - 1) {
                       outRect.right = padding;
                   }
               }
           };
           // refreshData runs once per notification, so this count check keeps the padding from
           // being added again and doubling on each refresh.
           if (ry_content.getItemDecorationCount() == 0) {
               ry_content.addItemDecoration(decration);
           }


           adapter = new CollageBgGroupAdapter(mContext);
           ry_group.setAdapter(adapter);
           // This decoration reads the adapter field at layout time. The one added on the first
           // refresh therefore keeps using whichever adapter is current after later refreshes.
           RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
               public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                   int padding = DisplayUtil.dpToPx(mContext, 5.0f);
                   int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                   if (pos == 0) {
                       outRect.left = padding;
                   }
                   if (pos == adapter.getItemCount() - 1) {
                       outRect.right = padding;
                   }
               }
           };
           if (ry_group.getItemDecorationCount() == 0) {
               ry_group.addItemDecoration(itemDecoration);
           }
           adapter.setOnViewGroupClickListener(new CollageBgGroupAdapter.ViewGroupBgItemClickListener() {
               @Override
               public void onItemClick(int position) {
                   // The first four positions are fixed entries: 0 blur, 1 the onBgSelect choice,
                   // 2 white and 3 black. Every later position is looked up in the adapter as a
                   // group.
                   if (position == 0) {
                       if (mChangeListener != null) {
                           // The host is told blur 20 first. Setting the label before
                           // setProgress(20) routes the follow-up progress callback to onBgBlur as
                           // well, if the value changed.
                           mChangeListener.onBlurSelect(20);
                       }
                       p_seekbar.setVisibility(VISIBLE);
                       seekbar_func.setText("Blur");
                       seekBar.setProgress(20);
                       icon_reset.setColorFilter(Color.WHITE);
                       icon_reset.setClickable(true);

                   } else if (position == 1) {

                       if (mChangeListener != null) {
                           mChangeListener.onBgSelect();
                       }
                       // The label is left unchanged here, so the seek bar keeps whatever mode it
                       // had.
                       p_seekbar.setVisibility(VISIBLE);
                   } else if (position == 2) {
                       ColorRes resource = new ColorRes();
                       resource.color = Color.WHITE;
                       if (mChangeListener != null) {
                           mChangeListener.onBgItemChange(resource, "white");
                       }
                       // INVISIBLE hides the seek bar row but keeps its space, so the layout does
                       // not shift for the plain colours.
                       p_seekbar.setVisibility(INVISIBLE);
                   } else if (position == 3) {
                       ColorRes resource = new ColorRes();
                       resource.color = Color.BLACK;
                       if (mChangeListener != null) {
                           mChangeListener.onBgItemChange(resource, "black");
                       }
                       p_seekbar.setVisibility(INVISIBLE);
                   } else {
                       // For a group without children nothing is sent to the host; the content row
                       // is shown and filled only when hasChild is set.
                       SquareBGGroupRes wbRes = adapter.getItem(position);
                       p_seekbar.setVisibility(VISIBLE);
                       if (wbRes.hasChild) {
                           ry_content.setVisibility(VISIBLE);
                           List<WBRes> list = wbRes.childList;
                           initContent(list, wbRes.name);
                       }
                   }
               }

               @Override
               public void showProgress() {

                   // Progress show and hide requests from the group adapter are passed straight
                   // through to the host.
                   if (mChangeListener != null) {
                       mChangeListener.showProgress();
                   }


               }

               @Override
               public void hideProgress() {
                   if (mChangeListener != null) {
                       mChangeListener.hideProgress();
                   }

               }
           });


       }catch (Exception exception){
           exception.printStackTrace();
       }


  }

    @Override
    public void update(Observable o, Object arg) {

        // Posting runs refreshData after the current work. This matters because notifyObservers
        // can fire from getData inside the constructor, before seekBar and its listener exist.
        sureView.post(new Runnable() {
            @Override
            public void run() {


                refreshData();

            }
        });

    }
}
