/*
 * Response holder for a lease order's breakdown by tray type; each ListBean row has the type code
 * and name, count, deposit and total fee, all as strings.
 */
package com.gn.app.custom.model;

import java.util.List;

/**
 * 租赁单按托盘类型的明细（leaseOrder/detail）
 */
public class ZuLinBean extends BaseModel {

    public List<ListBean> list;

    public List<ListBean> getList() {return list;}

    public static class ListBean {
        public String type_code;
        public String type_name;
        public String count;
        public String deposit_fee;
        public String sum_fee;
    }
}
