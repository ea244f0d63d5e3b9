/*
 * Maps DeviceDBModel, which has only a Long id, to a table with one INTEGER PRIMARY KEY column.
 * greenDAO calls bindValues to fill statements and readKey and readEntity to build objects from
 * cursor rows starting at a column offset. It calls updateKeyAfterInsert to copy SQLite's new row
 * id back into the entity. A null id leaves the parameter unbound, which is NULL, so SQLite
 * assigns the next row id.
 */
package com.gn.app.custom.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gn.app.custom.db.model.DeviceDBModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE_DBMODEL".
 */
public class DeviceDBModelDao extends AbstractDao<DeviceDBModel, Long> {

    public static final String TABLENAME = "DEVICE_DBMODEL";

    /**
     * Properties of entity DeviceDBModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public DeviceDBModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists throws.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_DBMODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_DBMODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceDBModel entity) {
        // Clearing first matters because statements are reused: otherwise a null id would keep the
        // previous entity's bound value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceDBModel entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, and it is nonzero when the
        // cursor row holds other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DeviceDBModel readEntity(Cursor cursor, int offset) {
        return new DeviceDBModel(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, DeviceDBModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(DeviceDBModel entity, long rowId) {
        // The entity now holds its assigned row id, so hasKey turns true and a later save updates
        // instead of inserting.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DeviceDBModel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceDBModel entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
