/*
 * Toggles side traces on the BasicShadowView's TextFixedView, reading the text drawer's
 * shadowEnabled flag as the current state, then mirrors the new state in the button's selection
 * and the control's focusability before redrawing.
 */
package org.obvivex.instatextview.textview;

import android.view.View;

import org.obvivex.instatextview.edit.TextFixedView3;

public final class SideTracesClickListener implements View.OnClickListener
{
  public final BasicShadowView shadowView;
  
  
  public SideTracesClickListener(BasicShadowView basicShadowView)
  {
    this.shadowView = basicShadowView;
  }
  
  public void onClick(View view)
  {
    TextFixedView3 textFixedView = this.shadowView.textFixedView;
    // A true flag turns side traces off; a false flag turns them on.
    if (textFixedView.textDrawer.shadowEnabled)
    {
      textFixedView.setShowSideTraces(false);
      this.shadowView.sideTracesButton.setSelected(false);
      this.shadowView.sideTracesControl.setFocusable(false);
    }
    else
    {
      textFixedView.setShowSideTraces(true);
      this.shadowView.sideTracesButton.setSelected(true);
      this.shadowView.sideTracesControl.setFocusable(true);
    }
    if (this.shadowView.textFixedView != null) 
    	this.shadowView.textFixedView.invalidate();
  }
}
