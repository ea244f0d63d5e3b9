/*
 * Parses a "list" array of Serializable NewsInfo items made of code, title, content, image and
 * create time, several of them exposed through getters.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsModel extends BaseModel{

    @SerializedName("list")
    @Expose
    public List<NewsInfo> list;

    /**
     * Returns the field itself, which is null when "list" was missing and is shared with this
     * model rather than copied.
     */
    public List<NewsInfo> getList() {return list;}

    public static class NewsInfo implements Serializable {
        @SerializedName("code")
        @Expose
        public String code;

        @SerializedName("news_content")
        @Expose
        public String news_content;

        @SerializedName("news_img")
        @Expose
        public String news_img;

        @SerializedName("news_title")
        @Expose
        public String news_title;

        @SerializedName("create_time")
        @Expose
        public String create_time;

        /**
         * No getter exists for news_content, so code that needs it reads the public field.
         */
        public String getCode() {return code;}

        public String getNews_img() {return news_img;}

        public String getNews_title() {return news_title;}

        public String getCreate_time() {return create_time;}

    }
}
