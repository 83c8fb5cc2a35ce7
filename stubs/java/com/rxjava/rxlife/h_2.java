package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for RxLife (not served by any registry): c(owner) ties a request to the owner's
 * lifecycle, so it is disposed when the owner is destroyed.
 */
public class h_2 {
    final LifecycleOwner owner;

    private h_2(LifecycleOwner owner) {
        this.owner = owner;
    }

    public static h_2 c(LifecycleOwner owner) {
        return new h_2(owner);
    }
}
