/*
 * Uses the same record shape as MyCollectModel plus audit_name; it reads "list" into rows and
 * exposes it through getList and four ListBean getters.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyReleaseModel extends BaseModel{
    @SerializedName("list")
    @Expose
    public List<ListBean> rows;

    /**
     * Returns rows itself, so callers see null when the response lacked "list", and edits to the
     * returned list change this model.
     */
    public List<ListBean> getList() {return rows;}

    public static class ListBean {

        public String code;
        public String news_title;
        public String news_content;
        public int news_type;
        public String news_img;
        public String create_code;
        public String shipment_code;
        public int del_flag;
        public int is_hot;
        public int is_top;
        public int audit_status;
        public int id;
        public int share_count;
        public int praise_count;
        public int review_count;
        public int collect_count;
        public String create_code_name;
        public String audit_code;
        public String audit_name;
        public String create_time;
        public String update_time;
        public String audit_time;
        public String update_code;

        /**
         * Only code, news_title, news_content and news_img have getters, so other fields are read
         * directly.
         */
        public String getCode() {return code;}

        public String getNews_title() {return news_title;}

        public String getNews_content() {return news_content;}

        public String getNews_img() {return news_img;}
    }
}
