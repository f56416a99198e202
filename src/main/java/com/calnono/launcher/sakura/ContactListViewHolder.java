/*
 * Holds one contact row's name, phone and icon views so the adapter can reuse a row without
 * finding them again.
 */
package com.calnono.launcher.sakura;

import android.widget.ImageView;
import android.widget.TextView;

class ContactListViewHolder {

    /**
     * Parent instance.
     */
    final ContactListAdapter adapter;

    TextView name;
    TextView phone;
    ImageView icon;

    ContactListViewHolder(ContactListAdapter adapter) {
        this.adapter = adapter;
    }
}
