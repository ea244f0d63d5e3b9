/*
 * Gson-mapped user record held in obj as a UserInfo. Every field takes its value from the JSON key
 * named in its @SerializedName, and none is computed here.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserModel extends BaseModel {

    @SerializedName("obj")
    @Expose
    public UserInfo obj;

    public static class UserInfo {
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("nickName")
        @Expose
        public String nickName;
        @SerializedName("code")
        @Expose
        public String code;
        /**
         * jpushAlias and jpushTag are plain strings kept as received.
         */
        @SerializedName("jpushAlias")
        @Expose
        public String jpushAlias;
        @SerializedName("jpushTag")
        @Expose
        public String jpushTag;
        @SerializedName("headImg")
        @Expose
        public String headImg;
        @SerializedName("phone")
        @Expose
        public String phone;
        @SerializedName("fax")
        @Expose
        public String fax;
        @SerializedName("mail")
        @Expose
        public String mail;
        /**
         * status and version are text, and no values are checked here.
         */
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("version")
        @Expose
        public String version;
        /**
         * isPlatAdmin and sex are ints, so an absent key reads 0 and cannot be told apart from an
         * explicit 0.
         */
        @SerializedName("isPlatAdmin")
        @Expose
        public int isPlatAdmin;
        @SerializedName("sitesCode")
        @Expose
        public String sitesCode;
        @SerializedName("sitesName")
        @Expose
        public String sitesName;
        @SerializedName("shipmentCode")
        @Expose
        public String shipmentCode;
        @SerializedName("addType")
        @Expose
        public String addType;
        @SerializedName("sex")
        @Expose
        public int sex;
    }
}
