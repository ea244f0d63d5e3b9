/*
 * Holds, under "obj", a list of provinceCode and provinceName string pairs, the same shape
 * CityModel and CountyModel use.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProvinceModel extends BaseModel{

    @SerializedName("obj")
    @Expose
    public List<ProvinceInfo> obj;

    public static class ProvinceInfo{

        @SerializedName("provinceCode")
        @Expose
        public String provinceCode;

        @SerializedName("provinceName")
        @Expose
        public String provinceName;

    }
}
