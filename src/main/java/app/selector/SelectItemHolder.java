/*
 * Holds one selector row's child views and the icon bitmap shown in it. The adapter stores it as
 * the row's tag and recycles iconBitmap when the row is rebound or cleared.
 */
package app.selector;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.obvivex.sysutillib.view.image.BorderImageView;

public final class SelectItemHolder 
{
	/**图标视图**/
	public BorderImageView iconView;
	/**图标位图**/
	public Bitmap iconBitmap;
	/**进度指示器**/
	public ProgressBar progressBar;
	/**下载的图标**/
	public ImageView downloadView;
	/**背景，遮罩**/
	public ImageView backgroundView;
	/**文字**/
	public TextView textView;
	/**显示收藏**/
	public ImageView likeView;
}
