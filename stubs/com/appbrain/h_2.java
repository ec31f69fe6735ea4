// Stands in for the AppBrain SDK entry point: initialisation, and an interstitial that shows nothing.
package com.appbrain;

import android.content.Context;

public final class h_2 {
    public static void b(Context context) {
    }

    public static Interstitial a() {
        return new Interstitial();
    }

    public static final class Interstitial {
        public void b(Context context) {
        }
    }
}
