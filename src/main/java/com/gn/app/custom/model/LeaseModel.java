/*
 * Holds lease records under "list", where each ListBean is a flat record of dozens of fields
 * covering parties, sites, codes, timestamps, fees, counts and status flags. No field has a Gson
 * annotation, so under default naming each binds to a JSON key spelled exactly like it. Those keys
 * mix snake_case with camelCase such as csaCode.
 */
package com.gn.app.custom.model;

import java.io.Serializable;
import java.util.List;

public class LeaseModel extends BaseModel {

    /**
     * A missing "list" key leaves this null rather than empty.
     */
    public List<ListBean> list;

    /**
     * Serializable without a declared serialVersionUID, so Java derives one from this long field
     * list, and any added or removed field stops older serialized copies from loading.
     */
    public static class ListBean implements Serializable {
        public String id;
        public String code;
        public String csaCode;
        public String shipment_name;
        public String sites_name;
        public String tname;
        public String update_time;
        public String update_code;
        public String create_time;
        public String create_code;
        public String address;
        public String transaction_id;
        /**
         * Like the other int flags here, 0 is both the default for a missing key and a possible
         * real value.
         */
        public int is_discount;
        public int discount_status;
        public int status;
        public String lease_shipment_code;
        public String shipment_code;
        public String city_code;
        public String county_code;
        public String province_code;
        public String lease_num;
        public String lease_code;
        public String lease_site;
        public int lease_channel;
        /**
         * Amounts here are doubles, but seller_fee and buyer_fee further down are Strings and need
         * parsing before arithmetic.
         */
        public double sum_fee;
        public double discount_fee;
        public double other_fee1;
        public double other_fee2;
        public double other_fee3;
        public double delivery_fee;
        public double load_fee;
        public double deposit_fee;
        public double out_stock_fee;
        public double unpay;
        public int sure_status;
        public int del_flag;
        public int trade_mode;
        public double cash_price;
        public double card_price;
        public String recover_code;
        public String recover_number;
        public int verification_status;
        public String verification_time;
        public String verification_code;
        public String help_code;
        public String help_sites_code;
        public int help_status;
        public int pay_type;
        public int lease_mode;
        public double online_price;
        public int lease_style;
        public int count;
        public String create_name;
        public double format_ratio;
        public double credit_ratio;
        public int should_count;
        public int dispatch_status;
        public String pay_time;
        public String use_desc;
        public int delivery_type;
        public String remark;

        /**
         * This is a String, separate from the int status above, and the two are filled from
         * different keys.
         */
        public String the_status;
        public String contact_name;
        public String contact_phone;
        public String identification;
        public int device_type;
        public String scode;
        public String license_number;
        public int unsure_count;
        public int man_count;

        public String seller_man;
        /**
         * This is a String beside the double seller_pay_fee on the next line, and the same split
         * recurs for buyer_fee and buyer_unline_pay_fee.
         */
        public String seller_fee;
        public double seller_pay_fee;
        public String buyer_man;
        public String buyer_fee;
        public double buyer_unline_pay_fee;
        //监卸人员信息
        public String monitor_name;
        public String ship_user_code;
        public String ship_name;
        public int door_num;
        public int forklift_status;
        //装卸配置
        public int load_status;
        //托盘信息
        public String bar_code;
        public String audit_code;
        public String audit_time;
        public int booking_status;
        public String booking_time;
        public int scan_count;
        public int is_booking;

        //团队监装人
        public String team_monitor_code;
        public String driver_name;
        public String driver_phone;
        //清点员
        public String bookkeeper_code;
        public String bookkeeper_name;

        public double apply_pay;

    }
}
