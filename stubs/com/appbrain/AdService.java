// Stands in for the AppBrain SDK's ad service: an interstitial that shows nothing.
package com.appbrain;

import android.content.Context;

public class AdService {
    public void showInterstitial(Context context) {
    }
}
