/*
 * Opens one database file lazily, creates a table per class on first use from its non-static,
 * non-transient fields, and maps rows back to objects by reflection, with column names equal to
 * field names.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.LitePalSupport;

/**
 * Stand-in for LitePal (not served by any registry): saved objects live in one SQLite database,
 * a table per class with a column per field and an "id" assigned on save.
 */
public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> created = new HashSet<>();

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
        database = null;
        created.clear();
    }

    /** Rows come back in this SQL order, e.g. "id desc". */
    public static Query order(String column) {
        return new Query(column);
    }

    public static class Query {
        private final String orderBy;

        Query(String orderBy) {
            this.orderBy = orderBy;
        }

        public <T> List<T> find(Class<T> cls) {
            SQLiteDatabase db = open(cls);
            List<T> list = new ArrayList<>();
            try (Cursor cursor = db.query(table(cls), null, null, null, null, null, orderBy)) {
                while (cursor.moveToNext()) {
                    T item = cls.getDeclaredConstructor().newInstance();
                    for (Field field : fields(cls, true)) {
                        int index = cursor.getColumnIndex(field.getName());
                        Class<?> type = field.getType();
                        if (type == String.class) {
                            field.set(item, cursor.getString(index));
                        } else if (type == int.class) {
                            field.setInt(item, cursor.getInt(index));
                        } else if (type == long.class) {
                            field.setLong(item, cursor.getLong(index));
                        } else if (type == boolean.class) {
                            field.setBoolean(item, cursor.getInt(index) != 0);
                        } else if (type == float.class || type == double.class) {
                            field.set(item, type == float.class ? (Object) cursor.getFloat(index) : cursor.getDouble(index));
                        }
                    }
                    list.add(item);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return list;
        }
    }

    /** Inserts the object's fields as a new row and writes the row id back into its "id" field. */
    public static boolean save(LitePalSupport model) {
        // Each call inserts a new row, even for a model saved before, unlike LitePal, whose save
        // updates the existing row.
        Class<?> cls = model.getClass();
        SQLiteDatabase db = open(cls);
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(cls, false)) {
                Object value = field.get(model);
                values.put(field.getName(), value instanceof Boolean ? ((Boolean) value ? "1" : "0")
                        : value == null ? null : String.valueOf(value));
            }
            long id = db.insert(table(cls), null, values);
            for (Field field : fields(cls, true)) {
                if (field.getName().equals("id")) {
                    field.setLong(model, id);
                }
            }
            return id != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized SQLiteDatabase open(Class<?> cls) {
        if (database == null) {
            database = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("litepal.db"), null);
        }
        if (!created.add(cls)) {
            return database;
        }
        // The table is created once and never altered, so a field added later gets no column,
        // unlike LitePal, which upgrades tables when the configured version rises.
        StringBuilder sql = new StringBuilder("create table if not exists " + table(cls)
                + " (id integer primary key autoincrement");
        for (Field field : fields(cls, false)) {
            Class<?> type = field.getType();
            boolean number = type == int.class || type == long.class || type == boolean.class;
            sql.append(", ").append(field.getName()).append(number ? " integer"
                    : type == float.class || type == double.class ? " real" : " text");
        }
        database.execSQL(sql.append(")").toString());
        return database;
    }

    private static String table(Class<?> cls) {
        return cls.getSimpleName().toLowerCase();
    }

    private static List<Field> fields(Class<?> cls, boolean withId) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || (!withId && field.getName().equals("id"))) {
                    continue;
                }
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }
}
