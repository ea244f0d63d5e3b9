/*
 * The constructor opens custom.db for writing on the calling thread. The helper it uses drops and
 * recreates every table when the schema version changes, losing stored rows.
 */
package com.gn.app.custom.db;

import android.app.Application;

import com.gn.app.custom.db.dao.DaoMaster;
import com.gn.app.custom.db.dao.DaoSession;

/**
 * 数据库管理：打开一次数据库，之后一直返回同一个 DaoSession
 */
public class DBManage {

    public static final String DB_NAME = "custom.db";

    private final DaoSession daoSession;

    public DBManage(Application application) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(application, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
