/*
 * Declares a single dispose method for objects that release their resources.
 */
package com.bramerel.suit.square.widget.bgleak;

public interface SquareIDisposable {
    void dispose();
}
