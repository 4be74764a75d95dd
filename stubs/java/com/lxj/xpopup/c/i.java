// Stand-in for XPopup's XPopupCallback (obfuscated as com.lxj.xpopup.c.i): a() onCreated, b() beforeShow,
// c() onShow, d() onDismiss, e() onBackPressed (true consumes the back press).
package com.lxj.xpopup.c;

public interface i {
    void a();

    void b();

    void c();

    void d();

    boolean e();
}
