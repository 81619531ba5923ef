/*
 * Posted by EditLabelViewDoneClickListener to finish closing the editor. Mode 0 makes the owner's
 * listLabelView visible (0 is View.VISIBLE), and any other mode calls releaseLabelView on the
 * owning InstaTextView.
 */
package org.obvivex.instatextview.labelview;

import org.obvivex.instatextview.textview.InstaTextView;

public final class LabelViewRunnable
  implements Runnable
{
  public final int mode;
  public final EditLabelViewDoneClickListener owner;

  public LabelViewRunnable(EditLabelViewDoneClickListener paramEditLabelViewDoneClickListener, int paramInt)
  {
    this.mode = paramInt;
    this.owner = paramEditLabelViewDoneClickListener;
  }

  @Override
  public final void run()
  {
    switch (this.mode)
    {
    case 0:
      // Any exception, including one from a null listLabelView, is caught and ignored, which
      // leaves the list as it was.
      try
      {
        this.owner.labelView.listLabelView.setVisibility(0);
      }
      catch (Exception localException1)
      {
      }
      return;
    default:
      try
      {
        InstaTextView localInstaTextView = this.owner.labelView.instaTextView;
        if (localInstaTextView != null)
          localInstaTextView.releaseLabelView();
      }
      catch (Exception localException2)
      {
      }
      return;
    }
  }
}
