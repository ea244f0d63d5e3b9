/*
 * Gson-mapped response in which obj is itself a list of TrayTypeInfo rows, unlike the models that
 * keep a single object under "obj".
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrayTypeModel extends BaseModel {

    @SerializedName("obj")
    @Expose
    public List<TrayTypeInfo> obj;

    public static class TrayTypeInfo {
        @SerializedName("uniqueCode")
        @Expose
        public String uniqueCode;
        @SerializedName("checkCode")
        @Expose
        public String checkCode;
        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("name")
        @Expose
        public String name;
        /**
         * The JSON key trayCount fills the field named count.
         */
        @SerializedName("trayCount")
        @Expose
        public int count;
        @SerializedName("price")
        @Expose
        public double price;
        /**
         * amount and price are both read from the JSON; this class does not compute amount from
         * price and count.
         */
        @SerializedName("amount")
        @Expose
        public double amount;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("productDesc")
        @Expose
        public String productDesc;

        /**
         * type and priceInfo carry no annotations and start as 0 and null, and nothing here fills
         * them.
         */
        public int type;
        public PriceModel.PriceInfo priceInfo;
    }

}
