/*
 * Builds one database session for the device and user tables: each table's shared DAO
 * configuration is copied and given its own identity scope, a DAO is built on that copy, and the
 * DAO is registered against its entity class. clear() then drops the cached entities of both
 * scopes, and the getters hand out the DAOs built here.
 */
package com.gn.app.custom.db.dao;

import com.gn.app.custom.db.model.DeviceDBModel;
import com.gn.app.custom.db.model.UserDBModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig deviceDBModelDaoConfig;
    private final DaoConfig userDBModelDaoConfig;

    private final DeviceDBModelDao deviceDBModelDao;
    private final UserDBModelDao userDBModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope off the shared config in the map; a missing
        // map entry makes get return null and clone throw.
        deviceDBModelDaoConfig = daoConfigMap.get(DeviceDBModelDao.class).clone();
        deviceDBModelDaoConfig.initIdentityScope(type);

        userDBModelDaoConfig = daoConfigMap.get(UserDBModelDao.class).clone();
        userDBModelDaoConfig.initIdentityScope(type);

        deviceDBModelDao = new DeviceDBModelDao(deviceDBModelDaoConfig, this);
        userDBModelDao = new UserDBModelDao(userDBModelDaoConfig, this);

        registerDao(DeviceDBModel.class, deviceDBModelDao);
        registerDao(UserDBModel.class, userDBModelDao);
    }
    
    public void clear() {
        deviceDBModelDaoConfig.clearIdentityScope();
        userDBModelDaoConfig.clearIdentityScope();
    }

    public DeviceDBModelDao getDeviceDBModelDao() {
        return deviceDBModelDao;
    }

    public UserDBModelDao getUserDBModelDao() {
        return userDBModelDao;
    }

}
