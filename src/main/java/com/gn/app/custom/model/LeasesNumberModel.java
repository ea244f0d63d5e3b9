/*
 * Carries NumberInfoBean either under "obj" as one item or under "list" as several, and the key a
 * response omits stays null.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LeasesNumberModel extends BaseModel {

    @SerializedName("obj")
    @Expose
    public NumberInfoBean obj;

    @SerializedName("list")
    @Expose
    public List<NumberInfoBean> list;

    public static class NumberInfoBean implements Serializable {

        @SerializedName("typeCode")
        @Expose
        public String typeCode;
        @SerializedName("typeName")
        @Expose
        public String typeName;
        /**
         * The counts and delayPrice are Strings, so Gson keeps numeric JSON values as text and
         * callers must parse them; for example, 3 arrives as "3".
         */
        @SerializedName("count")
        @Expose
        public String count;
        @SerializedName("noDealyCount")
        @Expose
        public String noDealyCount;
        @SerializedName("delayCount")
        @Expose
        public String delayCount;
        @SerializedName("delayPrice")
        @Expose
        public String delayPrice;
    }
}
