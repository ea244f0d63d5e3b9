/*
 * Holds one group name; the nested RecordsBean reuses TrayModel.TrayInfo's fields and adds only a
 * getter for type_name, while DataBean has no fields of its own.
 */
package com.gn.app.custom.Bean;

import com.gn.app.custom.model.TrayModel;

/**
 * 扫码转租里按托盘类型名分的一组
 */
public class CateChildren {

    private String name;

    public String getName() {return name;}

    public void setName(String name) {this.name = name;}

    public static class DataBean {

        /**
         * 扫到的一个托盘，字段同 TrayModel.TrayInfo（type_code, type_name, bar_code）
         */
        public static class RecordsBean extends TrayModel.TrayInfo {

            public String getType_name() {return type_name;}
        }
    }
}
