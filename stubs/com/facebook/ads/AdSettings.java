// Stands in for Facebook Audience Network's ad settings.
package com.facebook.ads;

public final class AdSettings {
    public static void addTestDevice(String testDeviceHash) {
    }
}
