/*
 * Maps a SeekBar's progress to the text alpha of the TextFixedView inside a BasicShadowView. The
 * value is inverted, so higher progress makes the text more transparent, and the view is redrawn
 * after each change.
 */
package org.obvivex.instatextview.textview;

import android.widget.FrameLayout;
import android.widget.SeekBar;

public final class TextAlphaSeekListener implements SeekBar.OnSeekBarChangeListener
{
  public final FrameLayout layout;
  /**
   * Every mode requires the layout to be a BasicShadowView; a wrong type throws
   * ClassCastException.
   */
  public final int mode;
  
  public TextAlphaSeekListener(FrameLayout frameLayout, int mode) { 
	  this.mode = mode;
	  this.layout = frameLayout; 
  }


  private final void onSeekStart(SeekBar seekBar) {}
  private final void onSeekEnd(SeekBar seekBar) { }
  private final void onSeekChanged(SeekBar seekBar) {}
  private final void onSeekStop(SeekBar seekBar) {}

  /**
   * Both branches act the same: alpha is 255 minus progress with no clamping, so progress 0 gives
   * 255 (opaque) and progress 55 gives 200. The valid range therefore depends on the SeekBar's
   * maximum.
   */
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
	  switch (mode) {
	  case 0:
		  BasicShadowView basicShadowView = (BasicShadowView)layout;
		  basicShadowView.textFixedView.setTextAlpha(255 - progress);
		  basicShadowView.textFixedView.invalidate();
		  break;
	  default:
		  BasicShadowView shadowView = (BasicShadowView)layout;
		  shadowView.textFixedView.setTextAlpha(255 - progress);
		  shadowView.textFixedView.invalidate();
		  break;
	  }

  }
  
  /**
   * Starting or stopping tracking does nothing in any mode.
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
