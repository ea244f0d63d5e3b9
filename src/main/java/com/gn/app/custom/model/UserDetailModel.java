/*
 * Gson-mapped user detail, reached as getObj().getShipmentEntity(), which is a UserDetailInfo with
 * identity, contact, status and money fields. Each step returns null when its key is absent, so
 * the chain needs a check at each level.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDetailModel extends BaseModel {

    @SerializedName("obj")
    @Expose
    public Result obj;

    public Result getObj() {return obj;}

    public static class Result {
        @Expose
        @SerializedName("shipmentEntity")
        public UserDetailInfo shipmentEntity;

        public UserDetailInfo getShipmentEntity() {return shipmentEntity;}
    }

    public static class UserDetailInfo {
        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("idCardFront")
        @Expose
        public String idCardFront;
        @SerializedName("idCardAfter")
        @Expose
        public String idCardAfter;
        @SerializedName("idCardNo")
        @Expose
        public String idCardNo;
        @SerializedName("company")
        @Expose
        public String company;
        @SerializedName("address")
        @Expose
        public String address;
        @SerializedName("contactMan")
        @Expose
        public String contactMan;
        @SerializedName("contactPhone")
        @Expose
        public String contactPhone;
        /**
         * Text, and the values it can take are not checked here.
         */
        @SerializedName("authStatus")
        @Expose
        public String authStatus;
        /**
         * balance, freePayLimit and income are doubles, so each reads 0.0 when its key is absent,
         * and sums can show binary rounding.
         */
        @SerializedName("balance")
        @Expose
        public double balance;
        @SerializedName("freePayLimit")
        @Expose
        public double freePayLimit;
        /**
         * 闲置托盘收益（未转入余额）
         */
        @SerializedName("income")
        @Expose
        public double income;

        public double getIncome() {return income;}
    }
}
