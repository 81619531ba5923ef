/*
 * The three places a file can come from: a resource, ASSERT or the SD card.
 */
package org.obvivex.sysutillib.io;

public enum FileLocation {
	RESOURCE,
	ASSERT,
	SDCARD
}
