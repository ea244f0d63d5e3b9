/*
 * Holds one batch of records as plain Java state: a result code and message, a total count, and a
 * list of ListBean rows in which every column is a String. Nothing here parses, validates or
 * copies anything. Each setter stores the reference it is given and each getter returns that same
 * reference, so a list taken from getList and then changed is also changed inside the bean.
 * Numeric-looking columns such as counts and fees reach callers as text and must be parsed where
 * they are used.
 */
package com.gn.app.custom.model;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper for one result. Unlike ListBean it does not implement Serializable, so only the rows,
 * not the wrapper, can go where a Serializable value is required.
 */
public class ReturnBean {

    /**
     * Kept as a String, so comparisons need equals rather than ==. It is null until setReturnCode
     * is called.
     */
    private String returnCode;
    private String message;
    /**
     * A primitive int, so it reads 0 when never set. It is stored separately from list, and
     * nothing here keeps it equal to list.size(); for example, total may be 57 while list holds 10
     * rows.
     */
    private int total;
    /**
     * Null until setList is called, so callers that iterate getList must handle that case.
     */
    private List<ListBean> list;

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

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the result
     * changes this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list as it is, so later changes the caller makes to that list also show
     * up here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One row of the result. Every column is a String with a plain getter and setter and no logic,
     * so the bean imposes no format, and a column that is never set stays null.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String code;
        /**
         * shipment_code and the later shipmentCode are two independent fields. Setting one leaves
         * the other unchanged, so code that reads one will not see a value stored only in the
         * other.
         */
        private String shipment_code;
        private String recover_number;
        private String recover_site;
        private String type;
        /**
         * The count columns from here to total_count are text, so each must be parsed before
         * arithmetic. For example, Integer.parseInt("3") + Integer.parseInt("4") gives 7, whereas
         * "3" + "4" concatenates to "34". Integer.parseInt throws NumberFormatException on null or
         * non-digit text.
         */
        private String scan_count;
        private String nobar_show_count;
        private String scan_show_count;
        private String nobar_count;
        private String else_place_count;
        /**
         * total_count is its own stored value; this class never computes it from the individual
         * counts above.
         */
        private String total_count;
        /**
         * The fee columns from here to refund_amount are also text. Parsing them into BigDecimal
         * keeps decimal amounts exact, while doubles do not: 0.1 + 0.2 evaluates to
         * 0.30000000000000004.
         */
        private String deposit_fee;
        private String unload_fee;
        private String return_fee;
        private String delay_fee;
        private String scan_refund_fee;
        private String nobar_refund_fee;
        private String else_place_fee;
        private String other_fee1;
        private String other_fee2;
        private String operating_fee;
        private String other_fee3;
        private String discount_fee;
        /**
         * Stored as given; this class does not sum the fee columns.
         */
        private String refund_amount;
        private String pay_type;
        /**
         * verification_status, verification_code and verification_time belong together but are set
         * one at a time, and nothing here keeps them consistent with each other.
         */
        private String verification_status;
        private String verification_code;
        /**
         * Time columns such as this one, audit_time and create_time are kept as raw text, so their
         * format is whatever the source supplied. Sorting them as strings only works if that
         * format has a fixed width; for example, "9:05" sorts after "10:05" as text.
         */
        private String verification_time;
        /**
         * status, dispatch_status, load_status and forklift_status are four separate String flags,
         * and their values are not checked here.
         */
        private String status;
        private String dispatch_status;
        private String load_status;
        private String forklift_status;
        /**
         * audit_code and audit_code_name, like create_code and create_code_name, are stored
         * separately, so a display name is present only if the source filled it in.
         */
        private String audit_code;
        private String audit_time;
        private String device_num;
        private String remark;
        /**
         * Plain text that this class never reads, so rows are kept whatever its value.
         */
        private String del_flag;
        private String create_code;
        private String create_time;
        private String contact_man;
        private String ship_recover_discount;
        private String contact_phone;
        private String shipmentCode;
        /**
         * Text like the fees above, so it needs the same parsing before arithmetic.
         */
        private String balance;
        private String shipId;
        private String site_name;
        private String ship_name;
        private String create_code_name;
        /**
         * The last column. A new column needs its own field, getter and setter in the same
         * pattern, because nothing here maps names generically.
         */
        private String audit_code_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getShipment_code() {
            return shipment_code;
        }

        public void setShipment_code(String shipment_code) {
            this.shipment_code = shipment_code;
        }

        public String getRecover_number() {
            return recover_number;
        }

        public void setRecover_number(String recover_number) {
            this.recover_number = recover_number;
        }

        public String getRecover_site() {
            return recover_site;
        }

        public void setRecover_site(String recover_site) {
            this.recover_site = recover_site;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getScan_count() {
            return scan_count;
        }

        public void setScan_count(String scan_count) {
            this.scan_count = scan_count;
        }

        public String getNobar_show_count() {
            return nobar_show_count;
        }

        public void setNobar_show_count(String nobar_show_count) {
            this.nobar_show_count = nobar_show_count;
        }

        public String getScan_show_count() {
            return scan_show_count;
        }

        public void setScan_show_count(String scan_show_count) {
            this.scan_show_count = scan_show_count;
        }

        public String getNobar_count() {
            return nobar_count;
        }

        public void setNobar_count(String nobar_count) {
            this.nobar_count = nobar_count;
        }

        public String getElse_place_count() {
            return else_place_count;
        }

        public void setElse_place_count(String else_place_count) {
            this.else_place_count = else_place_count;
        }

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public String getDeposit_fee() {
            return deposit_fee;
        }

        public void setDeposit_fee(String deposit_fee) {
            this.deposit_fee = deposit_fee;
        }

        public String getUnload_fee() {
            return unload_fee;
        }

        public void setUnload_fee(String unload_fee) {
            this.unload_fee = unload_fee;
        }

        public String getReturn_fee() {
            return return_fee;
        }

        public void setReturn_fee(String return_fee) {
            this.return_fee = return_fee;
        }

        public String getDelay_fee() {
            return delay_fee;
        }

        public void setDelay_fee(String delay_fee) {
            this.delay_fee = delay_fee;
        }

        public String getScan_refund_fee() {
            return scan_refund_fee;
        }

        public void setScan_refund_fee(String scan_refund_fee) {
            this.scan_refund_fee = scan_refund_fee;
        }

        public String getNobar_refund_fee() {
            return nobar_refund_fee;
        }

        public void setNobar_refund_fee(String nobar_refund_fee) {
            this.nobar_refund_fee = nobar_refund_fee;
        }

        public String getElse_place_fee() {
            return else_place_fee;
        }

        public void setElse_place_fee(String else_place_fee) {
            this.else_place_fee = else_place_fee;
        }

        public String getOther_fee1() {
            return other_fee1;
        }

        public void setOther_fee1(String other_fee1) {
            this.other_fee1 = other_fee1;
        }

        public String getOther_fee2() {
            return other_fee2;
        }

        public void setOther_fee2(String other_fee2) {
            this.other_fee2 = other_fee2;
        }

        public String getOperating_fee() {
            return operating_fee;
        }

        public void setOperating_fee(String operating_fee) {
            this.operating_fee = operating_fee;
        }

        public String getOther_fee3() {
            return other_fee3;
        }

        public void setOther_fee3(String other_fee3) {
            this.other_fee3 = other_fee3;
        }

        public String getDiscount_fee() {
            return discount_fee;
        }

        public void setDiscount_fee(String discount_fee) {
            this.discount_fee = discount_fee;
        }

        public String getRefund_amount() {
            return refund_amount;
        }

        public void setRefund_amount(String refund_amount) {
            this.refund_amount = refund_amount;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getVerification_status() {
            return verification_status;
        }

        public void setVerification_status(String verification_status) {
            this.verification_status = verification_status;
        }

        public String getVerification_code() {
            return verification_code;
        }

        public void setVerification_code(String verification_code) {
            this.verification_code = verification_code;
        }

        public String getVerification_time() {
            return verification_time;
        }

        public void setVerification_time(String verification_time) {
            this.verification_time = verification_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDispatch_status() {
            return dispatch_status;
        }

        public void setDispatch_status(String dispatch_status) {
            this.dispatch_status = dispatch_status;
        }

        public String getLoad_status() {
            return load_status;
        }

        public void setLoad_status(String load_status) {
            this.load_status = load_status;
        }

        public String getForklift_status() {
            return forklift_status;
        }

        public void setForklift_status(String forklift_status) {
            this.forklift_status = forklift_status;
        }

        public String getAudit_code() {
            return audit_code;
        }

        public void setAudit_code(String audit_code) {
            this.audit_code = audit_code;
        }

        public String getAudit_time() {
            return audit_time;
        }

        public void setAudit_time(String audit_time) {
            this.audit_time = audit_time;
        }

        public String getDevice_num() {
            return device_num;
        }

        public void setDevice_num(String device_num) {
            this.device_num = device_num;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDel_flag() {
            return del_flag;
        }

        public void setDel_flag(String del_flag) {
            this.del_flag = del_flag;
        }

        public String getCreate_code() {
            return create_code;
        }

        public void setCreate_code(String create_code) {
            this.create_code = create_code;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getContact_man() {
            return contact_man;
        }

        public void setContact_man(String contact_man) {
            this.contact_man = contact_man;
        }

        public String getShip_recover_discount() {
            return ship_recover_discount;
        }

        public void setShip_recover_discount(String ship_recover_discount) {
            this.ship_recover_discount = ship_recover_discount;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public String getShipmentCode() {
            return shipmentCode;
        }

        public void setShipmentCode(String shipmentCode) {
            this.shipmentCode = shipmentCode;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getShipId() {
            return shipId;
        }

        public void setShipId(String shipId) {
            this.shipId = shipId;
        }

        public String getSite_name() {
            return site_name;
        }

        public void setSite_name(String site_name) {
            this.site_name = site_name;
        }

        public String getShip_name() {
            return ship_name;
        }

        public void setShip_name(String ship_name) {
            this.ship_name = ship_name;
        }

        public String getCreate_code_name() {
            return create_code_name;
        }

        public void setCreate_code_name(String create_code_name) {
            this.create_code_name = create_code_name;
        }

        public String getAudit_code_name() {
            return audit_code_name;
        }

        public void setAudit_code_name(String audit_code_name) {
            this.audit_code_name = audit_code_name;
        }
    }
}
