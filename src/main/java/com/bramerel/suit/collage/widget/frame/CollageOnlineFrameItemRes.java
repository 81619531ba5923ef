/*
 * Serializable holder for one downloadable frame entry from an online list: its id, name, image
 * addresses (icon, image, banner, thumbs) and a data zip with its size and item count. It has only
 * plain getters, setters and a toString for logging, with no checks on values. Ints default to 0
 * and strings to null until set.
 */
package com.bramerel.suit.collage.widget.frame;

import java.io.Serializable;

public class CollageOnlineFrameItemRes implements Serializable {
    private int id;
    private String name;
    private String icon;
    private String image;
    private String banner;

    private String thumbs;

    /**
     * The zip location, size and count are stored as given; their units are not defined here.
     */
    private String data_zip;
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

    @Override
    public String toString() {
        // The label reads "OnlineFrameItemRes" rather than the class name, and null strings print
        // as 'null' inside the quotes.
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
