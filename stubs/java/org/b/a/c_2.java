// Stand-in for greenDAO 3's AbstractDaoSession (obfuscated as org.b.a.c_2): the DAOs of one session, by
// entity class.
package org.b.a;

import java.util.HashMap;
import java.util.Map;

public class c_2 {

    protected final org.b.a.d.a_2 db;
    private final Map<Class<?>, a_2<?, ?>> daoByEntity = new HashMap<>();

    public c_2(org.b.a.d.a_2 db) {
        this.db = db;
    }

    protected <T> void registerDao(Class<T> entityClass, a_2<T, ?> dao) {
        daoByEntity.put(entityClass, dao);
    }
}
