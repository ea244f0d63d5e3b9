/*
 * Describes one entry in a photo list, either an image file or a camera slot as set by type, with
 * path, name, time and a number. Two entries count as equal when their paths match, ignoring case.
 */
package com.gn.app.custom.common.view.photo.model;

public class PhotoImage {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_CAMERA = 2;
    public int type = TYPE_IMAGE;
    public String path;
    public String name;
    public long time;
    public int number;


    public PhotoImage() {
    }

    public PhotoImage(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
        this.number = 0;
    }

    @Override
    public boolean equals(Object o) {
        try {
            PhotoImage other = (PhotoImage) o;
            // Case is ignored, so "/a/B.jpg" and "/A/b.jpg" compare as the same image.
            return this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
