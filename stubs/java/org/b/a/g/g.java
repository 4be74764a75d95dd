// Stand-in for greenDAO 3's DeleteQuery (obfuscated as org.b.a.g.g): c() =
// executeDeleteWithoutDetachingEntities, the DELETE run with its parameters.
package org.b.a.g;

import org.b.a.a_2;

public class g<T> {

    private final a_2<T, ?> dao;
    private final String sql;
    private final Object[] parameters;

    g(a_2<T, ?> dao, String sql, Object[] parameters) {
        this.dao = dao;
        this.sql = sql;
        this.parameters = parameters;
    }

    public void c() {
        dao.getDatabase().getRawDatabase().execSQL(sql, parameters);
    }
}
