package com.ixvaro.alphagradle;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Stores each accelerometer reading in WallpaperScene's static sensor fields, which updateTilt and
 * updateParallax read every frame.
 */
class TiltSensorListener implements SensorEventListener {
    final WallpaperScene owner;

    TiltSensorListener(WallpaperScene owner) {
        this.owner = owner;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The values go into static fields, so every WallpaperScene, on the home screen or in the
        // daydream, reads the same latest reading.
        WallpaperScene.sensorX = event.values[0];
        WallpaperScene.sensorY = event.values[1];
        WallpaperScene.sensorZ = event.values[2];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
