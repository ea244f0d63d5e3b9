/*
 * Pairs a view with a string; PicLookActivity uses it to pass the tapped view together with its
 * image path.
 */
package com.gn.app.custom.common.view.photo.model;

import android.view.View;

public class DisplayModel {
    public View first;
    public String second;

    public DisplayModel(View first, String second) {
        this.first = first;
        this.second = second;
    }
}
