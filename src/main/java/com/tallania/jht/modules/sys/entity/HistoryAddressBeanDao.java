/*
 * Maps HistoryAddressBean objects to the HISTORY_ADDRESS_BEAN table, which has an autoincrementing
 * _id key and a SEARCH text column. The static methods create and drop the table. The bindValues
 * overloads copy an entity into a prepared statement for insert or update, readEntity and readKey
 * rebuild values from a cursor row, and updateKeyAfterInsert copies the new row id back into the
 * entity. Column order is fixed as id first and search second, both in the Properties ordinals and
 * in statement and cursor positions.
 */
package com.tallania.jht.modules.sys.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class HistoryAddressBeanDao extends AbstractDao<HistoryAddressBean, Long> {

    public static final String TABLENAME = "HISTORY_ADDRESS_BEAN";

    /**
     * Properties of entity HistoryAddressBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 match bind positions 1 and 2 and cursor offsets offset + 0 and offset +
         * 1; reordering one without the others mixes up the columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Search = new Property(1, String.class, "search", false, "SEARCH");
    }


    public HistoryAddressBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryAddressBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false, creating the table a
        // second time makes SQLite fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_ADDRESS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEARCH\" TEXT);"); // 1: search
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_ADDRESS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryAddressBean entity) {
        // Clearing first leaves a null id or search bound as NULL rather than holding a value from
        // an earlier entity; a NULL _id lets SQLite assign the next autoincrement value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String search = entity.getSearch();
        if (search != null) {
            stmt.bindString(2, search);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryAddressBean entity) {
        // Same binding as the DatabaseStatement overload above, for a raw SQLiteStatement, with
        // the same clearing and the same column positions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String search = entity.getSearch();
        if (search != null) {
            stmt.bindString(2, search);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the row, so the same reader works when
        // these columns do not begin at index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HistoryAddressBean readEntity(Cursor cursor, int offset) {
        HistoryAddressBean entity = new HistoryAddressBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // search
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HistoryAddressBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearch(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HistoryAddressBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id equals _id, so storing it in the
        // entity lets later updates and deletes target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HistoryAddressBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryAddressBean entity) {
        // An entity counts as stored once its id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
