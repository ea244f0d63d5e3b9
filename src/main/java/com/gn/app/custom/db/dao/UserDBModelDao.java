/*
 * Maps UserDBModel's nine fields to USER_DBMODEL: a Long id primary key, seven nullable text
 * columns and a required integer sex. Column positions are fixed by the Properties ordinals.
 * bindValues writes field n to parameter n+1, and the readers take field n from cursor column
 * offset+n, so the CREATE TABLE order, the Properties list and both directions have to stay
 * aligned. greenDAO drives these hooks for inserts, queries and key handling.
 */
package com.gn.app.custom.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gn.app.custom.db.model.UserDBModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_DBMODEL".
 */
public class UserDBModelDao extends AbstractDao<UserDBModel, Long> {

    public static final String TABLENAME = "USER_DBMODEL";

    /**
     * Properties of entity UserDBModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index used by bindValues and the readers, true marks
         * the primary key, and the last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property HeadImg = new Property(2, String.class, "headImg", false, "HEAD_IMG");
        /**
         * sex is a primitive int, so it has no null value and its column is NOT NULL.
         */
        public final static Property Sex = new Property(3, int.class, "sex", false, "SEX");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static Property Phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property ShipmentCode = new Property(7, String.class, "shipmentCode", false, "SHIPMENT_CODE");
        public final static Property JpushTag = new Property(8, String.class, "jpushTag", false, "JPUSH_TAG");
    }

    public UserDBModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, so a repeat call does nothing; with false, creating an existing
        // table throws.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DBMODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"HEAD_IMG\" TEXT," + // 2: headImg
                "\"SEX\" INTEGER NOT NULL," + // 3: sex
                "\"NAME\" TEXT," + // 4: name
                "\"NICK_NAME\" TEXT," + // 5: nickName
                "\"PHONE\" TEXT," + // 6: phone
                "\"SHIPMENT_CODE\" TEXT," + // 7: shipmentCode
                "\"JPUSH_TAG\" TEXT);"); // 8: jpushTag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing; DevOpenHelper calls it that
        // way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DBMODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserDBModel entity) {
        // Clearing first is required because statements are reused: a null field skips its bind,
        // and without the clear it would keep the previous row's value instead of NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(3, headImg);
        }
        // Always bound because an int has no null case, matching the NOT NULL column.
        stmt.bindLong(4, entity.getSex());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }

        String shipmentCode = entity.getShipmentCode();
        if (shipmentCode != null) {
            stmt.bindString(8, shipmentCode);
        }

        String jpushTag = entity.getJpushTag();
        if (jpushTag != null) {
            stmt.bindString(9, jpushTag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserDBModel entity) {
        // Same binding as the DatabaseStatement version above, for the platform SQLiteStatement; a
        // change to one has to be made in both.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(3, headImg);
        }
        stmt.bindLong(4, entity.getSex());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }

        String shipmentCode = entity.getShipmentCode();
        if (shipmentCode != null) {
            stmt.bindString(8, shipmentCode);
        }

        String jpushTag = entity.getJpushTag();
        if (jpushTag != null) {
            stmt.bindString(9, jpushTag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, read as null when that column is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserDBModel readEntity(Cursor cursor, int offset) {
        // The constructor's argument order has to match the column order; with offset 0, column 3
        // feeds sex and column 6 feeds phone. sex is read with no null check because its column is
        // NOT NULL.
        UserDBModel entity = new UserDBModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // headImg
            cursor.getInt(offset + 3), // sex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nickName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // shipmentCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // jpushTag
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserDBModel entity, int offset) {
        // Refills an existing object in place, as greenDAO does when refreshing an entity, using
        // the same column order as the constructor above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeadImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNickName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShipmentCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setJpushTag(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserDBModel entity, long rowId) {
        // Stores the row id SQLite assigned, so an entity inserted with a null id now has one and
        // hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserDBModel entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserDBModel entity) {
        // Expects a non-null entity; a null id means no key has been assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
