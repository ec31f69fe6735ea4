// Stands in for Facebook Audience Network's interstitial: every load answers "no fill" on the main looper, so show does nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class j implements a_2 {
    private p listener;

    public j(Context context, String placementId) {
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null)
                listener.a(this, c.NO_FILL);
        });
    }

    public void a(p listener) {
        this.listener = listener;
    }

    public void b() {
    }
}
