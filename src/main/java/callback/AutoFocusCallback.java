package callback;

import org.obvivex.sysresource.resource.WBRes;

/** Told when a filter bar's choice changes: the item, its package id, the item count, its position. */
public interface AutoFocusCallback {
    void resourceChanged(WBRes res, String id, int count, int pos);
}
