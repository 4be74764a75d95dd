// Stand-in for greenDAO 3's IdentityScopeType (obfuscated as org.b.a.e.d_2): Session keeps one object
// per row and key in a session, None makes a new object at each load.
package org.b.a.e;

public enum d_2 {
    Session, None
}
