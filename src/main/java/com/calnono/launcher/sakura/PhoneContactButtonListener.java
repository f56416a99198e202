/*
 * Opens contacts through MyFunc.launchContact from the dialer screen, calling MyFunc.setVibrate
 * first as the other dialer buttons do.
 */
package com.calnono.launcher.sakura;

import android.view.View;

class PhoneContactButtonListener implements View.OnClickListener {

    /**
     * Parent instance.
     */
    final PhoneCallActivity activity;

    PhoneContactButtonListener(PhoneCallActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        MyFunc.setVibrate(activity.context, 50);
        MyFunc.launchContact(activity.context);
    }
}
