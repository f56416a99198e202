/*
 * Consumes every long press on a home grid item by returning true, so the list treats it as
 * handled and does nothing else with it.
 */
package com.calnono.launcher.sakura;

import android.view.View;
import android.widget.AdapterView;

class HomeItemLongClickListener implements AdapterView.OnItemLongClickListener {

    /**
     * Parent instance.
     */
    final HomeActivity activity;

    HomeItemLongClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }
}
