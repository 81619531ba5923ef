/*
 * Turns a SeekBar's progress into a spacing offset on the BasicStokeView3's text view, converting
 * dips to pixels first. Mode 0 sets the text space offset, and every other mode sets the line
 * space offset.
 */
package org.obvivex.instatextview.textview;

import android.widget.SeekBar;

import display.DisplayUtil;

public final class SpacingSeekListener implements SeekBar.OnSeekBarChangeListener
{

  public final BasicStokeView3 view;
  public final int mode;

  public SpacingSeekListener(BasicStokeView3 stokeView, int mode) {
	  this.mode = mode;
	  this.view = stokeView; }


  private final void onSeekStart(SeekBar seekBar) {}
  private final void onSeekEnd(SeekBar seekBar) { }
  private final void onSeekChanged(SeekBar seekBar) {}
  private final void onSeekStop(SeekBar seekBar) {}

  
  /**
   * Applies the offset on every progress change, whether from the user or set in code, because
   * fromUser is not checked, then invalidates so the new spacing is drawn.
   */
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean isChange)
  {
	  switch (mode) {
	  case 0:
		  view.textView.setTextSpaceOffset(DisplayUtil.dip2px(view.getContext(), progress));
		  view.textView.invalidate();
		  break;
	  default:
		  view.textView.setLineSpaceOffset(DisplayUtil.dip2px(view.getContext(), progress));
		  view.textView.invalidate();
		  break;
	  }
	  
   }
  
  /**
   * Neither mode does anything when tracking starts or stops.
   */
  public final void onStartTrackingTouch(SeekBar seekBar)
  {
	  switch (mode) {
	  case 0:
		  break;
	  default:
		  break;
	  }
  }

  public final void onStopTrackingTouch(SeekBar seekBar)
  {
	  switch (mode) {
	  case 0:
		  break;
	  default:
		  break;
	  }
  }

}
