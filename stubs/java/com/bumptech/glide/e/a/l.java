// Stand-in for Glide 4's SimpleTarget (obfuscated as com.bumptech.glide.e.a.l): gets the loaded resource
// in a(resource, transition), the obfuscated onResourceReady.
package com.bumptech.glide.e.a;

import com.bumptech.glide.e.b.f_2;

public abstract class l<Z> {

    public abstract void a(Z resource, f_2<? super Z> transition);
}
