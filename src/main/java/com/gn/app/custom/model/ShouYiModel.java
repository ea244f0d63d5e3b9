/*
 * Response holding one ObjBean whose trayTypeMap is a List of TrayTypeMapBean rows, each with
 * income, trayTypeName, trayTypeCode, count and cycleCount as text. The fields are private with
 * getters and setters. Gson reads and writes the fields directly rather than through these
 * accessors, and with no @SerializedName the JSON keys must match the field names.
 */
package com.gn.app.custom.model;

import java.util.List;

public class ShouYiModel extends BaseModel {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * Holds a List, so the JSON value must be an array; Gson fails on an object here. It is
         * null when the key is absent.
         */
        private List<TrayTypeMapBean> trayTypeMap;

        public List<TrayTypeMapBean> getTrayTypeMap() {
            return trayTypeMap;
        }

        public void setTrayTypeMap(List<TrayTypeMapBean> trayTypeMap) {
            this.trayTypeMap = trayTypeMap;
        }

        public static class TrayTypeMapBean {

            /**
             * income and count are text, so summing two rows needs parsing first, since "5" + "3"
             * as Strings concatenates to "53".
             */
            private String income;
            private String trayTypeName;
            private String trayTypeCode;
            private String count;
            private String cycleCount;

            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }

            public String getTrayTypeName() {
                return trayTypeName;
            }

            public void setTrayTypeName(String trayTypeName) {
                this.trayTypeName = trayTypeName;
            }

            public String getTrayTypeCode() {
                return trayTypeCode;
            }

            public void setTrayTypeCode(String trayTypeCode) {
                this.trayTypeCode = trayTypeCode;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getCycleCount() {
                return cycleCount;
            }

            public void setCycleCount(String cycleCount) {
                this.cycleCount = cycleCount;
            }
        }
    }
}
