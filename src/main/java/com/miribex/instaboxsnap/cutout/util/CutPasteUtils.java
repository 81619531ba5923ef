/*
 * Builds mask-based cutouts and the files that go with them. acquireCutPasteBmp and
 * acquireCutPasteCropBmp combine each source pixel's RGB with the mask's alpha. acquireMaskRect
 * and acquireMaskCenter find the box or centre of the mask's visible pixels. The other helpers
 * build cache paths and save names, and convert results to Base64, JPEG, PNG or JSON. A key's mask
 * name (.data) and rectangle name (.rect) both come from key.hashCode() under acquireMaskCacheDir,
 * where configMaskRect writes the rect JSON and acquireMaskRectString reads it back as text; none
 * of these helpers create that directory.
 */
package com.miribex.instaboxsnap.cutout.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Base64;
import android.util.Log;

import com.miribex.styleinstaboxsnap.R;

import app.color.LayoutUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

public class CutPasteUtils {
    /**
     * Joins the cache directory and the .data save name for key, so the same key always maps to
     * the same path, and keys with equal hashCode share it.
     */
    public static final String acquireCacheMaskPath(Context context, String key) {
        return LayoutUtils.concatStrings(acquireMaskCacheDir(context), acquireMaskSaveName(key));
    }

    /**
     * Returns a new ARGB_8888 bitmap holding the source colours with the mask's alpha. It returns
     * null if either bitmap is null or recycled, or if their sizes differ; neither input bitmap is
     * modified.
     */
    public static Bitmap acquireCutPasteBmp(Bitmap source, Bitmap mask) {
        if (source != null && !source.isRecycled() && mask != null && !mask.isRecycled()) {
            int width = mask.getWidth();
            int height = mask.getHeight();
            if (width == source.getWidth() && height == source.getHeight()) {
                int pixelCount = width * height;
                int[] maskPixels = new int[pixelCount];
                mask.getPixels(maskPixels, 0, width, 0, 0, width, height);
                int sourceWidth = source.getWidth();
                int sourceHeight = source.getHeight();
                int[] sourcePixels = new int[sourceWidth * sourceHeight];
                source.getPixels(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);

                // keep the source colour, take the alpha from the mask
                for(int index = 0; index < pixelCount; ++index) {
                    // 16777215 (0x00FFFFFF) keeps the source's RGB and -16777216 (0xFF000000)
                    // keeps the mask's alpha byte; e.g. source 0xFF336699 with mask 0x80000000
                    // gives 0x80336699.
                    sourcePixels[index] = sourcePixels[index] & 16777215 | maskPixels[index] & -16777216;
                }

                Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                result.setPixels(sourcePixels, 0, width, 0, 0, width, height);
                return result;
            } else {
                Log.e("Test", "Size Changed!");
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Does the same combine as acquireCutPasteBmp, then copies only rect out of the full-size
     * result. A rect with zero or negative width or height falls back to the whole bitmap. rect
     * must be non-null and lie inside the bitmap, or setPixels throws.
     */
    public static Bitmap acquireCutPasteCropBmp(Bitmap source, Bitmap mask, Rect rect) {
        if (source != null && !source.isRecycled() && mask != null && !mask.isRecycled()) {
            int width = mask.getWidth();
            int height = mask.getHeight();
            if (width == source.getWidth() && height == source.getHeight()) {
                int pixelCount = width * height;
                int[] maskPixels = new int[pixelCount];
                mask.getPixels(maskPixels, 0, width, 0, 0, width, height);
                int sourceWidth = source.getWidth();
                int sourceHeight = source.getHeight();
                int[] sourcePixels = new int[sourceWidth * sourceHeight];
                source.getPixels(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);

                // keep the source colour, take the alpha from the mask
                for(int index = 0; index < pixelCount; ++index) {
                    sourcePixels[index] = sourcePixels[index] & 16777215 | maskPixels[index] & -16777216;
                }

                if (rect.right - rect.left > 0 && rect.bottom - rect.top > 0) {
                    Bitmap cropped = Bitmap.createBitmap(rect.right - rect.left, rect.bottom - rect.top, Bitmap.Config.ARGB_8888);
                    // The offset rect.top * sourceWidth + rect.left starts at the rect's top-left
                    // pixel, and stride width advances one source row per output row; e.g. width
                    // 100 and rect (10,20,60,70) read from index 2010 and copy 50x50 pixels.
                    cropped.setPixels(sourcePixels, rect.top * sourceWidth + rect.left, width, 0, 0, cropped.getWidth(), cropped.getHeight());
                    return cropped;
                } else {
                    Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    result.setPixels(sourcePixels, 0, width, 0, 0, width, height);
                    return result;
                }
            } else {
                Log.e("Test", "Size Changed!");
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Ends with a separator so a file name can be appended directly: external files dir, then the
     * app name, then Cache.
     */
    public static final String acquireMaskCacheDir(Context context) {
        return context.getExternalFilesDir((String)null).getAbsolutePath() + File.separator + context.getString(R.string.app_name) + File.separator + "Cache" + File.separator;
    }

    /**
     * Uses the same every-second-pixel, alpha-above-30 scan as acquireMaskRect, but with no
     * padding and no null, recycled or empty-mask check; with no visible pixel the box stays the
     * whole bitmap.
     */
    public static PointF acquireMaskCenter(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int lastRow = height - 1;
        int lastColumn = width - 1;

        // scan every second row/column for the first pixel with alpha above 30
        boolean found = false;
        int top = 0;
        for (int y = 0; y < height; y += 2) {
            for (int x = 0; x < width; x += 2) {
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

        float scale = (float) width;
        // Both coordinates are divided by width; e.g. width 200, left 40, right 120, top 10,
        // bottom 90 give ((41+121)/2/200, (11+91)/2/200) = (0.405, 0.255).
        return new PointF((right + 1 + (left + 1)) / 2.0F / scale, (top + 1 + (bottom + 1)) / 2.0F / scale);
    }

    /**
     * Returns the box around pixels with alpha above 30, padded by 5, clamped, with inclusive
     * right and bottom indices; a null, recycled or fully transparent bitmap gives Rect(0,0,0,0).
     * Top and left scans test even rows and columns; bottom and right start from the last row or
     * column and step by 2, so they test that index's parity.
     */
    public static Rect acquireMaskRect(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int lastRow = height - 1;
            int lastColumn = width - 1;

            // scan every second row/column for the first pixel with alpha above 30
            boolean found = false;
            int top = 0;
            for (int y = 0; y < height; y += 2) {
                for (int x = 0; x < width; x += 2) {
                    // The >> 24 & 255 extracts the alpha byte; the & drops the sign bits that >>
                    // copies down from an opaque colour.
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

            // No sampled pixel is visible, so the remaining scans would find nothing either.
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
            // E.g. width 100, height 80 and box left 2, right 97, top 40, bottom 79 become left 0
            // (from -3), right 99 (102 clamped), top 35 and bottom 79 (84 clamped).
            int rectLeft = left < 0 ? 0 : left;
            right += 5;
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

    /**
     * A negative hash is written with n instead of a minus sign, so -123 gives Mask_n123.rect; a
     * non-negative name comes from LayoutUtils.appendInt.
     */
    public static final String acquireMaskRectSaveName(String key) {
        int hashCode = key.hashCode();
        String positiveName = LayoutUtils.appendInt(hashCode, "Mask_");
        String name;
        if (hashCode < 0) {
            name = "Mask_n".concat(("" + hashCode).substring(1));
        } else {
            name = positiveName;
        }

        return name.concat(".rect");
    }

    /**
     * Joins all lines of the file with no separator, so line breaks are lost; any failure,
     * including a missing file, returns null.
     */
    public static String acquireMaskRectString(String path) {
        try (InputStreamReader inputReader = new InputStreamReader(new FileInputStream(path));
             BufferedReader bufferedReader = new BufferedReader(inputReader)) {
            String content = "";

            while(true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }

                content = content.concat(line);
            }

            bufferedReader.close();
            inputReader.close();
            return content;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same naming as acquireMaskRectSaveName with a .data suffix, so a key's mask and rect files
     * share one stem.
     */
    public static final String acquireMaskSaveName(String key) {
        int hashCode = key.hashCode();
        String positiveName = LayoutUtils.appendInt(hashCode, "Mask_");
        String name;
        if (hashCode < 0) {
            name = "Mask_n".concat(("" + hashCode).substring(1));
        } else {
            name = positiveName;
        }

        return name.concat(".data");
    }

    /**
     * Same layout as acquireMaskCacheDir with a Sticker folder instead of Cache.
     */
    public static final String acquireStickerCacheDir(Context context) {
        return context.getExternalFilesDir((String)null).getAbsolutePath() + File.separator + context.getString(R.string.app_name) + File.separator + "Sticker" + File.separator;
    }

    /**
     * Same scheme with a Sticker_ prefix and .png suffix; e.g. hash -7 gives Sticker_n7.png.
     */
    public static final String acquireStickerSaveName(String key) {
        int hashCode = key.hashCode();
        String positiveName = LayoutUtils.appendInt(hashCode, "Sticker_");
        String name;
        if (hashCode < 0) {
            name = "Sticker_n".concat(("" + hashCode).substring(1));
        } else {
            name = positiveName;
        }

        return name.concat(".png");
    }

    /**
     * JPEG at quality 60 keeps no alpha and is lossy, so string2Bitmap gets back an opaque
     * approximation; flag 0 is Base64.DEFAULT, which inserts line breaks.
     */
    public static final String bitmap2String(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        return Base64.encodeToString(stream.toByteArray(), 0);
    }

    /**
     * Writes two lowercase hex digits per byte: & 255 makes the byte unsigned and a single digit
     * gets a leading 0, so 10 becomes 0a and -1 becomes ff.
     */
    private static String bytesToHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        int length = bytes.length;

        for(int index = 0; index < length; ++index) {
            String hex = Integer.toHexString(bytes[index] & 255);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }

            builder.append(hex);
        }

        return builder.toString();
    }

    /**
     * Writes the four sides as one JSON object to the key's .rect file, replacing earlier content.
     * Returns false on any exception, such as a missing directory.
     */
    public static boolean configMaskRect(Context context, CutoutPicRect rect, String key) {
        try {
            JSONObject object = new JSONObject();
            object.put("left", rect.getLeft());
            object.put("top", rect.getTop());
            object.put("right", rect.getRight());
            object.put("bottom", rect.getBottom());
            String cacheDir = CutPasteUtils.acquireMaskCacheDir(context);
            String saveName = CutPasteUtils.acquireMaskRectSaveName(key);
            try (FileWriter writer = new FileWriter(cacheDir + "/" + saveName)) {
                writer.write(object.toString());
                writer.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Gives 32 hex characters of MD5 over key's bytes in the platform default charset; without MD5
     * it falls back to the decimal hashCode, which is shorter and may be negative.
     */
    public static String hashKeyForExternal(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(key.getBytes());
            return bytesToHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(key.hashCode());
        }
    }

    /**
     * Reverses bitmap2String: malformed Base64 throws and is caught as null, and image bytes that
     * cannot be decoded make decodeByteArray return null.
     */
    public static final Bitmap string2Bitmap(String encoded) {
        try {
            byte[] bytes = Base64.decode(encoded, 0);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Deletes any existing file, then writes JPEG at quality 100, which drops transparency.
     * Returns false if the file cannot be opened or written; its parent directory must already
     * exist.
     */
    public static boolean writeBitmap2Path(Bitmap bitmap, File file) {
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * PNG keeps the alpha channel, and the quality value is ignored for this lossless format.
     */
    public static boolean writePngBitmap2Path(Bitmap bitmap, File file) {
        try {
            if (file.exists()) {
                file.delete();
            }

            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }
}
