// Stands in for the ads SDK's internal owner of the ll task: the thread the task runs on, and its work.
package com.google.android.gms.internal;

class zzkc {
    Thread b;

    void zzew() {
    }
}
