/*
 * Pixelates a bitmap off the calling thread. executeAsyncMosaic creates an instance, setData
 * stores the source, block size, listener and recycle flag, and execute starts a worker thread
 * that runs makeMosaic. makeMosaic copies the pixels into an int array, walks it in square steps,
 * has setBlock replace each block with its average colour, and builds a new ARGB_8888 bitmap from
 * the array. Results and errors go back through a Handler made with the instance, so callbacks run
 * on the constructing thread's Looper. setData must come before execute.
 */
package com.bramerel.suit.square.widget.favarite;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;

import com.applovin.impl.q9_2;

public class AsyncMosaicProcess {
    /**
     * Lower bound for the block size: a requested size of 0 or 1 is raised to 2.
     */
    public int min_mosaic_block_size = 2;

    private OnMosaicProcessFinishListener mListener;

    private Bitmap mSrc;
    private boolean mIsRecycleSrc;
    private int mSize;
    /**
     * Written by the worker thread and read by the Runnable posted to the handler.
     */
    Bitmap filtered = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object and
     * throws if that thread has none.
     */
    private final Handler handler = new Handler();

    /**
     * Returns at once; light becomes the block size and isBitmap decides whether the source is
     * recycled after processing.
     */
    public static void executeAsyncMosaic(Bitmap mSrc, int light, OnMosaicProcessFinishListener mListener, boolean isBitmap) {
        AsyncMosaicProcess process = new AsyncMosaicProcess();
        process.setData(mSrc, light, mListener, isBitmap);
        process.execute();
    }

    /**
     * Averages one block of the row-major pixel array (index y * imageWidth + x) and writes that
     * colour back over the block. lastY and lastX clip blocks at the right and bottom edges; with
     * width 5, block size 2 and startX 4, lastX is 4, so the block is one column wide.
     */
    private void setBlock(int[] data, int startY, int startX, int blockSize, int imageWidth, int imageHeight) {
        int endY = startY + blockSize;
        int endX = startX + blockSize;

        // last row and column of the block that lie inside the image
        int lastY = Math.min(endY - 1, imageHeight - 1);
        int lastX = Math.min(endX - 1, imageWidth - 1);
        int pixelCount = imageWidth * imageHeight;

        int r = 0;
        int g = 0;
        int b = 0;

        // calcu average colour
        for (int y = startY; y <= lastY; y++) {
            int rowStart = y * imageWidth;
            for (int x = startX; x <= lastX; x++) {
                int index = rowStart + x;
                if (index < pixelCount) {
                    int color = data[index];
                    r += Color.red(color);
                    g += Color.green(color);
                    b += Color.blue(color);
                }
            }
        }
        // The area comes from the clipped bounds, so an edge block is divided by the pixels it
        // really has. Integer division truncates: a red sum of 511 over 2 pixels gives 255.
        // Color.rgb makes every written pixel fully opaque.
        int blockArea = (lastY - startY + 1) * (lastX - startX + 1);
        int rgb = Color.rgb(r / blockArea, g / blockArea, b / blockArea);

        // set the block of pixels to average colour
        for (int y = startY; y <= lastY; y++) {
            int rowStart = y * imageWidth;
            for (int x = startX; x <= lastX; x++) {
                int index = rowStart + x;
                if (index < pixelCount) {
                    data[index] = rgb;
                }
            }
        }
    }

    public void execute() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (mSrc != null && !mSrc.isRecycled()) {
                        filtered = makeMosaic(mSrc, mSize);
                        // Recycling comes after makeMosaic has read the pixels into its own array
                        // and built a separate bitmap, so the result does not depend on the
                        // source. This happens only on the success path.
                        if (mIsRecycleSrc) {
                            recycleSrcBitmap(mSrc);
                        }

                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                if (mListener != null)
                                    mListener.mosaicProcessFinish(filtered);

                            }
                        });
                    } else {
                        // mSrc is read again on the handler thread to choose which message to
                        // send.
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                if (mListener != null) {
                                    if (mSrc == null) {
                                        mListener.mosaicProcessException("Src Bitmap is null");
                                    } else if (mSrc.isRecycled()) {
                                        mListener.mosaicProcessException("Src Bitmap has recycled");
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.e("SquareMaker", "AsyncMosaicProcess Exception");
                    e.printStackTrace();
                    // This call is posted to the Handler's thread, like the other callbacks. An
                    // OutOfMemoryError is an Error, not an Exception, so this block does not catch
                    // it.
                    final String message = e.toString();
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (mListener != null)
                                mListener.mosaicProcessException(message);
                        }
                    });
                }
            }

        }).start();

    }

    /**
     * Builds a mosaic copy of the source bitmap with square blocks of the given size.
     */
    public Bitmap makeMosaic(Bitmap source, int size) throws OutOfMemoryError {
        // On the execute path a null returned here reaches mosaicProcessFinish as a null bitmap,
        // not mosaicProcessException.
        if (source == null || source.isRecycled()
                || source.getWidth() == 0 || source.getHeight() == 0) {
            q9_2.h(
                    "bad bitmap to add mosaic");
            return null;
        }
        int avalibalSize = size < min_mosaic_block_size ? min_mosaic_block_size
                : size;

        int w = source.getWidth();
        int h = source.getHeight();

        // Holds w * h ints; a large image can make this allocation throw OutOfMemoryError.
        int[] data = new int[w * h];
        source.getPixels(data, 0, w, 0, 0, w, h);
        // Block origins step by the block size: with w = 5 and size 2, x takes 0, 2 and 4, and the
        // last block is clipped to one column by setBlock.
        for (int y = 0; y < h; y += avalibalSize) {
            for (int x = 0; x < w; x += avalibalSize) {
                setBlock(data, y, x, avalibalSize, w, h);
            }
        }
        return Bitmap.createBitmap(data, w, h, Bitmap.Config.ARGB_8888);
    }

    public interface OnMosaicProcessFinishListener {

        public void mosaicProcessFinish(Bitmap newSrc);

        public void mosaicProcessException(String exception);
    }

    /**
     * 回收原始图
     */
    public void recycleSrcBitmap(Bitmap mSrc) {
        // Null and already recycled bitmaps are skipped, so calling this twice does no harm.
        if (mSrc != null) {
            if (!mSrc.isRecycled()) {
                mSrc.recycle();
            }
        }
    }

    public void setData(Bitmap mSrc, int light, OnMosaicProcessFinishListener mListener, boolean is) {
        this.mSrc = mSrc;
        this.mSize = light;
        this.mListener = mListener;
        this.mIsRecycleSrc = is;
    }
}
