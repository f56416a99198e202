/*
 * Timer task that, each time it runs, sends a broadcast with action TIMER_SERVICE_WORLDTIME from
 * the timer service.
 */
package com.calnono.launcher.sakura;

import android.content.Intent;

import java.util.TimerTask;

class WorldTimeTask extends TimerTask {

    /**
     * Parent instance.
     */
    final TimerService service;

    WorldTimeTask(TimerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.sendBroadcast(new Intent("TIMER_SERVICE_WORLDTIME"));
    }
}
