// Stand-in for greenDAO 3's QueryBuilder (obfuscated as org.b.a.g.k): conditions joined with AND,
// values as SQL parameters. a = where, c = build, e = buildDelete, f = buildCount, m = unique.
package org.b.a.g;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.b.a.a_2;
import org.b.a.f.d_2;

public class k<T> {

    private final a_2<T, ?> dao;
    private final List<m> conditions = new ArrayList<>();

    public k(a_2<T, ?> dao) {
        this.dao = dao;
    }

    public k<T> a(m condition, m... more) {
        conditions.add(condition);
        Collections.addAll(conditions, more);
        return this;
    }

    public j<T> c() {
        StringBuilder sql = new StringBuilder("SELECT ");
        d_2.a(sql, "T", dao.getAllColumns());
        sql.append(" FROM \"").append(dao.getTablename()).append("\" T");
        List<Object> values = appendWhere(sql, "T");
        return new j<>(dao, sql.toString(), values.toArray());
    }

    public g<T> e() {
        String table = "\"" + dao.getTablename() + "\"";
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(table);
        List<Object> values = appendWhere(sql, table);
        return new g<>(dao, sql.toString(), values.toArray());
    }

    public e<T> f() {
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM \"").append(dao.getTablename()).append("\" T");
        List<Object> values = appendWhere(sql, "T");
        return new e<>(dao, sql.toString(), values.toArray());
    }

    public T m() {
        return c().unique();
    }

    private List<Object> appendWhere(StringBuilder sql, String tableAlias) {
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < conditions.size(); i++) {
            sql.append(i == 0 ? " WHERE " : " AND ");
            conditions.get(i).appendTo(sql, tableAlias);
            conditions.get(i).appendValuesTo(values);
        }
        return values;
    }
}
