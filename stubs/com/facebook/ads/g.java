// Stands in for Facebook Audience Network's banner view: an empty view that keeps its placement id; every load answers "no fill" on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class g extends FrameLayout implements a_2 {
    private d listener;
    private final String placementId;

    public g(Context context, String placementId, f size) {
        super(context);
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null)
                listener.a(this, c.NO_FILL);
        });
    }

    public void setAdListener(d listener) {
        this.listener = listener;
    }

    public void b() {
    }
}
