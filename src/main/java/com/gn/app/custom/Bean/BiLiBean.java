/*
 * Response model from a site lookup whose obj carries one value, a double prepay rate; the fields
 * default to null and 0.0 until filled.
 */
package com.gn.app.custom.Bean;

import com.gn.app.custom.model.BaseModel;

/**
 * 网点信息（sites/findByCode），只取预付比例
 */
public class BiLiBean extends BaseModel {

    public ObjBean obj;

    public ObjBean getObj() {return obj;}

    public static class ObjBean {
        public double rentalPrepayRate;

        public double getRentalPrepayRate() {return rentalPrepayRate;}
    }
}
