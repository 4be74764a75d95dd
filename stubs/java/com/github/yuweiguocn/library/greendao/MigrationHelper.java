// Stand-in for GreenDaoUpgradeHelper's MigrationHelper, which no registry here serves. Each table is copied
// aside, the listener drops and re-creates all tables, and the columns the old and new tables share are
// copied back.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Each DAO class is used only for its table name. Only tables already in sqlite_master get a
 * temporary copy, so a table that is new in the schema comes back empty after the listener
 * re-creates it.
 */
public final class MigrationHelper {

    /** The listener that drops and creates every table of the schema. */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            tables.add(new DaoConfig(db, daoClass).tablename);
        }
        List<String> saved = new ArrayList<>();
        for (String table : tables) {
            if (tableExists(db, table)) {
                db.execSQL("DROP TABLE IF EXISTS " + quote(tempName(table)));
                db.execSQL("CREATE TEMPORARY TABLE " + quote(tempName(table)) + " AS SELECT * FROM " + quote(table));
                saved.add(table);
            }
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : saved) {
            List<String> shared = new ArrayList<>(columns(db, table));
            shared.retainAll(columns(db, tempName(table)));
            if (!shared.isEmpty()) {
                StringBuilder list = new StringBuilder();
                for (String column : shared) {
                    list.append(list.length() == 0 ? "" : ",").append(quote(column));
                }
                db.execSQL("INSERT INTO " + quote(table) + " (" + list + ") SELECT " + list + " FROM " + quote(tempName(table)));
            }
            db.execSQL("DROP TABLE " + quote(tempName(table)));
        }
    }

    private static String tempName(String table) {
        return table + "_TEMP";
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + quote(table) + " LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }
}
