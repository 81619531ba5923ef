package org.obvivex.sysresource.resource;

/** The image listener of WBImageRes.getImageBitmap under the name some callers use. */
public interface d_2 extends AnimationEndListener {
}
