package org.obvivex.sysresource.resource;

/** The colour resource (ColorRes) under the name the background group managers use. */
public class CameraCallbacks extends WBColorRes {
}
