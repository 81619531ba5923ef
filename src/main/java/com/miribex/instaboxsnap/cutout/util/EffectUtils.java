/*
 * Finds the padded bounding box of a mask's visible pixels with the same scan as
 * CutPasteUtils.acquireMaskRect. A pixel counts as visible when its alpha exceeds 30. Only every
 * second row and column is sampled, the box grows by 5 pixels within the bitmap, and right and
 * bottom are inclusive indices.
 */
package com.miribex.instaboxsnap.cutout.util;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class EffectUtils {
    /**
     * Returns Rect(0,0,0,0) for a null or recycled bitmap or when no sampled pixel is visible.
     * E.g. a 50x50 mask visible only at x 10..20, y 30..40 gives Rect(5, 25, 24, 44): the bottom
     * and right scans start at odd index 49, so they find 39 and 19, not 40 and 20.
     */
    public static Rect getMaskRect(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            // If this check failed, pixels would stay zero, which reads as fully transparent and
            // yields the empty rect.
            if (!bitmap.isRecycled()) {
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            }

            int lastRow = height - 1;
            int lastColumn = width - 1;

            // scan every second row/column for the first pixel with alpha above 30
            boolean found = false;
            int top = 0;
            for (int y = 0; y < height; y += 2) {
                for (int x = 0; x < width; x += 2) {
                    // Takes the alpha byte of the packed ARGB int; & 255 removes the sign bits
                    // that >> 24 copies from opaque colours.
                    if ((pixels[y * width + x] >> 24 & 255) > 30) {
                        top = y;
                        found = true;
                        break;
                    }
                }
                if (found) {
                    break;
                }
            }

            if (!found) {
                return new Rect(0, 0, 0, 0);
            }

            found = false;
            int bottom = lastRow;
            for (int y = lastRow; y >= 0; y -= 2) {
                for (int x = 0; x < width; x += 2) {
                    if ((pixels[y * width + x] >> 24 & 255) > 30) {
                        bottom = y;
                        found = true;
                        break;
                    }
                }
                if (found) {
                    break;
                }
            }

            found = false;
            int left = 0;
            for (int x = 0; x < width; x += 2) {
                for (int y = 0; y < height; y += 2) {
                    if ((pixels[y * width + x] >> 24 & 255) > 30) {
                        left = x;
                        found = true;
                        break;
                    }
                }
                if (found) {
                    break;
                }
            }

            if (!found) {
                return new Rect(0, 0, 0, 0);
            }

            found = false;
            int right = lastColumn;
            for (int x = lastColumn; x >= 0; x -= 2) {
                for (int y = 0; y < height; y += 2) {
                    if ((pixels[y * width + x] >> 24 & 255) > 30) {
                        right = x;
                        found = true;
                        break;
                    }
                }
                if (found) {
                    break;
                }
            }

            // widen the bounds by 5 pixels, clamped to the bitmap
            left -= 5;
            int rectLeft = left < 0 ? 0 : left;
            right += 5;
            // Clamps to lastColumn, so the right edge is at most width - 1 and never width itself.
            int rectRight = right < width ? right : lastColumn;
            top -= 5;
            int rectTop = top >= 0 ? top : 0;
            bottom += 5;
            int rectBottom = bottom < height ? bottom : lastRow;
            return new Rect(rectLeft, rectTop, rectRight, rectBottom);
        } else {
            return new Rect(0, 0, 0, 0);
        }
    }
}
