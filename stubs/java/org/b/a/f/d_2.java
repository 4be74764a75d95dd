// Stand-in for greenDAO 3's SqlUtils (obfuscated as org.b.a.f.d_2): pieces of SQL for column lists.
// a = appendColumns (T."A",T."B"), b = appendColumnsEqValue (T."A"=? AND T."B"=?).
package org.b.a.f;

public final class d_2 {

    public static StringBuilder a(StringBuilder builder, String tableAlias, String[] columns) {
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            appendColumn(builder, tableAlias, columns[i]);
        }
        return builder;
    }

    public static StringBuilder b(StringBuilder builder, String tableAlias, String[] columns) {
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                builder.append(" AND ");
            }
            appendColumn(builder, tableAlias, columns[i]).append("=?");
        }
        return builder;
    }

    /** Appends alias."column", or "column" alone when the alias is null. */
    public static StringBuilder appendColumn(StringBuilder builder, String tableAlias, String column) {
        if (tableAlias != null) {
            builder.append(tableAlias).append('.');
        }
        return builder.append('"').append(column).append('"');
    }
}
