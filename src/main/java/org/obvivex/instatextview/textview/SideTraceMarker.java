/*
 * Declares an empty interface; implementing it adds no methods to a class.
 */
package org.obvivex.instatextview.textview;

public interface SideTraceMarker {
}
