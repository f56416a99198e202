/*
 * Holds one picker row's title and icon views so the adapter can reuse the row without finding
 * them again.
 */
package com.calnono.launcher.sakura;

import android.widget.ImageView;
import android.widget.TextView;

class PickerListViewHolder {

    /**
     * Parent instance.
     */
    final PickerListAdapter adapter;

    TextView title;
    ImageView icon;

    PickerListViewHolder(PickerListAdapter adapter) {
        this.adapter = adapter;
    }
}
