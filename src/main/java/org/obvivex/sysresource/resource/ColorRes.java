package org.obvivex.sysresource.resource;

/** A resource that is a plain colour (ARGB) rather than an image. */
public class ColorRes extends WBRes {

	public int color;

	public int getColor() {
		return color;
	}

	/** The same colour, under the name some callers read it by. */
	public int getColorValue() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
