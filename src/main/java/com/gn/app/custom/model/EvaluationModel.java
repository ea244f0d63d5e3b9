/*
 * Reads the JSON "list" array into the Java field rows, which holds Serializable ListBean records.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EvaluationModel extends BaseModel {
    /**
     * The Java name differs from the JSON key, so code must use rows while the payload says
     * "list".
     */
    @SerializedName("list")
    @Expose
    public List<ListBean> rows;

    public static class ListBean implements Serializable {
        /**
         * These fields carry no annotations, so under Gson's default naming each binds to a key
         * spelled exactly like it, such as "shipment_name".
         */
        public String code;
        public String shipment_name;
        public String sites_name;
        public int order_type;
        public String record_num;
        public String img;
        public String contant;
        public String shipment_code;
        public String sites_code;
        public String record_code;
        public double star;
        public String create_time;
        public String create_code;
        public String create_code_name;
        public String update_time;
        public String update_code;
        public String update_code_name;
        public int del_flag;
        public int id;
    }

}
