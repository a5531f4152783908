/*
 * Subclasses supply a table name, a data class, any extra columns and per-column constraints. The
 * static helpers here turn these into SQL. storedFields picks the columns once per call, and
 * onCreate, getDataForDB and readFromCursor all walk that same field list, so a row's keys match
 * the table's columns. Rows are read and written by reflection on the field names, so renaming a
 * stored field renames its column.
 */
package com.dorrono.ecsdk.database.schemes;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorrono.ecsdk.api.model.ECDBExpose;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A table of the SDK's database. Its columns are the fields of its data class (and of the
 * classes above it) that are marked @Expose or @ECDBExpose and hold a plain value: numbers and
 * booleans, strings, and dates (stored as milliseconds). Lists and nested objects are kept in
 * their own tables.
 */
public abstract class ECDBTable {

    public abstract String getTableName();

    public abstract Class<?> getDataClass();

    /** Column definitions that are not fields of the data class, and table constraints. */
    protected String[] getExtraColumns() {
        // By default there are no extra columns or table constraints.
        return new String[0];
    }

    /** Columns whose definition adds a key, by column name. */
    protected String columnConstraint(String column) {
        // Whatever this returns is pasted straight after the SQL type, so it must begin with a
        // space.
        return "";
    }

    public static void onCreate(SQLiteDatabase db, ECDBTable table) {
        List<String> columns = new ArrayList<>();
        for (Field field : storedFields(table.getDataClass())) {
            // A String field echoId whose constraint is " PRIMARY KEY" gives "echoId TEXT PRIMARY
            // KEY", and a boolean field read gives "read INTEGER".
            columns.add(field.getName() + " " + sqlType(field.getType()) + table.columnConstraint(field.getName()));
        }
        // Extras come after the field columns, where SQLite requires table constraints such as
        // "PRIMARY KEY (eventEchoId, id)".
        for (String extra : table.getExtraColumns()) {
            columns.add(extra);
        }
        // IF NOT EXISTS leaves an existing table and its rows untouched, even if the data class
        // has since gained or lost fields.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table.getTableName() + " (" + String.join(", ", columns) + ")");
    }

    /** The stored rows are a cache of the server's data and of unsent messages: a new layout starts over. */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion, ECDBTable table) {
        // Any change of version drops the table with all its rows before it is rebuilt.
        if (oldVersion != newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + table.getTableName());
            onCreate(db, table);
        }
    }

    /**
     * The columns follow data's runtime class, not a table's data class, so the values only fit a
     * table built from that same class.
     */
    public static ContentValues getDataForDB(Object data) {
        ContentValues values = new ContentValues();
        for (Field field : storedFields(data.getClass())) {
            try {
                Object value = field.get(data);
                String name = field.getName();
                // A primitive field comes back boxed from field.get and is never null here; only
                // reference fields can produce NULL.
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Date) {
                    // A Date is stored as its milliseconds and a boolean as 1 or 0, matching the
                    // INTEGER columns that sqlType gives them.
                    values.put(name, ((Date) value).getTime());
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Float) {
                    values.put(name, (Float) value);
                } else if (value instanceof Double) {
                    values.put(name, (Double) value);
                } else {
                    // storedFields admits only the types that sqlType knows, so only Strings reach
                    // this branch.
                    values.put(name, value.toString());
                }
            } catch (IllegalAccessException e) {
                // Fields are made accessible in storedFields, so this only happens if reflection
                // still refuses access.
                throw new IllegalStateException(e);
            }
        }
        return values;
    }

    /** Sets the stored fields of data from the columns of the cursor's current row. */
    public static <T> T readFromCursor(Cursor cursor, T data) {
        for (Field field : storedFields(data.getClass())) {
            // A column missing from the cursor, for example one left out of the query, leaves the
            // field as it was.
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0) {
                continue;
            }
            Class<?> type = field.getType();
            try {
                // A NULL leaves a primitive field at its current value, since setting null on one
                // would throw; a boxed or String field becomes null.
                if (cursor.isNull(index)) {
                    if (!type.isPrimitive()) {
                        field.set(data, null);
                    }
                } else if (type == String.class) {
                    field.set(data, cursor.getString(index));
                } else if (type == Date.class) {
                    field.set(data, new Date(cursor.getLong(index)));
                } else if (type == boolean.class || type == Boolean.class) {
                    // Any non-zero integer reads as true.
                    field.set(data, cursor.getInt(index) != 0);
                } else if (type == int.class || type == Integer.class) {
                    field.set(data, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(data, cursor.getLong(index));
                } else if (type == float.class || type == Float.class) {
                    field.set(data, cursor.getFloat(index));
                } else if (type == double.class || type == Double.class) {
                    field.set(data, cursor.getDouble(index));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return data;
    }

    private static List<Field> storedFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Walks up from the class itself to just below Object, so inherited stored fields are
        // included as well.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static fields and fields of a type without a SQL type, such as lists or nested
                // objects, are skipped whatever their annotations.
                if (Modifier.isStatic(field.getModifiers()) || sqlType(field.getType()) == null) {
                    continue;
                }
                if (field.isAnnotationPresent(Expose.class) || field.isAnnotationPresent(ECDBExpose.class)) {
                    // Makes private fields readable and writable for getDataForDB and
                    // readFromCursor.
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * Returns null for any other type, such as a char or a List, and storedFields then keeps no
     * column for it.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }
}
