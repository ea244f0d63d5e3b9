/*
 * Describes a Gson-mapped response with two lists of the same ReturnInfo row type: one directly
 * under "list" and one nested under obj's "recoverTypeList". Each field's JSON key is fixed by
 * @SerializedName, so renaming a Java field keeps the mapping but changing the string breaks it.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReturnModel extends BaseModel {

    @SerializedName("obj")
    @Expose
    public Result obj;
    @SerializedName("list")
    @Expose
    public List<ReturnInfo> list;

    public static class Result {
        @SerializedName("recoverTypeList")
        @Expose
        public List<ReturnInfo> recoverTypeList;
    }

    public static class ReturnInfo implements Serializable {
        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("create_time")
        @Expose
        public String create_time;
        /**
         * Primitive fields such as this one read 0 when their key is absent, so 0 cannot be told
         * apart from a missing value.
         */
        @SerializedName("status")
        @Expose
        public int status;
        @SerializedName("site_name")
        @Expose
        public String site_name;
        /**
         * Text, while the other counts are int, so it needs parsing before arithmetic.
         */
        @SerializedName("man_count")
        @Expose
        public String man_count;
        /**
         * Amounts are doubles, so sums can show binary rounding; for example, 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        @SerializedName("refund_amount")
        @Expose
        public double refund_amount;
        @SerializedName("nobar_refund_fee")
        @Expose
        public double nobar_refund_fee;
        @SerializedName("return_fee")
        @Expose
        public double return_fee;
        @SerializedName("nobar_count")
        @Expose
        public int nobar_count;
        @SerializedName("scan_count")
        @Expose
        public int scan_count;
        @SerializedName("scan_refund_fee")
        @Expose
        public double scan_refund_fee;
        @SerializedName("type_name")
        @Expose
        public String type_name;
        @SerializedName("total_count")
        @Expose
        public int total_count;
    }
}
