package com.bramerel.suit.square.widget.snap;

import org.obvivex.sysresource.resource.WBImageRes;

/** One emoji of the snap bar; icon and image are asset files. */
public class SnapRes extends WBImageRes {
}
