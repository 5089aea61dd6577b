package ctrip.business.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;

/**
 * Stand-in for the host app's DBHelper: opens one database of a DbManage.DBType with Android's
 * SQLite and holds its SQL. The SQL is the bundle's own, in an asset of the main code
 * (DBType.statementsAsset): &lt;schema&gt; elements, run on every open (CREATE ... IF NOT EXISTS,
 * so a database file the bundle copied in stays as it is), and &lt;statement name=".."&gt;
 * elements, the named statements DB runs.
 */
public class DBHelper {
    private static final EnumMap<DbManage.DBType, DBHelper> helpers = new EnumMap<>(DbManage.DBType.class);

    private final Context context;
    private final DbManage.DBType dbType;
    private final ArrayList<String> schema = new ArrayList<>();
    private final HashMap<String, String> statements = new HashMap<>();
    private boolean loaded;
    private SQLiteDatabase database;

    private DBHelper(Context context, DbManage.DBType dbType) {
        this.context = context;
        this.dbType = dbType;
    }

    public static synchronized DBHelper getInstant(Context context, DbManage.DBType dbType) {
        DBHelper helper = helpers.get(dbType);
        if (helper == null) {
            helper = new DBHelper(context.getApplicationContext(), dbType);
            helpers.put(dbType, helper);
        }
        return helper;
    }

    public synchronized SQLiteDatabase getSQLiteDatabase() {
        if (database == null || !database.isOpen()) {
            load();
            File file = context.getDatabasePath(dbType.dbName);
            file.getParentFile().mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
            for (String sql : schema) {
                database.execSQL(sql);
            }
        }
        return database;
    }

    /** The SQL of a named statement, or null if there is no such statement. */
    synchronized String getStatement(String name) {
        load();
        return statements.get(name);
    }

    static synchronized void closeAll() {
        for (DBHelper helper : helpers.values()) {
            synchronized (helper) {
                if (helper.database != null) {
                    helper.database.close();
                    helper.database = null;
                }
            }
        }
    }

    private void load() {
        if (loaded) {
            return;
        }
        try (InputStream in = context.getAssets().open(dbType.statementsAsset)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("schema".equals(parser.getName())) {
                    schema.add(parser.nextText().trim());
                } else if ("statement".equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, "name");
                    statements.put(name, parser.nextText().trim());
                }
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalStateException("cannot read " + dbType.statementsAsset, e);
        }
        loaded = true;
    }
}
