// Stands in for the engine's HTTP client: sends each request on its own thread with HttpURLConnection.
package com.badlogic.gdx.net;

import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetJavaImpl {
    public void sendHttpRequest(HttpRequest request, HttpResponseListener listener) {
        // Each request gets a new thread here; the engine's client runs requests on a thread pool.
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                try {
                    connection.setRequestMethod(request.method);
                    connection.setConnectTimeout(request.timeoutMs);
                    connection.setReadTimeout(request.timeoutMs);
                    int code = connection.getResponseCode();
                    listener.handleHttpResponse(new HttpResponse(code < 400 ? connection.getInputStream() : connection.getErrorStream(), code));
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                listener.failed(e);
            }
        }).start();
    }
}
