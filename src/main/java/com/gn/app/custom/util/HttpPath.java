package com.gn.app.custom.util;

import com.gn.app.custom.model.TrayModel;

import java.util.List;

/**
 * 页面之间传递的临时数据
 */
public class HttpPath {

    /**
     * 选择托盘页选中的托盘，交给转租页
     */
    public static List<TrayModel.TrayInfo> temp;
}
