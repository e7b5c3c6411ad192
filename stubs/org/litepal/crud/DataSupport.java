// Stand-in for LitePal's DataSupport (org.litepal.crud, 1.x API): the base class of the stored
// models. Rows live in SQLite (see LitePalStore for the tables); conditions are a where clause
// with "?" placeholders followed by the values for them.
package org.litepal.crud;

import java.util.Arrays;
import java.util.List;

public class DataSupport {

    /** Inserts this object as a new row. */
    public boolean save() {
        Class<?> modelClass = getClass();
        // This always inserts a new row, while LitePal updates an object that was already saved.
        return LitePalStore.database(modelClass).insert(LitePalStore.tableName(modelClass), null,
                LitePalStore.values(this)) != -1;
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
