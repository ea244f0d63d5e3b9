/*
 * Reads a category tree under "obj". Each CategoryInfo can hold letter groups, and each Letter
 * group holds further CategoryInfo items, so the nesting repeats to whatever depth the JSON has.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryModel extends BaseModel{
    @SerializedName("obj")
    @Expose
    public List<CategoryInfo> obj;

    public static class CategoryInfo{

        @SerializedName("code")
        @Expose
        public String code;

        @SerializedName("name")
        @Expose
        public String name;

        @SerializedName("img")
        @Expose
        public String img;

        @SerializedName("letter")
        @Expose
        public String letter;

        @SerializedName("id")
        @Expose
        public String id;

        @SerializedName("childGroupList")
        @Expose
        public List<Letter> childGroupList;

        /**
         * Unlike its siblings, this field has no Gson annotations; it defaults to false on each
         * new item.
         */
        public boolean isSelect;

    }

    public static class Letter {

        @SerializedName("letter")
        @Expose
        public String letter;
        @SerializedName("childList")
        @Expose
        public List<CategoryInfo> childList;

    }
}
