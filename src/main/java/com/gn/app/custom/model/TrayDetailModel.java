/*
 * Gson-mapped detail for one tray. obj carries a base record, trayDetail, plus three lists:
 * unitList of ComponentsInfo, traceList of PathInfo and exceptionList of ExceptionInfo. Callers
 * reach the base record and traceList through getObj, getTrayDetail and getTraceList, while
 * unitList and exceptionList have no getters and are read through their public fields. Any level
 * is null when its key is missing, so each step needs a null check before the next.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrayDetailModel extends BaseModel {

    @SerializedName("obj")
    @Expose
    public TrayDetailInfo obj;

    public TrayDetailInfo getObj() {return obj;}

    public static class TrayDetailInfo {
        @SerializedName("trayDetail")
        @Expose
        public TrayDetailBaseInfo trayDetail;
        @SerializedName("unitList")
        @Expose
        public List<ComponentsInfo> unitList;
        @SerializedName("traceList")
        @Expose
        public List<PathInfo> traceList;
        @SerializedName("exceptionList")
        @Expose
        public List<ExceptionInfo> exceptionList;

        public TrayDetailBaseInfo getTrayDetail() {return trayDetail;}

        public List<PathInfo> getTraceList() {return traceList;}
    }

    public static class TrayDetailBaseInfo {
        @SerializedName("trayStatus")
        @Expose
        public String trayStatus;
        /**
         * An int kept next to the String trayStatus. The two are parsed separately and nothing
         * here relates them, and 0 is also what an absent key leaves behind.
         */
        @SerializedName("status")
        @Expose
        public int status;
        @SerializedName("tray_type")
        @Expose
        public String tray_type;
        @SerializedName("type_name")
        @Expose
        public String type_name;
        @SerializedName("producer_name")
        @Expose
        public String producer_name;
        @SerializedName("bar_code")
        @Expose
        public String bar_code;
        @SerializedName("spec")
        @Expose
        public String spec;
        @SerializedName("structure")
        @Expose
        public String structure;
        @SerializedName("material")
        @Expose
        public String material;
        /**
         * quiescent and dynamic are kept as text as received; no unit or number parsing happens
         * here.
         */
        @SerializedName("quiescent")
        @Expose
        public String quiescent;
        @SerializedName("dynamic")
        @Expose
        public String dynamic;
        /**
         * Holds the value as sent; this class does not resolve or load it.
         */
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("create_time")
        @Expose
        public String create_time;
        /**
         * lease_count and benefit stay Strings, so they must be parsed before arithmetic.
         */
        @SerializedName("lease_count")
        @Expose
        public String lease_count;
        @SerializedName("benefit")
        @Expose
        public String benefit;

        public String getTrayStatus() {return trayStatus;}

        public String getType_name() {return type_name;}

        public String getBar_code() {return bar_code;}

        public String getImage() {return image;}

        public String getLease_count() {return lease_count;}

        public String getBenefit() {return benefit;}
    }

    public static class ComponentsInfo {
        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("unit_name")
        @Expose
        public String unit_name;
        @SerializedName("unit_count")
        @Expose
        public String unit_count;
    }

    public static class PathInfo {
        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("create_time")
        @Expose
        public String create_time;
        @SerializedName("description")
        @Expose
        public String description;
    }

    public static class ExceptionInfo {
        /**
         * The JSON key "code" fills the field named name, so code looking for a name key in the
         * JSON, or for a code field in this class, will find neither.
         */
        @SerializedName("code")
        @Expose
        public String name;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("sites_code")
        @Expose
        public String sites_code;
        /**
         * Text here, unlike the double prices in other models.
         */
        @SerializedName("price")
        @Expose
        public String price;
        @SerializedName("tray_code")
        @Expose
        public String tray_code;
        @SerializedName("img_path")
        @Expose
        public String img_path;
        @SerializedName("descs")
        @Expose
        public String descs;
        @SerializedName("create_time")
        @Expose
        public String create_time;
    }
}
