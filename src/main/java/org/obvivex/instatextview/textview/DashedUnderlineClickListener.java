/*
 * Toggles the dashed underline of the text view held by the BasicStokeView: a click while DASHED
 * sets NONE, any other style is replaced by DASHED, and the dashed button's selection follows.
 */
package org.obvivex.instatextview.textview;

import android.view.View;

import org.obvivex.instatextview.text.TextDrawer.UNDERLINES_STYLE;

public final class DashedUnderlineClickListener implements View.OnClickListener
{
  public final BasicStokeView stokeView;
  
  public DashedUnderlineClickListener(BasicStokeView basicStokeView)
  {
    this.stokeView = basicStokeView;
  }
  
  public void onClick(View view)
  {
    if (this.stokeView.textView.getTextUnderlinesStyle() == UNDERLINES_STYLE.DASHED)
    {
      this.stokeView.clearUnderlineSelection();
      this.stokeView.textView.setTextUnderlinesStyle(UNDERLINES_STYLE.NONE);
      this.stokeView.dashedUnderlineButton.setSelected(false);
      return;
    }
    // Reached from NONE or any other style; clearUnderlineSelection runs first, so this button's
    // selection is set afterwards.
    this.stokeView.clearUnderlineSelection();
    this.stokeView.textView.setTextUnderlinesStyle(UNDERLINES_STYLE.DASHED);
    this.stokeView.dashedUnderlineButton.setSelected(true);
  }
}
