/*
 * Turns particle weather on and, only when the owning scene has saving enabled, adjusts the scroll
 * effect with false.
 */
package com.ixvaro.alphagradle;

import com.quanotra.EffectScheduler;
import com.quanotra.EffectType;
import com.quanotra.ParticleWeather;

class ScrollTask implements Runnable {
    final WallpaperScene owner;

    ScrollTask(WallpaperScene owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ParticleWeather.enabled = true;
        if (owner.savingEnabled) {
            EffectScheduler.adjustEffect(EffectType.scroll, false);
        }
    }
}
