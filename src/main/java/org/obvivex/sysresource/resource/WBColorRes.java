package org.obvivex.sysresource.resource;

/** The colour resource (ColorRes) under the name some callers use. */
public class WBColorRes extends ColorRes {
}
