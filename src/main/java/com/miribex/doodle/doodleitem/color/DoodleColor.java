/*
 * Holds one of three colour kinds, fixed by the constructor used: an int, a bitmap or a bitmap
 * array. config sets a BITMAP colour on a Paint as a repeating BitmapShader and sets every other
 * kind as a plain colour, clearing any shader left from before. BITMAPS pictures are read by
 * callers through getBitmaps. loadBitmaps fills such arrays from an asset folder or a folder on
 * the device.
 */
package com.miribex.doodle.doodleitem.color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

import com.miribex.doodle.core.IDoodleColor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

/**
 * The colour of a pen: a plain colour (COLOR), a picture tiled along the stroke (BITMAP) or small
 * pictures stamped one after another along it (BITMAPS, for the pattern pen).
 */
public class DoodleColor implements IDoodleColor {
    public enum Type {
        COLOR,
        BITMAP,
        BITMAPS
    }

    private final Type type;
    private int color;
    private Bitmap bitmap;
    private Bitmap[] bitmaps;

    public DoodleColor(int color) {
        this.type = Type.COLOR;
        this.color = color;
    }

    public DoodleColor(Bitmap bitmap) {
        this.type = Type.BITMAP;
        this.bitmap = bitmap;
    }

    public DoodleColor(Bitmap[] bitmaps) {
        this.type = Type.BITMAPS;
        this.bitmaps = bitmaps;
    }

    public Type getType() {
        return type;
    }

    public int getColor() {
        return color;
    }

    /**
     * Swaps the picture but not the type, so a COLOR instance given a bitmap still sets a plain
     * colour in config.
     */
    public void setColor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setColor(Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
    }

    public Bitmap[] getBitmaps() {
        return bitmaps;
    }

    /**
     * Loads up to num pictures (in name order) of the folder path, from the assets for ASSERT,
     * else from the device. Pictures that fail to decode are left out.
     */
    public Bitmap[] loadBitmaps(Context context, String path, int num, WBRes.LocationType type) {
        List<Bitmap> result = new ArrayList<>();
        if (path == null) {
            return new Bitmap[0];
        }
        try {
            String[] names = type == WBRes.LocationType.ASSERT ? context.getAssets().list(path) : new File(path).list();
            if (names != null) {
                // Sorted so the result follows name order rather than listing order; the sort
                // compares strings, so 10.png comes before 2.png.
                Arrays.sort(names);
                for (String name : names) {
                    // Counts decoded pictures only, so a file that fails to decode does not use up
                    // one of the num places.
                    if (result.size() >= num) {
                        break;
                    }
                    Bitmap b;
                    if (type == WBRes.LocationType.ASSERT) {
                        try (InputStream in = context.getAssets().open(path + "/" + name)) {
                            b = BitmapFactory.decodeStream(in);
                        }
                    } else {
                        b = BitmapFactory.decodeFile(path + File.separator + name);
                    }
                    if (b != null) {
                        result.add(b);
                    }
                }
            }
        } catch (IOException e) {
            // A listing or read error ends the loop, and the pictures loaded up to then are still
            // returned.
            e.printStackTrace();
        }
        return result.toArray(new Bitmap[0]);
    }

    @Override
    public void config(Paint paint) {
        if (type == Type.BITMAP && bitmap != null) {
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        } else {
            // The shader must be cleared because the same Paint may still hold one from a BITMAP
            // colour, and it would cover the plain colour.
            paint.setShader(null);
            paint.setColor(color);
        }
    }
}
