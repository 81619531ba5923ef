/*
 * Forwards every click to EditLabelView.handleClick with the label view stored at construction,
 * mirroring EditLabelView3ClickListener.
 */
package org.obvivex.instatextview.labelview;

import android.view.View;

public final class EditLabelViewClickListener
  implements View.OnClickListener
{
  public final EditLabelView labelView;

  public EditLabelViewClickListener(EditLabelView paramListLabelView)
  {
    this.labelView = paramListLabelView;
  }

  @Override
  public void onClick(View paramView)
  {
    EditLabelView.handleClick(this.labelView);
  }
}
