// Stands in for the engine's HTTP client: sends each request on its own thread with HttpURLConnection.
package com.badlogic.gdx.e;

import com.badlogic.gdx.r;
import com.badlogic.gdx.s;
import com.badlogic.gdx.t;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class b {
    public void a(r request, t listener) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                try {
                    connection.setRequestMethod(request.method);
                    connection.setConnectTimeout(request.timeoutMs);
                    connection.setReadTimeout(request.timeoutMs);
                    int code = connection.getResponseCode();
                    listener.a(new s(code < 400 ? connection.getInputStream() : connection.getErrorStream(), code));
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                listener.a(e);
            }
        }).start();
    }
}
