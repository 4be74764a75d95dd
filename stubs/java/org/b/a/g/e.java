// Stand-in for greenDAO 3's CountQuery (obfuscated as org.b.a.g.e): c() = count.
package org.b.a.g;

import android.database.Cursor;

import org.b.a.a_2;

public class e<T> {

    private final a_2<T, ?> dao;
    private final String sql;
    private final Object[] parameters;

    e(a_2<T, ?> dao, String sql, Object[] parameters) {
        this.dao = dao;
        this.sql = sql;
        this.parameters = parameters;
    }

    public long c() {
        Cursor cursor = dao.getDatabase().a(sql, j.asStrings(parameters));
        try {
            cursor.moveToFirst();
            return cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }
}
