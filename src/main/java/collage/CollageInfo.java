package collage;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.syscollage.resource.collage.LibCollagePoint;

/**
 * One cell of a collage template: a polygon on the 3060 x 3060 template canvas, the frame widths
 * around it and an optional mask image (asset path).
 */
public class CollageInfo {
    private static final int CANVAS = 3060;

    public List<LibCollagePoint> points = new ArrayList<>();
    public int outWidth;
    public int innerWidth;
    public String maskPath;
    /** The cell outline made by updateLayout, in view pixels, relative to the cell's rect. */
    public Path path;
    /** A cell drawn as the ellipse inside its rect rather than as its polygon. */
    public boolean circular;
    /** false: the cell gets no frame around it (a panel laid over the others). */
    public boolean border = true;

    public CollageInfo() {
    }

    public CollageInfo(List<LibCollagePoint> points, int outWidth, int innerWidth) {
        this.points = points;
        this.outWidth = outWidth;
        this.innerWidth = innerWidth;
    }

    public CollageInfo(List<LibCollagePoint> points, int outWidth, int innerWidth, String maskPath) {
        this(points, outWidth, innerWidth);
        this.maskPath = maskPath;
    }

    public void setCircular() {
        circular = true;
    }

    /** Orders the corners clockwise (on screen) around their centre, starting from the first one. */
    public void normalize() {
        if (points.size() < 3) {
            return;
        }
        float cx = 0, cy = 0;
        for (LibCollagePoint p : points) {
            cx += p.position.x;
            cy += p.position.y;
        }
        final float mx = cx / points.size(), my = cy / points.size();
        final LibCollagePoint first = points.get(0);
        final double a0 = Math.atan2(first.position.y - my, first.position.x - mx);
        List<LibCollagePoint> sorted = new ArrayList<>(points);
        sorted.sort((a, b) -> Double.compare(angle(a, mx, my, a0), angle(b, mx, my, a0)));
        points.clear();
        points.addAll(sorted);
    }

    private static double angle(LibCollagePoint p, float mx, float my, double a0) {
        double a = Math.atan2(p.position.y - my, p.position.x - mx) - a0;
        return a < 0 ? a + Math.PI * 2 : a;
    }

    /**
     * The cell's bounding rect on the template canvas, x stretched by rate (view width / height).
     * A side on the canvas edge is inset by the outer width, an inner side by half the inner width.
     */
    public Rect computeRect(float rate) {
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
        for (LibCollagePoint p : points) {
            minX = Math.min(minX, p.position.x);
            minY = Math.min(minY, p.position.y);
            maxX = Math.max(maxX, p.position.x);
            maxY = Math.max(maxY, p.position.y);
        }
        if (points.isEmpty()) {
            return new Rect();
        }
        int l = minX + (minX <= 0 ? outWidth : innerWidth / 2);
        int t = minY + (minY <= 0 ? outWidth : innerWidth / 2);
        int r = maxX - (maxX >= CANVAS ? outWidth : innerWidth / 2);
        int b = maxY - (maxY >= CANVAS ? outWidth : innerWidth / 2);
        return new Rect((int) (l * rate), t, (int) (r * rate), b);
    }

    /** Builds path: the polygon scaled by rW / rH (x also by rate) and moved so left/top is 0,0. */
    public void updateLayout(float rW, float rH, int left, int top, float rate) {
        Path p = new Path();
        if (circular) {
            Rect r = computeRect(rate);
            p.addOval(0, 0, r.width() * rW, r.height() * rH, Path.Direction.CW);
            path = p;
            return;
        }
        for (int i = 0; i < points.size(); i++) {
            Point pt = points.get(i).position;
            float x = (pt.x * rate - left) * rW;
            float y = (pt.y - top) * rH;
            if (i == 0) {
                p.moveTo(x, y);
            } else {
                p.lineTo(x, y);
            }
        }
        p.close();
        path = p;
    }
}
