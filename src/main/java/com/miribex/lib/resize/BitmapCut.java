/*
 * Splits a bitmap into an equal grid of sub-bitmaps, optionally separated by gaps, with the
 * nine-grid helpers fixing a 3 by 3 grid.
 */
package com.miribex.lib.resize;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class BitmapCut {

	public static List<Bitmap> getNineGridImage(Bitmap bitmap) {
		return createImagePieces(bitmap, 3, 3, 0, 0);
	}
	public static List<Bitmap> getNineGridImage(Bitmap bitmap, int gap) {
		return createImagePieces(bitmap, 3, 3, gap, gap);
	}
	public static List<Bitmap> createImagePieces(Bitmap bitmap, int rows, int cols){
		return createImagePieces(bitmap, rows, cols, 0, 0);
	}
	public static List<Bitmap> createImagePieces(Bitmap bitmap, int rows, int cols, int horizontalPadding, int verticalPadding) {
		List<Bitmap> piecesBitmap = new ArrayList<Bitmap>(rows * cols);
		// Here rows divides the width: width 300, 3 rows, padding 6 gives (300-12)/3 = 96, so
		// pieces start at x 0, 102, 204.
		int pieceWidth = (bitmap.getWidth() - (rows - 1) * horizontalPadding)* 1 / rows;
		int pieceHeight = (bitmap.getHeight() - (cols - 1) * verticalPadding)* 1 / cols;
		Bitmap piece;
		// Pieces are added left to right, then top to bottom, and pixels lost to integer division
		// stay off the right and bottom edges.
		for (int i = 0; i < cols; i++) {
			for (int j = 0; j < rows; j++) {
				int row_start = (pieceWidth + horizontalPadding) * j;
				int col_start = (pieceHeight + verticalPadding) * i;
				piece = Bitmap.createBitmap(bitmap, row_start, col_start,
						pieceWidth, pieceHeight);
				piecesBitmap.add(piece);
			}
		}
		return piecesBitmap;
	}
}
