/*
 * Response model for a batch scan check: list holds one ListBean per tray type, each with its
 * name, a count kept as text and the scanned trays of that type, each with a bar code and an
 * integer status.
 */
package com.gn.app.custom.Bean;

import com.gn.app.custom.model.BaseModel;

import java.util.List;

/**
 * 批量扫码按托盘类型分组（tray/checkScanType）
 */
public class PiliangBean extends BaseModel {

    public List<ListBean> list;

    public List<ListBean> getList() {return list;}

    public static class ListBean {
        public String typeName;
        public String typeCount;
        public List<TypeTraysBean> typeTrays;

        public String getTypeName() {return typeName;}

        public String getTypeCount() {return typeCount;}

        public List<TypeTraysBean> getTypeTrays() {return typeTrays;}

        public static class TypeTraysBean {
            public String barCode;
            /**
             * 托盘状态，-2 显示红色
             */
            public int status;

            public String getBarCode() {return barCode;}

            public int getStatus() {return status;}
        }
    }
}
