/*
 * Holds, under "obj", a list of countyCode and countyName string pairs, the same shape CityModel
 * and ProvinceModel use.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountyModel extends BaseModel{

    @SerializedName("obj")
    @Expose
    public List<CountyInfo> obj;

    public static class CountyInfo{

        @SerializedName("countyCode")
        @Expose
        public String countyCode;

        @SerializedName("countyName")
        @Expose
        public String countyName;

    }
}
