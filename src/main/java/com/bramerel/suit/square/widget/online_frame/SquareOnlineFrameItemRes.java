/*
 * Serializable data holder for one downloadable frame pack entry. It holds an id and a name, the
 * icon, image, banner and thumbs strings, and the data_zip, data_size and data_number values. It
 * has only plain getters and setters with no validation, so any value, including null or a
 * negative number, is stored as given. toString prints every field for logging.
 */
package com.bramerel.suit.square.widget.online_frame;

import java.io.Serializable;

public  class SquareOnlineFrameItemRes implements Serializable {
	
	private int id;
	private String name;
	private String icon;
	private String image;
	private String banner;
	private String thumbs;
	private String data_zip;
	/**
	 * Plain ints with no range check.
	 */
	private int data_size;
	private int data_number;
	public String getBanner() {
		return banner;
	}
	public int getData_number() {
		return data_number;
	}
	public int getData_size() {
		return data_size;
	}
	public String getData_zip() {
		return data_zip;
	}
	public String getIcon() {
		return icon;
	}
	public int getId() {
		return id;
	}
	public String getImage() {
		return image;
	}
	public String getName() {
		return name;
	}
	public String getThumbs() {
		return thumbs;
	}
	public void setBanner(String banner) {
		this.banner = banner;
	}
	public void setData_number(int data_number) {
		this.data_number = data_number;
	}
	public void setData_size(int data_size) {
		this.data_size = data_size;
	}
	public void setData_zip(String data_zip) {
		this.data_zip = data_zip;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setThumbs(String thumbs) {
		this.thumbs = thumbs;
	}


	/**
	 * Format a string containing a friendly description of this object.
	 *
	 * @return a human-readable String describing this object.
	 */
	@Override
	public String toString() {
		// Labels the output OnlineFrameItemRes rather than the class name and quotes each string
		// field; null fields print as null.
		return "OnlineFrameItemRes{" +
				"id=" + id +
				", name='" + name + '\'' +
				", icon='" + icon + '\'' +
				", image='" + image + '\'' +
				", banner='" + banner + '\'' +
				", thumbs='" + thumbs + '\'' +
				", data_zip='" + data_zip + '\'' +
				", data_size=" + data_size +
				", data_number=" + data_number +
				'}';
	}
}
