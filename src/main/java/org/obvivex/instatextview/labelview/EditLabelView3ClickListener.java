/*
 * Forwards every click to EditLabelView3.handleClick, passing the label view stored when the
 * listener was built.
 */
package org.obvivex.instatextview.labelview;

import android.view.View;

public final class EditLabelView3ClickListener implements View.OnClickListener {
	public final EditLabelView3 labelView;

	public EditLabelView3ClickListener(EditLabelView3 labelView) {
		super();
		this.labelView = labelView;
	}

	@Override
	public void onClick(View v) {
		EditLabelView3.handleClick(labelView);
	}

}
