/*
 * Reads a "list" array of Serializable LeaseInfo records, each made of five strings: code,
 * bar_code, tray_type_name, tray_code and recover_code.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HuanModel extends BaseModel {
    @SerializedName("list")
    @Expose
    public List<LeaseInfo> list;

    /**
     * This is a separate and much smaller type than LeaseModel.ListBean; it carries only these
     * five keys.
     */
    public static class LeaseInfo implements Serializable {
        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("bar_code")
        @Expose
        public String bar_code;

        @SerializedName("tray_type_name")
        @Expose
        public String tray_type_name;

        @SerializedName("tray_code")
        @Expose
        public String tray_code;

        @SerializedName("recover_code")
        @Expose
        public String recover_code;
    }
}
