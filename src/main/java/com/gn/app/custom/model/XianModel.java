/*
 * Gson-mapped response with a single number under obj and a "list" array of ReturnInfo rows
 * holding id, code, create_time and amount.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class XianModel extends BaseModel {

    @SerializedName("obj")
    @Expose
    public double obj;
    @SerializedName("list")
    @Expose
    public List<ReturnInfo> list;

    public static class ReturnInfo implements Serializable {
        /**
         * A String here, while the sibling row types in this package use int ids.
         */
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("create_time")
        @Expose
        public String create_time;
        @SerializedName("amount")
        @Expose
        public double amount;
    }
}
