/*
 * Declares a background group image type that adds nothing to WBImageRes.
 */
package com.miribex.stylephotocollage.widget.bg;

import org.obvivex.sysresource.resource.WBImageRes;

public class BgGroupRes extends WBImageRes {

}
