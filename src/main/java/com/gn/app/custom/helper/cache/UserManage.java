/*
 * Keeps the signed-in user as the single row of a local database table and mirrors it in an
 * in-memory cache keyed by KEY_USER. Reads go through the cache, whose loader queries the table
 * and puts in an empty model when no row exists, so being logged out shows up as a model with an
 * empty code rather than a missing entry. login, updateUser and logout change the table first and
 * then refresh the cache entry so later reads match the database. updateUserInfo instead edits the
 * cached instance and writes it back.
 */
package com.gn.app.custom.helper.cache;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.gn.app.custom.db.dao.UserDBModelDao;
import com.gn.app.custom.db.model.UserDBModel;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.model.UserModel;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class UserManage
{

    /**
     * The only key used with loginCache; load builds a value just for this key.
     */
    public static final int KEY_USER = 1000;

    /**
     * Holds at most one entry; after an hour without access the entry expires and the next get
     * reloads it from the database.
     */
    private final LoadingCache<Integer, UserDBModel> loginCache = CacheBuilder.newBuilder()
            .concurrencyLevel(1)//设置并发级别为1，并发级别是指可以同时写缓存的线程数
            .expireAfterAccess(1L, TimeUnit.HOURS)//设置缓存时间
            .initialCapacity(1)//设置缓存容器的初始容量为1
            .maximumSize(1L)// 设置缓存最大容量为1，超过之后就会按照LRU最近虽少使用算法来移除缓存项
            .build(new CacheLoader<Integer, UserDBModel>() {
                @Override
                public UserDBModel load(@NonNull Integer key) throws Exception {
                    UserDBModel userDBModel = null;
                    if (key.intValue() == KEY_USER) {
                        userDBModel = getUser();
                        // An empty table yields a blank model, so get returns a non-null value
                        // here and isLogin decides by the code field.
                        if (userDBModel == null) {
                            userDBModel = new UserDBModel();
                        }
                    }
                    return userDBModel;
                }
            });

    /**
     * Loads from the database on a cache miss; null comes back only when loading fails with an
     * ExecutionException.
     */
    public UserDBModel getUserDBModel() {
        try {
            return loginCache.get(KEY_USER);
        } catch (ExecutionException e) {
            return null;
        }
    }

    /**
     * 获得用户code
     *
     * @return 如果用户没有登录，返回空
     */
    public String getUserCode() {
        // Checking isLogin first turns an empty code into null rather than an empty string.
        if (!isLogin()) {
            return null;
        }
        String value = null;
        try {
            value = loginCache.get(KEY_USER).getCode();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获得用户shipmentCode
     *
     * @return 如果用户没有登录，返回空
     */
    public String getShipmentCode() {
        if (!isLogin()) {
            return null;
        }
        String value = null;
        try {
            value = loginCache.get(KEY_USER).getShipmentCode();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 判断用户有没有登录
     */
    public boolean isLogin() {
        boolean isLogin;
        try {
            if (loginCache.get(KEY_USER) == null) {
                return false;
            }
            if (TextUtils.isEmpty(loginCache.get(KEY_USER).getCode())) {
                isLogin = false;
            } else {
                isLogin = true;
            }
        } catch (Exception e) {
            return false;
        }
        return isLogin;
    }

    /**
     * 登录
     */
    public void login(UserModel.UserInfo user) {
        // insert clears the table before writing, so the new user replaces any previous one.
        insert(convert(user));
        // Reloads the entry so cached reads match the row just written.
        loginCache.refresh(KEY_USER);
    }

    /**
     * 更新User
     */
    public void updateUser(UserDBModel user) {
        insert(user);
        loginCache.refresh(KEY_USER);
    }

    /**
     * 登出
     */
    public void logout() {
        // Once the row is gone, the refresh finds an empty table and caches a blank model, so
        // isLogin turns false.
        delete(getUserDBModel());
        loginCache.refresh(KEY_USER);
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(UserModel.UserInfo userInfo) {
        // This instance is the one the cache holds, so the name and head image set below are seen
        // by later reads without a refresh; other fields keep their values.
        UserDBModel model = getUserDBModel();
        model.setId(getUserDBModel().getId());
        model.setName(userInfo.name);
        model.setHeadImg(userInfo.headImg);
        update(model);
    }

    /**
     * Copies the eight profile fields and leaves the id unset.
     */
    public UserDBModel convert(UserModel.UserInfo user) {
        UserDBModel model = new UserDBModel();
        model.setCode(user.code);
        model.setHeadImg(user.headImg);
        model.setSex(user.sex);
        model.setName(user.name);
        model.setNickName(user.nickName);
        model.setPhone(user.phone);
        model.setShipmentCode(user.shipmentCode);
        model.setJpushTag(user.jpushTag);
        return model;
    }

    public UserModel.UserInfo convert(UserDBModel model) {
        UserModel.UserInfo user = new UserModel.UserInfo();
        user.code = model.getCode();
        user.headImg = model.getHeadImg();
        user.sex = model.getSex();
        user.name = model.getName();
        user.nickName = model.getNickName();
        user.phone = model.getPhone();
        user.shipmentCode = model.getShipmentCode();
        user.jpushTag = model.getJpushTag();
        return user;
    }

    /* ------------------------------- Private -----------------------------*/

    private UserDBModel getUser() {
        UserDBModelDao dao = CommonHelper.db().getDaoSession().getUserDBModelDao();
        return dao.queryBuilder().unique();
    }

    private long insert(UserDBModel user) {
        UserDBModelDao dao = CommonHelper.db().getDaoSession().getUserDBModelDao();
        // Clearing first keeps the table at one row, which the unique query in getUser relies on.
        dao.deleteAll();
        return dao.insertOrReplace(user);
    }

    private void delete(long id) {
        UserDBModelDao dao = CommonHelper.db().getDaoSession().getUserDBModelDao();
        dao.deleteByKey(id);
    }

    private void delete(UserDBModel user) {
        UserDBModelDao dao = CommonHelper.db().getDaoSession().getUserDBModelDao();
        dao.delete(user);
    }

    private void update(UserDBModel user) {
        UserDBModelDao dao = CommonHelper.db().getDaoSession().getUserDBModelDao();
        dao.update(user);
    }
}
