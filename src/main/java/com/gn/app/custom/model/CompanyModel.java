/*
 * Reads the same CompanyInfo shape from two keys: "list" for several companies and "obj" for one.
 * Whichever key a given response omits stays null.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompanyModel extends BaseModel{
    @SerializedName("list")
    @Expose
    public List<CompanyInfo> list;


    @SerializedName("obj")
    @Expose
    public CompanyInfo obj;

    public static class CompanyInfo{

        @SerializedName("code")
        @Expose
        public String code;

        @SerializedName("name")
        @Expose
        public String name;

        @SerializedName("introduce")
        @Expose
        public String introduce;

        @SerializedName("companyName")
        @Expose
        public String companyName;

        @SerializedName("phone")
        @Expose
        public String phone;

        @SerializedName("email")
        @Expose
        public String email;

        @SerializedName("address")
        @Expose
        public String address;

        /**
         * These are doubles, so the coordinates arrive as numbers; LocationModel keeps its
         * longitude and latitude as Strings instead.
         */
        @SerializedName("longitude")
        @Expose
        public double longitude;

        @SerializedName("latitude")
        @Expose
        public double latitude;

        /**
         * The three numbered image fields and colour_img are separate string keys, and none of
         * them is collected into a list.
         */
        @SerializedName("pageImg")
        @Expose
        public String pageImg;

        @SerializedName("pageImg2")
        @Expose
        public String pageImg2;

        @SerializedName("pageImg3")
        @Expose
        public String pageImg3;

        @SerializedName("colour_img")
        @Expose
        public String colour_img;

    }
}
