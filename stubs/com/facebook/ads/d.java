// Stands in for Facebook Audience Network's banner listener.
package com.facebook.ads;

public interface d {
    void a(a_2 ad); // loaded

    void a(a_2 ad, c error);

    void b(a_2 ad); // clicked
}
