/*
 * Parses a "list" array whose items carry only code and contact_man strings, a narrower shape than
 * CustomModel.CustomInfo.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerModel extends BaseModel{
    @SerializedName("list")
    @Expose
    public List<CustomerInfo> list;

    public static class CustomerInfo{
        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("contact_man")
        @Expose
        public String contact_man;

    }
}
