// Stand-in for greenDAO 3's Property (obfuscated as org.b.a.i_2): one column of an entity's table.
// a(value) = eq(value), a where-condition "column = ?" with the value as its parameter.
package org.b.a;

import java.util.List;

import org.b.a.f.d_2;
import org.b.a.g.m;

public class i_2 {

    public final int ordinal;
    public final Class<?> type;
    public final String name;
    public final boolean primaryKey;
    public final String columnName;

    public i_2(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        this.ordinal = ordinal;
        this.type = type;
        this.name = name;
        this.primaryKey = primaryKey;
        this.columnName = columnName;
    }

    public m a(final Object value) {
        return new m() {
            @Override
            public void appendTo(StringBuilder sql, String tableAlias) {
                d_2.appendColumn(sql, tableAlias, columnName).append("=?");
            }

            @Override
            public void appendValuesTo(List<Object> values) {
                values.add(value);
            }
        };
    }
}
