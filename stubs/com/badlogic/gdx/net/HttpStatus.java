// Stands in for the engine's HTTP status.
package com.badlogic.gdx.net;

public class HttpStatus {
    public static final int SC_OK = 200;

    private final int code;

    public HttpStatus(int code) {
        this.code = code;
    }

    public int getStatusCode() {
        return code;
    }
}
