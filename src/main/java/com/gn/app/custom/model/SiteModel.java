/*
 * Gson-mapped list of sites, each with a code and a name, read through getList and the SiteInfo
 * getters.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SiteModel extends BaseModel {

    @SerializedName("list")
    @Expose
    public List<SiteInfo> list;

    /**
     * Returns the parsed list itself, which is null if the response had no "list" key.
     */
    public List<SiteInfo> getList() {return list;}

    public static class SiteInfo {
        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("name")
        @Expose
        public String name;

        public String getCode() {return code;}

        public String getName() {return name;}
    }
}
