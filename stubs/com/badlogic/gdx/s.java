// Stands in for the engine's HTTP response: body stream and status.
package com.badlogic.gdx;

import java.io.InputStream;

public class s {
    private final InputStream body;
    private final Status status;

    public s(InputStream body, int code) {
        this.body = body;
        this.status = new Status(code);
    }

    public InputStream a() {
        return body;
    }

    public Status b() {
        return status;
    }

    public static class Status {
        private final int code;

        Status(int code) {
            this.code = code;
        }

        public int a() {
            return code;
        }
    }
}
