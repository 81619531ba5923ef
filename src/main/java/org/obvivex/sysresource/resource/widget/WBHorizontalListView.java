/*
 * Keeps as children only the adapter views that overlap the visible width, and moves them by
 * recomputing their positions in each layout pass rather than by scrolling the view. Gestures set
 * scrollOffset or start the Scroller. onLayout clamps the target to 0..maxX, drops children that
 * left the screen, adds new ones at either end from the adapter, then places them all shifted by
 * the difference from currentX. While a fling runs, each layout posts another layout for the next
 * animation frame.
 */
package org.obvivex.sysresource.resource.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EdgeEffect;
import android.widget.ListAdapter;
import android.widget.Scroller;

import app.animation.TouchGestureListener;

/**
 * A list that lays its adapter's items out in one row and scrolls sideways. Taps and long presses
 * reach the OnItemClickListener / OnItemLongClickListener (a tap beside the items reaches the
 * OnClickListener). The public state below is what app.animation.TouchGestureListener (mode 3)
 * drives.
 */
public class WBHorizontalListView extends AdapterView<ListAdapter> {

	/** Index for addViewInLayout that appends a child after the others. */
	public static final int DEFAULT_FLAG = -1;

	/** Holds the scroll states the list passes through. */
	public interface OnScrollStateChangedListener {
		enum ScrollState { SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING }
	}

	public ListAdapter adapter;
	/** Adapter position of the first child on screen. */
	public int firstPosition = 0;
	/** Scroll position the next layout moves to. */
	public int scrollOffset = 0;
	/** Set while the adapter's data changed and the children are not laid out again yet. */
	public boolean dataChanged = false;
	public View.OnClickListener clickListener;

	/**
	 * Scroll position the children are currently laid out for; onLayout moves them by currentX -
	 * scrollOffset and then sets this to scrollOffset.
	 */
	private int currentX = 0;
	/**
	 * Largest scroll position. It stays Integer.MAX_VALUE until the last adapter item has been
	 * added, because the end is not known before then.
	 */
	private int maxX = Integer.MAX_VALUE;
	/**
	 * Adapter position of the last child; -1 when there are no children, so the first fill starts
	 * at position 0.
	 */
	private int lastPosition = -1;
	/**
	 * Left coordinate of the first child; negative when that child is partly scrolled off the left
	 * side.
	 */
	private int leftEdgeOffset = 0;
	private final Scroller flingTracker = new Scroller(getContext());
	private final GestureDetector gestureDetector;
	private final EdgeEffect edgeLeft;
	private final EdgeEffect edgeRight;
	private OnScrollStateChangedListener.ScrollState scrollState = OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE;
	private View touchedChild;
	/**
	 * True when the finger went down during a fling; that touch only stops the fling and presses
	 * no child.
	 */
	private boolean blockTouch = false;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Only flags the change; onLayout rebuilds the children and keeps the old scroll
			// position.
			dataChanged = true;
			invalidate();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			// Invalidation drops all children and returns the list to its start.
			reset();
			invalidate();
			requestLayout();
		}
	};

	public WBHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new TouchGestureListener(3, this));
		edgeLeft = new EdgeEffect(context);
		edgeRight = new EdgeEffect(context);
		setWillNotDraw(false);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter newAdapter) {
		if (adapter != null) {
			// Unregistering first keeps the old adapter from triggering layouts of this view.
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = newAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		reset();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	/**
	 * Synchronized on this view, as onLayout is, so the two never run at the same time on
	 * different threads.
	 */
	private synchronized void reset() {
		currentX = 0;
		scrollOffset = 0;
		firstPosition = 0;
		lastPosition = -1;
		leftEdgeOffset = 0;
		maxX = Integer.MAX_VALUE;
		flingTracker.forceFinished(true);
		removeAllViewsInLayout();
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (dataChanged) {
			int oldX = currentX;
			// Rebuilds from position 0 but keeps the old scroll position. With currentX now 0, dx
			// becomes -oldX, and the fill walks right until the old offset plus the width is
			// covered.
			reset();
			scrollOffset = oldX;
			dataChanged = false;
		}
		// computeScrollOffset advances the fling to the current time; while it runs, it overrides
		// any offset set by a drag.
		if (flingTracker.computeScrollOffset()) {
			scrollOffset = flingTracker.getCurrX();
		}
		// Reaching an end stops the fling; if a fling was running, its speed feeds the edge glow.
		if (scrollOffset <= 0) {
			if (!flingTracker.isFinished()) {
				edgeLeft.onAbsorb((int) flingTracker.getCurrVelocity());
			}
			scrollOffset = 0;
			flingTracker.forceFinished(true);
		}
		// Since maxX is Integer.MAX_VALUE until the last item is added, this clamp only acts once
		// the end is known.
		if (scrollOffset >= maxX) {
			if (!flingTracker.isFinished()) {
				edgeRight.onAbsorb((int) flingTracker.getCurrVelocity());
			}
			scrollOffset = maxX;
			flingTracker.forceFinished(true);
		}
		// Example: children laid out for currentX 100 with scrollOffset 130 give dx -30, so every
		// child moves 30 pixels left.
		int dx = currentX - scrollOffset;
		removeNonVisibleItems(dx);
		fillList(dx);
		positionItems(dx);
		currentX = scrollOffset;
		if (!flingTracker.isFinished()) {
			// Keeps the fling going: each frame runs another layout with the Scroller's next
			// position.
			postOnAnimation(this::requestLayout);
		} else if (scrollState == OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING) {
			// A fling that ended, on its own or at an edge, returns the state to idle.
			setScrollState(this, OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
		}
	}

	private void addAndMeasureChild(View child, int viewPos) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			// Without params, the child's width comes from its content and its height fills the
			// list.
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, viewPos, params, true);
		int heightSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);
		// A fixed positive width is used exactly; otherwise the child may take up to the list's
		// width. The height is always the list's height.
		int widthSpec = params.width > 0
				? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST);
		child.measure(widthSpec, heightSpec);
	}

	private void fillList(int dx) {
		// The right end is filled first, then the left; each starts from the outermost child's
		// edge, or from 0 when there are no children.
		int edge = 0;
		View child = getChildAt(getChildCount() - 1);
		if (child != null) {
			edge = child.getRight();
		}
		fillListRight(edge, dx);
		edge = 0;
		child = getChildAt(0);
		if (child != null) {
			edge = child.getLeft();
		}
		fillListLeft(edge, dx);
	}

	private void fillListRight(int rightEdge, int dx) {
		// Adds items while the right edge, after the pending shift, is still inside the view and
		// items remain.
		while (rightEdge + dx < getWidth() && lastPosition + 1 < adapter.getCount()) {
			lastPosition++;
			View child = adapter.getView(lastPosition, null, this);
			addAndMeasureChild(child, DEFAULT_FLAG);
			rightEdge += child.getMeasuredWidth();
			if (lastPosition == adapter.getCount() - 1) {
				// The last item's right edge fixes maxX as the content width beyond the view, or 0
				// when everything fits. Example: currentX 0, rightEdge 1200 and width 1000 give
				// 200.
				maxX = Math.max(0, currentX + rightEdge - getWidth());
			}
		}
	}

	private void fillListLeft(int leftEdge, int dx) {
		while (leftEdge + dx > 0 && firstPosition > 0) {
			firstPosition--;
			View child = adapter.getView(firstPosition, null, this);
			// Index 0 prepends the child, and leftEdgeOffset moves left by its width so the
			// existing children keep their places.
			addAndMeasureChild(child, 0);
			leftEdge -= child.getMeasuredWidth();
			leftEdgeOffset -= child.getMeasuredWidth();
		}
	}

	private void removeNonVisibleItems(int dx) {
		View child = getChildAt(0);
		// Children whose right edge will be at or left of 0 after the shift are dropped; their
		// width moves leftEdgeOffset so the next child keeps its place.
		while (child != null && child.getRight() + dx <= 0) {
			leftEdgeOffset += child.getMeasuredWidth();
			removeViewInLayout(child);
			firstPosition++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		// Children that will start at or beyond the right edge are dropped, and lastPosition steps
		// back for each.
		while (child != null && child.getLeft() + dx >= getWidth()) {
			removeViewInLayout(child);
			lastPosition--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionItems(int dx) {
		if (getChildCount() > 0) {
			// The first child's left edge carries the shift; the others follow one after another.
			leftEdgeOffset += dx;
			int left = leftEdgeOffset;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int childWidth = child.getMeasuredWidth();
				child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
				left += childWidth + child.getPaddingRight();
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children get the event first, then the gesture detector; if either handles it, this view
		// reports it as handled.
		boolean handled = super.dispatchTouchEvent(ev);
		handled |= gestureDetector.onTouchEvent(ev);
		// On release, the pressed child is cleared, parents may intercept again and the glows
		// fade; the state goes idle only if no fling is running.
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			ensureLayout();
			setTouchScroll(false);
			edgeLeft.onRelease();
			edgeRight.onRelease();
			if (flingTracker.isFinished()) {
				setScrollState(this, OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
			}
		}
		return handled;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		boolean more = false;
		if (!edgeLeft.isFinished()) {
			int save = canvas.save();
			// Rotating by 270 degrees and shifting by the height points the left glow inward from
			// the left edge; the size is (height, width) because the axes are swapped.
			canvas.rotate(270);
			canvas.translate(-getHeight(), 0);
			edgeLeft.setSize(getHeight(), getWidth());
			more = edgeLeft.draw(canvas);
			canvas.restoreToCount(save);
		}
		if (!edgeRight.isFinished()) {
			int save = canvas.save();
			canvas.rotate(90);
			canvas.translate(0, -getWidth());
			edgeRight.setSize(getHeight(), getWidth());
			more |= edgeRight.draw(canvas);
			canvas.restoreToCount(save);
		}
		// EdgeEffect.draw returns true while its animation runs, so another frame is requested
		// until both glows finish.
		if (more) {
			postInvalidateOnAnimation();
		}
	}

	/** A finger went down: stops a fling and shows the touched child pressed. */
	public void handleDown(MotionEvent e) {
		// A touch that interrupts a fling only stops it and presses no child.
		blockTouch = !flingTracker.isFinished();
		flingTracker.forceFinished(true);
		setScrollState(this, OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
		ensureLayout();
		if (!blockTouch) {
			// The result is a child index, not an adapter position; adding firstPosition gives the
			// adapter position.
			int index = pointToPosition((int) e.getX(), (int) e.getY());
			if (index >= 0) {
				touchedChild = getChildAt(index);
				touchedChild.setPressed(true);
				refreshDrawableState();
			}
		}
	}

	/** Starts a fling with the finger's horizontal speed. */
	public void handleFling(float velocityX) {
		// The velocity is negated because a leftward swipe (negative velocityX) scrolls further
		// right; the fling is bounded to 0..maxX.
		flingTracker.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		setScrollState(this, OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING);
		// Starts the layout loop that onLayout keeps going while the fling runs.
		requestLayout();
	}

	/** Releases the child that a touch pressed, before a tap, long press or scroll is handled. */
	public void ensureLayout() {
		if (touchedChild != null) {
			touchedChild.setPressed(false);
			refreshDrawableState();
			touchedChild = null;
		}
	}

	/** Index of the child under the point, or -1. */
	public int pointToPosition(int x, int y) {
		android.graphics.Rect rect = new android.graphics.Rect();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).getHitRect(rect);
			if (rect.contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	/** While the finger scrolls the list, the parents may not take the touch away. */
	public void setTouchScroll(Boolean scrolling) {
		ViewParent parent = getParent();
		if (parent != null) {
			// The Boolean is unboxed here, so passing null throws NullPointerException.
			parent.requestDisallowInterceptTouchEvent(scrolling);
		}
	}

	public static void setScrollState(WBHorizontalListView view, OnScrollStateChangedListener.ScrollState state) {
		view.scrollState = state;
	}

	/** Pulls the edge glow when a scroll by delta goes past either end. */
	public static void applyScrollDelta(WBHorizontalListView view, int delta) {
		// No glow before the right end is known.
		if (view.maxX == Integer.MAX_VALUE) {
			return;
		}
		// Example: currentX 40 with delta -60 gives -20, so the left glow is pulled by 60 divided
		// by the width.
		int pos = view.currentX + delta;
		if (pos < 0) {
			view.edgeLeft.onPull((float) Math.abs(delta) / Math.max(1, view.getWidth()));
			view.invalidate();
		} else if (pos > view.maxX) {
			view.edgeRight.onPull((float) Math.abs(delta) / Math.max(1, view.getWidth()));
			view.invalidate();
		}
	}
}
