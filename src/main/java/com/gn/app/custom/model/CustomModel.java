/*
 * Parses a "list" array of CustomInfo contact records made of code, contact_man, contact_phone,
 * user_code and userName strings.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomModel extends BaseModel{
    @SerializedName("list")
    @Expose
    public List<CustomInfo> list;

    public static class CustomInfo{
        @SerializedName("code")
        @Expose
        public String code;

        @SerializedName("contact_man")
        @Expose
        public String contact_man;

        @SerializedName("contact_phone")
        @Expose
        public String contact_phone;


        @SerializedName("user_code")
        @Expose
        public String user_code;

        /**
         * This is the only camelCase key in the record, so its JSON spelling must be "userName"
         * exactly, while the other keys use underscores.
         */
        @SerializedName("userName")
        @Expose
        public String userName;

    }
}
