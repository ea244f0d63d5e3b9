/*
 * Reads the "list" array into rows of OnlineNumberInfo items: tray identifiers, unit prices and
 * fees, mostly as Strings, with a few int and double fields.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnlineNumberModel extends BaseModel{
    @SerializedName("list")
    @Expose
    public List<OnlineNumberInfo> rows;

    public static class OnlineNumberInfo{
        public String type_code;
        public String type_name;
        public String bar_code;
        public String tray_code;
        /**
         * Most money fields here are Strings, so a numeric JSON value such as 12.5 arrives as
         * "12.5" and must be parsed.
         */
        public String deposit_fee;
        public String delay_unit_price;
        public String return_unit_price;
        public String else_palce_fee;
        public String load_unit_price;
        public String unload_unit_price;
        public String prepay_unit_price;
        public String low_refund_price;
        public int status;
        public String return_fee;
        public String delay_fee;
        public String basic_due_time;
        public String lease_code;
        public String sale_code;
        public String sale_time;
        public String current_lease_code;
        public String seller_day;
        public String seller_pay_fee;
        public String lease_other_fee;
        public double lease_sum_fee;
        public String recover_code;
        public String recover_other_fee;
        public String recover_deposit_fee;
        public String recover_sum_fee;
        public String create_time;
        public String create_code;
        public String update_time;
        public String update_code;
        public int delay_day;
        public int id;

        /**
         * Gson builds items through the no-argument constructor, so these fields start at -1 and
         * keep that value when the response omits them, which sets absence apart from a sent 0.
         */
        public double delayPrice = -1;
        public double returnPrice = -1;

    }
}
