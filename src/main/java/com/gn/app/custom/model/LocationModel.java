/*
 * Holds one ObjBean under "obj": an unannotated record of names, contacts, region codes, printer
 * names, coordinates and bookkeeping fields, each bound by its field name.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationModel extends BaseModel {
    @SerializedName("obj")
    @Expose
    public ObjBean obj;

    public static class ObjBean {
        public String address;
        public String area;
        public String billPrinterName;
        public String cityCode;
        public String code;
        public String contactMan;
        public String contactPhone;
        public String countyCode;
        public String createCode;
        public String createTime;
        public int delFlag;
        public String effectiveTime;
        public int id;
        public String identification;
        /**
         * Coordinates are Strings here, unlike CompanyInfo's doubles, so they need parsing before
         * any numeric use.
         */
        public String latitude;
        public String logisticsName;
        public String longitude;
        /**
         * These are ints that default to 0, so a missing myLeft or myTop cannot be told apart from
         * a sent 0.
         */
        public int myLeft;
        public int myTop;
        public String name;
        public String orderPrinterName;
        public String phone;
        public String provinceCode;
        public String receiveGoodsParam;
        public int seq;
        public int smsCount;
        public int sublevelNum;
        public String tagPrinterName;
        public String updateCode;
        public String updateTime;
        public String version;
    }
}
