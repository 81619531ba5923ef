package org.obvivex.instatextview.textview;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import org.obvivex.systext.util.AndroidBug5497Workaround;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
  public final AndroidBug5497Workaround hostView;
  
  public KeyboardLayoutListener(AndroidBug5497Workaround value)
  {
    this.hostView = value;
  }
  
  // Shrinks the view to the visible area when the soft keyboard covers more than a quarter of the screen.
  public final void onGlobalLayout()
  {
    Rect localRect = new Rect();
    View localView1 = this.hostView.mChildOfContent;
    localView1.getWindowVisibleDisplayFrame(localRect);
    // This is the visible height. Work is skipped when it matches the value stored after the last
    // change.
    int i = localRect.bottom - localRect.top;
    if (i != this.hostView.usableHeightPrevious)
    {
      View localView2 = localView1.getRootView();
      int j = localView2.getHeight();
      // k is the covered height. For example, with a root of 2000 and a visible height of 1200, k
      // is 800, which exceeds 500, so the height becomes 1200.
      int k = j - i;
      int m = j / 4;
      FrameLayout.LayoutParams localLayoutParams = this.hostView.frameLayoutParams;
      if (k > m)
        localLayoutParams.height = (j - k);
      else
        localLayoutParams.height = j;
      localView1.requestLayout();
      this.hostView.usableHeightPrevious = i;
    }
  }
}
