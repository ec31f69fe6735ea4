/*
 * Stores the thread that runs it in the owner's b, then calls zzew on the owner.
 */
package com.google.android.gms.internal;

class ll implements Runnable {
    final zzkc a;

    ll(zzkc owner) {
        this.a = owner;
    }

    @Override
    public final void run() {
        this.a.b = Thread.currentThread();
        this.a.zzew();
    }
}
