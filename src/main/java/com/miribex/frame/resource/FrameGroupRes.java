/*
 * Marks a resource as a frame group, adding nothing to its base class.
 */
package com.miribex.frame.resource;

import org.obvivex.sysresource.resource.WBRes;

public class FrameGroupRes extends WBRes {
}
