/*
 * Holds one lazily created instance of each app manager, from the database to payment helpers.
 * Every getter uses the same double-checked pattern: an unlocked null check returns an existing
 * instance quickly, and only when the field is still null does it lock a class object, check again
 * and construct. Nothing is built until its getter is first called, and nothing here resets a
 * field, so the first instance lasts as long as this manager.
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

import sky.core.SKYModulesManage;

public class CommonModulesManager extends SKYModulesManage {

    /**
     * Null until the matching getter's first call; each is written only inside that getter's
     * locked block.
     */
    private DBManage dbManage;
    private UserManage userManager;
    private BaiduManage baiduManage;
    private PrinterManage printerManage;
    private ScanManage scanManage;
    private VersionManage versionManage;
    private TrayManager trayManager;
    private WXManager wxManager;
    private AlipayManager alipayManager;


    public DBManage getDbManage() {
        if (dbManage == null) {
            // The inner check matters: a thread that waited on this lock while another built the
            // instance finds the field set and returns it instead of constructing a second
            // DBManage.
            synchronized (DBManage.class) {
                if (dbManage == null) {
                    // The application comes from the base class; only this manager receives it.
                    dbManage = new DBManage(application);
                }
            }
        }
        return dbManage;
    }

    public UserManage getUserManage() {
        if (userManager == null) {
            synchronized (UserManage.class) {
                if (userManager == null) {
                    userManager = new UserManage();
                }
            }
        }
        return userManager;
    }

    public BaiduManage getBaiduManage() {
        if (baiduManage == null) {
            synchronized (BaiduManage.class) {
                if (baiduManage == null) {
                    baiduManage = new BaiduManage();
                }
            }
        }
        return baiduManage;
    }

    public PrinterManage getPrinterManage() {
        if (printerManage == null) {
            synchronized (PrinterManage.class) {
                if (printerManage == null) {
                    printerManage = new PrinterManage();
                }
            }
        }
        return printerManage;
    }

    public ScanManage getScanManage() {
        if (scanManage == null) {
            synchronized (ScanManage.class) {
                if (scanManage == null) {
                    scanManage = new ScanManage();
                }
            }
        }
        return scanManage;
    }

    public VersionManage getVersionManage() {
        if (versionManage == null) {
            synchronized (VersionManage.class) {
                if (versionManage == null) {
                    versionManage = new VersionManage();
                }
            }
        }
        return versionManage;
    }

    public TrayManager getTrayManager() {
        if (trayManager == null) {
            synchronized (TrayManager.class) {
                if (trayManager == null) {
                    trayManager = new TrayManager();
                }
            }
        }
        return trayManager;
    }

    public WXManager getWXManager() {
        if (wxManager == null) {
            synchronized (WXManager.class) {
                if (wxManager == null) {
                    wxManager = new WXManager();
                }
            }
        }
        return wxManager;
    }

    public AlipayManager getAlipayManager() {
        if (alipayManager == null) {
            // Alipay creation shares its lock with the WX getter, so the two getters wait on each
            // other while either one builds.
            synchronized (WXManager.class) {
                if (alipayManager == null) {
                    alipayManager = new AlipayManager();
                }
            }
        }
        return alipayManager;
    }


}
