package org.obvivex.instatextview.textview;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import org.obvivex.systext.util.AndroidBug5497Workaround;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
  public final AndroidBug5497Workaround workaround;
  
  public KeyboardLayoutListener(AndroidBug5497Workaround workaround)
  {
    this.workaround = workaround;
  }
  
  // Shrinks the view to the visible area when the soft keyboard covers more than a quarter of the screen.
  public final void onGlobalLayout()
  {
    Rect visibleFrame = new Rect();
    View content = this.workaround.mChildOfContent;
    content.getWindowVisibleDisplayFrame(visibleFrame);
    // This is the visible height. Work is skipped when it matches the value stored after the last
    // change.
    int usableHeight = visibleFrame.bottom - visibleFrame.top;
    if (usableHeight != this.workaround.usableHeightPrevious)
    {
      View root = content.getRootView();
      int rootHeight = root.getHeight();
      // For example, with a root of 2000 and a visible height of 1200, 800 is covered, which
      // exceeds 500, so the height becomes 1200.
      int coveredHeight = rootHeight - usableHeight;
      int quarterHeight = rootHeight / 4;
      FrameLayout.LayoutParams params = this.workaround.frameLayoutParams;
      if (coveredHeight > quarterHeight)
        params.height = (rootHeight - coveredHeight);
      else
        params.height = rootHeight;
      content.requestLayout();
      this.workaround.usableHeightPrevious = usableHeight;
    }
  }
}
