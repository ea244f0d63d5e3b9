/*
 * Gson-mapped response whose "list" array fills rows with ListBean entries.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RuDetailModel extends BaseModel {

    @SerializedName("list")
    @Expose
    public List<ListBean> rows;

    public static class ListBean implements Serializable {

        public int id;
        public String code;
        public String bar_code;
        public String lease_count;
        public String type_name;
        public String benefit;
    }
}
