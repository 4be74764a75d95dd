// Stand-in for greenDAO 3's WhereCondition (obfuscated as org.b.a.g.m): a piece of WHERE with "?" for
// each of its values.
package org.b.a.g;

import java.util.List;

public interface m {

    void appendTo(StringBuilder sql, String tableAlias);

    void appendValuesTo(List<Object> values);
}
