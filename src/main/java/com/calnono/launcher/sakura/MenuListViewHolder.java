/*
 * Holds one menu row's title and icon views so the adapter can reuse the row.
 */
package com.calnono.launcher.sakura;

import android.widget.ImageView;
import android.widget.TextView;

class MenuListViewHolder {

    /**
     * Parent instance.
     */
    final MenuListAdapter adapter;

    TextView title;
    ImageView icon;

    MenuListViewHolder(MenuListAdapter adapter) {
        this.adapter = adapter;
    }
}
