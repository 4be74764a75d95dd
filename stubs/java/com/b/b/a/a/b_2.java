// Stand-in for the greenDAO upgrade helper MigrationHelper (obfuscated as com.b.b.a.a.b_2): a(db, listener,
// daoClasses) = migrate. Each table is copied aside, the listener drops and re-creates all tables, and the
// columns the old and new tables share are copied back.
package com.b.b.a.a;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class b_2 {

    /** The listener that drops (b) and creates (a) every table of the schema. */
    public interface a_2 {
        void a(org.b.a.d.a_2 db, boolean ifNotExists);

        void b(org.b.a.d.a_2 db, boolean ifExists);
    }

    @SafeVarargs
    public static void a(org.b.a.d.a_2 db, a_2 listener, Class<? extends org.b.a.a_2<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends org.b.a.a_2<?, ?>> daoClass : daoClasses) {
            tables.add(new org.b.a.f.a_2(db, daoClass).tablename);
        }
        List<String> saved = new ArrayList<>();
        for (String table : tables) {
            if (tableExists(db, table)) {
                db.a("DROP TABLE IF EXISTS " + quote(tempName(table)));
                db.a("CREATE TEMPORARY TABLE " + quote(tempName(table)) + " AS SELECT * FROM " + quote(table));
                saved.add(table);
            }
        }
        listener.b(db, true);
        listener.a(db, false);
        for (String table : saved) {
            List<String> shared = new ArrayList<>(columns(db, table));
            shared.retainAll(columns(db, tempName(table)));
            if (!shared.isEmpty()) {
                StringBuilder list = new StringBuilder();
                for (String column : shared) {
                    list.append(list.length() == 0 ? "" : ",").append(quote(column));
                }
                db.a("INSERT INTO " + quote(table) + " (" + list + ") SELECT " + list + " FROM " + quote(tempName(table)));
            }
            db.a("DROP TABLE " + quote(tempName(table)));
        }
    }

    private static String tempName(String table) {
        return table + "_TEMP";
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static boolean tableExists(org.b.a.d.a_2 db, String table) {
        Cursor cursor = db.a("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(org.b.a.d.a_2 db, String table) {
        Cursor cursor = db.a("SELECT * FROM " + quote(table) + " LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }
}
