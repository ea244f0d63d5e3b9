/*
 * Holds, under "obj", one PayInfo of string payment parameters, with timestamp and sign also kept
 * as text.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayModel extends BaseModel{
    @SerializedName("obj")
    @Expose
    public PayInfo obj;

    /**
     * Serializable, and every field is a String, so a parsed PayInfo can be passed on whole
     * through Java serialization.
     */
    public static class PayInfo implements Serializable {
        @SerializedName("partnerid")
        @Expose
        public String partnerid;

        @SerializedName("noncestr")
        @Expose
        public String noncestr;

        @SerializedName("prepayid")
        @Expose
        public String prepayid;

        @SerializedName("timestamp")
        @Expose
        public String timestamp;

        @SerializedName("sign")
        @Expose
        public String sign;

        @SerializedName("alipay_result")
        @Expose
        public String alipay_result;
    }
}
