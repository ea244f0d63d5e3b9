/*
 * Reads a "list" array of PriceInfo rows keyed by code and type_code, each with six price doubles,
 * an int basic_day and a double normal_sum_price.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PriceModel extends BaseModel {
    @SerializedName("list")
    @Expose
    public List<PriceInfo> list;

    public static class PriceInfo {

        @SerializedName("code")
        @Expose
        public String code;

        @SerializedName("type_code")
        @Expose
        public String type_code;

        /**
         * The prices are doubles, so a missing key yields 0.0 rather than null, and this class
         * does not derive any price from the others.
         */
        @SerializedName("unload_unit_price")
        @Expose
        public double unload_unit_price;

        @SerializedName("load_unit_price")
        @Expose
        public double load_unit_price;

        @SerializedName("low_refund_price")
        @Expose
        public double low_refund_price;

        @SerializedName("return_unit_price")
        @Expose
        public double return_unit_price;

        @SerializedName("delay_unit_price")
        @Expose
        public double delay_unit_price;

        @SerializedName("prepay_unit_price")
        @Expose
        public double prepay_unit_price;

        /**
         * basic_day is an int, so a fractional value in the JSON makes parsing fail.
         */
        @SerializedName("basic_day")
        @Expose
        public int basic_day;
        @SerializedName("normal_sum_price")
        @Expose
        public double normal_sum_price;
    }
}
