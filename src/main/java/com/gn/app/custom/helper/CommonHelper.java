/*
 * Gives static shortcuts to the app's shared managers: each method takes the framework's module
 * manager, casts it to CommonModulesManager and returns one of its lazily built managers. The
 * first call through a shortcut therefore creates that manager, and later calls return the same
 * object. The cast throws ClassCastException unless the application registered a
 * CommonModulesManager as its module manager.
 */
package com.gn.app.custom.helper;

import com.gn.app.custom.db.DBManage;
import com.gn.app.custom.helper.cache.UserManage;
import com.gn.app.custom.helper.third.AlipayManager;
import com.gn.app.custom.helper.third.BaiduManage;
import com.gn.app.custom.helper.third.PrinterManage;
import com.gn.app.custom.helper.third.ScanManage;
import com.gn.app.custom.helper.third.TrayManager;
import com.gn.app.custom.helper.third.VersionManage;
import com.gn.app.custom.helper.third.WXManager;

import sky.core.SKYHelper;

public class CommonHelper extends SKYHelper {

    /**
     * db() is the only shortcut whose manager gets the application, read from the module manager
     * at the moment of its first call.
     */
    public static DBManage db() {
        CommonModulesManager manage = (CommonModulesManager) getManage();
        return manage.getDbManage();
    }

    public static UserManage user() {
        CommonModulesManager manage = (CommonModulesManager) getManage();
        return manage.getUserManage();
    }

    public static BaiduManage baidu() {
        CommonModulesManager manage = (CommonModulesManager) getManage();
        return manage.getBaiduManage();
    }

    public static PrinterManage printer() {
        CommonModulesManager manage = (CommonModulesManager) getManage();
        return manage.getPrinterManage();
    }

    public static ScanManage scan() {
        CommonModulesManager manage = (CommonModulesManager) getManage();
        return manage.getScanManage();
    }

    public static VersionManage version() {
        CommonModulesManager manage = (CommonModulesManager) getManage();
        return manage.getVersionManage();
    }

    public static TrayManager tray() {
        CommonModulesManager manage = (CommonModulesManager) getManage();
        return manage.getTrayManager();
    }

    public static WXManager wx() {
        CommonModulesManager manage = (CommonModulesManager) getManage();
        return manage.getWXManager();
    }

    public static AlipayManager alipay() {
        CommonModulesManager manage = (CommonModulesManager) getManage();
        return manage.getAlipayManager();
    }
}
