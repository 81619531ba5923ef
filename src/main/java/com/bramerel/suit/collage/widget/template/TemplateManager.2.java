package com.bramerel.suit.collage.widget.template;

import android.content.Context;
import android.graphics.Point;

import com.applovin.impl.mediation.ads.e_2;
import com.bramerel.suit.collage.collage.LibCollageInfo;
import com.bramerel.suit.collage.collage.LibCollagePoint;
import com.bramerel.suit.collage.collage.LibTemplateRes;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.io.FileLocation;

/**
 * Fills template lists with collage layouts for 5 to 9 photos. Layouts coded here place their
 * cells on a 0..3060 square, while the others are loaded by path from assets.
 */
public class TemplateManager {
    /**
     * Handed to every template made by initItem. The 5- and 6-image builders pass their own
     * context argument to masks and to g5_n_0 instead.
     */
    private Context mContext;

    public TemplateManager(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Builds a template whose icon and layout file are found by appending to rootPath, so rootPath
     * must end with a slash. For example, "template/6/4/" gives "template/6/4/icon.png" and
     * "template/6/4/TemplateInfo.xml", both read from assets. frameWidth is copied into the outer,
     * inner and overall widths alike.
     */
    public LibTemplateRes initItem(String name, String rootPath, int photoAmount, int flag, String iconFileName, int frameWidth, int roundRadius) {
        LibTemplateRes libTemplateRes = new LibTemplateRes();
        libTemplateRes.setContext(this.mContext);
        libTemplateRes.setName(name);
        libTemplateRes.setRootPath(rootPath);
        libTemplateRes.setIconType(WBRes.LocationType.ASSERT);
        libTemplateRes.setPhotoAmount(photoAmount);
        libTemplateRes.setIconFileName(rootPath + "icon.png");
        libTemplateRes.setPuzzlePath(rootPath + "TemplateInfo.xml");
        libTemplateRes.setLocation(FileLocation.ASSERT);
        libTemplateRes.setOutFrameWidth(frameWidth);
        libTemplateRes.setInnerFrameWidth(frameWidth);
        libTemplateRes.setRoundRadius(roundRadius);
        libTemplateRes.setFrameWidth(frameWidth);
        return libTemplateRes;
    }

    /**
     * Builds a template from cells given in code rather than from a layout file. iconFileName is
     * used both as the list icon and as the image, both read from assets. Unlike initItem, this
     * sets no context, root path or photo count.
     */
    public LibTemplateRes initAssetItem(String name, WBImageRes.FitType fitType, String iconFileName, List<LibCollageInfo> collageInfos, int roundRadius, int amount, int frameWidth) {
        LibTemplateRes libTemplateRes = new LibTemplateRes();
        libTemplateRes.setName(name);
        libTemplateRes.setIconFileName(iconFileName);
        libTemplateRes.setIconType(WBRes.LocationType.ASSERT);
        libTemplateRes.setOutFrameWidth(frameWidth);
        libTemplateRes.setInnerFrameWidth(frameWidth);
        libTemplateRes.setCollageInfo(collageInfos);
        libTemplateRes.setRoundRadius(roundRadius);
        libTemplateRes.setFrameWidth(frameWidth);
        libTemplateRes.setImage(iconFileName);
        libTemplateRes.setImageType(WBRes.LocationType.ASSERT);
        libTemplateRes.setScaleType(fitType);
        return libTemplateRes;
    }

    public LibCollagePoint initCollagePoint(int x, int y) {
        LibCollagePoint libCollagePoint = new LibCollagePoint();
        // Multiplying by 1.0f, adding 0.5f and casting leaves any int from 0 up to 16,777,216
        // unchanged, so this overload puts the point exactly at (x, y). Negative input moves up by
        // one, since -3 becomes -2.5 and the cast gives -2. Above 16,777,216 the int-to-float step
        // can drop low bits. This overload sets no line modes, so the point keeps whatever a new
        // LibCollagePoint starts with.
        libCollagePoint.setOriPoint(new Point((int) (x * 1.0f + 0.5f), (int) (y * 1.0f + 0.5f)));
        return libCollagePoint;
    }

    public LibCollagePoint initCollagePoint1024(int x, int y) {
        LibCollagePoint libCollagePoint = new LibCollagePoint();
        // Scales a point from a 0..1024 grid onto the 0..3060 square used by the other layouts.
        // The literal 2.9882812f is the float for 3060/1024, so 1024 maps to 3060, 512 to 1530,
        // 256 to 765 and 768 to 2295, all exactly. Points off those marks round half up: 150 gives
        // 448.24 + 0.5, cast to 448, and 874 gives 2611.76 + 0.5, cast to 2612. The cast truncates
        // toward zero, so negative input does not round the same way.
        libCollagePoint.setOriPoint(new Point((int) (x * 2.9882812f + 0.5f), (int) (y * 2.9882812f + 0.5f)));
        return libCollagePoint;
    }

    /**
     * Appends 24 templates for 5 photos: g5_n_0, loaded from an asset layout file, then 23 layouts
     * whose cells are built here. Returns the running count.
     */
    public int with5ImageTpl(List<LibTemplateRes> itemList, Context context, int color, int frameWidth, int roundRadius, int id) {
        // g5_n_0 is built inline rather than through initItem, so its icon is template/5/01.png
        // and not rootPath + "icon.png". Its outer and overall frame widths are fixed at 40, with
        // inner width and radius 0, whatever frameWidth and roundRadius say.
        LibTemplateRes res = new LibTemplateRes();
        res.setContext(context);
        res.setName("g5_n_0");
        res.setRootPath("template/mask/5/g_5_h/");
        res.setIconType(WBRes.LocationType.ASSERT);
        res.setPhotoAmount(5);
        res.setIconFileName("template/5/01.png");
        res.setPuzzlePath("template/mask/5/g_5_h/TemplateInfo.xml");
        res.setLocation(FileLocation.ASSERT);
        res.setOutFrameWidth(40);
        res.setInnerFrameWidth(0);
        res.setRoundRadius(0);
        res.setFrameWidth(40);
        itemList.add(res);

        // g5_n_0 above gets no number of its own, yet it is counted. temp starts one past id so
        // that the result still equals id plus the number of items added.
        int temp = id + 1;
        ArrayList<LibCollageInfo> infos = new ArrayList<>();
        ArrayList points = new ArrayList<>();

        // Each cell lists its corners and then goes to e_2.l with 10, frameWidth, color and infos.
        // The list that call returns replaces points, and the next cell's corners are added to
        // that returned list, so the reassignment has to stay. Coordinates run 0..3060, and this
        // first cell of g5_14 spans x 0..1530 and y 0..1020.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1530, 0, 1, 0));
        points.add(initCollagePoint(1530, 1020, 1, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);
        e_2.A(points, initCollagePoint(1530, 0, 1, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(1530, 1020, 1, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 2040, 0, 2));
        points.add(initCollagePoint(1530, 2040, 2, 2));
        points.add(initCollagePoint(1530, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        points = e_2.l(points, 10, frameWidth, color, infos);
        points.add(initCollagePoint(1530, 2040, 2, 2));
        e_2.A(points, initCollagePoint(3060, 2040, 0, 2), this, 3060, 3060);
        points.add(initCollagePoint(1530, 3060, 2, 0));
        // The last cell of each layout goes to e_2.y instead, with no reassignment. points is not
        // read again before it is replaced for the next layout.
        e_2.y(points, 10, frameWidth, color, infos);

        // infos now holds every cell built above, in call order. temp is passed as the amount
        // argument.
        itemList.add(initAssetItem("g5_14", WBImageRes.FitType.TITLE, "template/5/02.png", infos,
                roundRadius, temp, frameWidth));

        // Fresh lists before each layout keep cells from one template out of the next.
        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        e_2.A(points, initCollagePoint(0, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(1530, 1020, 1, 1));
        points.add(initCollagePoint(1530, 2040, 1, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1530, 1020, 1, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(1530, 2040, 1, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 2040, 0, 2));
        points.add(initCollagePoint(1530, 2040, 2, 2));
        points.add(initCollagePoint(1530, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        points = e_2.l(points, 10, frameWidth, color, infos);
        points.add(initCollagePoint(1530, 2040, 2, 2));
        e_2.A(points, initCollagePoint(3060, 2040, 0, 2), this, 3060, 3060);
        points.add(initCollagePoint(1530, 3060, 2, 0));
        e_2.y(points, 10, frameWidth, color, infos);
        itemList.add(initAssetItem("g5_1", WBImageRes.FitType.TITLE, "template/5/03.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1224, 0, 1, 0));
        points.add(initCollagePoint(1224, 1530, 1, 1));
        points.add(initCollagePoint(0, 1530, 0, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 1530, 0, 1));
        points.add(initCollagePoint(1224, 1530, 1, 1));
        points.add(initCollagePoint(1224, 3060, 1, 0));
        points.add(initCollagePoint(0, 3060));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.A(points, initCollagePoint(1224, 0, 1, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1020, 0, 2));
        points.add(initCollagePoint(1224, 1020, 1, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1224, 1020, 1, 2));
        points.add(initCollagePoint(3060, 1020, 0, 2));
        points.add(initCollagePoint(3060, 2040, 0, 3));
        points.add(initCollagePoint(1224, 2040, 1, 3));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1224, 2040, 1, 3));
        e_2.A(points, initCollagePoint(3060, 2040, 0, 3), this, 3060, 3060);
        points.add(initCollagePoint(1224, 3060, 1, 0));
        e_2.y(points, 10, frameWidth, color, infos);
        itemList.add(initAssetItem("g5_2", WBImageRes.FitType.TITLE, "template/5/04.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // The cells of g5_n_3 go to e_2.m together with a LibCollageInfo built directly, each with
        // its own mask. The four outer pieces use masks 1, 2, 4 and 5, and the centre uses 3.
        e_2.A(points, initCollagePoint(0, 0), this, 3060, 0);
        points.add(initCollagePoint(2123, 935));
        points.add(initCollagePoint(934, 935));
        points = e_2.m(infos,
                new LibCollageInfo(points, 0, frameWidth, frameWidth, "template/mask/5/g5_n_3/1.png", context));

        e_2.A(points, initCollagePoint(3060, 0), this, 3060, 3060);
        points.add(initCollagePoint(2123, 2124));
        points.add(initCollagePoint(2122, 934));
        points = e_2.m(infos,
                new LibCollageInfo(points, 0, frameWidth, frameWidth, "template/mask/5/g5_n_3/2.png", context));

        e_2.A(points, initCollagePoint(934, 2123), this, 2125, 2123);
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(0, 3060));
        points = e_2.m(infos,
                new LibCollageInfo(points, 0, frameWidth, frameWidth, "template/mask/5/g5_n_3/4.png", context));

        e_2.A(points, initCollagePoint(0, 0), this, 937, 935);
        points.add(initCollagePoint(937, 2123));
        points.add(initCollagePoint(0, 3060));
        points = e_2.m(infos,
                new LibCollageInfo(points, 0, frameWidth, frameWidth, "template/mask/5/g5_n_3/5.png", context));

        // The centre square spans 689 to 2372 on both axes, a side of 1683. It is added to infos
        // last, after the four pieces around it, and it is the only cell of this layout given
        // setIsCanCorner(false).
        e_2.A(points, initCollagePoint(689, 689), this, 2372, 689);
        points.add(initCollagePoint(2372, 2372));
        points.add(initCollagePoint(689, 2372));

        LibCollageInfo centerInfo = new LibCollageInfo(points, 0, frameWidth, frameWidth, "template/mask/5/g5_n_3/3.png", context);
        centerInfo.setIsCanCorner(false);
        infos.add(centerInfo);
        itemList.add(initAssetItem("g5_n_3", WBImageRes.FitType.TITLE, "template/5/05.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        e_2.A(points, initCollagePoint(0, 0), this, 1530, 0);
        points.add(initCollagePoint(1530, 1530));
        points.add(initCollagePoint(0, 1530));
        points = e_2.m(infos,
                new LibCollageInfo(points, 10, frameWidth, color, "template/mask/5/g_5x/img2.png", context));

        e_2.A(points, initCollagePoint(0, 1530), this, 1530, 1530);
        points.add(initCollagePoint(1530, 3060));
        points.add(initCollagePoint(0, 3060));
        points = e_2.m(infos,
                new LibCollageInfo(points, 10, frameWidth, color, "template/mask/5/g_5x/img3.png", context));

        e_2.A(points, initCollagePoint(1530, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1530));
        points.add(initCollagePoint(1530, 1530));
        points = e_2.m(infos,
                new LibCollageInfo(points, 10, frameWidth, color, "template/mask/5/g_5x/img4.png", context));

        e_2.A(points, initCollagePoint(1530, 1530), this, 3060, 1530);
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1530, 3060));
        points = e_2.m(infos,
                new LibCollageInfo(points, 10, frameWidth, color, "template/mask/5/g_5x/img5.png", context));

        // The centre square spans 838 to 2222, a side of 1384, centred on 1530 since 838 + 2222 =
        // 3060. It uses the shared circle mask and, as in g5_n_3, is added last with
        // setIsCanCorner(false).
        e_2.A(points, initCollagePoint(838, 838), this, 2222, 838);
        points.add(initCollagePoint(2222, 2222));
        points.add(initCollagePoint(838, 2222));

        centerInfo = new LibCollageInfo(points, 10, frameWidth, color, "template/mask/mask_circle.png", context);
        centerInfo.setIsCanCorner(false);
        infos.add(centerInfo);
        itemList.add(initAssetItem("g5_n_1", WBImageRes.FitType.TITLE, "template/5/06.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // g5_n_2 is given on the 1024 grid. In this file e_2.C always comes with
        // initCollagePoint1024 points and e_2.A with initCollagePoint ones, so keep the pairs
        // matched. Its 256 and 768 marks land on 765 and 2295 of the 3060 square.
        e_2.C(points, initCollagePoint1024(0, 0), this, 1024, 0);
        points.add(initCollagePoint1024(768, 256));
        points.add(initCollagePoint1024(256, 256));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.C(points, initCollagePoint1024(0, 0), this, 256, 256);
        points.add(initCollagePoint1024(256, 768));
        points.add(initCollagePoint1024(0, 1024));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.C(points, initCollagePoint1024(1024, 0), this, 1024, 1024);
        points.add(initCollagePoint1024(768, 768));
        points.add(initCollagePoint1024(768, 256));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.C(points, initCollagePoint1024(256, 768), this, 768, 768);
        points.add(initCollagePoint1024(1024, 1024));
        points.add(initCollagePoint1024(0, 1024));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.C(points, initCollagePoint1024(256, 256), this, 768, 256);
        points.add(initCollagePoint1024(768, 768));
        points.add(initCollagePoint1024(256, 768));

        e_2.y(points, 10, frameWidth, color, infos);
        itemList.add(initAssetItem("g5_n_2", WBImageRes.FitType.TITLE, "template/5/07.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1020, 0, 1, 0));
        points.add(initCollagePoint(1020, 3060, 1, 0));
        points.add(initCollagePoint(0, 3060));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1020, 0, 1, 0));
        points.add(initCollagePoint(2040, 0, 2, 0));
        points.add(initCollagePoint(2040, 1530, 2, 1));
        points.add(initCollagePoint(1020, 1530, 1, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1020, 1530, 1, 1));
        points.add(initCollagePoint(2040, 1530, 2, 1));
        points.add(initCollagePoint(2040, 3060, 2, 0));
        points.add(initCollagePoint(1020, 3060, 1, 0));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.A(points, initCollagePoint(2040, 0, 2, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1530, 0, 2));
        points.add(initCollagePoint(2040, 1530, 2, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(2040, 1530, 2, 2));
        e_2.A(points, initCollagePoint(3060, 1530, 0, 2), this,
                3060, 3060);
        points.add(initCollagePoint(2040, 3060, 2, 0));
        e_2.y(points, 10, frameWidth, color, infos);
        itemList.add(initAssetItem("g5_10", WBImageRes.FitType.TITLE, "template/5/08.png", infos, roundRadius, temp, frameWidth));


        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1530, 0, 1, 0));
        points.add(initCollagePoint(1530, 1020, 1, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.A(points, initCollagePoint(1530, 0, 1, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(1530, 1020, 1, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(1530, 1020, 2, 1));
        points.add(initCollagePoint(1530, 2040, 2, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1530, 1020, 2, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(1530, 2040, 2, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 2040, 0, 2));
        e_2.A(points, initCollagePoint(3060, 2040, 0, 2), this, 3060, 3060);
        points.add(initCollagePoint(0, 3060));
        e_2.y(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_16", WBImageRes.FitType.TITLE, "template/5/09.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(2040, 0, 1, 0));
        points.add(initCollagePoint(2040, 2040, 1, 1));
        points.add(initCollagePoint(0, 2040, 0, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.A(points, initCollagePoint(2040, 0, 1, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 2040, 0, 1));
        points.add(initCollagePoint(2040, 2040, 1, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 2040, 0, 1));
        points.add(initCollagePoint(1020, 2040, 2, 1));
        points.add(initCollagePoint(1020, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1020, 2040, 2, 1));
        points.add(initCollagePoint(2040, 2040, 3, 1));
        points.add(initCollagePoint(2040, 3060, 3, 0));
        points.add(initCollagePoint(1020, 3060, 2, 0));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(2040, 2040, 3, 1));
        e_2.A(points, initCollagePoint(3060, 2040, 0, 1), this, 3060, 3060);
        points.add(initCollagePoint(2040, 3060, 3, 0));
        e_2.y(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_5", WBImageRes.FitType.TITLE, "template/5/10.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(2040, 0, 1, 0));
        points.add(initCollagePoint(2040, 3060, 1, 0));
        points.add(initCollagePoint(0, 3060));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.A(points, initCollagePoint(2040, 0, 1, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 765, 0, 1));
        points.add(initCollagePoint(2040, 765, 1, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(2040, 765, 1, 1));
        points.add(initCollagePoint(3060, 765, 0, 1));
        points.add(initCollagePoint(3060, 1530, 0, 2));
        points.add(initCollagePoint(2040, 1530, 1, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(2040, 1530, 1, 2));
        points.add(initCollagePoint(3060, 1530, 0, 2));
        points.add(initCollagePoint(3060, 2295, 0, 3));
        points.add(initCollagePoint(2040, 2295, 1, 3));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(2040, 2295, 1, 3));
        e_2.A(points, initCollagePoint(3060, 2295, 0, 3), this, 3060, 3060);
        points.add(initCollagePoint(2040, 3060, 1, 0));
        e_2.y(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_6", WBImageRes.FitType.TITLE, "template/5/11.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1020, 0, 1, 0));
        points.add(initCollagePoint(1020, 1020, 1, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.A(points, initCollagePoint(1020, 0, 1, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(1020, 1020, 1, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 2040, 0, 2));
        points.add(initCollagePoint(2040, 2040, 2, 2));
        points.add(initCollagePoint(2040, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(2040, 2040, 2, 2));
        e_2.A(points, initCollagePoint(3060, 2040, 0, 2), this, 3060, 3060);
        points.add(initCollagePoint(2040, 3060, 2, 0));
        e_2.y(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_3", WBImageRes.FitType.TITLE, "template/5/12.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(2040, 0, 1, 0));
        points.add(initCollagePoint(2040, 2040, 1, 1));
        points.add(initCollagePoint(0, 2040, 0, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.A(points, initCollagePoint(2040, 0, 1, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1020, 0, 2));
        points.add(initCollagePoint(2040, 1020, 1, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(2040, 1020, 1, 2));
        points.add(initCollagePoint(3060, 1020, 0, 2));
        points.add(initCollagePoint(3060, 2040, 0, 1));
        points.add(initCollagePoint(2040, 2040, 1, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 2040, 0, 1));
        points.add(initCollagePoint(1020, 2040, 2, 1));
        points.add(initCollagePoint(1020, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1020, 2040, 2, 1));
        e_2.A(points, initCollagePoint(3060, 2040, 0, 1), this, 3060, 3060);
        points.add(initCollagePoint(1020, 3060, 2, 0));
        e_2.y(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_7", WBImageRes.FitType.TITLE, "template/5/13.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        e_2.A(points, initCollagePoint(0, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(1020, 1020, 1, 1));
        points.add(initCollagePoint(1020, 2040, 1, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);
        points.add(initCollagePoint(1020, 1020, 1, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(1020, 2040, 1, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 2040, 0, 2));
        points.add(initCollagePoint(2040, 2040, 2, 2));
        points.add(initCollagePoint(2040, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        points = e_2.l(points, 10, frameWidth, color, infos);
        points.add(initCollagePoint(2040, 2040, 2, 2));
        e_2.A(points, initCollagePoint(3060, 2040, 0, 2), this,
                3060, 3060);
        points.add(initCollagePoint(2040, 3060, 2, 0));
        e_2.y(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_8", WBImageRes.FitType.TITLE, "template/5/14.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1020, 0, 1, 0));
        points.add(initCollagePoint(1020, 2040, 1, 1));
        points.add(initCollagePoint(0, 2040, 0, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 2040, 0, 1));
        points.add(initCollagePoint(1020, 2040, 1, 1));
        points.add(initCollagePoint(1020, 3060, 1, 0));
        points.add(initCollagePoint(0, 3060));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1020, 0, 1, 0));
        points.add(initCollagePoint(2040, 0, 2, 0));
        points.add(initCollagePoint(2040, 1020, 2, 2));
        points.add(initCollagePoint(1020, 1020, 1, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.A(points, initCollagePoint(2040, 0, 2, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1020, 0, 2));
        points.add(initCollagePoint(2040, 1020, 2, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1020, 1020, 1, 2));
        e_2.A(points, initCollagePoint(3060, 1020, 0, 2), this, 3060, 3060);
        points.add(initCollagePoint(1020, 3060, 1, 0));
        e_2.y(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_15", WBImageRes.FitType.TITLE, "template/5/15.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1105, 0, 1, 0));
        points.add(initCollagePoint(1105, 1167, 1, 1));
        points.add(initCollagePoint(0, 1167, 0, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1105, 0, 1, 0));
        points.add(initCollagePoint(3060, 0, 0, 0));
        points.add(initCollagePoint(3060, 1167, 0, 1));
        points.add(initCollagePoint(1105, 1167, 1, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 1167, 0, 1));
        points.add(initCollagePoint(1891, 1167, 2, 1));
        points.add(initCollagePoint(1891, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060, 0, 0));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1891, 1167, 2, 1));
        points.add(initCollagePoint(3060, 1167, 0, 1));
        points.add(initCollagePoint(3060, 2113, 0, 2));
        points.add(initCollagePoint(1891, 2113, 2, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1891, 2113, 2, 2));
        e_2.A(points, initCollagePoint(3060, 2113, 0, 2), this, 3060, 3060);
        points.add(initCollagePoint(1891, 3060, 2, 0));
        e_2.y(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_25", WBImageRes.FitType.TITLE, "template/5/16.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(3060, 0, 0, 0));
        points.add(initCollagePoint(3060, 936, 0, 1));
        points.add(initCollagePoint(0, 936, 0, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 936, 0, 1));
        points.add(initCollagePoint(1022, 936, 1, 1));
        points.add(initCollagePoint(1022, 2081, 1, 2));
        points.add(initCollagePoint(0, 2081, 0, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1022, 936, 1, 1));
        points.add(initCollagePoint(2055, 936, 2, 1));
        points.add(initCollagePoint(2055, 2081, 2, 2));
        points.add(initCollagePoint(1022, 2081, 1, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(2055, 936, 2, 1));
        points.add(initCollagePoint(3060, 936, 0, 1));
        points.add(initCollagePoint(3060, 2081, 0, 2));
        points.add(initCollagePoint(2055, 2081, 2, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 2081, 0, 2));
        e_2.A(points, initCollagePoint(3060, 2081, 0, 2), this, 3060, 3060);
        points.add(initCollagePoint(0, 3060, 0, 0));
        e_2.y(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_17", WBImageRes.FitType.TITLE, "template/5/17.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        // The divider of g5_18 slopes from (1970, 0) to (1689, 1020), and the same two points
        // close the next cell. Moving either one means changing both cells, or a gap or overlap
        // appears.
        points.add(initCollagePoint(1970, 0, 1, 0));
        points.add(initCollagePoint(1689, 1020, 1, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.A(points, initCollagePoint(1970, 0, 1, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(1689, 1020, 1, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 2040, 0, 2));
        // The lower sloped divider runs from (1346, 2040) to (1053, 3060) and is repeated in the
        // last cell.
        points.add(initCollagePoint(1346, 2040, 2, 2));
        points.add(initCollagePoint(1053, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1346, 2040, 2, 2));
        e_2.A(points, initCollagePoint(3060, 2040, 0, 2), this, 3060, 3060);
        points.add(initCollagePoint(1053, 3060, 2, 0));
        e_2.y(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_18", WBImageRes.FitType.TITLE, "template/5/18.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(3060, 0, 0, 0));
        points.add(initCollagePoint(3060, 870, 0, 1));
        // The cells of g5_19 are trapezoids, and each sloped corner such as (0, 1169) or (3060,
        // 870) recurs in the cell beside it. Edit the points in pairs.
        points.add(initCollagePoint(0, 1169, 0, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 1169, 0, 1));
        points.add(initCollagePoint(986, 1073, 0, 1));
        points.add(initCollagePoint(986, 2028, 0, 2));
        points.add(initCollagePoint(0, 1932, 0, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(986, 1073, 0, 1));
        points.add(initCollagePoint(1998, 975, 0, 1));
        points.add(initCollagePoint(1998, 2126, 0, 2));
        points.add(initCollagePoint(986, 2028, 0, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1998, 975, 0, 1));
        points.add(initCollagePoint(3060, 870, 0, 1));
        points.add(initCollagePoint(3060, 2230, 0, 2));
        points.add(initCollagePoint(1998, 2126, 0, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 1932, 0, 2));
        e_2.A(points, initCollagePoint(3060, 2230, 0, 2), this, 3060, 3060);
        points.add(initCollagePoint(0, 3060, 0, 0));
        e_2.y(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_19", WBImageRes.FitType.TITLE, "template/5/19.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(3060, 0, 0, 0));
        points.add(initCollagePoint(3060, 1126, 0, 1));
        // g5_20 mirrors g5_19 vertically, and its shared corners recur in pairs in the same way.
        points.add(initCollagePoint(0, 829, 0, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 829, 0, 1));
        points.add(initCollagePoint(1058, 933, 0, 1));
        points.add(initCollagePoint(1058, 2084, 0, 2));
        points.add(initCollagePoint(0, 2188, 0, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1058, 933, 0, 1));
        points.add(initCollagePoint(2070, 1031, 0, 1));
        points.add(initCollagePoint(2070, 1986, 0, 2));
        points.add(initCollagePoint(1058, 2084, 0, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(2070, 1031, 0, 1));
        points.add(initCollagePoint(3060, 1126, 0, 1));
        points.add(initCollagePoint(3060, 1889, 0, 2));
        points.add(initCollagePoint(2070, 1986, 0, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 2188, 0, 2));
        e_2.A(points, initCollagePoint(3060, 1889, 0, 2), this, 3060, 3060);
        points.add(initCollagePoint(0, 3060, 0, 0));
        e_2.y(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_20", WBImageRes.FitType.TITLE, "template/5/20.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        // The two upper dividers of g5_21 slope, (869, 0) to (1060, 1551) and (2184, 0) to (1992,
        // 1551). Each is repeated in the neighbouring cell.
        points.add(initCollagePoint(869, 0, 1, 0));
        points.add(initCollagePoint(1060, 1551, 1, 1));
        points.add(initCollagePoint(0, 1551, 0, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(869, 0, 1, 0));
        points.add(initCollagePoint(2184, 0, 2, 0));
        points.add(initCollagePoint(1992, 1551, 2, 1));
        points.add(initCollagePoint(1060, 1551, 1, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(2184, 0, 2, 0));
        points.add(initCollagePoint(3060, 0, 0, 0));
        points.add(initCollagePoint(3060, 1551, 0, 1));
        points.add(initCollagePoint(1992, 1551, 2, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 1551, 0, 1));
        points.add(initCollagePoint(1593, 1551, 3, 1));
        points.add(initCollagePoint(1324, 3060, 3, 0));
        points.add(initCollagePoint(0, 3060, 0, 0));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(1593, 1551, 3, 1));
        e_2.A(points, initCollagePoint(3060, 1551, 0, 1), this, 3060, 3060);
        points.add(initCollagePoint(1324, 3060, 3, 0));
        e_2.y(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_21", WBImageRes.FitType.TITLE, "template/5/21.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        // The five cells of g5_22 meet at shared points such as (694, 1530), (1530, 694) and (0,
        // 835). Each appears in two cells and must stay identical in both.
        e_2.A(points, initCollagePoint(0, 0), this, 2224, 0);
        points.add(initCollagePoint(694, 1530));
        points.add(initCollagePoint(0, 835));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.A(points, initCollagePoint(2224, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 2224));
        points.add(initCollagePoint(1530, 694));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.A(points, initCollagePoint(1530, 694), this, 2365, 1530);
        points.add(initCollagePoint(1530, 2365));
        points.add(initCollagePoint(694, 1530));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.A(points, initCollagePoint(2365, 1530), this, 3060, 2224);
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(834, 3060));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.A(points, initCollagePoint(0, 835), this, 1530, 2365);
        points.add(initCollagePoint(834, 3060));
        points.add(initCollagePoint(0, 3060));
        e_2.y(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g5_22", WBImageRes.FitType.TITLE, "template/5/22.png", infos, roundRadius, temp, frameWidth));

        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(965, 0, 1, 0));
        points.add(initCollagePoint(965, 2094, 1, 1));
        points.add(initCollagePoint(0, 2094, 0, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.A(points, initCollagePoint(965, 0, 1, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 965, 0, 2));
        points.add(initCollagePoint(965, 965, 1, 2));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(965, 965, 1, 2));
        points.add(initCollagePoint(2094, 965, 2, 2));
        points.add(initCollagePoint(2094, 2094, 2, 1));
        points.add(initCollagePoint(965, 2094, 1, 1));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(2094, 965, 2, 2));
        e_2.A(points, initCollagePoint(3060, 965, 0, 2), this, 3060, 3060);
        points.add(initCollagePoint(2094, 3060, 2, 0));
        points = e_2.l(points, 10, frameWidth, color, infos);

        points.add(initCollagePoint(0, 2094, 0, 1));
        points.add(initCollagePoint(2094, 2094, 2, 1));
        points.add(initCollagePoint(2094, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));

        e_2.y(points, 10, frameWidth, color, infos);
        itemList.add(initAssetItem("g5_23", WBImageRes.FitType.TITLE, "template/5/23.png", infos, roundRadius, temp, frameWidth));
        temp++;

        infos = new ArrayList<>();
        points = new ArrayList<>();
        e_2.A(points, initCollagePoint(0, 0), this, 1530, 0);
        points.add(initCollagePoint(0, 1530));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.A(points, initCollagePoint(1530, 0), this, 3060, 0);
        points.add(initCollagePoint(3060, 1530));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.A(points, initCollagePoint(1530, 0), this, 3060, 1530);
        points.add(initCollagePoint(1530, 3060));
        points.add(initCollagePoint(0, 1530));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.A(points, initCollagePoint(3060, 1530), this, 3060, 3060);
        points.add(initCollagePoint(1530, 3060));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.A(points, initCollagePoint(0, 1530), this, 1530, 3060);
        points.add(initCollagePoint(0, 3060));
        e_2.y(points, 10, frameWidth, color, infos);
        itemList.add(initAssetItem("g5_24", WBImageRes.FitType.TITLE, "template/5/24.png", infos, roundRadius, temp, frameWidth));
        temp++;


        // Returns id + 24. temp starts at id + 1 for g5_14 and is raised once after each of the 23
        // coded layouts, so the result equals id plus the 24 items added, counting g5_n_0. Keep
        // exactly one temp++ per template when adding or removing one, or the count stops matching
        // the items appended.
        return temp;
    }

    /**
     * Appends g6_n_1 and g6_n_2, built from cells here, then ten asset-folder templates, g6_4 to
     * g6_13.
     */
    public int with6ImageTpl(List<LibTemplateRes> itemList, Context context, int color, int frameWidth, int roundRadius, int id) {

        int temp = id + 1;
        // The g6_1 item from initItem goes to e_2.n together with itemList. The list that call
        // returns is the cell list that g6_n_1 is built into below.
        ArrayList infos = e_2.n(itemList, initItem("g6_1", "template/6/1/", 6, 1, "2", frameWidth, roundRadius));
        ArrayList points = new ArrayList<>();

        // g6_n_1 and g6_n_2 use the 1024 grid. The 150, 512 and 874 marks map to 448, 1530 and
        // 2612 on the 3060 square, and 150 and 874 sit symmetrically about 512 since 150 + 874 =
        // 1024.
        e_2.C(points, initCollagePoint1024(0, 0), this, 512, 0);
        e_2.C(points, initCollagePoint1024(512, 150), this, 150, 512);
        points.add(initCollagePoint1024(0, 512));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.C(points, initCollagePoint1024(512, 0), this, 1024, 0);
        e_2.C(points, initCollagePoint1024(1024, 512), this, 874, 512);
        points.add(initCollagePoint1024(512, 150));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.C(points, initCollagePoint1024(0, 512), this, 150, 512);
        e_2.C(points, initCollagePoint1024(512, 874), this, 512, 1024);
        points.add(initCollagePoint1024(0, 1024));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.C(points, initCollagePoint1024(874, 512), this, 1024, 512);
        e_2.C(points, initCollagePoint1024(1024, 1024), this, 512, 1024);
        points.add(initCollagePoint1024(512, 874));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.C(points, initCollagePoint1024(512, 150), this, 512, 874);
        points.add(initCollagePoint1024(150, 512));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.C(points, initCollagePoint1024(512, 150), this, 874, 512);
        points.add(initCollagePoint1024(512, 874));
        e_2.y(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g6_n_1", WBImageRes.FitType.TITLE, "template/g6_n_1.png", infos, roundRadius, temp,
                frameWidth));

        // g6_n_2 repeats the first four cells of g6_n_1 point for point. Only the arguments of the
        // last two cells differ.
        temp++;
        infos = new ArrayList<>();
        points = new ArrayList<>();
        e_2.C(points, initCollagePoint1024(0, 0), this, 512, 0);
        e_2.C(points, initCollagePoint1024(512, 150), this, 150, 512);
        points.add(initCollagePoint1024(0, 512));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.C(points, initCollagePoint1024(512, 0), this, 1024, 0);
        e_2.C(points, initCollagePoint1024(1024, 512), this, 874, 512);
        points.add(initCollagePoint1024(512, 150));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.C(points, initCollagePoint1024(0, 512), this, 150, 512);
        e_2.C(points, initCollagePoint1024(512, 874), this, 512, 1024);
        points.add(initCollagePoint1024(0, 1024));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.C(points, initCollagePoint1024(874, 512), this, 1024, 512);
        e_2.C(points, initCollagePoint1024(1024, 1024), this, 512, 1024);
        points.add(initCollagePoint1024(512, 874));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.C(points, initCollagePoint1024(512, 150), this, 874, 512);
        points.add(initCollagePoint1024(150, 512));
        points = e_2.l(points, 10, frameWidth, color, infos);

        e_2.C(points, initCollagePoint1024(150, 512), this, 874, 512);
        points.add(initCollagePoint1024(512, 874));
        e_2.y(points, 10, frameWidth, color, infos);

        itemList.add(initAssetItem("g6_n_2", WBImageRes.FitType.TITLE, "template/g6_n_2.png", infos, roundRadius, temp,
                frameWidth));

        itemList.add(initItem("g6_4", "template/6/4/", 6, 1, "2", frameWidth, roundRadius));
        itemList.add(initItem("g6_5", "template/6/5/", 6, 1, "2", frameWidth, roundRadius));
        itemList.add(initItem("g6_6", "template/6/6/", 6, 1, "2", frameWidth, roundRadius));
        itemList.add(initItem("g6_7", "template/6/7/", 6, 1, "2", frameWidth, roundRadius));
        itemList.add(initItem("g6_8", "template/6/8/", 6, 1, "2", frameWidth, roundRadius));
        itemList.add(initItem("g6_9", "template/6/9/", 6, 1, "2", frameWidth, roundRadius));
        itemList.add(initItem("g6_10", "template/6/10/", 6, 1, "2", frameWidth, roundRadius));
        itemList.add(initItem("g6_11", "template/6/11/", 6, 1, "2", frameWidth, roundRadius));
        itemList.add(initItem("g6_12", "template/6/12/", 6, 1, "2", frameWidth, roundRadius));
        itemList.add(initItem("g6_13", "template/6/13/", 6, 1, "2", frameWidth, roundRadius));

        // Returns id + 12. That is id + 1 for g6_n_1, one more for g6_n_2, and ten for g6_4
        // through g6_13. The g6_1 item handed to e_2.n leaves temp unchanged.
        temp += 10;
        return temp;
    }

    /**
     * Appends eleven asset-folder templates for 7 photos.
     */
    public int with7ImageTpl(List<LibTemplateRes> itemList, Context context, int color, int frameWidth, int roundRadius, int id) {

        int temp = id;
        itemList.add(initItem("g7_1", "template/7/1/", 7, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g7_2", "template/7/2/", 7, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g7_3", "template/7/3/", 7, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g7_4", "template/7/4/", 7, 1, "2", frameWidth, roundRadius));


        itemList.add(initItem("g7_5", "template/7/5/", 7, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g7_6", "template/7/6/", 7, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g7_7", "template/7/7/", 7, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g7_8", "template/7/8/", 7, 1, "2", frameWidth, roundRadius));


        itemList.add(initItem("g7_9", "template/7/9/", 7, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g7_10", "template/7/10/", 7, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g7_11", "template/7/11/", 7, 1, "2", frameWidth, roundRadius));


        // Unlike the 5- and 6-image builders, temp starts at id itself, so the result is id + 11,
        // one for each of g7_1 to g7_11.
        temp += 11;
        return temp;
    }

    /**
     * Returns no running count, unlike the 5-, 6- and 7-image builders. It appends ten
     * asset-folder templates, g8_1 to g8_10, each set to 8 photos.
     */
    public void with8ImageTpl(List<LibTemplateRes> itemList, Context context, int color, int frameWidth, int roundRadius, int id) {

        itemList.add(initItem("g8_1", "template/8/1/", 8, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g8_2", "template/8/2/", 8, 1, "2", frameWidth, roundRadius));


        itemList.add(initItem("g8_3", "template/8/3/", 8, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g8_4", "template/8/4/", 8, 1, "2", frameWidth, roundRadius));


        itemList.add(initItem("g8_5", "template/8/5/", 8, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g8_6", "template/8/6/", 8, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g8_7", "template/8/7/", 8, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g8_8", "template/8/8/", 8, 1, "2", frameWidth, roundRadius));


        itemList.add(initItem("g8_9", "template/8/9/", 8, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g8_10", "template/8/10/", 8, 1, "2", frameWidth, roundRadius));

    }

    /**
     * Returns no running count. It appends eleven asset-folder templates, g9_1 to g9_11, each set
     * to 9 photos.
     */
    public void with9ImageTpl(List<LibTemplateRes> itemList, Context context, int color, int frameWidth, int roundRadius, int id) {

        itemList.add(initItem("g9_1", "template/9/1/", 9, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g9_2", "template/9/2/", 9, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g9_3", "template/9/3/", 9, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g9_4", "template/9/4/", 9, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g9_5", "template/9/5/", 9, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g9_6", "template/9/6/", 9, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g9_7", "template/9/7/", 9, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g9_8", "template/9/8/", 9, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g9_9", "template/9/9/", 9, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g9_10", "template/9/10/", 9, 1, "2", frameWidth, roundRadius));

        itemList.add(initItem("g9_11", "template/9/11/", 9, 1, "2", frameWidth, roundRadius));
    }

    /**
     * Takes the coordinates as given, with no rounding step, and records a horizontal and a
     * vertical line mode on the point. The layouts here pass modes 0 to 3, and nothing in this
     * method checks them. A corner shared by two cells is usually added again with the same pair
     * in each, e.g. (1530, 1020, 1, 1) in both upper cells of g5_14.
     */
    public LibCollagePoint initCollagePoint(int x, int y, int hLineMode, int vLineMode) {
        LibCollagePoint libCollagePoint = new LibCollagePoint();

        libCollagePoint.setOriPoint(new Point(x, y));

        libCollagePoint.sethLineMode(hLineMode);
        libCollagePoint.setvLineMode(vLineMode);
        return libCollagePoint;
    }

}
