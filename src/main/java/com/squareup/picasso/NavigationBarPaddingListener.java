/*
 * An insets listener that passes each window-insets dispatch to
 * StatusBarPosition.applyPaddingNavigationBar, together with static helpers that each build a
 * message and throw. None of the helpers returns normally. Those that take a message append their
 * arguments to it in order with no separator; throwInvalidObject ends the text with a period and
 * throwIllegalArgumentQuoted ends it with a double quote.
 */
package com.squareup.picasso;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.miribex.statusBar.StatusBarPosition;

import java.io.FileNotFoundException;
import java.io.InvalidObjectException;
import java.util.NoSuchElementException;

import org.objenesis.ObjenesisException;

/**
 * The insets listener of StatusBarPosition.paddingNavigationBar, with small throw helpers. Of the
 * object's other roles (SDK component factories and continuations) nothing in the app reached any.
 */
public final class NavigationBarPaddingListener implements OnApplyWindowInsetsListener {
    public final int type;

    public NavigationBarPaddingListener(int type) {
        this.type = type;
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    /**
     * The int is appended after message with no separator.
     */
    public static void throwIllegalArgument(int value, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    /**
     * The value is appended to the caller's builder in place, so that builder is changed before
     * the throw.
     */
    public static void throwIndexOutOfBounds(int value, StringBuilder message) {
        message.append(value);
        throw new IndexOutOfBoundsException(message.toString());
    }

    public static void throwFileNotFound(Object value, String message) throws FileNotFoundException {
        throw new FileNotFoundException(new StringBuilder(message).append(value).toString());
    }

    /**
     * Example: message "a" with arguments 1, 2 and 3 gives "a123".
     */
    public static void throwIllegalState(String message, Object first, Object second, Object third) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).append(third).toString());
    }

    public static void throwIllegalArgumentDetailed(String message, Object first, Object second, Object third, Object fourth) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString());
    }

    /**
     * The given throwable becomes the cause of the thrown ObjenesisException.
     */
    public static void throwObjenesis(Throwable e) {
        throw new ObjenesisException(e);
    }

    /**
     * Example: value 5 with message "bad " gives "bad 5.".
     */
    public static void throwInvalidObject(int value, String message) throws InvalidObjectException {
        throw new InvalidObjectException(new StringBuilder(message).append(value).append('.').toString());
    }

    public static void throwFileNotFoundDetail(Object value, String message) throws FileNotFoundException {
        throw new FileNotFoundException(new StringBuilder(message).append(value).toString());
    }

    /**
     * Wraps any throwable, checked or not, as the cause of an unchecked exception.
     */
    public static void throwRuntime(Throwable e) {
        throw new RuntimeException(e);
    }

    public static void throwIllegalStateMessage(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalStateRepeated(Object value, String message) {
        // Produces the same text as throwIllegalStateMessage; the second toString returns the same
        // string.
        throw new IllegalStateException(new StringBuilder(message).append(value).toString().toString());
    }

    public static void throwIllegalArgumentQuoted(Object value, String message) {
        // Example: message `name "` with value abc gives `name "abc"`.
        throw new IllegalArgumentException(new StringBuilder(message).append(value).append('\"').toString().toString());
    }

    /**
     * This throws an Error rather than an Exception, so a catch of Exception will not stop it.
     */
    public static void throwError(Object value, String message) {
        throw new Error(new StringBuilder(message).append(value).toString());
    }

    /**
     * Returns whatever applyPaddingNavigationBar returns, so that method decides which insets are
     * passed on.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Navigation-bar padding: StatusBarPosition.paddingNavigationBar installs this (type 13).
        return StatusBarPosition.applyPaddingNavigationBar(view, insets);
    }
}
