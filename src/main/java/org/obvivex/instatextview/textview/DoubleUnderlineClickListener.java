/*
 * Toggles the double underline of the text view held by the BasicStokeView: a click while DOUBLE
 * sets NONE, any other style is replaced by DOUBLE, and the double button's selection follows.
 */
package org.obvivex.instatextview.textview;

import android.view.View;

import org.obvivex.instatextview.text.TextDrawer.UNDERLINES_STYLE;

public final class DoubleUnderlineClickListener implements View.OnClickListener
{
  public final BasicStokeView stokeView;
  
  
  public DoubleUnderlineClickListener(BasicStokeView basicStokeView)
  {
    this.stokeView = basicStokeView;
  }
  
  public void onClick(View view)
  {
    if (this.stokeView.textView.getTextUnderlinesStyle() == UNDERLINES_STYLE.DOUBLE)
    {
      this.stokeView.clearUnderlineSelection();
      this.stokeView.textView.setTextUnderlinesStyle(UNDERLINES_STYLE.NONE);
      this.stokeView.doubleUnderlineButton.setSelected(false);
      return;
    }
    // Reached from NONE or any other style; clearUnderlineSelection runs first, so this button's
    // selection is set afterwards.
    this.stokeView.clearUnderlineSelection();
    this.stokeView.textView.setTextUnderlinesStyle(UNDERLINES_STYLE.DOUBLE);
    this.stokeView.doubleUnderlineButton.setSelected(true);
  }
}
