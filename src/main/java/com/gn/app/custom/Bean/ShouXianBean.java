/*
 * Response model that nests a page's content two levels deep, under obj and then pageEntity.
 * Nothing here sets defaults, so a level missing from the data stays null and callers should check
 * getObj() and getPageEntity() before use.
 */
package com.gn.app.custom.Bean;

import com.gn.app.custom.model.BaseModel;

/**
 * 页面内容（apply/findFree）：obj.pageEntity
 */
public class ShouXianBean extends BaseModel {

    public ObjBean obj;

    public ObjBean getObj() {return obj;}

    public static class ObjBean {
        public PageEntityBean pageEntity;

        public PageEntityBean getPageEntity() {return pageEntity;}

        /**
         * Five image fields and three text fields, all plain Strings with no defaults.
         */
        public static class PageEntityBean {
            public String pageImg;
            public String pageImg2;
            public String pageImg3;
            public String pageImg4;
            public String pageImg5;
            public String introduce;
            public String share;
            public String rent;

            public String getPageImg() {return pageImg;}

            public String getPageImg2() {return pageImg2;}

            public String getPageImg3() {return pageImg3;}

            public String getPageImg4() {return pageImg4;}

            public String getPageImg5() {return pageImg5;}

            public String getIntroduce() {return introduce;}

            public String getShare() {return share;}

            public String getRent() {return rent;}
        }
    }
}
