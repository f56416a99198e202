package com.calnono.launcher.sakura;

import android.view.View;

class HomeIdleClickListener implements View.OnClickListener {

    /**
     * Parent instance.
     */
    final HomeActivity activity;

    HomeIdleClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Consumes clicks without doing anything.
     */
    @Override
    public void onClick(View view) {}
}
