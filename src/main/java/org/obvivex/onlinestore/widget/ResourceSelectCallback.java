/*
 * Receives the resource whose row button the user clicked.
 */
package org.obvivex.onlinestore.widget;

import app.material.MaterialRes;

public interface ResourceSelectCallback {
    void onItemSelected(MaterialRes sticker);
}
