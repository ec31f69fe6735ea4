// Stands in for Facebook Audience Network's ad error; the only one given is "no fill".
package com.facebook.ads;

public final class c {
    static final c NO_FILL = new c();

    private c() {
    }

    @Override
    public String toString() {
        return "No fill";
    }
}
