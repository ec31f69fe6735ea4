// Stands in for Facebook Audience Network's interstitial listener; only a(ad, error) is ever called here.
package com.facebook.ads;

public interface p {
    void a(a_2 ad, c error);

    void a(a_2 ad); // loaded

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);
}
