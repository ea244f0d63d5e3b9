/*
 * Mirrors a paged response: a return code, a message, a total and a list of ListBean records.
 * Fields are public and also have getters and setters, so either path reads the same value. Each
 * ListBean is a flat record with one public field per value, with no methods and no checks.
 */
package com.gn.app.custom.Bean;

import java.util.List;

public class TestZuLin {

    /**
     * Public as well as exposed through accessors; writes through either path are equivalent.
     */
    public String returnCode;
    public String message;
    /**
     * Plain int that defaults to 0; it is held apart from list and is never compared with
     * list.size().
     */
    public int total;


    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Declared after its accessors, which makes no difference in Java; null until set.
     */
    public List<ListBean> list;

    /**
     * Field names are kept exactly as written, most in snake_case but csaCode in camelCase, so any
     * mapping by name has to match them character for character.
     */
    public static class ListBean {

        /**
         * Integer fields default to 0 and String fields default to null when a value is never
         * assigned.
         */
        public int id;
        public String code;
        public String driver_name;
        public String driver_phone;
        public String ship_user_code;
        public String scode;
        public int status;
        public String transaction_id;
        public String remark;
        /**
         * The three other_fee values are separate ints; no total is derived from them here.
         */
        public int other_fee1;
        public int other_fee2;
        public int other_fee3;
        public String pay_time;
        public String identification;
        public String monitor_name;
        public String team_monitor_code;
        public String sites_name;
        public String help_sites_code;
        public String create_code;
        public String create_name;
        public String create_time;
        public String update_code;
        public String update_time;
        /**
         * Status and flag values are raw ints; their meanings are not defined in this class.
         */
        public int help_status;
        public String help_code;
        public String shipment_code;
        public String shipment_name;
        public int del_flag;
        public String contact_phone;
        public String contact_name;
        public int is_discount;
        public int discount_status;
        public String city_code;
        public String province_code;
        public String county_code;
        public String address;
        public String bookkeeper_code;
        public String bookkeeper_name;
        public int trade_mode;
        public int device_type;
        /**
         * sum_fee is the only double here; every other amount is an int, so mixing them in
         * arithmetic promotes to double.
         */
        public double sum_fee;
        public int cash_price;
        public int card_price;
        public int online_price;
        public int pay_type;
        public String booking_time;
        public int lease_channel;
        public int count;
        public int should_count;
        public String audit_code;
        public String audit_time;
        public int booking_status;
        public int delivery_type;
        public int seller_pay_fee;
        public int buyer_unline_pay_fee;
        public String csaCode;
        public String ship_name;
        public int unpay;
        public int man_count;
        public int scan_count;
        public String lease_num;
        public String lease_site;
        public int lease_style;
        public int forklift_status;
        public int door_num;
        public int lease_mode;
        public String use_desc;
        public int dispatch_status;
        public String tname;
        public String license_number;
        /**
         * More amounts kept as ints; none of them is combined with sum_fee in this class.
         */
        public int out_stock_fee;
        public int deposit_fee;
        public int load_fee;
        public int load_status;
        public int discount_fee;
        public int delivery_fee;
        public int unsure_count;
        public int sure_status;
        public int verification_status;
        public String verification_code;
        public int is_booking;
        public String the_status;

    }

}
