/*
 * Picks one of three emoji images by the star count, then uses the count directly as an index into
 * two string arrays for the title and detail text.
 */
package com.miribex.face.rate;

import android.widget.ImageView;
import android.widget.TextView;

/** Fits the star dialog's face and words to the number of stars chosen (0 to 5). */
public class LibRate2StarSelectHelper {
    public void setInfoFor(int num, ImageView emoji, TextView title, TextView detail) {
        // Five stars is happy, three or four neutral, zero to two sad.
        if (num == 5) {
            emoji.setImageResource(R.drawable.lib2_face_rate_emoji_happy);
        } else if (num >= 3) {
            emoji.setImageResource(R.drawable.lib2_face_rate_emoji_neutral);
        } else {
            emoji.setImageResource(R.drawable.lib2_face_rate_emoji_sad);
        }
        // Each array must hold six entries so that 0 to 5 index it; any other num throws
        // ArrayIndexOutOfBoundsException here.
        title.setText(title.getResources().getStringArray(R.array.lib2_face_rate_star_titles)[num]);
        detail.setText(detail.getResources().getStringArray(R.array.lib2_face_rate_star_details)[num]);
    }
}
