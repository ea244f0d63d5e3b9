/*
 * Reads "obj" straight into the String path, so a JSON object in that place makes Gson's parsing
 * fail.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImgModel extends BaseModel{
    @SerializedName("obj")
    @Expose
    public String path;
}
