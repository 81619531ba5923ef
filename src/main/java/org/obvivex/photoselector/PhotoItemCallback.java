/*
 * Marker interface with no methods; the grid adapter stores one as its listener.
 */
package org.obvivex.photoselector;

public interface PhotoItemCallback {
}
