/*
 * Response holder for one tray's scan detail: obj carries the tray's fields and its trace list.
 * The tray bean extends PingGuBean's tray detail with barcode, type name, image and status text,
 * and each trace entry is TrayDetailModel.PathInfo.
 */
package com.gn.app.custom.model;

import com.gn.app.custom.Bean.PingGuBean;

import java.util.List;

/**
 * 单个托盘扫码详情（tray/trayScanDetail）：费用同 PingGuBean，轨迹同 TrayDetailModel.PathInfo
 */
public class PiLiangDetailModel extends BaseModel {

    /**
     * Null until filled from the response; callers read through getObj.
     */
    public ObjBean obj;

    public ObjBean getObj() {return obj;}

    public static class ObjBean {
        public TrayDetailBean trayDetail;
        public List<TraceListBean> traceList;

        public TrayDetailBean getTrayDetail() {return trayDetail;}

        public List<TraceListBean> getTraceList() {return traceList;}

        public static class TrayDetailBean extends PingGuBean.ObjBean.TrayDetailBean {
            public String bar_code;
            public String type_name;
            public String image;
            /**
             * 状态文字，含"超期"/"到期"时标红
             */
            public String status;

            public String getBar_code() {return bar_code;}

            public String getType_name() {return type_name;}

            public String getImage() {return image;}

            public String getStatus() {return status;}
        }

        /**
         * Empty subclass, so entries carry exactly PathInfo's fields under their own element type.
         */
        public static class TraceListBean extends TrayDetailModel.PathInfo {
        }
    }
}
