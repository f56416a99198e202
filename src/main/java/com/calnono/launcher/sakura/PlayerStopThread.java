/*
 * Stops the service's ringtone after sleeping 5000 ms, if it is still playing; an interrupt ends
 * the wait early and the check still runs.
 */
package com.calnono.launcher.sakura;

class PlayerStopThread extends Thread {

    /**
     * Parent instance.
     */
    final GcmIntentService service;

    PlayerStopThread(GcmIntentService service) {
        this.service = service;
    }

    public void run() {
        super.run();
        try {
            sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if(service.ringtone != null && service.ringtone.isPlaying()) service.ringtone.stop();
    }
}
