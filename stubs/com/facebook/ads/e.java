// Stands in for Facebook Audience Network's ad settings.
package com.facebook.ads;

public final class e {
    public static void a(String testDeviceHash) {
    }
}
