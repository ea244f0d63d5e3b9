/*
 * Reads a "list" array of DealInfo records with string codes and a time, a double amount, and
 * three int fields for type, mode and status.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealModel extends BaseModel{
    @SerializedName("list")
    @Expose
    public List<DealInfo> list;

    public static class DealInfo{
        @SerializedName("code")
        @Expose
        public String code;

        @SerializedName("record_number")
        @Expose
        public String record_number ;

        @SerializedName("amount")
        @Expose
        public double amount;

        /**
         * This class attaches no meaning to these int values, and a missing key leaves 0, the same
         * as a sent 0.
         */
        @SerializedName("trade_type")
        @Expose
        public int trade_type;

        @SerializedName("trade_mode")
        @Expose
        public int trade_mode;

        @SerializedName("create_time")
        @Expose
        public String create_time;

        @SerializedName("status")
        @Expose
        public int status;
    }
}
