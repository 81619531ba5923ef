package org.obvivex.instasticker.core;

import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * A sticker on the canvas with its place: first scaled (scaleMatrix), then rotated about the middle
 * of the scaled sticker (rotateMatrix), then moved (translateMatrix).
 */
public class StickerItem {
    public final Sticker sticker;
    public final Matrices matrices;
    /** Rotation in degrees held by rotateMatrix. */
    private float angle;

    public static class Matrices {
        public final Matrix rotateMatrix;
        public final Matrix translateMatrix;
        public final Matrix scaleMatrix;

        Matrices(Matrix rotateMatrix, Matrix translateMatrix, Matrix scaleMatrix) {
            this.rotateMatrix = rotateMatrix;
            this.translateMatrix = translateMatrix;
            this.scaleMatrix = scaleMatrix;
        }
    }

    public StickerItem(Sticker sticker, Matrix rotateMatrix, Matrix translateMatrix, Matrix scaleMatrix) {
        this.sticker = sticker;
        this.matrices = new Matrices(new Matrix(rotateMatrix), new Matrix(translateMatrix), new Matrix(scaleMatrix));
        float[] v = new float[9];
        rotateMatrix.getValues(v);
        angle = (float) Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]));
    }

    public float getScale() {
        float[] v = new float[9];
        matrices.scaleMatrix.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    /** Sticker pixels to canvas pixels. */
    public Matrix getMatrix() {
        float s = getScale();
        matrices.rotateMatrix.setRotate(angle, sticker.getWidth() * s / 2f, sticker.getHeight() * s / 2f);
        Matrix m = new Matrix(matrices.scaleMatrix);
        m.postConcat(matrices.rotateMatrix);
        m.postConcat(matrices.translateMatrix);
        return m;
    }

    /** The four corners on the canvas: top-left, top-right, bottom-right, bottom-left. */
    public float[] getCorners() {
        float w = sticker.getWidth(), h = sticker.getHeight();
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        getMatrix().mapPoints(pts);
        return pts;
    }

    public PointF getCenter() {
        float[] pts = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        getMatrix().mapPoints(pts);
        return new PointF(pts[0], pts[1]);
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!getMatrix().invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= sticker.getWidth() && p[1] <= sticker.getHeight();
    }

    public void move(float dx, float dy) {
        matrices.translateMatrix.postTranslate(dx, dy);
    }

    /** Scales by factor and turns by degrees about the middle of the sticker, which stays put. */
    public void scaleAndRotate(float factor, float degrees) {
        PointF before = getCenter();
        float s = getScale() * factor;
        matrices.scaleMatrix.setScale(s, s);
        angle += degrees;
        PointF after = getCenter();
        matrices.translateMatrix.postTranslate(before.x - after.x, before.y - after.y);
    }
}
