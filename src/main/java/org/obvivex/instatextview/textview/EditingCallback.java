/*
 * Declares two editing-session callbacks; EditTextRunnable calls startEditing before it hands text
 * to the edit view.
 */
package org.obvivex.instatextview.textview;

public interface EditingCallback {
    void startEditing();

    void findshEditing();
}
