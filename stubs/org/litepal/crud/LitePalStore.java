// Part of the stand-in for LitePal (org.litepal, 1.x API): the SQLite database behind DataSupport.
// One database, "litepal.db", in the app's database folder; one table per model class (its simple
// name in lower case) with an "id" primary key and one column per non-static, non-transient String
// or long field, the column named like the field in lower case. Tables are made on first use.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Keeps one open SQLite database and creates each model's table on first use; DataSupport and
 * ClusterQuery write and read rows through values and read, which map fields to columns by
 * reflection. This stub fixes the file name and version and reads no litepal.xml, unlike LitePal,
 * which takes both from that file and changes tables when the version rises.
 */
final class LitePalStore {

    private static final String DATABASE_NAME = "litepal.db";
    private static final int DATABASE_VERSION = 1;
    static final String ID = "id";

    private static Context openedFor;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> tablesReady = new HashSet<>();

    private LitePalStore() {
    }

    /** The open database with the model class's table in place. */
    static synchronized SQLiteDatabase database(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (database == null || !database.isOpen() || openedFor != context) {
            SQLiteOpenHelper helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            database = helper.getWritableDatabase();
            openedFor = context;
            tablesReady.clear();
        }
        if (!tablesReady.contains(modelClass)) {
            createTable(modelClass);
            tablesReady.add(modelClass);
        }
        return database;
    }

    static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    static String columnName(Field field) {
        return field.getName().toLowerCase(Locale.ROOT);
    }

    /** The String and long fields stored as columns. */
    static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Only String and long fields become columns in this stub, while LitePal also maps
                // other types such as int and boolean fields.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || (field.getType() != String.class && field.getType() != long.class)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static void createTable(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(modelClass))
                .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(columnName(field)).append(field.getType() == String.class ? " TEXT" : " INTEGER");
        }
        database.execSQL(sql.append(')').toString());
    }

    static ContentValues values(DataSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                if (field.getType() == String.class) {
                    values.put(columnName(field), (String) field.get(model));
                } else {
                    values.put(columnName(field), field.getLong(model));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Reads every row of the cursor into a new model object, in cursor order. */
    static <T> List<T> read(Class<T> modelClass, Cursor cursor) {
        List<T> rows = new ArrayList<>();
        List<Field> fields = columns(modelClass);
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T row = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndexOrThrow(columnName(field));
                    if (field.getType() == String.class) {
                        field.set(row, cursor.getString(index));
                    } else {
                        field.setLong(row, cursor.getLong(index));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read rows of " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
        return rows;
    }
}
