package app.download;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContentInfo;
import android.view.View;

import androidx.core.view.d_2;
import androidx.core.view.g1_2;
import androidx.core.view.h_2;

import app.backgroundlist.LocalBackgroundLoader;
import app.backgroundlist.SquareBgAdapter;

import com.bumptech.glide.load.data.a_2;
import com.bumptech.glide.load.data.e_2;
import com.bumptech.glide.load.data.k_2;
import com.flurry.sdk.v2_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.sg.jalbelio.view.SquareBgFragment;

import command.ViewCommand;

import contentinfo.ContentInfoWrapper;

import contextual.ContextAdapter;

import drawable.DrawableResource;

import factory.InstanceFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

import app.compat.MediaTask;

import model.AssetFetcherFactory;
import model.AssetLoader;
import model.DefaultLoader;
import model.Loader;
import model.LoaderFactory;
import model.MultiLoaderFactory;
import model.UriFetcherFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import options.Options;

import org.obvivex.instafilter.filter.OnPostFilteredListener;
import org.obvivex.instatextview.edit.TextFixedView;

import resource.Resource;
import resource.Source;

import runnables.ViewActionRunnable;

import transcode.Transcoder;

import v4.Delegate;

import app.sticker.ViewActionHandler;

/**
 * One class serves many callback interfaces. Each method casts target to the type it expects, so
 * target must match the constructor that was used, or a ClassCastException follows.
 */
public final class ResourceAdapter implements androidx.core.view.e_2, OnPostFilteredListener,
        com.google.android.material.internal.g, Transcoder, LoaderFactory, AssetFetcherFactory, UriFetcherFactory,
        ViewCommand, Callback, Delegate, InstanceFactory {

    /**
     * finishTask and cancelTask set this to null, after which later cancel or finish calls on this
     * adapter do nothing.
     */
    public Object target;

    public final int type;

    public ResourceAdapter(Context context) {
        this.type = 10;
        this.target = new ContextAdapter(context);
    }

    public ResourceAdapter(int type) {
        this.type = type;
    }

    public ResourceAdapter(Object target,int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 1. The ContentInfo.Builder methods f, g, setExtras and build cast target.
     */
    public ResourceAdapter(ClipData clipData , int flags) {
        this.type = 1;
        this.target = d_2.l(clipData, flags);
    }

    /**
     * 将任务从任务栈中移除
     */
    public final void cancelTask(TaskInfo task) {
        // Acts only when the loader's key equals the task's tag. It reloads the local backgrounds,
        // drops the loader, and removes the tag from the registry.
        synchronized (ResourceAdapter.class) {
            // A null target passes this cast and is skipped. A target of any other type throws.
            KeyedTask keyed = (LocalBackgroundLoader) this.target;
            if (keyed != null) {
                String k = keyed.key;
                if (k != null && TextUtils.equals(task.tag, k)) {
                    ((LocalBackgroundLoader) this.target).loadLocalBackgrounds();
                    this.target = null;
                    try {
                        // A failure here is logged and does not undo the cleared target.
                        DownloadRegistry.getInstance().tasks.remove(task.tag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final Resource transcode(final Resource resource, Options options) {
        // Target must be Resources. A null resource yields null.
        Resources resources = (Resources) this.target;
        return resource == null ? null : new DrawableResource(resources, resource);
    }

    @Override
    public h_2 build() {
        return new h_2(new ContentInfoWrapper(((ContentInfo.Builder) target).build()));
    }

   @Override
    public final boolean perform(View child) {
        final SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        // Acts only when the behavior's w check accepts the child, and returns whether it did.
        if (swipeDismissBehavior.w(child)) {
            WeakHashMap weakHashMap = g1_2.a;
            final boolean isRtl = child.getLayoutDirection() == 1;
            // Slides the child a full width to the right, except when d is 0 in RTL or 1 in LTR.
            // For example, a 300px child with d 0 in RTL moves -300.
            if (!(swipeDismissBehavior.d == 0 && isRtl) &&
                    !(swipeDismissBehavior.d == 1 && !isRtl)) {
                child.offsetLeftAndRight(child.getWidth());
            } else {
                child.offsetLeftAndRight(-child.getWidth());
            }
            // Fully transparent, so it is hidden as well as moved.
            child.setAlpha(0.0F);
            return true;
        }
        return false;
    }


    @Override
    public final Object create() {
        com.ant.liao.b_2 mRequest = (com.ant.liao.b_2) this.target;
        return new com.bumptech.glide.load.engine.b_2((Source) mRequest.c, (v2_2) mRequest.d);
    }

    @Override
    public Loader build(MultiLoaderFactory request) {
        // Type 11 builds an asset loader over the AssetManager in target. Every other type gets a
        // DefaultLoader backed by this adapter.
        switch (this.type) {
            case 11:
                return new AssetLoader(0, (AssetManager) this.target, this);
            default:
                return new DefaultLoader(this);
        }
    }

    @Override
    public final void f(Uri linkUri) {
        d_2.x((ContentInfo.Builder) this.target, linkUri);
    }

    @Override
    public final void g(int flags) {
        d_2.w((ContentInfo.Builder) this.target, flags);
    }

    @Override
    public final e_2 buildFetcher(Uri uri) {
        return new a_2((ContentResolver) this.target, uri, 0);
    }

    @Override
    public final e_2 buildFetcher(AssetManager assetManager, String assetPath) {
        // Ignores target and uses the asset manager that is passed in.
        return new k_2(assetManager, assetPath, 1);
    }

    /**
     * Runs under the class lock when the matching loader's key equals the tag. It refreshes the
     * selected item, clears target, and removes the tag from the registry.
     */
    public final void finishTask(TaskInfo task) {
        synchronized (ResourceAdapter.class) {
            KeyedTask keyed = (LocalBackgroundLoader) this.target;
            if (keyed != null) {
                String k = keyed.key;
                if (k != null && TextUtils.equals(task.tag, k)) {
                    SquareBgAdapter adapter = ((LocalBackgroundLoader) this.target).holder.adapter;
                    ViewActionHandler controller = adapter.controller;
                    if (controller != null) {
                        Activity activity = ((SquareBgFragment) controller.target).getActivity();
                        if (activity != null) {
                            // getActivity is null once the fragment is detached, in which case the
                            // UI action is skipped.
                            activity.runOnUiThread(new ViewActionRunnable(controller,1));
                        }
                    }
                    adapter.notifyItemChanged(adapter.selectedPosition);
                    this.target = null;
                    try {
                        DownloadRegistry.getInstance().tasks.remove(task.tag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns one full-width rect per empty text line, shifted down by the proper rect's top.
     */
    public final Rect[] getEmptyLineRects() {
        TextFixedView textView = (TextFixedView) this.target;
        ArrayList result = new ArrayList();

        try {
            String[] lineSplits = textView.getTextLines();
            for (int i = 0; i < lineSplits.length; ++i) {
                String line = lineSplits[i];
                if (line.length() == 0) {
                    Rect emptyRect = new Rect();
                    int top = (int) (textView.getTextPaint().getFontSpacing() + textView.getLineSpaceOffset()) * i;
                    int bottom = top + (int) textView.getTextPaint().getFontSpacing() + textView.getTextDrawer().t;
                    emptyRect.set(0, top, textView.getWidth(), bottom);
                    result.add(emptyRect);
                }
            }
            int offsetTop = (int) textView.getProperRect().top;

            Iterator iterator = result.iterator();
            while (iterator.hasNext()) {
                Rect rect = (Rect) iterator.next();
                rect.top += offsetTop;
                rect.bottom += offsetTop;
            }
        } catch (Exception e) {
            // After a failure the result holds the rects collected so far plus one empty Rect.
            result.add(new Rect());
            e.printStackTrace();
        }
        return (Rect[]) result.toArray(new Rect[result.size()]);
    }

    @Override
    public final void onFailure(final Call call, IOException e) {
        ((com.ant.liao.b_2) this.target).d();
    }

    @Override
    public final void onResponse(final Call call, Response response) {
        com.ant.liao.b_2 mRequest = (com.ant.liao.b_2) this.target;
        try {
            // Any failure while reading the body takes the same d() path as a network failure.
            mRequest.e(response.g.string());
        } catch (Exception e) {
            mRequest.d();
        }
    }

    @Override
    public final void postFiltered(Bitmap bitmap) {
        ((MediaTask) this.target).postFiltered(bitmap);
    }

    @Override
    public final void setExtras(Bundle bundle) {
        d_2.y((ContentInfo.Builder) this.target, bundle);
    }
}
