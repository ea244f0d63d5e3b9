/*
 * Response model whose obj groups a total count and four fee amounts. All five are Strings, so
 * summing or comparing them needs parsing first, and obj stays null until filled.
 */
package com.gn.app.custom.Bean;

import com.gn.app.custom.model.BaseModel;

/**
 * 转租结果（leaseOrder/shipmentCreate）：obj 为费用汇总
 */
public class ZhuanBean extends BaseModel {

    public ObjBean obj;

    public ObjBean getObj() {return obj;}

    public static class ObjBean {
        public String totalCount;
        public String depositFee;
        public String returnFee;
        public String delayFee;
        public String elsePlaceFee;

        public String getTotalCount() {return totalCount;}

        public String getDepositFee() {return depositFee;}

        public String getReturnFee() {return returnFee;}

        public String getDelayFee() {return delayFee;}

        public String getElsePlaceFee() {return elsePlaceFee;}
    }
}
