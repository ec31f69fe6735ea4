// Stand-in for the engine's statics: the devices of the running app (the backend points them at its own).
package com.badlogic.gdx;

public class Gdx {
    public static Graphics b;
    public static Audio c;
    public static Input d;
    public static Files e;
    public static GL g;
}
