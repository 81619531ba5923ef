/*
 * Adapts one stored object to many unrelated callback and factory interfaces. Every method casts
 * the shared target field to the type it needs, so an instance only supports the methods that
 * match what its constructor stored, and other calls fail at the cast. The int constructor creates
 * a fresh collection or an 8-byte buffer, while the other constructors keep the object passed in.
 * The paths cover list serialization through an element codec, digest updates for Long values,
 * no-argument reflective construction, inset handling for a bottom app bar, collapsed sizing for
 * an extended floating action button, and download and crop completion callbacks.
 */
package app.library;

import app.compat.CompatDelegate;

import android.animation.Animator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.q2_2;
import androidx.work.impl.WorkDatabase;

import c5.i_2;

import com.flurry.sdk.h2_2;
import com.flurry.sdk.i1_2;
import com.flurry.sdk.t_2;
import com.flurry.sdk.u_2;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.internal.k0_2;
import com.google.android.material.internal.l0_2;
import com.google.gson.internal.ObjectConstructor;

import j3.d_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;

import p3.f0_2;
import p3.y_2;
import p3.z_2;

import util.Logger;

import download.ImageDownloadListener;

import crop.CropCallback;
import crop.CropImageTask;

import selector.ResourceDownloadTask;

public final class CompositeDelegate implements i_2,h2_2,k0_2,ObjectConstructor,ImageDownloadListener,z_2,d_2,CropCallback {
    /**
     * Shared by every method, each of which casts it to the type it expects.
     */
    public Object target;

    // The kind selects the backing collection or buffer for the interface this instance serves.
    public CompositeDelegate(int kind) {
        // Kind 9 gives an ArrayDeque and 12 gives an 8-byte ByteBuffer sized for the one long that
        // c writes. Any other value, including 0 or a negative, gives a HashSet.
        switch (kind) {
            case 9:
                target = new ArrayDeque<>();
                return;
            case 12:
                target = ByteBuffer.allocate(8);
                return;
            default:
                target = new HashSet<>();
                return;
        }
    }

    public CompositeDelegate(WorkDatabase workDatabase) {
        this.target = workDatabase;
    }

    public CompositeDelegate(Object target) {
        this.target=target;

    }
    public static volatile CompositeDelegate instance = null;
    public CompositeDelegate() {
    }


    @Override
    public y_2 e(f0_2 factory) {
        // Wraps the stored Resources in a p3.b_2 and ignores the factory argument.
        return new p3.b_2((Resources) this.target, p3.k0_2.a);
    }

    @Override
    public Object g(InputStream stream) throws IOException {
        // Reads an int element count first, then decodes exactly that many elements. Each element
        // is delegated to the stored i1_2, which reads from the raw stream rather than the
        // wrapper. A count of 0 yields an empty list, and a negative count makes the ArrayList
        // constructor throw IllegalArgumentException.
        u_2 dataStream = new u_2(stream, 3);
        int count = dataStream.readInt();
        List<Object> list = new ArrayList(count);

        for(int index = 0; index < count; ++index) {
            list.add(((i1_2)this.target).g(stream));
        }

        return list;
    }

    @Override
    public void f(OutputStream stream, Object value) throws IOException {
        List list = (List)value;
        t_2 dataStream = new t_2(stream, 3);
        int size;
        // A null list is written as size 0, so g reads it back as an empty list, not null.
        if (list != null) {
            size = list.size();
        } else {
            size = 0;
        }

        dataStream.writeInt(size);

        // Elements are written in list order through the stored i1_2, which is the order g reads
        // them back.
        for(int index = 0; index < size; ++index) {
            ((i1_2)this.target).f(stream, list.get(index));
        }

        dataStream.flush();
    }

    @Override
    public q2_2 i(View view, final q2_2 insets, final l0_2 initialPadding) {
        boolean secondInsetChanged = false;
        BottomAppBar bottomAppBar=(BottomAppBar)this.target;
        // The a() value is cached in q0 only while j0 is set. Likewise b() and c() are recorded in
        // s0 and r0 only while k0 and l0 are set, and each records whether its value differs from
        // the previous one.
        if (bottomAppBar.j0) {
            bottomAppBar.q0 = insets.a();
        }

        boolean firstInsetChanged = false;
        firstInset: {
            boolean firstInsetTracked = bottomAppBar.k0;
            if (firstInsetTracked) {
                if (bottomAppBar.s0 != insets.b()) {
                    firstInsetChanged = true;
                }

                bottomAppBar.s0 = insets.b();
                break firstInset;
            }

            firstInsetChanged = false;
        }

        applyChanges: {
            if (bottomAppBar.l0) {
                if (bottomAppBar.r0 != insets.c()) {
                    secondInsetChanged = true;
                }

                bottomAppBar.r0 = insets.c();
            }

            if (firstInsetChanged || secondInsetChanged) {
                android.animation.Animator runningAnimator = bottomAppBar.a0;
                if (runningAnimator != null) {
                    runningAnimator.cancel();
                }

                Animator animator = bottomAppBar.W;
                if (animator != null) {

                    animator.cancel();
                }

                bottomAppBar.I();
                bottomAppBar.H();
                break applyChanges;
            }

            return insets;
        }

        return insets;
    }

    @Override
    public void c(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        Long longValue;
        longValue = (Long) value;
        // Key bytes go into the digest before the value, so the same value under different keys
        // feeds different input.
        messageDigest.update(keyBytes);
        // The shared buffer is locked because resetting its position and writing the long both
        // mutate it, and without the reset to 0 a second call would overflow. The long goes in as
        // 8 bytes in the buffer's byte order, which is big-endian by default, so 1L adds seven
        // zero bytes and then 0x01.
        synchronized ((ByteBuffer) this.target) {
            ((Buffer) (ByteBuffer) this.target).position(0);
            messageDigest.update(((ByteBuffer) this.target).putLong(longValue.longValue()).array());
        }
    }

    @Override
    public Object construct() {
        // Calls the stored no-argument constructor. An InstantiationException is rethrown wrapped
        // in a RuntimeException. An InvocationTargetException's cause is passed to
        // androidx.core.view.i_2.o, and if that call returns, the method falls through to null. An
        // IllegalAccessException is reported to Logger and null is returned.
        Constructor constructor = (Constructor)this.target;

        Object result;
        try {
            return constructor.newInstance((Object[])null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            androidx.core.view.i_2.o("Failed to invoke " + constructor + " with no args", e.getTargetException());
        } catch (IllegalAccessException e) {
            result = null;
            Logger.reportIllegalAccess(e);
            return result;
        }

        result = null;
        return result;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Both dimensions are the collapsed size, so the params describe a square, matching
        // getWidth and getHeight.
        ExtendedFloatingActionButton button=(ExtendedFloatingActionButton)this.target;
        return new ViewGroup.LayoutParams(button.getCollapsedSize(), button.getCollapsedSize());
    }

    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton)this.target).getCollapsedSize();
    }

    @Override
    public int getWidth() {
        return ((ExtendedFloatingActionButton)this.target).getCollapsedSize();
    }

    /**
     * Returns the same collapsed padding as h.
     */
    @Override
    public int d() {
        return ((ExtendedFloatingActionButton)this.target).getCollapsedPadding();
    }


    @Override
    public int h() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }

    @Override
    public void imageDownload(String path) {
        // With no target nothing is reported. Otherwise the selector's listener gets the resource,
        // the marker "..", the adapter's current count and the task position, and only then is the
        // item marked finished in the download tracker.
        if (target != null) {
            CompatDelegate compat = (CompatDelegate) target;
            ResourceDownloadTask  wbResourceDownloaderTask= (ResourceDownloadTask) compat.delegate;
            wbResourceDownloaderTask.selector.listener.resourceChanged(wbResourceDownloaderTask.resource, "..",wbResourceDownloaderTask.selector.adapter.getCount(), wbResourceDownloaderTask.position);
            wbResourceDownloaderTask.selector.downloadTracker.finish(wbResourceDownloaderTask.item);
        }
    }

    @Override
    public void imageDownloadFaile(Exception e) {
        // The failure path skips the listener and only marks the item finished, so the tracker is
        // released whether or not the download succeeded.
        CompatDelegate compat= (CompatDelegate) target;
        ResourceDownloadTask  wbResourceDownloaderTask= (ResourceDownloadTask) compat.delegate;
        wbResourceDownloaderTask.selector.downloadTracker.finish(wbResourceDownloaderTask.item);
    }

    @Override
    public void onBitmapCropFinish(Bitmap bitmap) {
        // The static current crop task is torn down first: its executor is shut down and its
        // listener dropped. The static slot is cleared before the bitmap is forwarded, so the
        // callback runs with no task registered as current.
        CropImageTask cropImageTask = CropImageTask.current;
        if (cropImageTask != null) {
            ExecutorService executorService = cropImageTask.executor;
            if (executorService != null) {
                executorService.shutdown();
            }
            cropImageTask.listener = null;
        }
        CropImageTask.current = null;
        CropCallback callback= (CropCallback) target;
        callback.onBitmapCropFinish(bitmap);
    }

}
