// Stand-in for Glide 4's Transition (obfuscated as com.bumptech.glide.e.b.f_2), the second argument of a
// target's onResourceReady. This loader sets images without an animation and passes none.
package com.bumptech.glide.e.b;

public interface f_2<R> {
}
