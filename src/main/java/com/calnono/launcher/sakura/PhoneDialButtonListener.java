/*
 * Dials the number in the dialer input through MyFunc.startDial, with surrounding spaces trimmed,
 * after the same MyFunc.setVibrate call the other dialer buttons make.
 */
package com.calnono.launcher.sakura;

import android.view.View;

class PhoneDialButtonListener implements View.OnClickListener {

    /**
     * Parent instance.
     */
    final PhoneCallActivity activity;

    PhoneDialButtonListener(PhoneCallActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        MyFunc.setVibrate(activity.context, 50);
        String number = activity.input.getText().toString().trim();
        MyFunc.startDial(activity.context, number);
    }
}
