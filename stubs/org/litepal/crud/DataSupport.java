// Stand-in for LitePal's DataSupport (org.litepal.crud, 1.x API): the base class of the stored
// models. Rows live in SQLite (see LitePalStore for the tables); conditions are a where clause
// with "?" placeholders followed by the values for them.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public class DataSupport {

    /** Id of this object's row, 0 while it is not saved. */
    long baseObjId;

    /** Inserts this object as a new row, or updates its row if it was saved or read before. */
    public boolean save() {
        Class<?> modelClass = getClass();
        SQLiteDatabase db = LitePalStore.database(modelClass);
        ContentValues values = LitePalStore.values(this);
        String table = LitePalStore.tableName(modelClass);
        if (baseObjId > 0) {
            return db.update(table, values, LitePalStore.ID + " = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table, null, values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        Field idField = LitePalStore.idField(modelClass);
        if (idField != null) {
            try {
                LitePalStore.setNumber(idField, this, id);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return true;
    }

    /** Every row of the model's table in the order they were saved. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return where().find(modelClass);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** Deletes the rows that match the conditions (all rows when there are none); returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return LitePalStore.database(modelClass).delete(LitePalStore.tableName(modelClass), where, args);
    }
}
