/*
 * One object holds a single untyped delegate, and each interface method casts it to the type that
 * method needs, such as a Timer, a ByteBuffer, Resources, a CascadingPopup, a collapsing toolbar,
 * a navigation rail, an initializer array, an ArrayDeque pool or a shadow view. The methods share
 * no other state, so which methods work depends entirely on what the constructor or a later
 * assignment stored. Calling a method whose cast does not match the stored object throws
 * ClassCastException. The byte-reading methods getUInt8, getUInt16 and skip all advance the same
 * ByteBuffer position, so the order of calls decides which bytes are read.
 */
package app.compat;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.widget.f2_2;
import androidx.core.view.b0_2;
import androidx.core.view.g1_2;
import androidx.core.view.j0_2;
import androidx.core.view.q2_2;
import androidx.lifecycle.r0_2;
import androidx.lifecycle.u0_2;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.internal.h0_2;
import com.google.android.material.internal.k0_2;
import com.google.android.material.internal.l0_2;
import com.google.android.material.navigationrail.NavigationRailView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Objects;
import java.util.Timer;
import java.util.WeakHashMap;

import org.obvivex.instatextview.online.OnlineBasicShadowView;
import org.obvivex.syslayerselector.color.ColorPalette;
import org.obvivex.sysresource.resource.ResourceCallback;

import accessibility.ViewCommand;
import app.sticker.ViewActionHandler;
import colorpicker.ColorChangeListener;
import graphics.Insets;
import image.ByteReader;
import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.ResourceUriLoader;
import menu.CascadingPopup;
import menu.MenuModel;
import menu.MenuModelItem;
import menu.ShownMenu;
import pool.Recyclable;
import util.Logger;
import viewmodel.CreationArgs;
import viewmodel.ModelInitializer;

public final class CompatDelegate implements ViewCommand, u0_2, b0_2, k0_2, f2_2, ColorChangeListener, LoaderFactory, ResourceCallback, ByteReader {
    /**
     * Every method reads this field and casts it, so a mismatched type fails with
     * ClassCastException and null fails with NullPointerException, except in cancelTimer, which
     * checks for null.
     */
    public Object delegate;

    public CompatDelegate(final View targetView) {
        // On API 30 and above a j0_2 is built and the view is also written into its d field; older
        // levels get a ViewActionHandler for the same view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final j0_2 controller = new j0_2(targetView, 1);
            controller.d = targetView;
            this.delegate = controller;
        } else {
            this.delegate = new ViewActionHandler(targetView, 1);
        }
    }

    public CompatDelegate(final Object object) {
        this.delegate = object;
    }

    public CompatDelegate(final ViewGroup target) {
        // Stores the group's ViewGroupOverlay, not the group itself.
        this.delegate = target.getOverlay();
    }

    public CompatDelegate() {
    }

    public static CompatDelegate obtainCollectionInfo(int rows, int columns, int selectionMode, boolean hierarchical) {
        // The platform obtain call takes hierarchical before selectionMode, so the arguments are
        // reordered here.
        final AccessibilityNodeInfo.CollectionInfo info = AccessibilityNodeInfo.CollectionInfo.obtain(rows, columns, hierarchical, selectionMode);
        return new CompatDelegate(info);
    }

    public synchronized void cancelTimer() {
        final Timer timer = (Timer) this.delegate;
        if (timer != null) {
            timer.cancel();
            // Clearing the reference makes a second call a no-op instead of cancelling the same
            // timer again.
            this.delegate = null;
        }
    }

    @Override
    public boolean perform(View view) {
        final ViewPager2 viewPager2 = (ViewPager2) view;
        final androidx.viewpager2.widget.m_2 adapter = (androidx.viewpager2.widget.m_2) this.delegate;
        // No upper bound is checked here; the move to nextItem is forwarded only when pager.r is
        // true, and true is returned either way.
        final int nextItem = viewPager2.getCurrentItem() + 1;
        final ViewPager2 pager = adapter.d;
        if (pager.r) {
            pager.c(nextItem, true);
        }
        return true;
    }

    @Override
    public Loader create(LoaderRegistry multiFactory) {
        final Resources resources = (Resources) this.delegate;
        // Asks the registry for a Uri to ParcelFileDescriptor loader and wraps it with the stored
        // Resources.
        Loader resolvedLoader = multiFactory.build(Uri.class, ParcelFileDescriptor.class);
        return new ResourceUriLoader(resources, resolvedLoader);
    }

    @Override
    public void f(MenuModel menu, MenuModelItem item) {
        final CascadingPopup visibilityController = (CascadingPopup) this.delegate;
        final Handler handler = visibilityController.hoverHandler;
        // A null token removes every pending callback, so at most one delayed hover action stays
        // queued.
        handler.removeCallbacksAndMessages(null);
        // Finds the shown menu whose model is the given menu; if none matches, nothing is posted.
        for (int index = 0, size = visibilityController.showingMenus.size(); index < size; ++index) {
            if (menu == ((ShownMenu) visibilityController.showingMenus.get(index)).menu) {
                ShownMenu nextDispatcher;
                final int nextIndex = index + 1;
                // The menu shown after the match, or null when the match is the last one.
                if (nextIndex < visibilityController.showingMenus.size()) {
                    nextDispatcher = (ShownMenu) visibilityController.showingMenus.get(nextIndex);
                } else {
                    nextDispatcher = null;
                }
                // The runnable is posted with menu as its token, 200 ms after the current uptime,
                // so g can cancel it by passing the same menu.
                handler.postAtTime(new androidx.media.g(this, nextDispatcher, item, menu, 2), (Object) menu, SystemClock.uptimeMillis() + 200L);
                return;
            }
        }
    }

    @Override
    public void g(MenuModel menu, MenuItem item) {
        final CascadingPopup visibilityController = (CascadingPopup) this.delegate;
        // Removes only the callbacks posted with this menu as token, leaving others queued.
        visibilityController.hoverHandler.removeCallbacksAndMessages(menu);
    }

    @Override
    public int getUInt16() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        // Big-endian: Java evaluates the left operand first, so the first byte becomes the high
        // byte; bytes 0x12 then 0x34 give 0x1234 = 4660.
        return (getUInt8() << 8) | getUInt8();
    }

    @Override
    public short getUInt8() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        final ByteBuffer buffer = (ByteBuffer) this.delegate;
        // Throws on an empty buffer instead of letting get() raise BufferUnderflowException.
        if (buffer.remaining() < 1) {
            throw new DefaultImageHeaderParser$Reader$EndOfFileException();
        }
        // Masking removes the sign, so the byte -1 is returned as 255 and results stay in 0..255.
        return (short) (buffer.get() & 255);
    }

    @Override
    public q2_2 h(View view, q2_2 insets) {
        final CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) this.delegate;
        final WeakHashMap weakHashMap = g1_2.a;
        q2_2 newInsets;
        // When the layout does not fit system windows, the stored insets are cleared to null.
        if (!toolbarLayout.getFitsSystemWindows()) {
            newInsets = null;
        } else {
            newInsets = insets;
        }
        // A relayout is requested only when the stored insets actually change.
        if (!Objects.equals(toolbarLayout.A, newInsets)) {
            toolbarLayout.A = newInsets;
            toolbarLayout.requestLayout();
        }
        return insets.a.c();
    }

    @Override
    public q2_2 i(View view, q2_2 insets, l0_2 initialPadding) {
        final Insets visible = insets.a.f(7);
        final NavigationRailView navigationRailView = (NavigationRailView) this.delegate;
        boolean applyRailInsets;
        // Each of the fields h, i and j, when non-null, overrides getFitsSystemWindows for one
        // side; null falls back to the view's setting.
        if (navigationRailView.h != null) {
            applyRailInsets = navigationRailView.h;
        } else {
            final WeakHashMap weakHashMap = g1_2.a;
            applyRailInsets = navigationRailView.getFitsSystemWindows();
        }
        if (applyRailInsets) {
            // Adds to the padding passed in, for example a b of 8 with a top inset of 24 becomes
            // 32.
            initialPadding.b += visible.top;
        }
        boolean applyRailInsets1;
        if (navigationRailView.i != null) {
            applyRailInsets1 = navigationRailView.i;
        } else {
            final WeakHashMap weakHashMap = g1_2.a;
            applyRailInsets1 = navigationRailView.getFitsSystemWindows();
        }
        if (applyRailInsets1) {
            initialPadding.d += visible.bottom;
        }
        boolean applyRailInsets2;
        if (navigationRailView.j != null) {
            applyRailInsets2 = navigationRailView.j;
        } else {
            final WeakHashMap weakHashMap = g1_2.a;
            applyRailInsets2 = navigationRailView.getFitsSystemWindows();
        }
        if (applyRailInsets2) {
            // When h0_2.j(view) is true the right inset is added to a; otherwise the left inset
            // is.
            if (h0_2.j(view)) {
                initialPadding.a += visible.right;
            } else {
                initialPadding.a += visible.left;
            }
        }
        final WeakHashMap weakHashMap = g1_2.a;
        // setPaddingRelative takes start, top, end and bottom, so a, b, c and d fill those slots;
        // c is never changed here.
        view.setPaddingRelative(initialPadding.a, initialPadding.b, initialPadding.c, initialPadding.d);
        // Returns the insets unchanged, leaving them available to other listeners.
        return insets;
    }

    @Override
    public r0_2 j(Class cls, CreationArgs creationExtras) {
        final ModelInitializer[] initializers = (ModelInitializer[]) this.delegate;
        r0_2 viewModel = null;
        // The loop does not stop at a match, so with duplicate classes the last initializer
        // decides; a non-r0_2 result counts as no match and an IllegalArgumentException is thrown.
        for (ModelInitializer initializer : initializers) {
            if (initializer.modelClass.equals(cls)) {
                Object created = initializer.factory.invoke(creationExtras);
                if (created instanceof r0_2) {
                    viewModel = (r0_2) created;
                } else {
                    viewModel = null;
                }
            }
        }
        if (viewModel != null) {
            return viewModel;
        }
        // The same message is logged before the exception carries it to the caller.
        Logger.error("No initializer set for given class ".concat(cls.getName()));
        throw new IllegalArgumentException("No initializer set for given class ".concat(cls.getName()));
    }

    public synchronized void recycle(Recyclable recyclableObject) {
        // References are dropped before pooling so a pooled object does not keep its old contents
        // reachable; synchronized because ArrayDeque is not thread-safe.
        recyclableObject.first = null;
        recyclableObject.second = null;
        ((ArrayDeque) this.delegate).offer(recyclableObject);
    }

    @Override
    public void onColorChanged(int color) {
        final OnlineBasicShadowView shadowView = (OnlineBasicShadowView) this.delegate;
        // The first change only marks the view as ready; later ones apply a matching palette color.
        for (int i = 0; shadowView.textView.getTextDrawer() != null && shadowView.ready && i < ColorPalette.count; i++) {
            if (color == ColorPalette.colorAt(i)) {
                shadowView.textView.setSideTracesColor(color);
                // Records the matched palette index in the drawer alongside the color itself.
                shadowView.textView.getTextDrawer().sideTracesColorIndex = i;
                shadowView.textView.invalidate();
                break;
            }
        }
        if (!shadowView.ready) {
            shadowView.ready = true;
        }
    }

    @Override
    public long skip(long bytesToSkip) {
        final ByteBuffer buffer = (ByteBuffer) this.delegate;
        // Clamps to what remains, so the int cast cannot overflow; with 10 bytes left, a request
        // for 25 moves 10 and returns 10.
        final int bytesToMove = (int) Math.min(buffer.remaining(), bytesToSkip);
        ((Buffer) buffer).position(buffer.position() + bytesToMove);
        return bytesToMove;
    }
}
