/*
 * Hosts a StickerCanvasView inflated from a layout and serves as its StickerCallback, tracking the
 * selected sticker and passing edits to an InstaTextView. Both constructors run initViews, so
 * surfaceView is set before any other method is called. A double-click posts an edit task through
 * the handler, and only works after setInstaTextView. The edit button removes the current text or
 * label sticker. getResultBitmap returns the canvas output only when stickers exist.
 */
package org.obvivex.instatextview.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.obvivex.instasticker.core.Sticker;
import org.obvivex.instasticker.drawonview.StickerCanvasView;
import org.obvivex.instasticker.util.StickerCallback;
import org.obvivex.instatextview.R;
import org.obvivex.instatextview.labelview.LabelSticker;
import sticker.TextSticker;

public class ShowTextStickerView3 extends FrameLayout implements StickerCallback {

	public RelativeLayout rl;
	public StickerCanvasView surfaceView;
	public InstaTextView instaTextView;
	/**
	 * Bound to the Looper of the thread that builds the view; onDoubleClicked posts its edit tasks
	 * here, so they run later on that thread and not inside the callback.
	 */
	public final Handler handler = new Handler();
	/**
	 * The last sticker set by stickerSelected or editButtonClicked; it becomes null after a
	 * removal.
	 */
	public Sticker seletedSticker;

	public ShowTextStickerView3(Context context) {
		super(context);
		initViews();
	}

	public ShowTextStickerView3(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public enum StickerCanvasLocation {
		TextView, Other
	};

	public void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent, so addView gives it FrameLayout's default
		// match-parent params.
		rl = (RelativeLayout) inflater.inflate(R.layout.text_show_text_view, null);
		addView(rl);
		surfaceView = (StickerCanvasView) rl.findViewById(R.id.text_surface_view);
		// The tag marks this canvas as the TextView location instead of Other.
		surfaceView.setTag(StickerCanvasLocation.TextView);
		surfaceView.initCanvas();
		surfaceView.setStickerCallBack(this);
		surfaceView.setVisibility(View.VISIBLE);
	}

	public int getStickerCount() {
		if (surfaceView == null)
			return 0;
		return surfaceView.getStickersCount();
	}

	@SuppressLint("NewApi")
	public void setSurfaceSize(RectF rect) {
		if (surfaceView == null) {
			return;
		}
		// Positions the canvas by translation and sizes it with new params, truncating fractions;
		// for example, a rect of 10.5, 20, 110.9, 70 gives x 10.5, y 20 and a 100 by 50 box.
		surfaceView.setX(rect.left);
		surfaceView.setY(rect.top);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) rect.width(), (int) rect.height());
		surfaceView.setLayoutParams(params);
	}

	public void setSurfaceVisibility(int visibility) {
		if (surfaceView == null) {
			return;
		}
		// Only VISIBLE shows the canvas; INVISIBLE and GONE both call onHide without changing the
		// view's visibility.
		if (visibility == VISIBLE) {
			if (surfaceView.getVisibility() != VISIBLE)
				surfaceView.setVisibility(VISIBLE);

			surfaceView.onShow();
		} else {
			surfaceView.onHide();
		}
		surfaceView.invalidate();
	}

	@Override
	public void onImageDown(Sticker sticker) {

	}

	@Override
	public void onStickerChanged() {

	}

	@Override
	public void stickerSelected(Sticker sticker) {
		// A null selection keeps the previous sticker, so a later double-click still uses it.
		if (sticker != null)
			seletedSticker = sticker;
	}

	@Override
	public void noStickerSelected() {
		surfaceView.setTouchResult(false);
	}

	@Override
	public void editButtonClicked() {
		// The result becomes the selection even when it is null; only TextSticker and LabelSticker
		// are removed, and a LabelSticker first releases its image.
		Sticker sticker = surfaceView.getCurRemoveSticker();
		seletedSticker = sticker;
		if (sticker != null) {
			if (sticker instanceof TextSticker) {
				surfaceView.removeSelectedSticker();
				seletedSticker = null;
			} else if (sticker instanceof LabelSticker) {
				((LabelSticker) sticker).releaseImage();
				surfaceView.removeSelectedSticker();
				seletedSticker = null;
			}
		}
		System.gc();
	}

	@Override
	public void onDoubleClicked() {
		// Without both a text view and a selection, the double-click is ignored.
		if (instaTextView != null && seletedSticker != null) {
			if (seletedSticker instanceof TextSticker) {
				// Captured as a local so that later changes to seletedSticker do not alter the
				// posted task.
				final TextSticker lastSelectedSticker = (TextSticker) seletedSticker;
				handler.post(() -> {
					instaTextView.editText(lastSelectedSticker.textData, InstaTextView.getAppName());
					surfaceView.invalidate();
					instaTextView.callDoubleClick();
				});
			} else if (seletedSticker instanceof LabelSticker) {
				final LabelSticker lastLabelSticker = (LabelSticker) seletedSticker;
				handler.post(() -> {
					instaTextView.editLabel(lastLabelSticker.labelData);
					surfaceView.invalidate();
					instaTextView.callDoubleClick();
				});
			}
		}
	}

	public Bitmap getResultBitmap() {
		// getStickerCount is 0 when surfaceView is null, so this also returns null in that case.
		if (getStickerCount() > 0) {
			return surfaceView.getResultBitmap();
		}
		return null;
	}

	public void setStickerCanvasView(StickerCanvasView stickerCanvasView) {
		// A null canvas is ignored; otherwise every child of rl is removed, and the new canvas
		// only replaces the field, without being added to rl or given this callback.
		if (stickerCanvasView != null) {
			rl.removeAllViews();
			surfaceView = stickerCanvasView;
		}
	}

	public void setInstaTextView(InstaTextView textView) {
		this.instaTextView = textView;
	}

	public InstaTextView getInstaTextView() {
		return instaTextView;
	}

}
