// Stand-in for LitePal's ClusterQuery (org.litepal.crud, 1.x API): a query built by
// DataSupport.where(...). The conditions are the where clause with "?" placeholders followed by
// the values for them.
package org.litepal.crud;

import java.util.Arrays;
import java.util.List;

public class ClusterQuery {

    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The matching rows in the order they were saved. */
    public <T> List<T> find(Class<T> modelClass) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return LitePalStore.read(modelClass, LitePalStore.database(modelClass).query(
                LitePalStore.tableName(modelClass), null, where, args, null, null, LitePalStore.ID + " ASC"));
    }
}
