/*
 * Parses a response whose "list" array holds image_url and jump_url string pairs, alongside the
 * inherited BaseModel fields.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerModel extends BaseModel{
    @SerializedName("list")
    @Expose
    public List<BannerInfo> list;

    /**
     * Returns the parsed list as is, which is null when the response had no "list" key.
     */
    public List<BannerInfo> getList() {return list;}

    public static class BannerInfo{

        @SerializedName("image_url")
        @Expose
        public String image_url;

        @SerializedName("jump_url")
        @Expose
        public String jump_url;

        public String getImage_url() {return image_url;}

    }
}
