// Stands in for the engine's HTTP request: method, URL and timeout.
package com.badlogic.gdx;

public class r {
    public final String method;
    public String url;
    public int timeoutMs;

    public r(String method) {
        this.method = method;
    }

    public void a(String url) {
        this.url = url;
    }

    public void a(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }
}
