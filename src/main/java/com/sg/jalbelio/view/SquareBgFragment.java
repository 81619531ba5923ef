/*
 * Builds the square canvas background from one of four sources: a blurred copy of the photo, a
 * bundled, cached or online image, a solid color, or a gradient. initView reads the original
 * bitmap, the current background bitmap and the saved blur from AppStateHolder.config.properties.
 * It then registers with the MaterialManager singleton and asks it for materials, and saveState
 * unregisters again. Manager notifications reach update, which hands the work to SquareBgTask on
 * the UI thread. applyBackground and applyResource both finish by passing a new drawable to
 * canvasView.setSquareBackground.
 */
package com.sg.jalbelio.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sg.jalbelio.R;
import com.sg.quatevel.common.SgBaseFragment;

import app.backgroundlist.SquareBgAdapter;

import app.background.MaterialManager;

import bgfragment.ImageLoadCallback;
import bgfragment.ResetClickListener;
import bgfragment.SquareBgTask;

import store.BgBitmapStore;

import app.style.ActionBarConfig;
import app.style.AppStateHolder;

import app.text.ui.MultiSeekBarListener;


import app.imageres.CacheImageRes;
import app.imageres.GradientRes;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import org.obvivex.instafilter.filter.cpu.normal.FastBlurFilter;
import org.obvivex.sysresource.resource.ColorRes;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

import bitmap.BitmapScaler;

public class SquareBgFragment extends SgBaseFragment implements Observer {

    public View seekBarContainer;
    public ImageView resetIcon;
    public SeekBar seekBar;
    public TextView seekBarFunc;
    public RecyclerView recyclerView;
    public RecyclerView filterRecyclerView;
    public SquareBgAdapter bgController;

    /**
     * originalBitmap comes from the "oriBitmap" property and is the fallback whenever bgBitmap is
     * null or recycled. bgBitmap is the image that applyBackground scales and blurs.
     */
    public Bitmap originalBitmap;
    public Bitmap bgBitmap;

    /**
     * Blur strength, restored from "bgBlur" in initView. applyBackground divides it by 100 and
     * multiplies by 55 to get the filter radius, so the default of 20 gives a radius of 11.
     */
    public int blur = 20;
    /**
     * When true, the next applyBackground rereads bgBitmap from the shared properties and clears
     * the flag.
     */
    public boolean hasReset = false;

    // 应用背景
    public static void applyBackground(SquareBgFragment fragment, int blur, boolean isUseOriginal) {
        // A pending reset replaces bgBitmap with the stored "bgBitmap" property, which may be
        // null; the null case falls back to originalBitmap further down.
        if (fragment.hasReset) {
            HashMap<String, Object> properties = AppStateHolder.config.properties;
            Object bgBitmapObj = properties != null ? properties.get("bgBitmap") : null;
            fragment.bgBitmap = bgBitmapObj != null ? (Bitmap) bgBitmapObj : null;
            fragment.hasReset = false;
        }

        fragment.canvasView.setHueValue(0f);
        fragment.canvasView.updateBackgroundTint();

        fragment.blur = blur;
        float value = blur / 100f;

        // The switch happens only when the caller asks for the original and bgBitmap is a
        // different, live bitmap. The original is then published under "bgBitmap" in
        // BgBitmapStore.
        if (fragment.bgBitmap != null && !fragment.bgBitmap.isRecycled() && fragment.bgBitmap != fragment.originalBitmap && isUseOriginal) {
            fragment.bgBitmap = fragment.originalBitmap;
            BgBitmapStore.put(fragment.originalBitmap, "bgBitmap");
        }

        try {
            // 设置hue和颜色矩阵
            fragment.canvasView.setHueValue(0f);
            fragment.canvasView.updateBackgroundTint();
            fragment.canvasView.setStrawable(false);

            if (fragment.bgBitmap == null || fragment.bgBitmap.isRecycled()) {
                fragment.bgBitmap = fragment.originalBitmap; // 使用原始位图
            }

            // The blur runs on this scaled copy, not on the full bitmap. If the 400x400 attempt
            // yields nothing usable, one retry at 200x200 is made, and its exceptions are ignored.
            Bitmap scaledBitmap = BitmapScaler.scale(fragment.bgBitmap, 400, 400);
            if (scaledBitmap == null || scaledBitmap.isRecycled()) {
                try {
                    scaledBitmap = BitmapScaler.scale(fragment.bgBitmap, 200, 200);
                } catch (Exception e) {
                }
            }

            // A blur of 0 skips filtering and shows the scaled image as is. Otherwise the radius
            // is truncated to an int: blur 50 gives 0.5 * 55 = 27.5, so radius 27. A failed blur
            // keeps the unblurred scaled bitmap.
            if (value != 0 && scaledBitmap != null && !scaledBitmap.isRecycled()) {
                try {
                    scaledBitmap = FastBlurFilter.blur(scaledBitmap,
                            (int) (value * 55f),
                            true);
                } catch (Exception e) {

                }
            }

            // If both scaling attempts failed, the canvas keeps its previous background.
            if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                BitmapDrawable blurDrawable = new BitmapDrawable(fragment.getResources(), scaledBitmap);
                blurDrawable.setDither(true);
                fragment.canvasView.setSquareBackground(blurDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean isBackInterceptEnabled() {

        try {
            // A visible placeholder is dismissed by SquareBgTask with mode 1 on the UI thread, and
            // the back press is consumed.
            if (placeholderView != null && placeholderView.getVisibility() == View.VISIBLE) {
                requireActivity().runOnUiThread(new SquareBgTask(this, 1));
                return true;
            }

            // Next, an open filter list is hidden and its adapter detached, again consuming the
            // press. Otherwise, and also after a caught exception, the method returns false so
            // back is handled normally.
            if (this.filterRecyclerView.getVisibility() == View.VISIBLE) {
                this.filterRecyclerView.setVisibility(View.GONE);
                this.filterRecyclerView.setAdapter(null);
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public final void saveState() {
        // Undoes the addObserver call in initView so the manager stops notifying this fragment.
        MaterialManager.getInstance().deleteObserver(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.square_fragment_bg;
    }

    @Override
    public final void initView() {
        try {
            // MaterialManager's query is seeded only when no tag is set yet. labels needs at least
            // two entries, with an optional url at index 2 and a local path at index 3. Fewer than
            // two entries throws, and the catch then skips the rest of setup.
            if (TextUtils.isEmpty(MaterialManager.getInstance().tag)) {
                MaterialManager.getInstance().tag = this.labels[0];
                MaterialManager.getInstance().label = this.labels[1];
                if (this.labels.length > 2) MaterialManager.getInstance().url = this.labels[2];
                if (this.labels.length > 3) MaterialManager.getInstance().localPath = this.labels[3];
            }

            this.seekBarContainer = this.rootView.findViewById(R.id.p_seekbar);
            this.seekBar = (SeekBar) this.rootView.findViewById(R.id.seekBar);
            this.seekBarFunc = (TextView) this.rootView.findViewById(R.id.seekbar_func);
            this.resetIcon = (ImageView) this.rootView.findViewById(R.id.icon_reset);

            ActionBarConfig config = AppStateHolder.config;
            HashMap<String, Object> properties = config.properties;
            Object oriObj = properties != null ? properties.get("oriBitmap") : null;
            this.originalBitmap = oriObj == null ? null : (Bitmap) oriObj;
            // Without an original bitmap, setup stops here, so no observer, listeners or material
            // request are set up.
            if (this.originalBitmap == null) return; // 空指针检查

            Object bgObj = properties != null ? properties.get("bgBitmap") : null;
            Bitmap tmpBg = bgObj == null ? null : (Bitmap) bgObj;

            bgBitmap = tmpBg == null ? this.originalBitmap : tmpBg;

            MaterialManager.getInstance().addObserver(this);

            MaterialManager manager = MaterialManager.getInstance();
            if (!TextUtils.isEmpty(manager.tag)) {
                // Materials are requested only when a tag exists, whether it was set earlier or
                // seeded above.
                MaterialManager.requestMaterials(manager, activity);
            }

            this.resetIcon.setOnClickListener(new ResetClickListener(this));
            this.seekBar.setOnSeekBarChangeListener(new MultiSeekBarListener(this, 1));

            Object blurObject = properties != null ? properties.get("bgBlur") : null;
            Integer blurRes = blurObject == null ? null : (Integer) blurObject;

            // 恢复blur值
            if (blurRes != null) this.blur = blurRes;
            // INVISIBLE keeps the seek bar's layout space while hiding it until something makes it
            // visible.
            this.seekBarContainer.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void update(Observable o, Object arg) {
        // Notifications may arrive on any thread; posting to rootView runs SquareBgTask with mode
        // 0 on the UI thread.
        rootView.post(new SquareBgTask(this, 0));
    }

    public final void applyResource(WBRes res) {
        if (res == null) return;

        if (res instanceof CacheImageRes) {
            // 重置 Hue
            this.canvasView.setHueValue(0f);

            // 正确获取 WBImageRes 对象
            WBImageRes imgRes = (WBImageRes) res;

            // 构造 CacheImageRes
            CacheImageRes cacheRes = new CacheImageRes();
            cacheRes.setContext(this.activity);
            // A fresh CacheImageRes is built from the incoming one. Only the ASSERT, CACHE and
            // ONLINE types and the TITLE and SCALE fit types are copied across; any other value
            // leaves the new object's default.
            cacheRes.setImageFileName(imgRes.getImageFileName());

            // 设置图片类型
            if (imgRes.getImageType() == WBRes.LocationType.ASSERT)
                cacheRes.setImageType(WBRes.LocationType.ASSERT);
            else if (imgRes.getImageType() == WBRes.LocationType.CACHE)
                cacheRes.setImageType(WBRes.LocationType.CACHE);
            else if (imgRes.getImageType() == WBRes.LocationType.ONLINE)
                cacheRes.setImageType(WBRes.LocationType.ONLINE);

            // 设置缩放方式
            if (imgRes.getFitType() == WBImageRes.FitType.TITLE)
                cacheRes.setScaleType(WBImageRes.FitType.TITLE);
            else if (imgRes.getFitType() == WBImageRes.FitType.SCALE)
                cacheRes.setScaleType(WBImageRes.FitType.SCALE);

            // 加载图片
            if (cacheRes.getImageType() != WBRes.LocationType.ONLINE) {
                // Non-online images load through the resource's own getImageBitmap, which reports
                // back through ImageLoadCallback with this fragment and the new resource.
                cacheRes.getImageBitmap(activity, new ImageLoadCallback(this, cacheRes));
            } else {
                // 在线图片，直接使用文件解码
                Bitmap bitmap = BitmapFactory.decodeFile(cacheRes.getImageFileName());
                // For ONLINE the file name is decoded directly as a file path on the calling
                // thread. A failed decode leaves the background unchanged.
                if (bitmap != null && !bitmap.isRecycled()) {
                    BitmapDrawable bg = new BitmapDrawable(getResources(), bitmap);
                    if (cacheRes.getFitType() == WBImageRes.FitType.TITLE) {
                        // With TITLE fit the image repeats along both axes.
                        bg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    }
                    bg.setDither(true);
                    this.canvasView.setSquareBackground(bg);
                }
            }

        } else if (res instanceof ColorRes) {
            // 纯颜色背景
            ColorRes colorRes = (ColorRes) res;
            int color = colorRes.color;
            ColorDrawable colorDrawable = new ColorDrawable(color);
            // The color is also stored in canvasView.backgroundColor, which the other branches
            // leave untouched.
            this.canvasView.backgroundColor = color;
            this.canvasView.setSquareBackground(colorDrawable);

        } else if (res instanceof GradientRes) {
            // 渐变背景
            GradientRes gradientRes = (GradientRes) res;
            GradientDrawable gradientDrawable = new GradientDrawable(gradientRes.orientation, gradientRes.colors);
            gradientDrawable.setGradientType(gradientRes.gradientType);
            this.canvasView.setSquareBackground(gradientDrawable);
            // Only this branch refreshes the tint after setting the drawable, and it leaves the
            // hue as it was, while the image branch resets the hue to 0.
            this.canvasView.updateBackgroundTint();
        }
    }
}
