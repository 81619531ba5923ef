package com.squareup.picasso;

import container.ComponentContainer;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.miribex.statusBar.StatusBarPosition;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.DependencyException;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.vungle.ads.internal.ui.AdActivity;
import com.vungle.ads.internal.util.FileUtility;

import component.HideListAnimationListener;
import component.OkClickListener;
import component.TopDistanceListener;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import kotlinx.serialization.UnknownFieldException;

import listener.AnimationEndListener;

import version.CameraCallbacks;
import app.library.CompositeDelegate;
import app.library.LibraryVersion;

import org.objenesis.ObjenesisException;

import continuation.ContinuationContext;
import continuation.ContinuationState;

/**
 * One object serves several interfaces. type selects the branch in methods that switch on it, and
 * the other methods ignore it.
 */
public final class a_2 implements OnApplyWindowInsetsListener, FileUtility.ObjectInputStreamProvider, HideListAnimationListener, AnimationEndListener, SuccessContinuation {
    public final int type;

    public a_2(int i) {
        this.type = i;
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwUnknownField(int i) {
        throw new UnknownFieldException(i);
    }

    /**
     * The int is appended after str with no separator.
     */
    public static void throwIllegalArgument(int i, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(i).toString());
    }

    public static void throwIndexOutOfBounds(int i, StringBuilder sb) {
        sb.append(i);
        throw new IndexOutOfBoundsException(sb.toString());
    }

    public static void throwFileNotFound(Object obj, String str) throws FileNotFoundException {
        throw new FileNotFoundException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwDependency(Object value, String message, Object value1) {
        throw new DependencyException(new StringBuilder(message).append(value).append(value1).toString());
    }

    public static void throwIllegalState(String message, Object first, Object second, Object third) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).append(third).toString());
    }

    public static void throwIllegalArgumentDetailed(String message, Object first, Object second, Object third, Object fourth) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString());
    }

    public static void throwObjenesis(Throwable e) {
        throw new ObjenesisException(e);
    }

    /**
     * A trailing '.' is appended after the value.
     */
    public static void throwInvalidObject(int value, String str) throws InvalidObjectException {
        throw new InvalidObjectException(new StringBuilder(str).append(value).append('.').toString());
    }

    public static void throwFileNotFoundDetail(Object value, String message) throws FileNotFoundException {
        throw new FileNotFoundException(new StringBuilder(message).append(value).toString());
    }

    public static void throwRuntime(Throwable e) {
        throw new RuntimeException(e);
    }

    public static void throwIllegalStateMessage(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalStateRepeated(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString().toString());
    }

    /**
     * A closing quote is appended after the value. Any opening quote has to be in message.
     */
    public static void throwIllegalArgumentQuoted(Object value, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).append('\"').toString().toString());
    }

    /**
     * This throws Error, not an Exception, so catch blocks for Exception do not stop it.
     */
    public static void throwError(Object value, String message) {
        throw new Error(new StringBuilder(message).append(value).toString());
    }

    @Override
    public Object createComponent(ComponentContainer container) {
        // Types 9 to 11 cast the result of get() to ScheduledExecutorService. The cast fails if
        // that field yields another type.
        switch (type) {
            case 9:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 10:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 11:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 12:
                // Type 12 always returns UiExecutor.INSTANCE, whatever the read above it holds.
                OkClickListener okClickListener = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            case 17:
                return FirebaseInstallationsRegistrar.a(container);
            default:
                // Every type not listed above, including types meant for the other interfaces,
                // ends up in this branch.
                Set libraryVersion = container.f(TopDistanceListener.of(LibraryVersion.class));
                // lazily created shared instance, double-checked under the class lock
                CompositeDelegate compositeDelegate = CompositeDelegate.instance;
                if (compositeDelegate == null) {
                    synchronized (CompositeDelegate.class) {
                        // The instance is read again inside the lock, so a thread that lost the
                        // race reuses the stored instance instead of making a second one.
                        compositeDelegate = CompositeDelegate.instance;
                        if (compositeDelegate == null) {
                            compositeDelegate = new CompositeDelegate(0);
                            CompositeDelegate.instance = compositeDelegate;
                        }
                    }
                }
                return new CameraCallbacks(libraryVersion, compositeDelegate);
        }
    }

    @Override
    public boolean isSupported() {
        // This returns false for every type.
        return false;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (this.type) {
            // Type 4 hands the insets to AdActivity. Every other type applies navigation-bar
            // padding.
            case 4:
                return AdActivity.a(view, insets);
            default:
                return StatusBarPosition.applyPaddingNavigationBar(view, insets);
        }
    }

    @Override
    public ObjectInputStream provideObjectInputStream(InputStream inputStream) {
        // The type is ignored here.
        return FileUtility.a(inputStream);
    }

    @Override
    public Task then(Object obj) {
        // Both branches ignore the argument and return a task already completed with null. A
        // non-null argument of the wrong class still throws ClassCastException at the cast.
        switch (this.type) {
            case 28:
                ContinuationState state = (ContinuationState) obj;
                return Tasks.forResult(null);
            default:
                ContinuationContext context = (ContinuationContext) obj;
                return Tasks.forResult(null);
        }
    }
}
