/*
 * Done-button handler for EditLabelView. It hides the keyboard and the editor, then schedules a
 * LabelViewRunnable that either shows the list again or has the InstaTextView release the editor.
 */
package org.obvivex.instatextview.labelview;

import android.os.Handler;
import android.view.View;

public final class EditLabelViewDoneClickListener
  implements View.OnClickListener
{
  public final EditLabelView labelView;

  public EditLabelViewDoneClickListener(EditLabelView paramListLabelView)
  {
    this.labelView = paramListLabelView;
  }

  @Override
  public void onClick(View paramView)
  {
    this.labelView.inputMethodManager.hideSoftInputFromWindow(this.labelView.textFixedView.getWindowToken(), 0);
    // 4 is View.INVISIBLE, and the later setSurfaceVisibility(0) uses View.VISIBLE.
    this.labelView.setVisibility(4);
    if (this.labelView.openedFromList)
    {
      // Mode 0 shows the list again after 200 ms; the return skips restoring the text.
      new Handler().postDelayed(new LabelViewRunnable(this, 0), 200L);
      return;
    }
    if ((this.labelView.textFixedView != null) && (this.labelView.textFixedView.getTextDrawer() != null))
      this.labelView.textFixedView.getTextDrawer().restoreText(this.labelView.originalText);
    if (this.labelView.showTextStickerView != null)
      this.labelView.showTextStickerView.setSurfaceVisibility(0);
    new Handler().post(new LabelViewRunnable(this, 1));
  }
}
