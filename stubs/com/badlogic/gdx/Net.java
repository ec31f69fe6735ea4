// Stands in for the engine's network types: the HTTP request, the response and its listener.
package com.badlogic.gdx;

import com.badlogic.gdx.net.HttpStatus;

import java.io.InputStream;

public interface Net {
    /** Method, URL and timeout. */
    class HttpRequest {
        public final String method;
        public String url;
        public int timeoutMs;

        public HttpRequest(String method) {
            this.method = method;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTimeOut(int timeoutMs) {
            this.timeoutMs = timeoutMs;
        }
    }

    /** Body stream and status. */
    class HttpResponse {
        private final InputStream body;
        private final HttpStatus status;

        public HttpResponse(InputStream body, int code) {
            this.body = body;
            this.status = new HttpStatus(code);
        }

        public InputStream getResultAsStream() {
            return body;
        }

        public HttpStatus getStatus() {
            return status;
        }
    }

    interface HttpResponseListener {
        void handleHttpResponse(HttpResponse response);

        void failed(Throwable failure);
    }
}
