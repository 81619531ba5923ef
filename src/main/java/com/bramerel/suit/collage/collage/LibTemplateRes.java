package com.bramerel.suit.collage.collage;

import android.graphics.Point;
import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysutillib.io.FileLocation;
import org.xmlpull.v1.XmlPullParser;

/**
 * A collage template: its cells (LibCollageInfo), frame widths and corner radius. A template of
 * mode SHAPE reads its cells, the first time they are asked for, from the layout file at
 * puzzlePath in the assets:
 * <pre>
 * &lt;TemplateInfo&gt;
 *   &lt;Cell mask="img1.png"&gt;            (mask: optional, relative to rootPath)
 *     &lt;Point x="0" y="0"/&gt;             (x, y on the 3060 canvas)
 *     &lt;Point x="1530" y="0" h="1"/&gt;    (h / v: the vertical / horizontal divider it sits on)
 *     &lt;Point x="1530" y="1530" h="1" v="1" arc="false"/&gt;
 *   &lt;/Cell&gt;
 * &lt;/TemplateInfo&gt;
 * </pre>
 */
public class LibTemplateRes extends WBImageRes {

    public enum TemplateModeEnum {
        TEMPLATE_MODE_NORMAL, TEMPLATE_MODE_SHAPE
    }

    private List<LibCollageInfo> collageInfo;
    private int outFrameWidth;
    private int innerFrameWidth;
    private int frameWidth;
    private int roundRadius;
    private String rootPath;
    private String puzzlePath;
    private int photoAmount;
    private FileLocation location = FileLocation.ASSERT;
    private TemplateModeEnum mode = TemplateModeEnum.TEMPLATE_MODE_NORMAL;
    private boolean innerChange = true;

    public List<LibCollageInfo> getCollageInfo() {
        if (collageInfo == null && puzzlePath != null) {
            collageInfo = readLayout();
        }
        return collageInfo;
    }

    public void setCollageInfo(List<LibCollageInfo> collageInfo) {
        this.collageInfo = collageInfo;
    }

    private List<LibCollageInfo> readLayout() {
        List<LibCollageInfo> infos = new ArrayList<>();
        if (context == null) {
            return infos;
        }
        try (InputStream is = context.getAssets().open(puzzlePath)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            List<LibCollagePoint> points = null;
            String mask = null;
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev == XmlPullParser.START_TAG && "Cell".equals(parser.getName())) {
                    points = new ArrayList<>();
                    mask = parser.getAttributeValue(null, "mask");
                } else if (ev == XmlPullParser.START_TAG && "Point".equals(parser.getName()) && points != null) {
                    LibCollagePoint p = new LibCollagePoint();
                    p.setOriPoint(new Point(intAttr(parser, "x"), intAttr(parser, "y")));
                    p.sethLineMode(intAttr(parser, "h"));
                    p.setvLineMode(intAttr(parser, "v"));
                    p.setIsArcPoint("true".equals(parser.getAttributeValue(null, "arc")));
                    points.add(p);
                } else if (ev == XmlPullParser.END_TAG && "Cell".equals(parser.getName()) && points != null) {
                    LibCollageInfo info = mask == null
                            ? new LibCollageInfo(points, roundRadius, outFrameWidth, innerFrameWidth)
                            : new LibCollageInfo(points, roundRadius, outFrameWidth, innerFrameWidth,
                            (rootPath == null ? "" : rootPath) + mask, context);
                    infos.add(info);
                    points = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }

    private static int intAttr(XmlPullParser parser, String name) {
        String v = parser.getAttributeValue(null, name);
        return v == null ? 0 : Integer.parseInt(v.trim());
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

    public int getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setPuzzlePath(String puzzlePath) {
        this.puzzlePath = puzzlePath;
    }

    public int getPhotoAmount() {
        return photoAmount;
    }

    public void setPhotoAmount(int photoAmount) {
        this.photoAmount = photoAmount;
    }

    public FileLocation getLocation() {
        return location;
    }

    public void setLocation(FileLocation location) {
        this.location = location;
    }

    public void setMode(TemplateModeEnum mode) {
        this.mode = mode;
    }

    /** false: the inner frame width of this template stays as built (frame seek bar leaves it). */
    public boolean getInnerChange() {
        return innerChange;
    }

    /** The template picture, read from the same place as the icon. */
    public void setImage(String image) {
        setImageFileName(image);
    }
}
