// Stand-in for Glide 4's SimpleTarget (com.bumptech.glide.request.target): gets the loaded resource in
// onResourceReady.
package com.bumptech.glide.request.target;

import com.bumptech.glide.request.transition.Transition;

public abstract class SimpleTarget<Z> {

    public abstract void onResourceReady(Z resource, Transition<? super Z> transition);
}
