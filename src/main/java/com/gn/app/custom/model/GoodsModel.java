/*
 * Parses a "list" array of Serializable GoodsInfo records: name, price and unit, up to three image
 * strings plus one video, and classification and description text.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoodsModel extends BaseModel{
    @SerializedName("list")
    @Expose
    public List<GoodsInfo> list;

    /**
     * Serializable with no declared serialVersionUID; Java computes one from the fields, so
     * changing them stops older serialized copies from loading.
     */
    public static class GoodsInfo implements Serializable {
        @SerializedName("code")
        @Expose
        public String code;

        @SerializedName("name")
        @Expose
        public String name;

        @SerializedName("price")
        @Expose
        public double price;

        @SerializedName("unit")
        @Expose
        public String unit;

        /**
         * Each image slot is its own key, and a missing one is null, so callers must check all
         * three individually.
         */
        @SerializedName("image1")
        @Expose
        public String image1;

        @SerializedName("image2")
        @Expose
        public String image2;

        @SerializedName("image3")
        @Expose
        public String image3;

        @SerializedName("video")
        @Expose
        public String video;

        @SerializedName("address")
        @Expose
        public String address;

        @SerializedName("create_code_name")
        @Expose
        public String create_code_name;

        @SerializedName("desc_info")
        @Expose
        public String desc_info;

        @SerializedName("classify_code")
        @Expose
        public String classify_code;

        @SerializedName("classify2_name")
        @Expose
        public String classify2_name;

    }
}
