/*
 * Data set observer that ignores change and invalidation notifications.
 */
package org.obvivex.photoselector;

import android.database.DataSetObserver;

public final class EmptyDataSetObserver extends DataSetObserver {
    @Override
    public final void onChanged() {
    }

    @Override
    public final void onInvalidated() {
    }
}
