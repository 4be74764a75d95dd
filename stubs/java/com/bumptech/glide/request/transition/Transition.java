// Stand-in for Glide 4's Transition (com.bumptech.glide.request.transition), the second argument of a
// target's onResourceReady. This loader sets images without an animation and passes none.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
