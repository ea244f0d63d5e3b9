/*
 * Gson-mapped response that pairs an obj summary of typeCount and typeAmount with a "list" array
 * of TraysBean entries. Both summary values are Strings, so they stay as received unless parsed.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShouDetailModel extends BaseModel {

    @SerializedName("obj")
    @Expose
    public ObjBean obj;
    @SerializedName("list")
    @Expose
    public List<TraysBean> list;

    public static class ObjBean {

        @SerializedName("typeCount")
        @Expose
        public String typeCount;
        @SerializedName("typeAmount")
        @Expose
        public String typeAmount;
    }

    public static class TraysBean {

        @SerializedName("id")
        @Expose
        public int id;
        @SerializedName("code")
        @Expose
        public String code;
        /**
         * The JSON key here is camel-case barCode, unlike bar_code in sibling models, so the two
         * spellings are not interchangeable.
         */
        @SerializedName("barCode")
        @Expose
        public String barCode;
        @SerializedName("benefit")
        @Expose
        public String benefit;

    }
}
