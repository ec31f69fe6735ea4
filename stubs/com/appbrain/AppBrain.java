// Stands in for the AppBrain SDK entry point: initialisation, and its ad service.
package com.appbrain;

import android.content.Context;

public final class AppBrain {
    public static void init(Context context) {
    }

    public static AdService getAds() {
        return new AdService();
    }
}
