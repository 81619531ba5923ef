/*
 * Handles the label editor's done button. It hides the keyboard and the editor, then posts a
 * LabelView3Runnable that either shows the label list again or removes the editor.
 */
package org.obvivex.instatextview.labelview;

import android.os.Handler;
import android.view.View;

public final class EditLabelView3DoneClickListener implements View.OnClickListener {
	public final EditLabelView3 labelView;

	public EditLabelView3DoneClickListener(EditLabelView3 labelView) {
		super();
		this.labelView = labelView;
	}

	@Override
	public void onClick(View v) {
		labelView.inputMethodManager.hideSoftInputFromWindow(labelView.textFixedView.getWindowToken(), 0);
		labelView.setVisibility(View.INVISIBLE);
		// When opened from the list, mode 0 shows the list again after 200 ms. Otherwise the
		// original text is restored and mode 1 posts removal of the editor.
		if (labelView.openedFromList) {
			new Handler().postDelayed(new LabelView3Runnable(this, 0), 200);
		} else {
			if (labelView.textFixedView != null) {
				if (labelView.textFixedView.getTextDrawer() != null) {
					labelView.textFixedView.getTextDrawer().restoreText(labelView.originalText);
				}
			}
			if (labelView.showTextStickerView != null) {
				labelView.showTextStickerView.setSurfaceVisibility(View.VISIBLE);
			}
			new Handler().post(new LabelView3Runnable(this, 1));
		}
	}

}
