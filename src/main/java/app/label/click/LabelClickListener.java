/*
 * Turns a click on a label cell into a selection: the view tag gives the index, that label item's
 * text renderer is looked up, and the list is hidden before the renderer goes to its listener.
 */
package app.label.click;

import android.view.View;

import org.obvivex.instatextview.online.OnlineListLabelView;
import org.obvivex.instatextview.online.adapter.OnlineLabelPagerAdapter;

import app.label.LabelItem;
import app.textview.TextRenderer;

public final class LabelClickListener implements View.OnClickListener {
	public final OnlineLabelPagerAdapter adapter;

	public LabelClickListener(OnlineLabelPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		OnlineLabelPagerAdapter adapter = this.adapter;
		try {
			// The tag must hold an Integer index; a missing tag or a bad index is caught below and
			// only printed.
			int index = (Integer) view.getTag();

			OnlineListLabelView labelView = adapter.listLabelView;
			TextRenderer renderer = ((LabelItem) adapter.labelManager.labelItems.get(index)).getTextRenderer();
			if (labelView.listener != null) {
				labelView.setVisibility(View.INVISIBLE);
				labelView.listener.onLabelSelected(renderer);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
