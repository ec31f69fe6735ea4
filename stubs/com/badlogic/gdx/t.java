// Stands in for the engine's HTTP response listener.
package com.badlogic.gdx;

public interface t {
    void a(s response);

    void a(Throwable failure);
}
