/*
 * Groups images under a name and a folder path, with one image as the cover; two folders count as
 * equal when their paths match.
 */
package com.gn.app.custom.common.view.photo.model;

import android.text.TextUtils;

import java.util.List;

public class PhotoFolder {
    public String name;
    public String path;
    public PhotoImage cover;
    public List<PhotoImage> images;


    @Override
    public boolean equals(Object o) {
        try {
            PhotoFolder other = (PhotoFolder) o;
            // TextUtils.equals also treats two null paths as equal.
            return TextUtils.equals(other.path, path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
