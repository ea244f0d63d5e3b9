/*
 * Pairs a "list" array, read into rows, with an int obj, and returns both through getters.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NoticeListModel extends BaseModel {
    @SerializedName("list")
    @Expose
    public List<ListBean> rows;

    /**
     * 未读条数（首页消息角标）
     */
    public int obj;

    public List<ListBean> getList() {return rows;}

    /**
     * obj has no annotation, so under default naming it is read from "obj", and a value there that
     * is not a whole number makes parsing fail.
     */
    public int getObj() {return obj;}

    public static class ListBean implements Serializable {
        public String code;
        public String push_key;
        public String shipment_name;
        public String sites_name;
        public String Name;
        public String content;
        public String title;
        public int push_type;
        public String shipment_code;
        public String channel;
        public String create_code;
        public String create_time;
        public int del_flag;
        public int id;
        /**
         * is_read is a String rather than a boolean, so callers compare text instead of testing a
         * flag.
         */
        public String is_read;

        public String getContent() {return content;}
    }
}
