package org.obvivex.sysresource.resource;

/** The icon listener of WBRes.getAsyncIconBitmap under the name some callers use. */
public interface IconResourceHost extends MaterialUrlPicker {
}
