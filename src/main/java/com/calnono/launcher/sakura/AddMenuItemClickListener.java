/*
 * Handles a choice in the add menu for an empty home slot. The chosen row's type decides what
 * happens: a picker activity is started for a result, an item is added to the adapter directly, or
 * the web page dialog is shown. The slot index travels as the "srcPos" extra so a picker result
 * can be matched back to its slot. The menu dialog is closed after every choice.
 */
package com.calnono.launcher.sakura;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Map;

class AddMenuItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Parent instance.
     */
    final HomeActivity activity;

    /**
     * Item list.
     */
    private final ArrayList items;

    /**
     * Selected position.
     */
    private final int position;

    /**
     * Dialog instance.
     */
    private final Dialog dialog;

    /**
     * items holds one map per menu row with a "type" key; position is the home slot being filled,
     * not the menu row.
     */
    AddMenuItemClickListener(HomeActivity activity, ArrayList items, int position, Dialog dialog) {
        this.activity = activity;
        this.items = items;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int menuPosition, long id) {
        @SuppressWarnings("unchecked")
        Map<String, Object> menuItem = (Map<String, Object>)items.get(menuPosition);
        AppModel.Type type = (AppModel.Type)menuItem.get("type");
        Intent intent = new Intent();
        // Set before the switch, but only the APP and CONTACT branches send this intent.
        intent.putExtra("srcPos", position);
        switch(type) {
            case APP:
                intent.setClass(activity, PickerActivity.class);
                activity.startActivityForResult(intent, PickerActivity.requestCode);
                break;
            case TIME:
                if(activity.appAdapter != null) activity.appAdapter.addTime(position);
                // refreshTimeWidgets runs even when no adapter is set.
                activity.refreshTimeWidgets();
                break;
            case CONTACT:
                intent.setClass(activity, ContactActivity.class);
                activity.startActivityForResult(intent, ContactActivity.requestCode);
                break;
            case PHONE:
                if(activity.appAdapter != null) activity.appAdapter.addPhone(position);
                break;
            case SETTING:
                if(activity.appAdapter != null) activity.appAdapter.addSett(position);
                break;
            case WEBPAGE:
                activity.showEditDialog(position);
                break;
        }
        // Runs for every type, including types with no case here, which just close the menu.
        dialog.dismiss();
    }
}
