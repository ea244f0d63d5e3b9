/*
 * Reads a "list" array of BookInfo records that mix string codes and times, an int count and
 * status, and two double amounts.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BookModel extends BaseModel{
    @SerializedName("list")
    @Expose
    public List<BookInfo> list;

    /**
     * Serializable with no declared serialVersionUID, so Java derives one from the class shape,
     * and adding or removing a field breaks reading previously serialized instances.
     */
    public static class BookInfo implements Serializable {
        @SerializedName("code")
        @Expose
        public String code;

        @SerializedName("apply_number")
        @Expose
        public String apply_number;

        @SerializedName("count")
        @Expose
        public int count;

        @SerializedName("tray_type_name")
        @Expose
        public String tray_type_name;

        @SerializedName("create_time")
        @Expose
        public String create_time;

        @SerializedName("recover_time")
        @Expose
        public String recover_time;

        /**
         * Read as a bare int: a missing key leaves 0, which cannot be told apart from a sent 0.
         */
        @SerializedName("status")
        @Expose
        public int status;

        @SerializedName("site_name")
        @Expose
        public String site_name;

        @SerializedName("shipment_name")
        @Expose
        public String shipment_name;

        @SerializedName("license_number")
        @Expose
        public String license_number;

        @SerializedName("refund_amount")
        @Expose
        public double refund_amount;

        @SerializedName("sum_fee")
        @Expose
        public double sum_fee;
    }
}
