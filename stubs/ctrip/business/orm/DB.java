package ctrip.business.orm;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the host app's DB: runs the named statements of one database (see DBHelper). A
 * statement names its parameters as :name; each is bound, as a parameter, to the caller's value
 * under that name (null when the map has none).
 */
public class DB {
    private static final Pattern PARAM = Pattern.compile(":(\\w+)");

    private final DBHelper helper;

    DB(DBHelper helper) {
        this.helper = helper;
    }

    /** Runs a changing statement in a transaction of its own; true once it is committed. */
    public boolean excuteBySqlAndMapInTx(String statementName, HashMap<String, ?> binds) throws SqliteException {
        ArrayList<Object> args = new ArrayList<>();
        String sql = prepare(statementName, binds, args);
        try {
            SQLiteDatabase db = helper.getSQLiteDatabase();
            db.beginTransaction();
            try {
                db.execSQL(sql, args.toArray());
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (SQLException | IllegalArgumentException e) {
            throw new SqliteException(statementName, e);
        }
        return true;
    }

    /**
     * Runs a query; each row comes back as a new rowClass (a Map type, such as HashMap) holding
     * the row's values as strings under the column names.
     */
    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> selectListByBindsParams(String statementName, Class<T> rowClass, HashMap<String, ?> binds)
            throws SqliteException {
        final ArrayList<Object> args = new ArrayList<>();
        String sql = prepare(statementName, binds, args);
        ArrayList<T> rows = new ArrayList<>();
        try (Cursor cursor = helper.getSQLiteDatabase().rawQueryWithFactory((db, driver, table, query) -> {
            for (int i = 0; i < args.size(); i++) {
                Object value = args.get(i);
                if (value == null) {
                    query.bindNull(i + 1);
                } else if (value instanceof Integer || value instanceof Long) {
                    query.bindLong(i + 1, ((Number) value).longValue());
                } else {
                    query.bindString(i + 1, value.toString());
                }
            }
            return new SQLiteCursor(driver, table, query);
        }, sql, null, null)) {
            String[] columns = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                Map<String, Object> row = (Map<String, Object>) rowClass.getDeclaredConstructor().newInstance();
                for (int i = 0; i < columns.length; i++) {
                    row.put(columns[i], cursor.getString(i));
                }
                rows.add((T) row);
            }
        } catch (SQLException | IllegalArgumentException | ReflectiveOperationException | ClassCastException e) {
            throw new SqliteException(statementName, e);
        }
        return rows;
    }

    /** The statement's SQL with each :name turned into ?, and the values to bind, in order. */
    private String prepare(String statementName, HashMap<String, ?> binds, ArrayList<Object> args)
            throws SqliteException {
        String sql = helper.getStatement(statementName);
        if (sql == null) {
            throw new SqliteException("no statement " + statementName, null);
        }
        Matcher m = PARAM.matcher(sql);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            args.add(binds == null ? null : binds.get(m.group(1)));
            m.appendReplacement(out, "?");
        }
        m.appendTail(out);
        return out.toString();
    }
}
