/*
 * Lets the rows of a list be reordered by dragging. On a down touch the list asks the listener
 * whether that row may be dragged, draws the row into a bitmap and takes over the gesture. Moves
 * then swap the dragged row with whichever row lies under the finger when the listener allows it,
 * and the bitmap is painted on top at the finger's height. Releasing hands the row back to the
 * listener and clears the drag state. dragPosition doubles as the flag: INVALID_POSITION means no
 * drag is running.
 */
package com.bramerel.suit.square.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A list whose rows can be dragged to a new place. The listener says where a drag may start and
 * whether two rows may trade places; the dragged row follows the finger as a picture.
 */
public class DragListView extends ListView {

    public interface DragItemListener {
        boolean canDrag(View itemView, int x, int y);

        void beforeDrawingCache(View itemView);

        Bitmap afterDrawingCache(View itemView, Bitmap bitmap);

        boolean canExchange(int srcPosition, int position);

        void onExchange(int srcPosition, int position, View srcItemView, View itemView);

        void onRelease(int itemIndex, View itemView, int fromX, int fromY, int translationX);

        void onAnimationEnded();
    }

    /** Defaults for everything but the decisions. */
    public static class SimpleAnimationDragItemListener implements DragItemListener {
        /**
         * Returns false, so a subclass must override this for any row to become draggable.
         */
        @Override
        public boolean canDrag(View itemView, int x, int y) {
            return false;
        }

        @Override
        public void beforeDrawingCache(View itemView) {
        }

        @Override
        public Bitmap afterDrawingCache(View itemView, Bitmap bitmap) {
            return bitmap;
        }

        /**
         * Refusing by default means rows never trade places unless this is overridden.
         */
        @Override
        public boolean canExchange(int srcPosition, int position) {
            return false;
        }

        @Override
        public void onExchange(int srcPosition, int position, View srcItemView, View itemView) {
        }

        @Override
        public void onRelease(int itemIndex, View itemView, int fromX, int fromY, int translationX) {
        }

        @Override
        public void onAnimationEnded() {
        }
    }

    private DragItemListener listener;
    /**
     * Adapter position of the dragged row; INVALID_POSITION when idle, which onTouchEvent checks
     * before anything else.
     */
    private int dragPosition = INVALID_POSITION;
    private Bitmap dragBitmap;
    /**
     * Y in list coordinates where the top of the row picture is drawn.
     */
    private float dragTop;
    /**
     * Distance from the row's top to the finger at grab time, kept so the picture does not jump to
     * put its top under the finger.
     */
    private float touchOffset;

    public DragListView(Context context) {
        super(context);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragItemListener(DragItemListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (listener != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            // pointToPosition gives an adapter position while getChildAt wants an index among
            // visible children, hence the subtraction; e.g. position 12 with 10 first visible is
            // child 2.
            View item = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            if (item != null && listener.canDrag(item, (int) ev.getX(), (int) ev.getY())) {
                listener.beforeDrawingCache(item);
                // Math.max keeps createBitmap from receiving zero for a row that has no size yet.
                Bitmap b = Bitmap.createBitmap(Math.max(1, item.getWidth()), Math.max(1, item.getHeight()), Bitmap.Config.ARGB_8888);
                item.draw(new Canvas(b));
                dragBitmap = listener.afterDrawingCache(item, b);
                dragPosition = position;
                touchOffset = ev.getY() - item.getTop();
                dragTop = item.getTop();
                // Returning true takes the gesture from the children, so later events of this
                // gesture come to onTouchEvent.
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragTop = ev.getY() - touchOffset;
                int over = pointToPosition((int) ev.getX(), (int) ev.getY());
                // Swapping as soon as the finger is over another row, then moving dragPosition
                // there, lets one long drag step row by row.
                if (over != INVALID_POSITION && over != dragPosition && listener.canExchange(dragPosition, over)) {
                    View from = getChildAt(dragPosition - getFirstVisiblePosition());
                    View to = getChildAt(over - getFirstVisiblePosition());
                    listener.onExchange(dragPosition, over, from, to);
                    dragPosition = over;
                    // Only a BaseAdapter is notified, so the rows rebind to whatever order
                    // onExchange left in the data.
                    if (getAdapter() instanceof android.widget.BaseAdapter) {
                        ((android.widget.BaseAdapter) getAdapter()).notifyDataSetChanged();
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                View item = getChildAt(dragPosition - getFirstVisiblePosition());
                // translationX is passed as 0 and onAnimationEnded follows straight after, so no
                // release animation runs in this class.
                listener.onRelease(dragPosition, item, (int) ev.getX(), (int) ev.getY(), 0);
                dragPosition = INVALID_POSITION;
                dragBitmap = null;
                invalidate();
                listener.onAnimationEnded();
                return true;
            // Other actions are swallowed while dragging so the list does not scroll under the
            // row.
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the picture sits on top; x is fixed at 0, so the picture
        // moves only vertically.
        if (dragBitmap != null && !dragBitmap.isRecycled()) {
            canvas.drawBitmap(dragBitmap, 0, dragTop, null);
        }
    }
}
