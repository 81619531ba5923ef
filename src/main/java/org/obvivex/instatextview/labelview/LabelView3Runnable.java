/*
 * Runs the deferred step of closing EditLabelView3. Mode 0 shows the owner's label list, and any
 * other mode asks InstaTextView3 to remove the edit label view.
 */
package org.obvivex.instatextview.labelview;

import android.view.View;

import org.obvivex.instatextview.textview.InstaTextView3;

public final class LabelView3Runnable implements Runnable {
	// 这个类的模式
	public final int mode;
	// 所属的点击监听器
	public final EditLabelView3DoneClickListener owner;

	public LabelView3Runnable(EditLabelView3DoneClickListener owner, int mode) {
		super();
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final void run() {
		switch (mode) {
		case 0:
			// Exceptions, such as a null list view, are swallowed so a failure here does not
			// propagate out of the posted task.
			try {
				owner.labelView.listLabelView.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
			break;

		default:
			try {
				InstaTextView3 instaTextView = owner.labelView.instaTextView;
				if (instaTextView != null) {
					instaTextView.removeEditLabelView();
				}
			} catch (Exception e) {
			}
			break;
		}
	}
}
