/*
 * Response holder for a lease order list: list holds one ListBean per order, and every value in a
 * row, amounts and counts included, is kept as a String.
 */
package com.gn.app.custom.model;

import java.io.Serializable;
import java.util.List;

/**
 * 预约租赁列表（leaseOrder/list，leaseChannel=1）
 */
public class YuYueLeaseModel extends BaseModel {

    /**
     * Null when the response has no list, so check before iterating.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {return list;}

    /**
     * 金额、数量为文字，直接 setText
     */
    public static class ListBean implements Serializable {
        public String code;
        public String lease_num;
        public String create_time;
        public String sites_name;
        public String sum_fee;
        public String unpay;
        public String booking_time;
        /**
         * "0" 自提，"1" 配送
         */
        public String delivery_type;
        /**
         * A string like the other numbers; parse it before any arithmetic, as a blank or
         * non-numeric value would throw.
         */
        public String count;

        public String getCode() {return code;}

        public String getLease_num() {return lease_num;}

        public String getCreate_time() {return create_time;}

        public String getSites_name() {return sites_name;}

        public String getSum_fee() {return sum_fee;}

        public String getUnpay() {return unpay;}

        public String getBooking_time() {return booking_time;}

        public String getDelivery_type() {return delivery_type;}

        public String getCount() {return count;}
    }
}
