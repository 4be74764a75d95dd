// Stand-in for greenDAO 3's DaoConfig (obfuscated as org.b.a.f.a_2): what a DAO knows of its table, read
// from the DAO class (its TABLENAME and the static Property fields of its Properties class), and the
// session's identity scope. a() = clone, a(type) = initIdentityScope, c() = clearIdentityScope.
package org.b.a.f;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.b.a.e.d_2;
import org.b.a.i_2;

public final class a_2 {

    public final org.b.a.d.a_2 db;
    public final String tablename;
    /** The properties in column order (by ordinal). */
    public final i_2[] properties;
    public final String[] allColumns;
    public final String[] pkColumns;

    private org.b.a.e.a_2<?, ?> identityScope;

    public a_2(org.b.a.d.a_2 db, Class<? extends org.b.a.a_2<?, ?>> daoClass) {
        this.db = db;
        this.tablename = tablename(daoClass);
        this.properties = properties(daoClass);
        this.allColumns = new String[properties.length];
        List<String> pk = new ArrayList<>();
        for (int i = 0; i < properties.length; i++) {
            allColumns[i] = properties[i].columnName;
            if (properties[i].primaryKey) {
                pk.add(properties[i].columnName);
            }
        }
        this.pkColumns = pk.toArray(new String[0]);
    }

    private a_2(a_2 source) {
        this.db = source.db;
        this.tablename = source.tablename;
        this.properties = source.properties;
        this.allColumns = source.allColumns;
        this.pkColumns = source.pkColumns;
    }

    /** A copy without an identity scope, for one session. */
    public a_2 a() {
        return new a_2(this);
    }

    public void a(d_2 type) {
        identityScope = type == d_2.None ? null : new org.b.a.e.a_2<Object, Object>();
    }

    public void c() {
        if (identityScope != null) {
            identityScope.clear();
        }
    }

    public org.b.a.e.a_2<?, ?> getIdentityScope() {
        return identityScope;
    }

    private static String tablename(Class<?> daoClass) {
        try {
            return (String) daoClass.getField("TABLENAME").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No TABLENAME in " + daoClass, e);
        }
    }

    private static i_2[] properties(Class<?> daoClass) {
        Class<?> holder;
        try {
            holder = Class.forName(daoClass.getName() + "$Properties", true, daoClass.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("No Properties class in " + daoClass, e);
        }
        List<i_2> found = new ArrayList<>();
        try {
            for (Field field : holder.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == i_2.class) {
                    found.add((i_2) field.get(null));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read the properties of " + daoClass, e);
        }
        i_2[] result = new i_2[found.size()];
        for (i_2 property : found) {
            if (property.ordinal < 0 || property.ordinal >= result.length || result[property.ordinal] != null) {
                throw new IllegalStateException("Bad property ordinal " + property.ordinal + " in " + daoClass);
            }
            result[property.ordinal] = property;
        }
        return result;
    }
}
