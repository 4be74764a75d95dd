// Stand-in for greenDAO 3's Query (obfuscated as org.b.a.g.j): a built SELECT with its parameters.
// b() = forCurrentThread (a copy whose parameters the caller may set), c(index, value) = setParameter,
// c() = list.
package org.b.a.g;

import android.database.Cursor;

import java.util.List;

import org.b.a.a_2;

public class j<T> {

    private final a_2<T, ?> dao;
    private final String sql;
    private final Object[] parameters;

    j(a_2<T, ?> dao, String sql, Object[] parameters) {
        this.dao = dao;
        this.sql = sql;
        this.parameters = parameters;
    }

    public j<T> b() {
        return new j<>(dao, sql, parameters.clone());
    }

    public j<T> c(int index, Object value) {
        parameters[index] = value;
        return this;
    }

    public List<T> c() {
        return dao.loadAllAndCloseCursor(query());
    }

    /** The one matching entity, null when none matches; more than one is an error. */
    public T unique() {
        return dao.loadUniqueAndCloseCursor(query());
    }

    private Cursor query() {
        return dao.getDatabase().a(sql, asStrings(parameters));
    }

    static String[] asStrings(Object[] values) {
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i] != null ? values[i].toString() : null;
        }
        return result;
    }
}
