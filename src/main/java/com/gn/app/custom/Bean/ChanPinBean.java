/*
 * Response model whose two fields hold lists of the same ObjBean item type, and callers read obj
 * or list depending on which request produced the response. Every item field, count included, is
 * kept as a String, so numeric use needs parsing first.
 */
package com.gn.app.custom.Bean;

import com.gn.app.custom.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 产品（托盘类型）列表：trayType/findAll 放在 obj，trayType/list 放在 list
 */
public class ChanPinBean extends BaseModel {

    public List<ObjBean> obj;
    public List<ObjBean> list;

    public List<ObjBean> getObj() {return obj;}

    public List<ObjBean> getList() {return list;}

    /**
     * Implements Serializable, so a whole item with its String fields can be written out, as into
     * a Bundle.
     */
    public static class ObjBean implements Serializable {
        public String name;
        public String material;
        public String spec;
        public String dynamic;
        /**
         * 库存数量
         */
        public String count;
        public String image;
        public String image_two;
        public String product_desc;

        public String getName() {return name;}

        public String getMaterial() {return material;}

        public String getSpec() {return spec;}

        public String getDynamic() {return dynamic;}

        public String getCount() {return count;}

        public String getImage() {return image;}

        public String getImage_two() {return image_two;}

        public String getProduct_desc() {return product_desc;}
    }
}
