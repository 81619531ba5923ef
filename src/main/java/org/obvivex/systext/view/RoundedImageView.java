/*
 * Clips the whole view, background and image alike, to a rectangle with rounded corners.
 */
package org.obvivex.systext.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view drawn with rounded corners (the font tiles of the text panel). */
public class RoundedImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // The radius is 8 dp converted to pixels, e.g. 16 px at density 2.
        float radius = 8 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        // The clip is set before super.draw so everything the view draws gets the rounded corners.
        // save and restore keep the clip from reaching later drawing.
        canvas.clipPath(clip);
        super.draw(canvas);
        canvas.restore();
    }
}
