// Stands in for Facebook Audience Network's ad error; the only one given is "no fill".
package com.facebook.ads;

public final class AdError {
    static final AdError NO_FILL = new AdError();

    private AdError() {
    }

    @Override
    public String toString() {
        return "No fill";
    }
}
