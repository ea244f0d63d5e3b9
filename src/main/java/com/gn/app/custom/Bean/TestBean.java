/*
 * Mirrors a response carrying a return code and obj, where obj holds a list of per-tray-type
 * records. Each record has a name, a code and three int figures. The list reference is stored as
 * given and returned as is, so changes made through getTrayTypeMap affect the bean.
 */
package com.gn.app.custom.Bean;

import java.util.List;

public class TestBean  {

    /**
     * Stays null until setObj is called.
     */
    private ObjBean obj;
    private String returnCode;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * Null until set; an empty list and a null list are different states that callers must
         * tell apart.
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
             * The int fields read 0 when never set, so a 0 cannot be told apart from a missing
             * value.
             */
            private int income;
            private String trayTypeName;
            private String trayTypeCode;
            private int count;
            private int cycleCount;

            public int getIncome() {
                return income;
            }

            public void setIncome(int income) {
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

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getCycleCount() {
                return cycleCount;
            }

            public void setCycleCount(int cycleCount) {
                this.cycleCount = cycleCount;
            }
        }
    }
}
