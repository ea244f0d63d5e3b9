/*
 * Gson-mapped response whose "list" array fills rows with ListBean entries. The Java field name
 * rows differs from its JSON key.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RuzhuModel extends BaseModel {

    @SerializedName("list")
    @Expose
    public List<ListBean> rows;

    /**
     * Only id is numeric; count, cycleCount and years are text and need parsing before arithmetic.
     */
    public static class ListBean implements Serializable {

        public int id;
        public String site_name;
        public String code;
        public String producer_type_name;
        public String sites_name;
        public String create_time;
        public String benefit;
        public String count;
        public String cycleCount;
        public String years;

    }
}
