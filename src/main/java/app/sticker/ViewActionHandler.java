package app.sticker;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.b0_2;
import androidx.core.view.g0_2;
import androidx.core.view.g1_2;
import androidx.core.view.o2_2;
import androidx.core.view.q2_2;
import androidx.work.j0_2;

import com.airbnb.lottie.network.FileExtension;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.sg.jalbelio.view.SquareBgFragment;

import app.animatable.AnimatableSource;
import app.backgroundlist.BgItem;
import app.backgroundlist.ResIconAdapter;
import app.frame.Frame;
import app.icon.IconTarget;
import app.insets.InsetValues;
import app.keyframe.FrameAnimation;
import app.keyframe.ListScrollListener;
import app.keyframe.RemoveClickListener;
import app.loader.DataLoader;
import app.loader.LoaderFactory;
import app.loader.MultiLoaderFactory;
import app.loader.ResourceIdLoader;
import app.logging.DebugLog;
import app.store.StoreLoadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.zip.ZipInputStream;

import org.obvivex.onlinestore.activity.OnlineStickerStoreActivity;
import org.obvivex.sysresource.resource.ColorRes;
import org.obvivex.sysresource.resource.IconLoadListener;

import app.task2.StickerStoreTask;
import app.task3.TaskRunnable;

/**
 * Each method casts target to the type it needs, so a handler must only be called through the
 * interface that matches the object it was built with. A mismatch throws ClassCastException.
 */
public class ViewActionHandler implements b0_2, IconLoadListener, LoaderFactory, StoreLoadCallback, AnimatableSource {

    public static ViewActionHandler instance;
    // Selects which behaviour h() applies to the target.
    public final int kind;
    public Object target;

    /**
     * Kind 0 stores only the AutoFocusCallback, which loadComposition later casts target to.
     */
    public ViewActionHandler(AutoFocusCallback autoFocusCallback, CameraCallbacks cameraCallback) {
        this.kind = 0;
        this.target = autoFocusCallback;
    }

    @Override
    public void onComplete() {
        // The task is posted to the activity's main looper, so it runs on the UI thread whatever
        // thread reports completion.
        new Handler(((OnlineStickerStoreActivity) this.target).getMainLooper()).post(new StickerStoreTask(this, 0));
    }

    @Override
    public void onResult(String str) {
        new Handler(((OnlineStickerStoreActivity) this.target).getMainLooper()).post(new TaskRunnable(this, 24, str, false));
    }

    public ViewActionHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 12 leaves target null until getInstance fills it.
     */
    public ViewActionHandler() {
        this.kind = 12;
    }

    @Override
    public FrameAnimation createAnimation() {
        ArrayList list = (ArrayList) this.target;
        // Only the first frame is checked, and an empty list throws here.
        if (((Frame) list.get(0)).isStatic()) {
            return new ListScrollListener(list, 1);
        }
        return new RemoveClickListener(list);
    }

    @Override
    public List getFrames() {
        return (ArrayList) this.target;
    }

    @Override
    public DataLoader build(MultiLoaderFactory factory) {
        return new ResourceIdLoader((Resources) this.target, factory.build(Uri.class, AssetFileDescriptor.class));
    }

    /**
     * Created lazily on first call with an empty HashMap as target, then reused.
     */
    public static ViewActionHandler getInstance() {
        if (instance == null) {
            ViewActionHandler viewActionHandler = new ViewActionHandler();
            viewActionHandler.target = new HashMap();
            instance = viewActionHandler;
        }
        return instance;
    }

    @Override
    public boolean isStatic() {
        ArrayList list = (ArrayList) this.target;
        // True only for exactly one static frame. An empty list returns false without indexing.
        return list.size() == 1 && ((Frame) list.get(0)).isStatic();
    }

    @Override
    public q2_2 h(View view, q2_2 insets) {
        int i = this.kind;
        boolean inheritSystemWindow = true;
        int i2 = 0;
        switch (i) {
            case 5:
                AppBarLayout appBarLayout = (AppBarLayout) this.target;
                WeakHashMap weakHashMap = g1_2.a;
                // Insets are kept only when the bar fits system windows. Layout is requested only
                // when the stored value actually changes.
                q2_2 fitSystemWindows = appBarLayout.getFitsSystemWindows() ? insets : null;
                if (!Objects.equals(appBarLayout.g, fitSystemWindows)) {
                    appBarLayout.g = fitSystemWindows;
                    // The bar draws only when v is set and there is a positive top inset.
                    appBarLayout.setWillNotDraw(!(appBarLayout.v != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                return insets;
            case 6:
                ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) this.target;
                if (scrimInsetsFrameLayout.b == null) {
                    scrimInsetsFrameLayout.b = new Rect();
                }
                Rect rect = scrimInsetsFrameLayout.b;
                o2_2 insetsImpl = insets.a;
                // Rect.set takes left, top, right, bottom, so b, d, c and a supply those sides in
                // that order.
                rect.set(insets.b(), insets.d(), insets.c(), insets.a());
                scrimInsetsFrameLayout.e(insets);
                // Drawing is skipped when the insets are empty or there is no scrim a to paint.
                scrimInsetsFrameLayout.setWillNotDraw((insetsImpl.j().equals(InsetValues.EMPTY) || scrimInsetsFrameLayout.a == null) ? inheritSystemWindow : false);
                WeakHashMap weakHashMap2 = g1_2.a;
                scrimInsetsFrameLayout.postInvalidateOnAnimation();
                return insetsImpl.c();
            default:
                o2_2 wrapperInsetsCompat = insets.a;
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
                if (!Objects.equals(coordinatorLayout.n, insets)) {
                    coordinatorLayout.n = insets;
                    // A positive top inset sets o and forces drawing. With no top inset and no
                    // background, the layout stays willNotDraw.
                    boolean z = insets.d() > 0;
                    coordinatorLayout.o = z;
                    if (z || coordinatorLayout.getBackground() != null) {
                        inheritSystemWindow = false;
                    }
                    coordinatorLayout.setWillNotDraw(inheritSystemWindow);
                    if (!wrapperInsetsCompat.m()) {
                        int childCount = coordinatorLayout.getChildCount();
                        while (true) {
                            if (i2 >= childCount) {
                                break;
                            }
                            View childAt = coordinatorLayout.getChildAt(i2);
                            WeakHashMap weakHashMap3 = g1_2.a;
                            if (childAt.getFitsSystemWindows() && ((androidx.coordinatorlayout.widget.c_2) childAt.getLayoutParams()).a != null && wrapperInsetsCompat.m()) {
                                break;
                            }
                            i2++;
                        }
                    }
                    // Relayout happens only when the insets differ from the stored ones, so
                    // repeated identical dispatches cost nothing.
                    coordinatorLayout.requestLayout();
                }
                return insets;
        }
    }

    /**
     * With a null target this does nothing.
     */
    public void hideKeyboard() {
        View view = (View) this.target;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A missing content type counts as JSON. ZIP is chosen when the type mentions a zip variant or
     * the path before any query ends in ".lottie". For example, "a.lottie?v=2" splits to
     * "a.lottie" and loads as ZIP.
     */
    public com.airbnb.lottie.z_2 loadComposition(String str, InputStream inputStream, String str2, String str3) throws IOException {
        AutoFocusCallback autoFocusCallback = (AutoFocusCallback) this.target;
        if (str2 == null) {
            str2 = "application/json";
        }
        FileExtension fileExtension;
        com.airbnb.lottie.z_2 result;
        if (!str2.contains("application/zip") && !str2.contains("application/x-zip")
                && !str2.contains("application/x-zip-compressed") && !str.split("\\?")[0].endsWith(".lottie")) {
            DebugLog.debug();
            fileExtension = FileExtension.JSON;
            // Without str3 the stream is parsed directly and nothing is cached.
            if (str3 == null) {
                result = com.airbnb.lottie.l_2.c(inputStream, null);
            } else {
                // With str3 the stream is first written to a temp file and parsed from there,
                // keyed by str.
                File tempFile = autoFocusCallback.writeTempFile(str, inputStream, fileExtension);
                result = com.airbnb.lottie.l_2.c(new FileInputStream(tempFile.getAbsolutePath()), str);
            }
        } else {
            DebugLog.debug();
            fileExtension = FileExtension.ZIP;
            if (str3 == null) {
                result = com.airbnb.lottie.l_2.f(new ZipInputStream(inputStream), null);
            } else {
                File tempFile = autoFocusCallback.writeTempFile(str, inputStream, fileExtension);
                result = com.airbnb.lottie.l_2.f(new ZipInputStream(new FileInputStream(tempFile)), str);
            }
        }
        // The temp file is promoted only when parsing produced a result. A failed rename is only
        // logged, and the result is still returned.
        if (str3 != null && result.a != null) {
            String fileName = AutoFocusCallback.cacheFileName(str, fileExtension, true);
            File file = new File(autoFocusCallback.getParentDir(), fileName);
            // replace removes every ".temp" in the whole path, including any in directory names.
            String replace = file.getAbsolutePath().replace(".temp", "");
            File file2 = new File(replace);
            boolean renameTo = file.renameTo(file2);
            file2.toString();
            DebugLog.debug();
            if (!renameTo) {
                DebugLog.warning("Unable to rename cache file " + file.getAbsolutePath() + " to " + file2.getAbsolutePath() + ".");
            }
        }
        return result;
    }

    @Override
    public void postIcon(Bitmap bitmap) {
        // A null bitmap leaves the current image untouched.
        if (bitmap != null) {
            ((IconTarget) this.target).imageView.setImageBitmap(bitmap);
        }
    }

    public void requestViewFocus() {
        View view = (View) this.target;
        if (view != null) {
            View findFocus;
            // Editable views take focus themselves. Otherwise the window's current focus is used,
            // falling back to the content root.
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus();
                findFocus = view;
            } else {
                findFocus = view.getRootView().findFocus();
            }
            if (findFocus == null) {
                findFocus = view.getRootView().findViewById(android.R.id.content);
            }
            // Posting happens only when the view holds window focus, so the queued action runs
            // after focus settles.
            if (findFocus != null && findFocus.hasWindowFocus()) {
                findFocus.post(new g0_2(0, findFocus));
            }
        }
    }

    /**
     * Tabs 0 to 3 are fixed: blur, gallery pick, white and black. Higher indices come from
     * bgController.
     */
    public void selectTab(int i) {
        SquareBgFragment squareBgFragment = (SquareBgFragment) this.target;
        if (i == 0) {
            SquareBgFragment.applyBackground(squareBgFragment, squareBgFragment.blurValue, true);
            squareBgFragment.seekBarContainer.setVisibility(View.VISIBLE);
            squareBgFragment.seekBarFunc.setText("Blur");
            squareBgFragment.resetIcon.setColorFilter(-1);
            squareBgFragment.resetIcon.setClickable(true);
        } else if (i == 1) {
            // If the picker cannot start, the error is printed and the seek bar is still shown.
            // Request code 3 identifies the result.
            try {
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                squareBgFragment.getActivity().startActivityForResult(intent, 3);
                squareBgFragment.needsReload = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            squareBgFragment.seekBarContainer.setVisibility(0);
        } else if (i == 2) {
            ColorRes colorRes = new ColorRes();
            // -1 is opaque white (0xFFFFFFFF) as an ARGB int.
            colorRes.color = -1;
            squareBgFragment.applyResource(colorRes);
            squareBgFragment.seekBarContainer.setVisibility(4);
        } else if (i != 3) {
            BgItem bgItem = squareBgFragment.bgController.getItem(i);
            // Items without resources change nothing.
            if (bgItem.hasResources) {
                squareBgFragment.filterRecyclerView.setVisibility(0);
                ArrayList res = bgItem.resources;
                String title = bgItem.title;
                ResIconAdapter resIcoAdapter = new ResIconAdapter();
                resIcoAdapter.selectedPosition = -1;
                resIcoAdapter.items = res;
                resIcoAdapter.activity = squareBgFragment.activity;
                resIcoAdapter.listener = new j0_2(squareBgFragment, res, title);
                squareBgFragment.filterRecyclerView.setAdapter(resIcoAdapter);
            }
        } else {
            ColorRes colorRes2 = new ColorRes();
            // -16777216 is 0xFF000000, opaque black.
            colorRes2.color = -16777216;
            squareBgFragment.applyResource(colorRes2);
            squareBgFragment.seekBarContainer.setVisibility(4);
        }
    }
}
