/*
 * Inflates a layout into a bar that holds a SquareToolsView and a bg_sure view, and relays their
 * clicks to one OnSizeEditBarViewListener. A tool code from SquareToolsView.ToolsClicked goes out
 * through onSizeEditItemClick. A tap on bg_sure becomes onSizeEditBarDisappear. The bar changes no
 * image and no visibility itself; the listener does that work, and until one is set every click is
 * dropped.
 */
package com.bramerel.suit.square.widget.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bramerel.suit.square.R;

public class SquareEditBarView extends RelativeLayout implements SquareToolsView.OnToolsClickedListener {
    /**
     * These codes use the same numbers 1 to 8 as the EDIT_ constants in SquareToolsView, so a code
     * from the tools view passes through unchanged; renumbering one set without the other would
     * route taps to the wrong action.
     */
    public static final int ZOOM = 1;
    public static final int NARROW = 2;
    public static final int RIGHT90 = 3;
    public static final int LEFT90 = 4;
    public static final int MIRRORH = 5;
    public static final int MIRRORV = 6;
    public static final int ORIGNIAL = 7;
    public static final int CROP = 8;

    private SquareToolsView editToolView;
    private OnSizeEditBarViewListener mListener;
    private View bg_sure;

    public SquareEditBarView(Context context) {
        super(context);
        init(context);
    }

    public SquareEditBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors call this. Inflating with attachToRoot true adds the layout's children
     * under this RelativeLayout, which is why findViewById on this view finds editToolView and
     * bg_sure straight afterwards.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_view_size_edit, this, true);

        editToolView = (SquareToolsView) findViewById(R.id.editToolView);
        editToolView.setOnToolsClickedListener(this);
        bg_sure = findViewById(R.id.bg_sure);
        bg_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a tap before setOnSizeEditBarViewListener
                // is silently ignored.
                if (mListener != null) {
                    mListener.onSizeEditBarDisappear();
                }

            }
        });
    }

    /**
     * Codes 1 to 8 are forwarded as they arrive, and any other value falls through the switch and
     * is dropped, so a new tool code also needs a case here.
     */
    @Override
    public void ToolsClicked(int tool) {
        if (mListener != null) {
            switch (tool) {
                case ZOOM:
                    mListener.onSizeEditItemClick(ZOOM);
                    break;
                case NARROW:
                    mListener.onSizeEditItemClick(NARROW);
                    break;
                case RIGHT90:
                    mListener.onSizeEditItemClick(RIGHT90);
                    break;
                case LEFT90:
                    mListener.onSizeEditItemClick(LEFT90);
                    break;
                case MIRRORH:
                    mListener.onSizeEditItemClick(MIRRORH);
                    break;
                case MIRRORV:
                    mListener.onSizeEditItemClick(MIRRORV);
                    break;
                case ORIGNIAL:
                    mListener.onSizeEditItemClick(ORIGNIAL);
                    break;
                case CROP:
                    mListener.onSizeEditItemClick(CROP);
                    break;

            }
        }
    }

    /**
     * Replaces any earlier listener; passing null makes both tool clicks and the bg_sure tap do
     * nothing.
     */
    public void setOnSizeEditBarViewListener(OnSizeEditBarViewListener mListener) {
        this.mListener = mListener;
    }

    public interface OnSizeEditBarViewListener {
        public void onSizeEditBarDisappear();

        public void onSizeEditItemClick(int item);
    }

}
