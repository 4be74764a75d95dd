// Stand-in for greenDAO 3's AbstractDaoMaster (obfuscated as org.b.a.b_2): keeps a config per DAO class
// for the sessions it opens.
package org.b.a;

import java.util.HashMap;
import java.util.Map;

public abstract class b_2 {

    protected final org.b.a.d.a_2 db;
    protected final int schemaVersion;
    protected final Map<Class<? extends a_2<?, ?>>, org.b.a.f.a_2> daoConfigMap = new HashMap<>();

    public b_2(org.b.a.d.a_2 db, int schemaVersion) {
        this.db = db;
        this.schemaVersion = schemaVersion;
    }

    protected void registerDaoClass(Class<? extends a_2<?, ?>> daoClass) {
        daoConfigMap.put(daoClass, new org.b.a.f.a_2(db, daoClass));
    }

    public abstract c_2 newSession();

    public abstract c_2 newSession(org.b.a.e.d_2 type);
}
