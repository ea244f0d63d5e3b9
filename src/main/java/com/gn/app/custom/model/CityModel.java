/*
 * Holds, under "obj", a list of cityCode and cityName string pairs parsed beside the BaseModel
 * envelope.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityModel extends BaseModel{

    @SerializedName("obj")
    @Expose
    public List<CityInfo> obj;

    public static class CityInfo{

        @SerializedName("cityCode")
        @Expose
        public String cityCode;

        @SerializedName("cityName")
        @Expose
        public String cityName;

    }
}
