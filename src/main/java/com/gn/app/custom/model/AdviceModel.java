/*
 * Maps a response whose "list" array holds items with "contant" and "create_time" strings, on top
 * of the BaseModel envelope.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdviceModel extends BaseModel{
    @SerializedName("list")
    @Expose
    public List<BannerInfo> list;

    /**
     * This is a different type from BannerModel.BannerInfo despite the same simple name, so code
     * that uses both must qualify one.
     */
    public static class BannerInfo{

        @SerializedName("contant")
        @Expose
        public String contant;

        @SerializedName("create_time")
        @Expose
        public String create_time;

    }
}
