/*
 * Gson-mapped list of trays from the "list" array, each with a code, bar code, type code and type
 * name.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrayModel extends BaseModel {

    @SerializedName("list")
    @Expose
    public List<TrayInfo> list;

    public List<TrayInfo> getList() {return list;}

    public static class TrayInfo {
        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("bar_code")
        @Expose
        public String bar_code;
        @SerializedName("type_code")
        @Expose
        public String type_code;
        @SerializedName("type_name")
        @Expose
        public String type_name;

        public boolean isSelect;
    }
}
