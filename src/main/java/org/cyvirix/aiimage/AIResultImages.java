/*
 * Holds an image result as encoded byte arrays and decodes them into Android bitmaps on demand,
 * singly by index or all together; the list is shared by reference, not copied.
 */
package org.cyvirix.aiimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

public class AIResultImages extends AIResult {
    
    public AIResultImages() {
        resultType =  AIResultType.AI_RESULT_TYPE_IMAGES;
     }
    
    public AIResultImages(ArrayList<byte[]> images) {
       resultType =  AIResultType.AI_RESULT_TYPE_IMAGES;
       this.images = images;
    }
    
    public Bitmap getBitmap(int index) {
	// An index at or past the end yields null rather than an exception.
	if (index >= images.size()) return null;
	byte[] imageBuffer = images.get(index);
	Bitmap ret = BitmapFactory.decodeByteArray(imageBuffer, 0, imageBuffer.length);
	return ret;
    }
    
    public ArrayList<Bitmap> getBitmaps() {
	// Decoding happens on every call; an undecodable entry adds null, so positions match images.
	ArrayList<Bitmap> ret = new ArrayList<Bitmap>(images.size());
	for (byte[] data : images) {
           Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
           ret.add(bm);
	}
	return ret;
    }
    
    public ArrayList<byte[]> getImages() {
        return images;
    }
    public void setImages(ArrayList<byte[]> images) {
        this.images = images;
    }

    @Override
    public String toString() {
        // Counts 0 when no list was set, as after the no-argument constructor.
        return "AIResultImages [resultType=" + resultType + ", images count: " + (images == null ? 0 : images.size()) + "]";
    }
    
    private ArrayList<byte[]> images;
    
}
