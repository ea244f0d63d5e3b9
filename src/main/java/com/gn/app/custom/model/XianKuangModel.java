/*
 * Gson-mapped response whose "list" array fills rows with ListBean entries holding id, code,
 * amount and create_time.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class XianKuangModel extends BaseModel {

    @SerializedName("list")
    @Expose
    public List<ListBean> rows;

    public static class ListBean implements Serializable {

        public int id;
        public String code;
        /**
         * A double that reads 0.0 when never filled.
         */
        public double amount;
        public String create_time;
    }
}
