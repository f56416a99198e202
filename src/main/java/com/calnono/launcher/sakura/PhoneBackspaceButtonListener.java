/*
 * Deletes the last character of the dialer input after calling MyFunc.setVibrate, and keeps the
 * cursor at the end.
 */
package com.calnono.launcher.sakura;

import android.view.View;

class PhoneBackspaceButtonListener implements View.OnClickListener {

    /**
     * Parent instance.
     */
    final PhoneCallActivity activity;

    PhoneBackspaceButtonListener(PhoneCallActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        MyFunc.setVibrate(activity.context, 50);
        String number = activity.input.getText().toString().trim();
        // The text is trimmed first, so "123 " becomes "12"; one character or none leaves the
        // field empty.
        if(number.length() > 1) {
            number = number.substring(0, number.length() - 1);
            activity.input.setText(number);
            activity.input.setSelection(number.length());
        } else {
            if(number.length() <= 1) activity.input.setText("");
        }
    }
}
