package com.bramerel.suit.collage.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One cell of a collage template: a polygon on the 3060 x 3060 template canvas (y is stretched by
 * the collage's height / width), the frame widths around it and an optional mask image in assets.
 * Dividers shared with other cells carry line numbers on their corners (LibCollagePoint) and can
 * be dragged through the touch points this class hands out.
 */
public class LibCollageInfo {
    private static final int CANVAS = 3060;

    private List<LibCollagePoint> collagePoints = new ArrayList<>();
    private int radius;
    private int outFrameWidth;
    private int innerFrameWidth;
    private String maskUri;
    private Context context;
    private boolean isCanCorner = true;
    private boolean isShowFrame = true;
    private boolean isCanShadow = true;

    public LibCollageInfo() {
    }

    public LibCollageInfo(List<LibCollagePoint> points, int radius, int outFrameWidth, int innerFrameWidth) {
        this.collagePoints = points;
        this.radius = radius;
        this.outFrameWidth = outFrameWidth;
        this.innerFrameWidth = innerFrameWidth;
    }

    public LibCollageInfo(List<LibCollagePoint> points, int radius, int outFrameWidth, int innerFrameWidth,
                          String maskUri, Context context) {
        this(points, radius, outFrameWidth, innerFrameWidth);
        this.maskUri = maskUri;
        this.context = context;
    }

    public int getRadius() {
        return radius;
    }

    public int getOutFrameWidth() {
        return outFrameWidth;
    }

    public void setOutFrameWidth(int outFrameWidth) {
        this.outFrameWidth = outFrameWidth;
    }

    public int getInnerFrameWidth() {
        return innerFrameWidth;
    }

    public void setInnerFrameWidth(int innerFrameWidth) {
        this.innerFrameWidth = innerFrameWidth;
    }

    public String getMaskUri() {
        return maskUri;
    }

    /** The mask image from assets, or null when the cell has none or it cannot be read. */
    public Bitmap getMaskBitmap(Context ctx) {
        if (maskUri == null) {
            return null;
        }
        Context c = ctx != null ? ctx : context;
        try (InputStream is = c.getAssets().open(maskUri)) {
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean getIsCanCorner() {
        return isCanCorner;
    }

    public void setIsCanCorner(boolean isCanCorner) {
        this.isCanCorner = isCanCorner;
    }

    public boolean getIsShowFrame() {
        return isShowFrame;
    }

    public void setIsShowFrame(boolean isShowFrame) {
        this.isShowFrame = isShowFrame;
    }

    public boolean isShowShadow() {
        return isCanShadow;
    }

    public void setIsCanShadow(boolean isCanShadow) {
        this.isCanShadow = isCanShadow;
    }

    /** Bounding box of the corners, y stretched by aspect: {left, top, right, bottom}. */
    private float[] bounds(float aspect) {
        float l = Float.MAX_VALUE, t = Float.MAX_VALUE, r = -Float.MAX_VALUE, b = -Float.MAX_VALUE;
        for (LibCollagePoint p : collagePoints) {
            Point o = p.getOriPoint();
            l = Math.min(l, o.x);
            r = Math.max(r, o.x);
            t = Math.min(t, o.y * aspect);
            b = Math.max(b, o.y * aspect);
        }
        return new float[]{l, t, r, b};
    }

    /**
     * The cell's rect in template units (x 0..3060, y 0..3060 * aspect) after the frames: a side on
     * the canvas edge moves in by the outer width, a side inside by half the inner width, so two
     * neighbours are one inner width apart.
     */
    public Rect GetRect(float aspect) {
        if (collagePoints == null || collagePoints.isEmpty()) {
            return new Rect();
        }
        float[] bb = bounds(aspect);
        float half = innerFrameWidth / 2.0f;
        float l = bb[0] + (bb[0] <= 0 ? outFrameWidth : half);
        float t = bb[1] + (bb[1] <= 0 ? outFrameWidth : half);
        float r = bb[2] - (bb[2] >= CANVAS ? outFrameWidth : half);
        float b = bb[3] - (bb[3] >= CANVAS * aspect - 0.5f ? outFrameWidth : half);
        if (r < l) {
            r = l;
        }
        if (b < t) {
            b = t;
        }
        return new Rect((int) l, (int) t, (int) r, (int) b);
    }

    /**
     * The cell outline in view pixels, relative to (left, top) in template units: the polygon is
     * fitted into GetRect, then scaled by scaleX / scaleY. An arc corner bends the edge through it.
     */
    public Path getPath(float scaleX, float scaleY, int left, int top, float aspect) {
        Path path = new Path();
        if (collagePoints == null || collagePoints.isEmpty()) {
            return path;
        }
        float[] bb = bounds(aspect);
        Rect rect = GetRect(aspect);
        float bw = Math.max(1f, bb[2] - bb[0]);
        float bh = Math.max(1f, bb[3] - bb[1]);
        int n = collagePoints.size();
        float[] xs = new float[n];
        float[] ys = new float[n];
        for (int i = 0; i < n; i++) {
            Point o = collagePoints.get(i).getOriPoint();
            float x = rect.left + (o.x - bb[0]) * rect.width() / bw;
            float y = rect.top + (o.y * aspect - bb[1]) * rect.height() / bh;
            xs[i] = (x - left) * scaleX;
            ys[i] = (y - top) * scaleY;
        }
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < n; i++) {
            if (collagePoints.get(i).getIsArcPoint()) {
                int next = (i + 1) % n;
                path.quadTo(xs[i], ys[i], xs[next], ys[next]);
                if (next == 0) {
                    break;
                }
                i++;
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        path.close();
        return path;
    }

    /**
     * One drag handle per divider of this cell that has at least two corners on it, placed at the
     * middle of those corners. State 0: a vertical divider, dragged left/right; 1: horizontal.
     */
    public List<LibCollageTouchPoint> getTouchCollagePoints() {
        List<LibCollageTouchPoint> result = new ArrayList<>();
        for (int dir = 0; dir < 2; dir++) {
            Map<Integer, List<Point>> lines = new LinkedHashMap<>();
            for (LibCollagePoint p : collagePoints) {
                int mode = dir == 0 ? p.gethLineMode() : p.getvLineMode();
                if (mode != 0) {
                    List<Point> pts = lines.get(mode);
                    if (pts == null) {
                        pts = new ArrayList<>();
                        lines.put(mode, pts);
                    }
                    pts.add(p.getOriPoint());
                }
            }
            for (Map.Entry<Integer, List<Point>> e : lines.entrySet()) {
                List<Point> pts = e.getValue();
                if (pts.size() < 2) {
                    continue;
                }
                int sx = 0, sy = 0;
                for (Point pt : pts) {
                    sx += pt.x;
                    sy += pt.y;
                }
                LibCollageTouchPoint tp = new LibCollageTouchPoint();
                tp.touchPoint = new Point(sx / pts.size(), sy / pts.size());
                tp.touchState = dir;
                if (dir == 0) {
                    tp.hLineMode = e.getKey();
                } else {
                    tp.vLineMode = e.getKey();
                }
                result.add(tp);
            }
        }
        return result;
    }

    /** Moves every corner on divider lineMode by value: along x when dir is 0, along y when 1. */
    public void createNewPoint(int lineMode, int dir, int value) {
        if (lineMode == 0) {
            return;
        }
        for (LibCollagePoint p : collagePoints) {
            if (dir == 0 && p.gethLineMode() == lineMode) {
                p.getOriPoint().x += value;
            } else if (dir == 1 && p.getvLineMode() == lineMode) {
                p.getOriPoint().y += value;
            }
        }
    }

    /**
     * How far divider lineMode may move inside this cell before it meets the cell's other corners,
     * as offsets from the handle (negative: left/up). A cell without that divider allows the whole
     * canvas. The offsets are stored in touchPoint, which is returned.
     */
    public LibCollageTouchPoint getPointArea(int lineMode, int dir, LibCollageTouchPoint touchPoint) {
        int min = -CANVAS;
        int max = CANVAS;
        boolean onLine = false;
        for (LibCollagePoint p : collagePoints) {
            if ((dir == 0 ? p.gethLineMode() : p.getvLineMode()) == lineMode) {
                onLine = true;
            }
        }
        if (onLine && lineMode != 0) {
            int base = dir == 0 ? touchPoint.getTouchPoint().x : touchPoint.getTouchPoint().y;
            for (LibCollagePoint p : collagePoints) {
                if ((dir == 0 ? p.gethLineMode() : p.getvLineMode()) == lineMode) {
                    continue;
                }
                int c = dir == 0 ? p.getOriPoint().x : p.getOriPoint().y;
                if (c < base) {
                    min = Math.max(min, c - base);
                } else if (c > base) {
                    max = Math.min(max, c - base);
                }
            }
        }
        touchPoint.areaMinValue = min;
        touchPoint.areaMaxValue = max;
        return touchPoint;
    }

    /** A drag handle on a divider: where it sits, which divider it moves and how far it may go. */
    public static class LibCollageTouchPoint {
        private Point touchPoint;
        private int touchState;
        private int hLineMode;
        private int vLineMode;
        private int index;
        private int pointMaxValue;
        private int pointMinValue;
        private int areaMinValue;
        private int areaMaxValue;

        public Point getTouchPoint() {
            return touchPoint;
        }

        public int getTouchState() {
            return touchState;
        }

        public int gethLineMode() {
            return hLineMode;
        }

        public int getvLineMode() {
            return vLineMode;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getPointMaxValue() {
            return pointMaxValue;
        }

        public void setPointMaxValue(int pointMaxValue) {
            this.pointMaxValue = pointMaxValue;
        }

        public int getPointMinValue() {
            return pointMinValue;
        }

        public void setPointMinValue(int pointMinValue) {
            this.pointMinValue = pointMinValue;
        }

        public int getAreaMinValue() {
            return areaMinValue;
        }

        public int getAreaMaxValue() {
            return areaMaxValue;
        }
    }
}
