/*
 * Dialog button listener whose onClick does nothing, for a button that needs no action beyond the
 * dialog's own handling.
 */
package com.calnono.launcher.sakura;

import android.content.DialogInterface;

class HomeNoOpDialogListener implements DialogInterface.OnClickListener {

    /**
     * Parent instance.
     */
    final HomeActivity activity;

    HomeNoOpDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {}
}
